/*
 * Fits a bottom sheet's content view to the screen and copies each final size onto the stored
 * BottomSheetBehavior as maxWidth and maxHeight. Portrait and landscape calls share one path that
 * picks the tablet or phone sizes and hands them to mViewSizeAdaptive.resizeView, where
 * orientation is checked.
 */
package cn.jalvilia.ui.foundation.resize

import android.view.View
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FcrViewResizeBottomSheetDialogImpl: AbstractFcrViewResize() {

    /**
     * Null until setBehavior is called; while null the sizes still reach the view, but no sheet
     * limits are set.
     */
    private var behavior: BottomSheetBehavior<View>? = null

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

    override fun setBehavior(behavior: BottomSheetBehavior<View>?) {
        this.behavior = behavior
    }

    private fun innerResizeView(
        view: View,
        viewExpectedWidthPhone: Int,
        viewExpectedHeightPhone: Int,
        viewExpectedWidthTablet: Int,
        viewExpectedHeightTablet: Int
    ) {
        // The lambdas read behavior when they run, not when they are created. So for WRAP_CONTENT
        // sizes, a behavior set after resizeView but before the next layout still receives the
        // limits.
        val onWidthSet: (Int) -> Unit = { width: Int ->
            behavior?.maxWidth = width
        }
        val onHeightSet: (Int) -> Unit = { height: Int ->
            behavior?.maxHeight = height
        }

        val context = view.context
        // Only one size pair is used per call, chosen by isTablet at that moment.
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
