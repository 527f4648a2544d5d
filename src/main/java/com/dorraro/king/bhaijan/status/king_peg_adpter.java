/*
 * Supplies the tab pages: position 0 is the status list fragment and 1 the more-apps fragment,
 * each created fresh when the pager asks.
 */
package com.dorraro.king.bhaijan.status;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class king_peg_adpter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public king_peg_adpter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new king_status_list_actvity();
            case 1:
                return new king_more_apps();
            default:
                // Positions above 1 return null, so mNumOfTabs is expected to be at most 2.
                return null;
        }
    }

    public int getCount() {
        return this.mNumOfTabs;
    }
}
