/*
 * Shows the nickname-change-success toast when a rename request succeeds.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

import io.agora.core.common.obs.FcrCallback

internal class RenameCallback(private val fragment: FcrUIMemberListFragment) : FcrCallback<Any> {

    override fun onSuccess(res: Any?) {
        // Returns early when the fragment is detached, because reading its resources then throws.
        if (!fragment.isAdded) return
        FcrToast.normal(fragment.resources.getString(R.string.fmt_additional_tips_nickname_change_success))
    }
}
