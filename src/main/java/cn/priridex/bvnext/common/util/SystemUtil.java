/*
 * Answers two device questions from the context's current resource configuration, read afresh on
 * each call.
 */
package cn.priridex.bvnext.common.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Language and screen class of the device.
 */
public class SystemUtil {

    /** True when the language of the context's configuration is Chinese (zh, any region). */
    public static boolean isZh(Context context) {
        // Only the first locale of the list counts, and any region of zh, such as zh-TW, still
        // reads as Chinese.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }

    /** True for a large screen: the large or xlarge size class. */
    public static boolean isTablet(Context context) {
        // The size class sits in the masked bits of screenLayout, and the size constants rise from
        // small to xlarge, so >= large covers both large and xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
