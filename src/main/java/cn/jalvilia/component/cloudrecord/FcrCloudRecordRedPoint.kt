/*
 * Shows a small image whose animator set is paused and resumed along with its visibility, and
 * cancelled on detach or through cancel.
 */
package cn.jalvilia.component.cloudrecord

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FcrCloudRecordRedPoint @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleRes){
    /**
     * Built by the animator factory on first access, which happens in one of the methods below.
     */
    private val animatorSet: AnimatorSet by lazy {
        FcrCloudRecordingAnimator.getRedPointAnimator(this)
    }

    fun show(){
        visibility = VISIBLE
        // Resumes only a paused set; this method never starts a set that is not paused.
        if (animatorSet.isPaused){
            animatorSet.resume()
        }
    }

    fun dismiss(){
        visibility = GONE
        animatorSet.pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet.cancel()
    }

    fun cancel() {
        animatorSet.cancel()
    }
}
