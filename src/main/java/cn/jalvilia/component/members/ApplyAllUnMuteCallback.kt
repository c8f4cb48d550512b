/*
 * Shows the mute-all-off toast when the request succeeds; the response body itself is not read.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

class ApplyAllUnMuteCallback : FcrCallback<HttpBaseRes<Any>> {
    override fun onSuccess(res: HttpBaseRes<Any>?) {
        FcrToast.normal(R.string.fmt_attendies_tips_mute_all_off)
    }
}
