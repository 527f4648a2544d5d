/*
 * Shows a full-screen portrait splash that checks for an active network before moving on to the
 * start activity. With a network, onCreate runs StopVAlue at once; without one, a non-cancelable
 * dialog blocks the screen and its retry button calls networkStatus again until it succeeds.
 * StopVAlue builds the intent on the main thread, sleeps in the background, then starts start and
 * finishes this activity so Back does not return to the splash.
 */
package com.dorraro.king.bhaijan.status;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class first_screen_actvt extends AppCompatActivity {
    /**
     * Splash delay in milliseconds, slept on the background thread, so start appears about two
     * seconds after the check passes.
     */
    private static final int timeofstop = 2000;
    boolean con;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.king_first);

        // con is a field rather than a local so the retry listener can overwrite it.
        con = networkStatus();

        if(!con){

            Dialog dl_con = new Dialog(this);
            dl_con.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dl_con.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside taps cannot close it, so the retry button is the only way out of
            // the dialog.
            dl_con.setCancelable(false);
            dl_con.setContentView(R.layout.king_connection_dlg);
            dl_con.show();
            TextView txt = (TextView)dl_con.findViewById(R.id.text_of_main);
            txt.setText("Check Your Connection And Try Again");
            Button btn = (Button)dl_con.findViewById(R.id.ok_rettry);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    con = networkStatus();
                    if(con==true){
                        dl_con.dismiss();
                        new StopVAlue().execute();
                    }else{
                        // Dismissing and showing again keeps the dialog up while the network is
                        // still missing.
                        dl_con.dismiss();
                        dl_con.show();
                    }

                }
            });

        }else{
            new StopVAlue().execute();
        }



    }

    private boolean networkStatus(){
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that an active network exists; its connected state is not read.
        return networkInfo!=null;
    }




    private class StopVAlue extends AsyncTask {
        Intent vint;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            vint = new Intent(first_screen_actvt.this,start.class);

        }

        @Override
        protected Object doInBackground(Object[] objects) {

            try{
                Thread.sleep(timeofstop);

            }catch (InterruptedException e){
                // An interruption only cuts the delay short; navigation still follows.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            startActivity(vint);
            first_screen_actvt.this.finish();

        }
    }


}
