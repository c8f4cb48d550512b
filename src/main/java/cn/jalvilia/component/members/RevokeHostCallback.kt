/*
 * Handles the result of a revoke-host request. Success is not acted on, while failure logs the
 * error under the member-list tag and shows an operation-failed info toast.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

class RevokeHostCallback : FcrCallback<Any> {
    override fun onSuccess(res: Any?) {
    }

    override fun onFailure(error: AgoraRteError) {
        LogX.i(TAG, "revokeHost error:$error")
        FcrToast.info(R.string.fmt_attendies_tips_operation_failed)
    }

    companion object {
        private const val TAG = "FcrUIMemberListFragment"
    }
}
