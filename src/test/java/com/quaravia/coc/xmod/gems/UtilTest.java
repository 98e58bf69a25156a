/*
 * Plain JUnit checks of Util's conversions between seconds and gems at their edges; a delta of 0
 * requires exact results.
 */
package com.quaravia.coc.xmod.gems;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    @Test
    public void timeToGemsCostsOneGemUpTo246SecondsAndExtendsPastAWeek() {
        assertEquals(1, Util.doCalcTimeToGems(246), 0);
        assertEquals(2, Util.doCalcTimeToGems(247), 0);
        // Two weeks is 1,209,600 seconds, which costs 1,863 gems.
        assertEquals(1863, Util.doCalcTimeToGems(2 * 604800), 0);
    }

    @Test
    public void oneGemOrLessBuys246Seconds() {
        assertEquals(0, Util.doCalcGemsToTime(0), 0);
        assertEquals(246, Util.doCalcGemsToTime(1), 0);
        // A negative count still formats as one gem's 246 seconds, although 0 gems give 0 seconds.
        assertEquals("0d 0h 4m 6s", Util.doCalcGemsToTimeString(-5));
    }
}
