/*
 * Builds the portrait phone whiteboard action bar: it inflates its layout into this view and wires
 * edit-mode exit, undo, audio and an expand button to the inherited actions and the whiteboard
 * view model. A tap on expand shows a tip and toggles the view model's expanded flag. The icon
 * changes only when onUiBoardExpanded is called back. Microphone, undo, volume and
 * audio-connection callbacks mirror state onto the views, and audio visibility changes are logged.
 */
package cn.jalvilia.component.board.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrBoardPortActionLayoutBinding
import cn.jalvilia.utils.interceptClick

import io.agora.core.common.log.LogX

class FcBoardActionPhonePortComponent : FcBoardBaseActionComponent {
    companion object {
        private const val TAG = "FcBoardActionPhonePortComponent"
    }

    /**
     * Assigned once in init; all callbacks and click handlers read their views from it.
     */
    private val binding: FcrBoardPortActionLayoutBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    init {
        binding = FcrBoardPortActionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.exitDraw.setOnClickListener {
            setEditMode(false)
        }
        binding.ivUndo.setOnClickListener {
            undoBoard()
        }
        // Undo starts disabled until onUndoStateUpdated enables it.
        binding.ivUndo.setEnabled(false)
        binding.cvExpand.setOnClickListener {
            // The tip is picked from the state before the toggle: if boardExpanded is currently
            // true, this tap collapses the board, so the collapsed tip is shown. A null or false
            // value counts as not expanded and shows the expanded tip.
            val resId = if (whiteboardViewModel.boardExpanded.value == true) {
                R.string.fmt_whiteboard_tips_collapsed
            } else {
                R.string.fmt_whiteboard_tips_expanded
            }
            showToolBoxToast(resId)
            whiteboardViewModel.toggleBoardExpanded()
        }
        binding.cvAudio.setOnClickListener {
            onClickAudio()
        }
        binding.flAudio.setOnClickListener {
            connectAudio()
        }
        binding.root.interceptClick()
    }

    /**
     * Expanded shows fcr_fullcoverage and collapsed shows fcr_bigcoverage.
     */
    override fun onUiBoardExpanded(expanded: Boolean) {
        binding.ivExpand.setImageResource(
            if (expanded) R.mipmap.fcr_fullcoverage else R.mipmap.fcr_bigcoverage
        )
    }

    /**
     * Shows either the volume meter (mic on) or the unmute icon (mic off), never both.
     */
    override fun onMicrophoneStateUpdate(micOn: Boolean) {
        binding.avvAudioVolume.visibility = if (micOn) View.VISIBLE else View.GONE
        binding.ivUnmute.visibility = if (micOn) View.GONE else View.VISIBLE
    }

    override fun onUndoStateUpdated(enable: Boolean) {
        binding.ivUndo.setEnabled(enable)
    }

    override fun onVolumeUpdated(percent: Float) {
        binding.avvAudioVolume.updateVolume(percent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * True shows cvAudio and removes flAudio. False leaves cvAudio INVISIBLE, still taking its
     * space, and shows flAudio. Each branch logs the resulting cvAudio state.
     */
    override fun setOutAudioViewState(visible: Boolean) {
        if (visible) {
            LogX.i(TAG, "cvAudio  VISIBLE")
            binding.cvAudio.visibility = View.VISIBLE
            binding.flAudio.visibility = View.GONE
        } else {
            binding.cvAudio.visibility = View.INVISIBLE
            binding.flAudio.visibility = View.VISIBLE
            LogX.i(TAG, "cvAudio  INVISIBLE")
        }
    }
}
