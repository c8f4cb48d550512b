package cn.jalvilia.component.audio

import android.content.Context
import android.util.AttributeSet

/**
 * The audio tip of [FcrPhonePortraitAudioTipsComponent], placed for the tablet (above the action bar's audio button).
 */
class FcrPadAudioTipsComponent : FcrPhonePortraitAudioTipsComponent {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)
}
