/*
 * Shows a share-permission panel in a fragment and keeps its size matched to the device
 * orientation. The component is captured from the binding in onCreateViewBinding and then set up
 * in onViewCreated with the room provider. After setup it gets its first layout, its close
 * handlers and a relayout callback. Orientation changes and that callback both re-run the same
 * portrait or landscape sizing. Tapping the root view or the panel's close button pops the back
 * stack, and the component is released when the view is destroyed.
 */
package cn.jalvilia.ui.room.share

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.jalvilia.common.biz.FcrBizBindingFragment
import cn.jalvilia.ui.databinding.FcrShareFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils

class FcrShareFragment: FcrBizBindingFragment<FcrShareFragmentBinding>() {

    companion object {
        const val TAG = "FcrShareFragment"
    }

    /**
     * Assigned only in onCreateViewBinding, so reading it before the binding is inflated throws
     * for an uninitialized lateinit.
     */
    private lateinit var sharePermissionComponent: FcrMainRoomSharePermissionComponent

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) { }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrShareFragmentBinding {
        val shareBinding = FcrShareFragmentBinding.inflate(inflater, container, false)
        sharePermissionComponent = shareBinding.mainRoomSharePermissionComponent

        return shareBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component gets the room provider before it is sized or given a close listener.
        sharePermissionComponent.initView(getRoomProvider())

        landscapeOrPortraitLayout()
        setClickViewAction()

        //更新整体布局
        sharePermissionComponent.relayoutCallback = {
            landscapeOrPortraitLayout()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        landscapeOrPortraitLayout()
    }

    private fun landscapeOrPortraitLayout() {
        // In portrait, phones and tablets both wrap content on both axes; in landscape, width
        // matches the parent on both.
        if(FcrDeviceUtils.isPortrait(requireContext())) {
            portraitLayout()
        } else {
            landscapeLayout()
        }
    }

    private fun landscapeLayout() {
        resizeViewLandscape(
            sharePermissionComponent,
            viewExpectedWidthPhone = ViewGroup.LayoutParams.MATCH_PARENT,
            viewExpectedHeightPhone = ViewGroup.LayoutParams.WRAP_CONTENT,
            viewExpectedWidthTablet = ViewGroup.LayoutParams.MATCH_PARENT,
            viewExpectedHeightTablet = ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun portraitLayout() {
        resizeViewPortrait(
            sharePermissionComponent,
            viewExpectedWidthPhone = ViewGroup.LayoutParams.WRAP_CONTENT,
            viewExpectedHeightPhone = ViewGroup.LayoutParams.WRAP_CONTENT,
            viewExpectedWidthTablet = ViewGroup.LayoutParams.WRAP_CONTENT,
            viewExpectedHeightTablet = ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setClickViewAction() {
        // A tap on the fragment's root view dismisses it the same way as the panel's close button.
        this.view?.setOnClickListener {
            close()
        }
        sharePermissionComponent.setOnCloseClickListener {
            close()
        }
    }

    private fun close() {
        // parentFragmentManager throws if the fragment is not attached, so a click arriving after
        // detachment is ignored.
        if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The component is released with the view; the next onCreateViewBinding assigns a new one.
        sharePermissionComponent.release()
    }
}
