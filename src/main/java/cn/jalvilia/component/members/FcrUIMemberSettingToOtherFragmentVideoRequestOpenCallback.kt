/*
 * Shows the request-sent toast when the request it is passed to succeeds; failures keep
 * FcrCallback's default handling.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R as FcrUiR
import cn.jalvilia.ui.foundation.component.FcrToast

import io.agora.core.common.obs.FcrCallback

class FcrUIMemberSettingToOtherFragmentVideoRequestOpenCallback : FcrCallback<Any> {

    override fun onSuccess(res: Any?) {
        FcrToast.normal(FcrUiR.string.fmt_attendies_tips_request_send)
    }
}
