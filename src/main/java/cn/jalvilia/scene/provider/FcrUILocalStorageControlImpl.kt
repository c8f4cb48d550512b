/*
 * Stores and reads values through SPreferenceManager; write always reports 0, and read casts the
 * result to T without checking.
 */
package cn.jalvilia.scene.provider

import io.agora.core.common.helper.SPreferenceManager

class FcrUILocalStorageControlImpl : FcrUILocalStorageControl {
    override fun <T> write(key: String, value: T): Int {
        SPreferenceManager.put(key, value)
        return 0
    }

    override fun <T> read(key: String, type: T): T {
        val result = SPreferenceManager.get(key, type)
        return result as T
    }
}
