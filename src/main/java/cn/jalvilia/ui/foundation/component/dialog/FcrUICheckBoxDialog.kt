/*
 * Dialog with a title, a message, a checkbox with prompt text, an optional close button and two
 * actions in either a vertical or a horizontal layout. Init inflates the binding, clears the
 * window background and wires each action to dismiss and then call its stored listener. The close
 * button only dismisses. Callers read the checkbox through isCheck(), usually from inside an
 * action listener.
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
import cn.jalvilia.ui.foundation.databinding.FcrUiCheckboxDialogBinding

class FcrUICheckBoxDialog(context: Context) : Dialog(context, R.style.fcr_ui_dialog) {

    /**
     * Each listener is shared by both copies of its button. If it is left null, a click only
     * dismisses.
     */
    private var firstClickListener: View.OnClickListener? = null
    private var secondClickListener: View.OnClickListener? = null
    private var binding: FcrUiCheckboxDialogBinding =
        FcrUiCheckboxDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        // Dismiss runs before the listener, so anything the listener does to the dialog happens
        // after the close was requested.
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
     * Sets both copies of the first button, so the label is the same whichever copy is displayed.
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
     * Only btnFirst is toggled, and btnFirst2 keeps the visibility it already had. Passing false
     * makes btnFirst visible even if no label was set.
     */
    fun setSingleBtnMode(isSingleBtnMode: Boolean) {
        if (isSingleBtnMode) {
            binding.btnFirst.isVisible = false
        } else {
            binding.btnFirst.isVisible = true
        }
    }

    /**
     * bgColor is a drawable resource handed to setBg. textColor is a color resource resolved
     * through the dialog's context. Both copies of the button get the same style.
     */
    fun setFirstButtonStyle(
        @DrawableRes bgColor: Int,
        @ColorRes textColor: Int
    ) {
        binding.btnFirst.setBg(bgColor)
        binding.btnFirst.setTextColor(ContextCompat.getColor(context, textColor))
        binding.btnFirst2.setBg(bgColor)
        binding.btnFirst2.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setSecondButtonStyle(
        @DrawableRes bgColor: Int,
        @ColorRes textColor: Int
    ) {
        binding.btnSecond.setBg(bgColor)
        binding.btnSecond.setTextColor(ContextCompat.getColor(context, textColor))
        binding.btnSecond2.setBg(bgColor)
        binding.btnSecond2.setTextColor(ContextCompat.getColor(context, textColor))
    }

    /**
     * Reads the checkbox when called, so inside a button listener it returns the state the user
     * left before clicking.
     */
    fun isCheck(): Boolean {
        return binding.checkbox.isChecked
    }

    /**
     * Shows and fills the prompt text only. The checkbox state is not changed here.
     */
    fun setCheckPrompt(message: String) {
        binding.tvCheckbox.isVisible = true
        binding.tvCheckbox.text = message
    }
}
