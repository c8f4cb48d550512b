/*
 * Robolectric tests of how the room ranks its video windows and pages its gallery. A helper builds
 * window data for a user with a chosen role and camera and microphone state. The tests read each
 * window's sorting priority, feed windows to the speaker list and the gallery source, and compare
 * the priorities or user ids that come back. The gallery reads a preference, so the preference
 * manager is set up before each test.
 */
package cn.jalvilia.video

import cn.jalvilia.video.speaker.repository.FcrUIGalleryDataSource
import cn.jalvilia.video.window.model.AudioSourceType
import cn.jalvilia.video.window.model.FcrUIVideoWindowData
import cn.jalvilia.video.window.model.FcrUIVideoWindowMainSortingPriority
import cn.jalvilia.video.window.remote.FcrUIWindowSpeakerDataSource
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import io.agora.core.common.helper.SPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The order of the room's video windows and the paging of the gallery. */
@RunWith(RobolectricTestRunner::class)
class FcrWindowOrderTest {

    @Before
    fun preferences() {
        // The gallery reads the hide-no-video setting from the preferences.
        SPreferenceManager.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Stream and audio ids are built from the user name, so window("u3") gets "s-u3" and "a-u3".
     * Camera and microphone default to closed, and the role defaults to participant.
     */
    private fun window(user: String, role: AgoraRteRole = AgoraRteRole.PARTICIPANT, video: Boolean = false,
                       mic: Boolean = false) =
        FcrUIVideoWindowData("s-$user", "a-$user", false, mic, video, AgoraRteVideoSourceType.CAMERA,
            AudioSourceType.MICROPHONE, AgoraRteRoomConnectorType.NONE).apply {
            userId = user
            userName = user
            ownerRoleType = role
        }

    @Test
    fun pinAndSpotlightOutrankTheHostWhoOutranksOpenMedia() {
        val host = window("host", AgoraRteRole.HOST)
        val both = window("both", video = true, mic = true)
        val camera = window("camera", video = true)
        val silent = window("silent")
        assertEquals(FcrUIVideoWindowMainSortingPriority.HOST, host.sortingPriority(true))
        assertEquals(FcrUIVideoWindowMainSortingPriority.BOTH_OPEN, both.sortingPriority(true))
        assertEquals(FcrUIVideoWindowMainSortingPriority.CAMERA_OPEN, camera.sortingPriority(true))
        assertEquals(FcrUIVideoWindowMainSortingPriority.NONE, silent.sortingPriority(true))

        silent.isSpeakerSpotlight = true
        // The spotlight counts only where the pool is not ignored (the speaker list).
        assertEquals(FcrUIVideoWindowMainSortingPriority.NONE, silent.sortingPriority(true))
        assertEquals(FcrUIVideoWindowMainSortingPriority.SPEAKER_SPOTLIGHT, silent.sortingPriority(false))
        // A pin on top of the spotlight wins: the same window moves up to FOCUS.
        silent.isPin = true
        assertEquals(FcrUIVideoWindowMainSortingPriority.FOCUS, silent.sortingPriority(false))
    }

    @Test
    fun speakerListIgnoresAnUpdateOfAWindowTheLastResetLeftOut() {
        val speakers = FcrUIWindowSpeakerDataSource()
        val gone = window("gone")
        speakers.add(gone)
        // The reset keeps only "stay", so the later update of the window it dropped must not bring
        // that window back.
        speakers.resetList(listOf(window("stay")), null)
        gone.hasVideoStream = true
        speakers.update(gone)
        assertEquals(listOf("stay"), speakers.speakers.map { it.userId })
    }

    @Test
    fun galleryKeepsLocalAndSharingWindowsOutAndFillsTheLastPageBackward() {
        val gallery = FcrUIGalleryDataSource()
        val others = (1..8).map { window("u$it") }
        val local = window("me").apply { isLocalWindow = true }
        val sharing = window("screen").apply { isSharing = true }
        // Ten windows go in, but the local window and the screen share are kept out of the pages,
        // which leaves u1 to u8.
        gallery.resetList(others + local + sharing)

        // Eight windows at six a page make two pages.
        assertEquals(2, gallery.getGalleryPageTotal(6))
        assertEquals((1..6).map { "u$it" }, gallery.getVideoWindowsByPageIndex(0, 6).map { it.userId })
        // The last page still holds six windows: it overlaps the page before.
        assertEquals((3..8).map { "u$it" }, gallery.getVideoWindowsByPageIndex(1, 6).map { it.userId })
        // An index past the last page yields an empty list rather than an error.
        assertEquals(emptyList<String>(), gallery.getVideoWindowsByPageIndex(2, 6).map { it.userId })
    }
}
