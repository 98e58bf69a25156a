/*
 * Robolectric tests of the two guide lists that GuideHomeActivity shows for htype xmod and gem,
 * and of GuideDetailActivity, which loads the chosen entry's page from the app's assets into a
 * WebView. The list's adapter is the ad wrapper, and it passes the rows through unchanged, so row
 * 0 is a header with its title and button hidden and the entries start at row 1. Opening an entry
 * waits for an interstitial, as the home buttons do, so every tap is followed by idling before the
 * started intent is read.
 */
package com.quaravia.coc.xmod.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.clockbyte.admobadapter.expressads.AdmobExpressAdapterWrapper;
import com.quaravia.coc.xmod.R;
import com.quaravia.coc.xmod.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Builds the row straight from the adapter with no recycled view, so no layout pass or
     * scrolling is needed.
     */
    private static View row(GuideHomeActivity guides, int position) {
        ListView list = guides.findViewById(R.id.listVanKhan);
        return list.getAdapter().getView(position, null, list);
    }

    private static void assertRows(GuideHomeActivity guides, String button, String... names) {
        ListAdapter adapter = ((ListView) guides.findViewById(R.id.listVanKhan)).getAdapter();
        assertTrue(adapter instanceof AdmobExpressAdapterWrapper);
        // The extra row is the header.
        assertEquals(1 + names.length, adapter.getCount());

        View header = row(guides, 0);
        assertEquals(View.GONE, header.findViewById(R.id.txtTitle).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.btnGuide).getVisibility());
        for (int i = 0; i < names.length; i++) {
            View item = row(guides, i + 1);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.txtTitle)).getText().toString());
            assertEquals(button, ((Button) item.findViewById(R.id.btnGuide)).getText().toString());
        }
    }

    /** Clicks the second entry's button and opens the page it chose. */
    private static GuideDetailActivity openSecondEntry(GuideHomeActivity guides, String htype,
            String name, String file) throws Exception {
        // Row 2 is the second entry, because row 0 is the header.
        row(guides, 2).findViewById(R.id.btnGuide).performClick();
        Screens.idle();
        Intent page = shadowOf(guides).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), page.getComponent().getClassName());
        // The second entry carries vkId 102 in both lists.
        assertEquals(102, page.getIntExtra("vkId", 0));
        assertEquals(name, page.getStringExtra("vkName"));
        assertEquals(file, page.getStringExtra("vkFileName"));
        assertEquals(htype, page.getStringExtra("htype"));
        // The page is built with this intent, so it gets the name, file name and htype it uses for
        // its title and URL.
        return Screens.start(page);
    }

    private static void assertShows(GuideDetailActivity page, String name, String url, String asset)
            throws Exception {
        assertEquals(name, page.getSupportActionBar().getTitle());
        WebView web = page.findViewById(R.id.webView);
        // getLastLoadedUrl is the last URL the WebView was given.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Opening and closing the file proves the asset exists, because AssetManager.open throws
        // IOException for a missing file.
        page.getAssets().open(asset).close();
    }

    @Test
    public void xmodGuideListsItsEntries() throws Exception {
        GuideHomeActivity guides = Screens.open(Screens.home(), R.id.btnxMod);
        assertEquals("xMod CoC", guides.getSupportActionBar().getTitle());
        assertRows(guides, "View Guide", "Install xMod", "Use xMod");
    }

    @Test
    public void freeGemsGuideListsItsEntries() throws Exception {
        GuideHomeActivity guides = Screens.open(Screens.home(), R.id.btnGemFree);
        assertEquals("How to get Free Gems", guides.getSupportActionBar().getTitle());
        assertRows(guides, "Read Guide", "Clear Obstacles", "Complete Achievements");
    }

    @Test
    public void anEntryOpensItsPageFromTheAssets() throws Exception {
        GuideHomeActivity xmod = Screens.open(Screens.home(), R.id.btnxMod);
        // The first entry's tap is overtaken by the second before its interstitial answers.
        row(xmod, 1).findViewById(R.id.btnGuide).performClick();
        // The single idle inside openSecondEntry answers both taps, and only the second tap's
        // start remains.
        GuideDetailActivity xmodPage = openSecondEntry(xmod, "xmod", "Use xMod", "xmod_use.html");
        // The first tap left no second intent behind.
        assertNull(shadowOf(xmod).getNextStartedActivity());
        assertShows(xmodPage, "Use xMod", "file:///android_asset/xmod_use.html", "xmod_use.html");

        GuideHomeActivity gems = Screens.open(Screens.home(), R.id.btnGemFree);
        GuideDetailActivity gemPage = openSecondEntry(gems, "gem", "Complete Achievements",
                "achievements.html");
        // The gem htype puts the page under freegem/, while xmod pages sit at the asset root.
        assertShows(gemPage, "Complete Achievements", "file:///android_asset/freegem/achievements.html",
                "freegem/achievements.html");
    }

    @Test
    public void upArrowClosesTheListAndThePage() throws Exception {
        GuideHomeActivity guides = Screens.open(Screens.home(), R.id.btnxMod);
        GuideDetailActivity page = openSecondEntry(guides, "xmod", "Use xMod", "xmod_use.html");

        // clickMenuItem delivers the Up arrow's id as a menu selection, and each screen must
        // finish in response.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        shadowOf(guides).clickMenuItem(android.R.id.home);
        assertTrue(guides.isFinishing());
    }
}
