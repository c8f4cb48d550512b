/*
 * Builds a fragment's view from a view binding: getCreateView asks the subclass for the binding,
 * stores it, lets the subclass set up views in initView, then returns the binding's root.
 */
package cn.jalvilia.common.biz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

abstract class FcrBizBindingFragment<T : ViewBinding> : FcrBizFragment() {

    private var viewBinding: T? = null

    /**
     * Throws IllegalStateException while no binding is stored. It is set before initView runs, so
     * subclasses can use it there.
     */
    val binding: T get() = checkNotNull(viewBinding)

    override fun getCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = onCreateViewBinding(inflater, container)

        initView(inflater, container, savedInstanceState)

        return checkNotNull(viewBinding).root
    }

    protected abstract fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): T
    protected abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

}
