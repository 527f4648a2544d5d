/*
 * Counts app launches in the private APP_rater preferences and, once both a launch count and a
 * time threshold are met, shows a non-cancelable dialog asking the user to rate the app.
 * app_launched is meant to run on each launch: it bumps launch_count, records the first launch
 * time once, may call showRateDialog with the same editor, then commits. Tapping rate opens the
 * store listing and sets dontshowagain, which stops all later counting; tapping no only closes the
 * dialog, so it can reappear on a later qualifying launch.
 */
package com.dorraro.king.bhaijan.status;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

public class king_Rater_Actvity {
    private static final int DAYS_UNTIL_PROMPT = 1;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String package_of_appli = "com.dorraro.king.bhaijan.status";
    private static final String title_of_appli = "Bhaijan Status";

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("APP_rater", Context.MODE_PRIVATE);
        // Once the user has gone to rate, launches are no longer counted or stored.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        Editor editor = prefs.edit();
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero marks a missing value, so the first launch ever stores the current time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        // Prompts from the 3rd launch on, once a day (24 h) has passed since the first. For
        // example, a third launch after one hour does not prompt.
        if (launch_count >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            showRateDialog(mContext, editor);
        }
        // Saves the count and first-launch time whether or not the dialog appeared.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final Editor editor) {
        final Dialog dlg = new Dialog(mContext);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.setCancelable(false);
        dlg.setContentView(R.layout.king_rate_dlg);
        dlg.show();
        ((TextView) dlg.findViewById(R.id.king_rate_text)).setText("If you like to use " + title_of_appli + ", please take a moment to rate it. Thanks for your support!");
        dlg.findViewById(R.id.king_rate).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + king_Rater_Actvity.package_of_appli)));
                // With a null editor the store still opens, but nothing keeps the dialog from
                // showing again.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dlg.dismiss();
            }
        });
        dlg.findViewById(R.id.king_text_no).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

}
