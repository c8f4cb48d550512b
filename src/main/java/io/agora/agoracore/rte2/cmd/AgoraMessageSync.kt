/*
 * Keeps the command messages of one channel or one peer stream in sequence order before handing
 * them to AgoraCMDDispatch. dispatchMessage runs an item at once when its sequence is exactly
 * lastSequence + 1, and parks other items in a sorted cache. dispatchCache then drains consecutive
 * cached items, and if a gap remains, fetchLostSequence asks the server for the missing range. The
 * fetched items go back through the same cache. The syncing flag is set while a fetch is under
 * way, and during that time incoming messages are cached instead of run. setSequenceId must be
 * called first, because while lastSequence is -1 dispatchMessage drops everything.
 */
package io.agora.agoracore.rte2.cmd

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDAllResponseBody
import io.agora.agoracore.rte2.cmd.bean.AgoraCMDResponseBody
import io.agora.agoracore.rte2.cmd.bean.AgoraSequenceListRes
import io.agora.agoracore.rte2.cmd.bean.AgoraSequenceRes
import io.agora.agoracore.rte2.http.AgoraRteRequestManager
import io.agora.agoracore.rte2.pub.api.AgoraRteScene
import io.agora.agoracore.rte2.utils.AgoraConvert
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.utils.GsonUtil
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicBoolean

internal class AgoraMessageSync(
    val scene: AgoraRteScene,
    var isChannel: Boolean = true,
    listener: AgoraCMDListener? = null
) {

    companion object {
        private const val TAG = "MessageSync"

        fun getCMDALLBody(message: String): AgoraCMDAllResponseBody<Any>? {
            val type = object : TypeToken<AgoraCMDAllResponseBody<Any>>() {}.type
            return GsonUtil.parseToObject(message, type)
        }

        /**
         * Returns an empty list rather than null for a null or empty body. The list is written
         * back to JSON and parsed again with the typed token, so each element is built as an
         * AgoraCMDResponseBody.
         */
        fun getCMDListBody(cmdResponseBody: AgoraCMDAllResponseBody<Any>?): List<AgoraCMDResponseBody<Any>>? {
            if (cmdResponseBody == null || cmdResponseBody.list.isEmpty()) {
                return arrayListOf()
            }
            val string = GsonUtil.toJson(cmdResponseBody.list)
            return GsonUtil.gson.fromJson(string, object : TypeToken<List<AgoraCMDResponseBody<Any>>>() {}.type)
        }
    }

    /**
     * Set from the start of fetchLostSequence until its request finishes or is refused. While it
     * is set, dispatchMessage only caches, and dispatchCache starts no new fetch.
     */
    private val syncing = AtomicBoolean(false)
    private val dispatch = AgoraCMDDispatch(scene, listener)

    //序列缓存
    private val sequenceData = ConcurrentSkipListMap<Int, AgoraSequenceRes<Any>>()
    /**
     * Highest sequence run so far. Only entries above it are cached.
     */
    private var lastSequence: Int = -1

    fun setSequenceId(startSequence: Int) {
        LogX.i(TAG, "startSequence=$startSequence${getTag()}")
        lastSequence = startSequence
    }

    @Synchronized
    fun dispatchMessage(cmdData: String) {
        if (lastSequence == -1) {
            return
        }
        val cmdAllBody = getCMDALLBody(cmdData) ?: return
        // Peer messages for another room are dropped, while channel messages are not checked.
        if (isChannel.not() && cmdAllBody.fromRoomUuid != scene.getSceneId()) {
            return
        }
        val cmdList = getCMDListBody(cmdAllBody) ?: return
        // Before the scene has joined, or while a fetch is under way, items only go to the cache
        // and nothing runs. addCache discards any item at or below lastSequence.
        if (syncing.get() || scene.isJoinSuccess.not()) {
            for (cmdItem in cmdList) {
                val sequenceRes = AgoraConvert.convertCMDResponseBody(cmdItem)
                addCache(sequenceRes.sequence, sequenceRes)
            }
        } else {
            // A startSequence of zero or less skips ordering. Each item runs in arrival order, and
            // lastSequence only moves up when an item's sequence is higher.
            if ((cmdAllBody.startSequence <= 0)) {
                LogX.i(TAG, "no seq，dispatch${getTag()}")
                for (cmdItem in cmdList) {
                    executeCmdMessage(cmdItem)
                }
            } else {
                for (cmdItem in cmdList) {
                    handlerCmdMessage(cmdItem)
                }
            }
            // Draining afterwards lets items cached earlier follow the ones that just ran.
            dispatchCache()
        }
    }

    private fun handlerCmdMessage(cmdResponseBody: AgoraCMDResponseBody<Any>) {
        // Example: with lastSequence 5, sequence 6 runs now, while 8 stays cached until 7 arrives
        // or is fetched.
        if (cmdResponseBody.sequence - lastSequence == 1) {
            executeCmdMessage(cmdResponseBody)
        } else {
            addCache(
                cmdResponseBody.sequence,
                AgoraConvert.convertCMDResponseBody(cmdResponseBody)
            )
        }
    }

    private fun executeCmdMessage(cmdResponseBody: AgoraCMDResponseBody<Any>) {
        if (lastSequence < cmdResponseBody.sequence) {
            lastSequence = cmdResponseBody.sequence
        }
        LogX.i(TAG, "execute cmd message seq:$lastSequence${getTag()}")
        dispatch.dispatchMsg(isChannel, cmdResponseBody)
    }

    /**
     * Sequences at or below lastSequence are ignored. A duplicate above it replaces the entry
     * cached earlier.
     */
    private fun addCache(sequence: Int, info: AgoraSequenceRes<Any>) {
        if (sequence > lastSequence) {
            LogX.i(TAG, "addCache seq:${sequence}${getTag()}")
            sequenceData[sequence] = info
        }
    }

    private fun dispatchFetchCache(seq: Int) {
        LogX.i(TAG, "dispatcher=$seq（cache）${getTag()}")
        // Runs every cached entry up to seq in ascending key order, even across a gap the fetch
        // did not fill, and does not remove them. The following dispatchCache call drops them,
        // because they now sit at or below lastSequence.
        sequenceData.entries.forEach { (key, value) ->
            if (key <= seq) {
                executeCmdMessage(
                    AgoraConvert.convertEduSequenceRes(
                        value
                    )
                )
            }
        }
        dispatchCache()
    }

    private fun dispatchCache() {
        if (sequenceData.isEmpty()) {
            return
        }
        LogX.i(
            TAG,
            "dispatchCache size："
                    + sequenceData.size
                    + "${getTag()} , lastSeq:$lastSequence"
        )
        // The map iterates in ascending sequence order, so after one item runs, the next
        // consecutive one matches on the same pass. Example: lastSequence 4 with cache {3, 5, 6,
        // 9} removes 3, runs 5 and 6, and leaves 9.
        val iterator = sequenceData.entries.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next().value
            if (value.sequence <= lastSequence) {
                iterator.remove()
                continue
            }
            if (value.sequence - lastSequence == 1) {
                iterator.remove()
                LogX.i(TAG, "dispatcher=${value.sequence}（cache）${getTag()}")
                executeCmdMessage(
                    AgoraConvert.convertEduSequenceRes(
                        value
                    )
                )
            }
        }
        // A leftover entry means a gap. Example: lastSequence 6 with first key 9 fetches from
        // start 7 with count 2, and the reply is drained by dispatchFetchCache(9).
        if (sequenceData.isNotEmpty()) {
            LogX.i(TAG, "fetch lost cmd, syncing= ${syncing.get()}${getTag()}")
            if (!syncing.get()) {
                val start = lastSequence + 1
                val end: Int = sequenceData.firstKey()
                val count: Int = end - start
                if (count > 0) {
                    fetchLostSequence(start, count, end)
                }
            }
        }
    }

    /**
     * Requests up to 100 items after lastSequence with no cache bound, so the reply is drained by
     * dispatchCache.
     */
    fun fetchSequence() {
        val nextId: Int = lastSequence + 1
        val count = 100
        fetchLostSequence(nextId, count, null)
    }

    private fun fetchLostSequence(nextId: Int, count: Int?, cacheEndSeq: Int?) {
        // Set before the credential check so that messages arriving from now on are cached. Each
        // path below clears it again.
        syncing.set(true)
        var countParam = count
        // A count below 1 is sent as null.
        if (countParam != null && countParam < 1) {
            countParam = null
        }
        LogX.i(TAG, "MessageSync" + "->fetchLostSequence nextId=$nextId count=$count}${getTag()}")
        val roomUuid = dispatch.eduRoom.getSceneInfo()?.sceneId ?: ""
        val requestToken = dispatch.eduRoom.getLocalUser()?.userInfo?.userToken ?: ""
        val userUuid = dispatch.eduRoom.getLocalUser()?.userInfo?.userId ?: ""
        val appId = AgoraRteUtils.getAppId()
        // Without a user token or a room id, no request is made.
        if (TextUtils.isEmpty(requestToken) || TextUtils.isEmpty(roomUuid)) {
            syncing.set(false)
            return
        }
        // Channel streams are fetched by room, while peer streams also pass the local user id.
        val call = if (isChannel) {
            AgoraRteRequestManager.getService(AgoraCMDService::class.java)
                .fetchLostChannelSequences(requestToken, appId, roomUuid, nextId, countParam)
        } else {
            AgoraRteRequestManager.getService(AgoraCMDService::class.java)
                .fetchLostPeerSequences(requestToken, appId, roomUuid, userUuid, nextId, countParam)
        }
        AgoraRteRequestManager.exc(
            call,
            object : HttpCallback<HttpBaseRes<AgoraSequenceListRes<Any>>>() {
                override fun onSuccess(result: HttpBaseRes<AgoraSequenceListRes<Any>>?) {
                    val list = result?.data?.list
                    // Fetched items are cached rather than run directly, so they merge with live
                    // items by sequence. Draining happens only once the scene has joined.
                    if (list != null && list.size > 0) {
                        addSequenceData(result!!.data)
                        if (scene.isJoinSuccess) {
                            if (cacheEndSeq != null) {
                                dispatchFetchCache(cacheEndSeq)
                            } else {
                                dispatchCache()
                            }
                        }
                    } else {
                        // An empty result for a gap moves lastSequence to the end of the
                        // requested range using the original count. Example: nextId 8 with count
                        // 1 sets it to 8, and the cached 9 runs through dispatchFetchCache. An
                        // empty fetchSequence result means nothing was missed, so it stays.
                        if (cacheEndSeq != null) {
                            count?.let {
                                lastSequence = nextId + it - 1
                            }
                        }
                        if (cacheEndSeq != null) {
                            dispatchFetchCache(cacheEndSeq)
                        } else {
                            dispatchCache()
                        }
                    }
                    syncing.set(false)
                }

                // syncing is cleared on error and again on completion, so a later gap can start a
                // new fetch.
                override fun onError(httpCode: Int, code: Int, message: String?) {
                    syncing.set(false)
                }

                override fun onComplete() {
                    super.onComplete()
                    syncing.set(false)
                }

            })
    }

    private fun addSequenceData(sequenceListRes: AgoraSequenceListRes<Any>) {
        // Holds the same lock as the synchronized dispatchMessage while reply items are inserted.
        synchronized(this) {

            for (sequenceRes in sequenceListRes.list) {
                LogX.i(
                    TAG,
                    "addSequenceData : ${sequenceRes.sequence}" + " lastSequence:$lastSequence, isAdd:${lastSequence < sequenceRes.sequence} ${getTag()}"
                )
                addCache(sequenceRes.sequence, sequenceRes)
            }
        }
    }

    private fun getTag(): String {
        return if (isChannel) "" else " (peer)"
    }
}
