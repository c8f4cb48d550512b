/*
 * Backs an interpreter-setting screen: it wraps a room control in a repository, mirrors the
 * repository's interpreter list into a mutable row list, and signals changes through single-fire
 * LiveData. setControl must run before any other method because the repository is lateinit;
 * fetchData then collects the repository flow and rebuilds the rows. Repository state or list
 * updates leave editor mode and refetch, while remote join and leave events only flip online flags
 * in place. Each list mutation emits an empty string on _interpreters as a redraw signal and
 * recomputes the start button flag and the screen state object. onCleared detaches the user
 * observer and releases the repository.
 */
package cn.jalvilia.interpreter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.jalvilia.interpreter.repository.FcrInterpreterRepository
import cn.jalvilia.interpreter.repository.FcrOnInterpreterListener
import cn.jalvilia.interpreter.repository.vo.FcrInterpreterSettingStateVO
import cn.jalvilia.interpreter.repository.vo.FcrInterpreterVO
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrSingleLiveEvent

import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.bean.FcrInterpreterUserInfo
import io.agora.agoracore.core2.bean.FcrUserJoinedEvent
import io.agora.agoracore.core2.bean.FcrUserLeftEvent
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.observer.FcrUserObserver
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.obs.FcrCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FcrInterpreterSettingViewModel : ViewModel() {
    companion object {
        /**
         * Caps the row count; add returns early at this size and interpreterAddEnable turns false
         * once 10 rows exist.
         */
        private const val INTERPRETER_MAX_SIZE = 10
    }

    var isEditorMode: Boolean = false
        private set
    private lateinit var mFcrInterpreterRepository: FcrInterpreterRepository
    /**
     * Observers, fetchData, add, delete and editor all mutate this list in place; the LiveData
     * only say that it changed, so views read modules for the content.
     */
    internal val _modules = arrayListOf<FcrInterpreterVO>()
    /**
     * The emitted empty string carries no data and only triggers a redraw of the list.
     */
    internal val _interpreters = FcrSingleLiveEvent<String>()
    val interpreters: LiveData<String> = _interpreters

    private val _startOrStopEnable = FcrSingleLiveEvent<Boolean>()
    val startOrStopEnable: FcrSingleLiveEvent<Boolean> = _startOrStopEnable

    val modules: List<FcrInterpreterVO>
        get() = _modules

    /**
     * A single instance is reused, so each emission hands observers the same object with its
     * fields overwritten.
     */
    private val stateVO = FcrInterpreterSettingStateVO()
    private val _states = FcrSingleLiveEvent<FcrInterpreterSettingStateVO>()
    val states: LiveData<FcrInterpreterSettingStateVO> = _states

    private val _top = FcrSingleLiveEvent<Boolean>()
    val top: LiveData<Boolean> = _top

    val message = FcrSingleLiveEvent<String>()

    /**
     * Only users already listed get their online flag changed; unknown users are ignored, but the
     * redraw signal still fires.
     */
    private val userObserver = object : FcrUserObserver() {
        override fun onRemoteUsersLeft(roomId: String, events: List<FcrUserLeftEvent>) {
            events.forEach {
                _modules.find { module -> module.userId == it.modifiedUser.userId }?.online = false
            }
            _interpreters.value = ""
        }

        override fun onRemoteUsersJoined(roomId: String, events: List<FcrUserJoinedEvent>) {
            events.forEach {
                _modules.find { module -> module.userId == it.modifiedUser.userId }?.online = true
            }
            _interpreters.value = ""
        }
    }

    private val isInterpreterOpened: Boolean
        get() = mFcrInterpreterRepository.isInterpreterEnable()

    fun setControl(roomControl: FcrMainRoomControl) {
        mFcrInterpreterRepository = FcrInterpreterRepository(roomControl)
        mFcrInterpreterRepository.setOnInterpreterListener(object : FcrOnInterpreterListener {
            override fun onInterpreterStateUpdated(
                state: FcrInterpreterState,
                operatorUser: AgoraBaseUserInfo?
            ) {
                // The toast appears only when interpretation is enabled and the local user's ID
                // equals the operator's ID.
                if (state.enable) {
                    val localUserId = mFcrInterpreterRepository.roomControl.getUserControl()?.getLocalUser()?.userId
                    if (localUserId == operatorUser?.userId) {
                        FcrToast.normal(R.string.fmt_interpretation_mobile_setting_controller_toast_label_setting_update)
                    }
                }
                // Any repository update drops unsaved edits by leaving editor mode before the
                // refetch.
                isEditorMode = false
                fetchData()
            }

            override fun onInterpreterListUpdated(operatorUser: AgoraBaseUserInfo?) {
                val localUserId = mFcrInterpreterRepository.roomControl.getUserControl()?.getLocalUser()?.userId
                if (localUserId == operatorUser?.userId) {
                    FcrToast.normal(R.string.fmt_interpretation_mobile_setting_controller_toast_label_setting_update)
                }
                isEditorMode = false
                fetchData()
            }
        })
        mFcrInterpreterRepository.roomControl.getUserControl()?.addObserver(userObserver)
    }

    fun fetchData() {
        // Each flow emission fully replaces the rows; mapping to row objects runs on
        // Dispatchers.Default, while collection stays on the viewModelScope dispatcher.
        viewModelScope.launch {
            mFcrInterpreterRepository.interpreters
                .map { it.map { interpreter -> asFcrInterpreterVO(interpreter) } }
                .flowOn(Dispatchers.Default)
                .collect() {
                    _modules.clear()
                    _modules.addAll(it)
                    // An empty result becomes one blank editable row, so the screen always shows a
                    // row to fill, and checkInterpreters stays false until it is filled.
                    if (_modules.isEmpty()) {
                        _modules.add(newFcrInterpreterVO())
                    }
                    _interpreters.value = ""
                    notifyStartOrEndEnableChanged()
                    notifyStatesChanged()
                }
        }
    }

    private fun asFcrInterpreterVO(info: FcrInterpreterUserInfo): FcrInterpreterVO {
        // The online flag is sampled when the row is built; later changes come from userObserver.
        val online = mFcrInterpreterRepository.isOnline(info.userId)
        return FcrInterpreterVO(
            userId = info.userId,
            username = info.userName,
            sourceLanguage = info.sourceLanguage,
            targetLanguage = info.targetLanguage,
            editor = false,
            online = online
        )
    }

    /**
     * Example: interpreter opened and not editing gives the editor icon and start/stop visible
     * with the add label hidden; while editing, the title hides and the save and add labels show.
     */
    private fun notifyStatesChanged() {
        stateVO.titleIsInvisible = isEditorMode
        stateVO.editorImgIsVisible = isInterpreterOpened && !isEditorMode
        stateVO.addLabelIsVisible = !isInterpreterOpened || isEditorMode
        stateVO.saveLabelIsVisible = isEditorMode
        stateVO.startOrStopIsVisible = !isEditorMode
        stateVO.isInterpreterOpened = isInterpreterOpened
        stateVO.interpreterAddEnable = _modules.size < INTERPRETER_MAX_SIZE
        stateVO.interpreterMaxSize = INTERPRETER_MAX_SIZE
        _states.value = stateVO
    }

    /**
     * Its empty userId and null languages keep checkInterpreters false until the user fills them
     * in.
     */
    private fun newFcrInterpreterVO(): FcrInterpreterVO {
        return FcrInterpreterVO(
            userId = "",
            username = "",
            sourceLanguage = null,
            targetLanguage = null,
            editor = true,
            online = true
        )
    }

    fun add() {
        // Guards before launching, so a tenth row can be added but an eleventh cannot.
        if (_modules.size >= INTERPRETER_MAX_SIZE) {
            return
        }
        viewModelScope.launch {
            _top.value = true
            // The 16 ms pause separates the first scroll-to-top signal from the insertion, and the
            // second signal follows once the row exists.
            delay(16L)
            // Inserting at index 0 puts the new row at the top, where the scroll signals point.
            _modules.add(0, newFcrInterpreterVO())
            _interpreters.value = ""
            _top.value = true
            notifyStatesChanged()
            notifyStartOrEndEnableChanged()
        }
    }

    fun startOrStop() {
        // When interpretation is off, start means saving the current rows; when on, it disables,
        // and success only refreshes the state object.
        if (isInterpreterOpened) {
            mFcrInterpreterRepository.disableInterpretation(object : FcrCallback<Void> {
                override fun onSuccess(res: Void?) {
                    notifyStatesChanged()
                }

                override fun onFailure(error: AgoraRteError) {
                    message.value = error.message
                }

            })
        } else {
            save()
        }
    }

    fun delete(id: String) {
        // Rows are matched by id rather than userId, so several blank rows with empty userIds stay
        // distinct.
        val index = _modules.indexOfFirst { it.id == id }
        _modules.removeAt(index)
        _interpreters.value = ""
        notifyStatesChanged()
        notifyStartOrEndEnableChanged()
    }

    fun notifyStartOrEndEnableChanged() {
        _startOrStopEnable.value = checkInterpreters()
    }

    /**
     * True only for a non-empty list whose every row has a userId and both languages; one blank
     * row from add is enough to disable the start button.
     */
    fun checkInterpreters(): Boolean {

        if (_modules.isEmpty()) {
            return false
        }
        _modules.forEach {
            if (it.userId.isEmpty() || it.sourceLanguage == null || it.targetLanguage == null) {
                return false
            }
        }
        return true
    }

    fun editor() {
        isEditorMode = true
        // Every row is flagged editable so the list redraws in edit form.
        _modules.forEach {
            it.editor = isEditorMode
        }
        _interpreters.value = ""
        notifyStatesChanged()
    }

    /**
     * Mirror of editor, reached after a successful save to return rows to display form.
     */
    private fun backEditor() {
        isEditorMode = false
        _modules.forEach {
            it.editor = isEditorMode
        }
        _interpreters.value = ""
        notifyStatesChanged()
    }

    fun save() {
        // Sends the whole current list; on failure editor mode stays on and the error text goes to
        // message.
        mFcrInterpreterRepository.open(_modules, object : FcrCallback<Void> {
            override fun onSuccess(res: Void?) {
                backEditor()
            }

            override fun onFailure(error: AgoraRteError) {
                message.value = error.message
            }

        })
    }

    override fun onCleared() {
        super.onCleared()
        // The observer is removed before the repository is released, while roomControl is still
        // reachable.
        mFcrInterpreterRepository.roomControl.getUserControl()?.removeObserver(userObserver)
        mFcrInterpreterRepository.release()
    }
}
