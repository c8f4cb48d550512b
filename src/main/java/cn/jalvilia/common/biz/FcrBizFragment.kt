/*
 * Base for fragments tied to one room. It reads the room id from its arguments and looks up that
 * room's IUIProvider in FcrRoomProviderManager, where a room fragment must have registered it
 * under the same id.
 */
package cn.jalvilia.common.biz

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cn.jalvilia.common.FcrBaseFragment
import cn.jalvilia.common.IBaseProvider
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.common.room.FcrRoomProviderManager

import io.agora.agoracore.core2.FcrCoreEngine

abstract class FcrBizFragment : FcrBaseFragment(), IBaseProvider {

    var roomId = ""
        protected set

    override fun onBeforeCreateView() {
        // requireArguments throws when there are no arguments, and a missing key becomes empty and
        // is rejected below.
        roomId = requireArguments().getString("roomId") ?: ""
        if (TextUtils.isEmpty(roomId)) {
            throw IllegalArgumentException("roomId is empty")
        }
    }

    override fun getActivityPage(): FragmentActivity {
        return requireActivity()
    }

    open fun getRoomProvider(): IUIProvider {
        // Throws NullPointerException when no provider is registered for roomId.
        return FcrRoomProviderManager.getRoomProvider(roomId)!!
    }

    override fun getEngine(): FcrCoreEngine {
        return coreEngine
    }
}
