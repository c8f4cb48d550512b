/*
 * Keeps one virtual background manager per core engine, keyed by the engine's hash code as a
 * string. createManager builds the manager on first use and returns the same instance afterwards.
 * getManager needs createManager to have run first, otherwise it throws IllegalStateException.
 * releaseManager drops the entry, so the next createManager builds a new one.
 */
package cn.jalvilia.component.beauty.download

import android.content.Context

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.core.common.log.LogX

/**
 * Class:  FcrVirtualBackgroundManagerFactory
 * description: 虚拟背景下载，解压，管理工厂类
 */
object FcrVirtualBackgroundManagerFactory {
    private const val TAG = "FcrVirtualBackgroundManagerFactory"
    /**
     * Two engines with equal hash codes would share one manager.
     */
    private val managerMap: MutableMap<String, IFcrVirtualBackgroundManager> = mutableMapOf()

    /**
     * Only the context from the first call for a key is kept; contexts passed in later calls are
     * ignored.
     */
    fun createManager(context: Context, coreEngine: FcrCoreEngine): IFcrVirtualBackgroundManager {
        val key = coreEngine.hashCode().toString()
        if (!managerMap.containsKey(key)) {
            managerMap[key] = FcrVirtualBackgroundManager(context)
        }
        LogX.i(TAG, "createManager: $key")
        return managerMap[key]!!
    }

    fun getManager(coreEngine: FcrCoreEngine): IFcrVirtualBackgroundManager {
        val key = coreEngine.hashCode().toString()
        val manager = managerMap[key]
        if (manager == null) {
            throw IllegalStateException("FcrVirtualBackgroundManagerFactory.getManager: manager is null, please create manager first")
        }
        return manager
    }

    fun releaseManager(coreEngine: FcrCoreEngine) {
        val key = coreEngine.hashCode().toString()
        // This only removes the map entry; references to the manager held elsewhere still work.
        managerMap.remove(key)
        LogX.i(TAG, "releaseManager key:$key")
    }

}
