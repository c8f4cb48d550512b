/*
 * Keeps the process-wide appId and walks dotted key paths through nested maps.
 */
package io.agora.agoracore.rte2.utils

import android.text.TextUtils
import io.agora.core.common.utils.CommonConstants

object AgoraRteUtils {

    fun isDebugMode(): Boolean {
        return CommonConstants.isShowRteMethodPrint
    }


    private var appId: String? = null

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun getAppId(): String {
        // Both null and "" throw, so setAppId must run before any request that needs the id.
        if (TextUtils.isEmpty(appId)) throw RuntimeException("appId is null")
        return appId!!
    }

    /**
     * Returns null for a null map. It also returns null when a key before the last one lands on a
     * non-map value.
     */
    fun getKeyPath(
        keyPath: String, map: Map<String, Any?>?
    ): Any? {
        if (map == null) return null
        val keys = keyPath.split(".")
        var next: Any? = map
        // index of the last key resolved through a map
        var lastIndex = 0
        keys.forEachIndexed { index, s ->
            if (next is Map<*, *>) {
                next = (next as Map<*, *>)[s]
                lastIndex = index
            }
        }
        // With {a:{b:1}}, "a.b" resolves both keys, so lastIndex is 1 and the result is 1. With
        // "a.b.c", lastIndex stays 1, which is not 2, so the result is null.
        return if (lastIndex == keys.size - 1) next else null
    }


}
