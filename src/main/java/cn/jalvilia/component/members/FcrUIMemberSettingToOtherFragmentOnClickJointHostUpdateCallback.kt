/*
 * After a successful co-host update, drops the fragment's makeHostDialog reference; failures use
 * the inherited default.
 */
package cn.jalvilia.component.members

import io.agora.core.common.obs.FcrCallback

/**
 * 更新成联席主持人的回调
 */
class FcrUIMemberSettingToOtherFragmentOnClickJointHostUpdateCallback(private val fragment: FcrUIMemberSettingToOtherFragment) : FcrCallback<Any> {
    override fun onSuccess(res: Any?) {
        fragment.makeHostDialog = null
    }
}
