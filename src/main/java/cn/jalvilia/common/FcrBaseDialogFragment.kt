/*
 * Base for full-screen, frameless dialog fragments with a ViewBinding and the activity-scoped
 * FcrUISceneViewModel, and it serves as an IBaseProvider. onCreate sets the style before the
 * dialog exists, onCreateDialog then configures its window, and onCreateView creates the binding,
 * fetches the view model and only then calls initView. So initView may use binding and coreEngine.
 * onDestroyView clears the binding, so binding throws until the next onCreateView.
 */
package cn.jalvilia.common

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import cn.jalvilia.ui.FcrUISceneViewModel
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.common.FcrCommonDialogFragment

import io.agora.agoracore.core2.FcrCoreEngine

import kotlinx.coroutines.launch

abstract class FcrBaseDialogFragment<T : ViewBinding> : FcrCommonDialogFragment(), IBaseProvider {
    private var _binding: T? = null

    val binding get() = _binding!!

    protected lateinit var mainViewModel: FcrUISceneViewModel

    /**
     * Read from mainViewModel on each access; throws if used before onCreateView has set
     * mainViewModel.
     */
    protected val coreEngine get() = mainViewModel.coreEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    /**
     * Must take effect before the dialog is built, which is why onCreate calls it.
     */
    open fun initStyle() {
        setStyle(
            STYLE_NO_FRAME,
            R.style.FcrDialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        initDialog(dialog)
        return dialog
    }

    open fun initDialog(dialog: Dialog) {
        dialog.window?.attributes?.windowAnimations = R.style.FcrDialogAnimation
        dialog.window?.let {
            // Content draws behind the system bars, and with the MATCH_PARENT layout the window
            // covers the whole screen.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = onCreateViewBinding(inflater, container)
        // Activity-scoped, so the fragment shares one instance with its activity and sibling
        // fragments.
        mainViewModel = ViewModelProvider(requireActivity()).get(FcrUISceneViewModel::class.java)
        initView(inflater, container, savedInstanceState)
        return binding.root
    }

    protected abstract fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )

    protected abstract fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): T

    /**
     * lifecycleScope dispatches on the main thread, and the block is cancelled once the fragment
     * (not just its view) is destroyed.
     */
    fun runMainThread(run: () -> Unit) {
        lifecycleScope.launch {
            run()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding stops it holding the
        // destroyed view hierarchy.
        _binding = null
    }

    /**
     * Depends on mainViewModel, so it is only valid after onCreateView.
     */
    override fun getEngine(): FcrCoreEngine {
        return coreEngine
    }

    override fun getActivityPage(): FragmentActivity {
        return requireActivity()
    }
}
