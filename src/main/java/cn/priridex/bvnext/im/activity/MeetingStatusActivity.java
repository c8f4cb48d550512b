/*
 * Caller-side summary of an ongoing invitation round. It lists each invited contact's calling
 * state from the IM utility's during-meeting list and marks unanswered calls as timed out.
 * onCreate hands this screen to the IM utility singleton and stores it in a static field. onStart
 * builds the RecyclerView adapter over the same data and starts a polling runnable on timeHandler.
 * The first poll runs after 1 s and later polls every 2 s. Each pass edits list entries in place
 * and calls updateAdapterUI for each changed row. onDestroy removes the pending runnable.
 */
package cn.priridex.bvnext.im.activity;

import static cn.priridex.bvnext.im.IMConstant.IMMESSAGE;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.CustomMeetingstatusBinding;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.activity.presenter.MeetingStatusAdapter;
import cn.priridex.bvnext.module.base.BaseActivity;

import com.prj.sdk.util.DateUtil;

import java.util.List;

/**
 * 会议摘要界面
 */
public class MeetingStatusActivity extends BaseActivity {
    private CustomMeetingstatusBinding customMeetingstatusBinding;
    Handler timeHandler = new Handler();
    /**
     * An entry times out when now minus its timestamp exceeds 60,000 ms. For example, a timestamp
     * of 10,000 with a current time of 75,000 gives 65,000, which qualifies. A qualifying entry
     * changes only if its status is still empty or "be_calling", so accepted or already timed-out
     * entries are left alone.
     */
    Runnable mTimeRun = new Runnable() {
        @Override
        public void run() {
            Logutil.logi(IMMESSAGE, "MeetingStatusActivity 定时器" + " " + "主叫端：30秒超时未接,自动挂断");
            List<ContactsMode> duringList = NetEaseIMUtils.getInstance().getDuringMeetingListData();
            for (int i = 0; i < duringList.size(); i++) {
                if (DateUtil.getLongTimeStamp() - duringList.get(i).getTimeStamp() > 60 * 1000) {
                    // The isEmpty test runs first, so a null status never reaches equals.
                    if (TextUtils.isEmpty(duringList.get(i).getCallingStatus()) ||(duringList.get(i).getCallingStatus().equals(getResources().getString(R.string.be_calling)))) {
                        Logutil.logi(IMMESSAGE, "已超时时间=" + (DateUtil.getLongTimeStamp() - duringList.get(i).getTimeStamp()));
                        duringList.get(i).setCallingStatus(getResources().getString(R.string.timeout));
                        duringList.get(i).setMessgeType("TIMEOUT"); //超时
                        updateAdapterUI(i);
                    }
                }
            }

            // The runnable reposts itself, so polling continues until onDestroy removes it.
            timeHandler.postDelayed(mTimeRun, 2000);
        }
    };
    MeetingStatusAdapter adapter;

    /**
     * Static reference set in onCreate, so other code can reach the running summary screen.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customMeetingstatusBinding = CustomMeetingstatusBinding.inflate(getLayoutInflater());
        setContentView(customMeetingstatusBinding.getRoot());
        NetEaseIMUtils.getInstance().setStatusActivity(this);
        initLogic();
        initTopbar();
        activity = this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        timeHandler.postDelayed(mTimeRun, 1000);

        //在布局文件中RecyclerView对其进行定义
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        customMeetingstatusBinding.recyclerView.setLayoutManager(manager);

        // The adapter reads the list from the same getter that the timer uses. Changes made in
        // place appear only after notifyItemChanged.
        adapter = new MeetingStatusAdapter(this, NetEaseIMUtils.getInstance().getDuringMeetingListData());
        customMeetingstatusBinding.recyclerView.setAdapter(adapter);

        // Pull-to-refresh is turned off, so rows change only through adapter notifications.
        customMeetingstatusBinding.swipeRefreshLayout.setEnabled(false);

        customMeetingstatusBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingStatusActivity.this.finish();
            }
        });
    }

    // 主叫端会议状态实时更新
    public void updateAdapterUI(final int index) {

        adapter.notifyItemChanged(index);
    }


    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeHandler.removeCallbacks(mTimeRun);


    }
}
