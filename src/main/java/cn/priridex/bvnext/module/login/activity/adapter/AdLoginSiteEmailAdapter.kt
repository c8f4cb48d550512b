/*
 * Shows a list of email strings in a RecyclerView and forwards each tap to an AdEmailNameClick
 * listener. addData must run before the list is laid out, because getItemCount dereferences the
 * list with !!. The listener can be set later, since each click reads the adapter's listener field
 * when the tap happens, not when the row was bound.
 */
package cn.priridex.bvnext.module.login.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.priridex.bizconfvc.R

class AdLoginSiteEmailAdapter(var context: Context) : RecyclerView.Adapter<AdLoginSiteEmailAdapter.MViewHolder>() {

    var emailData:ArrayList<String>?=null
    var adEmailNameClick:AdEmailNameClick?=null;
    inner class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tv_emailName: TextView = itemView.findViewById<TextView>(R.id.tv_emailName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.email_item, parent, false)
        return MViewHolder(view)
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        holder.tv_emailName.setText(emailData?.get(position))
        holder.tv_emailName.setOnClickListener {
            // Reports the text shown in the row, so the value matches what the user saw even if
            // the list changed after binding.
            adEmailNameClick?.clickEmailname(holder.tv_emailName.text.toString())
        }
    }

    override fun getItemCount(): Int {
        // Throws a NullPointerException if addData has not been called yet.
        return emailData!!.size
    }

    fun addData(emailData:ArrayList<String>){
        // Keeps a reference to the caller's list without notifying the adapter, so nothing redraws
        // here.
        this.emailData = emailData
    }

    fun addAdEmailClickListener(adEmailNameClick: AdEmailNameClick){
        this.adEmailNameClick=adEmailNameClick
    }
}
