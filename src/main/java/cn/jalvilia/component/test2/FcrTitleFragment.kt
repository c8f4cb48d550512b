/*
 * Wires a title screen: a button click asks the view model for a title, and each observed title
 * value is written into a text view with a "title=" prefix.
 */
package cn.jalvilia.component.test2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.jalvilia.common.FcrBaseBindingFragment
import cn.jalvilia.ui.databinding.FragmentTitleBinding

class FcrTitleFragment : FcrBaseBindingFragment<FragmentTitleBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTitleBinding {
        return FragmentTitleBinding.inflate(inflater, container, false)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // returned while the fragment's view model store lives.
        val viewModel = ViewModelProvider(this).get(FcrTitleViewModel::class.java)
        binding.btnGetTitle.setOnClickListener {
            viewModel.fetchTitle()
        }
        // For example, the value "Title from FcrTitleModel" shows as "title=Title from
        // FcrTitleModel".
        viewModel.title.observe(this, { title ->
            binding.tvTitle.text = "title=$title"
        })
    }
}
