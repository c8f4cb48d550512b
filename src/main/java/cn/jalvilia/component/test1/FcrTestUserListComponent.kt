/*
 * A view that shows user names one per line. initView gets a ViewModel scoped to the provider's
 * activity page and observes its userList. fetchUserList pushes a fixed list into that model, and
 * the observer renders it. fetchUserList does nothing until initView has run, because testModel
 * stays null until then.
 */
package cn.jalvilia.component.test1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.jalvilia.common.FcrBaseComponent
import cn.jalvilia.common.IUIProvider
import cn.jalvilia.ui.databinding.FcrUiTestUserListComponentBinding

internal class FcrTestUserListComponent : FcrBaseComponent {

    private lateinit var binding: FcrUiTestUserListComponentBinding

    private var testModel: FcrTestUserListViewModel? = null

    constructor(context: Context) : super(context) {
        binding = FcrUiTestUserListComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attr: AttributeSet
    ) : super(context, attr) {
        binding = FcrUiTestUserListComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context,
        attr: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attr, defStyleAttr) {
        binding = FcrUiTestUserListComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initView(provider: IUIProvider) {
        super.initView(provider)

        // The page must implement ViewModelStoreOwner, or the cast throws; every component asking
        // this page gets the same model instance.
        testModel = ViewModelProvider(provider.getActivityPage() as ViewModelStoreOwner).get(
            FcrTestUserListViewModel::class.java
        )

        // The page must also be a LifecycleOwner; the observer replaces the whole text each time,
        // so ["felix","lucy"] renders as "felix\nlucy\n".
        testModel?.userList?.observe(provider.getActivityPage() as LifecycleOwner) {
            val builder = StringBuilder()
            it.forEach { user ->
                builder.append(user)
                builder.append("\n")
            }

            binding.tvUserList.text = builder
        }
    }

    fun fetchUserList() {
        val list = arrayListOf("felix", "lucy", "tom")
        testModel?.setList(list)
    }

    override fun release() {
        super.release()
    }

}
