/*
 * Gives IFcrViewResize implementers a shared setFactor that stores width and height factors for
 * each tablet or phone, portrait or landscape combination in one owned FcrViewResizeAdaptive.
 */
package cn.jalvilia.ui.foundation.resize

abstract class AbstractFcrViewResize : IFcrViewResize {

    /**
     * Subclasses read factors from this single instance, which setFactor mutates in place.
     */
    protected val mViewSizeAdaptive = FcrViewResizeAdaptive()

    override fun setFactor(
        tabletPortraitWidthFactor: Double?,
        tabletPortraitHeightFactor: Double?,
        tabletLandscapeWidthFactor: Double?,
        tabletLandscapeHeightFactor: Double?,
        phonePortraitWidthFactor: Double?,
        phonePortraitHeightFactor: Double?,
        phoneLandscapeWidthFactor: Double?,
        phoneLandscapeHeightFactor: Double?
    ) {
        // A null argument keeps that factor's current value, so setFactor(0.5, null, null, null,
        // null, null, null, null) changes only the tablet portrait width.
        tabletPortraitWidthFactor?.also { mViewSizeAdaptive.tabletPortraitWidthFactor = it }
        tabletPortraitHeightFactor?.also { mViewSizeAdaptive.tabletPortraitHeightFactor = it }
        tabletLandscapeWidthFactor?.also { mViewSizeAdaptive.tabletLandscapeWidthFactor = it }
        tabletLandscapeHeightFactor?.also { mViewSizeAdaptive.tabletLandscapeHeightFactor = it }
        phonePortraitWidthFactor?.also { mViewSizeAdaptive.phonePortraitWidthFactor = it }
        phonePortraitHeightFactor?.also { mViewSizeAdaptive.phonePortraitHeightFactor = it }
        phoneLandscapeWidthFactor?.also { mViewSizeAdaptive.phoneLandscapeWidthFactor =it }
        phoneLandscapeHeightFactor?.also { mViewSizeAdaptive.phoneLandscapeHeightFactor =it }
    }
}
