/*
 * Binds a list of promoted apps to a RecyclerView, each cell showing the app's name and an icon
 * fetched with Glide. onCreateViewHolder inflates king_ads_list_item and caches its image and text
 * views in ViewHolder, and onBindViewHolder fills them for a position.
 */
package com.dorraro.king.bhaijan.status;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class king_apps_adapter extends RecyclerView.Adapter<king_apps_adapter.ViewHolder> {
    private Context context;
    private List<ad_get_set> apps_ads_listing;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView appimg;
        private TextView appname;

        public ViewHolder(View view) {
            super(view);
            this.appimg = (ImageView) view.findViewById(R.id.kingimg);
            this.appname = (TextView) view.findViewById(R.id.kingappname);
        }
    }

    public king_apps_adapter(Context con, List<ad_get_set> list_of_ad) {
        this.context = con;
        this.apps_ads_listing = list_of_ad;
    }

    public king_apps_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, as RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.king_ads_list_item, parent, false));
    }

    public void onBindViewHolder(king_apps_adapter.ViewHolder holder, int position) {
        ad_get_set app = this.apps_ads_listing.get(position);
        holder.appname.setText(app.getAppname());
        Glide.with(this.context)
                .load(king_link.main_url_host + app.getIcon())
                .thumbnail(0.2f)
                .into(holder.appimg);

    }

    public int getItemCount() {
        return this.apps_ads_listing.size();
    }
}
