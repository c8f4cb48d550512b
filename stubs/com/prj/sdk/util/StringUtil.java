// Stand-in for com.prj.sdk.util.StringUtil of the helper library com.prj.sdk (not available).
package com.prj.sdk.util;

public class StringUtil {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
