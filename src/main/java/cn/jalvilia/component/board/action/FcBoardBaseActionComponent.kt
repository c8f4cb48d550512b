/*
 * Base view for a whiteboard action toolbar. In initView it connects the whiteboard view model, a
 * local microphone use case and the board observers, then passes each change to an abstract
 * callback that subclasses implement. Undo availability is followed only through the main-window
 * observer. The room-level board observer attaches it when the connection becomes CONNECTED and
 * detaches it on DISCONNECTED. Call initView before any protected helper, because those helpers
 * read lateinit fields; release removes the media and board-room observers.
 */
package cn.jalvilia.component.board.action

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes
import androidx.lifecycle.Observer

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.audio.data.FcrAudioVideoState
import cn.jalvilia.component.board.FcrWhiteboardViewModel
import cn.jalvilia.component.helper.FcrUiLocalMediaCtrlUseCase
import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.foundation.component.FcrCenterToast

import io.agora.agoracore.core2.control.board.FcrBoardMainWindow
import io.agora.agoracore.core2.control.board.FcrBoardMainWindowObserver
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.observer.FcrMobileMediaObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState

abstract class FcBoardBaseActionComponent : FcrBaseComponent {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(
        context,
        attr,
        defStyle
    )

    /**
     * Set in initView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var whiteboardViewModel: FcrWhiteboardViewModel
    private lateinit var localMediaCtrlUseCase: FcrUiLocalMediaCtrlUseCase

    // MobileMediaObserver
    private val mediaObserver = object : FcrMobileMediaObserver() {
        override fun onMicrophoneVolumeIndicationUpdated(volume: Int) {
            // The raw volume is first converted by volumeToPercent, then delivered through
            // runMainThread so subclasses receive it on the main thread.
            runMainThread {
                onVolumeUpdated(FcrUiLocalMediaCtrlUseCase.volumeToPercent(volume))
            }
        }
    }

    // 展开收起
    protected abstract fun onUiBoardExpanded(expanded: Boolean)

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        whiteboardViewModel = FcrViewModelUtil.getWhiteboardViewModel(
            provider.getViewModelStoreOwner(),
            coreEngine
        )
        whiteboardViewModel.boardExpanded.observe(
            provider.getLifecycleOwner(),
            Observer(::onUiBoardExpanded)
        )
        // If room info is absent the use case gets an empty room id; microphone on/off changes
        // come back through onMicrophoneStateUpdate.
        localMediaCtrlUseCase = FcrUiLocalMediaCtrlUseCase(
            coreEngine,
            provider.getRoomInfo()?.roomId ?: "",
            ::onMicrophoneStateUpdate
        )
        coreEngine.getMobileMediaControl().addObserver(mediaObserver)
        provider.getRoomControl()?.getBoardControl()?.addObserver(boardRoomObserver)

        // Deferred with post, so the device-scope setup runs on the main thread after initView has
        // returned.
        post {
            // 先用当前本地音频状态设置初始值，再监听后续变化
            FcrUIDeviceProvider.scope {
                innerSetOutAudioViewState(audioLocalState)
                audioLocalStateLiveData.observe(provider.getLifecycleOwner()){ state ->
                    innerSetOutAudioViewState(state)
                }
            }
        }
    }

    // ========== Audio ========== //

    protected abstract fun onMicrophoneStateUpdate(micOn: Boolean)

    protected abstract fun onVolumeUpdated(percent: Float)

    protected abstract fun setOutAudioViewState(open: Boolean)

    fun innerSetOutAudioViewState(state: FcrAudioVideoState) {
        // Only CONNECTED counts as open; every other FcrAudioVideoState value passes false to the
        // subclass.
        this.setOutAudioViewState(state == FcrAudioVideoState.CONNECTED)
    }

    fun connectAudio() {
        FcrUIDeviceProvider.scope {
            preConnectAudio(context)
        }
    }

    // ========== Undo ========== //

    protected abstract fun onUndoStateUpdated(enable: Boolean)

    /**
     * Forwards undo availability from the board main window to the subclass callback of the same
     * name.
     */
    private val boardMainWindowObserver = object : FcrBoardMainWindowObserver() {
        override fun onUndoStateUpdated(enable: Boolean) {
            this@FcBoardBaseActionComponent.onUndoStateUpdated(enable)
        }
    }

    private val boardRoomObserver = object : FcrWhiteboardObserver() {
        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
            // Only CONNECTED and DISCONNECTED change anything; any other state leaves the
            // main-window observer as it is. If getMainWindow returns null at that moment, nothing
            // is attached or removed.
            when (state) {
                AgoraRteConnectionState.CONNECTED -> {
                    getMainWindow()?.addObserver(boardMainWindowObserver)
                }

                AgoraRteConnectionState.DISCONNECTED -> {
                    getMainWindow()?.removeObserver(boardMainWindowObserver)
                }

                else -> {
                    // nothing
                }
            }
        }
    }

    /**
     * Writes into the shared whiteboard view model, so it requires initView to have run first.
     */
    protected fun setEditMode(editMode: Boolean) {
        whiteboardViewModel.setBoardEditMode(editMode)
    }

    protected fun undoBoard() {
        // Does nothing when there is no main window.
        getMainWindow()?.undo()
    }

    protected fun onClickAudio() {
        // Acts on the use case built in initView; calling it before initView throws.
        localMediaCtrlUseCase.handleClickAudio()
    }

    override fun release() {
        super.release()
        // Undoes the observer registrations made in initView.
        coreEngine.getMobileMediaControl().removeObserver(mediaObserver)
        provider.getRoomControl()?.getBoardControl()?.removeObserver(boardRoomObserver)
    }

    protected fun showToolBoxToast(@StringRes descRes: Int) {
        FcrCenterToast.normal(
            context,
            descRes
        )
    }

    /**
     * Walks room control, then board control, then main window; a null at any step yields null.
     */
    private fun getMainWindow(): FcrBoardMainWindow? {
        return provider.getRoomControl()?.getBoardControl()?.mainWindow
    }
}
