/*
 * After a successful HOST update, clears makeHostDialog and, only if the fragment still has an
 * activity, closes the page through FcrFragmentHelper.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper

import io.agora.core.common.obs.FcrCallback

class FcrUIMemberSettingToOtherFragmentOnClickMakeHostUpdateCallback(private val fragment: FcrUIMemberSettingToOtherFragment) : FcrCallback<Any> {

    override fun onSuccess(res: Any?) {
        fragment.makeHostDialog = null
        fragment.activity?.let { FcrFragmentHelper.dismiss(it) }
    }
}
