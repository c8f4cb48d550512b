/*
 * Builds the main room fragment, choosing the tablet or phone subclass by device type and passing
 * the waiting room view model to either one. It sets the scene config and stores roomId in the
 * arguments bundle under "roomId". It also binds the room id through FcrFragmentHelper before
 * returning.
 */
package cn.jalvilia.ui.room

import android.content.Context
import android.os.Bundle

import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.pad.FcrPadRoomFragment
import cn.jalvilia.ui.room.phone.FcrPhoneRoomFragment

class FcrMainRoomFragment {
    companion object {
        fun newInstance(
            context: Context,
            roomId: String,
            waitingRoomViewModel: FcrWaitingRoomViewModel,
            sceneInfo: FcrUISceneConfig
        ): FcrBaseRoomFragment {
            val mainRoomFragment: FcrBaseRoomFragment = if (FcrDeviceUtils.isTablet(context)) {
                FcrPadRoomFragment(waitingRoomViewModel)
            } else {
                FcrPhoneRoomFragment(waitingRoomViewModel)
            }
            mainRoomFragment.sceneInfo = sceneInfo
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            mainRoomFragment.arguments = bundle
            FcrFragmentHelper.bindRoomId(mainRoomFragment, roomId)
            return mainRoomFragment
        }
    }
}
