/*
 * Shows a grid of virtual-background choices and applies the one the user picks to the core
 * engine's video effect enhancer. The choices are a "none" entry, built-in videos and images
 * copied from assets, and files delivered by the download manager. initView fills the shared
 * dataList once, registers this fragment as a download observer and attaches an adapter over that
 * same list. Item clicks move the isSelected flag and call setVirtualBackground, and the chosen
 * position lives in an activity-scoped view model. The observer added in initData is removed again
 * in onDestroyView.
 */
package cn.jalvilia.component.beauty.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import cn.jalvilia.common.FcrBaseBindingFragment
import cn.jalvilia.component.beauty.adapter.FcrUIVirtualBackgroundAdapter
import cn.jalvilia.component.beauty.download.FcrVirtualBackgroundDownloadFileType
import cn.jalvilia.component.beauty.download.FcrVirtualBackgroundManagerFactory
import cn.jalvilia.component.beauty.download.IFcrVirtualBackgroundDownloadObserver
import cn.jalvilia.component.beauty.viewmodel.FcrBeautyBackgroundViewModel
import cn.jalvilia.component.beauty.viewmodel.FcrBeautyBackgroundViewModelFactory
import cn.jalvilia.ui.databinding.FcrBackgroundSettingsFragmentBinding
import cn.jalvilia.ui.foundation.utils.FcrFileUtils

import io.agora.agoracore.rte2.pub.bean.AgoraRteVirtualBackgroundOptions
import io.agora.core.common.log.LogX

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FcrUIVirtualBackgroundSelectorFragment : FcrBaseBindingFragment<FcrBackgroundSettingsFragmentBinding>(),
    IFcrVirtualBackgroundDownloadObserver {

    companion object {
        private const val TAG = "FcrUIVirtualBackgroundSelectorFragment"

        /**
         * Matched by index to the gif files under assets: the nth listed gif is paired with the
         * nth URL, and any extra gifs are logged and skipped.
         */
        private val videoList = listOf(
            "https://cdn.example/demo/static/enhancer_video1.mp4"
        )
    }

    private val spanCount = 3
    /**
     * The adapter, click listener and download callbacks all read and change this one list.
     * Position 0 is the NONE entry, and the view model's selected index points into it.
     */
    private val dataList = mutableListOf<FcrUIVirtualBackgroundAdapter.DataClass>()
    private val mBinding get() = binding
    /**
     * Scoped to the activity, so the selected index is shared with other users of this view model
     * and survives recreation of this fragment's view.
     */
    private val viewModel: FcrBeautyBackgroundViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            FcrBeautyBackgroundViewModelFactory(coreEngine)
        )[FcrBeautyBackgroundViewModel::class.java]
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        initData()
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            isAutoMeasureEnabled = false
        }
        setRecyclerViewAdapter()
    }

    // 设置适配器
    private fun setRecyclerViewAdapter() {
        val adapter = FcrUIVirtualBackgroundAdapter(dataList, requireContext())
        adapter.onItemClickListener = onItemClickListener
        mBinding.recyclerView.adapter = adapter
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FcrBackgroundSettingsFragmentBinding {
        return FcrBackgroundSettingsFragmentBinding.inflate(inflater, container, false)
    }

    // 初始化数据
    private fun initData() {
        // Registered before the early return because onDestroyView removes the observer every time
        // the view is destroyed, even when the list is already filled.
        FcrVirtualBackgroundManagerFactory.getManager(coreEngine)
            .addVirtualBackgroundObserver(this)
        // The list outlives the view, so it is only filled once.
        if (dataList.isNotEmpty()) return
        // Added synchronously, so the grid shows the "none" choice before the asset copy finishes.
        dataList.add(
            FcrUIVirtualBackgroundAdapter.DataClass(
                FcrUIVirtualBackgroundAdapter.ViewType.NONE,
                "",
                "",
                false
            )
        )
        // The copy runs in the fragment's lifecycleScope, not the view's, so it can outlive a
        // destroyed view.
        lifecycleScope.launch {
            val builtInList = mutableListOf<FcrUIVirtualBackgroundAdapter.DataClass>()
            // Entries are collected in a local list off the main thread, so dataList itself
            // changes only on the main thread.
            withContext(Dispatchers.IO) {
                // 从 assets 目录下复制视频文件，并构建视频类型的数据类
                copyFileToCacheDir("virtual_background", "gif") { path, index ->
                    if (index >= videoList.size) {
                        // Fires when assets hold more gifs than videoList has URLs; the gif is
                        // still copied but gets no entry.
                        LogX.e(
                            TAG,
                            "index >= videoList.size  " +
                                    "比对assert目录下gif中的文件数量是否与videoList的数量一致"
                        )
                        return@copyFileToCacheDir
                    }
                    // Each entry pairs the copied gif path in the cache with the URL at the same
                    // index.
                    builtInList.add(
                        FcrUIVirtualBackgroundAdapter.DataClass(
                            FcrUIVirtualBackgroundAdapter.ViewType.VIDEO_BUILD_IN,
                            path,
                            videoList[index],
                            false
                        )
                    )
                }
                // 从 assets 目录下复制图片文件，并构建图片类型的数据类
                copyFileToCacheDir("virtual_background", "images") { path, index ->
                    builtInList.add(
                        FcrUIVirtualBackgroundAdapter.DataClass(
                            FcrUIVirtualBackgroundAdapter.ViewType.IMAGE_BUILD_IN,
                            path,
                            path,
                            false
                        )
                    )
                }
                // 通知适配器数据已经改变，并将场景中的资源应用到虚拟背景管理器中
                withContext(Dispatchers.Main) {
                    // Videos are added before images. addConfigVirtualBackground relies on this
                    // order to put downloaded videos in front of the first IMAGE_BUILD_IN.
                    dataList.addAll(builtInList)
                    mBinding.recyclerView.adapter?.notifyDataSetChanged()
                    // Passes the scene's resource, when one exists, to the download manager once
                    // the built-in list is in place.
                    mainViewModel.sceneInfo.resource?.apply {
                        FcrVirtualBackgroundManagerFactory.getManager(coreEngine).with(this)
                    }
                }
                // 延迟 500 毫秒
                withContext(Dispatchers.IO) {
                    // delay suspends without blocking a thread, so the selection is marked about
                    // half a second after the list is filled.
                    delay(500)
                }
                // 设置当前选中的虚拟背景图
                withContext(Dispatchers.Main) {
                    // The stored index picks the entry to highlight. On first use, index 0 would
                    // mark the NONE entry.
                    dataList[viewModel.virtualBackgroundSelectorIndex].isSelected = true
                    updateRecyclerView()
                }
            }
        }
    }

    // 从assets目录下复制文件到缓存目录
    private fun copyFileToCacheDir(fileDirName: String, fileName: String, action: (path: String, index: Int) -> Unit) {
        // Lists the asset folder, such as virtual_background/images. A null result skips the loop,
        // so no callback runs.
        val list = this@FcrUIVirtualBackgroundSelectorFragment.requireContext().assets.list(
            fileDirName + File.separator + fileName
        )
        // The index passed to the callback is the file's position in the asset listing, not a
        // count of successful copies.
        list?.forEachIndexed { index, strName ->
            val fileRealName = fileDirName + File.separator + fileName + File.separator + strName
            // For an asset named a.jpg, the file is copied into cacheDir/virtual_background/images
            // and the callback receives that directory plus /a.jpg.
            this@FcrUIVirtualBackgroundSelectorFragment.requireContext().cacheDir?.path?.let { cachePath ->
                val filePath = cachePath + File.separator + fileDirName + File.separator + fileName
                FcrFileUtils.copyFilesFromAssets(
                    this@FcrUIVirtualBackgroundSelectorFragment.requireContext(),
                    fileRealName,
                    filePath
                )
                action.invoke(filePath + File.separator + strName, index)
            }
        }
    }

    /**
     * The defaults rebind every row. The empty payload list asks the adapter for a full rebind of
     * each row in the range.
     */
    private fun updateRecyclerView(positionStart: Int = 0, itemCount: Int = dataList.size) {
        mBinding.recyclerView.adapter?.notifyItemRangeChanged(positionStart, itemCount, mutableListOf<Any>())
    }

    // 设置点击事件监听器
    private val onItemClickListener: (View, Int) -> Unit = { _, position ->
        if (dataList[position].isSelected) {
            // 已经选中，不处理
        } else {
            // 取消选中前一个项
            dataList[viewModel.virtualBackgroundSelectorIndex].isSelected = false
            // The old entry is cleared and refreshed before the index moves, so exactly one row
            // keeps isSelected set.
            updateRecyclerView(viewModel.virtualBackgroundSelectorIndex, 1)

            // 设置新的选中项
            viewModel.virtualBackgroundSelectorIndex = position
            // The engine is changed only when a different row is picked; clicking the selected row
            // does nothing.
            val data = dataList[position]
            data.isSelected = true
            updateRecyclerView(position, 1)
            setVirtualBackground(data = data)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so it runs after the new configuration is laid out. A fresh adapter over the same
        // dataList rebinds every row with the existing selection flags.
        mBinding.root.post {
            setRecyclerViewAdapter()
        }
    }

    private fun disableVirtualBackground() {
        coreEngine.getMobileMediaControl().getVideoEffectEnhancer().disableVirtualBackground()
    }

    private fun enableVirtualBackground() {
        coreEngine.getMobileMediaControl().getVideoEffectEnhancer().enableVirtualBackground()
    }

    /**
     * 设置虚拟背景
     */
    private fun setVirtualBackground(data: FcrUIVirtualBackgroundAdapter.DataClass) {

        // NONE turns the effect off. Images use type 2 and videos type 4, each with the entry's
        // realResource as source. Other types leave the engine untouched.
        when (data.viewType) {
            FcrUIVirtualBackgroundAdapter.ViewType.NONE -> {
                disableVirtualBackground()
            }

            FcrUIVirtualBackgroundAdapter.ViewType.IMAGE_BUILD_IN, FcrUIVirtualBackgroundAdapter.ViewType.IMAGE_CONFIG -> {
                enableVirtualBackground()
                // The effect is enabled before its options are set, both for images and in the
                // video branch below.
                coreEngine.getMobileMediaControl().getVideoEffectEnhancer().setVirtualBackgroundOptions(
                    AgoraRteVirtualBackgroundOptions().apply {
                        type = 2
                        source = data.realResource
                    }
                )

            }

            FcrUIVirtualBackgroundAdapter.ViewType.VIDEO_BUILD_IN, FcrUIVirtualBackgroundAdapter.ViewType.VIDEO_CONFIG -> {
                enableVirtualBackground()
                coreEngine.getMobileMediaControl().getVideoEffectEnhancer().setVirtualBackgroundOptions(
                    AgoraRteVirtualBackgroundOptions().apply {
                        type = 4
                        source = data.realResource
                    }
                )
            }

            else -> {

            }
        }
    }

    /**
     * Called by the download manager with the downloaded file paths for one file type.
     */
    override fun onNewVirtualBackgroundChanged(type: FcrVirtualBackgroundDownloadFileType, files: List<String>) {
        LogX.i(TAG, "files:${files}")
        addConfigVirtualBackground(type, files)
    }

    // 动态添加虚拟背景文件
    private fun addConfigVirtualBackground(type: FcrVirtualBackgroundDownloadFileType, files: List<String>) {
        // The callback thread is not known, so the list changes are moved onto the main thread
        // before touching dataList or the adapter.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                when (type) {
                    FcrVirtualBackgroundDownloadFileType.VIDEO -> {
                        // New videos go just before the first built-in image, or at the end when
                        // there is none. Example: with [NONE, V1, I1] and files [a, b], firstIndex
                        // is 2 and the list becomes [NONE, V1, a, b, I1].
                        var firstIndex = dataList.indexOfFirst {
                            it.viewType == FcrUIVirtualBackgroundAdapter.ViewType.IMAGE_BUILD_IN
                        }.takeIf { it >= 0 } ?: dataList.size
                        // A file is skipped when any entry already has the same realResource,
                        // including one added earlier in this batch.
                        files.forEach { file ->
                            if (dataList.any { data -> data.realResource == file }.not()) {
                                dataList.add(
                                    firstIndex,
                                    FcrUIVirtualBackgroundAdapter.DataClass(
                                        FcrUIVirtualBackgroundAdapter.ViewType.VIDEO_CONFIG,
                                        file,
                                        file,
                                        false
                                    )
                                )
                                firstIndex++
                            }
                        }
                    }

                    // Downloaded images are appended after everything else.
                    FcrVirtualBackgroundDownloadFileType.IMAGE -> {
                        files.forEach { file ->
                            if (dataList.any { data -> data.realResource == file }.not()) {
                                dataList.add(
                                    FcrUIVirtualBackgroundAdapter.DataClass(
                                        FcrUIVirtualBackgroundAdapter.ViewType.IMAGE_CONFIG,
                                        file,
                                        file,
                                        false
                                    )
                                )
                            }
                        }
                    }

                    else -> {

                    }
                }
                // The whole list is refreshed because inserts may shift positions in the middle of
                // the grid.
                mBinding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Matches the registration in initData, so a destroyed view stops receiving download
     * callbacks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        FcrVirtualBackgroundManagerFactory.getManager(coreEngine)
            .removeVirtualBackgroundObserver(this)
    }
}
