/*
 * Answers layout questions about the running device and adjusts its window. The queries read the
 * current resources or configuration on every call, so their results follow rotation and
 * configuration changes. getDeviceScreenMode combines the orientation and tablet checks into one
 * of four modes. The window helpers change the given window directly and keep no state.
 */
package cn.jalvilia.ui.foundation.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.resize.FcrDeviceScreen

/**
 * Screen and window helpers: device class (phone or tablet), orientation, screen sizes in pixels
 * and the status bar.
 */
object FcrDeviceUtils {

    /**
     * True when the current configuration is portrait; any other orientation counts as landscape.
     */
    fun isPortrait(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Read from the R.bool.isTablet resource, which is true in sw600dp configurations.
     */
    fun isTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.isTablet)
    }

    /**
     * Decided from the screen-size class of the configuration (large or bigger), independently of
     * the isTablet resource.
     */
    fun isTabletDevice(context: Context): Boolean {
        // The mask keeps only the size bits. LARGE and XLARGE pass, while SMALL, NORMAL and
        // UNDEFINED do not.
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun getDeviceScreenMode(context: Context): FcrDeviceScreen {
        val portrait = isPortrait(context)
        // This uses the isTablet resource, not isTabletDevice, so the two may disagree. For
        // example, a tablet resource value with portrait orientation gives FcrPortraitPad.
        return if (isTablet(context)) {
            if (portrait) FcrDeviceScreen.FcrPortraitPad else FcrDeviceScreen.FcrLandscapePad
        } else {
            if (portrait) FcrDeviceScreen.FcrPortraitPhone else FcrDeviceScreen.FcrLandscapePhone
        }
    }

    /**
     * The system's status bar height in pixels, or this module's default when the system has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such resource exists, which selects the module's own
        // dimension.
        return if (resId > 0) {
            context.resources.getDimensionPixelSize(resId)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.fcr_system_status_bar_height)
        }
    }

    /** Usable width of the display in pixels, in the current orientation. */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /** Usable height of the display in pixels, in the current orientation. */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Full height of the display in pixels, status bar included, in the current orientation.
     */
    fun getScreenHeightIncludeStatusBar(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return getScreenHeight(context) + getStatusBarHeight(context)
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    /** Keeps the screen on while the window is shown. */
    fun keepScreenLight(window: Window) {
        // The flag stays on the window until it is cleared; nothing here clears it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * With immersive true the content is laid out behind a transparent status bar; with false the
     * window fits the system bars again.
     */
    fun setImmersiveStatusBar(window: Window, immersive: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !immersive)
        // Only the immersive branch touches the flag and the colour. Passing false restores
        // fitting but leaves both as they were.
        if (immersive) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    fun hiddenStatusBar(window: Window) {
        // The controller acts on the current window. The bar stays hidden until showStatusBar runs
        // or the system shows it again.
        WindowCompat.getInsetsController(window, window.decorView)
            .hide(WindowInsetsCompat.Type.statusBars())
    }

    fun showStatusBar(window: Window) {
        WindowCompat.getInsetsController(window, window.decorView)
            .show(WindowInsetsCompat.Type.statusBars())
    }
}
