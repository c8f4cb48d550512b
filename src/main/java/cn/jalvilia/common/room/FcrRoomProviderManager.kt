/*
 * Keeps a concurrent map from room id to the IUIProvider serving that room. Room fragments
 * register and unregister here, and other code looks providers up.
 */
package cn.jalvilia.common.room

import android.text.TextUtils

import cn.jalvilia.common.IUIProvider

import io.agora.core.common.log.LogX

import java.util.concurrent.ConcurrentHashMap

object FcrRoomProviderManager {

    private val TAG = "FcrRoomProviderManager"

    private val roomProviderMap = ConcurrentHashMap<String, IUIProvider>()

    fun putRoomProvider(roomId: String, provider: IUIProvider) {
        if (TextUtils.isEmpty(roomId)) {
            LogX.w(TAG, "roomId is empty")
            return
        }
        // A repeated id replaces the earlier provider.
        roomProviderMap[roomId] = provider
    }

    fun getRoomProvider(roomId: String): IUIProvider? {
        return roomProviderMap[roomId]
    }

    fun removeRoomProvider(roomId: String) {
        roomProviderMap.remove(roomId)
    }

    fun clear() {
        roomProviderMap.clear()
    }
}
