/*
 * Checks the XP screen's two calculators, each made of a level field, a button and a result text,
 * by typing a level and reading the result with grouping separators. Each screen is reached from
 * home through the interstitial. Empty input is checked for both calculators.
 */
package com.quaravia.coc.xmod.xp;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.quaravia.coc.xmod.R;
import com.quaravia.coc.xmod.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XPActivityTest {

    /**
     * Types the level, clicks and returns the result text; when the level is rejected, the result
     * stays empty.
     */
    private static String calculate(XPActivity xp, int fieldId, int buttonId, int resultId, String level) {
        ((EditText) xp.findViewById(fieldId)).setText(level);
        xp.findViewById(buttonId).performClick();
        return ((TextView) xp.findViewById(resultId)).getText().toString();
    }

    @Test
    public void bothCalculatorsGiveTheXpOfALevel() throws Exception {
        XPActivity xp = Screens.open(Screens.home(), R.id.btnXP);
        assertEquals("CoC Exp Calculator", xp.getSupportActionBar().getTitle());

        // Each call overwrites the same result view, so every result is read before the next level
        // is typed.
        assertEquals("35,450", calculate(xp, R.id.txtLevel1, R.id.btnCalc1, R.id.txtResult1, "250"));
        assertEquals("5,000", calculate(xp, R.id.txtLevel1, R.id.btnCalc1, R.id.txtResult1, "100"));
        assertEquals("60,000", calculate(xp, R.id.txtLevel1, R.id.btnCalc1, R.id.txtResult1, "300"));
        // For the same level, the second calculator gives far larger totals than the first: 250
        // gives 2,130,000 against 35,450.
        assertEquals("2,130,000", calculate(xp, R.id.txtLevel2, R.id.btnCalc2, R.id.txtResult2, "250"));
        assertEquals("4,575,000", calculate(xp, R.id.txtLevel2, R.id.btnCalc2, R.id.txtResult2, "301"));
        assertEquals("247,500", calculate(xp, R.id.txtLevel2, R.id.btnCalc2, R.id.txtResult2, "100"));
    }

    @Test
    public void anEmptyLevelSetsAnError() throws Exception {
        XPActivity xp = Screens.open(Screens.home(), R.id.btnXP);
        for (int[] calc : new int[][] {{R.id.txtLevel1, R.id.btnCalc1, R.id.txtResult1},
                {R.id.txtLevel2, R.id.btnCalc2, R.id.txtResult2}}) {
            // Empty input leaves the result empty and puts the message on the level field itself.
            assertEquals("", calculate(xp, calc[0], calc[1], calc[2], ""));
            assertEquals("Enter number for Level",
                    ((EditText) xp.findViewById(calc[0])).getError().toString());
        }
    }
}
