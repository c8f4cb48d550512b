package cn.priridex.bvnext.common

import android.os.Looper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImTextMessageTest {

    @Test
    fun textReachesTheObserversOfItsAccountOnly() {
        val auth = NIMClient.getService(AuthService::class.java)
        val observe = NIMClient.getService(MsgServiceObserve::class.java)
        val toBob = mutableListOf<IMMessage>()
        val toCarol = mutableListOf<IMMessage>()

        auth.login(LoginInfo("im-bob", "token-b"))
        observe.observeReceiveMessage(Observer { toBob.addAll(it) }, true)
        auth.login(LoginInfo("im-carol", "token-c"))
        observe.observeReceiveMessage(Observer { toCarol.addAll(it) }, true)
        auth.login(LoginInfo("im-alice", "token-a"))

        var sent = false
        val call = MessageBuilder.createTextMessage("im-bob", SessionTypeEnum.P2P, "sid-1~CS~123456789")
        NIMClient.getService(MsgService::class.java).sendMessage(call, false).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) { sent = true }
            override fun onFailed(code: Int) {}
            override fun onException(exception: Throwable) {}
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(sent)
        assertEquals(1, toBob.size)
        assertEquals("im-alice", toBob[0].fromAccount)
        assertEquals("sid-1~CS~123456789", toBob[0].content)
        assertTrue(toCarol.isEmpty())
    }
}
