/*
 * Builds a sound package in memory, a zip holding one 64-byte remote_user_joined.mp3, and serves
 * it from a throwaway HTTP server on a system-chosen loopback port. The first test launches the
 * scene by hand so its config can carry that URL as a resource. It waits for the file to be
 * unpacked, registers it with ShadowMediaPlayer, and then watches the people count and every
 * created player while a guest joins and leaves. The second test writes an unreadable file where
 * the package would unpack and calls the view model directly.
 */
package cn.jalvilia.component.sound

import android.media.MediaPlayer
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.jalvilia.chat.RemoteMember
import cn.jalvilia.component.sound.download.FcrSoundEffectAudioDownloadUtils
import cn.jalvilia.component.sound.vm.FcrPromptSoundViewModel
import cn.jalvilia.scene.FcrUIResource
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.FcrUISceneCreator
import cn.jalvilia.scene.FcrUISceneCreatorConfig
import cn.jalvilia.ui.FcrUISceneActivity
import cn.jalvilia.ui.R
import cn.jalvilia.ui.RoomUiTestSupport
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import com.sun.net.httpserver.HttpServer
import io.agora.agoracore.core2.utils.FcrSDKInitUtils
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import replacement.room.RoomServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Others joining and leaving a joined room: the people count follows them and the join prompt sound
 * (from the room's sound package, downloaded and unpacked) plays.
 */
@RunWith(RobolectricTestRunner::class)
class FcrPromptSoundJobTest {

    private lateinit var server: RoomServer
    private lateinit var files: HttpServer
    /**
     * Nullable because only the first test creates a guest; teardown closes it only when present.
     */
    private var guest: RemoteMember? = null

    @Before
    fun startServers() {
        server = RoomServer().start()
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { z ->
                z.putNextEntry(ZipEntry("remote_user_joined.mp3"))
                z.write(ByteArray(64) { it.toByte() })
                z.closeEntry()
            }
        }.toByteArray()
        // Port 0 lets the system pick a free port, read back later from files.address.port. A
        // backlog of 0 selects the system default.
        files = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            createContext("/sounds.zip") { exchange ->
                exchange.sendResponseHeaders(200, zip.size.toLong())
                exchange.responseBody.use { it.write(zip) }
            }
            start()
        }
    }

    @After
    fun stopServers() {
        guest?.close()
        files.stop(0)
        server.stop()
    }

    @Test
    fun countFollowsOthersAndTheJoinSoundPlays() {
        val soundUrl = "http://127.0.0.1:${files.address.port}/sounds.zip"
        // The grant makes Hana host of "room-sound"; the token is passed into the scene config
        // below.
        val token = server.grant(RoomUiTestSupport.APP_ID, "room-sound", "Weekly sync", null, "u-host", "Hana", "host")
        // The plain FragmentActivity only serves to start the scene. Its shadow's next started
        // intent is then used to build FcrUISceneActivity.
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FcrSDKInitUtils.initSDK2(app.application)
        FcrUISceneCreator.init(FcrUISceneCreatorConfig(RoomUiTestSupport.APP_ID, "u-host", server.engineParameters()))
        FcrUISceneCreator.launch(app, FcrUISceneConfig("room-sound", null, token, "Hana", AgoraRteRole.HOST).apply {
            resource = FcrUIResource(null, null, arrayOf(soundUrl))
        })
        // The observer is added before the scene activity is created, so events from its start are
        // seen.
        val events = RoomUiTestSupport.Events().also { FcrUISceneCreator.addObserverOfUIScene(it) }
        val controller = Robolectric.buildActivity(FcrUISceneActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val scene = RoomUiTestSupport.Scene(controller, events)
        waitFor("main room shown") { scene.roomFragment()?.view != null }

        // The path is derived from the same URL the config carries, so it points where the app
        // unpacks the package.
        val sound = File(FcrSoundEffectAudioDownloadUtils.getUnzipFileDest(scene.activity, soundUrl), "remote_user_joined.mp3")
        waitFor("sound package unpacked") { sound.isFile }
        // This gives the shadow player a 600,000 ms duration and no preparation delay for this
        // file, so it can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.absolutePath), ShadowMediaPlayer.MediaInfo(600_000, 0))
        val players = ArrayList<ShadowMediaPlayer>()
        // The listener is installed before the guest enters, so the player made for the join sound
        // is captured.
        ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow: ShadowMediaPlayer -> players.add(shadow) }

        val count = scene.roomFragment()!!.binding.actionBar.requireViewById<TextView>(R.id.tv_people_count)
        // Before anyone else joins, the count shows the host alone.
        assertEquals("1", count.text.toString())
        guest = RemoteMember(server, RoomUiTestSupport.APP_ID, "room-sound", "u-pat", "Pat", "participant")
        assertEquals(0, guest!!.enter())
        waitFor("guest counted") { count.text.toString() == "2" }
        waitFor("join sound played") {
            // Both the STARTED state and the data source must match, so an unrelated player cannot
            // end the wait.
            players.any { it.state == ShadowMediaPlayer.State.STARTED && it.dataSource == DataSource.toDataSource(sound.absolutePath) }
        }

        guest!!.leave()
        waitFor("guest gone") { count.text.toString() == "1" }
        scene.close()
    }

    @Test
    fun aSoundFileThatCannotBeReadIsSkipped() {
        val app = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val soundUrl = "http://127.0.0.1:${files.address.port}/sounds.zip"
        val sound = File(FcrSoundEffectAudioDownloadUtils.getUnzipFileDest(app, soundUrl), "remote_user_joined.mp3")
        sound.parentFile!!.mkdirs()
        // The file exists, so the lookup succeeds, but addException makes setting it as a data
        // source throw IOException. The test passes if playSound returns without throwing.
        sound.writeBytes(ByteArray(64))
        ShadowMediaPlayer.addException(DataSource.toDataSource(sound.absolutePath), IOException("unsupported format"))
        // Plays nothing, and the caller goes on.
        FcrPromptSoundViewModel(soundUrl).playSound(app, FcrPromptSoundViewModel.JOINROOMSOUND)
    }
}
