/*
 * Supplies inset rectangles for the gallery window area, with one implementation per orientation
 * and form factor. Each FcrILayout reads its dimensions from resources when built and returns a
 * RectF whose left, top, right and bottom fields hold margins from the matching screen edge rather
 * than coordinates. The companion factories choose portrait, tablet landscape or phone landscape.
 * Float layouts have zero side margins, while window layouts keep horizontal margins. isFull picks
 * between the bounds for creating or dragging and the default position, as the interface
 * documentation describes.
 */
package cn.jalvilia.video.speaker.ui

import android.content.Context
import android.graphics.RectF
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.utils.getDp

/**
 * Serves only as a namespace for the layout classes and their factories and holds no state itself.
 */
class FcrRoomGalleryLayout {

    class FcrLandscapeFloatLayout(val context: Context) : FcrILayout {
        /** Gallery列表上下避让 */
        private val fcrStatusBarHeight = context.resources.getDimension(R.dimen.fcr_status_bar_land_height)
        /**
         * Full bounds keep 24dp from top and bottom; the default position also clears the
         * landscape status bar, so a 40dp bar gives a 52dp top and a 12dp bottom.
         */
        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            val rect = if (isFull) {
                RectF(0f, getDp(24), 0f, getDp(24))
            } else {
                RectF(0f, fcrStatusBarHeight + getDp(12), 0f, getDp(12))
            }
            return rect
        }
    }

    class FcrLandscapeWindowLayout(val context: Context) : FcrILayout {
        /** Gallery列表上下左右避让 */
        private val fcrStatusBarHeight = context.resources.getDimension(R.dimen.fcr_status_bar_land_height)
        private val marginHorizontal = context.resources.getDimension(R.dimen.fcr_room_gallery_margin_horizontal)
        private val marginVertical = context.resources.getDimension(R.dimen.fcr_room_gallery_margin_vertical)
        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            // Only the top depends on isFull: the vertical margin when full, otherwise the
            // landscape status bar height. The sides and bottom use the gallery margin dimensions
            // in both cases.
            val top = if (isFull) marginVertical else fcrStatusBarHeight
            return RectF(marginHorizontal, top, marginHorizontal, marginVertical)
        }
    }

    class PortraitFloatLayout(val context: Context) : FcrILayout {
        /** Gallery列表上下避让 */
        private val fcrStatusBarHeight = context.resources.getDimension(R.dimen.fcr_status_bar_height)
        private val fcrSceneBottomBarHeight = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            // The system status bar height is queried on every call, while FcrPortraitWindowLayout
            // reads it only once, at construction.
            val statusBarHeight = FcrDeviceUtils.getStatusBarHeight(context)
            val rect = if (isFull) {
                RectF(0f, statusBarHeight + getDp(10), 0f, getDp(24))
            } else {
                // The default portrait position stacks the system status bar, the app status bar
                // and 12dp at the top, and the bottom bar plus 12dp at the bottom.
                RectF(
                    0f,
                    statusBarHeight + fcrStatusBarHeight + getDp(12),
                    0f,
                    fcrSceneBottomBarHeight + getDp(12)
                )
            }
            return rect
        }
    }
    class FcrPortraitWindowLayout(val context: Context) : FcrILayout {
        /** Gallery列表上下左右避让 */
        private val statusBarHeight = FcrDeviceUtils.getStatusBarHeight(context)
        private val fcrStatusBarHeight = context.resources.getDimension(R.dimen.fcr_status_bar_height)
        private val fcrSceneBottomBarHeight = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            // Gives the same insets whatever isFull is: 10dp on each side, both status bars at the
            // top, and the bottom bar height at the bottom.
            val rect = RectF(getDp(10), statusBarHeight + fcrStatusBarHeight, getDp(10), fcrSceneBottomBarHeight)
            return rect
        }
    }

    class FcrPadLandscapeFloatLayout(val context: Context) : FcrILayout {
        private val bottom = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        private val top = context.resources.getDimension(R.dimen.fcr_status_bar_height)
        /**
         * Tablet landscape uses the portrait status bar and bottom bar dimensions, not the
         * landscape status bar one.
         */
        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            val rect = if (isFull) {
                RectF(0f, getDp(24), 0f, getDp(24))
            } else {
                RectF(0f, top + getDp(12), 0f, bottom + getDp(12))
            }
            return rect
        }
    }
    class FcrPadLandscapeWindowLayout(val context: Context) : FcrILayout {
        /** Gallery列表上下左右避让 */
        private val bottom = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        private val top = context.resources.getDimension(R.dimen.fcr_status_bar_height)
        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            // Full bounds use a 12dp margin at top and bottom; default bounds sit between the
            // status bar and the bottom bar. Both keep 10dp on each side.
            val rect = if (isFull) {
                RectF(getDp(10), getDp(12), getDp(10), getDp(12))
            } else {
                RectF(getDp(10), top, getDp(10), bottom)
            }
            return rect
        }
    }

    companion object {
        /**
         * Portrait always yields PortraitFloatLayout, for phones and tablets alike; only landscape
         * checks isTablet.
         */
        fun buildFloatLayout(context: Context, isPortrait: Boolean): FcrILayout {
            return if (isPortrait) {
                PortraitFloatLayout(context)
            } else {
                val isTablet = FcrDeviceUtils.isTablet(context)
                if (isTablet) {
                    FcrPadLandscapeFloatLayout(context)
                } else {
                    FcrLandscapeFloatLayout(context)
                }
            }
        }
        /**
         * Makes the same portrait, tablet and phone choice as buildFloatLayout, but returns the
         * window variants.
         */
        fun buildWindowLayout(context: Context, isPortrait: Boolean): FcrILayout {
            return if (isPortrait) {
                FcrPortraitWindowLayout(context)
            } else {
                val isTablet = FcrDeviceUtils.isTablet(context)
                if (isTablet) {
                    FcrPadLandscapeWindowLayout(context)
                } else {
                    FcrLandscapeWindowLayout(context)
                }
            }
        }
    }

    interface FcrILayout {
        /**
         * 返回布局可创建 或者 拖动允许到达的位置
         * @param isFull true, 返回布局可创建 或者 拖动允许到达的位置
         *               false，返回布局默认位置
         */
        fun layout(isFull: Boolean, isVideo: Boolean): RectF
    }

}
