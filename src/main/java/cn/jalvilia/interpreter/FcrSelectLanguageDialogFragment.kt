/*
 * Shows a fixed-height, non-draggable bottom sheet where the user picks a source and a target
 * language, then reports the choice to the caller. newInstance packs both languages and a pick
 * action into the arguments. onCreate turns them into two tabs, each holding a language, a display
 * name and a flag. onViewCreated hands the tabs to a view model and the language component.
 * showFragmentDialog shows the sheet and forwards each list the view model emits to the callback,
 * reporting any tab whose name is still its placeholder key as null.
 */
package cn.jalvilia.interpreter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.jalvilia.common.FcrBottomSheetDialogFragment
import cn.jalvilia.common.room.FcrRoomProviderManager
import cn.jalvilia.interpreter.component.FcrSelectlanguageComponent
import cn.jalvilia.interpreter.constant.FcrInterpreterConstants
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FragmentFcrSelectLanguageDialogBinding
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.core.common.log.LogX

class FcrSelectLanguageDialogFragment: FcrBottomSheetDialogFragment() {

    private lateinit var binding: FragmentFcrSelectLanguageDialogBinding

    private var behavior: BottomSheetBehavior<View>? = null

    private val tabs = ArrayList<Triple<FcrLanguage, String, Boolean>>()

    private var viewModel : FcrSelectLanguageViewModel? = null

    private var mFcrCoreEngine : FcrCoreEngine? = null

    companion object {
        @JvmStatic
        fun newInstance(roomId: String, sourceLanguage: FcrLanguage?, targetLanguage: FcrLanguage?, actionPick: Int?): FcrSelectLanguageDialogFragment {
            return FcrSelectLanguageDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TAB_SOURCE, sourceLanguage)
                    putSerializable(TAB_TARGET, targetLanguage)
                    putSerializable(TAB_ACTION, actionPick)
                }
            }.also {
                FcrFragmentHelper.bindRoomId(it, roomId)
            }
        }

        private const val TAB_SOURCE = "tab_source"
        private const val TAB_TARGET = "tab_target"
        private const val TAB_ACTION = "tab_action"
        private const val LANGUAGE1 = "language1"
        private const val LANGUAGE2 = "language2"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments ?: return
        val language1 = arguments?.getSerializable(TAB_SOURCE) as? FcrLanguage
        val language2 = arguments?.getSerializable(TAB_TARGET) as? FcrLanguage
        // Bundle.getInt yields 0 when the action is absent or null, which sends control to the
        // default ZH/EN branch below.
        val action = arguments?.getInt(TAB_ACTION) ?: 0
        if ((language1!= null || language2 != null) && action != 0){
            // Action 2 selects the target tab first, any other action the source tab
            val isEdit = action == FcrInterpreterConstants.ACTION_PICK_SOURCE_LANGUAGE || action != FcrInterpreterConstants.ACTION_PICK_TARGET_LANGUAGE
            if (language1 == null) {
                // A missing source falls back to ZH but keeps the LANGUAGE1 placeholder name, so
                // the callback still reports it as null.
                tabs.add(Triple(FcrLanguage.ZH, LANGUAGE1, isEdit))
            } else {
                var name = LANGUAGE1
                try {
                    // The name is the localized language string plus a prefix; if the lookup
                    // throws, the placeholder name stays and this tab is later reported as
                    // unchosen.
                    name = context?.getString(FcrInterpreterConstants.asStringId(language1) ?: 0) +
                            FcrInterpreterConstants.fetchPrefixString(language1)
                } catch (e: Exception) {
                }
                tabs.add(Triple(language1, name, isEdit))
            }
            if (language2 == null) {
                tabs.add(Triple(FcrLanguage.EN, LANGUAGE2, !isEdit))
            } else {
                var name = LANGUAGE2
                try {
                    name = context?.getString(FcrInterpreterConstants.asStringId(language2) ?: 0) +
                            FcrInterpreterConstants.fetchPrefixString(language2)
                } catch (e: Exception) {
                }
                tabs.add(Triple(language2, name, !isEdit))
            }

        }else{
            // With no language given, or with action 0, both tabs are placeholders: the ZH source
            // tab is flagged true and the EN target tab false.
            val sourceLanguage = FcrLanguage.ZH
            val targetLanguage = FcrLanguage.EN
            tabs.add(Triple(sourceLanguage, LANGUAGE1, true))
            tabs.add(Triple(targetLanguage, LANGUAGE2, false))
        }
    }


    /**
     * Call this instead of plain show so that the engine and the callback are set.
     * launchWhenResumed waits until onViewCreated has assigned viewModel, and the observer then
     * receives the current list and every later one. For example, [(ZH, "language1", true), (EN,
     * resolved name, false)] gives callBack(null, EN).
     */
    fun showFragmentDialog(fragmentManager: FragmentManager, fcrCoreEngine: FcrCoreEngine, callBack: (FcrLanguage?, FcrLanguage?) -> Unit) {
        this.mFcrCoreEngine = fcrCoreEngine
        show(fragmentManager, this.tag)
        lifecycleScope.launchWhenResumed {
            viewModel?.tabListLiveData?.observe(viewLifecycleOwner) { list ->
                // A tab still holding its placeholder key has no language chosen
                val language1 = if (list[0].second == LANGUAGE1) null else list[0].first
                val language2 = if (list[1].second == LANGUAGE2) null else list[1].first

                callBack.invoke(language1, language2)

                // Logs the underlying language of each tab, including placeholder defaults that
                // the callback reported as null.
                LogX.d("select_language", context?.getString(FcrInterpreterConstants.asStringId(list[0].first) ?: 0))
                LogX.d("select_language", context?.getString(FcrInterpreterConstants.asStringId(list[1].first) ?: 0))
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configDialog(view)
        // Scoped to this fragment, so the component and the observer in showFragmentDialog share
        // one instance.
        viewModel = ViewModelProvider(this).get(FcrSelectLanguageViewModel::class.java)
        // roomId comes from the binding made in newInstance; the !! throws if no room provider is
        // registered for that id.
        binding.fslcCompoment.initView(FcrRoomProviderManager.getRoomProvider(roomId)!!)
        // Publishes the tabs built in onCreate; LiveData also delivers this value to observers
        // that attach later.
        viewModel?.setTabData(tabs)
        binding.fslcCompoment.setOnSelectLanguageListener(object : FcrSelectlanguageComponent.FcrOnSelectLanguageListener{
            override fun onCloseClick() {
                dismissAllowingStateLoss()
            }
        })

        binding.fslcCompoment.setViewModel(viewModel!!,this)
    }

    private fun configDialog(view: View) {
        view.layoutParams = view.layoutParams.also {
            // Fixes the sheet height to the dp_500 dimension, or to 0 when no context is attached.
            it.height = context?.resources?.getDimensionPixelSize(R.dimen.dp_500)?:0
        }

        // The binding root's parent is the sheet container; it opens fully expanded with dragging
        // turned off, so it cannot be pulled down to collapse.
        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.isDraggable = false
    }

    override fun getTheme(): Int {
        return R.style.FcrChatBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFcrSelectLanguageDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the component only when the fragment itself is destroyed, which is later than
        // the end of the view's lifetime.
        binding.fslcCompoment.release()
    }


}
