/*
 * Base fragment that, in onCreate, fetches the activity-scoped FcrUISceneViewModel and its
 * coreEngine, then has subclasses build their view through getCreateView. FcrUINode and
 * IFcrViewResize behaviour is delegated to default implementations. A loading dialog is built at
 * attach time. It is shown and hidden on the main dispatcher and dismissed when the fragment is
 * destroyed.
 */
package cn.jalvilia.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.jalvilia.scene.node.FcrUINode
import cn.jalvilia.scene.node.impl.FcrUINodeImpl
import cn.jalvilia.ui.FcrUISceneViewModel
import cn.jalvilia.ui.foundation.common.FcrCommonFragment
import cn.jalvilia.ui.foundation.component.loading.FcrLoadingDialog
import cn.jalvilia.ui.foundation.resize.FcrViewResizeDefaultImpl
import cn.jalvilia.ui.foundation.resize.IFcrViewResize
import io.agora.agoracore.core2.FcrCoreEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class FcrBaseFragment: FcrCommonFragment(), FcrUINode by FcrUINodeImpl(), IFcrViewResize by FcrViewResizeDefaultImpl() {

    /**
     * The view model is scoped to the host activity, so fragments on the same activity share one
     * instance. It is set in onCreate, and reading it earlier throws.
     */
    lateinit var mainViewModel: FcrUISceneViewModel
        protected set

    lateinit var coreEngine: FcrCoreEngine
        protected set

    private lateinit var loadingDialog: FcrLoadingDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog is built in onAttach so it exists before showLoading, hideLoading or
        // onDestroy can touch it.
        loadingDialog = FcrLoadingDialog(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(requireActivity()).get(FcrUISceneViewModel::class.java)
        coreEngine = mainViewModel.coreEngine
        // This runs after mainViewModel and coreEngine are assigned, so overrides may use both.
        onBeforeCreateView()
    }

    protected open fun onBeforeCreateView() { }

    abstract fun getCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    /**
     * This is final so subclasses supply their view only through getCreateView.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getCreateView(inflater, container, savedInstanceState)
    }

    /**
     * lifecycleScope runs the block on Dispatchers.Main.immediate, and the block is cancelled if
     * the lifecycle is destroyed before it runs.
     */
    fun runMainThread(run: () -> Unit) {
        lifecycleScope.launch {
            run()
        }
    }

    fun showLoading() {
        // Posting to Main lets callers on other threads toggle the dialog. Nothing runs once the
        // lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog.show()
        }
    }

    fun hideLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog.dismiss()
    }
}
