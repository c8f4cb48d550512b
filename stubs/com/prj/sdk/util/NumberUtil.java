// Stand-in for com.prj.sdk.util.NumberUtil of the helper library com.prj.sdk (not available).
package com.prj.sdk.util;

public class NumberUtil {

    /** Two digits at least: 5 gives "05", 12 gives "12". */
    public static String numberComplement(int number) {
        return number >= 0 && number < 10 ? "0" + number : String.valueOf(number);
    }
}
