/*
 * RecyclerView adapter for the selected-contacts dialog. Each row shows a name, an avatar or
 * initial, a department name and a close button. addData adopts the caller's list and fills in
 * each contact's deptName from OrganizationalSrructureUtil before the first draw. A close tap
 * removes that row, redraws the whole list and reports the new size through
 * RefreshSelecctDataInterface. The listener must be registered before any row is closed.
 */
package cn.priridex.bvnext.im.activity.dialogfragment

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.priridex.bizconfvc.R
import cn.priridex.bvnext.entity.ContactsMode
import cn.priridex.bvnext.im.NetEaseIMUtils
import cn.priridex.bvnext.im.OrganizationalSrructureUtil
import cn.priridex.bvnext.im.utils.GlideUtils

class DialogAdapter(private var context: Context?): RecyclerView.Adapter<MHolder>() {
    private var arrayList :MutableList<ContactsMode> = ArrayList()
    /**
     * lateinit with no default, so a close tap before addSelectDataLisenter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshSelecctDataInterface: RefreshSelecctDataInterface
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.contact_item2,parent,false)
        return MHolder(view)
    }
    fun addSelectDataLisenter(refreshSelecctDataInterface: RefreshSelecctDataInterface){
        this.refreshSelecctDataInterface = refreshSelecctDataInterface
    }
    override fun onBindViewHolder(holder: MHolder, position: Int) {
        holder.tvName.text = arrayList[position].nickName
        GlideUtils.loadImage(context,arrayList[position].imgFile,holder.ivIMIcon)
        // A non-empty image path shows the picture. Otherwise a text badge shows the first
        // character of nickName.
        if(!TextUtils.isEmpty(arrayList[position].imgFile)){
            holder.ivIMIcon.visibility = View.VISIBLE
            holder.tvIMIcon.visibility = View.GONE
            GlideUtils.loadImage(context, arrayList[position].imgFile, holder.ivIMIcon)
        }else{
            holder.ivIMIcon.visibility = View.GONE
            holder.tvIMIcon.visibility = View.VISIBLE
            if(!TextUtils.isEmpty(arrayList[position].nickName) && arrayList[position].nickName.length>0){
                // The badge takes only the first character. For example, nickName "Anna" shows
                // "A".
                holder.tvIMIcon.text = arrayList[position].nickName.substring(0,1).toString().trim()
            }
        }
        holder.tvDPName.visibility = View.VISIBLE
        // deptName is whatever addData matched; a contact with no matching department keeps its
        // current value.
        holder.tvDPName.text = arrayList[position].deptName

        holder.ivClose.setOnClickListener {
            // The position captured at bind time is used, and notifyDataSetChanged rebinds every
            // row so later taps see fresh positions.
            arrayList.removeAt(position)
            notifyDataSetChanged()
            Log.i("dialogFragment","this.arrayList.size="+this.arrayList.size+"\n"+
                    "NetEaseIMUtils.getInstance().selectCalledListData.size="+NetEaseIMUtils.getInstance().selectCalledListData.size)
            // Tells the dialog the remaining count so its title updates.
            refreshSelecctDataInterface.refreshSelectData(this.arrayList.size)
        }

    }

    override fun getItemCount(): Int {
        return if (arrayList.size>0){
            arrayList.size
        }else{
            0
        }
    }
    fun addData(listdata: List<ContactsMode>){
        // Shares the caller's list, so removals here also affect it
        arrayList = listdata as MutableList<ContactsMode>
        // Each contact is checked against every department, so the cost grows with contacts times
        // departments.
        for ( i in arrayList.indices){
            for (j in OrganizationalSrructureUtil.getInstance().allDepeData.indices){
                val deptData  = OrganizationalSrructureUtil.getInstance().allDepeData[j] as ContactsMode
                // The department id is turned into a string before comparing. For example, id 12
                // matches deptId "12", and a null deptId never matches.
                if (arrayList[i].deptId!=null && arrayList[i].deptId==""+deptData.id){
                    arrayList[i].deptName = deptData.deptName
                }

            }
        }
         // One full redraw after all department names are filled in.
         notifyDataSetChanged()
    }


}
