/*
 * Callback whose onSuccess does nothing; failures keep FcrCallback's default handling.
 */
package cn.jalvilia.component.members

import io.agora.core.common.obs.FcrCallback

class FcrUIMemberSettingToOtherFragmentOnClickJointHostCallback : FcrCallback<Any> {

    override fun onSuccess(res: Any?) {}
}
