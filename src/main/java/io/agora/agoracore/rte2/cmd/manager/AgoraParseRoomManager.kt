/*
 * Turns a room-property command into callbacks for the scene's observers.
 * updateRoomPropertiesChanged reads the numeric cmd and the data payload out of the command's
 * cause. handleProperties then parses that payload back into a map and, based on the action, sends
 * each observer an updated or deleted event on the main thread. The two flex helpers stand alone:
 * one collects changed values and picks out the flexProps entry, the other strips the flexProps.
 * prefix from key paths.
 */
package io.agora.agoracore.rte2.cmd.manager

import com.google.gson.JsonSyntaxException
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDRoomPropertyRes
import io.agora.agoracore.rte2.cmd.bean.AgoraPropertyChangeType
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesDeletedEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteScenePropertiesUpdatedEvent
import io.agora.core.common.utils.CoroutinesHelper
import io.agora.core.common.utils.GsonUtil

object AgoraParseRoomManager {
    val tag = "AgoraRoomManager"
    private const val FlexPropertyPrefix = "flexProps."

    fun updateRoomPropertiesChanged(
        lastSceneProperties: Map<String, Any>?,
        scene: AgoraRteScene,
        data: AgoraCMDRoomPropertyRes
    ) {
        val changProps = data.changeProperties
        val cause = data.cause
        val cmdObj = cause?.get("cmd")
        val cmdStr = cmdObj?.toString()
        // Any missing part of the cause gives -1. Otherwise the text is read as a double before
        // truncation, so a cmd written as "3.0" becomes 3.
        val causeCMD = if (cause != null && cmdObj != null && cmdStr != null) {
            val cmdDouble = cmdStr.toDouble()
            cmdDouble.toInt()
        } else {
            -1
        }
        // With no cause or no data entry, Gson writes the text "null".
        val causeObj = GsonUtil.gson.toJson(data.cause?.get("data"))
        handleProperties(lastSceneProperties, scene, data, changProps, causeObj, causeCMD)
    }

    private fun handleProperties(
        lastSceneProperties: Map<String, Any>?,
        scene: AgoraRteScene,
        data: AgoraCMDRoomPropertyRes,
        changedProperties: Map<String, Any>,
        cause: String,
        causeCMD: Int
    ) {
        // The text "null" parses to null and invalid JSON is caught, so both cases give an empty
        // map rather than failing.
        val changCauseMap: Map<String, Any> = try {
            GsonUtil.gson.fromJson(cause, Map::class.java) as Map<String, Any>?
                ?: LinkedHashMap()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            LinkedHashMap()
        }
        // An action other than Upsert or Delete sends no callback.
        when (data.action) {
            AgoraPropertyChangeType.Upsert.value -> {
                // Each pair goes through GsonUtil.insertBatchValue. The resulting map, not the raw
                // changedProperties, becomes the event's changedProperties.
                val changedPropertiesMap: MutableMap<String, Any> = LinkedHashMap()
                for (key in changedProperties.keys) {
                    val value = changedProperties[key]!!
                    GsonUtil.insertBatchValue(changedPropertiesMap, key, value)
                }
                CoroutinesHelper.runMainThread {
                    // A new event object is built for each observer, but all the events share the
                    // same cause and changed-properties maps.
                    scene.forEachObserver { observer ->
                        val evt = AgoraRteScenePropertiesUpdatedEvent().apply {
                            this.cause = changCauseMap
                            this.changedProperties = changedPropertiesMap
                            this.operatorUser = data.getOperatorUserInfo() as AgoraBaseUserInfo?
                            this.data = data
                            this.causeCMD = causeCMD
                        }
                        observer.onScenePropertiesUpdated(
                            scene.sceneConfig.sceneId,
                            evt,
                            lastSceneProperties
                        )
                    }
                }
            }
            AgoraPropertyChangeType.Delete.value -> {
                // A delete only reports the changed keys, and their values are ignored.
                val changedKeyPaths: MutableList<String> = ArrayList()
                for (key in changedProperties.keys) {
                    changedKeyPaths.add(key)
                }
                CoroutinesHelper.runMainThread {
                    scene.forEachObserver { observer ->

                        val evt = AgoraRteScenePropertiesDeletedEvent().apply {
                            this.changedKeyPaths = changedKeyPaths
                            this.cause = changCauseMap
                            this.operatorUser = data.getOperatorUserInfo() as AgoraBaseUserInfo?
                            this.causeCMD = causeCMD
                        }
                        observer.onScenePropertiesDeleted(evt, scene.sceneConfig.sceneId)
                    }
                }
            }
        }
    }

    /**
     * Builds the map the same way as an upsert. Returns null when the result has no flexProps
     * entry or that entry is not a map.
     */
    fun getFlexProperties(changedProperties: Map<String, Any>): Map<String, Any>? {
        val changedPropertiesMap: MutableMap<String, Any> = LinkedHashMap()
        for (key in changedProperties.keys) {
            val value = changedProperties[key]!!
            GsonUtil.insertBatchValue(changedPropertiesMap, key, value)
        }
        return changedPropertiesMap["flexProps"] as? MutableMap<String, Any>
    }

    fun getFlexKeyPath(changedProperties: List<String>): List<String> {
        val changedKeyPaths = ArrayList<String>()
        for (key in changedProperties) {
            // Only keys with the prefix count. For example, "flexProps.a.b" gives "a.b".
            // "flexProps." alone gives an empty string and is skipped. "other" is skipped.
            if (key.startsWith(FlexPropertyPrefix)) {
                val flexKey =
                    if (key.length > FlexPropertyPrefix.length) key.substring(FlexPropertyPrefix.length) else ""
                if (flexKey.isNotEmpty()) {
                    changedKeyPaths.add(flexKey)
                }
            }
        }
        return changedKeyPaths
    }

}
