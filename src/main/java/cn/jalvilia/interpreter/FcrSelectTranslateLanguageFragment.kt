/*
 * Shows a bottom sheet where the user picks which interpretation language to listen to in a room.
 * Clicks from the language component go to the room's interpreter view model, and that model's
 * languageSubscribe LiveData drives the component's loading, success and fail states. An
 * interpreter observer refreshes the list when the room list changes and closes the sheet when
 * interpretation is turned off. initView wires the component in onCreateView; initData then runs
 * in onViewCreated, reads the room id, attaches the observer and view model and fills the list;
 * onDestroyView detaches the observer and releases the component.
 */
package cn.jalvilia.interpreter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.common.FcrBottomSheetDialogFragment
import cn.jalvilia.common.room.FcrRoomProviderManager
import cn.jalvilia.interpreter.component.FcrSelectTranslateLanguageComponent
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.ui.databinding.FragmentFcrSelectTransateLanguageBinding
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.ui.room.presenter.FcrMainRoomInterpreterViewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.agora.agoracore.core2.bean.FcrInterpreterRoomInfo
import io.agora.agoracore.core2.bean.FcrInterpreterState
import io.agora.agoracore.core2.control.api.FcrInterpreterControl
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.observer.FcrInterpreterObserver
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.http.Resource
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * 同传语言选择弹窗
 */
class FcrSelectTranslateLanguageFragment : FcrBottomSheetDialogFragment() {

    private lateinit var binding: FragmentFcrSelectTransateLanguageBinding

    /**
     * Assigned in initData, after initView has registered the click listener; the listener reads
     * it only when the user clicks, which is after onViewCreated has run.
     */
    private lateinit var mInterpreterViewModel: FcrMainRoomInterpreterViewModel
    /**
     * Kept so onDestroyView removes the observer from the same control it was added to; stays null
     * when the room control is not a main room control, and then no observer is registered.
     */
    private var interpreterControl: FcrInterpreterControl? = null

    private val interpreterObserver = object : FcrInterpreterObserver {
        override fun onInterpreterRoomListUpdated(
            roomId: String,
            rooms: ArrayList<FcrInterpreterRoomInfo>,
            operatorUser: AgoraBaseUserInfo?
        ) {
            // Re-reads the view model's list so rooms that are added or removed show up without
            // reopening the sheet.
            fillSubscribeLanguageList()
        }

        override fun onInterpreterStateUpdated(
            roomId: String,
            state: FcrInterpreterState,
            operatorUser: AgoraBaseUserInfo?
        ) {
            // Any state update with enable false closes the sheet; the allowing-state-loss variant
            // avoids an exception if the callback arrives after the instance state has been saved.
            if (!state.enable) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFcrSelectTransateLanguageBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configDialog(view)
        initData()
    }

    private fun initView() {
        // init view
        binding.fcrTanslate.initView(FcrRoomProviderManager.getRoomProvider(roomId)!!)
        binding.fcrTanslate.setOnSelectTranslateLanguageListener(
            object : FcrSelectTranslateLanguageComponent.FcrOnSelectTranslateLanguageListener {
                override fun onLanguageItemClick(item: FcrSelectTranslateLanguageComponent.ItemData) {
                    // Only starts the subscription; the visual change comes back through the
                    // languageSubscribe LiveData observed in initData.
                    mInterpreterViewModel.subscribeLanguage(item.fcrLanguage)
                }
                override fun onCancelClick() {
                    dismissAllowingStateLoss()
                }
                override fun onSettingClick() {
                    // Opens the settings page in the activity's fragment container, passing this
                    // room id, then closes this sheet.
                    FcrFragmentHelper.show(requireActivity(),
                        cn.jalvilia.ui.R.id.fragment_container,
                        FcrFragmentHelper.bindRoomId(
                            FcrInterpreterSettingFragment(),
                            roomId))
                    dismissAllowingStateLoss()
                }

                override fun onSubscribeOriginChanged(subscribe: Boolean) {
                    mInterpreterViewModel.subscribeExtraOriginLanguage(subscribe)
                }
            }
        )
        val roomControl = FcrRoomControlManager.getRoomControl(roomId) as? FcrMainRoomControl
        // The setup entry is visible only when the local user's INTERPRETER_START permission has
        // enable true; a missing room control, privilege control or permission entry all give
        // false.
        val isSupportSptSetup = roomControl?.getPrivilegeControl()?.getLocalUserPermissionInfo(FcrPermissionAction.INTERPRETER_START)?.enable == true
        binding.fcrTanslate.setSameSoundsSetupVisible(isSupportSptSetup)
    }

    private fun initData() {
        // Read from the arguments written by newInstance; a missing value ends creation with an
        // exception.
        roomId = arguments?.getString("roomId")
            ?: throw IllegalArgumentException("lost roomId")

        val roomControl = FcrRoomControlManager.getRoomControl(roomId) as? FcrMainRoomControl
        interpreterControl = roomControl?.getInterpreterControl()
        interpreterControl?.addObserver(interpreterObserver)

        // The view model is scoped to the room provider's store owner instead of this fragment, so
        // it is not cleared when the sheet closes.
        val viewModelProvider = ViewModelProvider(
            FcrRoomProviderManager.getRoomProvider(roomId)!!.getViewModelStoreOwner()
        )

        mInterpreterViewModel =
            viewModelProvider[FcrMainRoomInterpreterViewModel::class.java]

        val fcrUILanguageLiveData = mInterpreterViewModel.languageSubscribe
        // Observed with the fragment as lifecycle owner. Loading and success both require
        // resource.data to be non-null. On success the list is refilled before loading is cleared,
        // so the newly subscribed language already shows as selected.
        fcrUILanguageLiveData.observe(this) { resource: Resource<FcrUILanguage> ->
            if (resource.isLoading) {
                // 切换loading
                binding.fcrTanslate.switchLoading(resource.data!!)
            } else if (resource.isSuccessful) {
                // 设置语言变为已选中
                fillSubscribeLanguageList()
                // 取消loading
                binding.fcrTanslate.switchSuccess(resource.data!!)
            } else if (resource.isFail) {
                // 切换为失败状态
                binding.fcrTanslate.switchFail()
            }
        }

        // 填充列表
        fillSubscribeLanguageList()
    }

    /**
     * 填充数据
     */
    private fun fillSubscribeLanguageList() {
        // Passes both the full list and the already-subscribed list so the component can mark
        // which entries are selected.
        val list = mInterpreterViewModel.getSubscribeLanguageList()
        val hasSubscribedLanguageList = mInterpreterViewModel.hasSubscribedLanguageList
        binding.fcrTanslate.notifyLanguageListenListChanged(list, hasSubscribedLanguageList)
    }

    fun showFragmentDialog(manager: FragmentManager) {
        // Shown with an empty tag, so the tag cannot be used to look this dialog up in the
        // manager.
        this.show(manager, "")
    }

    private fun configDialog(view: View) {
        val params: FrameLayout.LayoutParams =
            view.layoutParams as FrameLayout.LayoutParams
        view.layoutParams = params

        // 获取BottomSheetBehavior
        val behavior =
            BottomSheetBehavior.from((binding.root.parent as View))
        // Opens fully expanded with dragging off, so the user cannot swipe the sheet down or
        // resize it.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is removed before the component is released, so room callbacks stop
        // refreshing a view that is being torn down.
        interpreterControl?.removeObserver(interpreterObserver)
        binding.fcrTanslate.release()
    }

    companion object {
        @JvmStatic
        fun newInstance(roomId: String) : FcrSelectTranslateLanguageFragment {
            val fragment = FcrSelectTranslateLanguageFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            // The id is stored both in the arguments, which initData reads, and through the
            // helper's binding.
            FcrFragmentHelper.bindRoomId(fragment, roomId)
            return fragment
        }
    }
}
