/*
 * Shows the people called into the current meeting with an avatar or a coloured initial, their
 * call state and a hang-up or call-again button. onBindViewHolder works out the state from
 * isRinging and the message type. Each button sends an IM message to the callee, changes the
 * ContactsMode in place, logs the event and rebinds the row. The list is shared with the caller,
 * so changes to its items show on the next bind.
 */
package cn.priridex.bvnext.im.activity.presenter;

import static cn.priridex.bvnext.im.IMConstant.CALL_AGAIN;
import static cn.priridex.bvnext.im.IMConstant.CANCEL_CALL;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.CustomMeetingstatusItemBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.SaveEventLogUtils;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.im.utils.GlideUtils;
import cn.priridex.bvnextsdk.BizVideoService;

import com.prj.sdk.util.DateUtil;

import java.util.List;

/**
 * 会议中呼叫人员的状态列表：呼叫中的可以挂断，拒绝、忙线、超时或已挂断的可以重呼，已接听的不再操作
 */
public class MeetingStatusAdapter extends RecyclerView.Adapter<MeetingStatusAdapter.StatusHolder> {

    private Context context;
    private List<ContactsMode> dataList;

    public MeetingStatusAdapter(Context context, List<ContactsMode> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusHolder(CustomMeetingstatusItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {
        final ContactsMode mode = dataList.get(position);
        CustomMeetingstatusItemBinding binding = holder.binding;
        binding.tvName.setText(mode.getNickName());
        if (!TextUtils.isEmpty(mode.getImgFile())) {
            binding.ivIMIcon.setVisibility(View.VISIBLE);
            binding.tvIMIcon.setVisibility(View.GONE);
            GlideUtils.loadImage(context, mode.getImgFile(), binding.ivIMIcon);
        } else {
            binding.ivIMIcon.setVisibility(View.GONE);
            binding.tvIMIcon.setVisibility(View.VISIBLE);
            // The colour follows the row position, so a person's initial can change colour when
            // the list order changes.
            binding.tvIMIcon.setPaintColor(position);
            binding.tvIMIcon.setText(TextUtils.isEmpty(mode.getNickName()) ? "N" : mode.getNickName().substring(0, 1));
        }

        boolean ringing = isRinging(mode);
        // While the call is ringing the fixed calling text is shown; otherwise the stored status
        // text itself, such as the cancel text set by hangUp.
        binding.tvCalling.setText(ringing ? context.getResources().getString(R.string.be_calling) : mode.getCallingStatus());
        // While ringing only hang-up shows; otherwise call-again shows unless the type check below
        // hides it.
        binding.btnHangup.setVisibility(ringing ? View.VISIBLE : View.GONE);
        // 已接听的不再重呼
        binding.btnCallagain.setVisibility(!ringing && !"CSA".equals(mode.getMessgeType()) ? View.VISIBLE : View.GONE);

        binding.btnHangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp(mode);
                // indexOf finds the row from the item rather than from a captured position, so the
                // click updates the right row even after items have moved.
                notifyItemChanged(dataList.indexOf(mode));
            }
        });
        binding.btnCallagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAgain(mode);
                notifyItemChanged(dataList.indexOf(mode));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 状态为空或“呼叫中”时仍在振铃
     */
    private boolean isRinging(ContactsMode mode) {
        // An empty status means the call was just placed or placed again (callAgain clears it), so
        // it counts as ringing too; the comparison uses the text of the current locale.
        return TextUtils.isEmpty(mode.getCallingStatus())
                || mode.getCallingStatus().equals(context.getResources().getString(R.string.be_calling));
    }

    /**
     * 挂断：通知被呼方取消呼叫
     */
    private void hangUp(ContactsMode mode) {
        // The message body is the sender id, the CSC marker and the meeting number, joined by ~.
        NetEaseIMUtils.getInstance().sendMessage(mode.getImAccid(),
                UserCache.getInstance().getSendSid() + "~CSC~" + BizVideoService.getInstance(context).getMeetingNumber());
        // The status text leaves the calling text, so the rebind shows call-again instead of
        // hang-up.
        mode.setCallingStatus(context.getResources().getString(R.string.cancel_call));
        mode.setMessgeType("CSC");
        SaveEventLogUtils.getInstance().saveEventLogs(CANCEL_CALL, mode.getNickName());
    }

    /**
     * 重呼：重新发送会议邀请，有会议密码时一并发送
     */
    private void callAgain(ContactsMode mode) {
        String password = UserCache.getInstance().isShareUser()
                ? NetEaseIMUtils.getInstance().getShareUserMeetingPwd()
                : NetEaseIMUtils.getInstance().getExclusiveAccountMeetingPwd();
        // The message has the shape <id>~CS~<number>, followed by ~<password> only when there is a
        // password.
        String message = CommonUtils.isIMSID(mode.getImAccid()) + "~CS~" + BizVideoService.getInstance(context).getMeetingNumber();
        if (!TextUtils.isEmpty(password)) {
            message += "~" + password;
        }
        NetEaseIMUtils.getInstance().sendMessage(mode.getImAccid(), message);
        // Clearing status and type makes isRinging true again, so the row returns to the hang-up
        // state; the timestamp records when this call went out.
        mode.setCallingStatus("");
        mode.setMessgeType("");
        mode.setTimeStamp(DateUtil.getLongTimeStamp());
        SaveEventLogUtils.getInstance().saveEventLogs(CALL_AGAIN, mode.getNickName());
    }

    static class StatusHolder extends RecyclerView.ViewHolder {
        CustomMeetingstatusItemBinding binding;

        StatusHolder(CustomMeetingstatusItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
