/*
 * A bottom-sheet Dialog that lists two meeting actions in a vertical RecyclerView, with a cancel
 * text below. Item taps go to the listener by index but do not close the dialog. Outside touches
 * and every key are swallowed, so the dialog closes only through the cancel text or when the
 * caller dismisses it.
 */
package cn.priridex.bvnext.im.view.bottomdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.entity.ShareBean;
import cn.priridex.bvnext.module.adapter.MoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class MorePopDialog extends Dialog {

    private Activity activity;
    private MoreAdapter shareAdapter;
    private RecyclerView recy_id;
    /**
     * Filled in onCreate, where the order of the add calls sets each item's index.
     */
    List<ShareBean> mMeetingList = new ArrayList<>();
    private TextView txt_cancel;
    private OnMorePopItemClick onMorePopItemClick;

    public OnMorePopItemClick getOnMorePopItemClick() {
        return onMorePopItemClick;
    }

    public void setOnMorePopItemClick(OnMorePopItemClick onMorePopItemClick) {
        this.onMorePopItemClick = onMorePopItemClick;
    }

    public MorePopDialog(Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_more);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        recy_id = (RecyclerView) findViewById(R.id.recy_id);
        ShareBean shareBean = new ShareBean();
        shareBean.settName(activity.getResources().getString(R.string.string_pop_editmeeting));
        ShareBean shareBeanEdit = new ShareBean();
        shareBeanEdit.settName(activity.getResources().getString(R.string.string_pop_cancel_meeting));

        mMeetingList.add(shareBean);
        mMeetingList.add(shareBeanEdit);
        shareAdapter = new MoreAdapter(mMeetingList, activity);
        shareAdapter.setOnItemClick(new MoreAdapter.OnItemClick() {
            @Override
            public void OnClickCallBack(int index) {
                // With no listener set, item taps do nothing.
                if (onMorePopItemClick != null) {
                    onMorePopItemClick.onMoreClickIndex(index);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recy_id.setLayoutManager(layoutManager);
        recy_id.setAdapter(shareAdapter);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.cancel also fires any cancel listener before it dismisses.
                cancel();
            }
        });
        // Places the window at a vertical offset equal to the screen height, at full width, the
        // same way CallPopDialog does.
        setViewLocation();
        setCanceledOnTouchOutside(false);
    }

    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = screenHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
    }

    /**
     * Returning true marks every key-down as handled, so Dialog's own key-down handling is never
     * reached.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截所有按键，包括返回键
        return true;
    }


    public interface OnMorePopItemClick {

        /**
         * 点击Item  index 类型
         *
         * @param index 0：编辑会议  1：取消会议
         */
        void onMoreClickIndex(int index);
    }
}
