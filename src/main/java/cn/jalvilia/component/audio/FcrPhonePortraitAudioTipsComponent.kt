package cn.jalvilia.component.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.scene.provider.FcrUIDeviceProvider
import cn.jalvilia.ui.databinding.FcrPhonePortaintAudioTipsBinding

/**
 * Tip shown (portrait phone, above the action bar's audio button; the landscape and tablet tips extend it)
 * while the local audio stays disconnected. The room fragment decides when it shows; a tap opens the audio choice.
 */
open class FcrPhonePortraitAudioTipsComponent : FcrBaseComponent {
    private val binding = FcrPhonePortaintAudioTipsBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        binding.rlContentPortrait.setOnClickListener {
            visibility = GONE
            FcrUIDeviceProvider.scope { preConnectAudio(this@FcrPhonePortraitAudioTipsComponent.context) }
        }
    }
}
