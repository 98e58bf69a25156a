/*
 * Calculates two experience totals from a game level typed into one of two fields, and shows
 * native and banner ads around them. onCreate sets the layout, starts the ads, then runs init,
 * which finds the views and binds each button to its own calculation. Each calculation reads its
 * field through getValue, applies a piecewise formula and writes the result, formatted by getMsg,
 * to the matching result view.
 */
package com.quaravia.coc.xmod.xp;

import android.os.Bundle;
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

public class XPActivity extends CommonActivity {

    EditText txtLevel1, txtLevel2;
    TextView txtResult1, txtResult2;
    Button btnCalc1, btnCalc2;

    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before startAds and init, since both look up views by id in it.
        setContentView(R.layout.activity_xp);

        super.onCreate(savedInstanceState);
        startAds();

        init();
        super.setTitleTB("CoC Exp Calculator");
    }

    void calc2()
    {
        // Empty or non-numeric input yields 0 from getValue, so it fails the check below and shows
        // the error.
        double level = getValue(txtLevel2);
        if(level<=0)
        {
            txtLevel2.setError("Enter number for Level");
            return;
        }
        //(25*(n-1)*n) + (225*|n-199|)*(n-200)
        //500*(n-299)^2 + 58500*(n-299) + 4456000
        double rs=0;
        // For levels up to 300, the max(0, x2) drops x2 whenever it is negative, i.e. below level
        // 200. Level 150 gives 25*149*150 = 558,750. Level 250 gives 1,556,250 + 225*51*50 =
        // 2,130,000.
        if(level<=300)
        {
            double x1= (25*(level-1)*level);
            double x2= (225*Math.abs(level-199))*(level-200);
            rs=x1+Math.max(0,x2);
        }
        else
        {
            // Level 310 gives n = 11, so 4,456,000 + 500*121 + 58,500*11 = 5,160,000.
            double n=level-299;
            double x1= 500*Math.pow(n,2);
            double x2= 58500*n;
            rs=4456000+x1+x2;
        }
        txtResult2.setText(getMsg(rs));

    }

    void calc1()
    {
        double level = getValue(txtLevel1);
        if(level<=0)
        {
            txtLevel1.setError("Enter number for Level");
            return;
        }

        //50*n , level<=199
        //500*(n-199)+9950, level>=200 and level<=299
        //1000(n-299)+59000 ,

        double rs=0;
        // Level 100 gives 5,000. Level 250 gives 9,950 + 500*51 = 35,450. Level 300 gives 59,000 +
        // 1,000 = 60,000.
        if(level<=199)
        {
            rs=50*level;
        }
        else if(level>=200&&level<=299)
        {
            rs=9950+(500*(level-199));
        }
        else if(level>=300)
        {
            rs=59000+(1000*(level-299));
        }

        txtResult1.setText(getMsg(rs));

    }


    /**
     * Returns 0 when parsing throws, which callers treat as "no level entered".
     */
    double getValue(EditText txt)
    {
        double n=0;
        try {
            n = Double.parseDouble(txt.getText().toString());
        } catch (Exception e) {
        }
        return n;
    }

    String getMsg(double rs)
    {
        // Rounds to a whole number and groups digits with the default locale's separator, e.g.
        // 35450.0 becomes "35,450".
        return String.format("%1$,.0f", rs);
    }

    void init()
    {
        txtLevel1 =(EditText)findViewById(R.id.txtLevel1);
        txtLevel2 =(EditText)findViewById(R.id.txtLevel2);

        txtResult1 =(TextView)findViewById(R.id.txtResult1);
        txtResult2 =(TextView)findViewById(R.id.txtResult2);

        btnCalc1 =(Button)findViewById(R.id.btnCalc1);
        btnCalc2 =(Button)findViewById(R.id.btnCalc2);

        btnCalc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calc1();
            }
        });
        btnCalc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calc2();
            }
        });

    }

    void startAds()
    {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
        AdBaner.addGoogleAd(getString(R.string.ad_banner_id),mainLayout);

        final LinearLayout adsLayout0 = (LinearLayout) findViewById(R.id.adsLayout0);
        NativeExpressAdView mAdView0 = (NativeExpressAdView) findViewById(R.id.neAdview0);
        AdRequest adRequest0 = new AdRequest.Builder().build();
        mAdView0.loadAd(adRequest0);
        // Each native ad's container is hidden if its ad fails to load and shown once it loads, so
        // empty slots take no space.
        mAdView0.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsLayout0.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adsLayout0.setVisibility(View.VISIBLE);

            }
        });

        final LinearLayout adsLayout1 = (LinearLayout) findViewById(R.id.adsLayout1);
        NativeExpressAdView mAdView1 = (NativeExpressAdView) findViewById(R.id.neAdview1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        mAdView1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adsLayout1.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adsLayout1.setVisibility(View.VISIBLE);

            }
        });
    }

}
