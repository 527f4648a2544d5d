/*
 * Lists the statuses from MainActivity.list_of_STTATUS and opens status_read_actvt at the tapped
 * position, sometimes after an interstitial ad. onCreateView loads an interstitial and wires the
 * list; a tap stores the position in postion_list, and if ads are enabled and one is loaded it is
 * shown, with onInterstitialDismissed then opening the reader and loading the next ad. Otherwise
 * the reader opens at once.
 */
package com.dorraro.king.bhaijan.status;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class king_status_list_actvity extends Fragment {

    king_fragment_adapter frd_status_adp;
    ListView lis_of_status;
    /**
     * Holds the tapped position between the tap and the ad's dismissal, since the reader is opened
     * from the ad listener.
     */
    int postion_list;
    private InterstitialAd interstitialAd;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.king_sttaus_list, container, false);

        interstitialAd = new InterstitialAd(getActivity(),"YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent mInte = new Intent(getContext(), status_read_actvt.class);
                // Uses the same postion key as the direct paths below.
                mInte.putExtra("postion",postion_list);
                startActivity(mInte);
                // Loads a fresh ad so a later tap can show one; until it loads, taps open the
                // reader directly.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();



        this.lis_of_status = (ListView) rootview.findViewById(R.id.king_of_list_status);
        // Adapts the static MainActivity.list_of_STTATUS as it is when this view is created.
        this.frd_status_adp = new king_fragment_adapter(getContext(), MainActivity.list_of_STTATUS);
        this.lis_of_status.setAdapter(this.frd_status_adp);
        this.lis_of_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

                 postion_list = position;
                 if(king_link.isActive_adMob){
                    // An ad still loading, or one that failed, is skipped rather than waited for.
                    if(interstitialAd.isAdLoaded()){
                        interstitialAd.show();
                    }
                    else{
                        Intent mInte = new Intent(getContext(), status_read_actvt.class);
                        mInte.putExtra("postion", position);
                        startActivity(mInte);
                    }
                }
                 else{
                    Intent mInte = new Intent(getContext(), status_read_actvt.class);
                    mInte.putExtra("postion", position);
                    startActivity(mInte);

                }
            }
        });
        return rootview;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView makes a new interstitial, so this one is released with its view.
        interstitialAd.destroy();
    }
}
