/*
 * Adapts the shared status list to list rows. ArrayAdapter inflates or reuses a king_status_row
 * view, and getView then puts the status's getDesc text in it.
 */
package com.dorraro.king.bhaijan.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One list row per status, showing its getDesc text.
 */
public class king_fragment_adapter extends ArrayAdapter<king_status_data> {

    public king_fragment_adapter(Context con, ArrayList<king_status_data> list_of_status) {
        super(con, R.layout.king_status_row, list_of_status);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class builds or recycles the row and fills it with toString. The cast needs the
        // root of king_status_row to be a TextView, and setText then replaces that text with
        // getDesc.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getDesc());
        return row;
    }
}
