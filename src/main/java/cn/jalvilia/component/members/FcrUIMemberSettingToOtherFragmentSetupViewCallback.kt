/*
 * On success it hides the loading indicator and, while the fragment is added, toasts a message
 * with the user's name and closes the page; on failure it shows an error toast and hides loading.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R as FcrUiR
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

class FcrUIMemberSettingToOtherFragmentSetupViewCallback(private val fragment: FcrUIMemberSettingToOtherFragment) : FcrCallback<Any> {

    override fun onSuccess(res: Any?) {
        fragment.hideLoading()
        if (fragment.isAdded) {
            // String.format fills the resource's placeholder with the user's name.
            val message = String.format(fragment.requireActivity().getString(FcrUiR.string.fmt_waitingroom_put_in_success), fragment.userInfo.userName)
            FcrToast.normal(message)
            FcrFragmentHelper.dismiss(fragment.requireActivity())
        }
    }

    override fun onFailure(error: AgoraRteError) {
        super.onFailure(error)
        if (fragment.isAdded) {
            // This one code gets a fixed resource message and returns early; any other error shows
            // its message, if present, as an alarm toast.
            if (error.code == 732403470) {
                FcrToast.normal(FcrUiR.string.fmt_waitingroom_mobile_notice_popup_label_unable_move_creator)
                fragment.hideLoading()
                return
            }
            error.message?.let { FcrToast.alarm(it) }
            fragment.hideLoading()
        }
    }
}
