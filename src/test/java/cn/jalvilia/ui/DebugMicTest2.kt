package cn.jalvilia.ui

import cn.jalvilia.component.bars.actionbar.FcrActionBarPhoneComponent
import cn.jalvilia.scene.provider.FcrUIDevicePrivilegeProvider
import cn.jalvilia.ui.RoomUiTestSupport.launch
import cn.jalvilia.ui.RoomUiTestSupport.tap
import cn.jalvilia.ui.RoomUiTestSupport.viewsOf
import cn.jalvilia.ui.RoomUiTestSupport.waitFor
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.bean.FcrDeviceType
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.core.common.obs.FcrCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import replacement.room.RoomServer

@RunWith(RobolectricTestRunner::class)
class DebugMicTest2 {
    @Test
    fun debug() {
        val server = RoomServer().start()
        val scene = launch(server, "room-media", "u-ann", "Ann")
        waitFor("main room shown") { scene.roomFragment()?.view != null }
        val media = scene.activity.engine.getMobileMediaControl()
        println("DBG mic before=${media.getDeviceState(FcrDeviceType.MICROPHONE)}")
        val rc = FcrRoomControlManager.getRoomControl("room-media")!!
        println("DBG perm mic=${rc.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.STREAM_START_AUDIO)} role=${rc.getUserControl()?.getLocalUser()?.role}")
        println("DBG props=${rc.getUserControl()?.getUserProperties()} local=${rc.getUserControl()?.getLocalUser()}")
        println("DBG all perms=${rc.getPrivilegeControl()?.getAllLocalUserPermissionInfo()}")
        FcrUIDevicePrivilegeProvider.scope("room-media") {
            hasOpenMicrophonePrivilege(object : FcrCallback<Boolean> { override fun onSuccess(res: Boolean?) { println("DBG hasOpenMic=$res") } })
        } ?: println("DBG no privilege provider")
        repeat(20) { RoomUiTestSupport.idle(); Thread.sleep(20) }
        val bar = viewsOf(scene.roomFragment()!!.requireView(), FcrActionBarPhoneComponent::class.java).single()
        tap(bar.binding.llUnmute)
        repeat(50) { RoomUiTestSupport.idle(); Thread.sleep(20) }
        println("DBG mic after=${media.getDeviceState(FcrDeviceType.MICROPHONE)} toast=${ShadowToast.getTextOfLatestToast()}")
        println("DBG streams=${rc.getStreamControl()?.getStreamList()}")
    }
}
