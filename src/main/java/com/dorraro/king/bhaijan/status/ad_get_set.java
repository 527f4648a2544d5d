/*
 * Holds one entry of the more-apps list: its id, package name, icon, name and like count. The
 * constructor sets all five, and setters can change each one. Getters are shown for id, package
 * name, icon and name.
 */
package com.dorraro.king.bhaijan.status;

/**
 * One app of the more-apps list, as the server describes it.
 */
public class ad_get_set {
    /**
     * The app's id as the server lists it, kept apart from its like count.
     */
    private int id;
    private String pkname;
    private String icon;
    private String appname;
    private int likes;

    public ad_get_set(int id, String pkname, String icon, String appname, int likes) {
        this.id = id;
        this.pkname = pkname;
        this.icon = icon;
        this.appname = appname;
        this.likes = likes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPkname(String pkname) {
        this.pkname = pkname;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getId() {
        return this.id;
    }

    public String getPkname() {
        return this.pkname;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getAppname() {
        return this.appname;
    }
}
