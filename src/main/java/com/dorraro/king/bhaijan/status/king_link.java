/*
 * Holds the server URLs for app listings and like counts, plus isActive_adMob, which decides
 * whether an interstitial may be shown.
 */
package com.dorraro.king.bhaijan.status;

public class king_link {

    public static final String main_url_host ="http://apps-server.example/";

    public static final String host_of_liker_count ="http://apps-server.example/king/apps_count.php";
    public static final String host_of_url_add ="http://apps-server.example/king/apps.php";
    public static  boolean isActive_adMob =true;
    public static  int addloader=0;

}
