/*
 * Hosts the screen-share panel in a fragment. It obtains the screen-share view model, initialises
 * the panel with the room provider, connects the view model, and releases the panel when the view
 * is destroyed.
 */
package cn.jalvilia.video.window.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.scene.helper.FcrViewModelOwnerProvider
import cn.jalvilia.ui.databinding.FcrShareScreenFragmentBinding

class FcrShareScreenFragment : FcrBizBindingFragment<FcrShareScreenFragmentBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrShareScreenFragmentBinding {
        return FcrShareScreenFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Scoped to the main room's owner rather than this fragment, so a new fragment gets the
        // same instance; the factory with coreEngine and roomId runs only when none exists yet.
        val viewModel = ViewModelProvider(
            FcrViewModelOwnerProvider.mainRoomOwner,
            FcrScreenShareViewModelFactory(
                coreEngine,
                roomId
            )
        )[FcrScreenShareViewModel::class.java]
        binding.fcrShareScreen.initView(getRoomProvider())
        binding.fcrShareScreen.setViewModel(this, viewModel)
        binding.fcrShareScreen.setOnClickListener { FcrRoomFullScreenManager.notifyRoomFullScreenSwitch() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.fcrShareScreen.release()
    }

}
