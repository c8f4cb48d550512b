/*
 * Shows the room's interpreter assignments as an editable list, with buttons to add, edit, save,
 * close and start or stop interpretation. FcrInterpreterSettingViewModel owns the row objects
 * (modules) and pushes state through LiveData, which this fragment observes to redraw its header
 * and list. Row clicks open user or language dialogs whose callbacks change the shared row objects
 * in place, refresh the whole adapter and ask the ViewModel to recompute whether start or stop is
 * allowed. initView runs setUpView before initData, so the list and click handlers only touch the
 * lateinit ViewModel when they run later, after initData has assigned it. A privilege observer
 * added in setUpView and removed in onDestroyView closes the screen when the local user loses the
 * interpreter-start permission.
 */
package cn.jalvilia.interpreter

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.common.FcrBaseViewHolder
import cn.jalvilia.common.FcrListCompat
import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.interpreter.constant.FcrInterpreterConstants
import cn.jalvilia.interpreter.repository.vo.FcrInterpreterSettingStateVO
import cn.jalvilia.interpreter.repository.vo.FcrInterpreterVO
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrInterpreterItemLayoutBinding
import cn.jalvilia.ui.databinding.FcrInterpreterSettingFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.FcrRoomControlManager
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.agoracore.core2.control.privilege.FcrPermissionInfoDeletedEvent
import io.agora.agoracore.core2.control.privilege.FcrPrivilegeObserver

class FcrInterpreterSettingFragment : FcrBizBindingFragment<FcrInterpreterSettingFragmentBinding>() {

    lateinit var mInterpreterSettingViewModel: FcrInterpreterSettingViewModel
    /**
     * Set in setUpView; its rows are read on demand from the ViewModel's modules list, so the
     * ViewModel is the single owner of row data.
     */
    lateinit var rvInterpreter: FcrListCompat<FcrInterpreterVO>
    // 记录打开的分配译员dialog，用于横竖屏适配
    private var assignInterpreterDialog: FcrUIAssignInterpreterDialog? = null

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FcrInterpreterSettingFragmentBinding {
        return FcrInterpreterSettingFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setUpView()
        initData()
    }

    private fun initData() {
        // Provided with this fragment as owner, so the same ViewModel instance is returned while
        // the fragment lives.
        mInterpreterSettingViewModel = ViewModelProvider(this)[FcrInterpreterSettingViewModel::class.java]

        // The control is handed over only when it is an FcrMainRoomControl; for any other type, or
        // null, the ViewModel receives no control here.
        val control = FcrRoomControlManager.getRoomControl(roomId)
        (control as? FcrMainRoomControl)?.let {
            mInterpreterSettingViewModel.setControl(it)
        }

        mInterpreterSettingViewModel.states.observe(this) {
            onStatesChanged(it)
        }

        mInterpreterSettingViewModel.interpreters.observe(this) {
            onInterpretersChanged(it)
        }

        mInterpreterSettingViewModel.top.observe(this) {
            positionTop(it)
        }

        mInterpreterSettingViewModel.startOrStopEnable.observe(this) {
            onStartOrEndStopChanged(it)
        }

        mInterpreterSettingViewModel.message.observe(this) {
            FcrToast.normal(it)
        }

        // Called after every observer is attached, so the first results of the fetch reach the UI.
        mInterpreterSettingViewModel.fetchData()
    }

    /**
     * Turns one state object into visibility, colors and labels; the title uses INVISIBLE rather
     * than GONE, so it keeps its layout space while hidden.
     */
    internal fun onStatesChanged(states: FcrInterpreterSettingStateVO) {
        binding.cvAdd.isVisible = states.addLabelIsVisible
        binding.tvTitle.visibility = if (states.titleIsInvisible) View.INVISIBLE else View.VISIBLE
        binding.cvEditor.isVisible = states.editorImgIsVisible
        binding.cvSave.isVisible = states.saveLabelIsVisible
        binding.llStartOrStop.isVisible = states.startOrStopIsVisible

        // The same button toggles: red with the turn-off label while interpretation is open, brand
        // color with the turn-on label otherwise.
        if (states.isInterpreterOpened) {
            binding.tvStartOrStop.setBackgroundColor(resources.getColor(R.color.fcr_ui_scene_ramp_red6))
            binding.tvStartOrStop.setText(R.string.fmt_interpretation_mobile_setting_controller_button_turn_off_interpretation)
        } else {
            binding.tvStartOrStop.setBackgroundColor(resources.getColor(R.color.fcr_ui_scene_ramp_brand6))
            binding.tvStartOrStop.setText(R.string.fmt_interpretation_mobile_setting_controller_button_turn_on_interpretation)
        }

        if (states.interpreterAddEnable) {
            binding.tvAdd.setTextColor(this.requireContext().getColor(R.color.fcr_ui_scene_icontext7))
            binding.tvAdd.setText(R.string.fmt_interpretation_mobile_setting_controller_button_add_interpret)
        } else {
            binding.tvAdd.setTextColor(this.requireContext().getColor(R.color.fcr_ui_scene_icontext3))
            binding.tvAdd.text = getString(R.string.fmt_interpretation_mobile_setting_popup_controller_option_add_interpreter_limited, states.interpreterMaxSize.toString())
        }
    }

    internal fun onStartOrEndStopChanged(enable: Boolean) {
        binding.cvStartOrStop.isEnabled = enable
        // A disabled button is drawn at half opacity as well as refusing clicks.
        binding.cvStartOrStop.alpha = if (enable) 1f else 0.5f
    }

    private fun setUpView() = binding.run {
        // 空白处点击无响应
        root.setOnClickListener { }
        // Puts a 10dp gap above every row except the first.
        binding.rvInterpreter.addItemDecoration(
            SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.dp_10))
        )
        this@FcrInterpreterSettingFragment.rvInterpreter = object : FcrListCompat<FcrInterpreterVO>(
            binding.rvInterpreter
        ) {
            override fun getItems(): List<FcrInterpreterVO> {
                return mInterpreterSettingViewModel.modules
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
                val binding = FcrInterpreterItemLayoutBinding.inflate(layoutInflater, parent, false)
                return Holder(binding)
            }

            inner class Holder(val itemBind: FcrInterpreterItemLayoutBinding) : FcrBaseViewHolder(
                itemBind.root
            ) {

                private lateinit var item: FcrInterpreterVO

                /**
                 * Views that change the row; they are enabled only for rows whose item reports
                 * isEditor.
                 */
                private val editorWidgets = arrayListOf(
                    itemBind.ivSwitch,
                    itemBind.llTarget,
                    itemBind.llSource,
                    itemBind.llUsername
                )

                init {
                    itemBind.ivDelete.setOnClickListener {
                        // Uses the holder's current model, so the id is that of the row bound at
                        // click time.
                        delete((model as FcrInterpreterVO).id)
                    }
                    itemBind.ivSwitch.setOnClickListener {
                        // Swaps source and target on the shared row object, then redraws every row
                        // from modules.
                        val temp = item.sourceLanguage
                        item.sourceLanguage = item.targetLanguage
                        item.targetLanguage = temp
                        adapter.notifyDataSetChanged()
                    }
                    itemBind.llTarget.setOnClickListener { pickLanguage(item, FcrInterpreterConstants.ACTION_PICK_TARGET_LANGUAGE) }
                    itemBind.llSource.setOnClickListener { pickLanguage(item, FcrInterpreterConstants.ACTION_PICK_SOURCE_LANGUAGE) }
                    itemBind.llUsername.setOnClickListener { pickUser(item) }
                }

                override fun initData(position: Int) {
                    // Click listeners above read this field, so they depend on the row having been
                    // bound here first.
                    this.item = model as FcrInterpreterVO
                    itemBind.tvUsername.text = item.username
                    // The avatar shows the first character of the name and is hidden when the name
                    // is empty.
                    if (item.username.isNotEmpty()) {
                        itemBind.fcrAvatar.setName(item.username.first().toString())
                    }
                    itemBind.fcrAvatar.isVisible = item.username.isNotEmpty()
                    itemBind.tvSource.text = getText(item.sourceLanguage?.let { FcrInterpreterConstants.asStringId(it) })
                    itemBind.tvTarget.text = getText(item.targetLanguage?.let { FcrInterpreterConstants.asStringId(it) })
                    // Delete appears only in edit mode and only while there is more than one row,
                    // so the last row cannot be deleted from here.
                    itemBind.ivDelete.isVisible = item.isEditor() && getModules().size > 1
                    itemBind.tvOnlineState.isVisible = !item.isOnline()
                    // Rows are numbered in reverse order: with 3 rows, position 0 is labelled "3"
                    // and position 2 is labelled "1".
                    itemBind.tvSubTitle.text = resources.getString(R.string.fmt_interpretation_mobile_setting_controller_label_interpreter, (getModules().size - position).toString())
                    editorWidgets.forEach {
                        it.isEnabled = item.isEditor()
                    }
                }

                /**
                 * A language with no string id yields null, which leaves the text view empty.
                 */
                private fun getText(text: Int?) : String? {
                    if (text == null) return null
                    return itemView.context.getString(text)
                }
            }
        }

        binding.cvAdd.setOnClickListener {
            mInterpreterSettingViewModel.add()
        }

        binding.cvStartOrStop.setOnClickListener {
            mInterpreterSettingViewModel.startOrStop()
        }

        binding.cvEditor.setOnClickListener {
            mInterpreterSettingViewModel.editor()
        }

        binding.cvClose.setOnClickListener {
            FcrFragmentHelper.dismiss(requireActivity())
        }
        
        binding.cvSave.setOnClickListener {
            // Saving is attempted only when the ViewModel reports every row complete; otherwise a
            // toast asks the user to finish the setup.
            if (mInterpreterSettingViewModel.checkInterpreters()) {
                mInterpreterSettingViewModel.save()
            } else {
                FcrToast.normal(R.string.fmt_interpretation_mobile_setting_controller_toast_label_complete_setting)
            }
        }

        // Paired with the removal in onDestroyView on the same room's privilege control.
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.addObserver(privilegeObserver)
    }

    private val privilegeObserver = object : FcrPrivilegeObserver {
        override fun onLocalUserPermissionInfoDeleted(roomId: String, event: FcrPermissionInfoDeletedEvent) {
            // If any deleted permission is INTERPRETER_START, the screen is closed through the
            // close button's own handler and any open assign dialog is dismissed.
            if (event.permissionInfo.any { it.info?.action == FcrPermissionAction.INTERPRETER_START }) {
                binding.cvClose.performClick()
                assignInterpreterDialog?.dismiss()
            }
        }
    }

    /**
     * 分配译员
     */
    internal fun pickUser(item: FcrInterpreterVO) {
        // Collects the user ids of all rows whose id differs from this row's, so the dialog can
        // tell which users other rows already use.
        val activity = requireActivity()
        val selectUserId = item.userId
        val chosenUserIds = ArrayList<String>()
        mInterpreterSettingViewModel.modules.forEach {
            if (item.userId != it.userId) {
                chosenUserIds.add(it.userId)
            }
        }

        FcrUIAssignInterpreterDialog(
            activity, roomId, selectUserId, chosenUserIds
        ) {
            // The picked user is written into the shared row object, then every row is redrawn and
            // the start or stop state recomputed.
            item.userId = it.userId
            item.username = it.userName
            rvInterpreter.adapter.notifyDataSetChanged()

            mInterpreterSettingViewModel.notifyStartOrEndEnableChanged()
        }.apply {
            init()
            show()
            // Kept so orientation changes and permission loss can reach the open dialog.
            assignInterpreterDialog = this
        }
    }

    /**
     * 选择语言
     */
    internal fun pickLanguage(interpreter: FcrInterpreterVO, action: Int) {

        val dialog = FcrSelectLanguageDialogFragment.newInstance(
            roomId,
            interpreter.sourceLanguage,
            interpreter.targetLanguage,
            action
        )
        // The dialog returns both languages, and both fields are overwritten even when only one
        // was being picked.
        dialog.showFragmentDialog(childFragmentManager, coreEngine) { sourceLanguage, targetLanguage ->
            interpreter.sourceLanguage = sourceLanguage
            interpreter.targetLanguage = targetLanguage
            rvInterpreter.adapter.notifyDataSetChanged()

            mInterpreterSettingViewModel.notifyStartOrEndEnableChanged()
        }
    }

    /**
     * 删除译员
     */
    internal fun delete(id: String) {
        mInterpreterSettingViewModel.delete(id)
    }

    /**
     * Only true scrolls the list to its first row with no offset; false does nothing. The cast
     * requires the RecyclerView to use a LinearLayoutManager.
     */
    internal fun positionTop(isTop: Boolean) {
        if (isTop) {
            (binding.rvInterpreter.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0,0)
        }
    }

    /**
     * Any emission redraws all rows from modules; the string content is not read.
     */
    internal fun onInterpretersChanged(data: String) {
        rvInterpreter.adapter.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new orientation to the assign dialog when one has been opened.
        assignInterpreterDialog ?.updateScreenOrientation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()?.removeObserver(privilegeObserver)
    }

    private class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Rows at position 0 get no top offset; every other position, including NO_POSITION,
            // gets space pixels above it.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (childAdapterPosition != 0) {
                outRect.top = space
            }
        }
    }
}
