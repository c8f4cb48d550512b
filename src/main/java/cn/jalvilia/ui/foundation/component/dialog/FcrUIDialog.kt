/*
 * Dialog with a title, up to two message lines, an optional close button and two actions in a
 * vertical or a horizontal layout. It mirrors the checkbox dialog, with a second message line in
 * place of the checkbox, and FcrUIDialogBuilder configures it. Each action dismisses first and
 * then calls the listener stored for it. The close button only dismisses.
 */
package cn.jalvilia.ui.foundation.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrUiDialogBinding

class FcrUIDialog(context: Context) : Dialog(context, R.style.fcr_ui_dialog) {

    /**
     * btnFirst and btnFirst2 both call firstClickListener, and btnSecond and btnSecond2 both call
     * secondClickListener. A null listener means the click only dismisses.
     */
    private var firstClickListener: View.OnClickListener? = null
    private var secondClickListener: View.OnClickListener? = null
    private var binding: FcrUiDialogBinding = FcrUiDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        binding.btnFirst.setOnClickListener {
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
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Exactly one of layoutVertical and layoutHorizontal is visible afterwards.
     */
    fun setBtnPosition(isVertical: Boolean) {
        binding.layoutVertical.isVisible = isVertical
        binding.layoutHorizontal.isVisible = !isVertical
    }

    fun setShowClose(isShow: Boolean) {
        binding.btnClose.isVisible = isShow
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
     * Fills a separate text view from setMessage. Each message view is made visible only when its
     * own setter is called, so an unset line keeps its layout default.
     */
    fun setSecondMessage(message: String) {
        binding.tvDialogContent2.isVisible = true
        binding.tvDialogContent2.text = message
    }

    /**
     * Writes both copies of the first button, so the label matches whichever copy is displayed.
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

    fun setSecondButtonClick(listener: View.OnClickListener) {
        secondClickListener = listener
    }

    /**
     * Touches btnFirst only, and btnFirst2 is left unchanged. Passing false forces btnFirst
     * visible even when no label was set.
     */
    fun setSingleBtnMode(isSingleBtnMode: Boolean) {
        if (isSingleBtnMode) {
            binding.btnFirst.isVisible = false
        } else {
            binding.btnFirst.isVisible = true
        }
    }

    fun setFirstButtonStyle(
        @DrawableRes bgColor: Int,
        @ColorRes textColor: Int
    ) {
        binding.btnFirst.setBg(bgColor)
        binding.btnFirst.setTextColor(ContextCompat.getColor(context, textColor))
        binding.btnFirst2.setBg(bgColor)
        binding.btnFirst2.setTextColor(ContextCompat.getColor(context, textColor))
    }

    /**
     * Works like setFirstButtonStyle for the second button. bgColor goes to setBg as a drawable
     * id, and textColor is resolved from its color resource.
     */
    fun setSecondButtonStyle(
        @DrawableRes bgColor: Int,
        @ColorRes textColor: Int
    ) {
        binding.btnSecond.setBg(bgColor)
        binding.btnSecond.setTextColor(ContextCompat.getColor(context, textColor))
        binding.btnSecond2.setBg(bgColor)
        binding.btnSecond2.setTextColor(ContextCompat.getColor(context, textColor))
    }

}
