/*
 * Shows a beauty-filter panel: a switch turns the engine's beauty effect on or off, three cards
 * pick lightening, smoothness or redness, and a seek bar sets the chosen level. State lives in the
 * activity-scoped view model: the enabled flag, the current type and one data item per type.
 * initView reads that state back whenever the view is rebuilt. Each level change runs seek bar →
 * setCurrentValue → setBeautyFilterValue, which copies the level into a local options object and
 * sends it to the engine's video effect enhancer. After each action, setItemViewStyle and
 * onValueChanged redraw the card outlines, indicator dots and reset button from view-model state,
 * while pad layouts are rebuilt with ConstraintSet when the view is created and on configuration
 * change.
 */
package cn.jalvilia.component.beauty.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.utils.widget.ImageFilterButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.jalvilia.common.FcrBaseBindingFragment
import cn.jalvilia.component.beauty.viewmodel.FcrBeautyBackgroundViewModel
import cn.jalvilia.component.beauty.viewmodel.FcrBeautyBackgroundViewModelFactory
import cn.jalvilia.ui.databinding.FcrBeautyFilterSelectorFragmentBinding
import cn.jalvilia.ui.foundation.component.FcrIToast
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.component.FcrUISwitch
import cn.jalvilia.ui.foundation.resize.FcrDeviceScreen
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.utils.setTintColor
import com.google.android.material.card.MaterialCardView
import io.agora.agoracore.rte2.pub.bean.AgoraRteBeautyOptions
import io.agora.core.common.log.LogX

class FcrUIBeautyFilterSelectorFragment : FcrBaseBindingFragment<FcrBeautyFilterSelectorFragmentBinding>() {


     companion object {
        private const val TAG = "FcrUIBeautyFilterSelectorFragment"
    }

    /**
     * One options object serves all three types. Each setBeautyFilterValue call overwrites only
     * one level, then sends the whole object, so levels written earlier in this fragment's life
     * are sent again and unwritten levels keep the object's initial values.
     */
    private val beautyOptions = AgoraRteBeautyOptions()
    private val mBinding get() = binding

    /**
     * Scoped to the activity, so the enabled flag, current type and levels survive the fragment
     * being recreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), FcrBeautyBackgroundViewModelFactory(coreEngine))[FcrBeautyBackgroundViewModel::class.java]
    }

    /**
     * Built lazily on first use, after the binding exists, so setItemViewStyle can look up the
     * card for the current type and outline it.
     */
    private val itemViewsMap by lazy {
        mutableMapOf<BeautyFilterType, MaterialCardView>().apply {
            put(BeautyFilterType.BEAUTY_FILTER_LIGHT, mBinding.lightWrapper)
            put(BeautyFilterType.BEAUTY_FILTER_SMOOTHNESS, mBinding.smoothnessWrapper)
            put(BeautyFilterType.BEAUTY_FILTER_REDNESS, mBinding.rednessWrapper)
        }
    }

    /**
     * Dots marking which types have a non-zero level; onValueChanged toggles them.
     */
    private val indicatorViewsMap by lazy {
        mutableMapOf<BeautyFilterType, ImageFilterButton>().apply {
            put(BeautyFilterType.BEAUTY_FILTER_LIGHT, mBinding.lightFilterIndicator)
            put(BeautyFilterType.BEAUTY_FILTER_SMOOTHNESS, mBinding.smoothnessFilterIndicator)
            put(BeautyFilterType.BEAUTY_FILTER_REDNESS, mBinding.rednessFilterIndicator)
        }
    }

    /**
     * Setting isChecked from code does not fire the switch's click listener, so the matching style
     * is applied by hand. enableBeautyFilterViewStyle also sends the remembered type's level to
     * the engine again.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        setViewOnclickListener()
        mBinding.swiButton.isChecked = viewModel.isEnabledBeautyFilter
        if (viewModel.isEnabledBeautyFilter) {
            enableBeautyFilterViewStyle()
        } else {
            disableBeautyFilterViewStyle()
        }
        onValueChanged()
        setItemViewStyle()
        viewModel.currentBeautyFilterType?.run {
            // The progress restore is only prepared here and never run
            val function: () -> Unit = {
                viewModel.dataList.first { it.type == this }.progress.also {
                    mBinding.seekbar.progress = it
                }
            }
        }
    }

    private fun setViewOnclickListener() {
        with(mBinding) {
            swiButton.setOnClickListener {
                // Reads the switch's new state: turning it off clears every outline, and turning
                // it on outlines a remembered type if there is one.
                setItemViewStyle()
                if ((it as FcrUISwitch).isChecked) {
                    coreEngine.getMobileMediaControl().getVideoEffectEnhancer().enableBeauty()
                    (FcrToast as FcrIToast).normal(resources.getString(cn.jalvilia.ui.R.string.fmt_device_enable_beauty_filter))
                    enableBeautyFilterViewStyle()
                } else {
                    coreEngine.getMobileMediaControl().getVideoEffectEnhancer().disableBeauty()
                    (FcrToast as FcrIToast).normal(resources.getString(cn.jalvilia.ui.R.string.fmt_device_disable_beauty_filter))
                    disableBeautyFilterViewStyle()
                }
                viewModel.isEnabledBeautyFilter = it.isChecked

                // 只要开启，就默认选中美白
                if (it.isChecked && viewModel.currentBeautyFilterType == null) {
                    // performClick runs the light card's listener at once. Because the switch is
                    // now checked, onBeautyFilterSelected lets it through, so LIGHT becomes the
                    // current type, its level is sent and its card is outlined.
                    lightWrapper.performClick()
                }
                onValueChanged()
            }
            lightWrapper.setOnClickListener {
                // When the switch is off, onBeautyFilterSelected ignores the selection, but
                // onValueChanged still runs and just keeps the dots hidden.
                onBeautyFilterSelected {
                    setBeautyFilterValue(BeautyFilterType.BEAUTY_FILTER_LIGHT)
                }
                onValueChanged()
            }
            smoothnessWrapper.setOnClickListener {
                onBeautyFilterSelected {
                    setBeautyFilterValue(BeautyFilterType.BEAUTY_FILTER_SMOOTHNESS)
                }
                onValueChanged()
            }
            rednessWrapper.setOnClickListener {
                onBeautyFilterSelected {
                    setBeautyFilterValue(BeautyFilterType.BEAUTY_FILTER_REDNESS)
                }
                onValueChanged()
            }
            resetButton.setOnClickListener { reset() }
            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // fromUser is ignored, so progress set from code is also written back. For
                    // example, progress 37 becomes value 0.37 for the current type.
                    setCurrentValue(progress.toFloat() / 100)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Dots and the reset button refresh only when a drag ends, not on every step.
                    onValueChanged()
                }
            })
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutPortraitOrLandscape()
    }


    private fun enableBeautyFilterViewStyle() {
        mBinding.controllerGroup.visibility = View.VISIBLE
        mBinding.swiText.text = resources.getString(cn.jalvilia.ui.R.string.fmt_device_enabled)
        mBinding.lightItemImage.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
        mBinding.smoothnessItemImage.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
        mBinding.rednessItemImage.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)

        mBinding.lighteningText.setTextColor(
            ContextCompat.getColor(requireContext(), cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
        )
        mBinding.smoothnessText.setTextColor(
            ContextCompat.getColor(requireContext(), cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
        )
        mBinding.rednessText.setTextColor(
            ContextCompat.getColor(requireContext(), cn.jalvilia.ui.R.color.fcr_ui_scene_icontext1)
        )
        // Sends the current type's stored level to the engine again, so turning the switch back on
        // restores the previous setting.
        viewModel.currentBeautyFilterType?.let {
            setBeautyFilterValue(it)
        }
    }

    private fun disableBeautyFilterViewStyle() {
        mBinding.controllerGroup.visibility = View.GONE
        mBinding.swiText.text = resources.getString(cn.jalvilia.ui.R.string.fmt_device_beauty_turnoff)
        mBinding.lightItemImage.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext3)
        mBinding.smoothnessItemImage.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext3)
        mBinding.rednessItemImage.setTintColor(cn.jalvilia.ui.R.color.fcr_ui_scene_icontext3)

        mBinding.lighteningText.setTextColor(
            ContextCompat.getColor(requireContext(), cn.jalvilia.ui.R.color.fcr_ui_scene_icontext3)
        )
        mBinding.smoothnessText.setTextColor(
            ContextCompat.getColor(requireContext(), cn.jalvilia.ui.R.color.fcr_ui_scene_icontext3)
        )
        mBinding.rednessText.setTextColor(
            ContextCompat.getColor(requireContext(), cn.jalvilia.ui.R.color.fcr_ui_scene_icontext3)
        )
    }

    private fun reset() {
        // Progress 50 maps to value 0.5, which onValueChanged treats as the default and so hides
        // the reset button. If the bar already shows 50, no change event fires and no value is
        // written.
        mBinding.seekbar.progress = 50
        onValueChanged()
    }

    private fun setCurrentValue(progress: Float) {
        val value = progress.toFloat()
        // Does nothing when no type is selected or the list has no item for it.
        viewModel.dataList.firstOrNull { it.type == viewModel.currentBeautyFilterType }?.run {
            this.value = value
            viewModel.currentBeautyFilterType?.let {
                setBeautyFilterValue(it)
            }
        }
    }

    private fun setBeautyFilterValue(type: BeautyFilterType) {
        // The current type is set before the seek bar moves. The progress change on the next lines
        // fires onProgressChanged → setCurrentValue, which must write into this type's item and
        // not into the previous one.
        viewModel.currentBeautyFilterType = type
        viewModel.dataList.firstOrNull { it.type == type }?.let {
            // Moving from a light level of 0.8 to a smoothness level of 0.5 fires one change
            // event. That event writes 0.5 back and calls this method again, where setting
            // progress 50 a second time fires no event, so the calls end. Levels pass through
            // whole-number progress, so 0.567 would come back as 0.56.
            mBinding.seekbar.progress = it.progress
            when (it.type) {
                BeautyFilterType.BEAUTY_FILTER_LIGHT -> {
                    beautyOptions.lighteningLevel = it.value
                }

                BeautyFilterType.BEAUTY_FILTER_SMOOTHNESS -> {
                    beautyOptions.smoothnessLevel = it.value
                }

                BeautyFilterType.BEAUTY_FILTER_REDNESS -> {
                    beautyOptions.rednessLevel = it.value
                }
            }
            LogX.i(TAG, "beautyOptions: ${beautyOptions.rednessLevel} ${beautyOptions.smoothnessLevel} ${beautyOptions.lighteningLevel}")
            // The whole options object is sent each time, carrying every level set so far.
            coreEngine.getMobileMediaControl().getVideoEffectEnhancer().setBeautyOptions(beautyOptions)
        }
    }

    private fun onBeautyFilterSelected(action: () -> Unit) {
        // While the switch is off, selections are dropped and the current type stays unchanged.
        if (!mBinding.swiButton.isChecked) return
        action.invoke()
        setItemViewStyle()
    }

    private fun setItemViewStyle() {
        itemViewsMap.entries.forEach {
            // Clears every outline first, so only one card is ever highlighted.
            it.value.strokeWidth = 0
        }
        // Outlines the card only when the switch is on and a type has been picked.
        if (mBinding.swiButton.isChecked && viewModel.currentBeautyFilterType != null) {
            itemViewsMap[viewModel.currentBeautyFilterType!!]?.strokeWidth =
                resources.getDimensionPixelSize(cn.jalvilia.ui.R.dimen.dp_2)
            itemViewsMap[viewModel.currentBeautyFilterType!!]?.strokeColor =
                resources.getColor(cn.jalvilia.ui.R.color.fcr_ui_scene_ramp_brand6)
        }
    }

    private fun onValueChanged() {
        if (mBinding.swiButton.isChecked) {
            viewModel.dataList.forEach { data ->
                indicatorViewsMap[data.type]?.let {
                    // An exact 0f check works here because a level set through the seek bar comes
                    // from progress / 100, so progress 0 gives exactly 0f.
                    it.visibility = if (data.value == 0f) View.GONE else View.VISIBLE
                }
            }
            viewModel.currentBeautyFilterType?.let { type ->
                viewModel.dataList.firstOrNull { it.type == type }?.let { data ->
                    mBinding.resetButtonWrapper.visibility =
                        if (data.value != 0.5f) View.VISIBLE else View.GONE
                }
            }
        } else {
            viewModel.dataList.forEach {
                // With the switch off, all dots are hidden whatever the stored levels are.
                indicatorViewsMap[it.type]?.visibility = View.GONE
            }
        }

    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrBeautyFilterSelectorFragmentBinding {
        return FcrBeautyFilterSelectorFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * 动态修改ui
     */
    private fun layoutPortraitOrLandscape() {
        // Only pad screen modes change the layout; any other mode keeps the inflated layout
        // unchanged.
        val deviceScreenMode = FcrDeviceUtils.getDeviceScreenMode(requireContext())
        when (deviceScreenMode) {
            FcrDeviceScreen.FcrPortraitPad -> {
                layoutPortraitPad()
            }

            FcrDeviceScreen.FcrLandscapePad -> {
                layoutLandscapePad()
            }

            else -> {}
        }
    }

    private fun layoutPortraitPad() {
        val constraintSet = ConstraintSet()
        // Cloning copies the current constraints so that only the changed ones are overridden when
        // the set is applied back.
        constraintSet.clone(mBinding.root)
        constraintSet.connect(mBinding.swiWrapper.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 10)
        constraintSet.connect(mBinding.rednessWrapper.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 10)
        constraintSet.setDimensionRatio(
            mBinding.swiWrapper.id,
            resources.getString(cn.jalvilia.ui.R.string.fcr_beauty_filter_item_portrait_ratio)
        )
        constraintSet.setDimensionRatio(
            mBinding.lightWrapper.id,
            resources.getString(cn.jalvilia.ui.R.string.fcr_beauty_filter_item_portrait_ratio)
        )
        constraintSet.setDimensionRatio(
            mBinding.smoothnessWrapper.id,
            resources.getString(cn.jalvilia.ui.R.string.fcr_beauty_filter_item_portrait_ratio)
        )
        constraintSet.setDimensionRatio(
            mBinding.rednessWrapper.id,
            resources.getString(cn.jalvilia.ui.R.string.fcr_beauty_filter_item_portrait_ratio)
        )
        // The chain style is set on swiWrapper, the chain's head, and it spreads the switch and
        // the three cards across the width.
        constraintSet.setHorizontalChainStyle(mBinding.swiWrapper.id, ConstraintSet.CHAIN_SPREAD)
        constraintSet.applyTo(mBinding.root)
    }

    private fun layoutLandscapePad() {
        val constraintSet = ConstraintSet()
        // Same changes as the portrait case, except that the margins come from a dimension
        // resource and the ratio string is the landscape one.
        constraintSet.clone(mBinding.root)
        constraintSet.connect(
            mBinding.swiWrapper.id, ConstraintSet.START, ConstraintSet.PARENT_ID,
            ConstraintSet.START, resources.getDimensionPixelSize(cn.jalvilia.ui.R.dimen.dp_10)
        )
        constraintSet.connect(
            mBinding.rednessWrapper.id, ConstraintSet.END, ConstraintSet.PARENT_ID,
            ConstraintSet.END, resources.getDimensionPixelSize(cn.jalvilia.ui.R.dimen.dp_10)
        )
        constraintSet.setDimensionRatio(
            mBinding.swiWrapper.id,
            resources.getString(cn.jalvilia.ui.R.string.fcr_beauty_filter_item_landscape_ratio)
        )
        constraintSet.setDimensionRatio(
            mBinding.lightWrapper.id,
            resources.getString(cn.jalvilia.ui.R.string.fcr_beauty_filter_item_landscape_ratio)
        )
        constraintSet.setDimensionRatio(
            mBinding.smoothnessWrapper.id,
            resources.getString(cn.jalvilia.ui.R.string.fcr_beauty_filter_item_landscape_ratio)
        )
        constraintSet.setDimensionRatio(
            mBinding.rednessWrapper.id,
            resources.getString(cn.jalvilia.ui.R.string.fcr_beauty_filter_item_landscape_ratio)
        )
        constraintSet.setHorizontalChainStyle(mBinding.swiWrapper.id, ConstraintSet.CHAIN_SPREAD)
        constraintSet.applyTo(mBinding.root)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen mode may have changed, so the pad layout is chosen again.
        layoutPortraitOrLandscape()
    }


    /**
     * One entry per card; itemViewsMap and indicatorViewsMap use these entries as keys.
     */
    enum class BeautyFilterType {
        // 美白
        BEAUTY_FILTER_LIGHT,

        // 平滑
        BEAUTY_FILTER_SMOOTHNESS,

        // 红润
        BEAUTY_FILTER_REDNESS,
    }

    /**
     * value is the level sent to the engine. Its default of 0.5 is the level that reset restores
     * and that hides the reset button.
     */
    data class BeautyFilterData(
        var type: BeautyFilterType,
        var value: Float = 0.5f,
    ) {
        /**
         * Truncates toward zero when converting to seek-bar units: 0.567 gives 56, and 0.5 gives
         * 50.
         */
        val progress get() = (value * 100).toInt()
    }

}
