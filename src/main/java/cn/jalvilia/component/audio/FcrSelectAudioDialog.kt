/*
 * Bottom sheet offering phone audio. getView inflates the binding, and initView wires the cancel
 * and phone-audio rows. Both rows dismiss the dialog, and the phone-audio row first calls
 * connectAudio inside an FcrUIDeviceProvider scope.
 */
package cn.jalvilia.component.audio

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.databinding.FcrSelectAudioDialogBinding
import cn.jalvilia.ui.foundation.common.FcrCommonBottomSheetDialog

class FcrSelectAudioDialog(mContext: Context) : FcrCommonBottomSheetDialog(mContext) {

    private lateinit var binding: FcrSelectAudioDialogBinding

    override fun getView(): View {
        binding = FcrSelectAudioDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        // Needs getView to have run first, otherwise reading the lateinit binding throws.
        setupView()
    }

    private fun setupView() {
        binding.cancel.setOnClickListener { dismiss() }
        binding.rlUsePhoneAudio.setOnClickListener {
            FcrUIDeviceProvider.scope {
                connectAudio()
                dismiss()
            }
        }
    }

}
