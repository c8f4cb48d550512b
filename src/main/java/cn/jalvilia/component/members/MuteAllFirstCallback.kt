/*
 * Implements FcrCallback for an HttpBaseRes<Any> result; onSuccess takes no action on the
 * response.
 */
package cn.jalvilia.component.members

import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.FcrCallback

class MuteAllFirstCallback : FcrCallback<HttpBaseRes<Any>> {
    override fun onSuccess(res: HttpBaseRes<Any>?) {
    }
}
