/*
 * Lists guide entries grouped under section headers and opens the chosen one in
 * GuideDetailActivity after an interstitial ad. The "htype" intent extra picks between the xmod
 * and free-gem resource arrays and titles. initView turns those arrays into GemModel rows in
 * CustomAdapter, which an AdMob express wrapper mixes with native ads before the ListView sees
 * them. Clicking a row's button stores a detail Intent in the shared intent field and loads a
 * fresh interstitial, and go() starts that Intent once the ad closes or fails to load.
 */
package com.quaravia.coc.xmod.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.clockbyte.admobadapter.expressads.AdmobExpressAdapterWrapper;
import com.quaravia.coc.xmod.R;
import com.quaravia.coc.xmod.common.AdBaner;
import com.quaravia.coc.xmod.common.CommonActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.TreeSet;

public class GuideHomeActivity extends CommonActivity {

    ListView listview = null;
    private CustomAdapter mAdapter;
    String[] arrVK;
    String[] arr_gems_names;
    String[] arr_gems_files;
    /**
     * Names array for each section, looked up by section index in initView, which fills only index
     * 0.
     */
    ArrayList<String[]> list;
    private InterstitialAd mInterstitialAd;
    /**
     * Detail Intent built by the most recent button click; it stays null until the first click,
     * which is why go() checks it.
     */
    Intent intent;
    AdmobExpressAdapterWrapper adapterWrapper;
    String htype="xmod";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_guide_home);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        super.setTitleTB("xMod CoC");

        // The launching intent must carry "htype", since equals is called on it here and again in
        // initView and getView.
        htype = getIntent().getStringExtra("htype");
        if(htype.equals("gem"))
        {
           super.setTitleTB("How to get Free Gems");
        }
        // Runs before initView and startAds, so the express-ad wrapper and the banner are created
        // after the ads SDK has its app id.
        MobileAds.initialize(getApplicationContext(), getString(R.string.ad_app_id));

        initView();
        startAds();


    }
    void initView()
    {
        listview=(ListView)findViewById(R.id.listVanKhan);
        // Array data
        arrVK = getResources().getStringArray(R.array.array_xmod);
        arr_gems_names = getResources().getStringArray(R.array.array_xmod_names);
        arr_gems_files = getResources().getStringArray(R.array.array_xmod_files);

        // Free-gem mode swaps all three arrays together, so sections, names and file names come
        // from the same group.
        if(htype.equals("gem"))
        {
            arrVK = getResources().getStringArray(R.array.array_gem_free);
            arr_gems_names = getResources().getStringArray(R.array.array_fee_gem_names);
            arr_gems_files = getResources().getStringArray(R.array.array_fee_gem_files);
        }
        list = new ArrayList<>();
        list.add(arr_gems_names);

        // Array adapter; item codes are section number * 100 + item number
        mAdapter = new CustomAdapter(this);

        // Rows are appended in display order, each header followed by its items; for example, one
        // section of three names gives the header at position 0 with Code 1, then items at 1, 2
        // and 3 with Codes 101, 102 and 103.
        for (int i = 0; i < arrVK.length; i++) {
            int section = i + 1;
            GemModel vkS = new GemModel();
            vkS.Code=section;
            vkS.Name = arrVK[i];
            vkS.isSection = true;
            mAdapter.addSectionHeaderItem(vkS);

            String[] gems_names = list.get(i);
            for (int j = 0; j < gems_names.length; j++) {
                int item = j + 1;
                GemModel vkI = new GemModel();
                vkI.Code=section*100+item;
                vkI.Name = gems_names[j];
                // File names are matched to names by index, so the files array must be at least as
                // long as the names array; the .html suffix is appended here.
                vkI.FileName = arr_gems_files[j] + ".html";
                vkI.isSection = false;
                mAdapter.addItem(vkI);
            }
        }

        String admobReleaseUnitId = getString(R.string.ad_native2_id);
         adapterWrapper = new AdmobExpressAdapterWrapper(this,admobReleaseUnitId,new AdSize(360, 150));
        // wrap original adapter
         adapterWrapper.setAdapter(mAdapter);
        // set ad indexes
        adapterWrapper.setLimitOfAds(100);
        // Native ads of 360 by 150 dp go first at index 3, then after every 3 data rows, up to 100
        // in all.
        adapterWrapper.setNoOfDataBetweenAds(3);
        adapterWrapper.setFirstAdIndex(3);

        // The ListView is given the wrapper, not mAdapter, so its row positions include the ad
        // rows.
        listview.setAdapter(adapterWrapper);
    }

    /**
     * Each call builds a separate ad whose listener decides when the stored intent starts; the
     * listener keeps its own interstitialAd, so a late failure can tell whether it is still the
     * current ad.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows whichever ad is current in mInterstitialAd, and only once that one has
                // finished loading.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                    //Load intent, unless a later click has replaced this ad
                if (interstitialAd == mInterstitialAd) {
                    go();
                }
            }

            @Override
            public void onAdClosed() {
                // Dismissing the ad is the normal path to the detail page.
                go();
            }
        });
        return interstitialAd;
    }

    void initAdInter()
    {
        // A fresh InterstitialAd is built on every click and replaces the previous one, whose
        // failure then starts nothing. go() opens the intent stored by the latest click.
        mInterstitialAd = newInterstitialAd();
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Repeated calls start the same Intent again, because intent is never cleared after use.
     */
    void go()
    {
        if(intent!=null) {
            startActivity(intent);
        }
    }

    void startAds()
    {
            LinearLayout ll=(LinearLayout) findViewById(R.id.llMain);
            AdBaner.addGoogleAd(getString(R.string.ad_banner_id), ll);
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
     * Backs the list with one flat mData list of headers and items, keeping header positions in
     * sectionHeader so getItemViewType can tell the two apart.
     */
    class CustomAdapter extends BaseAdapter {

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_SEPARATOR = 1;
        private ArrayList<GemModel> mData = new ArrayList<GemModel>();
        private LayoutInflater mInflater;
        private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();


        public CustomAdapter(Context context) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void addItem(GemModel item) {
            mData.add(item);
            notifyDataSetChanged();
        }

        public void addSectionHeaderItem(GemModel item) {
            mData.add(item);
            // The index is mData.size() - 1 after the add, which is where this header now sits,
            // e.g. 0 for the first header and 4 for a header that follows three items.
            sectionHeader.add(mData.size() - 1);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Membership in the TreeSet decides the type; any position that addSectionHeaderItem
            // did not record counts as an item.
            return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types make the ListView recycle header rows only into headers and item rows
            // only into items. getView relies on this because it styles a row only when inflating
            // it.
            return 2;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public GemModel getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; rows are only ever appended, so a position keeps naming the
            // same row.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            GemModel vk = mData.get(position);
            // Styling below runs only for new views, and recycled ones keep it and reach their
            // views through the ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_list_guide, null);
                holder.imgGuide = (ImageView) convertView.findViewById(R.id.imgGuide);
                holder.txtTitle = (TextView) convertView
                        .findViewById(R.id.txtTitle);
                holder.btnGuide = (Button) convertView.findViewById(R.id.btnGuide);

                //----Update lai anh va text
                if(!vk.isSection){
                    // Only xmod items get the launcher icon and the "View Guide" label, and gem
                    // items keep what the layout defines.
                    if(htype.equals("xmod")) {
                        holder.imgGuide.setBackgroundResource(R.mipmap.ic_launcher);
                        holder.btnGuide.setText("View Guide");
                    }
                }
                else {
                    // Headers show only the section image: title and button are hidden, and the
                    // image gets new params with weight 1 and top gravity.
                    holder.txtTitle.setVisibility(View.GONE);
                    holder.btnGuide.setVisibility(View.GONE);
                    if(htype.equals("xmod")) {
                        holder.imgGuide.setBackgroundResource(R.drawable.ic_xmod_guide);
                    }
                    else
                    {
                        holder.imgGuide.setBackgroundResource(R.drawable.ic_free_gems);
                    }
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    param.weight = 1f;
                    param.gravity = Gravity.TOP;
                    holder.imgGuide.setLayoutParams(param);
                }
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text and tags are set on every row, headers included, and the button's listener is
            // replaced on each bind so it carries this row's position and code.
            if (vk != null && holder.txtTitle != null) {

                holder.txtTitle.setText(vk.Name);
                holder.txtTitle.setTag(vk.Code);
                holder.btnGuide.setTag(vk.Code);

                View.OnClickListener makeListener = new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                       // The tag holds the Code set above, e.g. 203, which becomes vkId on the
                       // detail screen; header buttons are hidden, so only item codes arrive here.
                       Integer id = (Integer) v.getTag();
                        // Read through the captured position, so the Intent describes the row this
                        // listener was last bound to.
                        GemModel vk = mData.get(position);

                        intent = new Intent(GuideHomeActivity.this, GuideDetailActivity.class);
                        intent.putExtra("vkId", id);
                        intent.putExtra("vkName", vk.Name);
                        intent.putExtra("vkFileName", vk.FileName);
                        intent.putExtra("htype", htype);
                        // The detail screen is not started here but waits for the interstitial to
                        // close or fail.
                        initAdInter();
                    }
                };
                holder.btnGuide.setOnClickListener(makeListener);
             }

            return convertView;

        }

        /**
         * Caches the three views found at inflate time, so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public ImageView imgGuide;
            public TextView txtTitle;
            public Button btnGuide;
        }
    }

}
