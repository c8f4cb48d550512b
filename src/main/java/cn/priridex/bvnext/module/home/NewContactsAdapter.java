/*
 * Picks each row's layout by whether the row has a user id, and binds department rows and member
 * rows through view binding. The selection lives in the NetEaseIMUtils list, which outlasts any
 * one set of rows, so row checkbox flags are rebuilt from it whenever members load or
 * refreshSelectData runs, and updateSelectNums reads its size. Member requests are numbered so
 * that only the reply for the latest department opened is shown. The bottom count and call button
 * are found by casting the activity to one of three known hosts.
 */
package cn.priridex.bvnext.module.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ContactItemBinding;
import cn.priridex.bizconfvc.databinding.ContactItemDepttreeBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.IsShowNoUser;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.OrganizationalSrructureUtil;
import cn.priridex.bvnext.im.activity.ContactsInvitationActivity;
import cn.priridex.bvnext.im.activity.MyInvitationActivity;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.im.utils.GlideUtils;
import cn.priridex.bvnext.module.home.activity.HomeActivity;
import cn.priridex.bvnextsdk.listener.Constants;

import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description : 通讯录列表：当前部门的子部门在前，部门成员在后
 * 点击部门进入该部门（加入顶部部门栏并加载第一页成员）；点击成员时，多选模式下选中或取消，
 * 否则交给列表点击监听（呼叫）。选中的成员存放在 NetEaseIMUtils 的呼叫集合中。
 */
public class NewContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DEPARTMENT = 0;
    private static final int TYPE_USER = 1;

    /**
     * Used for strings, image loading and finding the bottom bar; updateCheckbox can swap it for
     * another activity.
     */
    private Activity activity;
    private List<ContactsMode> dataList = new ArrayList<>();
    /**
     * In multi-select mode, rows show checkboxes and taps toggle the selection instead of calling
     * the listener.
     */
    private boolean isShowCheckbox = false;
    private boolean isShowDeptName = false;
    /**
     * Party count as text; when it is all digits, it caps the selection at that number minus one.
     */
    private String confNumPartiesInvite;
    private OnClickDepartment onClickDepartment;
    private OnRecycleItemClickListener onItemClickListener;
    private IsShowNoUser isShowNoUser;
    /**
     * Incremented for every department opened; a reply that carries an older number is dropped.
     */
    private int deptRequestSeq;

    public NewContactsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Departments carry no user id; members always do.
        return TextUtils.isEmpty(dataList.get(position).getUserId()) ? TYPE_DEPARTMENT : TYPE_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DEPARTMENT) {
            return new DepartmentHolder(ContactItemDepttreeBinding.inflate(inflater, parent, false));
        }
        return new UserHolder(ContactItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is the index at bind time and is passed to the click callbacks unchanged.
        final ContactsMode mode = dataList.get(position);
        if (holder instanceof DepartmentHolder) {
            ContactItemDepttreeBinding binding = ((DepartmentHolder) holder).binding;
            binding.tvOSName.setText(mode.getDeptName());
            binding.rlOs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDepartment(position, mode);
                }
            });
            return;
        }

        ContactItemBinding binding = ((UserHolder) holder).binding;
        binding.tvName.setText(mode.isMyself()
                ? mode.getNickName() + activity.getResources().getString(R.string.myself)
                : mode.getNickName());
        // 搜索结果中显示成员所在部门
        if (isShowDeptName && !TextUtils.isEmpty(mode.getDeptName())) {
            binding.tvDPName.setVisibility(View.VISIBLE);
            binding.tvDPName.setText(mode.getDeptName());
        } else {
            binding.tvDPName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mode.getImgFile())) {
            binding.ivIMIcon.setVisibility(View.VISIBLE);
            binding.tvIMIcon.setVisibility(View.GONE);
            GlideUtils.loadImage(activity, mode.getImgFile(), binding.ivIMIcon);
        } else {
            binding.ivIMIcon.setVisibility(View.GONE);
            binding.tvIMIcon.setVisibility(View.VISIBLE);
            // The fallback avatar's colour depends on the row position, and its text is the
            // nickname's first character, or N when there is no nickname.
            binding.tvIMIcon.setPaintColor(position);
            binding.tvIMIcon.setText(TextUtils.isEmpty(mode.getNickName()) ? "N" : mode.getNickName().substring(0, 1));
        }

        // 多选模式：自己不能被选中
        binding.ivSelect.setVisibility(View.GONE);
        // On your own row, ivNoSelect takes the checkbox's place so that row cannot be ticked.
        if (isShowCheckbox && mode.isMyself()) {
            binding.cbSelect.setVisibility(View.GONE);
            binding.ivNoSelect.setVisibility(View.VISIBLE);
        } else {
            binding.cbSelect.setVisibility(isShowCheckbox ? View.VISIBLE : View.GONE);
            binding.ivNoSelect.setVisibility(View.GONE);
        }
        // The checked state comes from the row's own flag, not the shared list; the checkbox is
        // not clickable, so the whole row handles taps.
        binding.cbSelect.setChecked(mode.isCheckboxSelectStatus());
        binding.cbSelect.setClickable(false);

        binding.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Your own row ignores taps in both modes.
                if (mode.isMyself()) {
                    return;
                }
                if (isShowCheckbox) {
                    toggleSelect(position, mode);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, mode);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 选中或取消一个成员，邀请时不超过会议方数（主持人占一方）
     */
    private void toggleSelect(int position, ContactsMode mode) {
        List<ContactsMode> selected = NetEaseIMUtils.getInstance().getSelectCalledListData();
        if (mode.isCheckboxSelectStatus()) {
            mode.setCheckboxSelectStatus(false);
            // Removal goes by user id, so a copy of the same member loaded from another page or
            // department is removed too.
            removeByUserId(selected, mode.getUserId());
        } else {
            // With 5 parties and 3 members already chosen, 3 + 1 > 4 is false and the pick is
            // allowed; with 4 chosen, 5 > 4 rejects it. A party count that is empty or not all
            // digits sets no cap.
            if (!TextUtils.isEmpty(confNumPartiesInvite) && TextUtils.isDigitsOnly(confNumPartiesInvite)
                    && selected.size() + 1 > Integer.parseInt(confNumPartiesInvite) - 1) {
                ToastUtil.show(activity.getResources().getString(R.string.meeting_room_full_invite));
                return;
            }
            mode.setCheckboxSelectStatus(true);
            selected.add(mode);
        }
        // Only this row is redrawn; the count is refreshed separately afterwards.
        notifyItemChanged(position);
        updateSelectNums();
    }

    private static void removeByUserId(List<ContactsMode> list, String userId) {
        // Walks backwards so that removing an entry does not skip the next one; a null userId
        // removes nothing.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (userId != null && userId.equals(list.get(i).getUserId())) {
                list.remove(i);
            }
        }
    }

    /**
     * 进入部门：显示其子部门，并加载该部门第一页成员
     */
    private void openDepartment(int position, final ContactsMode department) {
        // The listener is told before the rows change.
        if (onClickDepartment != null) {
            onClickDepartment.onClickItemChangeTopData(position, department);
        }
        // deptData holds the children now and the members later; the callback captures it, so the
        // members are appended after the children.
        final List<ContactsMode> deptData = new ArrayList<>();
        if (department.getChildren() != null) {
            deptData.addAll(department.getChildren());
        }
        // setData copies the list, so later additions to deptData appear only on the next setData.
        setData(deptData);

        Map<String, String> params = new HashMap<String, String>();
        // The token is derived from the same timestamp that is sent, so both come from this one
        // call.
        String timeStamp = DateUtil.getTimeStamp();
        params.put("loginName", UserCache.getInstance().getLoginName());
        params.put("token", CommonUtils.getToken(timeStamp));
        params.put("timeStamp", timeStamp);
        params.put("page", "1");
        params.put("deptId", department.getId() + "");
        // Numbers this request; opening another department before the reply arrives makes this one
        // stale.
        final int requestSeq = ++deptRequestSeq;
        HttpConnectUtil.request(NewContactsAdapter.class.getName(), params, 52, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Without this check, members of a department opened earlier could land under the
                // children of the one opened later.
                if (requestSeq != deptRequestSeq) {
                    return;
                }
                CommonResponse<List<ContactsMode>> dataResponse = new GsonResponseParser<List<ContactsMode>>() {
                }.parse(response);
                // A non-success status or null data leaves only the children shown.
                if (dataResponse.getStatus() != Constants.JSON_RESULT_SUCCESS || dataResponse.getData() == null) {
                    return;
                }
                // Paging totals are stored on the shared OrganizationalSrructureUtil singleton.
                OrganizationalSrructureUtil.getInstance().setPageCount(dataResponse.getPageCount());
                OrganizationalSrructureUtil.getInstance().setRowsCount(dataResponse.getRowsCount());
                OrganizationalSrructureUtil.getInstance().setNowPage(dataResponse.getNowPage());
                List<ContactsMode> users = dataResponse.getData();
                for (ContactsMode user : users) {
                    // Marks the current user's own row; UserCache's id is the receiver of equals,
                    // so a null cached id throws here.
                    user.setMyself(UserCache.getInstance().getUserId().equals(user.getUserId()));
                    // Members take the department's name, which is shown only while isShowDeptName
                    // is set.
                    user.setDeptName(department.getDeptName());
                    // Re-marks members already in the shared selection, so choices made in another
                    // department stay checked.
                    for (ContactsMode selected : NetEaseIMUtils.getInstance().getSelectCalledListData()) {
                        if (selected.getUserId() != null && selected.getUserId().equals(user.getUserId())) {
                            user.setCheckboxSelectStatus(true);
                        }
                    }
                }
                deptData.addAll(users);
                setData(deptData);
                // The empty view shows only when the department has neither children nor members.
                isShowNoUserView(deptData.size() == 0, false);
            }
        });
    }

    public void setData(List<ContactsMode> list) {
        // A copy is kept, so the caller's list can change without touching the rows until the next
        // setData.
        dataList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addData(List<ContactsMode> list) {
        // Appends to the current copy, for example a later page of members.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 显示或隐藏多选框
     */
    public void updateCheckbox(Activity activity, boolean isShow) {
        // The activity is replaced as well, so updateSelectNums looks at the new host.
        this.activity = activity;
        this.isShowCheckbox = isShow;
        notifyDataSetChanged();
        updateSelectNums();
    }

    /**
     * 邀请时会议的方数，限制可选人数
     */
    public void setConfNumPartiesInvite(String confNumParties) {
        this.confNumPartiesInvite = confNumParties;
    }

    /**
     * 搜索结果中显示成员所在的部门名称
     */
    public void isShowDeptNameFlag(String searchContent, boolean isShow) {
        // Department names show only when isShow is set and the search text is not empty.
        this.isShowDeptName = isShow && !TextUtils.isEmpty(searchContent);
        notifyDataSetChanged();
    }

    public void isShowNoUserView(boolean isShow, boolean isSearch) {
        if (isShowNoUser != null) {
            isShowNoUser.isShowUser(isShow, isSearch);
        }
    }

    /**
     * 清除所有选中状态和呼叫集合
     */
    public void clearSelectData() {
        // Row flags and the shared list are cleared together; clearing only one would leave them
        // out of step.
        for (ContactsMode mode : dataList) {
            mode.setCheckboxSelectStatus(false);
        }
        NetEaseIMUtils.getInstance().clearSelectContactsListData();
        notifyDataSetChanged();
        updateSelectNums();
    }

    /**
     * 列表中只保留 selectData 中成员的选中状态
     */
    public void refreshSelectData(List<ContactsMode> selectData) {
        // All flags are reset first, so members missing from selectData end up unchecked;
        // setSelectedItem on its own only adds checks.
        for (ContactsMode mode : dataList) {
            mode.setCheckboxSelectStatus(false);
        }
        setSelectedItem(selectData);
    }

    /**
     * 将 selectData 中的成员（按用户id）标为选中
     */
    public void setSelectedItem(List<ContactsMode> selectData) {
        if (selectData != null) {
            for (ContactsMode mode : dataList) {
                for (ContactsMode selected : selectData) {
                    // Rows without a user id, such as departments, are never matched.
                    if (mode.getUserId() != null && mode.getUserId().equals(selected.getUserId())) {
                        mode.setCheckboxSelectStatus(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新底部已选人数与呼叫按钮
     */
    public void updateSelectNums() {
        TextView selectedView = null;
        TextView callingView = null;
        // Only these three hosts expose the bottom bar; with any other activity both views stay
        // null and nothing is updated.
        if (activity instanceof HomeActivity) {
            selectedView = ((HomeActivity) activity).tvContactsSelected;
            callingView = ((HomeActivity) activity).tvContactsCalling;
        } else if (activity instanceof MyInvitationActivity) {
            selectedView = ((MyInvitationActivity) activity).tvContactsSelected;
            callingView = ((MyInvitationActivity) activity).tvContactsCalling;
        } else if (activity instanceof ContactsInvitationActivity) {
            selectedView = ((ContactsInvitationActivity) activity).tvContactsSelected;
            callingView = ((ContactsInvitationActivity) activity).tvContactsCalling;
        }
        int count = NetEaseIMUtils.getInstance().getSelectCalledListData().size();
        Context context = activity;
        if (selectedView != null) {
            selectedView.setText(String.format(context.getResources().getString(R.string.select_person), count));
        }
        if (callingView != null) {
            // The call button turns violet once anyone is selected and gray1 otherwise.
            callingView.setTextColor(context.getResources().getColor(count > 0 ? R.color.violet : R.color.gray1));
        }
    }

    public void setOnItemChangeTopDataListtener(OnClickDepartment onClickDepartment) {
        this.onClickDepartment = onClickDepartment;
    }

    public void setOnItemClickListener(OnRecycleItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addisShowNoUser(IsShowNoUser isShowNoUser) {
        this.isShowNoUser = isShowNoUser;
    }

    static class DepartmentHolder extends RecyclerView.ViewHolder {
        ContactItemDepttreeBinding binding;

        DepartmentHolder(ContactItemDepttreeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        ContactItemBinding binding;

        UserHolder(ContactItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickDepartment {
        void onClickItemChangeTopData(int position, ContactsMode mode);
    }

    public interface OnRecycleItemClickListener {
        void onItemClick(int position, ContactsMode data);
    }
}
