/*
 * Shows one guide page from the app's bundled assets in a WebView, with a banner and a native
 * express ad below it. onCreate reads the page type from the launching intent, then showWeb reads
 * the entry code, title and file name from the same intent and builds the asset URL, and startAds
 * runs last.
 */
package com.quaravia.coc.xmod.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.quaravia.coc.xmod.R;
import com.quaravia.coc.xmod.common.AdBaner;
import com.quaravia.coc.xmod.common.CommonActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class GuideDetailActivity extends CommonActivity {
    private static String ENCRYPTED_SEED = "1B6C5A8B1BBDB1A0C1C6B4FA2D838B0D";
    private Context mContext;

    private WebView webView;
    /**
     * Overwritten in onCreate by the intent's "htype" extra; showWeb calls equals on it, so the
     * launching intent must carry that extra.
     */
    String htype="xmod";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide_detail);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        super.setTitleTB("CoC Maps 2016");
        htype = getIntent().getStringExtra("htype");

        initView();
        showWeb();
        startAds();


    }

    void initView()
    {
        webView = (WebView) findViewById(R.id.webView);

    }
    void startAds() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.llView);
        AdBaner.addGoogleAd(getString(R.string.ad_banner_id), ll);
        // The native ad view keeps its layout visibility until the listener shows it once loaded
        // or hides it when loading fails.
        final NativeExpressAdView adView=(NativeExpressAdView)findViewById(R.id.adNativeExpressAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    void showWeb()
    {
        webView = (WebView) findViewById(R.id.webView);
        // The entry code defaults to 0 when the intent carries none, and a code of 0 or less loads
        // no page, leaving the WebView empty; GuideHomeActivity sends section*100+item codes such
        // as 203, which pass.
        int id = getIntent().getIntExtra("vkId", 0);
        String fileName = getIntent().getStringExtra("vkFileName");
        String title = getIntent().getStringExtra("vkName");
        super.setTitleTB(title);
        if(id>0)
        {
            String url="file:///android_asset/"+ fileName;
            // Gem pages load from the freegem asset folder, while any other type, "xmod" included,
            // loads the file from the asset root.
            if(htype.equals("gem")) {
                url="file:///android_asset/freegem/" + fileName;
            }
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
