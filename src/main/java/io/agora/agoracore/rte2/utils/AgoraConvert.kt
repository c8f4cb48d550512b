/*
 * Translates server command and response beans into the public user and stream info types, and
 * converts command bodies to and from sequence records. The four enum converters here map integer
 * codes from the wire and fall back to a default for unknown values instead of failing. Stream
 * conversion resolves its owner through convertUserInfo. If the bean has no user, that method
 * tries the user and stream cache for the scene and then a placeholder user.
 */
package io.agora.agoracore.rte2.utils

import android.text.TextUtils
import io.agora.agoracore.rte2.cmd.bean.AgoraBaseStreamRes
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDResponseBody
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDStreamActionMsg
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDStreamRes
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDUserStateMsg
import io.agora.agoracore.rte2.cmd.bean.AgoraSequenceRes
import io.agora.agoracore.rte2.cmd.bean.AgoraUserRes
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraMediaState
import io.agora.agoracore.rte2.pub.bean.AgoraRteAudioSourceType
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType

object AgoraConvert {

    /**
     * Returns null when no operator is given. A null userName becomes an empty string, and role
     * and connector type are resolved from their raw values.
     */
    fun getOperatorUser(operateUser: AgoraUserRes?): AgoraRteUserInfo? {
        return operateUser?.let {
            AgoraRteUserInfo(it.userUuid, it.userName ?: "", AgoraRteRole.getRole(it.role), AgoraRteRoomConnectorType.getConnectorType(it.connectorType))
        }
    }

    /**
     * Resolves a user in three steps. It uses the response bean if present, then the cached user
     * for userUuid in the scene. Failing both, it returns a placeholder with uuid and name "def",
     * role UNKONW and connector NONE. A missing cache for the scene and a missing user in that
     * cache both end at the placeholder.
     */
    fun convertUserInfo(sceneId: String, userUuid : String?, eduUserRes: AgoraUserRes?): AgoraRteUserInfo{
        return if(eduUserRes != null){
            // An empty uuid or name is overwritten on the passed bean itself, so the caller's
            // object holds "def" afterwards. TextUtils.isEmpty treats null as empty too.
            if(TextUtils.isEmpty(eduUserRes.userUuid)) eduUserRes.userUuid = "def"
            if(TextUtils.isEmpty(eduUserRes.userName)) eduUserRes.userName = "def"
            val role = AgoraRteRole.getRole(eduUserRes.role)
            AgoraRteUserInfo(eduUserRes.userUuid, eduUserRes.userName ?: "", role, AgoraRteRoomConnectorType.getConnectorType(eduUserRes.connectorType))
        }else{
            if(userUuid != null){
                AgoraUserAndStreamManager.getUserAndStream(sceneId)?.let {
                    it.getUserInfo(userUuid)?.let {
                        // Keeps the requested userUuid and copies name, role and connector type
                        // from the cached entry.
                        AgoraRteUserInfo(userUuid, it.userName, it.role, it.connectorType)
                    } ?: AgoraRteUserInfo("def", "def", AgoraRteRole.UNKONW, AgoraRteRoomConnectorType.NONE)
                } ?: AgoraRteUserInfo("def", "def", AgoraRteRole.UNKONW, AgoraRteRoomConnectorType.NONE)
            }else{
                AgoraRteUserInfo("def", "def", AgoraRteRole.UNKONW, AgoraRteRoomConnectorType.NONE)
            }
        }
    }

    /**
     * Builds stream info with an owner supplied by the caller. Every numeric code goes through the
     * enum converters below, while uuids, name and update time pass through unchanged.
     */
    fun convertStreamInfo(
        owner: AgoraBaseUserInfo,
        streamRes: AgoraBaseStreamRes
    ): AgoraRteStreamInfo {
        val videoSource = convertVideoSourceType(streamRes.videoSourceType)
        val audioSource = convertAudioSourceType(streamRes.audioSourceType)
        val videoSourceState = convertMediaSourceState(streamRes.videoSourceState)
        val audioSourceState = convertMediaSourceState(streamRes.audioSourceState)
        val videoState = convertMediaState(streamRes.videoState)
        val audioState = convertMediaState(streamRes.audioState)
        return AgoraRteStreamInfo(
            streamRes.streamUuid,
            streamRes.streamName,
            videoSource,
            audioSource,
            videoSourceState,
            audioSourceState,
            videoState,
            audioState,
            owner,
            streamRes.updateTime,
            streamRes.videoSourceUuid,
            streamRes.audioSourceUuid,
            AgoraRteRoomConnectorType.getConnectorType(streamRes.connectorType)
        )
    }

    /**
     * Uses the same mapping as the overload above, but derives the owner from the command via
     * convertUserInfo. A stream whose fromUser is null and whose user is not cached therefore gets
     * the placeholder owner.
     */
    fun convertStreamInfo(sceneId: String, streamRes: AgoraCMDStreamRes): AgoraRteStreamInfo {
        val baseUser = convertUserInfo(sceneId, streamRes.userUuid,streamRes.fromUser)
        val videoSource = convertVideoSourceType(streamRes.videoSourceType)
        val audioSource = convertAudioSourceType(streamRes.audioSourceType)
        val videoSourceState = convertMediaSourceState(streamRes.videoSourceState)
        val audioSourceState = convertMediaSourceState(streamRes.audioSourceState)
        val videoState = convertMediaState(streamRes.videoState)
        val audioState = convertMediaState(streamRes.audioState)
        return AgoraRteStreamInfo(
            streamRes.streamUuid,
            streamRes.streamName,
            videoSource,
            audioSource,
            videoSourceState,
            audioSourceState,
            videoState,
            audioState,
            baseUser,
            streamRes.updateTime,
            streamRes.videoSourceUuid,
            streamRes.audioSourceUuid,
            AgoraRteRoomConnectorType.getConnectorType(streamRes.connectorType)
        )
    }

    /**
     * Unknown codes map to NONE. A code matching neither CAMERA nor SCREEN yields NONE rather than
     * an error.
     */
    fun convertVideoSourceType(videoSource: Int): AgoraRteVideoSourceType {
        return when (videoSource) {
            AgoraRteVideoSourceType.CAMERA.value -> AgoraRteVideoSourceType.CAMERA
            AgoraRteVideoSourceType.SCREEN.value -> AgoraRteVideoSourceType.SCREEN
            else -> AgoraRteVideoSourceType.NONE
        }
    }

    /**
     * Codes other than MIC and LOOPBACK map to NONE.
     */
    fun convertAudioSourceType(audioSource: Int): AgoraRteAudioSourceType {
        return when (audioSource) {
            AgoraRteAudioSourceType.MIC.value -> AgoraRteAudioSourceType.MIC
            AgoraRteAudioSourceType.LOOPBACK.value -> AgoraRteAudioSourceType.LOOPBACK
            else -> AgoraRteAudioSourceType.NONE
        }
    }

    /**
     * Any unrecognised state is reported as ERROR, the same as an explicit error code, so the
     * result cannot tell the two apart.
     */
    fun convertMediaSourceState(sourceState: Int): AgoraRteMediaSourceState {
        return when (sourceState) {
            AgoraRteMediaSourceState.ERROR.value -> AgoraRteMediaSourceState.ERROR
            AgoraRteMediaSourceState.OPEN.value -> AgoraRteMediaSourceState.OPEN
            AgoraRteMediaSourceState.CLOSE.value -> AgoraRteMediaSourceState.CLOSE
            else -> AgoraRteMediaSourceState.ERROR
        }
    }

    /**
     * Only the Open code yields Open. Every other value, including unknown codes, is Off.
     */
    fun convertMediaState(state: Int): AgoraMediaState {
        return when (state) {
            AgoraMediaState.Off.value -> AgoraMediaState.Off
            AgoraMediaState.Open.value -> AgoraMediaState.Open
            else -> AgoraMediaState.Off
        }

    }

    /**
     * Copies fields straight from a user state message. Role and connector type go through the
     * same lookups as the other user conversions.
     */
    fun convertUserInfo(cmdUserStateMsg: AgoraCMDUserStateMsg): AgoraRteUserInfo {
        return AgoraRteUserInfo(
            cmdUserStateMsg.userUuid,
            cmdUserStateMsg.userName,
            AgoraRteRole.getRole(cmdUserStateMsg.role),
            AgoraRteRoomConnectorType.getConnectorType(cmdUserStateMsg.connectorType)
        )
    }

    /**
     * Copies a command body into a sequence record, with ts renamed to timestamp. Batch and list
     * are set after construction because this constructor call passes only sequence, cmd, version
     * and data.
     */
    fun convertCMDResponseBody(cmdResponseBody: AgoraCMDResponseBody<Any>): AgoraSequenceRes<Any> {
        val sequenceRes = AgoraSequenceRes(cmdResponseBody.sequence, cmdResponseBody.cmd, cmdResponseBody.version, cmdResponseBody.data)
        sequenceRes.batch = cmdResponseBody.batch
        sequenceRes.list = cmdResponseBody.list
        sequenceRes.timestamp = cmdResponseBody.ts
        return sequenceRes
    }

    /**
     * Works as the inverse of convertCMDResponseBody. A null timestamp becomes 0 both in the
     * constructor and in ts, so a record without a timestamp comes back with ts 0. The fourth
     * constructor argument is always null here.
     */
    fun convertEduSequenceRes(sequence: AgoraSequenceRes<Any>):  AgoraCMDResponseBody<Any>{
        val cmdBody = AgoraCMDResponseBody(sequence.cmd, sequence.version, sequence.timestamp ?: 0, null, sequence.sequence, sequence.data)
        cmdBody.batch = sequence.batch
        cmdBody.list = sequence.list
        cmdBody.ts = sequence.timestamp ?: 0
        return cmdBody
    }

    /**
     * Copies a stream action message field for field into a stream response. It keeps action and
     * the raw integer codes so that convertStreamInfo can map them later.
     */
    fun convertCMDStreamRes(streamAction: AgoraCMDStreamActionMsg): AgoraCMDStreamRes {
        return AgoraCMDStreamRes(
            streamAction.fromUser,
            streamAction.userUuid,
            streamAction.streamUuid,
            streamAction.streamName,
            streamAction.videoSourceType,
            streamAction.audioSourceType,
            streamAction.videoSourceState,
            streamAction.audioSourceState,
            streamAction.videoState,
            streamAction.audioState,
            streamAction.action,
            streamAction.updateTime,
            streamAction.videoSourceUuid,
            streamAction.audioSourceUuid,
            streamAction.connectorType
        )
    }
}
