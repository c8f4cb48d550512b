/*
 * Turns user property changes for a scene into observer callbacks. updateUserProperties reads a
 * numeric command from the cause map and hands everything to handleUserProperties. For a user the
 * scene already holds, handleUserProperties posts an updated or deleted event on the main thread.
 * When the command is the dirty-state one, updateUserProperties also posts a kick-out notice.
 * onUserPropertiesListUpdated does the same for batches of users. getFlexProperties and
 * getFlexKeyPath pull out what sits under the flexProps prefix, from a key/value map or from a key
 * list.
 */
package io.agora.agoracore.rte2.cmd.manager

import io.agora.agoracore.rte2.cmd.bean.AgoraEventBatch
import io.agora.agoracore.rte2.cmd.bean.AgoraPropertyChangeType
import io.agora.agoracore.rte2.cmd.bean.AgoraUserKickOutType
import io.agora.agoracore.rte2.cmd.bean.AgoraUserPropertiesEvent
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserListPropertiesUpdatedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserPropertiesUpdatedEvent
import io.agora.agoracore.rte2.utils.AgoraPropertyData
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.core.common.utils.GsonUtil

object AgoraParseUserManager {

    var tag = "AgoraUserManager"

    /**
     *  变量 的更新
     *  changedProperties 变化的属性
     *  action 用户添加变量 1  用户删除变量  2
     *  cause 原因
     *  operator  操作人: 有可能为null
     */
    fun updateUserProperties(scene:AgoraRteScene, changedProperties:Map<String, Any>,
                             userInfo:AgoraRteUserInfo, action: Int,
                             cause:Map<String, Any>?=null,
                             operator: AgoraBaseUserInfo?=null) {
        // The command is read as text, then as a double, then truncated, so a value of 3.0 or "3"
        // gives 3. A missing cause or cmd gives -1, and non-numeric text throws
        // NumberFormatException.
        val cmd = cause?.get("cmd")?.toString()?.toDouble()?.toInt()?:-1
        // The property event is handled before the kick-out check, so it is still sent when the
        // command marks a kick-out.
        handleUserProperties(cmd,scene, changedProperties, userInfo, action, cause, operator)
        if (cmd == AgoraPropertyData.TYPE_USERPROP_DIRTY_STATE){
            // dirty 状态  为踢人
            CoroutinesHelper.runMainThread {
                // A missing value, or any value that is not a number, becomes null here and so maps
                // to CANCEL.
                val kickState = (changedProperties["dirty.state"] as? Number)?.toInt()
                // If dirty.state equals FOREVER.state the type is FOREVER, and if it equals
                // ONCE.state the type is ONCE; every other value falls through to CANCEL.
                val type = if (kickState == AgoraUserKickOutType.FOREVER.state) AgoraUserKickOutType.FOREVER
                else if (kickState == AgoraUserKickOutType.ONCE.state) AgoraUserKickOutType.ONCE
                else  AgoraUserKickOutType.CANCEL
                scene.forEachObserver {
                    it.onUserKickedOut(scene.getSceneId(), userInfo, type)
                }
            }
        }
    }

    private fun handleUserProperties(causeCMD:Int,scene: AgoraRteScene, changedProperties: Map<String, Any>, userInfo: AgoraRteUserInfo, action: Int, cause: Map<String, Any>?=null, operator: AgoraBaseUserInfo?) {
        // Users the scene does not hold are dropped with no update or delete event, but the caller
        // may still send the kick-out notice for them.
        val cacheUser = scene.getUser(userInfo.userId) ?: return
        // Actions other than Upsert and Delete produce no event.
        when(action) {
            AgoraPropertyChangeType.Upsert.value->{
                CoroutinesHelper.runMainThread {
                    // The event carries the incoming userInfo, not cacheUser, so the cache lookup
                    // above only decides whether to send.
                    val info = AgoraRteUserPropertiesUpdatedEvent().apply {
                        this.modifiedUser = userInfo
                        this.operatorUser = operator
                        this.changedProperties = changedProperties
                        this.cause = cause
                        this.causeCMD = causeCMD
                    }
                    scene.forEachObserver { it.onUserPropertiesUpdated(info, scene.sceneConfig.sceneId) }
                    LogX.i(tag, "onUserPropertiesUpdated = $info")
                }
            }
            AgoraPropertyChangeType.Delete.value-> {
                // A delete keeps only the keys and ignores the values, so {"a.b":1, "c":2} becomes
                // ["a.b", "c"].
                val list = arrayListOf<String>()
                for (p in changedProperties.entries) {
                    list.add(p.key)
                }
                CoroutinesHelper.runMainThread {
                    val info = AgoraRteUserPropertiesDeletedEvent().apply{
                        this.modifiedUser = userInfo
                        this.operatorUser = operator
                        this.changedKeyPaths = list
                        this.cause = cause
                        this.causeCMD = causeCMD
                    }
                    scene.forEachObserver { it.onUserPropertiesDeleted(info, scene.sceneConfig.sceneId) }
                    LogX.i(tag, "onUserPropertiesDeleted = $info")
                }
            }
        }
    }

    /**
     *  取出flexProps 内容
     * */
    private val flexPropertyPrefix = "flexProps."
    /**
     * GsonUtil.insertBatchValue merges each key and value into a scratch map. The result is the
     * entry stored under "flexProps" only when that entry is a MutableMap; otherwise, including
     * for an empty input, the result is null.
     */
    fun getFlexProperties(changedProperties: Map<String, Any>): MutableMap<String, Any>? {
        var data: MutableMap<String, Any>? = null
        val tmpResult = mutableMapOf<String, Any>()
        for (p in changedProperties.entries) {
            GsonUtil.insertBatchValue(tmpResult, p.key, p.value)
        }
        if (tmpResult.containsKey("flexProps")) {
            val temp = tmpResult["flexProps"]
            if (temp is MutableMap<*, *>) {
                // This cast is unchecked, so keys that are not strings are not caught here.
                data = temp as? MutableMap<String, Any>
            }
        }
        return data
    }

    /**
     *  多个 变量 的更新
     *  action 用户添加变量 1  用户删除变量  2
     *  cause 原因
     *  operator  操作人: 有可能为null
     */
    fun onUserPropertiesListUpdated(
        scene: AgoraRteScene,
        list: List<AgoraUserPropertiesEvent>,
        batch: AgoraEventBatch,
        action: Int,
        userInfoList: List<AgoraRteUserInfo>?,
        cause: Map<String, Any>?,
        operator: AgoraBaseUserInfo?
    ) {
        // Unlike the single-user path, this calls observers on the caller's thread and does not
        // check whether the users are in the scene cache. Any other action sends nothing.
        when (action) {
            AgoraPropertyChangeType.Upsert.value -> {
                val info = AgoraRteUserListPropertiesUpdatedEvent()
                info.batch = batch
                info.cause = cause
                info.operatorUser = operator
                info.modifiedUserList = list
                scene.forEachObserver {
                    it.onUserListPropertiesUpdated(
                        info,
                        scene.getSceneId()
                    )
                }
            }
            AgoraPropertyChangeType.Delete.value -> {
                val info = AgoraRteUserListPropertiesDeletedEvent()
                info.batch = batch
                info.cause = cause
                info.operatorUser = operator
                info.modifiedUserList = list
                scene.forEachObserver {
                    it.onUserListPropertiesDeleted(
                        info,
                        scene.getSceneId()
                    )
                }
            }
        }
    }


    /**
     * Keeps only keys that start with the prefix, with the prefix removed. For example,
     * ["flexProps.size", "flexProps.", "name"] gives ["size"]: a bare prefix leaves an empty item,
     * which is skipped.
     */
    fun getFlexKeyPath(changedProperties: List<String>): MutableList<String> {
        val result = mutableListOf<String>()
        changedProperties.forEach { key->
            if (key.startsWith(flexPropertyPrefix)){
                var item = ""
                if (key.length > flexPropertyPrefix.length) {
                    item = key.substring(flexPropertyPrefix.length)
                }
                if (item.isNotEmpty()){
                    result.add(item)
                }
            }
        }
        return result
    }

}
