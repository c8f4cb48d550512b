/*
 * Lists rooms with two independent checkboxes each, reading names and states by position from the
 * static PririDexConstants.datas and writing each toggle straight into the matching bean. Any
 * other screen that reads that list sees the selections without a callback from this adapter.
 * Nothing here makes the two boxes exclusive; a row may have both, either or neither checked.
 */
package cn.priridex.bvnext.module.appointment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.common.constant.PririDexConstants;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;

import java.util.List;

/**
 * Rows and their checked state come from the shared list PririDexConstants.datas. Both boxes write
 * their state back into the beans, so a choice outlives the row's view.
 */
public class SelectBvRoomsAdapter extends RecyclerView.Adapter<SelectBvRoomsAdapter.NormalViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public SelectBvRoomsAdapter(Context context, List<BvRoomsByConfNo> sendTitles){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_selectwebinarmeeting_item,parent,false);
        NormalViewHolder holder = new NormalViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewHolder holder, int position) {
        NormalViewHolder normalHolder = holder;
        normalHolder.mTextView.setText(PririDexConstants.datas.get(position).getTerminalName());
        // Detach the listener of a recycled row so setChecked does not write into the previous item
        normalHolder.checkbox_left.setOnCheckedChangeListener(null);
        // Restoring the bean's state here keeps a recycled checkbox from showing the previous
        // row's tick.
        normalHolder.checkbox_left.setChecked(PririDexConstants.datas.get(position).isCheckedLeft());
        normalHolder.checkbox_left.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures the bind-time position and writes isChecked into that
                // bean; both branches amount to setCheckedLeft(isChecked).
                if(isChecked){
                    PririDexConstants.datas.get(position).setCheckedLeft(true);
                }else{
                    PririDexConstants.datas.get(position).setCheckedLeft(false);
                }
            }
        });
        normalHolder.checkbox_right.setOnCheckedChangeListener(null);
        // The right box follows the same detach, restore and reattach order as the left, for the
        // same reason.
        normalHolder.checkbox_right.setChecked(PririDexConstants.datas.get(position).isCheckedRight());
        normalHolder.checkbox_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // As with the left box, the new state goes to setCheckedRight on the bean at the
                // captured position.
                if(isChecked){
                    PririDexConstants.datas.get(position).setCheckedRight(true);
                }else{
                    PririDexConstants.datas.get(position).setCheckedRight(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null shared list counts as empty, so the view shows no rows until it is filled.
        return PririDexConstants.datas==null?0:PririDexConstants.datas.size();
    }
    /**
     * Finds the name and both checkboxes once per inflated row so binding does not search the view
     * tree again.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder{
        TextView mTextView;
        CheckBox checkbox_left,checkbox_right;
        public NormalViewHolder(View itemView){
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_text);
            checkbox_left = itemView.findViewById(R.id.checkbox_left);
            checkbox_right = itemView.findViewById(R.id.checkbox_right);
        }
    }
}
