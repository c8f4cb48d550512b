/*
 * Custom view that shows a call tip and, while connecting, animates a trailing ellipsis on it.
 * init must supply a lifecycle scope first, and setTip sets the text both labels are built from.
 * notifyStatusChanged starts the once-per-second animation for STATUS_CONNECTING and stops it for
 * any other status. Detaching from the window also stops it.
 */
package cn.jalvilia.component.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleCoroutineScope
import cn.jalvilia.ui.databinding.FcrUiTipProgressComponentBinding
import cn.jalvilia.ui.foundation.common.FcrCommonComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FcrUITipProgressComponent(context: Context, attr: AttributeSet)
    :FcrCommonComponent(context, attr) {
    private val binding = FcrUiTipProgressComponentBinding.inflate(LayoutInflater.from(context), this, true)
    private var lifecycleScope : LifecycleCoroutineScope? = null

    private var job:Job? = null

    private var tip = ""

    companion object{
        const val STATUS_CONNECTING = 0x01
        const val STATUS_CONNECTED = 0x02
    }

    /**
     * Without this call, lifecycleScope stays null and startConnectingJob launches nothing.
     */
    fun init(lifecycleScope: LifecycleCoroutineScope){
        this.lifecycleScope = lifecycleScope
    }

    fun setTip(tip:String){
        this.tip = tip
    }

    /**
     * Any status other than STATUS_CONNECTING, STATUS_CONNECTED included, counts as finished and
     * shows the plain tip.
     */
    fun notifyStatusChanged(status:Int){
        if(status == STATUS_CONNECTING){
            binding.tvCallTipPlaceholder.text = "$tip..."
            startConnectingJob()
        }else{
            binding.tvCallTipPlaceholder.text = tip
            binding.tvCallStatus.text = tip
            stopConnectingJob()
        }
    }

    private fun startConnectingJob(){
        // Repeated connecting calls keep the running loop instead of starting another one.
        if(job?.isActive == true) return
        this.job = lifecycleScope?.launch {
            var voiceEllipsis = "."
            binding.tvCallStatus.text = "$tip$voiceEllipsis"
            delay(1000)
            // Cycles "." at 0 s, ".." at 1 s, "..." at 2 s, then back to "." at 3 s once the
            // length would reach 4. tip is reread on each pass, so a setTip during the animation
            // shows on the next tick.
            while (true) {
                voiceEllipsis += "."
                if (voiceEllipsis.length > 3) {
                    voiceEllipsis = "."
                }
                binding.tvCallStatus.text = "$tip$voiceEllipsis"
                delay(1000)
            }
        }
    }

    private fun stopConnectingJob(){
        job?.cancel()
        // Cleared so the next connecting status starts a fresh loop.
        job = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopConnectingJob()
    }

}
