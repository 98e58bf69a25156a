/*
 * Shows the gem calculator's home screen, where six buttons each open GemCalcActivity in a
 * different mode, taken from Util's TYPE_ constants and passed as the "htype" extra, while a
 * banner and six native ad slots fill the layout. A click does not navigate by itself: it stores
 * the target Intent in the shared intent field and requests a fresh interstitial. The actual start
 * happens later in go(), which the interstitial listener calls when the ad is closed or when the
 * newest request fails to load. Because those callbacks read the field, each click must assign
 * intent before initAdInter() runs.
 */
package com.quaravia.coc.xmod.gems;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaravia.coc.xmod.R;
import com.quaravia.coc.xmod.common.AdBaner;
import com.quaravia.coc.xmod.common.CommonActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class GemHomeActivity extends CommonActivity {

    /**
     * Bound in initView(); all six share the single btnClick listener.
     */
    Button btnCalcDark, btnCalcGoldElixir, btnCalcGemToTime, btnCalcGemToUSD, btnCalcTimeToGem, btnCalcAll;
    /**
     * Target of the latest click, written by btnClick and read by go(); it stays null until a
     * mapped button is pressed.
     */
    Intent intent;
    /**
     * Lets the anonymous click listener build Intents from the activity.
     */
    Context ctx = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gem_home);
        super.onCreate(savedInstanceState);
        // initView() and startAds() both look up views in the layout set above, so they must run
        // after setContentView().
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initView();
        startAds();
        super.setTitleTB("Gem Calculator");
    }

    /**
     * Adds the banner to mainlayout, then loads each of six native ads. Each slot's container is
     * made visible when its ad loads and is set to GONE when loading fails, so an empty slot takes
     * no space.
     */
    void startAds() {
        LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        AdBaner.addGoogleAd(getString(R.string.ad_banner_id), mainlayout);
        final LinearLayout adsLayout0 = (LinearLayout) findViewById(R.id.adsLayout0);
        NativeExpressAdView adView0 = (NativeExpressAdView) findViewById(R.id.neAdview0);
        adView0.loadAd(new AdRequest.Builder().build());
        adView0.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adsLayout0.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsLayout0.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }
        });

        // Slots 1 to 5 repeat the pattern of slot 0, each with its own container and ad view ids.
        final LinearLayout adsLayout1 = (LinearLayout) findViewById(R.id.adsLayout1);
        NativeExpressAdView adView1 = (NativeExpressAdView) findViewById(R.id.neAdview1);
        adView1.loadAd(new AdRequest.Builder().build());

        adView1.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adsLayout1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsLayout1.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }
        });

        final LinearLayout adsLayout2 = (LinearLayout) findViewById(R.id.adsLayout2);
        NativeExpressAdView adView2 = (NativeExpressAdView) findViewById(R.id.neAdview2);
        adView2.loadAd(new AdRequest.Builder().build());

        adView2.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adsLayout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsLayout2.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }
        });

        final LinearLayout adsLayout3 = (LinearLayout) findViewById(R.id.adsLayout3);
        NativeExpressAdView adView3 = (NativeExpressAdView) findViewById(R.id.neAdview3);
        adView3.loadAd(new AdRequest.Builder().build());

        adView3.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adsLayout3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsLayout3.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }
        });

        final LinearLayout adsLayout4 = (LinearLayout) findViewById(R.id.adsLayout4);
        NativeExpressAdView adView4 = (NativeExpressAdView) findViewById(R.id.neAdview4);
        adView4.loadAd(new AdRequest.Builder().build());

        adView4.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adsLayout4.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsLayout4.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }
        });

        final LinearLayout adsLayout5 = (LinearLayout) findViewById(R.id.adsLayout5);
        NativeExpressAdView adView5 = (NativeExpressAdView) findViewById(R.id.neAdview5);
        adView5.loadAd(new AdRequest.Builder().build());

        adView5.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adsLayout5.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsLayout5.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }
        });

    }

    /**
     * A button added here also needs its own case in btnClick, so that it sets an intent before
     * the interstitial is requested.
     */
    void initView() {
        btnCalcGoldElixir = (Button) findViewById(R.id.btnCalcGoldElixir);
        btnCalcDark = (Button) findViewById(R.id.btnCalcDark);
        btnCalcGemToTime = (Button) findViewById(R.id.btnCalcGemToTime);
        btnCalcGemToUSD = (Button) findViewById(R.id.btnCalcGemToUSD);
        btnCalcTimeToGem = (Button) findViewById(R.id.btnCalcTimeToGem);
        btnCalcAll = (Button) findViewById(R.id.btnCalcAll);
        btnCalcGoldElixir.setOnClickListener(btnClick);
        btnCalcDark.setOnClickListener(btnClick);
        btnCalcGemToTime.setOnClickListener(btnClick);
        btnCalcGemToUSD.setOnClickListener(btnClick);
        btnCalcTimeToGem.setOnClickListener(btnClick);
        btnCalcAll.setOnClickListener(btnClick);
    }

    /**
     * Maps the clicked id to a calculator mode, for example btnCalcDark to TYPE_DE_TO_GEM (2), and
     * stores that mode as the "htype" extra; no activity is started here.
     */
    View.OnClickListener btnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnCalcGoldElixir:
                    intent = new Intent(ctx, GemCalcActivity.class);
                    intent.putExtra("htype", Util.TYPE_CE_TO_GEM);
                    break;
                case R.id.btnCalcDark:
                    intent = new Intent(ctx, GemCalcActivity.class);
                    intent.putExtra("htype", Util.TYPE_DE_TO_GEM);
                    break;
                case R.id.btnCalcGemToTime:
                    intent = new Intent(ctx, GemCalcActivity.class);
                    intent.putExtra("htype", Util.TYPE_GEM_TO_TIME);
                    break;
                case R.id.btnCalcGemToUSD:
                    intent = new Intent(ctx, GemCalcActivity.class);
                    intent.putExtra("htype", Util.TYPE_GEM_TO_USD);
                    break;
                case R.id.btnCalcTimeToGem:
                    intent = new Intent(ctx, GemCalcActivity.class);
                    intent.putExtra("htype", Util.TYPE_TIME_TO_GEM);
                    break;
                case R.id.btnCalcAll:
                    intent = new Intent(ctx, GemCalcActivity.class);
                    intent.putExtra("htype", Util.TYPE_GEM_ALL);
                    break;
            }
            // intent is already assigned at this point, so whichever ad callback later calls go()
            // launches the mode that was just chosen.
            initAdInter();
        }
    };

    /**
     * Both menu hooks pass straight through to CommonActivity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    // Ad Google
    private InterstitialAd mInterstitialAd;

    /**
     * The ad shows itself as soon as it loads, and go() runs when the newest ad fails to load or
     * when the user closes the ad.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Checks the newest ad held in mInterstitialAd, not this instance. A load event
                // from a replaced request therefore shows something only if the newest ad is
                // already loaded.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // An ad that a later click has replaced leaves navigation to the newest one.
                if (interstitialAd == mInterstitialAd) {
                    go();
                }
            }

            @Override
            public void onAdClosed() {
                // Every close of a shown ad leads on to the chosen screen.
                go();
            }
        });

        return interstitialAd;
    }

    void initAdInter() {
        // Each click replaces the previous interstitial. The replaced ad keeps its listener, which
        // is why the failure callback compares itself against mInterstitialAd.
        mInterstitialAd = newInterstitialAd();
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Starts the mode stored by the last click; the null check makes it a no-op before any click.
     */
    void go() {
        if (intent != null)
            startActivity(intent);
    }


}
