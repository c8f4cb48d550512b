/*
 * Looks up the five views of one contact row once, when the holder is created. Each lookup uses
 * !!, so a layout missing any of these ids fails right away.
 */
package cn.priridex.bvnext.im.activity.dialogfragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.priridex.bizconfvc.R

class MHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
    val tvName: TextView = itemView.findViewById(R.id.tvName)!!
    val ivIMIcon: ImageView = itemView.findViewById(R.id.ivIMIcon)!!
    val tvIMIcon: TextView = itemView.findViewById(R.id.tvIMIcon)!!
    val tvDPName: TextView = itemView.findViewById(R.id.tvDPName)!!
    val ivClose: ImageView = itemView.findViewById(R.id.ivClose)!!
}
