/*
 * Bottom sheet dialog with a title, a message and up to three action buttons. It slides up on show
 * and slides down before it actually closes. Init inflates the binding, makes the window
 * transparent, undimmed, full-width and bottom-anchored, and wires every button to dismiss and
 * then call its stored listener. Callers set text, listeners and orientation before show(). Call
 * the second label's setter before the third, because setThirdButtonText restyles the second
 * vertical button.
 */
package cn.jalvilia.ui.foundation.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.component.FcrUIButton
import cn.jalvilia.ui.foundation.databinding.FcrUiBottomDialogBinding

class FcrUIBottomDialog(context: Context) : Dialog(context, R.style.fcr_full_screen_dialog) {

    /**
     * Listeners are kept in fields rather than attached to the buttons, so each click can dismiss
     * first. A null listener makes the click a plain dismiss.
     */
    private var firstClickListener: View.OnClickListener? = null
    private var secondClickListener: View.OnClickListener? = null
    private var thirdClickListener: View.OnClickListener? = null
    private var binding: FcrUiBottomDialogBinding = FcrUiBottomDialogBinding.inflate(layoutInflater)

    /**
     * Every button listed here gets single-line end-ellipsis truncation in init. btnFirst and
     * btnFirst2 share firstClickListener, and btnSecond and btnSecond2 share secondClickListener.
     */
    private val btnList: List<FcrUIButton> = listOf(
        binding.btnFirst, binding.btnFirst2, binding.btnSecond, binding.btnSecond2, binding.btnThird2
    )

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        // Clearing the dim flag keeps the screen behind undarkened. The gravity and layout calls
        // then pin the window to the bottom edge at full width.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.btnFirst.setOnClickListener {
            // dismiss() only starts the slide-down animation, so the listener runs while the
            // dialog is still on screen.
            dismiss()
            firstClickListener?.onClick(it)
        }
        binding.btnSecond.setOnClickListener {
            dismiss()
            secondClickListener?.onClick(it)
        }
        binding.btnFirst2.setOnClickListener {
            dismiss()
            firstClickListener?.onClick(it)
        }
        binding.btnSecond2.setOnClickListener {
            dismiss()
            secondClickListener?.onClick(it)
        }
        binding.btnThird2.setOnClickListener {
            dismiss()
            thirdClickListener?.onClick(it)
        }
        btnList.forEach {
            it.setTextMaxOneLinesStyle(TextUtils.TruncateAt.END)
        }
    }

    /**
     * Exactly one of the two button layouts is visible after this call.
     */
    fun setBtnPosition(isVertical: Boolean) {
        binding.layoutVertical.isVisible = isVertical
        binding.layoutHorizontal.isVisible = !isVertical
    }

    fun setTitle(title: String) {
        binding.tvDialogTitle.isVisible = true
        binding.tvDialogTitle.text = title
    }

    fun setMessage(message: String) {
        binding.tvDialogContent.isVisible = true
        binding.tvDialogContent.text = message
    }

    /**
     * Writes the label to both copies of the first button and shows both, so the text matches
     * whichever copy is displayed.
     */
    fun setFirstButtonText(text: String) {
        binding.btnFirst.isVisible = true
        binding.btnFirst.text = text
        binding.btnFirst2.isVisible = true
        binding.btnFirst2.text = text
    }

    fun setFirstButtonClick(listener: View.OnClickListener) {
        firstClickListener = listener
    }

    fun setSecondButtonText(text: String) {
        binding.btnSecond.isVisible = true
        binding.btnSecond.text = text
        binding.btnSecond2.isVisible = true
        binding.btnSecond2.text = text
    }

    fun setThirdButtonText(text: String) {
        // Order matters here. If setSecondButtonText already made btnSecond2 visible, it is
        // recolored to a red background with white10 text. If this runs first, btnSecond2 keeps
        // its default look.
        if (binding.btnSecond2.isVisible) {
            binding.btnSecond2.setBg(R.drawable.fcr_ui_btn_red_bg)
            binding.btnSecond2.setTextColor(context.getColor(R.color.fcr_ui_scene_white10))
        }

        binding.btnThird2.isVisible = true
        binding.btnThird2.text = text
    }

    fun setSecondButtonClick(listener: View.OnClickListener) {
        secondClickListener = listener
    }

    fun setThirdButtonClick(listener: View.OnClickListener) {
        thirdClickListener = listener
    }

    override fun show() {
        super.show()
        // The slide-up runs on the decor view's first child, after super.show() has attached the
        // window.
        val decorView = window?.decorView as ViewGroup
        val animation = AnimationUtils.loadAnimation(context, R.anim.fcr_ui_dialog_slide_up)
        decorView.getChildAt(0).startAnimation(animation)
    }

    override fun dismiss() {
        // The real close waits for onAnimationEnd, which calls originalDismiss, so the slide-down
        // finishes before the window goes away.
        val animation = AnimationUtils.loadAnimation(context, R.anim.fcr_ui_dialog_slide_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                originalDismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        val decorView = window?.decorView as ViewGroup
        decorView.getChildAt(0).startAnimation(animation)
    }

    /**
     * Calls Dialog.dismiss directly, because calling the overridden dismiss() here would start
     * another slide-down instead of closing.
     */
    private fun originalDismiss() {
        super.dismiss()
    }
}
