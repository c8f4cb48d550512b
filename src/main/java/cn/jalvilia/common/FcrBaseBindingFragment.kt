/*
 * Base fragment that inflates a ViewBinding inside getCreateView. The subclass creates the
 * binding, then initView runs with binding already usable, and the binding root becomes the
 * fragment's view.
 */
package cn.jalvilia.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class FcrBaseBindingFragment<T : ViewBinding> : FcrBaseFragment() {
    private var _binding: T? = null
    /**
     * Throws if read before getCreateView has assigned _binding.
     */
    val binding get() = _binding!!

    override fun getCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = onCreateViewBinding(inflater, container)
        initView(inflater, container, savedInstanceState)
        return binding.root
    }

    protected abstract fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected abstract fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )

}
