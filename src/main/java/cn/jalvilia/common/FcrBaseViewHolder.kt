/*
 * Holder base where subclasses fill their views from a position and may keep a bound model object.
 */
package cn.jalvilia.common

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class FcrBaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Reading it before bindModel is called throws UninitializedPropertyAccessException.
     */
    protected lateinit var model: Any

    abstract fun initData(position: Int)

    /**
     * Payloads are ignored by default, which gives a full rebind.
     */
    open fun initData(position: Int, payloads: List<Any>) { initData(position)}

    fun bindModel(model: Any) {
        this.model = model
    }

    @CallSuper
    open fun onViewAttachedToWindow() {

    }

    @CallSuper
    open fun onViewDetachedFromWindow() {

    }
}
