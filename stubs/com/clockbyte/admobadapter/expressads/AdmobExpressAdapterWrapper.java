// Stand-in for the list adapter that mixes native ads into a list (no ad server here): no ad
// ever loads, so it shows the wrapped adapter's rows alone.
package com.clockbyte.admobadapter.expressads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.gms.ads.AdSize;

public class AdmobExpressAdapterWrapper extends BaseAdapter {
    private BaseAdapter adapter;

    public AdmobExpressAdapterWrapper(Context context, String adUnitId, AdSize adSize) {
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    // Where ads would go; with no ad loaded, no row is an ad.
    public void setLimitOfAds(int limit) {
    }

    public void setNoOfDataBetweenAds(int count) {
    }

    public void setFirstAdIndex(int index) {
    }

    @Override
    public int getCount() {
        // Counts only the wrapped rows; the library's wrapper adds the ad rows it has loaded.
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
