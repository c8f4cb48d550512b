/*
 * Shows a dialog whose only button closes it, and whose message text is filled and made visible
 * through `setMessage`.
 */
package cn.jalvilia.component.board

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.view.isVisible
import cn.jalvilia.ui.databinding.FcrWhiteboardStoppedDialogBinding
import cn.jalvilia.ui.foundation.R

class FcrWhiteboardStoppedDialog(context: Context): Dialog(context, R.style.fcr_ui_dialog) {
    private val binding = FcrWhiteboardStoppedDialogBinding.inflate(layoutInflater)

    init {
        // The window background and the decor view are both set to transparent, so only the
        // inflated layout's own shape shows.
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)

        binding.btn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Sets the content view to visible every time it is called, so the text shows even if the
     * layout starts with it hidden.
     */
    fun setMessage(message: String) {
        binding.run {
            tvDialogContent.isVisible = true
            tvDialogContent.text = message
        }
    }
}
