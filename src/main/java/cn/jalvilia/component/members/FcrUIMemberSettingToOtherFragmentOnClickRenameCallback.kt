/*
 * Reports a successful rename with a toast and then closes the page through FcrFragmentHelper.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R as FcrUiR
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper

import io.agora.core.common.obs.FcrCallback

/**
 * 执行重命名后关闭当前页面并且显示提示
 */
class FcrUIMemberSettingToOtherFragmentOnClickRenameCallback(private val fragment: FcrUIMemberSettingToOtherFragment) : FcrCallback<Any> {

    override fun onSuccess(res: Any?) {
        // resources and requireActivity throw once the fragment is detached, so a result that
        // arrives late is dropped.
        if (!fragment.isAdded) return
        FcrToast.normal(fragment.resources.getString(FcrUiR.string.fmt_additional_tips_nickname_change_success))
        FcrFragmentHelper.dismiss(fragment.requireActivity())
    }
}
