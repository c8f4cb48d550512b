/*
 * Builds the tablet whiteboard action bar by inflating its layout into this view and wiring only
 * undo, the audio button and audio connection to the inherited actions. It has no edit-mode exit
 * or expand handling. Microphone, undo, volume and audio-connection callbacks update the inflated
 * views, and expansion changes are ignored.
 */
package cn.jalvilia.component.board.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.ui.databinding.FcrBoardPadActionLayoutBinding
import cn.jalvilia.utils.interceptClick

class FcBoardActionTabletComponent : FcBoardBaseActionComponent {
    companion object{
        private const val TAG = "FcBoardActionTabletComponent"
    }
    /**
     * Assigned once in init; every override writes to views held here.
     */
    private val binding : FcrBoardPadActionLayoutBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    init {
        binding = FcrBoardPadActionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivUndo.setOnClickListener {
            undoBoard()
        }
        // Undo is disabled until onUndoStateUpdated reports that it can be used.
        binding.ivUndo.setEnabled(false)
        binding.cvAudio.setOnClickListener {
            onClickAudio()
        }
        binding.flAudio.setOnClickListener {
            connectAudio()
        }
        binding.root.interceptClick()
    }

    /**
     * Expansion state changes nothing in this layout's views.
     */
    override fun onUiBoardExpanded(expanded: Boolean) {

    }

    /**
     * The volume meter and the unmute icon are mutually exclusive, chosen by micOn.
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

    /**
     * True shows cvAudio and removes flAudio. False hides cvAudio but keeps its space, and shows
     * flAudio instead.
     */
    override fun setOutAudioViewState(visible: Boolean) {
        if(visible){
            binding.cvAudio.visibility = VISIBLE
            binding.flAudio.visibility = GONE
        } else {
            binding.cvAudio.visibility = INVISIBLE
            binding.flAudio.visibility = VISIBLE
        }
    }
}
