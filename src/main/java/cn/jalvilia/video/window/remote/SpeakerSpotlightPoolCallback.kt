package cn.jalvilia.video.window.remote

import cn.jalvilia.video.window.model.FcrUIVideoWindowSpeakerSpotlightItem

/**
 * Class name: SpeakerSpotlightPoolCallback
 * Function:
 *  聚光灯池回调
 */
interface SpeakerSpotlightPoolCallback {
    /**
     * 聚光灯移除
     */
    fun onSpeakerSpotlightRemoved(spotlightItem:FcrUIVideoWindowSpeakerSpotlightItem)
    /**
     * 聚光灯添加
     */
    fun onSpeakerSpotlightAdded(spotlightItem: FcrUIVideoWindowSpeakerSpotlightItem)
}
