/*
 * Declares the resize contract: nullable overrides for eight size factors, an optional bottom
 * sheet behavior hook, and portrait and landscape entry points that take separate phone and tablet
 * sizes.
 */
package cn.jalvilia.ui.foundation.resize

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

interface IFcrViewResize {

    fun setFactor(
        tabletPortraitWidthFactor: Double?,
        tabletPortraitHeightFactor: Double?,
        tabletLandscapeWidthFactor: Double?,
        tabletLandscapeHeightFactor: Double?,
        phonePortraitWidthFactor: Double?,
        phonePortraitHeightFactor: Double?,
        phoneLandscapeWidthFactor: Double?,
        phoneLandscapeHeightFactor: Double?
    )

    /**
     * Empty by default, so only implementations that keep a behavior need to override it.
     */
    fun setBehavior(behavior: BottomSheetBehavior<View>?) {}

    /**
     * The default -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so an omitted size asks for the
     * full screen before any factor caps it.
     */
    fun resizeViewPortrait(
        view: View,
        viewExpectedWidthPhone: Int = -1,
        viewExpectedHeightPhone: Int = -1,
        viewExpectedWidthTablet: Int = -1,
        viewExpectedHeightTablet: Int = -1
    )

    fun resizeViewLandscape(
        view: View,
        viewExpectedWidthPhone: Int = -1,
        viewExpectedHeightPhone: Int = -1,
        viewExpectedWidthTablet: Int = -1,
        viewExpectedHeightTablet: Int = -1
    )
}
