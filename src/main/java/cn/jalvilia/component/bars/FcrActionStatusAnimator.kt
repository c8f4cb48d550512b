/*
 * Slides and fades the status bar and action bar in or out together over 250 ms. In both show and
 * hidden, each bar gets a vertical translate animation and its visibility is set at once, then
 * both bars get an alpha animation. The status bar moves past its top edge and the action bar past
 * its bottom edge, so they enter and leave from opposite sides.
 */
package cn.jalvilia.component.bars

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation

import cn.jalvilia.component.bars.actionbar.FcrActionBarComponent

class FcrActionStatusAnimator(
    private var statusBar: View,
    private var actionBar: FcrActionBarComponent,
) {

    fun show() {
        // Offsets come from each bar's height in pixels at call time. A bar that has not been laid
        // out has height 0, so it does not slide. Example: a 48 px status bar starts 48 px above
        // its place and ends at 0.
        val statusTrans = TranslateAnimation(
            0f, 0f, -statusBar.height.toFloat(), 0f
        ).apply { duration = ANIM_DURATION }
        statusBar.startAnimation(statusTrans)
        statusBar.visibility = View.VISIBLE

        val actionTrans = TranslateAnimation(
            0f, 0f, actionBar.height.toFloat(), 0f
        ).apply { duration = ANIM_DURATION }
        actionBar.startAnimation(actionTrans)
        actionBar.visibility = View.VISIBLE

        val alpha = AlphaAnimation(0f, 1f)
            .apply { duration = ANIM_DURATION }
        statusBar.startAnimation(alpha)
        actionBar.startAnimation(alpha)
    }

    fun hidden() {
        // This mirrors show. The start and end points are swapped, and each bar is set GONE as
        // soon as its animation starts.
        val statusTrans = TranslateAnimation(
            0f, 0f, 0f, -statusBar.height.toFloat()
        ).apply { duration = ANIM_DURATION }
        statusBar.startAnimation(statusTrans)
        statusBar.visibility = View.GONE

        val actionTrans = TranslateAnimation(
            0f, 0f, 0f, actionBar.height.toFloat()
        ).apply { duration = ANIM_DURATION }
        actionBar.startAnimation(actionTrans)
        actionBar.visibility = View.GONE

        val alpha = AlphaAnimation(1f, 0f)
            .apply { duration = ANIM_DURATION }
        statusBar.startAnimation(alpha)
        actionBar.startAnimation(alpha)
    }

    companion object {
        private const val ANIM_DURATION = 250L
    }
}
