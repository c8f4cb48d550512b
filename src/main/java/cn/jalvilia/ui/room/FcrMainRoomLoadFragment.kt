/*
 * Hosts a room screen that shows no UI of its own. It sets up the device-privilege, chat and
 * waiting-room components for roomId, then places the main room fragment into its container.
 * Waiting-room permission is checked once at start and then watched, and whenever it is enabled,
 * joinWaitingRoom queues a join guarded by a mutex. A second observer adds a headless waiting-room
 * chat fragment while the local user is joined and privileged, and removes it otherwise. Back
 * presses are consumed only while more than one non-empty child fragment remains.
 */
package cn.jalvilia.ui.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import cn.jalvilia.chat.component.FcrChatMsgViewModelFactory
import cn.jalvilia.chat.manager.FcrChatRoomViewModel
import cn.jalvilia.common.room.FcrRoomBindingFragment
import cn.jalvilia.component.waitingroom.manager.FcrWaitingRoomManager
import cn.jalvilia.scene.FcrSceneRoomManager
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.provider.FcrUIDevicePrivilegeProvider
import cn.jalvilia.ui.FcrBackPressed
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrNullLayoutBinding
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper
import cn.jalvilia.ui.room.presenter.FcrRoomChatPresenter
import cn.jalvilia.utils.getWaitingRoomControl
import cn.jalvilia.utils.getWaitingRoomId
import cn.jalvilia.utils.isWaitingRoomPrivilege

import io.agora.agoracore.core2.control.privilege.FcrPermissionAction
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 主Fragment，这个仅用户挂载Fragment，不参与UI展示
 */
class FcrMainRoomLoadFragment : FcrRoomBindingFragment<FcrNullLayoutBinding>(), FcrBackPressed {

    /**
     * TAG labels log lines, and WAITING_ROOM_UI_PROVIDE_TAG is the key used both to add the
     * waiting-room chat fragment and to find it again for removal.
     */
    companion object {
        const val TAG = "FcrMainFragment"
        private const val WAITING_ROOM_UI_PROVIDE_TAG = "waiting_room_ui_provide_tag"
    }

    /**
     * Created in initComponent and released in onDestroyView, so it stays null until initComponent
     * runs.
     */
    protected var roomChatPresenter: FcrRoomChatPresenter? = null

    /**
     * Assigned only in initComponent, and showMainRoom passes it on, so initView must have run
     * before onViewCreated or this lateinit access throws.
     */
    private lateinit var waitingRoomViewModel: FcrWaitingRoomViewModel

    /**
     * Serializes joinWaitingRoom calls: each holder stays suspended until the join callback
     * resumes it, so a later call runs its already-joined check only after the earlier join has
     * finished.
     */
    private val joinWaitingRoomMutex = Mutex()


    /**
     * Order matters here: permission observers are registered first, then initComponent assigns
     * waitingRoomViewModel. The getSceneInfo result is not used at this point.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

        waitingRoomPrivilegeAction()

        initComponent()

        getSceneInfo()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrNullLayoutBinding {
        return FcrNullLayoutBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMainRoom()
    }

    /**
     * Hands roomId, the shared waiting-room view model and the scene info to the new main room
     * fragment, and swaps it into fragment_container under that fragment's own tag.
     */
    private fun showMainRoom() {
        val fragment = FcrMainRoomFragment.newInstance(
            requireContext(),
            roomId,
            waitingRoomViewModel,
            getSceneInfo()
        )
        FcrFragmentHelper.replace(
            childFragmentManager,
            R.id.fragment_container,
            fragment,
            fragment.getFcrFragmentTag()
        )
    }

    private fun initComponent() {

        //1、初始化设备权限组件
        FcrUIDevicePrivilegeProvider.init(roomId, this)
        // The block runs inside the provider scoped to this roomId and marks its setup finished
        // right after init.
        FcrUIDevicePrivilegeProvider.scope(roomId) {
            initFinish()
        }

        //2、初始消息组件
        FcrChatRoomViewModel.init(this)
        // Makes this fragment the ViewModelStoreOwner that the chat view model uses.
        FcrChatRoomViewModel.scope {
            setChatCurrentViewModelStoreOwner(this@FcrMainRoomLoadFragment)
        }

        //3、初始化waitingRoom组件
        waitingRoomViewModel = ViewModelProvider(this)[FcrWaitingRoomViewModel::class.java]
        // The view model is bound to this fragment before showMainRoom hands the same instance to
        // the main room fragment.
        waitingRoomViewModel.initWaitingRoom(this)
        FcrChatMsgViewModelFactory.initViewModel(requireContext(), roomId)
        roomChatPresenter = FcrRoomChatPresenter(requireContext())
        roomChatPresenter?.apply {
            init(this@FcrMainRoomLoadFragment.roomId)
        }

        //清除未读消息计数的活跃房间
        FcrChatRoomViewModel.scope {
            setUnreadMessageCountActiveRoomId(null)
        }
    }

    private fun waitingRoomPrivilegeAction() {
        //已经开启就加入
        val privilegeControl = FcrRoomControlManager.getRoomControl(roomId)?.getPrivilegeControl()
        // Checks the permission as it stands now, because the observer below reacts to changes. If
        // the LiveData also replays a true value, the second join call is absorbed by the mutex
        // and the already-joined check.
        val localUserPermissionInfo =
            privilegeControl?.getLocalUserPermissionInfo(FcrPermissionAction.WAITING_ROOM_ENABLE)
        if (localUserPermissionInfo?.enable == true) {
            LogX.i(TAG, "等候室权限已开启")
            joinWaitingRoom()
        }

        FcrWaitingRoomManager.instance.apply {
            //监听等候室权限是否改变,开启时加入等候室
            getPrivilegeChangeLivedata().observe(this@FcrMainRoomLoadFragment) {
                LogX.i(TAG, "等候室权限:$it")
                if (it) {
                    joinWaitingRoom()
                }
            }

            // In the pair, first is the joined flag and second is the waiting room id. The UI is
            // loaded only when the user is joined and still privileged, and every other emission
            // removes it.
            getLocalUserWaitingRoomJoinStatuesLiveData().observe(this@FcrMainRoomLoadFragment) {
                if (it.first && isWaitingRoomPrivilege()) {
                    LogX.i(TAG, "等候室已经加入")
                    loadWaitingRoomUIProvide(it.second)
                } else {
                    unLoadWaitingRoomUIProvide()
                }
            }
        }
    }

    private fun joinWaitingRoom() {

        lifecycleScope.launch {
            joinWaitingRoomMutex.withLock {
                // Every path must resume cont, or the mutex stays locked and all later joins wait
                // forever.
                suspendCancellableCoroutine<Unit> { cont ->

                    val callback: FcrCallback<Unit> = object : FcrCallback<Unit> {
                        override fun onSuccess(res: Unit?) {
                            cont.resume(Unit)
                        }

                        // A failure also resumes, so a failed join releases the lock and a later
                        // permission change can try again.
                        override fun onFailure(error: AgoraRteError) {
                            super.onFailure(error)
                            cont.resume(Unit)
                        }
                    }

                    // A non-null control means the user already joined, so the call succeeds at
                    // once without joining again.
                    if (getWaitingRoomControl() != null) {
                        LogX.i(TAG, "已经加入等候室,不可重复加入,直接返回")
                        callback.onSuccess(null)
                        return@suspendCancellableCoroutine
                    }
                    if (isWaitingRoomPrivilege()) {
                        val waitingRoomId = getWaitingRoomId()
                        // With no id, this resumes immediately and the let below is skipped, so
                        // nothing is joined.
                        if (waitingRoomId == null) {
                            LogX.e(TAG, "waitingRoomId is null")
                            cont.resume(Unit)
                        }
                        waitingRoomId?.let {
                            LogX.i(TAG, "waitingRoomId:${it}")
                            // The config reuses the password, token, user name and role from the
                            // main room's scene info; only the room id is the waiting room's.
                            val config = FcrUISceneConfig(
                                it,
                                getSceneInfo().password,
                                getSceneInfo().roomToken,
                                getSceneInfo().userName,
                                getSceneInfo().userRole
                            )
                            FcrSceneRoomManager.joinWaitingRoomWithMainRoom(
                                getEngine(),
                                it,
                                config,
                                callback
                            )
                        }
                    } else {
                        // Without privilege, this resumes immediately so the lock is released.
                        callback.onSuccess(null)
                        LogX.e(TAG, "没有权限加入等候室，但是调用了joinWaitingRoom")
                    }
                }
            }
        }
    }

    //-------------等候室UIProvide------------

    private fun loadWaitingRoomUIProvide(waitingRoomId: String) {
        // Removing first keeps at most one fragment under this tag. For example, a second joined
        // emission with a different id replaces the fragment instead of stacking another.
        unLoadWaitingRoomUIProvide()
        val fragment = FcrWaitingRoomChatLoadFragment()
        FcrFragmentHelper.bindRoomId(fragment, waitingRoomId)
        val transaction = childFragmentManager.beginTransaction()
        // Added without a container id, so the fragment gets no view slot and lives only as a
        // child fragment.
        transaction.add(fragment, WAITING_ROOM_UI_PROVIDE_TAG).commit()
    }

    private fun unLoadWaitingRoomUIProvide() {
        val fragment = childFragmentManager.findFragmentByTag(WAITING_ROOM_UI_PROVIDE_TAG)
        fragment?.apply {
            // commit only queues the removal, so the fragment is detached asynchronously.
            this@FcrMainRoomLoadFragment.childFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    //-----------返回键------------------

    override fun onBackPressed(): Boolean {
        // Example: children [main room, waiting-room chat, empty-tag fragment] give 3 − 1 = 2, so
        // the back stack is popped and the press is consumed. With only the main room and an
        // empty-tag fragment, the count is 1 and false leaves the press to the caller.
        var backFragmentCount = childFragmentManager.fragments.size
        childFragmentManager.fragments.forEach {
            if (it is IFcrEmptyFragmentTag) {
                backFragmentCount--
            }
        }
        return if (backFragmentCount > 1) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the chat presenter together with the view; the field itself keeps the
        // reference.
        roomChatPresenter?.release()
    }
}
