/*
 * Shows promoted apps from the server in a four-column grid and, on tap, opens the app's store
 * page while posting a like for it. onCreateView resets the static list_of_ads, starts GetAdsData
 * and sets up the RecyclerView; GetAdsData fetches and parses JSON in the background, then on the
 * main thread installs a king_apps_adapter and a RecyclerTouchListener. A tap reaches
 * ClickListener.onClick, which opens the store listing and calls registerUser to POST the app id
 * to the like counter through a single shared Volley queue.
 */
package com.dorraro.king.bhaijan.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class king_more_apps extends Fragment {
    /**
     * Static and replaced with an empty list on each onCreateView; the parser, adapter and tap
     * handler all read it through this field.
     */
    public static ArrayList<ad_get_set> list_of_ads;
    /**
     * Hold the fields of the JSON entry currently being parsed.
     */
    private static int ads_count, id;
    private static String ads_icon, ads_name, pakagename;
    private static RequestQueue like_queue;
    RecyclerView recycler_of_ads;
    king_apps_adapter adp_of_ads;

    /**
     * Turns raw touches on a RecyclerView into tap and long-press callbacks for the child under
     * the finger, without consuming the touches.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // Returning true marks a completed single tap, which onInterceptTouchEvent reports
                // as a click.
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                // The detector reports long presses through this callback, so the child is looked
                // up again from the press coordinates.
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // gestureDetector.onTouchEvent is checked last, so the detector sees an event only
            // when a child is under it; for a tap it returns true on the ACTION_UP.
            if (child != null && this.clickListener != null && this.gestureDetector.onTouchEvent(e)) {
                this.clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Always false, so the RecyclerView still scrolls and its children still get the
            // touches.
            return false;
        }

        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    public interface ClickListener {
        void onClick(View view, int i);

        void onLongClick(View view, int i);
    }

    private class GetAdsData extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            // Runs the blocking HTTP call off the main thread; a null result from a failed fetch
            // leaves the list empty.
            String jsonStr = new king_httpHandle().makeServiceCall(king_link.host_of_url_add);
            if (jsonStr != null) {
                try {
                    // Expects an object whose data array holds entries with id, pkname, icon,
                    // appname and likes; a parse error stops at that entry and keeps the ones
                    // already added.
                    JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        king_more_apps.id = c.getInt("id");
                        king_more_apps.pakagename = c.getString("pkname");
                        king_more_apps.ads_icon = c.getString("icon");
                        king_more_apps.ads_name = c.getString("appname");
                        king_more_apps.ads_count = c.getInt("likes");
                        ad_get_set ad = new ad_get_set(king_more_apps.id, king_more_apps.pakagename, king_more_apps.ads_icon, king_more_apps.ads_name, king_more_apps.ads_count);
                        ad.setId(king_more_apps.id);
                        ad.setPkname(king_more_apps.pakagename);
                        ad.setIcon(king_more_apps.ads_icon);
                        ad.setAppname(king_more_apps.ads_name);
                        ad.setLikes(king_more_apps.ads_count);
                        king_more_apps.list_of_ads.add(ad);
                    }
                } catch (JSONException e) {
                }
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter is built only now, so the grid stays empty until the fetch ends, even
            // when it fails.
            king_more_apps.this.adp_of_ads = new king_apps_adapter(king_more_apps.this.getContext(), king_more_apps.list_of_ads);
            king_more_apps.this.recycler_of_ads.setAdapter(king_more_apps.this.adp_of_ads);
            // The touch listener is added only after data arrives, so taps during loading do
            // nothing.
            king_more_apps.this.recycler_of_ads.addOnItemTouchListener(new RecyclerTouchListener(king_more_apps.this.getContext(), king_more_apps.this.recycler_of_ads, new ClickListener() {
                public void onClick(View view, int postion) {
                    // The position indexes list_of_ads directly, matching the adapter, which shows
                    // the same list in order.
                    ad_get_set app = king_more_apps.list_of_ads.get(postion);
                    String pkname = app.getPkname();
                    int img_id = app.getId();
                    king_more_apps.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkname)));
                    // The like is sent after the store intent is started, and its outcome is only
                    // logged.
                    king_more_apps.this.registerUser(img_id);
                }

                public void onLongClick(View view, int position) {
                }
            }));
        }
    }

    private void registerUser(final int img_id) {
        // Concatenation with an empty string turns the id into its decimal text, e.g. 42 becomes
        // "42".
        final String hit_int = "" + img_id;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, king_link.host_of_liker_count, new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("its ok", "username");
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.d("its not ok", "john");
            }
        }) {
            // Volley sends these as form-encoded POST body fields.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("img_id", hit_int);
                params.put("status", "like");
                return params;
            }
        };
        // One request queue, on the application context, serves every call.
        if (like_queue == null) {
            like_queue = Volley.newRequestQueue(getContext().getApplicationContext());
        }
        like_queue.add(stringRequest);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.king_our_apps, container, false);
        list_of_ads = new ArrayList<>();
        // recycler_of_ads is assigned below. This works because onPostExecute runs on the main thread
        // only after onCreateView returns.
        new GetAdsData().execute();
        this.recycler_of_ads = (RecyclerView) view.findViewById(R.id.kingadd);
        this.recycler_of_ads.setLayoutManager(new GridLayoutManager(getContext(), 4));
        return view;
    }

}
