/*
 * Pages through a list of status entries, inflating one view per page that shows the entry's
 * description. The pager calls instantiateItem to add a page's view to the container and gets that
 * view back as the page key, which isViewFromObject compares by identity; destroyItem removes it
 * again.
 */
package com.dorraro.king.bhaijan.status;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class king_Status_Adapter extends PagerAdapter {

    private final ArrayList<king_status_data> list_of_status;
    private final Context Con;

    public king_Status_Adapter(Context mContext, ArrayList<king_status_data> list_of_STTATUS) {
        this.Con = mContext;
        this.list_of_status = list_of_STTATUS;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = ((LayoutInflater) this.Con.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.king_sttaus_item, container, false);
        ((TextView) itemView.findViewById(R.id.read_status)).setText(this.list_of_status.get(position).getDesc());
        container.addView(itemView);
        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    public int getCount() {
        return this.list_of_status.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
