/*
 * Provides two view animations for the cloud recording indicator. getRedPointAnimator starts a
 * looping blink on a view and returns the set so the caller can cancel it. shrinkAndHideView fades
 * a view out while sliding it left by its own width.
 */
package cn.jalvilia.component.cloudrecord

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class FcrCloudRecordingAnimator {
    companion object {

        /**
         * 红点闪烁动画，结束后重新开始，循环播放
         */
        fun getRedPointAnimator(view: View): AnimatorSet {

            val animatorSet = AnimatorSet()

            // One cycle lasts 2000 ms: a fade in from 0.2 to 1.0 over 1000 ms, then back to 0.2
            // over 1000 ms, played one after the other.
            val animatorAlpha1 = ObjectAnimator.ofFloat(view, "alpha", 0.2F, 1.0F)

            animatorAlpha1.duration = 1000

            val animatorAlpha2 = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.2F)

            animatorAlpha2.duration = 1000

            animatorSet.playSequentially(
                animatorAlpha1, animatorAlpha2
            )

            val animatorListenr: Animator.AnimatorListener =
                object : Animator.AnimatorListener {
                    // AnimatorSet.cancel() calls onAnimationCancel before onAnimationEnd, so this
                    // flag stops onAnimationEnd from restarting a cancelled set; onAnimationStart
                    // clears it for the next run.
                    private var cancelled = false

                    override fun onAnimationEnd(animation: Animator) {
                        if (cancelled) return
                        animation.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        cancelled = false
                    }
                }

            animatorSet.addListener(
                animatorListenr
            )

            animatorSet.start()

            return animatorSet
        }

        fun shrinkAndHideView(view: View, durationTime: Long = 500) {
            // Resetting alpha and translation first makes every call begin from a fully visible,
            // unshifted view, even after an earlier run. If the view has not been laid out yet,
            // its width is 0 and it only fades.
            view.alpha = 1f
            view.translationX = 0f
            // 使用 ViewPropertyAnimator 设置动画
            view.animate()
                .alpha(0f) // 逐渐变透明
                .translationX(-view.width.toFloat()) // 向左移出视图宽度
                .setDuration(durationTime) // 动画持续时间
                .start()
        }
    }
}
