/*
 * Shares invitation text through WeChat with a system send intent aimed at its package. The
 * singleton needs init with a context before shareText works. isWeixinAvilible is static and can
 * be asked at any time with any context.
 */
package cn.priridex.bvnext.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Sharing a meeting invitation through the WeChat app, by a plain text share intent addressed to
 * it (no WeChat SDK in this build).
 */
public class WechatUtil {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final WechatUtil instance = new WechatUtil();

    private Context context;

    private WechatUtil() {
    }

    public static WechatUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context outlives the calling screen, and starting an activity from it
        // needs the FLAG_ACTIVITY_NEW_TASK added in shareText.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** True when the WeChat app is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Flags 0 asks for no extra package details; all that matters is whether the lookup
            // throws.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens WeChat's share screen with the invitation text, followed by the join link when the
     * text does not hold it yet.
     *
     * @return false when init() has not run or WeChat cannot take the text
     */
    public boolean shareText(String text, String url) {
        if (context == null) {
            return false;
        }
        String message = text == null ? "" : text;
        // Example: text "Join 123" with url u gives "Join 123\nu"; text that already holds u, or
        // an empty url, leaves the text as is, and empty text gives just u.
        if (url != null && url.length() > 0 && !message.contains(url)) {
            message = message.length() > 0 ? message + "\n" + url : url;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setPackage(WECHAT_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
