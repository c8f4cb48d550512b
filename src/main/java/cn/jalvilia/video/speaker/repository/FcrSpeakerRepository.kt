/*
 * Keeps two views of the room's windows: a gallery, delegated to FcrUIGalleryDataSource with a
 * fixed page size of six, and a speaker list of at most two entries. Add, update and delete pass
 * only FcrUIVideoWindowData instances on to the gallery, and other window types are dropped
 * without effect. The speaker list is rebuilt as a whole by fillSpeakerList from the shared hide
 * settings, and toggleSpeakerList can swap its two entries.
 */
package cn.jalvilia.video.speaker.repository

import cn.jalvilia.ui.share.FcrUISharedSettingDataSource
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIWindowData

/**
 * 视窗数据管理类
 * 用于管理画廊视窗以及speaker视窗的list
 */
class FcrSpeakerRepository {

    companion object {
        const val TAG = "VideoWindowRepository"
        /**
         * Number of gallery windows per page, passed to every paging call on the gallery data
         * source.
         */
        const val PAGE_SIZE = 6
    }

    /**
     * Upper bound on speaker entries: fillSpeakerList stops at this count, and toggleSpeakerList
     * needs at least this many to swap.
     */
    private val speakerListLimitedCount = 2

    /**
     * 画廊 视窗集合
     */
    private val galleryDataSource = FcrUIGalleryDataSource()

    /**
     * Speaker list 视窗集合
     */
    private val speakerList = arrayListOf<FcrUIWindowData>()

    fun resetList(windows: List<FcrUIWindowData>) {
        galleryDataSource.resetList(windows)
    }

    fun add(window: FcrUIWindowData) {
        if (window is FcrUIVideoWindowData) {
            galleryDataSource.add(window)
        }
    }

    fun update(window: FcrUIWindowData) {
        if (window is FcrUIVideoWindowData) {
            galleryDataSource.update(window)
        }
    }

    fun delete(window: FcrUIWindowData) {
        if (window is FcrUIVideoWindowData) {
            galleryDataSource.delete(window)
        }
    }

    /**
     * 切换Speaker列表的视窗数据
     */
    fun toggleSpeakerList(): Boolean {
        // With zero or one speaker there is nothing to swap, so false tells the caller the list is
        // unchanged.
        if (speakerList.size < speakerListLimitedCount) {
            return false
        }
        // Swaps the first two entries through a temporary; fillSpeakerList never stores more than
        // two, so the whole list is reversed.
        val element = speakerList[0]
        speakerList[0] = speakerList[1]
        speakerList[1] = element
        return true
    }

    fun getGalleriesByPageIndex(index: Int): List<FcrUIWindowData> {
        return galleryDataSource.getVideoWindowsByPageIndex(index, PAGE_SIZE)
    }

    fun getGalleryPageSize(): Int {
        return galleryDataSource.getGalleryPageTotal(PAGE_SIZE)
    }

    /**
     * Drops the local window when hideMyVideo is set and windows that cannot render video when
     * hideNoVideoMember is set; window types other than FcrUIVideoWindowData always pass the
     * filter.
     */
    fun fillSpeakerList(speakers: List<FcrUIWindowData>) {
        var speakList = speakers
        val setting = FcrUISharedSettingDataSource.shared()
        val hideMyVideo = setting.hideMyVideo
        val hideNoVideoMember = setting.hideNoVideoMember
        if (hideMyVideo || hideNoVideoMember) {
            speakList = speakList.filterNot {
                if (it is FcrUIVideoWindowData) {
                    (hideMyVideo && it.isLocalWindow) ||
                            (hideNoVideoMember && !it.enableRenderVideo())
                } else {
                    false
                }
            }
        }
        // Keeps only the first two survivors in input order; for example, five speakers with none
        // hidden yield the first two.
        val temp = arrayListOf<FcrUIWindowData>()
        for (speaker in speakList) {
            temp.add(speaker)
            if (temp.size == speakerListLimitedCount) {
                break
            }
        }
        // If filtering removed everyone, falls back to the first local window from the unfiltered
        // input, so the local user still appears even with hideMyVideo on; with no local window
        // the list ends up empty.
        if (temp.isEmpty()) {
            speakers.firstOrNull { it.isLocalWindow }?.let {
                temp.add(it)
            }
        }
        // The list is cleared and refilled in place, so a list already returned by getSpeakerList
        // shows the new contents.
        speakerList.clear()
        speakerList.addAll(temp)
    }

    /**
     * Finds the first entry that is sharing, pinned or spotlighted, and swaps the two speaker
     * slots only when that entry is the local window.
     */
    private fun trySortSpeakerList(speakerList: ArrayList<FcrUIWindowData>) {
        speakerList.firstOrNull { it.isSharing || it.isPin || (it is FcrUIVideoWindowData && it.isSpeakerSpotlight) }
            ?.takeIf { it.isLocalWindow }
            ?.let { toggleSpeakerList() }
    }

    /**
     * Returns the backing list itself, not a copy, so callers see later changes.
     */
    fun getSpeakerList(): List<FcrUIWindowData> {
        return speakerList
    }
}
