/*
 * Process-wide singleton that forwards every call to a single FcrMemberManagerUIProcessor, so all
 * callers share the same LiveData streams and per-room counts. init and release are shorthands for
 * the processor's own init and release.
 */
package cn.jalvilia.component.members.manager

import androidx.lifecycle.LiveData
import cn.jalvilia.component.members.interfaces.IFcrMemberManagerUIProcessor
import cn.jalvilia.component.members.processor.FcrMemberManagerUIProcessor
import io.agora.agoracore.core2.FcrCoreEngine

class FcrMemberListManager private constructor() : IFcrMemberManagerUIProcessor {

    companion object {
        private const val TAG = "FcrMemberListManager"

        /**
         * Built lazily on the first getInstance call. Kotlin's default lazy mode synchronizes that
         * creation, so every thread gets the same instance.
         */
        private val mInstance: FcrMemberListManager by lazy { FcrMemberListManager() }

        fun getInstance() = mInstance
    }


    /**
     * Created once with the singleton and never replaced by release, so a later init reuses the
     * same processor and its tab and join LiveData objects.
     */
    private val processor = FcrMemberManagerUIProcessor()
    fun init(coreEngine: FcrCoreEngine, roomId: String) {
        initManagerUIProcessor(coreEngine, roomId)
    }

    fun release() {
        releaseManagerUIProcessor()
    }


    override fun getTabDisplayLiveData(): LiveData<Boolean> {
        return processor.getTabDisplayLiveData()
    }

    override fun getNewUserJoinLiveData(): LiveData<Pair<String, String>> {
        return processor.getNewUserJoinLiveData()
    }

    override fun getUserCountLiveData(roomId: String): LiveData<Triple<String, Int, Boolean>> {
        return processor.getUserCountLiveData(roomId)
    }

    override fun cleanRoomUserNotViewed(roomId: String) {
        processor.cleanRoomUserNotViewed(roomId)
    }

    override fun notifyUserCountChange(roomId: String, count: Int, needUpdate: Boolean) {
        processor.notifyUserCountChange(roomId, count, needUpdate)
    }

    override fun setCurrentRoomId(roomId: String) {
        processor.setCurrentRoomId(roomId)
    }

    override fun releaseManagerUIProcessor() {
        processor.releaseManagerUIProcessor()
    }

    override fun initManagerUIProcessor(
        coreEngine: FcrCoreEngine,
        roomId: String
    ): IFcrMemberManagerUIProcessor {
        // Returns the processor rather than this manager, so calls chained on the result bypass
        // the singleton.
        return processor.initManagerUIProcessor(coreEngine, roomId)
    }


}
