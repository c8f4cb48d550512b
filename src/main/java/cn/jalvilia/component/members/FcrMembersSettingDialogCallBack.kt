/*
 * Callback interface whose two methods default to doing nothing, so implementers override only the
 * ones they need.
 */
package cn.jalvilia.component.members

interface FcrMembersSettingDialogCallBack {
    fun onApplyAllUnMute() {}
    fun onRevokeHostPermission() {}
}
