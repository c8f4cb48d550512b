/*
 * Shows an interpreter language picker: a list of the main room's interpreter languages plus
 * source and target tabs, where the tab whose Boolean flag is true is the one a list click edits.
 * setViewModel loads the list, observes the view model's tab list into tabs and restyles the tabs,
 * while initView wires clicks that build new tab lists and send them to the view model. Apart from
 * the swap button, tabs changes only through that observer, so the path is click → view model →
 * observer → tabs → row flags. Close clicks go to the registered listener.
 */
package cn.jalvilia.interpreter.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.interpreter.FcrSelectLanguageAdapter
import cn.jalvilia.interpreter.FcrSelectLanguageViewModel
import cn.jalvilia.interpreter.constant.FcrInterpreterConstants
import cn.jalvilia.ui.R
import cn.jalvilia.ui.databinding.FcrInterpreterSelectLauguageComponentBinding
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.setTintColor

import io.agora.agoracore.core2.bean.FcrLanguage
import io.agora.agoracore.core2.control.api.FcrMainRoomControl

class FcrSelectlanguageComponent : FcrBaseComponent {
    /**
     * Each constructor inflates the layout into this view, so the binding exists before initView
     * or setViewModel use it.
     */
    private lateinit var binding: FcrInterpreterSelectLauguageComponentBinding
    /**
     * Null until setOnSelectLanguageListener is called; close clicks before that do nothing.
     */
    private var listener : FcrOnSelectLanguageListener? = null

    constructor(@NonNull context: Context) : super(context){
        binding = FcrInterpreterSelectLauguageComponentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    constructor(@NonNull context: Context, @NonNull attr: AttributeSet) : super(context, attr){
        binding = FcrInterpreterSelectLauguageComponentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    constructor(
        @NonNull context: Context,
        @NonNull attr: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context,
        attr,
        defStyleAttr
    ){
        binding = FcrInterpreterSelectLauguageComponentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Null until setViewModel; the handlers call it with ?., so clicks before that send nothing.
     */
    private var mViewModel: FcrSelectLanguageViewModel? = null
    private val adapter = FcrSelectLanguageAdapter()
    /**
     * Mirror of the view model's tabs: index 0 is the source and index 1 the target, each as
     * (language, display string such as "English(EN)", active flag).
     */
    private var tabs : ArrayList<Triple<FcrLanguage,String ,Boolean>> = arrayListOf()

    override fun initView(provider: IUIProvider) {
        super.initView(provider)
        binding.rvSelectLauguage.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL,false)
        binding.rvSelectLauguage.adapter = adapter

        adapter.setOnItemClick(object : FcrSelectLanguageAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, itemView: View) {
                // Clicking the already selected row returns early, so an unchanged tab list is
                // never sent.
                if (adapter.data[position].isSelected) return
                val data = adapter.data
                // Only the clicked row ends up selected; when the loop reaches it, each tab
                // flagged active is replaced by the clicked language, e.g.
                // [(English,false),(French,true)] plus a click on German gives
                // [(English,false),(German,true)]. tabs itself waits for the observer.
                data.forEachIndexed { index, itemData ->
                    itemData.isSelected = index == position
                    adapter.notifyDataSetChanged()
                    //更新点击对象的翻译, 当前的源或者目标
                    if (index == position){
                        val newTabs = ArrayList<Triple<FcrLanguage,String ,Boolean>>()
                        tabs.forEach { tabData ->
                            if (tabData.third){
                                newTabs.add(Triple(itemData.fcrLanguage, itemData.language,true))
                            } else {
                                newTabs.add(tabData)
                            }
                        }
                        mViewModel?.setTabData(newTabs)
                    }
                }
            }
        })

        binding.ivClose.setOnClickListener { listener?.onCloseClick() }
        // Makes the source active by flagging only index 0, then recomputes the row flags.
        binding.llcSource.setOnClickListener {
            val newTabs = ArrayList<Triple<FcrLanguage,String ,Boolean>>()
            tabs.forEachIndexed { index, tabData ->
                if (index == 0){
                    newTabs.add(Triple(tabData.first, tabData.second,true))
                } else {
                    newTabs.add(Triple(tabData.first, tabData.second,false))
                }
            }
            mViewModel?.setTabData(newTabs)
            maintenanceTabStatus()
        }

        // Mirrors the source handler but flags only index 1.
        binding.llcTarget.setOnClickListener {
            val newTabs = ArrayList<Triple<FcrLanguage,String ,Boolean>>()
            tabs.forEachIndexed { index, tabData ->
                if (index == 0){
                    newTabs.add(Triple(tabData.first, tabData.second,false))
                } else {
                    newTabs.add(Triple(tabData.first, tabData.second,true))
                }
            }
            mViewModel?.setTabData(newTabs)
            maintenanceTabStatus()
        }

        // Swaps only when exactly two tabs exist; each triple keeps its own flag, so the active
        // mark moves with its language. tabs is updated here directly and both texts are redrawn,
        // since the observer redraws only the active tab.
        binding.ivChange.setOnClickListener {
            if (tabs.size == 2){
                val newTabs = ArrayList<Triple<FcrLanguage,String ,Boolean>>()
                //交换第一个和第二个, 对应源和目标
                newTabs.add(tabs[1])
                newTabs.add(tabs[0])

                tabs.clear()
                tabs.addAll(newTabs)

                mViewModel?.setTabData(newTabs)

                //重新维护显示的源和目标多语言
                tabs.forEachIndexed { index, tabData ->
                    if (index == 0){
                        setSourceViewText(tabData.second)
                    } else {
                        setTargetViewText(tabData.second)
                    }
                }
            }
        }
    }

    /**
     * Recomputes row flags from tabs: the row equal to the first inactive tab's string is disabled
     * and unselected, rows containing the first active tab's string are selected, all others
     * enabled and unselected. With [("English(EN)",false),("French(FR)",true)], English is
     * disabled and French selected. At least one tab must be active because of the !! below.
     */
    private fun maintenanceTabStatus() {
        val sourceTabPair = tabs.firstOrNull {
            !it.third
        }

        val targetTabPair = tabs.firstOrNull {
            it.third
        }

        //校正当前的数据源的选中状态
        val targetDisableItem = adapter.data.firstOrNull {
            it.language == sourceTabPair?.second
        }

        // When no row matches, indexOf gets null and returns -1, so no row is disabled.
        val disableItemPosition = adapter.data.indexOf(targetDisableItem)
        val newData = adapter.data.mapIndexed { index, itemData ->
            if (index == disableItemPosition){
                itemData.apply {
                    isDisable = true
                    isSelected = false
                }
            } else {
                //选中对应目标语, 其他不选中
                if (itemData.language.contains(targetTabPair!!.second)){
                    itemData.apply {
                        this.isSelected = true
                        this.isDisable = false
                    }
                } else {
                    itemData.apply {
                        this.isDisable = false
                        this.isSelected = false
                    }
                }
            }
        }
        adapter.updateData(newData as ArrayList<FcrSelectLanguageAdapter.ItemData>)
    }

    /**
     * Stores the view model, starts observing, queues the initial row state and loads the language
     * list, throwing IllegalArgumentException when the room control for the provider's room is not
     * an FcrMainRoomControl.
     */
    fun setViewModel(viewModel: FcrSelectLanguageViewModel,lifecycleOwner: LifecycleOwner) {
        mViewModel = viewModel
        // Each emission replaces tabs wholesale and styles only the active tab: its text is set
        // and it turns blue with its arrow at 180°, while the other turns grey with its arrow at
        // 360°; the inactive tab's text is left as it was.
        viewModel.tabListLiveData?.observe(lifecycleOwner){ tabData ->
            tabs.clear()
            tabs.addAll(tabData)
            tabData.forEachIndexed { index, triple ->
                //根据选中的标签, 刷新对应的源和目标
                if (triple.third){
                    if (0 == index){
                        setSourceViewText(triple.second)
                        //源选中之后, 给对应的样式的
                        binding.tvSource.setTextColor(ContextCompat.getColor(context,R.color.fcr_whiteboard_color_blue))
                        binding.ivSource.setTintColor(R.color.fcr_whiteboard_color_blue)
                        binding.ivSource.rotation = 180f
                        //目标未选中
                        binding.tvTarget.setTextColor(ContextCompat.getColor(context,R.color.fcr_ui_scene_icontext1))
                        binding.ivTarget.setTintColor(R.color.fcr_ui_scene_icontext1)
                        binding.ivTarget.rotation = 360f
                    }else{
                        setTargetViewText(triple.second)
                        //目标选中
                        binding.tvTarget.setTextColor(ContextCompat.getColor(context,R.color.fcr_whiteboard_color_blue))
                        binding.ivTarget.setTintColor(R.color.fcr_whiteboard_color_blue)
                        binding.ivTarget.rotation = 180f
                        //源未选中
                        binding.tvSource.setTextColor(ContextCompat.getColor(context,R.color.fcr_ui_scene_icontext1))
                        binding.ivSource.setTintColor(R.color.fcr_ui_scene_icontext1)
                        binding.ivSource.rotation = 360f
                    }
                }
            }
        }

        //初始化的源和目标, 只可以选择一个
        binding.rvSelectLauguage.post {
            // Posted, so it runs after the synchronous list loading below; adapter.data then holds
            // the languages, and tabs holds what the observer has received so far. Unlike
            // maintenanceTabStatus it sets flags without clearing ones already set, and it needs
            // an active tab for the !! below.
            val sourceTabData = tabs.firstOrNull { !it.third }
            val targetTabData = tabs.firstOrNull { it.third }
            //列表能选中的, 只有和目标显示的多语言相同的
            val newData = adapter.data.mapIndexed { index, itemData ->
                if (itemData.language == sourceTabData?.second){
                    //源多语言不可选
                    itemData.apply { isDisable = true }
                } else {
                    if (itemData.language.contains(targetTabData!!.second)){
                        itemData.apply { isSelected = true }
                    } else {
                        itemData.apply { isDisable = false }
                    }
                }
            }

            //设置当前源和目标的显示文本
            tabs.forEachIndexed{ index, tabData ->
                if (index == 0){
                    setSourceViewText(tabData.second)
                } else {
                    setTargetViewText(tabData.second)
                }
            }

            adapter.updateData(newData as ArrayList<FcrSelectLanguageAdapter.ItemData>)
        }

        // Missing room info falls back to an empty id; any result that isn't an FcrMainRoomControl
        // ends in the exception.
        val roomId = provider.getRoomInfo()?.roomId ?: ""
        val control1 = FcrRoomControlManager.getRoomControl(roomId) as? FcrMainRoomControl
        control1 ?: throw IllegalArgumentException("must use in MainRoom")
        val list = arrayListOf<FcrSelectLanguageAdapter.ItemData>()
        // One row per interpreter language; nothing is added if the interpreter control or its
        // list is null. A name is the language's string resource plus its prefix string, and when
        // the resource id is null (the !! throws) or the lookup fails, the name stays empty
        // instead of aborting the list.
        control1.getInterpreterControl()?.getInterpreterLanguageList()?.forEachIndexed { index, language ->
            var languageName: String = ""
            try {
                val ensure = FcrInterpreterConstants.asStringId(language)
                languageName = context.getString(ensure!!) + FcrInterpreterConstants.fetchPrefixString(language)
            } catch (e: Exception) {
                //没有对应的多语言资源时, 名称保持为空
            }
            list.add(FcrSelectLanguageAdapter.ItemData(languageName, false, fcrLanguage = language))
        }
        // Runs before the posted block, which is what lets that block read these rows.
        adapter.updateData(list)
    }

    private fun setSourceViewText(sourceStr: String) {
        // With exactly one "(" only the text before it is shown, so "English(EN)" shows "English".
        // Any other string is an unset tab's placeholder key and shows nothing, leaving the hint.
        val parts = sourceStr.split("(")
        if (parts.size == 2){
            binding.tvSource.text = parts[0]
        } else {
            binding.tvSource.text = ""
        }
    }

    /**
     * Applies the same rule as setSourceViewText to the target text.
     */
    private fun setTargetViewText(targetStr: String) {
        val parts = targetStr.split("(")
        if (parts.size == 2){
            binding.tvTarget.text = parts[0]
        } else {
            binding.tvTarget.text = ""
        }
    }

    fun setOnSelectLanguageListener(listener: FcrOnSelectLanguageListener) {
        this.listener = listener
    }


    /**
     * Callback for the close icon, the only event this component reports outward.
     */
    interface FcrOnSelectLanguageListener {
        fun onCloseClick()
    }
}
