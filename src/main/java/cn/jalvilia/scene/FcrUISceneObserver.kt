/*
 * Callbacks for watching a UI scene: page lifecycle changes, cancel, success or failure of a room
 * launch, and exit. Each has an empty default body, so implementers override only what they need.
 */
package cn.jalvilia.scene

import android.app.Activity
import io.agora.core.common.error.AgoraRteError

interface FcrUISceneObserver {
    /**
     * 页面生命周期变化
     *
     * @param state
     */
    fun onPageUpdated(activity: Activity, state: FcrLifecycleState) {}

    /**
     * 在创建页面点“取消”回调
     *
     */
    fun onLaunchCancel(roomId: String) {}
    /**
     * 在创建页面加入教室成功回调
     *
     */
    fun onLaunchSuccess(roomId: String) {}
    /**
     * 在创建页面加入教室失败回调
     *
     */
    fun onLaunchFailure(roomId: String, error: AgoraRteError) {}

    /**
     * 在上课阶段退出时回调
     *
     */
    fun onExited(reason: FcrUIExitReason) {}
}
