/*
 * Asks the user for one line of text. The binding is inflated when the dialog is constructed and
 * init wires its buttons. The setters write straight into the views, so they can be called before
 * or after show.
 */
package cn.jalvilia.ui.foundation.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrUiInputDialogBinding

/**
 * Centred dialog with a title, one FcrUIInput and a confirm button. The button closes the dialog
 * and hands the entered text to onConfirm; the close icon only closes it.
 */
class FcrUIInputDialog(
    context: Context,
    private val onConfirm: (String) -> Unit
) : Dialog(context, R.style.fcr_ui_dialog) {

    /**
     * Declared before init so that it is already inflated when init runs; Kotlin runs initializers
     * in source order.
     */
    private val binding: FcrUiInputDialogBinding = FcrUiInputDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        binding.btnOk.setOnClickListener {
            // The text is read before dismiss, and onConfirm runs after the dialog is closed.
            val text = binding.input.getText()
            dismiss()
            onConfirm.invoke(text)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This takes a String only. A CharSequence or a resource id goes to Dialog.setTitle instead
     * and leaves tvTitle unchanged.
     */
    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    /** Puts text into the field, as far as the current length limit allows. */
    fun setInitialText(text: String) {
        binding.input.setText(text)
    }

    fun setMaxLength(maxLength: Int) {
        binding.input.setMaxLength(maxLength)
    }

    fun setHint(hint: String) {
        binding.input.setHint(hint)
    }

    fun setBtnText(text: String) {
        binding.btnOk.setText(text)
    }
}
