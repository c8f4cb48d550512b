/*
 * Connects the settings dialog to the member list fragment: only revoke-host is forwarded, and the
 * apply-all-unmute hook is empty.
 */
package cn.jalvilia.component.members

internal class SettingDialogCallback(private val fragment: FcrUIMemberListFragment) :
    FcrMembersSettingDialogCallBack {

    override fun onApplyAllUnMute() {
    }

    override fun onRevokeHostPermission() {
        fragment.onClickRevokeHostPermission()
    }
}
