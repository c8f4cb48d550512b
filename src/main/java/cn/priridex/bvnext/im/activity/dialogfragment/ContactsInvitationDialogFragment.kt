/*
 * Full-screen dialog that lists the contacts currently selected for a call and lets the user
 * remove them. It gives DialogAdapter the shared selection list from NetEaseIMUtils and registers
 * itself as the adapter's count listener. Each removal then updates the "已选择N人" title. The save
 * button closes the dialog and calls the registered RefreshAdapterInterface so the caller can
 * redraw from the changed list. addRefreshAdapter must be called before the user taps save.
 */
package cn.priridex.bvnext.im.activity.dialogfragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.priridex.bizconfvc.R
import cn.priridex.bvnext.im.NetEaseIMUtils

/**
 * The RefreshSelecctDataInterface implementation receives the remaining selection count from the
 * adapter.
 */
class ContactsInvitationDialogFragment : DialogFragment(),RefreshSelecctDataInterface {
    lateinit var rootView : View
    lateinit var recyclerView : RecyclerView
    lateinit var tv_title : TextView
    private lateinit var dialogAdapter : DialogAdapter
    lateinit var tv_save : TextView
    /**
     * lateinit with no default, so tapping save before addRefreshAdapter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshAdapterInterface : RefreshAdapterInterface
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom full-screen style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialogfragment_contacts,container,false)
        recyclerView = rootView.findViewById(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        tv_title = rootView.findViewById(R.id.tv_title)!!
        tv_save = rootView.findViewById(R.id.tv_save)!!
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
       dialogAdapter = DialogAdapter(context)
        // The adapter is handed the shared list itself, so rows removed in this dialog disappear
        // from the global selection too.
        dialogAdapter.addData(NetEaseIMUtils.getInstance().selectCalledListData)
        recyclerView.adapter = dialogAdapter
        dialogAdapter.addSelectDataLisenter(this)
        // The title starts from the shared list's size. For example, three selected contacts give
        // "已选择3人".
        tv_title.text = "已选择"+NetEaseIMUtils.getInstance().selectCalledListData.size+"人"
        tv_save.setOnClickListener {
            // The dialog is dismissed first, then the caller is told to refresh its own list.
            dismiss()
            refreshAdapterInterface.refreshAdapterData()
        }
    }
    override fun onStart() {
        super.onStart()
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Called by DialogAdapter after each removal with the new list size.
     */
    override fun refreshSelectData(nums: Int) {
        tv_title.text = "已选择"+nums+"人"
    }

    fun addRefreshAdapter(refreshAdapterInterface: RefreshAdapterInterface){
        this.refreshAdapterInterface = refreshAdapterInterface
    }



}
