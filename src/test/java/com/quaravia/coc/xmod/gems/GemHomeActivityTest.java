/*
 * Checks the gem menu: each of its six buttons starts GemCalcActivity with an int htype, 1 to 5
 * for the single calculators and 0 for All. Each click idles, so the interstitial fails before the
 * start is read. Two taps made before any idle produce one start, for the later tap.
 */
package com.quaravia.coc.xmod.gems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quaravia.coc.xmod.R;
import com.quaravia.coc.xmod.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GemHomeActivityTest {

    @Test
    public void eachButtonOpensTheCalculatorInItsMode() throws Exception {
        GemHomeActivity menu = Screens.open(Screens.home(), R.id.btnGemCalc);
        assertEquals("Gem Calculator", menu.getSupportActionBar().getTitle());

        int[] buttons = {R.id.btnCalcGoldElixir, R.id.btnCalcDark, R.id.btnCalcGemToTime,
                R.id.btnCalcGemToUSD, R.id.btnCalcTimeToGem, R.id.btnCalcAll};
        // Parallel to buttons; the -1 default makes a missing extra fail the check.
        int[] modes = {1, 2, 3, 4, 5, 0};
        for (int i = 0; i < buttons.length; i++) {
            // click idles and then takes this intent off the queue, so the next pass starts from
            // an empty queue.
            Intent calc = Screens.click(menu, buttons[i]);
            assertEquals(GemCalcActivity.class.getName(), calc.getComponent().getClassName());
            assertEquals(modes[i], calc.getIntExtra("htype", -1));
        }

        // Two quick taps whose interstitials both fail open the last choice once.
        menu.findViewById(R.id.btnCalcDark).performClick();
        menu.findViewById(R.id.btnCalcAll).performClick();
        Screens.idle();
        // Only the All tap, mode 0, started; the null that follows shows the Dark tap was dropped.
        assertEquals(0, shadowOf(menu).getNextStartedActivity().getIntExtra("htype", -1));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
