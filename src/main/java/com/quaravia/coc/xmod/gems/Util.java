/*
 * Static conversions for the gem calculator: resource, dark-elixir and time amounts to gems, gems
 * to money and to time, plus a days/hours/minutes/seconds formatter. Each converter interpolates
 * linearly between fixed breakpoint tables. Amounts above one storage are split by recursion into
 * whole storages plus a remainder. The numeric methods return -1 when they catch an exception, and
 * the string methods fall back to "N/A".
 */
package com.quaravia.coc.xmod.gems;

public class Util {
    /**
     * Mode codes that GemHomeActivity puts in the "htype" extra, one per home-screen button.
     */
    public static final int TYPE_GEM_ALL = 0, TYPE_CE_TO_GEM = 1, TYPE_DE_TO_GEM = 2, TYPE_GEM_TO_TIME = 3, TYPE_GEM_TO_USD = 4, TYPE_TIME_TO_GEM = 5;

    /**
     * Inputs of 0 or less cost 0 and inputs up to 100 cost 1. Otherwise the cost is interpolated
     * inside the enclosing segment and rounded. For example, 5500 falls in the 1000–10000 segment:
     * 5 + 4500/(9000/20) = 15.
     */
    public static double doCalcResourceToGems(double input) {

        double rs;
        try {
            double[] resrange = {100, 1000, 10000, 100000, 1000000, 10000000};
            double[] gemsrange = {1, 5, 25, 125, 600, 3000};
            double storagemax = 8000000 + 1000;
            rs = 0;
            if (input <= 0) {
                rs = 0;
            } else if (input <= resrange[0]) {
                rs = gemsrange[0];
            } else {
                int pos = 0;
                // Only breakpoints 1 to 4 are tested, so anything above 1,000,000 falls through to
                // the last segment below.
                for (int i = 1; i < resrange.length - 1; i++) {

                    if (input <= resrange[i]) {
                        pos = i;
                        rs = Math.round(
                                gemsrange[pos - 1] + (input - resrange[pos - 1]) / ((resrange[pos] - resrange[pos - 1]) / (gemsrange[pos] - gemsrange[pos - 1])));
                        return rs;
                    }

                }
                // Up to one storage (8,001,000), the 1,000,000→10,000,000 line is used at 3750 per
                // gem, so 8,001,000 gives round(600 + 7,001,000/3750) = 2467.
                if (input <= storagemax) {
                    System.out.println("2" + resrange.length);
                    rs = Math.round(
                            gemsrange[gemsrange.length - 2] + (input - resrange[resrange.length - 2]) / ((resrange[resrange.length - 1] - resrange[resrange.length - 2]) / (gemsrange[gemsrange.length - 1] - gemsrange[gemsrange.length - 2])));

                } else {
                    System.out.println("3");
                    // A larger amount is priced as full storages plus its remainder. For example,
                    // 16,002,500 gives cost(500) = 3 plus 2 × 2467, a total of 4937. An exact
                    // multiple adds cost(0) = 0.
                    rs = doCalcResourceToGems(input % storagemax) + Math.floor(input / storagemax) * doCalcResourceToGems(storagemax);
                }
            }

        } catch (Exception e) {
            rs = -1;
        }

        return rs;
    }

    /**
     * Same scheme as doCalcResourceToGems, with breakpoints from 1 to 100,000 and a 200,000
     * storage.
     */
    public static double doCalcDarkElixirToGems(double input) {

        double rs;
        try {
            double[] resrange = {1, 10, 100, 1000, 10000, 100000};
            double[] gemsrange = {1, 5, 25, 125, 600, 3000};
            double storagemax = 200000;
            rs = 0;
            if (input <= 0) {
                rs = 0;
            } else if (input <= resrange[0]) {
                rs = gemsrange[0];
            } else {
                int pos = 0;
                for (int i = 1; i < resrange.length - 1; i++) {

                    if (input <= resrange[i]) {
                        pos = i;
                        rs = Math.round(
                                gemsrange[pos - 1] + (input - resrange[pos - 1]) / ((resrange[pos] - resrange[pos - 1]) / (gemsrange[pos] - gemsrange[pos - 1])));
                        return rs;
                    }

                }
                // Between 10,000 and 200,000 the 10,000→100,000 line (37.5 per gem) is extended
                // past its end, so 200,000 gives round(600 + 190,000/37.5) = 5667.
                if (input <= storagemax) {
                    rs = Math.round(
                            gemsrange[gemsrange.length - 2] + (input - resrange[resrange.length - 2]) / ((resrange[resrange.length - 1] - resrange[resrange.length - 2]) / (gemsrange[gemsrange.length - 1] - gemsrange[gemsrange.length - 2])));

                } else {
                    rs = doCalcDarkElixirToGems(input % storagemax) + Math.floor(input / storagemax) * doCalcDarkElixirToGems(storagemax);
                }
            }

        } catch (Exception e) {
            rs = -1;
        }

        return rs;
    }

    /**
     * Anything up to 246 seconds costs 1 gem. Beyond that, pos is the first breakpoint at or above
     * the input, and inputs past 604,800 keep pos at 3, extending the last segment.
     */
    public static double doCalcTimeToGems(double input) {//input seconds
        double rs;
        try {
            double[] timerange = {60, 3600, 86400, 604800};
            double[] gemsrange = {1, 20, 260, 1000};
            rs = -1;

            if (input <= 0) {
                rs = 0;
            } else if (input <= timerange[0] + 186) {
                rs = gemsrange[0];
            } else {
                int pos = 3;
                for (int i = 1; i < timerange.length; i++) {
                    if (input <= timerange[i]) {
                        pos = i;
                        break;
                    }
                }

                // Example for 1800 s: pos = 1, ceil(1741 × 19/3540) = ceil(9.34) = 10, then +1 −1
                // gives 10 gems. For 3600 s, ceil(19.005) = 20, which matches gemsrange[1].
                rs = Math.ceil((input + 1 - timerange[pos - 1]) * (gemsrange[pos] - gemsrange[pos - 1]) / (timerange[pos] - timerange[pos - 1])) + gemsrange[pos - 1] - 1;

            }
        } catch (Exception ex) {
            rs = -1;
        }

        return rs;
    }

    /**
     * Buys packs greedily: pack i is taken while gems exceeds twice the next smaller pack, and the
     * rest is recursed on. Amounts up to 1000 take the 500 pack. For example, 3000 > 2 × 1200
     * gives 19.99 + cost(500) = 24.98.
     */
    public static double doCalcGemToCash(double gems) {
        double rs;
        // Amounts above this cap return -1 before any recursion.
        if (gems > 291878500.0) {
            return -1;
        }
        try {
            double[] cashranges = {4.99, 9.99, 19.99, 49.99, 99.99};
            double[] gemsranges = {500, 1200, 2500, 6500, 14000};
            rs = -1;

            if (gems <= 0) {
                rs = 0;
            } else {
                for (int i = gemsranges.length - 1; i > 0; i--) {
                    if (gems > gemsranges[i - 1] * 2) {
                        rs = cashranges[i] + doCalcGemToCash(gems - gemsranges[i]);
                        return rs;
                    }
                }

                rs = cashranges[0] + doCalcGemToCash(gems - gemsranges[0]);
            }

        } catch (Exception e) {
            rs = -1;
        }

        return rs;
    }

    /**
     * Maps gems to seconds over the same tables as doCalcTimeToGems. gems is raised by 1 before
     * interpolating and 1 second is removed after ceil, so 10 gems gives ceil(60 + 10 × 186.32) −
     * 1 = 1923 s. Any nonzero value up to 1 gives 246 s.
     */
    public static double doCalcGemsToTime(double gems) {
        //rs mean seconds;
        double rs;
        try {
            double[] timerange = {60, 3600, 86400, 604800};
            double[] gemsrange = {1, 20, 260, 1000};
            rs = -1;
            if (gems == 0) {
                rs = 0;
            } else if (gems <= gemsrange[0]) {
                rs = timerange[0] + 186;
            } else {
                gems++;
                if (gems <= gemsrange[1]) {
                    rs = Math.ceil(timerange[0] + (gems - gemsrange[0]) * ((timerange[1] - timerange[0]) / (gemsrange[1] - gemsrange[0]))) - 1;
                } else if (gems <= gemsrange[2]) {
                    rs = Math.ceil(timerange[1] + (gems - gemsrange[1]) * ((timerange[2] - timerange[1]) / (gemsrange[2] - gemsrange[1]))) - 1;
                } else {
                    rs = Math.ceil(timerange[2] + (gems - gemsrange[2]) * ((timerange[3] - timerange[2]) / (gemsrange[3] - gemsrange[2]))) - 1;
                }
            }
        } catch (Exception ex) {
            rs = -1;
        }

        return rs;
    }

    /**
     * Same computation as doCalcGemsToTime, passed through getTimeString; an exception leaves
     * "N/A".
     */
    public static String doCalcGemsToTimeString(double gems) {
        //rs mean seconds;
        double rs;
        String rss = "N/A";
        try {
            double[] timerange = {60, 3600, 86400, 604800};
            double[] gemsrange = {1, 20, 260, 1000};
            rs = -1;
            if (gems == 0) {
                rs = 0;
            } else if (gems <= gemsrange[0]) {
                rs = timerange[0] + 186;
            } else {
                gems++;
                if (gems <= gemsrange[1]) {
                    rs = Math.ceil(timerange[0] + (gems - gemsrange[0]) * ((timerange[1] - timerange[0]) / (gemsrange[1] - gemsrange[0]))) - 1;
                } else if (gems <= gemsrange[2]) {
                    rs = Math.ceil(timerange[1] + (gems - gemsrange[1]) * ((timerange[2] - timerange[1]) / (gemsrange[2] - gemsrange[1]))) - 1;
                } else {
                    rs = Math.ceil(timerange[2] + (gems - gemsrange[2]) * ((timerange[3] - timerange[2]) / (gemsrange[3] - gemsrange[2]))) - 1;
                }
            }
            rss = getTimeString(rs);
        } catch (Exception ex) {

        }

        return rss;
    }

    /**
     * Splits seconds into days, hours, minutes and seconds by successive floor and remainder.
     * "%1$,.0f" prints grouping separators and no decimals, so 90061 becomes "1d 1h 1m 1s".
     */
    public static String getTimeString(double seconds) {
        String rs = "N/A";
        double d, h, m, s;
        try {
            d = Math.floor(seconds / (60 * 60 * 24));
            seconds = seconds % (60 * 60 * 24);
            h = Math.floor(seconds / (60 * 60));
            seconds = seconds % (60 * 60);
            m = Math.floor(seconds / 60);
            seconds = seconds % 60;
            s = seconds;
            rs = String.format("%sd %sh %sm %ss", String.format("%1$,.0f", d), String.format("%1$,.0f", h), String.format("%1$,.0f", m), String.format("%1$,.0f", s));
        } catch (Exception e) {
        }
        return rs;
    }
}
