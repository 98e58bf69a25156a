/*
 * Robolectric tests of the gem calculator, reached as a user would through home, the Gem
 * Calculator menu and its All button. Each conversion is checked by typing into a field, tapping
 * its button and reading the result text, which shows values with grouping separators. The error
 * text lands on the input field, both for empty input and for the gems-to-USD limit. The mode test
 * compares which of the five sections is visible with the mode that each menu button selects.
 */
package com.quaravia.coc.xmod.gems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravia.coc.xmod.R;
import com.quaravia.coc.xmod.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GemCalcActivityTest {

    /**
     * Parallel to MENU_BUTTONS: the section at each index is the one that button's screen shows
     * alone.
     */
    private static final int[] SECTIONS = {R.id.llGoldElixir, R.id.llDark, R.id.llGemToTime,
            R.id.llGemToUSD, R.id.llTimeToGem};
    private static final int[] MENU_BUTTONS = {R.id.btnCalcGoldElixir, R.id.btnCalcDark,
            R.id.btnCalcGemToTime, R.id.btnCalcGemToUSD, R.id.btnCalcTimeToGem};

    private GemHomeActivity menu;
    private GemCalcActivity calc;

    @Before
    public void openAllCalculators() throws Exception {
        // open idles after each tap, so every interstitial fails and each screen starts; the menu
        // is kept so the mode test can tap its other buttons.
        menu = Screens.open(Screens.home(), R.id.btnGemCalc);
        calc = Screens.open(menu, R.id.btnCalcAll);
    }

    /**
     * Returns the result text as the click left it; errors go to the field rather than the result,
     * so tests read getError separately.
     */
    private String calculate(int buttonId, int resultId, int fieldId, String value) {
        ((EditText) calc.findViewById(fieldId)).setText(value);
        calc.findViewById(buttonId).performClick();
        return ((TextView) calc.findViewById(resultId)).getText().toString();
    }

    /**
     * Days, hours and minutes are typed first because calculate types seconds last and then
     * clicks.
     */
    private String timeToGems(String days, String hours, String minutes, String seconds) {
        ((EditText) calc.findViewById(R.id.txtDay)).setText(days);
        ((EditText) calc.findViewById(R.id.txtHour)).setText(hours);
        ((EditText) calc.findViewById(R.id.txtMinutes)).setText(minutes);
        return calculate(R.id.btnCalcTimeToGem, R.id.txtResultTimeToGem, R.id.txtSeconds, seconds);
    }

    @Test
    public void allModeShowsEverySectionAndEachModeOnlyItsOwn() throws Exception {
        // The All mode uses the menu's own title.
        assertEquals("Gem Calculator", calc.getSupportActionBar().getTitle());
        for (int section : SECTIONS) {
            assertEquals(View.VISIBLE, calc.findViewById(section).getVisibility());
        }
        // Built with no intent, so there is no htype extra; every section still shows, as in the
        // All mode.
        GemCalcActivity noExtra = Robolectric.buildActivity(GemCalcActivity.class).setup().get();
        for (int section : SECTIONS) {
            assertEquals(View.VISIBLE, noExtra.findViewById(section).getVisibility());
        }

        for (int mode = 0; mode < MENU_BUTTONS.length; mode++) {
            // Each pass opens a new calculator from the same menu; its title must equal the label
            // of the button that opened it.
            GemCalcActivity single = Screens.open(menu, MENU_BUTTONS[mode]);
            String buttonText = ((Button) menu.findViewById(MENU_BUTTONS[mode])).getText().toString();
            assertEquals(buttonText, single.getSupportActionBar().getTitle());
            for (int i = 0; i < SECTIONS.length; i++) {
                // Only the section whose index matches the mode is visible; the other four are
                // GONE and take no space.
                assertEquals(i == mode ? View.VISIBLE : View.GONE,
                        single.findViewById(SECTIONS[i]).getVisibility());
            }
        }
    }

    @Test
    public void goldElixirToGems() {
        assertEquals("5,000 Gold/Elixir = 14 Gems",
                calculate(R.id.btnCalcGoldElixir, R.id.txtResultGoldElixir, R.id.txtGoldElixir, "5000"));
        // above one storage: whole storages plus the remainder
        assertEquals("20,000,000 Gold/Elixir = 6,333 Gems",
                calculate(R.id.btnCalcGoldElixir, R.id.txtResultGoldElixir, R.id.txtGoldElixir, "20000000"));
    }

    @Test
    public void darkElixirToGems() {
        assertEquals("50 Dark Elixir = 14 Gems",
                calculate(R.id.btnCalcDark, R.id.txtResultDark, R.id.txtDark, "50"));
        // As with Gold/Elixir, a small amount costs 14 gems and a large one runs into thousands.
        assertEquals("150,000 Dark Elixir = 4,333 Gems",
                calculate(R.id.btnCalcDark, R.id.txtResultDark, R.id.txtDark, "150000"));
    }

    @Test
    public void gemsToTime() {
        // 2 gems buy 432 seconds, shown as 0d 0h 7m 12s; 100 gems buy 31,544 seconds.
        assertEquals("2 Gems = 0d 0h 7m 12s",
                calculate(R.id.btnCalcGemToTime, R.id.txtResultGemToTime, R.id.txtGemToTime, "2"));
        assertEquals("100 Gems = 0d 8h 45m 44s",
                calculate(R.id.btnCalcGemToTime, R.id.txtResultGemToTime, R.id.txtGemToTime, "100"));
    }

    @Test
    public void gemsToUsdUpToItsLimit() {
        // The price is not proportional: 500 gems cost about 0.998 cents each, while 3,000 cost
        // about 0.833 cents each.
        assertEquals("3,000 Gems = $24.98 USD",
                calculate(R.id.btnCalcGemToUSD, R.id.txtResultGemToUSD, R.id.txtGemToUSD, "3000"));
        assertEquals("500 Gems = $4.99 USD",
                calculate(R.id.btnCalcGemToUSD, R.id.txtResultGemToUSD, R.id.txtGemToUSD, "500"));

        // Only the field error is checked for an amount over the limit; the result text is not
        // asserted.
        calculate(R.id.btnCalcGemToUSD, R.id.txtResultGemToUSD, R.id.txtGemToUSD, "300000000");
        assertEquals("Your number must <= 291,878,500",
                ((EditText) calc.findViewById(R.id.txtGemToUSD)).getError().toString());
    }

    @Test
    public void timeToGems() {
        // 1d 2h 0m 30s is 86,400 + 7,200 + 30 = 93,630 seconds, which costs 270 gems.
        assertEquals("1d 2h 0m 30s = 270 Gems", timeToGems("1", "2", "0", "30"));
        // Blank fields count as zero and are shown as 0, so 10 minutes is 600 seconds, which costs
        // 3 gems.
        assertEquals("0d 0h 10m 0s = 3 Gems", timeToGems("", "", "10", ""));
    }

    @Test
    public void emptyFieldsSetAnErrorAndNoResult() {
        int[][] sections = {
                {R.id.btnCalcGoldElixir, R.id.txtResultGoldElixir, R.id.txtGoldElixir},
                {R.id.btnCalcDark, R.id.txtResultDark, R.id.txtDark},
                {R.id.btnCalcGemToTime, R.id.txtResultGemToTime, R.id.txtGemToTime},
                {R.id.btnCalcGemToUSD, R.id.txtResultGemToUSD, R.id.txtGemToUSD}};
        String[] errors = {"Enter number for Gold/Elixir", "Enter number for Dark Elixir",
                "Enter number of Gems", "Enter number of Gems"};
        for (int i = 0; i < sections.length; i++) {
            // Empty input leaves the result empty and puts the section's message on its input
            // field.
            assertEquals("", calculate(sections[i][0], sections[i][1], sections[i][2], ""));
            assertEquals(errors[i],
                    ((EditText) calc.findViewById(sections[i][2])).getError().toString());
        }

        // With all four time fields blank, the error goes on the seconds field only; the days
        // field gets none.
        assertEquals("", timeToGems("", "", "", ""));
        EditText seconds = calc.findViewById(R.id.txtSeconds);
        assertEquals("Enter number for Days/Minutes/Hours/Seconds", seconds.getError().toString());
        assertNull(((EditText) calc.findViewById(R.id.txtDay)).getError());
    }
}
