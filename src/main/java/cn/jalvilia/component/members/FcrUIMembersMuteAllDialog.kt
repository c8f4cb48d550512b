/*
 * Shows a full-screen dialog over a transparent background, with two checkboxes preset from
 * joinMute and allowOpen. Submit passes the checkboxes' current states to onSubmit and then
 * dismisses. Cancel dismisses first and then calls onCancel, which receives no values.
 */
package cn.jalvilia.component.members

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import cn.jalvilia.ui.databinding.FcrMembersMuteAllDialogBinding
import cn.jalvilia.ui.foundation.R

class FcrUIMembersMuteAllDialog(
        context: Context,
        private val joinMute: Boolean,
        private val allowOpen: Boolean,
        private val onSubmit: ((joinMute: Boolean, allowOpen: Boolean) -> Unit)? = null,
        private val onCancel: (() -> Unit)? = null,
) : Dialog(context, R.style.fcr_full_screen_dialog) {

    private val binding = FcrMembersMuteAllDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // The window and the decor view are both made transparent, so only the inflated layout is
        // drawn over the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        setupView()
    }

    private fun setupView() {
        binding.cbMembersMuteDialogJoin.isChecked = joinMute
        binding.cbMembersMuteDialogForce.isChecked = allowOpen
        binding.tvMembersMuteDialogSubmit.setOnClickListener {
            // The boxes are read at click time, so any changes the user made after opening are
            // what the callback receives.
            onSubmit?.invoke(
                    binding.cbMembersMuteDialogJoin.isChecked, binding.cbMembersMuteDialogForce.isChecked
            )
            dismiss()
        }
        binding.tvMembersMuteDialogCancel.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
    }
}
