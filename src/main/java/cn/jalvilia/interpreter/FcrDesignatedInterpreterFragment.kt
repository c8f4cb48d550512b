/*
 * Shows a dialog with one designated interpreter's source and target languages, optional icons, a
 * title and a description. Callers build it with newInstance, which stores a serializable record
 * in the fragment arguments. setup, run from initView, reads the record back and fills the bound
 * views. The confirm button closes the dialog.
 */
package cn.jalvilia.interpreter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import cn.jalvilia.common.FcrBaseDialogFragment
import cn.jalvilia.ui.databinding.FcrDesignatedInterpreterFragmentBinding

import java.io.Serializable

/**
 *  指定传译员信息弹窗
 */
class FcrDesignatedInterpreterFragment : FcrBaseDialogFragment<FcrDesignatedInterpreterFragmentBinding>() {

    /**
     * Serializable, so the whole record can travel in the arguments Bundle and survive fragment
     * recreation. Icons are drawable resource ids; when one is null, its image view is left
     * untouched.
     */
    data class FcrDesignatedInterpreter(
        val source: String,
        val sourceIcon: Int?,
        val target: String,
        val targetIcon: Int?,
        val title: String,
        val descriptor: String
    ) : Serializable

    companion object {
        const val TAG = "FcrDesignatedInterpreterFragment"
        private const val KEY_INTERPRETER = "key_interpreter"

        /**
         * Use this instead of the constructor, so the info is in the arguments that setup reads.
         */
        fun newInstance(
            info: FcrDesignatedInterpreter,
        ) = FcrDesignatedInterpreterFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_INTERPRETER, info)
            }
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrDesignatedInterpreterFragmentBinding {
        // attachToParent is false because the fragment attaches the returned root itself.
        return FcrDesignatedInterpreterFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 将系统栏的 insets 设置为根布局的 padding
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // 获取系统栏的 insets
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The padding keeps content out from under the status and navigation bars. Returning
            // insets unconsumed still lets child views receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }


    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        setup()
    }

    private fun setup() {
        // The safe cast yields null when arguments are missing or hold another type; the views
        // then keep their layout defaults.
        val info = arguments?.getSerializable(KEY_INTERPRETER) as? FcrDesignatedInterpreter
        info?.let {

            binding.tvSourceLanguage.text = it.source
            binding.tvTranslateLanguage.text = it.target
            binding.tvSubtitle.text = it.title
            binding.tvDes.text = it.descriptor
            if (it.sourceIcon != null) {
                binding.ivSource.setImageResource(it.sourceIcon!!)
            }
            if (it.targetIcon != null) {
                binding.ivTarget.setImageResource(it.targetIcon!!)
            }
        }

        binding.ivTransLanguage.setOnClickListener {
        }

        // Allowing state loss avoids an exception if the dialog is dismissed after the host has
        // saved its state.
        binding.cvConfirm.setOnClickListener {
            // 确定
            dismissAllowingStateLoss()
        }
    }


}
