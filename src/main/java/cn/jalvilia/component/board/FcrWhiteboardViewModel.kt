/*
 * Keeps the whiteboard UI state as LiveData: edit mode, expanded state and local write permission.
 */
package cn.jalvilia.component.board

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import io.agora.agoracore.core2.FcrCoreEngine

class FcrWhiteboardViewModel(
    val coreEngine: FcrCoreEngine
) : ViewModel() {
    private val _boardEditMode = MutableLiveData(false)

    /**
     * With `distinctUntilChanged`, observers see only real changes, so setting true twice notifies
     * once; the other two LiveData fields notify on every set.
     */
    val boardEditMode: LiveData<Boolean> =
        _boardEditMode.distinctUntilChanged()

    private val _boardExpanded = MutableLiveData(false)
    val boardExpanded: LiveData<Boolean> = _boardExpanded

    private val _boardLocalWritable = MutableLiveData(false)
    val boardLocalWritable: LiveData<Boolean> = _boardLocalWritable

    var pendingEdit: Boolean = false

    /**
     * Sets edit mode and local writability to the same value. Leaving edit mode also collapses the
     * board.
     */
    fun setBoardEditMode(editMode: Boolean) {
        _boardEditMode.value = editMode
        _boardLocalWritable.value = editMode
        if (!editMode) {
            _boardExpanded.value = false
        }
    }

    /**
     * Unlike `setBoardEditMode`, this leaves `boardLocalWritable` untouched, so
     * `presetEditMode(true)` can show edit mode while writability stays false.
     */
    fun presetEditMode(editMode: Boolean) {
        _boardEditMode.value = editMode

        if (!editMode) {
            _boardExpanded.value = false
        }
    }

    fun toggleBoardExpanded() {
        // Flips the current value, for example false becomes true.
        _boardExpanded.value = _boardExpanded.value?.not()
    }
}
