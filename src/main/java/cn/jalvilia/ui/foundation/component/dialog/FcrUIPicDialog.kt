/*
 * Shows a picture prompt with two choices. The click handlers installed in init look up the stored
 * listeners at click time, so the set*ButtonClick methods may be called before or after show. A
 * button with no listener only closes the dialog.
 */
package cn.jalvilia.ui.foundation.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrUiPicDialogBinding

/**
 * Centred dialog with a picture, a title, a message and two icon buttons. A button closes the
 * dialog and then calls its listener; the close icon only closes it.
 */
class FcrUIPicDialog(context: Context) : Dialog(context, R.style.fcr_ui_dialog) {

    /**
     * Null until set and read on every click, so replacing a listener takes effect at the next
     * click.
     */
    private var firstClickListener: View.OnClickListener? = null
    private var secondClickListener: View.OnClickListener? = null
    private val binding: FcrUiPicDialogBinding = FcrUiPicDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        binding.btnFirst.setOnClickListener {
            dismiss()
            // The clicked button view is passed on after the dialog has already closed.
            firstClickListener?.onClick(it)
        }
        binding.btnSecond.setOnClickListener {
            dismiss()
            secondClickListener?.onClick(it)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Text setters also force their view visible, so a view that is hidden by default appears once
     * it gets text.
     */
    fun setTitle(title: String) {
        binding.tvTitle.isVisible = true
        binding.tvTitle.text = title
    }

    fun setMessage(message: String) {
        binding.tvMessage.isVisible = true
        binding.tvMessage.text = message
    }

    fun setFirstButtonText(text: String) {
        binding.btnFirst.isVisible = true
        binding.btnFirst.setText(text)
    }

    fun setSecondButtonText(text: String) {
        binding.btnSecond.isVisible = true
        binding.btnSecond.setText(text)
    }

    /**
     * Icon setters leave visibility alone, so a button only shows once its text setter has run or
     * the layout shows it.
     */
    fun setFirstButtonIcon(@DrawableRes resId: Int) {
        binding.btnFirst.setIcon(resId)
    }

    fun setSecondButtonIcon(@DrawableRes resId: Int) {
        binding.btnSecond.setIcon(resId)
    }

    fun setFirstButtonClick(listener: View.OnClickListener) {
        firstClickListener = listener
    }

    fun setSecondButtonClick(listener: View.OnClickListener) {
        secondClickListener = listener
    }
}
