package cn.jalvilia.video.window.remote

/**
 * Class name: OnUIWindowSpeakerListListener
 * Function:
 * 列表数据源回调
 */
interface OnUIWindowSpeakerListListener {
    /**
     * Fired by resetList and notifySpeakerWindowDataSetChanged only.
     */
    fun onSpeakerListDataChanged()
}
