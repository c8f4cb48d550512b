package io.agora.agoracore.rte2.pub.api

import io.agora.agoracore.rte2.pub.bean.AgoraRteLocalStreamCreateConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamPublishPrivilege
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilege
import io.agora.agoracore.rte2.pub.bean.AgoraRteUpdateStreamPrivilegeScope
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoEncoderConfig
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoStreamType
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.obs.AgoraCallback

/**
 * Api: RTE Local User.
 */
abstract class AgoraRteLocalUser(
    var userInfo: AgoraRteUserInfo,
) {
    /**
     * Get the id of the current local user.
     */
    abstract fun getLocalUserId(): String

    /**
     * Create and bind local media streams.
     * @param configs A list of configurations for creating local media streams.
     */
    abstract fun bindLocalStreams(configs: List<AgoraRteLocalStreamCreateConfig>, callback: AgoraCallback<Any>?)

    /**
     * Create and add local media streams.
     * @param configs A list of configurations for creating local media streams.
     */
    abstract fun addStreams(configs: List<AgoraRteLocalStreamCreateConfig>, callback: AgoraCallback<Any>?)
    /**
     * Remove local media streams.
     * @param streams A list of media stream IDs to be deleted.
     * @param callback
     */
    abstract fun removeStreams(streams: List<String>, callback: AgoraCallback<Any>?)

    /**
     * Set the encoder configuration for the streams to be published. Recall this method and specify new encoder configurations to reset the configurations.
     * @param streamId The ID of the stream to be published with the specified encoder configurations.
     * @param config Encoder configurations for the local stream.
     * @param streamType The type of video stream. This parameter is valid only when simultaneous publishing of dual streams is enabled.
     */
    abstract fun setVideoEncoderConfig(streamId: String, config: AgoraRteVideoEncoderConfig, streamType: AgoraRteVideoStreamType)

    /**
     * Update the publishing permissions for the media stream.
     * @param privilege Permission update policies.
     * @param scope The scope of preference, supporting the following fields:
     *     - **(Optional)** < EncodedAudioFrameSystem_kSpeakerBitrate/b>: Update the global policy for all audio streams for publishing at the MediaStream layer, indicating whether to pull media within the scene.
     *     - **(Optional)** <channel_name_1/b>: Update the specific policy for the media stream pushed by this user under the specified channel at the MediaScene layer.
     *     - **(Optional)** <channel_name_2/b>: Update the specific policy for the media stream pushed by this user under the specified channel at the MediaScene layer.
     * @param callback: Operation success callback
     */
    abstract fun updatePublishPrivilegeOfStreams(privilege: AgoraRteUpdateStreamPrivilege, scope: AgoraRteUpdateStreamPrivilegeScope, callback: AgoraCallback<Any>?)

    /**
     * 更新指定媒体流的发布权限
     * @param privileges 使用媒体流发布权限实体类集合设置每只媒体流的发布权限
     *
     */
    @Deprecated("use updatePublishPrivilegeOfStreams instead")
    abstract fun updatePublishPrivilegeOfStreams(privileges: List<AgoraRteStreamPublishPrivilege>, callback: AgoraCallback<Any>?)
    /**
     * 更新指定媒体流的发布权限。
     * @param privileges Map<String, AgoraRteUpdateStreamPrivilege>
     * 权限作用域，支持以下字段:
     * "EncodedAudioFrameSystem_kSpeakerBitrate"：MediaStream 级的全局音频流发布策略，表示是否将拉取场景内所有媒体流
     * <channel_name_1>：MediaScene 级的，该用户在该 channel 下推送的媒体流的发布策略
     * <channel_name_2>：MediaScene 级的，该用户在该 channel 下推送的媒体流的发布策略
     * @param callback 操作成功的回调
     *
     */
    abstract fun updatePublishPrivilegeOfStreams(privileges: Map<String, AgoraRteUpdateStreamPrivilege>, callback: AgoraCallback<Any>?)

    /*************************************** Properties ***************************************/

    /**
     * 更新本地用户属性
     * @param properties 需要更新的属性字段
     * @param cause 属性的缓存策略和属性的服务端配置，EnableCache: 是否缓存，ServerRecord: 是否存入服务器
     * @param callback 操作成功的回调
     *
     */
    abstract fun updateUserProperties(
            properties: Map<String, Any>,
            cause: Map<String, Any>?,
            userId: String,
            callback: HttpCallback<HttpBaseRes<Any>>?
    )

    /**
     * 增量更新用户属性，目前仅仅支持数值类型
     * @param increment 需要更新的属性字段
     * @param cause 属性的缓存策略和属性的服务端配置，EnableCache: 是否缓存，ServerRecord: 是否存入服务器
     * @param callback 操作成功的回调
     *
     */
    abstract fun updateIncrementUserProperties(
            increment: Map<String, Int>,
            cause: Map<String, Any>? = null,
            callback: HttpCallback<HttpBaseRes<Any>>?
    )

    /**
     * 删除用户属性
     * @param userId 可以删除自己的用户属性，也可以删除本地用户的用户属性（上帝权限）
     * @param keyPaths 需要删除的属性字段
     * @param cause 属性的缓存策略和属性的服务端配置，EnableCache: 是否缓存，ServerRecord: 是否存入服务器
     * @param callback 操作成功的回调
     *
     */
    abstract fun deleteUserProperties(
            keyPaths: List<String>,
            cause: Map<String, Any>,
            userId: String,
            callback: HttpCallback<HttpBaseRes<Any>>?
    )

    // Scene properties
    /**
     * 更新场景属性
     * @param properties 需要更新的属性字段
     * @param cause 属性的缓存策略和属性的服务端配置，EnableCache: 是否缓存，ServerRecord: 是否存入服务器
     * @param callback 操作成功的回调
     *
     */
    abstract fun updateSceneProperties(
            properties: Map<String, Any>,
            cause: Map<String, Any>,
            callback: HttpCallback<HttpBaseRes<Any>>?
    )

    /**
     * 删除场景属性
     * @param keyPaths 需要删除的属性字段
     * @param cause 属性的缓存策略和属性的服务端配置，EnableCache: 是否缓存，ServerRecord: 是否存入服务器
     * @param callback 操作成功的回调
     *
     */
    abstract fun deleteSceneProperties(
            keyPaths: List<String>,
            cause: Map<String, Any>,
            callback: HttpCallback<HttpBaseRes<Any>>?
    )

    /*************************************** Message ***************************************/
    /**
     * 发送消息
     * @param data 消息数据
     * @param guaranteedDelivery 是否保证送达
     *
     */
    abstract fun sendSceneMessage(
            data: Map<String, Any>,
            guaranteedDelivery: Boolean,
            callback: HttpCallback<HttpBaseRes<Any>>?
    )

    /*************************************** Stream Repo ***************************************/
    /**
     * 预设推流的stream，设置token
     * @param streamId 流id
     * @param token 用于匹配SetUp的时候，传入的streamId和token
     */
    abstract fun prepareToPublishStream(streamId: String, token: String)

    /**
     * 删除预设的stream信息
     * @param streamId 流id
     */
    abstract fun removePreparePublishStream(streamId: String)
}
