/*
 * Click action that asks FcrUserControl to set the fragment's selected user to HOST; on success
 * its callback clears makeHostDialog and closes the page.
 */
package cn.jalvilia.component.members

import io.agora.agoracore.core2.control.api.FcrUserControl
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole

internal class FcrUIMemberSettingToOtherFragmentOnClickMakeHostAction(private val userCtrl: FcrUserControl, private val fragment: FcrUIMemberSettingToOtherFragment) : () -> Unit {

    override fun invoke() {
        userCtrl.updateRemoteUserRole(fragment.userInfo.userId, AgoraRteRole.HOST, FcrUIMemberSettingToOtherFragmentOnClickMakeHostUpdateCallback(fragment))
    }
}
