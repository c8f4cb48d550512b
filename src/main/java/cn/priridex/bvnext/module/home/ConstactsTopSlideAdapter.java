/*
 * Shows a department path as a row of breadcrumb items, the last one black and the others violet
 * with a trailing "   >". Tapping an earlier item cuts the path back to it through getTopData,
 * collects that department's children and reports both to the OnTopRecycleItemClickListener, which
 * must be set before any tap. The list passed to setData is held, not copied, so these cuts also
 * change the caller's list.
 */
package cn.priridex.bvnext.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.common.interfaces.IsShowNoUser;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.module.view.dialog.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 通讯录顶部点击状态
 */

public class ConstactsTopSlideAdapter extends RecyclerView.Adapter<ConstactsTopSlideAdapter.MViewholder> {
    private OnTopRecycleItemClickListener onTopRecycleItemClickListener;
    private IsShowNoUser isShowNoUser;
    /**
     * Ordered breadcrumb entries; the last element is treated as the current one.
     */
    List<ContactsMode> topSlideData = new ArrayList<>();
    private Context context;
    private MyProgressDialog myProgressDialog;


    public ConstactsTopSlideAdapter(Context context) {
        this.context = context;
        myProgressDialog = new MyProgressDialog(context);
    }


    @Override
    public MViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_item_slidedepttree, parent, false);
        MViewholder mViewholder = new MViewholder(view);
        return mViewholder;
    }

    @Override
    public void onBindViewHolder(MViewholder viewholder, final int position) {
        // Only the last entry lacks the arrow, marking where the path ends.
        if (position == topSlideData.size() - 1) {
            viewholder.tvCompany2.setText(topSlideData.get(position).getDeptName());
            viewholder.tvCompany2.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            viewholder.tvCompany2.setText(topSlideData.get(position).getDeptName() + "   >");
            viewholder.tvCompany2.setTextColor(context.getResources().getColor(R.color.violet));
        }

        viewholder.llOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current entry does nothing, so the path is never cut to itself and
                // no dialog is shown.
                if (null != topSlideData && position == topSlideData.size() - 1) {
                    return;
                }
                myProgressDialog.show();
                getTopData(position);
            }
        });

    }


    /**
     * 根据点击顶部的标题把位置返回每次更新从新数据
     */
    public void getTopData(int position) {

        if (null != topSlideData && topSlideData.size() >= 1) {
            List<ContactsMode> toplist = new ArrayList<>();
            List<ContactsMode> toplist2;
            // The tapped entry's children are copied into a new list; a null or empty children
            // list leaves toplist empty.
            ArrayList<ContactsMode> childRen = topSlideData.get(position).getChildren();
            //查询点击后的数据
            if (null != childRen && childRen.size() > 0) {
                for (int i = 0; i < childRen.size(); i++) {
                    toplist.add(childRen.get(i));
                }
            }
            //查询被移除的数据
            int j = position + 1;
            // Every entry after position is removed so the tapped one becomes last; with path [A,
            // B, C, D] and position 1 the path becomes [A, B], toplist holds B's children and the
            // listener gets (1, toplist, [A, B]).
            toplist2 = topSlideData.subList(j, topSlideData.size());
            topSlideData.removeAll(toplist2);

            notifyDataSetChanged();
            onTopRecycleItemClickListener.onTopItemClick(position, toplist, topSlideData);

        }
        // Runs even when the path is empty, so the dialog shown by the click is always closed;
        // getTopData itself never calls show.
        myProgressDialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return topSlideData.size();
    }

    class MViewholder extends RecyclerView.ViewHolder {
        TextView tvCompany2;
        LinearLayout llOS;

        public MViewholder(View itemView) {
            super(itemView);
            llOS = (LinearLayout) itemView.findViewById(R.id.llOS);
            tvCompany2 = (TextView) itemView.findViewById(R.id.tvCompany2);
        }
    }

    public void setData(List<ContactsMode> list) {
        topSlideData = list;
        notifyDataSetChanged();
    }

    public void clearData() {
        topSlideData.clear();
        notifyDataSetChanged();
    }

    public void setOnTopItemClickListener(OnTopRecycleItemClickListener onTopRecycleItemClickListener) {
        this.onTopRecycleItemClickListener = onTopRecycleItemClickListener;
    }

    public void addisShowNoUser(IsShowNoUser isShowNoUser) {
        this.isShowNoUser = isShowNoUser;
    }


    public interface OnTopRecycleItemClickListener {
        void onTopItemClick(int position, List<ContactsMode> toplist, List<ContactsMode> toplist3);
    }
}
