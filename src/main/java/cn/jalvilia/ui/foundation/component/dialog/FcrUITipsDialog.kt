/*
 * A notice with one button. init wires the button to close the dialog and then call whatever
 * listener setButton last stored; before setButton is called, the button just closes it.
 */
package cn.jalvilia.ui.foundation.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.isVisible
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrUiTipsDialogBinding

/**
 * Centred notice with a title, a message and one button. The button closes the dialog and then
 * calls its listener.
 */
class FcrUITipsDialog(context: Context) : Dialog(context, R.style.fcr_ui_dialog) {

    private var buttonClickListener: View.OnClickListener? = null
    private val binding: FcrUiTipsDialogBinding = FcrUiTipsDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        binding.tvClose.setOnClickListener {
            dismiss()
            // A null listener is skipped, so the button works as a plain close button.
            buttonClickListener?.onClick(it)
        }
    }

    /**
     * Because the title is made visible only here, an unset title keeps the layout's own
     * visibility.
     */
    fun setTitle(title: String) {
        binding.tvDialogTitle.isVisible = true
        binding.tvDialogTitle.text = title
    }

    fun setMessage(message: String) {
        binding.tvDialogContent.isVisible = true
        binding.tvDialogContent.text = message
    }

    /**
     * This sets the text and the listener together but not visibility, so the button shows as the
     * layout defines it.
     */
    fun setButton(text: String, listener: View.OnClickListener) {
        binding.tvClose.text = text
        buttonClickListener = listener
    }
}
