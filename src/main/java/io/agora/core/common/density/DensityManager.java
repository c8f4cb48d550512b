/*
 * Rescales resource density so layouts fit a design size measured along one screen edge. init
 * records the system densityDpi, sets the ratio rule and computes a target dpi from the short
 * edge; setDensity then writes that target into a given Resources. State is static: once
 * targetDensityDpi is nonzero, setDefaultShort and setDefaultLong keep it and setDefaultRatio
 * throws.
 */
package io.agora.core.common.density;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import io.agora.core.common.log.LogX;

/**
 * 屏幕适配工具
 */
public class DensityManager {
    public static final String TAG = "DensityManager";

    /**
     * Application context used for window size lookups; set by init, which must run before
     * setDefaultShort or setDefaultLong.
     */
    private static Context context;
    //初始时系统的density
    private static int systemDensityDpi;

    //目标density
    private static int targetDensityDpi;

    private static int defaultShort;
    private static int defaultLong;

    //默认的长宽比例(当手机宽高比例大于这个值，就会使用长边进行适配)
    private static float defaultRatio;
    private static boolean ratioEnableDef;

    //必要配置：设置当前的dpi
    public static void init(Context appContext, float defaultRatio, int defaultShort) {
        context = appContext.getApplicationContext();
        systemDensityDpi = getSystemDensity();
        // Resetting to 0 lets init run again: setDefaultRatio would otherwise throw and
        // setDefaultShort would keep the old target.
        targetDensityDpi = 0;
        LogX.i(TAG, "系统默认的dpi:" + systemDensityDpi);

        // Must run before the window size lookup, which checks the device model.
        Device.init();
        // Ratio comes before the short edge, because once setDefaultShort fixes a target,
        // setDefaultRatio throws.
        setDefaultRatio(defaultRatio, true);
        setDefaultShort(defaultShort);
    }

    /**
     * 设置一个短边适配的标准dpi
     *
     * @param defaultShort
     */
    public static void setDefaultShort(int defaultShort) {
        //如果targetDensityDpi 已经计算好 就会忽略这个参数
        if (targetDensityDpi == 0) {
            DensityManager.defaultShort = defaultShort;
            targetDensityDpi = getDensityDpiBaseShort(context, defaultShort, 0f);
        }
        LogX.i(TAG, "计算后的新的 targetDensityDpi:" + targetDensityDpi);
    }

    /**
     * 设置一个长边适配的标准dpi
     *
     * @param defaultLong
     */
    public static void setDefaultLong(int defaultLong) {
        //如果targetDensityDpi 已经计算好 就会忽略这个参数
        if (targetDensityDpi == 0) {
            DensityManager.defaultLong = defaultLong;
            targetDensityDpi = getDensityDpiBaseLong(context, defaultLong);
        }
    }

    /**
     * 设置极端的长宽比， 当 短边/长边 > 该比例 时, 使用长边适配(必须在 setDefaultLong，和 setDefaultShort 之前设置)
     *
     * @param defaultRatio
     */
    public static void setDefaultRatio(float defaultRatio) {
        setDefaultRatio(defaultRatio, true);
    }

    /**
     * 设置极端的长宽比， 当 短边/长边 > 该比例 时, 使用长边适配(必须在 setDefaultLong，和 setDefaultShort 之前设置)
     *
     * @param defaultRatio
     * @param def          是否默认应用到其他setDefaultLong，和 setDefaultShort
     */
    public static void setDefaultRatio(float defaultRatio, boolean def) {
        // Once a target dpi exists, the ratio can no longer affect it, so a late call throws.
        if (targetDensityDpi != 0) {
            throw new RuntimeException("must execute 'setDefaultRatio' before 'setDefaultShort' or 'setDefaultLong'");
        }
        DensityManager.defaultRatio = defaultRatio;
        DensityManager.ratioEnableDef = def;
    }


    /**
     * 全局设置Density
     * 必须先调用过init方法才可以初始化成
     *
     * @param threadContext
     */
    public static void setDensity(final Context threadContext) {
        setDensity(threadContext, threadContext.getResources());
    }

    /**
     * 全局设置Density
     * 必须先调用过init方法才可以初始化成
     *
     * @param threadContext
     */
    public static void setDensity(final Context threadContext, Resources resources) {
        // Before init systemDensityDpi is still 0, so the call does nothing rather than applying
        // an unset target.
        if (systemDensityDpi == 0) {
            return;
        }
        _setDensity(threadContext, resources, targetDensityDpi);
    }

    /**
     * 获取系统默认的 densityDpi
     *
     * @return
     */
    public static int getDefSystemDensity() {
        return systemDensityDpi;
    }

    /**
     * 获取系统默认的 densityDpi
     *
     * @return
     */
    private static int getSystemDensity() {
        Resources res = Resources.getSystem();
        Configuration conf = res.getConfiguration();
        return conf.densityDpi;
    }

    /**
     * 修改系统density
     *
     * @param context
     */
    private static void _setDensity(final Context context, Resources resources, int density) {
        if (resources == null) return;

        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Writes only when something differs, so already-adjusted resources skip
        // updateConfiguration; fontScale is checked so a user font size is forced back to 1.
        if (configuration.densityDpi != density
                || displayMetrics.densityDpi != density
                || configuration.fontScale != 1.0f) {
            // Android's baseline is 160 dpi: a target of 480 gives density 3.0. scaledDensity gets
            // the same value, so sp scales like dp.
            final float targetDensity = density / 160.0f;
            configuration.densityDpi = density;
            configuration.fontScale = 1.0f;
            displayMetrics.density = targetDensity;
            displayMetrics.scaledDensity = targetDensity;
            displayMetrics.densityDpi = density;
            LogX.i(TAG, "displayMetrics 设置成功:" + displayMetrics.toString());
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }

    /**
     * 基于长边去获取一个新的点阵值  长/基准长=系统长/新长
     *
     * @param context
     * @param base    代表你UI的原稿是按照多少的基准去给的
     * @return
     */
    private static int getDensityDpiBaseLong(Context context, int base) {
        // Example: a 1080x2340 window with base 780 takes the long edge 2340, giving 2340 / 780 *
        // 160 = 480.
        Point widthHeightPoint = getWindowSize(context.getApplicationContext());
        int screenLong = widthHeightPoint.x > widthHeightPoint.y ? widthHeightPoint.x : widthHeightPoint.y;
        return (int) (1f * screenLong / (base) * 160f);
    }

    /**
     * 基于短边去获取一个新的点阵值  短/基准短 = 系统短/新短
     *
     * @param context
     * @param base    代表你UI的原稿是按照多少的基准去给的
     * @param ratio   代表你设计稿所允许的最大长宽比例，当手机真实物理长宽比例大于这个值时使用 base模式
     *                如果不需要限制长宽比可以传0
     * @return
     */
    private static int getDensityDpiBaseShort(Context context, int base, float ratio) {
        Point widthHeightPoint = getWindowSize(context.getApplicationContext());
        int screenShort;
        // A ratio of 0 means none was given; it falls back to defaultRatio only when
        // ratioEnableDef is true.
        if (ratio == 0 && ratioEnableDef) {
            ratio = defaultRatio;
        }
        if (widthHeightPoint.x < widthHeightPoint.y) {
            screenShort = widthHeightPoint.x;
            float ratioTmp = screenShort / (1f * widthHeightPoint.y);
            // When the screen is wider than the ratio allows, the long edge is used and base is
            // scaled by 1/ratio. Example: 1600x2000 portrait, base 360, ratio 0.6: 0.8 > 0.6, so
            // base becomes 600 and the result is 2000 / 600 * 160 = 533.
            if (ratio != 0 && ratioTmp > ratio) {
                base = (int) (base / ratio);
                screenShort = widthHeightPoint.y;
            }
        } else {
            screenShort = widthHeightPoint.y;
            float ratioTmp = screenShort / (1f * widthHeightPoint.x);
            if (ratio != 0 && ratioTmp > ratio) {
                base = (int) (base / ratio);
                screenShort = widthHeightPoint.x;
            }
        }
        // Without the ratio rule: 1080x2340, base 360 gives 1080 / 360 * 160 = 480; the cast drops
        // fractions.
        return (int) (1f * screenShort / base * 160f);
    }

    /**
     * 定义一个工具方法获取屏幕窗口的大小
     *
     * @return 长宽
     */
    private static Point getWindowSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        //get real pixels
        if (Device.isXiaomi() && XiaomiDevice.isXiaoMiGestureEnable(context)) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point); // 屏幕实际大小低于物理的物理分辨率,所以它会以小宽度和小高度值出现
        }
        return point;
    }
}
