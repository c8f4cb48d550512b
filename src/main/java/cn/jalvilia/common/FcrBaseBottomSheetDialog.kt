/*
 * Bottom sheet base that gets the activity-scoped FcrUISceneViewModel at construction, so all such
 * dialogs on one activity share it. coreEngine is read from it on each access.
 */
package cn.jalvilia.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.ui.FcrUISceneViewModel
import cn.jalvilia.ui.foundation.common.FcrCommonBottomSheetDialog

import io.agora.agoracore.core2.FcrCoreEngine

abstract class FcrBaseBottomSheetDialog(val activity: FragmentActivity) :
    FcrCommonBottomSheetDialog(activity) {
    val mFcrUISceneViewModel: FcrUISceneViewModel =
        ViewModelProvider(activity).get(FcrUISceneViewModel::class.java)

    val coreEngine: FcrCoreEngine get() = mFcrUISceneViewModel.coreEngine
}
