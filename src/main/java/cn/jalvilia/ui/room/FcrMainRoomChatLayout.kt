/*
 * Computes RectF values for the main room chat area in which left and right are always 0 and only
 * top and bottom are derived. The factory methods choose an ILayout in this order: portrait first,
 * then tablet landscape, then phone landscape, with separate float and window variants. Each
 * layout reads its dimension resources once, at construction. On each call it derives top and
 * bottom from whether the view is full and whether video is shown.
 */
package cn.jalvilia.ui.room

import android.content.Context
import android.graphics.RectF

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.utils.getDp

class FcrMainRoomChatLayout {
    companion object {
        fun buildFloatLayout(context: Context, isPortrait: Boolean): ILayout {
            return when {
                isPortrait -> PortraitFloatLayout(context)
                // The tablet check applies only in landscape; a portrait tablet gets the phone
                // portrait layout.
                FcrDeviceUtils.isTablet(context) -> PadLandscapeFloatLayout(context)
                else -> LandscapeFloatLayout(context)
            }
        }

        fun buildWindowLayout(context: Context, isPortrait: Boolean): ILayout {
            return when {
                isPortrait -> PortraitWindowLayout(context)
                FcrDeviceUtils.isTablet(context) -> PadLandscapeWindowLayout(context)
                else -> LandscapeWindowLayout(context)
            }
        }

        private val windowVideoRectF = RectF(0f, 0f, 0f, 0f)
    }

    interface ILayout {
        fun layout(isFull: Boolean, isVideo: Boolean): RectF
    }

    class PortraitFloatLayout(val context: Context) : ILayout {
        private val fcrStatusBarHeight = context.resources.getDimension(R.dimen.fcr_status_bar_height)
        private val fcrSceneBottomBarHeight = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            // The system status bar height is read on every call here, while PortraitWindowLayout
            // caches it at construction.
            val top = FcrDeviceUtils.getStatusBarHeight(context)
            return if (isFull) {
                // In full mode, top is the system status bar plus 10dp and bottom is a fixed 24dp.
                // Otherwise, the app's top and bottom bar heights are added, each with a 12dp
                // margin.
                RectF(0f, top + 10.getDp, 0f, 24.getDp)
            } else {
                RectF(0f, top + fcrStatusBarHeight + 12.getDp, 0f, fcrSceneBottomBarHeight + 12.getDp)
            }
        }
    }

    class PortraitWindowLayout(val context: Context) : ILayout {
        private val statusBarHeight = FcrDeviceUtils.getStatusBarHeight(context)
        private val fcrStatusBarHeight = context.resources.getDimension(R.dimen.fcr_status_bar_height)
        private val fcrSceneBottomBarHeight = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return if (isFull) {
                // isVideo changes only the bottom: 40dp with video and 58dp without.
                RectF(0f, statusBarHeight.toFloat(), 0f, if (isVideo) 40.getDp else 58.getDp)
            } else {
                RectF(0f, statusBarHeight + fcrStatusBarHeight, 0f, fcrSceneBottomBarHeight + (if (isVideo) 10.getDp else 40.getDp))
            }
        }
    }

    class LandscapeFloatLayout(val context: Context) : ILayout {
        private val fcrStatusBarHeight = context.resources.getDimension(R.dimen.fcr_status_bar_land_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return if (isFull) {
                RectF(0f, 24.getDp, 0f, 24.getDp)
            } else {
                RectF(0f, fcrStatusBarHeight + 12.getDp, 0f, 12.getDp)
            }
        }
    }

    class LandscapeWindowLayout(val context: Context) : ILayout {
        private val fcrStatusBarHeight = context.resources.getDimension(R.dimen.fcr_status_bar_land_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            // Top depends only on isFull, and bottom depends only on isVideo.
            return RectF(0f, if (isFull) 12f.getDp else fcrStatusBarHeight, 0f, if (isVideo) 40.getDp else 58.getDp)
        }
    }


    /**
     * Tablet landscape uses the portrait bar dimensions rather than the land status bar height.
     */
    class PadLandscapeFloatLayout(val context: Context) : ILayout {
        private val bottom = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        private val top = context.resources.getDimension(R.dimen.fcr_status_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return if (isFull) {
                RectF(0f, 24.getDp, 0f, 24.getDp)
            } else {
                RectF(0f, top + 12.getDp, 0f, bottom + 12.getDp)
            }
        }
    }

    class PadLandscapeWindowLayout(val context: Context) : ILayout {
        private val bottom = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        private val top = context.resources.getDimension(R.dimen.fcr_status_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            // The four cases give these bottoms: video and full is 40dp, video and windowed is the
            // bottom bar plus 12dp, non-video and full is 52dp, and non-video and windowed is the
            // bottom bar plus 40dp.
            val v = if (isVideo) if (isFull) 40.getDp else bottom + 12f.getDp else if (isFull) 52.getDp else 40.getDp + bottom
            return RectF(0f, if (isFull) 12f.getDp else top, 0f, v)
        }
    }
}
