/*
 * Holds the selection state of the beauty and background screens, meaning the chosen background
 * index, the current filter type and whether filters are on, together with the fixed list of
 * filters offered. The constructor receives coreEngine but does not store it.
 */
package cn.jalvilia.component.beauty.viewmodel

import androidx.lifecycle.ViewModel

import cn.jalvilia.component.beauty.fragment.FcrUIBeautyFilterSelectorFragment

import io.agora.agoracore.core2.FcrCoreEngine

class FcrBeautyBackgroundViewModel(coreEngine: FcrCoreEngine) : ViewModel() {
    companion object {
        private const val TAG = "BeautyBackgroundViewModel"
    }

    /**
     * Index 0 counts as no virtual background, so any other index turns the background on.
     */
    var virtualBackgroundSelectorIndex: Int = 0
    /**
     * Null until a filter type is assigned.
     */
    var currentBeautyFilterType : FcrUIBeautyFilterSelectorFragment.BeautyFilterType? = null
    var isEnabledBeautyFilter = false
    /**
     * The three filters in display order: light, smoothness, redness.
     */
    val dataList = listOf(
        FcrUIBeautyFilterSelectorFragment.BeautyFilterData(
            FcrUIBeautyFilterSelectorFragment.BeautyFilterType.BEAUTY_FILTER_LIGHT),
        FcrUIBeautyFilterSelectorFragment.BeautyFilterData(
            FcrUIBeautyFilterSelectorFragment.BeautyFilterType.BEAUTY_FILTER_SMOOTHNESS),
        FcrUIBeautyFilterSelectorFragment.BeautyFilterData(
            FcrUIBeautyFilterSelectorFragment.BeautyFilterType.BEAUTY_FILTER_REDNESS))


    fun isEnableVirtualBackground(): Boolean = virtualBackgroundSelectorIndex != 0
}
