package com.dorraro.king.bhaijan.status;

/**
 * One row of the hindienglish table: its id and its status text.
 */
public class king_status_data {
    private int id;
    private String desc;

    public king_status_data(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public String getDesc() {
        return this.desc;
    }
}
