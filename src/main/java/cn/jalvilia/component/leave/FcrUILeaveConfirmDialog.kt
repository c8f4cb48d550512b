/*
 * Shows a leave-confirmation dialog that fills in its title and info text each time it is shown;
 * its confirm control runs the optional callback and then closes the dialog.
 */
package cn.jalvilia.component.leave

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import cn.jalvilia.ui.databinding.FcrLeaveConfirmDialogBinding
import cn.jalvilia.ui.foundation.R

class FcrUILeaveConfirmDialog constructor(
    context: Context,
    private val title: String,
    private val info: String,
    private val onConfirm: (() -> Unit)? = null
) : Dialog(context, R.style.fcr_full_screen_dialog) {

    private lateinit var binding: FcrLeaveConfirmDialogBinding

    init {
        binding = FcrLeaveConfirmDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Clears the window and decor backgrounds so only the inflated layout is drawn, with no
        // default dialog frame behind it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        this.setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // Binds the text before super.show() so the first frame already shows this title and info.
        setupView()
        super.show()
    }

    private fun setupView() {
        binding.tvLeaveTitle.text = title
        binding.tvLeaveInfo.text = info
        binding.tvLeaveConfirm.setOnClickListener {
            // The callback runs before dismiss(); with a null callback, tapping confirm only
            // closes the dialog.
            onConfirm?.invoke()
            dismiss()
        }
    }
}
