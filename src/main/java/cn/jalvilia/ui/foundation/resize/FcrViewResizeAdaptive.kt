/*
 * Caps a view's requested width and height at fractions of the screen, with separate factors for
 * tablet and phone in portrait and landscape. resizeView turns each request (MATCH_PARENT,
 * WRAP_CONTENT or pixels) into pixels through getResizeViewWidth or getResizeViewHeight. It writes
 * the result into layoutParams and reports it through an optional callback. Device type and
 * orientation are read from FcrDeviceUtils on every call, so results follow the configuration at
 * call time.
 */
package cn.jalvilia.ui.foundation.resize

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

class FcrViewResizeAdaptive {

    companion object {
        // 平板竖屏尺寸调节系数
        private const val TABLET_PORTRAIT_WIDTH_FACTOR = 0.83

        private const val TABLET_PORTRAIT_HEIGHT_FACTOR = 0.8

        // 平板横屏尺寸调节系数
        private const val TABLET_LANDSCAPE_WIDTH_FACTOR = 0.6
        private const val TABLET_LANDSCAPE_HEIGHT_FACTOR = 0.87

        // 手机竖屏尺寸调节系数
        private const val PHONE_PORTRAIT_WIDTH_FACTOR = 1.0
        private const val PHONE_PORTRAIT_HEIGHT_FACTOR = 0.88

        // 手机横屏尺寸调节系数
        private const val PHONE_LANDSCAPE_WIDTH_FACTOR = 1.0
        private const val PHONE_LANDSCAPE_HEIGHT_FACTOR = 0.94
    }

    /**
     * Width factors are fractions of the getScreenWidth value and height factors of the height
     * including status bar. They are read only inside the two getResize methods, so a change
     * affects later resizes but not sizes already applied.
     */
    var tabletPortraitWidthFactor: Double = TABLET_PORTRAIT_WIDTH_FACTOR
        set(value) {
            field = value
        }

    var tabletPortraitHeightFactor: Double = TABLET_PORTRAIT_HEIGHT_FACTOR
        set(value) {
            field = value
        }

    var tabletLandscapeWidthFactor: Double = TABLET_LANDSCAPE_WIDTH_FACTOR
        set(value) {
            field = value
        }

    var tabletLandscapeHeightFactor: Double = TABLET_LANDSCAPE_HEIGHT_FACTOR
        set(value) {
            field = value
        }

    var phonePortraitWidthFactor: Double = PHONE_PORTRAIT_WIDTH_FACTOR
        set(value) {
            field = value
        }

    var phonePortraitHeightFactor: Double = PHONE_PORTRAIT_HEIGHT_FACTOR
        set(value) {
            field = value
        }

    var phoneLandscapeWidthFactor: Double = PHONE_LANDSCAPE_WIDTH_FACTOR
        set(value) {
            field = value
        }

    var phoneLandscapeHeightFactor: Double = PHONE_LANDSCAPE_HEIGHT_FACTOR
        set(value) {
            field = value
        }

    /** 获取自适应宽度 */
    fun getResizeViewWidth(context: Context, width: Int): Int {
        val screenWidth = FcrDeviceUtils.getScreenWidth(context)
        // Tablet landscape ignores the requested width and always returns screen width times
        // tabletLandscapeWidthFactor, e.g. 2000 px gives 1200. Only the two portrait cases keep a
        // width that is under its cap.
        return if (FcrDeviceUtils.isTablet(context)) {
            if (FcrDeviceUtils.isPortrait(context)) {
                // A width is kept unless its share of the screen exceeds the factor, and toInt
                // truncates the cap. On a 1001 px screen, 900 gives 0.899 > 0.83 and becomes 830,
                // while 800 stays. With a screen width of 0, any positive width gives an infinite
                // ratio and ends as 0.
                if (width / screenWidth.toDouble() > tabletPortraitWidthFactor) {
                    (screenWidth.toDouble() * tabletPortraitWidthFactor).toInt()
                } else {
                    width
                }
            } else {
                (screenWidth.toDouble() * tabletLandscapeWidthFactor).toInt()
            }
        } else {
            if (FcrDeviceUtils.isPortrait(context)) {
                // With the default factor 1.0 this only clips widths wider than the screen, e.g.
                // 1100 on a 1000 px screen becomes 1000.
                if (width / screenWidth.toDouble() > phonePortraitWidthFactor) {
                    (screenWidth.toDouble() * phonePortraitWidthFactor).toInt()
                } else {
                    width
                }
            } else {
                // A width equal to the screen width is swapped for the screen height including
                // status bar. Any other width becomes screen width times
                // phoneLandscapeWidthFactor, so the request only selects between the two.
                if (width == screenWidth) {
                    FcrDeviceUtils.getScreenHeightIncludeStatusBar(context)
                } else {
                    (screenWidth.toDouble() * phoneLandscapeWidthFactor).toInt()
                }
            }
        }
    }

    /** 获取自适应高度 */
    fun getResizeViewHeight(context: Context, height: Int): Int {
        // All four height cases use the same cap rule against the height including status bar.
        // With 2000 px in phone portrait, the cap is 0.88 × 2000 = 1760, so 1900 becomes 1760 and
        // 1500 stays.
        val screenHeightIncludeStatusBar = FcrDeviceUtils.getScreenHeightIncludeStatusBar(context)
        return if (FcrDeviceUtils.isTablet(context)) {
            if (FcrDeviceUtils.isPortrait(context)) {
                if (height / screenHeightIncludeStatusBar.toDouble() > tabletPortraitHeightFactor) {
                    (screenHeightIncludeStatusBar.toDouble() * tabletPortraitHeightFactor).toInt()
                } else {
                    height
                }
            } else {
                if (height / screenHeightIncludeStatusBar.toDouble() > tabletLandscapeHeightFactor) {
                    (screenHeightIncludeStatusBar.toDouble() * tabletLandscapeHeightFactor).toInt()
                } else {
                    height
                }
            }
        } else {
            if (FcrDeviceUtils.isPortrait(context)) {
                if (height / screenHeightIncludeStatusBar.toDouble() > phonePortraitHeightFactor) {
                    (screenHeightIncludeStatusBar.toDouble() * phonePortraitHeightFactor).toInt()
                } else {
                    height
                }
            } else {
                if (height / screenHeightIncludeStatusBar.toDouble() > phoneLandscapeHeightFactor) {
                    (screenHeightIncludeStatusBar.toDouble() * phoneLandscapeHeightFactor).toInt()
                } else {
                    height
                }
            }
        }
    }

    /**
     * 自适应屏幕大小调整 View 大小
     *
     * @param view 要调整尺寸的视图
     * @param viewExpectedWidth 期望视图宽度，ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Int
     * @param viewExpectedHeight 期望视图高度，ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Int
     * @param onWidthSet 宽度被设置时回调重设后最终值
     * @param onHeightSet 高度被设置时回调重设后最终值
     */
    fun resizeView(
        view: View,
        viewExpectedWidth: Int,
        viewExpectedHeight: Int,
        onWidthSet: ((width: Int) -> Unit)? = null,
        onHeightSet: ((height: Int) -> Unit)? = null
    ) {
        // These screen sizes feed only the MATCH_PARENT branches, which pass the full screen size
        // as the request. In phone landscape, the width therefore hits the width == screenWidth
        // case and returns the screen height.
        val screenWidth = FcrDeviceUtils.getScreenWidth(view.context)
        val screenHeightIncludeStatusBar = FcrDeviceUtils.getScreenHeightIncludeStatusBar(view.context)
        when (viewExpectedWidth) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                val resizeViewWidth = getResizeViewWidth(view.context, screenWidth)
                view.layoutParams.width = resizeViewWidth
                onWidthSet?.invoke(resizeViewWidth)
            }
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                // WRAP_CONTENT 的view 宽度要等待 view 实际绘制后调整
                view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // The listener removes itself first so it runs once. Otherwise the requestLayout
                // below would start another layout pass and clamp again. The final width and
                // onWidthSet come only after that layout, after resizeView has returned.
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val resizeViewWidth = getResizeViewWidth(view.context, view.width)
                            view.layoutParams.width = resizeViewWidth
                            view.requestLayout()
                            onWidthSet?.invoke(resizeViewWidth)
                        }
                    })
            }
            else -> {
                val resizeViewWidth = getResizeViewWidth(view.context, viewExpectedWidth)
                view.layoutParams.width = resizeViewWidth
                onWidthSet?.invoke(resizeViewWidth)
            }
        }
        // Height is handled apart from width, so with both set to WRAP_CONTENT two one-shot
        // listeners are registered and each callback fires on its own.
        when (viewExpectedHeight) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                val resizeViewHeight = getResizeViewHeight(view.context, screenHeightIncludeStatusBar)
                view.layoutParams.height = resizeViewHeight
                onHeightSet?.invoke(resizeViewHeight)
            }
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                // WRAP_CONTENT 的view 高度要等待 view 实际绘制后调整
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val resizeViewHeight = getResizeViewHeight(view.context, view.height)
                            view.layoutParams.height = resizeViewHeight
                            view.requestLayout()
                            onHeightSet?.invoke(resizeViewHeight)
                        }
                    })
            }
            else -> {
                val resizeViewHeight = getResizeViewHeight(view.context, viewExpectedHeight)
                view.layoutParams.height = resizeViewHeight
                onHeightSet?.invoke(resizeViewHeight)
            }
        }
    }
}
