/*
 * Drives three copies of the board's drawing controls (landscape phone, portrait phone, tablet)
 * from one state: the draw config, the last chosen shape and the open picker. Every change goes
 * through updateDrawConfig or showPicker, which rebuild the tool items and push them to all three
 * copies, so a layout switch keeps the same selection; only the copy chosen by current is visible.
 * applyDrawConfig sends the config to the board's main window, and it runs again when edit mode
 * turns on and when the board connects. initView must run first: it sets the view model, the
 * listeners and the observer that release removes.
 */
package cn.jalvilia.component.board

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.component.board.action.FcBoardBaseActionComponent
import cn.jalvilia.component.helper.FcrViewModelUtil
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrBoardControlComponentBinding
import cn.jalvilia.ui.foundation.component.FcrToast
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import io.agora.agoracore.core2.control.board.FcrBoardMainWindow
import io.agora.agoracore.core2.control.board.FcrWhiteboardObserver
import io.agora.agoracore.core2.control.board.bean.FcrBoardToolType
import io.agora.agoracore.core2.utils.FcrProgressCallback
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.core.common.error.AgoraRteError

/**
 * The board's tools while the local user draws: tool box, pen colour and width, shapes,
 * background and saving the pages as pictures. The tablet, portrait-phone or landscape-phone
 * set is shown as the device gives.
 */
class FcrWhiteboardControlComponent : FcrBaseComponent {
    private val binding = FcrBoardControlComponentBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * Tool, stroke colour and width for the board; replaced by copies, never changed in place.
     */
    private var drawConfig = defaultDrawConfig(context)
    /**
     * Last shape chosen in the shape picker; the shape tool item shows its icon, and tapping that
     * item selects this shape.
     */
    private var shapeType = FcrBoardToolType.RECTANGLE
    /**
     * The one picker view shown, taken from the current copy, or null when all pickers are closed.
     */
    private var openedPicker: View? = null
    private lateinit var whiteboardViewModel: FcrWhiteboardViewModel

    private inner class Controls(
        val action: FcBoardBaseActionComponent,
        val toolBox: FcrBoardToolBoxLayout,
        val colorPick: FcrBoardColorPickLayout,
        val shapePick: FcrBoardShapePickLayout,
        val bgPick: FcrBoardBgPickLayout,
        val downloading: FcrBoardDownloadingLayout,
        val root: View
    )

    private val phoneLand by lazy {
        binding.phoneLoadLayout.let {
            Controls(it.boardActionLayout, it.boardToolBox, it.boardColorPickLayout, it.boardShapePickLayout,
                it.boardBgPickLayout, it.boardSceneDownloadingLayout, it.root)
        }
    }
    private val phonePort by lazy {
        binding.phonePortLayout.let {
            Controls(it.boardActionLayout, it.boardToolBox, it.boardColorPickLayout, it.boardShapePickLayout,
                it.boardBgPickLayout, it.boardSceneDownloadingLayout, it.root)
        }
    }
    private val tablet by lazy {
        binding.tabletLayout.let {
            Controls(it.boardActionLayout, it.boardToolBox, it.boardColorPickLayout, it.boardShapePickLayout,
                it.boardBgPickLayout, it.boardSceneDownloadingLayout, it.root)
        }
    }
    private val all by lazy { listOf(phoneLand, phonePort, tablet) }

    /**
     * Tablet takes precedence over orientation; read anew on every access, so it follows
     * configuration changes.
     */
    private val current: Controls
        get() = when {
            FcrDeviceUtils.isTablet(context) -> tablet
            FcrDeviceUtils.isPortrait(context) -> phonePort
            else -> phoneLand
        }

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        whiteboardViewModel = FcrViewModelUtil.getWhiteboardViewModel(provider.getViewModelStoreOwner(), coreEngine)
        all.forEach { controls ->
            controls.action.initView(provider)
            // Only the portrait phone copy lays its tools out in a row; the others stack them.
            controls.toolBox.setOrientation(
                if (controls === phonePort) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
            )
            controls.toolBox.setOnToolItemClickListener(::onToolItemClick)
            controls.colorPick.setOnColorPickedListener { color ->
                updateDrawConfig(drawConfig.copy(strokeColor = color))
            }
            controls.colorPick.setOnStrokeWidthPickedListener { width ->
                updateDrawConfig(drawConfig.copy(strokeWidth = width))
            }
            controls.shapePick.setOnShapePickedListener { type ->
                shapeType = type
                showPicker(null)
                updateDrawConfig(drawConfig.copy(toolType = type))
            }
            controls.bgPick.setOnBackgroundPickedListener(::setBoardBackground)
        }
        // Only the tablet copy has an exit button; it ends edit mode through the view model.
        binding.tabletLayout.flExitDraw.setOnClickListener {
            whiteboardViewModel.setBoardEditMode(false)
        }
        // Entering edit mode resends the current config to the board; leaving it closes any open
        // picker.
        whiteboardViewModel.boardEditMode.observe(provider.getLifecycleOwner()) { editMode ->
            if (editMode) {
                applyDrawConfig()
            } else {
                showPicker(null)
            }
        }
        provider.getBaseRoomControl()?.getBoardControl()?.addObserver(boardObserver)
        updateViews()
        refreshToolBox()
    }

    private val boardObserver = object : FcrWhiteboardObserver() {
        override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
            // Resent after each connect, posted so it runs on the UI thread.
            if (state == AgoraRteConnectionState.CONNECTED) {
                post { applyDrawConfig() }
            }
        }
    }

    private fun mainWindow(): FcrBoardMainWindow? =
        provider.getBaseRoomControl()?.getBoardControl()?.mainWindow

    /**
     * Builds a fresh list on each call, with selection worked out from the state: with tool
     * ELLIPSE and shapeType ELLIPSE, the fourth item is selected, shows the ellipse icon and
     * carries index 4 in shapes.
     */
    private fun toolItems(): List<ToolBoxItem> {
        val selectedTool = drawConfig.toolType
        return listOf(
            ToolBoxItem(FcrBoardToolBoxType.Tool, FcrBoardToolType.SELECTOR.imgResId(), listOf(FcrBoardToolType.SELECTOR)),
            ToolBoxItem(FcrBoardToolBoxType.Tool, FcrBoardToolType.TEXT.imgResId(), listOf(FcrBoardToolType.TEXT)),
            ToolBoxItem(FcrBoardToolBoxType.Tool, FcrBoardToolType.CURVE.imgResId(), listOf(FcrBoardToolType.CURVE)),
            ToolBoxItem(FcrBoardToolBoxType.Tool, shapeType.imgResId(), FcrBoardShapePickLayout.shapes,
                FcrBoardShapePickLayout.shapes.indexOf(shapeType)),
            ToolBoxItem(FcrBoardToolBoxType.Tool, FcrBoardToolType.ERASER.imgResId(), listOf(FcrBoardToolType.ERASER)),
            ToolBoxItem(FcrBoardToolBoxType.Stroke, R.mipmap.fcr_board_stroke),
            ToolBoxItem(FcrBoardToolBoxType.Background, R.mipmap.fcr_board_background),
            ToolBoxItem(FcrBoardToolBoxType.Download, R.mipmap.fcr_board_download)
        ).onEach { item ->
            item.isSelected = when (item.type) {
                FcrBoardToolBoxType.Tool -> selectedTool in item.tools
                // Stroke and Background items look selected while their picker is open.
                FcrBoardToolBoxType.Stroke -> openedPicker === current.colorPick
                FcrBoardToolBoxType.Background -> openedPicker === current.bgPick
                FcrBoardToolBoxType.Download -> false
            }
        }
    }

    /**
     * The same item list goes to all three copies; only the visible one is seen, but the others
     * stay ready for a layout switch.
     */
    private fun refreshToolBox() {
        val items = toolItems()
        all.forEach {
            it.toolBox.setItems(items)
            it.toolBox.setDrawConfig(drawConfig)
            it.colorPick.setDrawConfig(drawConfig)
            it.shapePick.setSelectedShape(shapeType)
        }
    }

    private fun onToolItemClick(item: ToolBoxItem) {
        when (item.type) {
            FcrBoardToolBoxType.Tool -> {
                if (item.tools.size > 1) {
                    // The shape item: a second tap opens the shapes, the first one takes the last shape.
                    if (drawConfig.toolType in item.tools) {
                        // The tap toggles the picker, and no toast is shown on this path.
                        showPicker(if (openedPicker === current.shapePick) null else current.shapePick)
                        return
                    }
                    // Not yet on a shape: the last chosen shape becomes the tool, and the picker
                    // stays as it was.
                    updateDrawConfig(drawConfig.copy(toolType = shapeType))
                } else {
                    showPicker(null)
                    updateDrawConfig(drawConfig.copy(toolType = item.tools[0]))
                }
                // Toasts the name of the tool that is now active, unless its toast text is
                // resource 0; for example, tapping the CURVE item shows CURVE's text.
                item.tools.firstOrNull { it == drawConfig.toolType }?.toastResId()?.takeIf { it != 0 }?.let {
                    FcrToast.normal(it)
                }
            }
            FcrBoardToolBoxType.Stroke ->
                showPicker(if (openedPicker === current.colorPick) null else current.colorPick)
            FcrBoardToolBoxType.Background -> {
                // Marks the room's current background before the picker opens, so it also matches
                // changes made elsewhere.
                current.bgPick.setSelectedBackground(boardBackground())
                showPicker(if (openedPicker === current.bgPick) null else current.bgPick)
            }
            FcrBoardToolBoxType.Download -> {
                showPicker(null)
                downloadPages()
            }
        }
    }

    /**
     * Shows only the given picker of one copy; null closes every picker. Each call refreshes the
     * tool items so the Stroke and Background selection follows.
     */
    private fun showPicker(picker: View?) {
        openedPicker = picker
        all.forEach {
            it.colorPick.isVisible = picker === it.colorPick
            it.shapePick.isVisible = picker === it.shapePick
            it.bgPick.isVisible = picker === it.bgPick
        }
        refreshToolBox()
    }

    private fun updateDrawConfig(config: FcrBoardUiDrawConfig) {
        // Tool items refresh before the board call, so the buttons update even when there is no
        // main window yet.
        drawConfig = config
        refreshToolBox()
        applyDrawConfig()
    }

    /**
     * Hands the tool, stroke width and colour to the board.
     */
    private fun applyDrawConfig() {
        // Without a main window nothing is sent; edit mode or the next connection sends it again.
        val window = mainWindow() ?: return
        window.setToolType(drawConfig.toolType)
        window.setStokeWidth(drawConfig.strokeWidth)
        window.setStokeColor(drawConfig.strokeColor)
    }

    private fun boardBackground(): Int {
        val color = provider.getBaseRoomControl()?.getBoardControl()?.backgroundColor
        // Any failure to parse the stored colour string falls back to the picker's white.
        return kotlin.runCatching { android.graphics.Color.parseColor(color) }
            .getOrDefault(current.bgPick.whiteColor)
    }

    /**
     * The background belongs to the room: the board control stores it and everyone's board
     * takes it from the update.
     */
    private fun setBoardBackground(color: Int) {
        all.forEach { it.bgPick.setSelectedBackground(color) }
        // Drops the alpha byte and writes six hex digits: 0xFF336699 becomes 0x336699 and then
        // "#336699".
        val rgb = String.format("#%06X", 0xFFFFFF and color)
        // Stored on the room for everyone, and also set on the local window straight away.
        provider.getBaseRoomControl()?.getBoardControl()?.setBackgroundColor(rgb)
        mainWindow()?.setBackgroundColor(color)
    }

    /**
     * Saves every page of the board as a picture in the device's pictures.
     */
    private fun downloadPages() {
        val window = mainWindow() ?: return
        // The local keeps this copy's view, so progress lands there even if the layout changes
        // mid-download.
        val downloading = current.downloading
        downloading.isVisible = true
        downloading.setState(FcrBoardUiDownloadingState.DOWNLOADING, 0)
        window.getAllWindowsSnapshotImageList(object : FcrProgressCallback<Array<Bitmap>> {
            override fun onProgress(progress: Int) {
                // Each callback goes through runMainThread before touching the view.
                runMainThread { downloading.setState(FcrBoardUiDownloadingState.DOWNLOADING, progress) }
            }

            override fun onSuccess(res: Array<Bitmap>?) {
                // Saving runs inside the callback before posting; a null result counts as a failed
                // save.
                val saved = res?.let { saveBitmaps(it) } ?: false
                runMainThread {
                    downloading.setState(
                        if (saved) FcrBoardUiDownloadingState.SUCCESS else FcrBoardUiDownloadingState.FAILURE, 100
                    )
                    // The result stays visible for 2000 ms, then the view hides.
                    downloading.postDelayed({ downloading.isVisible = false }, 2000)
                }
            }

            override fun onFailure(error: AgoraRteError) {
                runMainThread {
                    downloading.setState(FcrBoardUiDownloadingState.FAILURE)
                    downloading.postDelayed({ downloading.isVisible = false }, 2000)
                }
            }
        })
    }

    /**
     * One timestamp names all pages, numbered from 1: three pages at time T give board_T_1.png to
     * board_T_3.png. all stops at the first page that fails and returns false, leaving earlier
     * pages saved; an empty array returns true.
     */
    private fun saveBitmaps(bitmaps: Array<Bitmap>): Boolean {
        val resolver = context.contentResolver
        val time = System.currentTimeMillis()
        return bitmaps.withIndex().all { (index, bitmap) ->
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "board_${time}_${index + 1}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            kotlin.runCatching {
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return@runCatching false
                // A page fails when there is no uri or no output stream, when compress returns
                // false, or when anything throws.
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
            }.getOrDefault(false)
        }
    }

    private fun updateViews() {
        all.forEach {
            // Only the copy that fits the device is shown; a leftover download view is hidden, and
            // pickers close.
            it.root.isVisible = it === current
            it.downloading.isVisible = false
        }
        showPicker(null)
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Posted, so the views are rebuilt on a later pass of the main loop rather than inside the
        // callback.
        post { updateViews() }
    }

    override fun release() {
        super.release()
        // initView set up all three action components, so all three are released; the observer
        // added there is removed too.
        all.forEach { it.action.release() }
        provider.getBaseRoomControl()?.getBoardControl()?.removeObserver(boardObserver)
    }
}
