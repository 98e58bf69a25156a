/*
 * Home screen with four buttons that lead to a gem calculator, two guide variants and an XP
 * screen, and that shows one banner and four native ads. A click does not navigate directly. It
 * stores the target Intent in the shared intent field and starts loading a fresh interstitial.
 * Navigation happens later in go(), called from the interstitial's close or failure callback.
 * Because intent and mInterstitialAd are fields that each click overwrites, go() reads intent when
 * it runs, so it opens the latest choice. Back presses are ignored.
 */
package com.quaravia.coc.xmod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaravia.coc.xmod.common.AdBaner;
import com.quaravia.coc.xmod.common.CommonActivity;
import com.quaravia.coc.xmod.gems.GemHomeActivity;
import com.quaravia.coc.xmod.guide.GuideHomeActivity;
import com.quaravia.coc.xmod.xp.XPActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class MainActivity extends CommonActivity  {
    /**
     * Bound once in initView; all four share the btnClick listener.
     */
    Button btnGemCalc, btnGemFree, btnxMod, btnXP;
    /**
     * Target of the last click; it is null until a button is pressed, and go() does nothing while
     * it is null.
     */
    Intent intent;
    /**
     * Assigned when the activity instance is built, so the anonymous listener can build Intents
     * with it.
     */
    Context ctx = this;

    /**
     * One listener serves all four buttons and tells them apart by view id.
     */
    View.OnClickListener btnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnGemCalc:

                    intent = new Intent(ctx, GemHomeActivity.class);

                    break;
                // Both guide buttons open GuideHomeActivity and differ only in the string extra
                // htype, "gem" or "xmod".
                case R.id.btnGemFree:
                    intent = new Intent(ctx, GuideHomeActivity.class);
                    intent.putExtra("htype", "gem");

                    break;
                case R.id.btnxMod:
                    intent = new Intent(ctx, GuideHomeActivity.class);
                    intent.putExtra("htype", "xmod");

                    break;

                case R.id.btnXP:
                    intent = new Intent(ctx, XPActivity.class);
                    break;
                default:
                    break;
            }
            // the chosen screen is opened once the interstitial closes or fails to load
            initAdInter();
        }
    };

    void initView() {
        btnGemCalc=(Button)findViewById(R.id.btnGemCalc);
        btnGemFree=(Button)findViewById(R.id.btnGemFree);
        btnxMod=(Button)findViewById(R.id.btnxMod);
        btnXP=(Button)findViewById(R.id.btnXP);
        btnGemCalc.setOnClickListener(btnClick);
        btnxMod.setOnClickListener(btnClick);
        btnGemFree.setOnClickListener(btnClick);
        btnXP.setOnClickListener(btnClick);
    }

    /**
     * Holds the interstitial created by the most recent click; the callbacks compare against it to
     * ignore ads that have been replaced.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Each click builds a new interstitial. It is shown as soon as it loads, and the chosen screen
     * opens on close or when the newest ad fails to load. If the ad neither loads nor fails,
     * nothing opens.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Tests the newest interstitial rather than the one whose load just finished, so a
                // replaced ad that loads while the newest is still loading shows nothing.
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

            // Runs for whichever ad was closed; go() reads intent at this moment and so opens the
            // current choice.
            @Override
            public void onAdClosed() {
                go();
            }
        });
        return interstitialAd;
    }
    void initAdInter(){
        mInterstitialAd = newInterstitialAd();
        // The request agent tags the origin of the request for the ads SDK.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    void go(){
        // Covers a callback that fires before any button has set a target.
        if (intent != null){
            startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);
        // initView and startAds both look up views, so they must follow setContentView.
        initView();
        startAds();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
    }
    /**
     * Overridden without calling super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }


    /**
     * Adds a smart banner to llMain through AdBaner, then loads four native express ads. Each ad's
     * wrapper layout appears when its ad loads and leaves the layout when loading fails.
     */
    void startAds(){
        LinearLayout layout = (LinearLayout) findViewById(R.id.llMain);
        AdBaner.addGoogleAd(getString(R.string.ad_banner_id), layout);
        final LinearLayout adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
        final NativeExpressAdView adView = (NativeExpressAdView)this.findViewById(R.id.neAdview);

        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE rather than INVISIBLE, so a failed slot takes no space.
                adsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }
        });
        // The next three blocks repeat the same pattern for the other native ad slots.
        final LinearLayout adsLayout0 = (LinearLayout) findViewById(R.id.adsLayout0);
        final NativeExpressAdView adView0 = (NativeExpressAdView)this.findViewById(R.id.neAdview0);

        adView0.loadAd(new AdRequest.Builder().build());
        adView0.setAdListener(new AdListener() {
            @Override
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
        final LinearLayout adsLayout1 = (LinearLayout) findViewById(R.id.adsLayout1);
        final NativeExpressAdView adView1 = (NativeExpressAdView)this.findViewById(R.id.neAdview1);

        adView1.loadAd(new AdRequest.Builder().build());
        adView1.setAdListener(new AdListener() {
            @Override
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
        final NativeExpressAdView adView2 = (NativeExpressAdView)this.findViewById(R.id.neAdview2);

        adView2.loadAd(new AdRequest.Builder().build());
        adView2.setAdListener(new AdListener() {
            @Override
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
    }
}
