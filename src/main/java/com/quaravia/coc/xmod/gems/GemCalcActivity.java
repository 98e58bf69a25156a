/*
 * Gem calculator screen with five sections: Gold/Elixir to gems, Dark Elixir to gems, time to
 * gems, gems to US dollars, and gems to time. The int extra htype decides, through checkHtype,
 * which sections become visible and what the toolbar title is; the default TYPE_GEM_ALL shows all
 * five. Each section's button reads its input with getValue and rejects zero or negative numbers
 * with an error on the field. Otherwise it calls the matching Util conversion and writes the line
 * that getMsg builds. A banner and five native express ads are also placed, and each ad's wrapper
 * shows or hides with its load result.
 */
package com.quaravia.coc.xmod.gems;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravia.coc.xmod.R;
import com.quaravia.coc.xmod.common.AdBaner;
import com.quaravia.coc.xmod.common.CommonActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.concurrent.TimeUnit;

public class GemCalcActivity extends CommonActivity  {

    /**
     * Section containers whose visibility checkHtype sets.
     */
    LinearLayout llGoldElixir, llDark, llGemToTime, llGemToUSD, llTimeToGem;
    /**
     * txtSeconds also carries the error for the whole time-to-gems input.
     */
    EditText txtDark, txtGemToTime, txtGemToUSD, txtGoldElixir , txtSeconds ,txtMinutes, txtHour, txtDay;
        Button btnCalcDark, btnCalcGemToTime, btnCalcGemToUSD, btnCalcGoldElixir, btnCalcTimeToGem;
        /**
         * Each receives the line getMsg builds for its section.
         */
        TextView txtResultDark, txtResultGemToTime, txtResultGemToUSD, txtResultGoldElixir, txtResultTimeToGem ;
        /**
         * Overwritten in onCreate from the int extra htype, which falls back to TYPE_GEM_ALL when
         * the extra is absent.
         */
        int htype = Util.TYPE_GEM_ALL;
@Override
protected void onCreate(Bundle savedInstanceState) {

        // The layout must be in place before the toolbar, initView and startAds look up views.
        setContentView(R.layout.activity_gem_calc);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Read before initView, because initView ends with checkHtype, which uses it.
        htype = getIntent().getIntExtra("htype", Util.TYPE_GEM_ALL);
        initView();
        startAds();
        }

    /**
     * Adds the smart banner to mainlayout and loads five native express ads, neAdview0 to
     * neAdview4.
     */
    void startAds(){
        LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        AdBaner.addGoogleAd(getString(R.string.ad_banner_id), mainlayout);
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
                // GONE removes a failed slot from the layout so it leaves no blank gap.
                adsLayout0.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }
        });
        // The remaining four blocks repeat this pattern for the other slots.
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
        final LinearLayout adsLayout3 = (LinearLayout) findViewById(R.id.adsLayout3);
        final NativeExpressAdView adView3 = (NativeExpressAdView)this.findViewById(R.id.neAdview3);

        adView3.loadAd(new AdRequest.Builder().build());
        adView3.setAdListener(new AdListener() {
            @Override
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
        final NativeExpressAdView adView4 = (NativeExpressAdView)this.findViewById(R.id.neAdview4);

        adView4.loadAd(new AdRequest.Builder().build());
        adView4.setAdListener(new AdListener() {
            @Override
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
    }
    /**
     * Makes the sections for htype visible and titles the toolbar with the text of the matching
     * calculate button, so the title matches that button's label.
     */
    void checkHtype() {
        switch (htype){

            case Util.TYPE_CE_TO_GEM:
                llGoldElixir.setVisibility(View.VISIBLE);
                super.setTitleTB(btnCalcGoldElixir.getText().toString());
                break;
            // The combined view shows every section under a fixed title.
            case Util.TYPE_GEM_ALL:
                llGoldElixir.setVisibility(View.VISIBLE);
                llDark.setVisibility(View.VISIBLE);
                llGemToTime.setVisibility(View.VISIBLE);
                llGemToUSD.setVisibility(View.VISIBLE);
                llTimeToGem.setVisibility(View.VISIBLE);
                super.setTitleTB("Gem Calculator");
                break;

            case Util.TYPE_DE_TO_GEM:
                llDark.setVisibility(View.VISIBLE);
                super.setTitleTB(btnCalcDark.getText().toString());
                break;
            case Util.TYPE_GEM_TO_TIME:
                llGemToTime.setVisibility(View.VISIBLE);
                super.setTitleTB(btnCalcGemToTime.getText().toString());
                break;
            case Util.TYPE_GEM_TO_USD:
                llGemToUSD.setVisibility(View.VISIBLE);
                super.setTitleTB(btnCalcGemToUSD.getText().toString());
                break;
            case Util.TYPE_TIME_TO_GEM:
                llTimeToGem.setVisibility(View.VISIBLE);
                super.setTitleTB(btnCalcTimeToGem.getText().toString());
                break;

            // An htype outside these codes changes no visibility and leaves the title unchanged.
            default:
                break;
        }
    }

    /**
     * Binds every view first and then wires the five calculate buttons. checkHtype runs last
     * because it reads the section layouts and button texts bound here.
     */
    void initView() {
        llGoldElixir = (LinearLayout)findViewById(R.id.llGoldElixir);
        llDark = (LinearLayout)findViewById(R.id.llDark);
        llGemToTime = (LinearLayout)findViewById(R.id.llGemToTime);
        llGemToUSD = (LinearLayout)findViewById(R.id.llGemToUSD);
        llTimeToGem = (LinearLayout)findViewById(R.id.llTimeToGem);

        txtGoldElixir  = (EditText) findViewById(R.id.txtGoldElixir);
        btnCalcGoldElixir = (Button)findViewById(R.id.btnCalcGoldElixir);

        txtDark = (EditText) findViewById(R.id.txtDark);
        btnCalcDark = (Button)findViewById(R.id.btnCalcDark);

        txtGemToTime = (EditText) findViewById(R.id.txtGemToTime);
        btnCalcGemToTime = (Button)findViewById(R.id.btnCalcGemToTime);

        txtGemToUSD = (EditText) findViewById(R.id.txtGemToUSD);
        btnCalcGemToUSD = (Button)findViewById(R.id.btnCalcGemToUSD);

        txtResultDark = (TextView) findViewById(R.id.txtResultDark);
        txtResultGemToTime = (TextView) findViewById(R.id.txtResultGemToTime);
        txtResultGemToUSD = (TextView) findViewById(R.id.txtResultGemToUSD);
        txtResultGoldElixir = (TextView) findViewById(R.id.txtResultGoldElixir);
        txtResultTimeToGem  = (TextView) findViewById(R.id.txtResultTimeToGem);

        txtDay = (EditText) findViewById(R.id.txtDay);
        txtHour = (EditText) findViewById(R.id.txtHour);
        txtMinutes = (EditText) findViewById(R.id.txtMinutes);
        txtSeconds = (EditText) findViewById(R.id.txtSeconds);
        btnCalcTimeToGem = (Button)findViewById(R.id.btnCalcTimeToGem);

        // The Gold/Elixir and Dark Elixir handlers differ only in input field, Util conversion and
        // type code.
        btnCalcGoldElixir.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               double params = getValue(txtGoldElixir);
                // getValue yields 0 for empty or non-numeric text, so such input also lands here
                // and shows the error instead of a result.
                if (params <= 0){
                    txtGoldElixir.setError("Enter number for Gold/Elixir");
                }
                else{
                    double rs = Util.doCalcResourceToGems(params);
                    String msg = getMsg(params, rs, Util.TYPE_CE_TO_GEM);
                    txtResultGoldElixir.setText(msg);
                }
            }
        });

        btnCalcDark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                double params = getValue(txtDark);
                if (params <= 0){
                    txtDark.setError("Enter number for Dark Elixir");
                }
                else{
                    double rs = Util.doCalcDarkElixirToGems(params);
                    String msg = getMsg(params, rs, Util.TYPE_DE_TO_GEM);
                    txtResultDark.setText(msg);
                }
            }
        });

        btnCalcTimeToGem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A zero total, including all four fields left empty, is rejected; the error
                // appears on the seconds field only.
                double params = getDHMSToDouble();
                if (params <= 0){
                    txtSeconds.setError("Enter number for Days/Minutes/Hours/Seconds");
                }
                else{
                    // rs is the gem count for the total seconds from getDHMSToDouble.
                    double rs = Util.doCalcTimeToGems(params);
                    String msg = getMsg(params, rs, Util.TYPE_TIME_TO_GEM);
                    txtResultTimeToGem.setText(msg);
                }
            }
        });

        btnCalcGemToUSD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                double params = getValue(txtGemToUSD);
                // Inputs above 291,878,500 are refused before Util.doCalcGemToCash runs.
                if (params <= 0){
                    txtGemToUSD.setError("Enter number of Gems");
                }else if (params > 291878500){
                    txtGemToUSD.setError("Your number must <= 291,878,500");
                }
                else{
                    double rs = Util.doCalcGemToCash(params);
                    String msg = getMsg(params, rs, Util.TYPE_GEM_TO_USD);
                    txtResultGemToUSD.setText(msg);
                }
            }
        });

        btnCalcGemToTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                double params = getValue(txtGemToTime);
                if (params <= 0){
                    txtGemToTime.setError("Enter number of Gems");

                }else{
                    // rs does not appear in the message for this type, because getMsg formats the
                    // time from params through Util.doCalcGemsToTimeString.
                    double rs = Util.doCalcGemsToTime(params);
                    String msg = getMsg(params, rs, Util.TYPE_GEM_TO_TIME);
                    txtResultGemToTime.setText(msg );
                }

                }
        });
        checkHtype();
    }

    // unparsable or empty input counts as 0
    double getValue(EditText txt){
        double d = 0;
        // Negative numbers parse normally and are rejected later by the callers' <= 0 checks.
        try{
            d = Double.parseDouble(txt.getText().toString());
        }catch (Exception ex){

        }
        return  d;
    }
    // total of the day/hour/minute/second fields in seconds
    double getDHMSToDouble() {
       // Each field is truncated toward zero by the long cast, so 1.9 hours counts as 1 hour.
       long d = (long)(getValue(txtDay));
        long h = (long)(getValue(txtHour));
       long m = (long)(getValue(txtMinutes));
        long s = (long)getValue(txtSeconds);
        // Example: 1 day, 2 hours, 3 minutes and 4 seconds give 86400 + 7200 + 180 + 4 = 93784
        // seconds.
        return TimeUnit.DAYS.toSeconds(d)+TimeUnit.HOURS.toSeconds(h)+
                TimeUnit.MINUTES.toSeconds(m)+ s;
    }

    /**
     * Builds the result line for a calculator. typeId takes the same Util.TYPE_* codes as htype.
     */
    String getMsg(double params, double rs, int typeId){
        // Both numbers are rounded to whole values with grouping separators in the default locale,
        // so 1234567.6 becomes 1,234,568 with English settings.
        String p = String.format("%1$,.0f", params);
        String r = String.format("%1$,.0f", rs);
        if(rs == -1){
            r = "N/A";
        }
        // This generic form remains only when typeId matches none of the five checks below.
        String msg = String.format("%s = %s", p, r);
        if (typeId == Util.TYPE_CE_TO_GEM){
            msg = String.format("%s Gold/Elixir = %s Gems", p, r);
        }
        if (typeId == Util.TYPE_DE_TO_GEM){
            msg = String.format("%s Dark Elixir = %s Gems", p, r);
        }
        if (typeId == Util.TYPE_GEM_TO_USD){
            // A result of 0 or more gets two decimals, so 4.5 becomes 4.50, while -1 keeps N/A.
            if (rs >= 0){
                r = String.format("%1$,.2f", rs);
            }
            msg = String.format("%s Gems = $%s USD", p, r);
        }
        if (typeId == Util.TYPE_GEM_TO_TIME){
            r = Util.doCalcGemsToTimeString(params);
            msg = String.format("%s Gems = %s", p, r);
        }
        if (typeId == Util.TYPE_TIME_TO_GEM){
            // For time-to-gems the input is a number of seconds, so Util.getTimeString turns it
            // into time text while the gem count stays rounded.
            p = Util.getTimeString(params);
            msg = String.format("%s = %s Gems", p, r);
        }
        return msg;
    }
    /**
     * Both menu overrides only delegate to CommonActivity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

}
