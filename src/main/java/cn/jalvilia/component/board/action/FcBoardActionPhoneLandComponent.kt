/*
 * Builds the landscape phone whiteboard action bar by inflating its layout into this view and
 * wiring its buttons to the inherited board and audio actions: leaving edit mode, undo, the audio
 * button and connecting audio. The overridden callbacks then push microphone, undo, volume and
 * audio-connection state back onto the inflated views.
 */
package cn.jalvilia.component.board.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.ui.databinding.FcrBoardLandActionLayoutBinding
import cn.jalvilia.utils.interceptClick

class FcBoardActionPhoneLandComponent : FcBoardBaseActionComponent {
    companion object{
        private const val TAG = "FcBoardActionPhoneLandComponent"
    }
    /**
     * Assigned once in init from a layout inflated straight into this view; every callback below
     * writes through it.
     */
    private val binding : FcrBoardLandActionLayoutBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    init {
        binding = FcrBoardLandActionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.exitDraw.setOnClickListener {
            setEditMode(false)
        }
        binding.ivUndo.setOnClickListener {
            undoBoard()
        }
        // Undo starts disabled and becomes clickable only when onUndoStateUpdated passes true.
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
     * Exactly one of the two is shown: the volume meter while the mic is on, the unmute icon while
     * it is off.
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
     * True shows cvAudio and removes flAudio; false makes cvAudio INVISIBLE, so it keeps its space
     * in the layout, and shows flAudio.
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
