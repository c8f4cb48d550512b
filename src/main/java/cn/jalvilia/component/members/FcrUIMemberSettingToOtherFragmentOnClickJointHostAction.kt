/*
 * Click action that asks FcrUserControl to set the fragment's selected user to COHOST; on success
 * the update callback clears the fragment's makeHostDialog.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.core2.control.api.FcrUserControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

internal class FcrUIMemberSettingToOtherFragmentOnClickJointHostAction(private val userCtrl: FcrUserControl, private val fragment: FcrUIMemberSettingToOtherFragment) : () -> Unit {
    override fun invoke() {
        userCtrl.updateRemoteUserRole(fragment.userInfo.userId, AgoraRteRole.COHOST, FcrUIMemberSettingToOtherFragmentOnClickJointHostUpdateCallback(fragment))
    }
}
