/*
 * Resizes a plain view by picking the tablet or phone sizes and passing them to
 * mViewSizeAdaptive.resizeView, with callbacks that only log each final width and height. Portrait
 * and landscape calls run the same code, and orientation is checked inside resizeView when the
 * sizes are computed.
 */
package cn.jalvilia.ui.foundation.resize

import android.util.Log
import android.view.View
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

class FcrViewResizeDefaultImpl : AbstractFcrViewResize() {

    companion object {
        private const val TAG = "FcrViewResizeFragmentImpl"
    }

    override fun resizeViewPortrait(
        view: View,
        viewExpectedWidthPhone: Int,
        viewExpectedHeightPhone: Int,
        viewExpectedWidthTablet: Int,
        viewExpectedHeightTablet: Int
    ) {
        innerResizeView(
            view,
            viewExpectedWidthPhone,
            viewExpectedHeightPhone,
            viewExpectedWidthTablet,
            viewExpectedHeightTablet
        )
    }

    override fun resizeViewLandscape(
        view: View,
        viewExpectedWidthPhone: Int,
        viewExpectedHeightPhone: Int,
        viewExpectedWidthTablet: Int,
        viewExpectedHeightTablet: Int
    ) {
        innerResizeView(
            view,
            viewExpectedWidthPhone,
            viewExpectedHeightPhone,
            viewExpectedWidthTablet,
            viewExpectedHeightTablet
        )
    }

    private fun innerResizeView(
        view: View,
        viewExpectedWidthPhone: Int,
        viewExpectedHeightPhone: Int,
        viewExpectedWidthTablet: Int,
        viewExpectedHeightTablet: Int
    ) {
        // Logging is these callbacks' only effect, since resizeView has already written the size
        // into layoutParams before calling them. For WRAP_CONTENT they fire after the next layout.
        val onWidthSet: (Int) -> Unit = { width: Int ->
            Log.i(TAG, "重设宽度为：$width")
        }
        val onHeightSet: (Int) -> Unit = { height: Int ->
            Log.i(TAG, "重设高度为：$height")
        }

        val context = view.context
        // isTablet is read on each call, so the chosen pair follows the current device check and
        // the other pair is ignored.
        if (FcrDeviceUtils.isTablet(context)) {
            mViewSizeAdaptive.resizeView(
                view,
                viewExpectedWidthTablet,
                viewExpectedHeightTablet,
                onWidthSet,
                onHeightSet
            )
        } else {
            mViewSizeAdaptive.resizeView(
                view,
                viewExpectedWidthPhone,
                viewExpectedHeightPhone,
                onWidthSet,
                onHeightSet
            )
        }
    }
}
