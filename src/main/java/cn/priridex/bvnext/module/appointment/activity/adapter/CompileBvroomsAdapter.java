/*
 * Lists the rooms invited to one meeting, each with a delete action that asks for confirmation
 * before calling the presenter. The adapter is its own DialogInfoClickListener: tapping delete
 * stores the row in mPosition and opens the dialog, and clickYes later reads mPosition to pick the
 * room whose registration code goes to deleteBvrooms with meetingId and the current timestamp.
 */
package cn.priridex.bvnext.module.appointment.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.entity.InviteBvroomsBean;
import cn.priridex.bvnext.module.appointment.presenter.CompileBvRoomsPresenter;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;

import com.prj.sdk.util.DateUtil;

import java.util.List;

public class CompileBvroomsAdapter extends RecyclerView.Adapter<CompileBvroomsAdapter.CompileViewHolder> implements DialogInfoClickListener {

    private Context mContext;
    private List<InviteBvroomsBean> datas;
    private LayoutInflater mLayoutInflater;
    private CompileBvRoomsPresenter presenter;
    private String meetingId;

    /**
     * Row of the last tapped delete button, shared between the tap handler and clickYes, so it
     * holds whichever row was tapped most recently.
     */
    private int mPosition;

    public CompileBvroomsAdapter(Context context, List<InviteBvroomsBean> bvroomsBeans, CompileBvRoomsPresenter presenter, String meetingId){
        mContext = context;
        this.datas = bvroomsBeans;
        mLayoutInflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.meetingId = meetingId;
    }

    @NonNull
    @Override
    public CompileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.activity_compilebvrooms_item,parent,false);
        CompileViewHolder holder = new CompileViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CompileViewHolder holder, int position) {
        CompileViewHolder normalHolder = holder;
        normalHolder.tv_bvroomsname.setText(datas.get(position).getTerminalName());
        normalHolder.tv_bvroomsdelete.setOnClickListener(view->{
            // The position recorded here is the one captured when the row was bound.
            mPosition = position;
            DialogUtil.showInfoCheckDialog(mContext,
                    mContext.getResources().getString(R.string.appointment_invite_bvrooms_delete_ok),
                    3,CompileBvroomsAdapter.this);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return datas ==null?0:datas.size();
    }

    @Override
    public void clickYes(int position) {
        // The room deleted is the one at mPosition, the most recently tapped row, and the
        // timestamp is taken at the moment of confirmation.
        presenter.deleteBvrooms(meetingId,DateUtil.getTimeStamp(),datas.get(mPosition).getRegistrationCode());
    }

    /**
     * Holds the name and delete views, found once per inflated row.
     */
    public class CompileViewHolder extends RecyclerView.ViewHolder{
        TextView tv_bvroomsname,tv_bvroomsdelete;
        public CompileViewHolder(View itemView){
            super(itemView);
            tv_bvroomsname = itemView.findViewById(R.id.tv_bvroomsname);
            tv_bvroomsdelete = itemView.findViewById(R.id.tv_bvroomsdelete);
        }
    }
}
