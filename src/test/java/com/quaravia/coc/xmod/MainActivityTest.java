/*
 * Robolectric tests of the launcher screen: its button labels, that Back leaves it open, that each
 * button opens its screen only once the interstitial's load has failed, that a later tap replaces
 * an earlier one, and that failed ad slots take no space. Every test starts from Screens.home,
 * which idles the main looper, so the ads' posted load failures have already been delivered.
 * Intents are read from the activity's shadow, and each read removes the intent it returns.
 */
package com.quaravia.coc.xmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.quaravia.coc.xmod.gems.GemHomeActivity;
import com.quaravia.coc.xmod.guide.GuideHomeActivity;
import com.quaravia.coc.xmod.xp.XPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Throws ClassCastException if the id names a view that is not a Button.
     */
    private static String text(MainActivity home, int id) {
        return ((Button) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeScreenShowsItsButtonsAndIgnoresBack() {
        MainActivity home = Screens.home();

        assertTrue(home.getSupportActionBar().isShowing());
        assertEquals("Gem Calculator", text(home, R.id.btnGemCalc));
        assertEquals("Free Gems", text(home, R.id.btnGemFree));
        assertEquals("xMod", text(home, R.id.btnxMod));
        assertEquals("XP", text(home, R.id.btnXP));

        // Activity's default Back finishes the screen, so isFinishing staying false shows that the
        // home screen handles Back itself.
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }

    @Test
    public void eachButtonOpensItsScreenOnceTheInterstitialFails() {
        MainActivity home = Screens.home();

        // Screens.click idles after the tap, so the interstitial reports no fill and the screen
        // starts; each call takes its own intent off the queue before the next tap.
        Intent gems = Screens.click(home, R.id.btnGemCalc);
        assertEquals(GemHomeActivity.class.getName(), gems.getComponent().getClassName());
        Intent freeGems = Screens.click(home, R.id.btnGemFree);
        assertEquals(GuideHomeActivity.class.getName(), freeGems.getComponent().getClassName());
        // htype picks which guide list GuideHomeActivity shows; GuideTest checks both lists.
        assertEquals("gem", freeGems.getStringExtra("htype"));
        Intent xmod = Screens.click(home, R.id.btnxMod);
        assertEquals(GuideHomeActivity.class.getName(), xmod.getComponent().getClassName());
        assertEquals("xmod", xmod.getStringExtra("htype"));
        Intent xp = Screens.click(home, R.id.btnXP);
        assertEquals(XPActivity.class.getName(), xp.getComponent().getClassName());
    }

    @Test
    public void nothingOpensBeforeTheInterstitialAnswersAndTheLastChoiceWins() {
        MainActivity home = Screens.home();

        // Both taps happen without idling, so the interstitial's failure is still queued and
        // nothing has started yet.
        home.findViewById(R.id.btnGemCalc).performClick();
        home.findViewById(R.id.btnXP).performClick();
        assertNull(shadowOf(home).peekNextStartedActivity());

        // Idling delivers the queued failures; only one intent results, and it names XPActivity,
        // so the Gem Calculator tap was replaced rather than queued.
        Screens.idle();
        assertEquals(XPActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void failedAdsTakeNoSpaceAndTheBannerIsAdded() {
        MainActivity home = Screens.home();

        // Home has already idled, so every slot got its failure and is hidden.
        for (int slot : new int[] {R.id.adsLayout, R.id.adsLayout0, R.id.adsLayout1, R.id.adsLayout2}) {
            assertEquals(View.GONE, home.findViewById(slot).getVisibility());
        }
        LinearLayout llMain = home.findViewById(R.id.llMain);
        // The banner is the last child of llMain; AdView here has only a Context constructor, so
        // it must be built in code rather than inflated.
        View banner = llMain.getChildAt(llMain.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
