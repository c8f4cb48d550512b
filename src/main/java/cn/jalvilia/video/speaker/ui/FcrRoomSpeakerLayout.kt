/*
 * Computes per-edge spacing for a speaker view as RectF values, where left, top, right and bottom
 * each hold a pixel distance rather than a corner position. The two companion builders pick one
 * ILayout implementation from orientation and, in landscape only, from FcrDeviceUtils.isTablet;
 * callers then call layout with the full-screen and video flags. Window layouts return one shared
 * zero rect for video, while float layouts ignore isVideo and build a new rect on each call.
 * Dimension resources are read when a layout is constructed, so a layout built before a
 * configuration change keeps the old values.
 */
package cn.jalvilia.video.speaker.ui

import android.content.Context
import android.graphics.RectF

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.utils.getDp

class FcrRoomSpeakerLayout {

    /**
     * isFull drops the fcr bar heights from top and bottom, leaving only small dp gaps or the
     * system status bar.
     */
    interface ILayout {

        fun layout(isFull: Boolean, isVideo: Boolean): RectF
    }

    class PortraitWindowLayout(
        val context: Context,
    ) : ILayout {

        /**
         * Captured once at construction, unlike PortraitFloatLayout, which queries it on every
         * layout call.
         */
        private val statusBarHeight: Int = FcrDeviceUtils.getStatusBarHeight(context)
        private val fcrStatusBarHeight: Float = context.resources.getDimension(R.dimen.fcr_status_bar_height)
        private val fcrSceneBottomBarHeight: Float = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return when {
                isVideo -> windowVideoRectF
                // Full mode keeps the system status bar as the top offset but drops the fcr bar;
                // with a 24px status bar and a 44px fcr bar, top is 68 when not full and 24 when
                // full.
                isFull -> RectF(getDp(10), statusBarHeight.toFloat(), getDp(10), getDp(12))
                else -> RectF(getDp(10), statusBarHeight + fcrStatusBarHeight, getDp(10), fcrSceneBottomBarHeight)
            }
        }
    }

    class PortraitFloatLayout(
        val context: Context,
    ) : ILayout {

        private val fcrStatusBarHeight: Float = context.resources.getDimension(R.dimen.fcr_status_bar_height)
        private val fcrSceneBottomBarHeight: Float = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            val statusBarHeight = FcrDeviceUtils.getStatusBarHeight(context)
            return if (isFull) {
                // Float rects have zero side offsets, unlike the 10dp sides of the window layouts.
                RectF(0f, statusBarHeight + getDp(10), 0f, getDp(24))
            } else {
                RectF(0f, statusBarHeight + fcrStatusBarHeight + getDp(12), 0f, fcrSceneBottomBarHeight + getDp(12))
            }
        }
    }


    class LandscapeWindowLayout(
        val context: Context,
    ) : ILayout {

        private val fcrStatusBarHeight: Float = context.resources.getDimension(R.dimen.fcr_status_bar_land_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return when {
                isVideo -> windowVideoRectF
                // Landscape phone layouts never add the system status bar; only the landscape fcr
                // bar height is added when not full.
                isFull -> RectF(getDp(10), getDp(12), getDp(10), getDp(12))
                else -> RectF(getDp(10), fcrStatusBarHeight, getDp(10), getDp(12))
            }
        }
    }

    class LandscapeFloatLayout(
        val context: Context,
    ) : ILayout {

        private val fcrStatusBarHeight: Float = context.resources.getDimension(R.dimen.fcr_status_bar_land_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return if (isFull) {
                RectF(0f, getDp(24), 0f, getDp(24))
            } else {
                RectF(0f, fcrStatusBarHeight + getDp(12), 0f, getDp(12))
            }
        }
    }

    class PadLandscapeWindowLayout(
        val context: Context,
    ) : ILayout {

        companion object {
            /**
             * Used for both horizontal edges, wider than the 10dp sides of the phone window
             * layouts.
             */
            private val AUDIO_HORIZONTAL_SPACE = getDp(15f)
        }

        private val bottom: Float = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        /**
         * Reads the same non-land bar dimensions as the portrait layouts, not
         * fcr_status_bar_land_height.
         */
        private val top: Float = context.resources.getDimension(R.dimen.fcr_status_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return when {
                isVideo -> windowVideoRectF
                isFull -> RectF(AUDIO_HORIZONTAL_SPACE, getDp(12),
                    AUDIO_HORIZONTAL_SPACE, getDp(12))
                else -> RectF(AUDIO_HORIZONTAL_SPACE, top,
                    AUDIO_HORIZONTAL_SPACE, bottom)
            }
        }
    }

    class PadLandscapeFloatLayout(
        val context: Context,
    ) : ILayout {

        private val bottom: Float = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        private val top: Float = context.resources.getDimension(R.dimen.fcr_status_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return if (isFull) {
                RectF(0f, getDp(24), 0f, getDp(24))
            } else {
                // Unlike LandscapeFloatLayout, the bottom offset includes the bar height plus a
                // 12dp gap.
                RectF(0f, top + getDp(12), 0f, bottom + getDp(12))
            }
        }
    }

    companion object {

        /**
         * The portrait branch never checks isTablet, so tablets in portrait get the phone portrait
         * layout; the same holds in buildWindowLayout.
         */
        fun buildFloatLayout(context: Context, isPortrait: Boolean): ILayout {
            return if (isPortrait) {
                PortraitFloatLayout(context)
            } else {
                if (FcrDeviceUtils.isTablet(context)) {
                    PadLandscapeFloatLayout(context)
                } else {
                    LandscapeFloatLayout(context)
                }
            }
        }

        fun buildWindowLayout(context: Context, isPortrait: Boolean): ILayout {
            return if (isPortrait) {
                PortraitWindowLayout(context)
            } else {
                if (FcrDeviceUtils.isTablet(context)) {
                    PadLandscapeWindowLayout(context)
                } else {
                    LandscapeWindowLayout(context)
                }
            }
        }

        /**
         * A single instance is returned by all three window layouts for video, so a caller that
         * mutates it changes the result every later caller sees.
         */
        private val windowVideoRectF = RectF(0f, 0f, 0f, 0f)
    }
}
