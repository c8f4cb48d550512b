/*
 * A view component that shows a vertical list of translation languages, with a selected mark and a
 * loading indicator on each row, plus cancel, settings and original-sound controls. Rows are built
 * by notifyLanguageListenListChanged from the available and subscribed languages. switchLoading,
 * switchSuccess and switchFail then change those same ItemData rows in place and redraw the whole
 * list. User actions leave only through the listener. initView must run before any list method,
 * because it creates mListCompat.
 */
package cn.jalvilia.interpreter.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.FcrBaseViewHolder
import cn.jalvilia.common.FcrListCompat
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.interpreter.constant.FcrInterpreterConstants
import cn.jalvilia.scene.FcrUILanguage
import cn.jalvilia.ui.databinding.FcrItemSelectTranslateLanguageComponentBinding
import cn.jalvilia.ui.databinding.FcrSelectTranslateLanguageComponentBinding

class FcrSelectTranslateLanguageComponent : FcrBaseComponent {

    private val binding: FcrSelectTranslateLanguageComponentBinding
    /**
     * Assigned only in initView; calling switchLoading, switchSuccess, switchFail or
     * notifyLanguageListenListChanged earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mListCompat: FcrListCompat<ItemData>

    constructor(context: Context) : super(context) {
        // Each constructor inflates the layout and attaches it to this view, so binding is set
        // whichever constructor creates the component.
        binding = FcrSelectTranslateLanguageComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding = FcrSelectTranslateLanguageComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        binding = FcrSelectTranslateLanguageComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView(provider: IUIProvider) {
        super.initView(provider)

        binding.rvTranslateLanguage.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The anonymous list supplies row creation and binding, and the other methods reach rows
        // only through its getModules() list and its adapter.
        mListCompat = object : FcrListCompat<ItemData>(binding.rvTranslateLanguage) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FcrBaseViewHolder {
                return Holder(
                    FcrItemSelectTranslateLanguageComponentBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            inner class Holder(val itemBinding: FcrItemSelectTranslateLanguageComponentBinding) :
                FcrBaseViewHolder(itemBinding.root) {

                init {
                    itemView.setOnClickListener {
                        val data = model as ItemData
                        // Tapping the row that is already selected does nothing, so the listener
                        // only hears about taps that would change the language. A row that is
                        // still loading does forward the tap.
                        if (data.isSelected) return@setOnClickListener
                        listener?.onLanguageItemClick(data)
                    }
                }

                override fun initData(position: Int) {
                    val data = getModules()[position]
                    // hide the divider under the last item
                    if (position == getModules().size - 1) {
                        itemBinding.ivLine.visibility = View.INVISIBLE
                    } else {
                        itemBinding.ivLine.visibility = View.VISIBLE
                    }
                    // The string resource id from asStringId is unwrapped with !!, so each
                    // language shown must map to a non-null id.
                    itemBinding.tvItem.setText(
                        FcrInterpreterConstants.asStringId(
                            data.fcrLanguage
                        )!!
                    )
                    itemBinding.ivSelectStatus.visibility = if (data.isSelected) View.VISIBLE else View.INVISIBLE
                    itemBinding.ivLoading.visibility = if (data.loading) View.VISIBLE else View.INVISIBLE
                    // The loading label follows the icon's visibility, so both appear only while
                    // data.loading is true.
                    itemBinding.tvLoading.visibility =
                        if (itemBinding.ivLoading.visibility != View.INVISIBLE) View.VISIBLE else View.INVISIBLE
                }
            }
        }

        binding.apply {
            tvCancel.setOnClickListener {
                listener?.onCancelClick()
            }
            rlSameSoundsSetup.setOnClickListener {
                listener?.onSettingClick()
            }
        }
    }

    fun setSameSoundsSetupVisible(isVisible: Boolean) {
        binding.rlSameSoundsSetup.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Stays null until setOnSelectTranslateLanguageListener is called; every callback uses a safe
     * call, so events before then are dropped.
     */
    private var listener: FcrOnSelectTranslateLanguageListener? = null

    fun setOnSelectTranslateLanguageListener(listener: FcrOnSelectTranslateLanguageListener) {
        this.listener = listener
    }

    /**
     * Only the matching language is marked loading, and loading is cleared on every other row.
     * Selection is left unchanged until switchSuccess or switchFail.
     */
    fun switchLoading(language: FcrUILanguage) {
        mListCompat.getModules().forEach { o -> o.loading = o.fcrLanguage == language }
        mListCompat.adapter.notifyDataSetChanged()
    }

    /**
     * Ends a switch by clearing loading on every row and moving the selection to the given
     * language alone.
     */
    fun switchSuccess(language: FcrUILanguage) {
        mListCompat.getModules().forEach { o ->
            o.loading = false
            o.isSelected = o.fcrLanguage == language
        }
        mListCompat.adapter.notifyDataSetChanged()
    }

    /**
     * Clears loading but keeps the previous selection, so the list returns to its state before
     * switchLoading.
     */
    fun switchFail() {
        mListCompat.getModules().forEach { it.loading = false }
        mListCompat.adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyLanguageListenListChanged(
        subscribeLanguageList: ArrayList<FcrUILanguage>,
        hasSubscribedLanguageList: List<FcrUILanguage>
    ) {
        val selectedList = hasSubscribedLanguageList.size

        val itemDataList = ArrayList<ItemData>()
        val hasOrigin = hasSubscribedLanguageList.find { language ->
            language == FcrUILanguage.ORIGIN
        } != null

        subscribeLanguageList.forEach { language ->
            if (language == FcrUILanguage.ORIGIN) {
                // The ORIGIN row is selected only when ORIGIN is the sole subscribed language. For
                // example, subscribed [ORIGIN] selects it, while [ORIGIN, X] leaves it unselected
                // and selects the X row instead.
                itemDataList.add(ItemData(language, hasOrigin && selectedList == 1))
            } else {
                val hasLanguage = hasSubscribedLanguageList.find { hasLanguage -> hasLanguage == language } != null
                itemDataList.add(ItemData(language, hasLanguage))
            }
        }
        // The list is rebuilt in full rather than merged, so any loading state from an unfinished
        // switch is lost.
        mListCompat.getModules().clear()
        mListCompat.getModules().addAll(itemDataList)
        mListCompat.adapter.notifyDataSetChanged()
        // The same-sound row is shown only when at least one subscribed language is not ORIGIN:
        // [ORIGIN] hides it, and [ORIGIN, X] shows it.
        binding.rlSameSoundSwitch.visibility = if (hasSubscribedLanguageList.find { language ->
                language != FcrUILanguage.ORIGIN
            } != null
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The listener is detached before isChecked is set, so this update from code does not fire
        // onSubscribeOriginChanged. It is reattached afterwards.
        binding.swiSameSoundSwitch.setOnCheckedChangeListener(null)
        binding.swiSameSoundSwitch.isChecked = hasSubscribedLanguageList.contains(FcrUILanguage.ORIGIN)
        binding.swiSameSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onSubscribeOriginChanged(isChecked)
        }
    }

    /**
     * The fields are mutable so the switch methods can update existing rows without rebuilding the
     * list.
     */
    data class ItemData(
        var fcrLanguage: FcrUILanguage,
        var isSelected: Boolean = false,
        var loading: Boolean = false
    )

    interface FcrOnSelectTranslateLanguageListener {
        fun onCancelClick()
        fun onLanguageItemClick(item: ItemData)
        fun onSettingClick()
        fun onSubscribeOriginChanged(subscribe: Boolean)
    }

}
