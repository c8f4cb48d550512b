/*
 * Computes per-side placement values for the speaker window in the mix view. buildLayout picks one
 * ILayout from orientation and device class. Portrait devices, tablets included, get the portrait
 * layout. Landscape tablets get the pad layout, and other landscape devices get the phone
 * landscape layout. Each layout reads its dimension resources once in its constructor and then
 * answers layout(isFull, isVideo) from those values. The RectF fields are read in the order left,
 * top, right, bottom.
 */
package cn.jalvilia.video.mix

import android.content.Context
import android.graphics.RectF

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.utils.dp

class FcrMixSpeakerLayout {

    interface ILayout {
        /**
         * isFull and isVideo select one of four cases. In every implementation here the returned
         * left and right are equal.
         */
        fun layout(isFull: Boolean, isVideo: Boolean) : RectF
    }

    companion object {

        fun buildLayout(context: Context, isPortrait: Boolean) : ILayout {
            return if (isPortrait) {
                SpeakerPortraitWindowLayout(context)
            } else {
                // Only landscape checks the device class; portrait tablets share the phone
                // portrait layout.
                if (FcrDeviceUtils.isTablet(context)) {
                    PadLandscapeWindowLayout(context)
                } else {
                    LandscapeWindowLayout(context)
                }
            }
        }

        /**
         * One shared all-zero instance is handed out by both landscape layouts for video, so every
         * such call returns the same object.
         */
        private val windowVideoRectF = RectF(0f, 0f, 0f, 0f)
    }

    class SpeakerPortraitWindowLayout(val context: Context) : ILayout {
        /**
         * This is the system status bar height as an integer; it is added to the float resource
         * dimensions below.
         */
        private val statusBarHeight = FcrDeviceUtils.getStatusBarHeight(context)

        private val fcrStatusBarHeight =
            context.resources.getDimension(R.dimen.fcr_status_bar_height)

        private val fcrSceneBottomBarHeight =
            context.resources.getDimension(R.dimen.fcr_bottom_bar_height)


        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            // Status bar plus in-app bar, e.g. 24 + 44 = 68. Only the non-full non-video case
            // reads this, while the non-full video case adds the same two values inline.
            val topOffset = statusBarHeight + fcrStatusBarHeight
            return if (isVideo) {
                // Full screen drops only the in-app bar; the system status bar height stays as the
                // top offset.
                if (isFull) {
                    RectF(
                        0f,
                        statusBarHeight.toFloat(),
                        0f,
                        0f
                    )
                } else {
                    RectF(
                        0f,
                        fcrStatusBarHeight + statusBarHeight,
                        0f,
                        0f
                    )
                }
            } else {
                // Non-video content keeps 10dp side margins. Full screen uses a fixed 12dp bottom
                // instead of the bottom bar height.
                if (isFull) {
                    RectF(
                        10.dp,
                        statusBarHeight.toFloat(),
                        10.dp,
                        12.dp
                    )
                } else {
                    RectF(
                        10.dp,
                        topOffset,
                        10.dp,
                        fcrSceneBottomBarHeight
                    )
                }
            }
        }
    }

    class LandscapeWindowLayout(val context: Context) : ILayout {

        /**
         * This is the landscape variant of the in-app bar height; no system status bar height is
         * added in this layout.
         */
        private val fcrStatusBarHeight =
            context.resources.getDimension(R.dimen.fcr_status_bar_land_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return if (isVideo) {
                windowVideoRectF
            } else {
                if (isFull) {
                    // Full and non-full differ only in the top value: 12dp versus the landscape
                    // bar height.
                    RectF(10.dp, 12.dp, 10.dp, 12.dp)
                } else {
                    RectF(10.dp, fcrStatusBarHeight, 10.dp, 12.dp)
                }
            }
        }
    }

    class PadLandscapeWindowLayout(val context: Context) : ILayout {

        companion object {
            private val AUDIO_HORIZONTAL_SPACE = 15f.dp
        }

        /**
         * These read the same portrait-named bar dimensions as the portrait layout, not the
         * landscape one, and use them as top and bottom.
         */
        private val bottom = context.resources.getDimension(R.dimen.fcr_bottom_bar_height)
        private val top = context.resources.getDimension(R.dimen.fcr_status_bar_height)

        override fun layout(isFull: Boolean, isVideo: Boolean): RectF {
            return if (isVideo) {
                windowVideoRectF
            } else {
                if (isFull) {
                    RectF(AUDIO_HORIZONTAL_SPACE, 12.dp, AUDIO_HORIZONTAL_SPACE, 12.dp)
                } else {
                    RectF(AUDIO_HORIZONTAL_SPACE, top, AUDIO_HORIZONTAL_SPACE, bottom)
                }
            }
        }
    }
}
