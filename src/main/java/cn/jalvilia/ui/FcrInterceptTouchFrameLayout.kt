/*
 * Holds the room id, the host fragment and a one-shot tips flag, all set from outside;
 * onInterceptTouchEvent checks all three on each touch down.
 */
package cn.jalvilia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.agora.core.common.bus.FcrMessage
import io.agora.core.common.bus.FcrMessageBus

/**
 * The room's window area. While the audio-connect tips are shown, the first touch on the windows
 * hides them (through the room's "key_audio_tips_show_or_hidden" message); the touch still goes on
 * to the windows.
 */
class FcrInterceptTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Empty until setRoomId is called; while it is empty, no message is posted.
     */
    private var roomId: String = ""
    private var hostFragment: Fragment? = null
    private var showAudioTips = false

    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    fun setHostFragment(fragment: Fragment) {
        hostFragment = fragment
    }

    fun setShowAudioTips(show: Boolean) {
        showAudioTips = show
    }

    /**
     * Fires once per setShowAudioTips(true): only on a touch down, and only while the host
     * fragment is added. The flag is cleared before posting, so later touches pass quietly. If a
     * condition fails, the flag stays set for the next touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && showAudioTips
            && roomId.isNotEmpty() && hostFragment?.isAdded == true
        ) {
            showAudioTips = false
            FcrMessageBus.get(roomId).post(FcrMessage("key_audio_tips_show_or_hidden").apply {
                dataBool = false
            })
        }
        // Never consumes the touch itself.
        return super.onInterceptTouchEvent(ev)
    }
}
