/*
 * Covers the screen with a loading indicator. init turns cancelling off, and setCanTouchClose
 * switches back-press and outside-touch cancelling together, so this class never sets the two
 * apart.
 */
package cn.jalvilia.ui.foundation.component.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import cn.jalvilia.ui.foundation.R
import cn.jalvilia.ui.foundation.databinding.FcrLoadingViewDialogBinding

/**
 * Modal loading dialog holding one FcrLoadingView. By default neither back nor an outside touch
 * closes it; setCanTouchClose(true) allows both.
 */
class FcrLoadingDialog(context: Context) : Dialog(context, R.style.FcrLoadingDialog) {

    /**
     * Inflated with the dialog's own inflater, so the FcrLoadingDialog theme applies to the view.
     */
    private val binding: FcrLoadingViewDialogBinding =
        FcrLoadingViewDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanTouchClose(false)
    }

    fun setCanTouchClose(canClose: Boolean) {
        setCancelable(canClose)
        setCanceledOnTouchOutside(canClose)
    }

    /**
     * Does nothing when already closed, so it is safe to call for a dialog that was never shown.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }
}
