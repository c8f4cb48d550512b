/*
 * Keeps chat dialog UI state as LiveData: a cancel-state string from saveChatRightCancelState and
 * a chat room connection state that postNetworkState maps from engine connection states. Both are
 * set through postValue, so callers may be on any thread, and observers get the value on the main
 * thread. onCleared detaches messageObserver from the engine, which is held only weakly and is
 * skipped if absent or already collected.
 */
package cn.jalvilia.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.FcrCoreEngineObserver
import io.agora.agoracore.core2.control.chat.FcrChatRoomConnectionState
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage

import java.lang.ref.WeakReference

class FcrChatDialogViewModel : ViewModel() {
    private val _chatCancelState = MutableLiveData<String>()
    val chatCancelState: LiveData<String> = _chatCancelState

    private val _netWorkState = MutableLiveData<FcrChatRoomConnectionState>()
    val networkState: LiveData<FcrChatRoomConnectionState> = _netWorkState
    var chatWindowIsVisible: Boolean = false

    /**
     * Weak, so the view model does not keep the engine alive; both the reference and its target
     * may be null.
     */
    private var weakCoreEngine: WeakReference<FcrCoreEngine>? = null

    /**
     * Folds engine states into three: RECONNECTING posts CONNECTING, ABORTED posts DISCONNECTED.
     * Any other state posts nothing, so observers keep the last value.
     */
    private fun postNetworkState(state: AgoraRteConnectionState) {
        when (state) {
            AgoraRteConnectionState.CONNECTED -> _netWorkState.postValue(FcrChatRoomConnectionState.CONNECTED)
            AgoraRteConnectionState.CONNECTING, AgoraRteConnectionState.RECONNECTING -> _netWorkState.postValue(
                FcrChatRoomConnectionState.CONNECTING
            )

            AgoraRteConnectionState.DISCONNECTED, AgoraRteConnectionState.ABORTED -> _netWorkState.postValue(
                FcrChatRoomConnectionState.DISCONNECTED
            )
            else -> {}
        }
    }

    /**
     * postValue delivers only the latest value: two calls before the main thread runs deliver just
     * the second message.
     */
    fun saveChatRightCancelState(msg: String) {
        _chatCancelState.postValue(msg)
    }

    private val messageObserver = object : FcrCoreEngineObserver {
        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {

        }

        override fun onPeerMessageReceived(message: AgoraRteMessage) {

        }
    }

    override fun onCleared() {
        super.onCleared()
        weakCoreEngine?.get()?.removeObserver(messageObserver)
    }
}
