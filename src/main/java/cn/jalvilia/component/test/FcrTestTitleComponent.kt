/*
 * A view that inflates its title layout into itself in every constructor and lets callers set the
 * title text; initView and release only defer to the base component.
 */
package cn.jalvilia.component.test

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.databinding.FcrUiTestTitleComponentBinding

internal class FcrTestTitleComponent : FcrBaseComponent{

    /**
     * Assigned in each constructor, so it is ready before setTitle can be called.
     */
    private lateinit var binding: FcrUiTestTitleComponentBinding

    constructor(context: Context) : super(context) {
        binding = FcrUiTestTitleComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = FcrUiTestTitleComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attr: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attr, defStyleAttr) {
        binding = FcrUiTestTitleComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
    }

    override fun release() {
        super.release()
    }

    /**
     * A null title leaves the text view empty.
     */
    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

}
