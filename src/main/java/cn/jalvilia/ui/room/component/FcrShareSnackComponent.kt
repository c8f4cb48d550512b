/*
 * A closable message bar that inflates its own layout into itself, shows a caller-supplied text,
 * and forwards taps on the close icon to a callback set through setOnCloseClickListener.
 */
package cn.jalvilia.ui.room.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.databinding.FcrShareSnackComponentBinding

class FcrShareSnackComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
): FcrBaseComponent(context, attrs)  {

    private val binding = FcrShareSnackComponentBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: (()->Unit)? = null

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        // The lambda reads listener when tapped, so a callback set before or after initView is
        // used; with none set, taps do nothing.
        binding.ivClose.setOnClickListener { listener?.invoke() }
    }

    fun setMessage(msg: String) {
        binding.tvShareMsg.text = msg
    }

    fun setOnCloseClickListener(listener: ()->Unit) {
        this.listener = listener
    }

    override fun release() {
        super.release()
    }
}
