/*
 * Bottom-sheet dialog that lists share actions in a horizontal RecyclerView and reports taps
 * through OnPopItemClick. onCreate builds five ShareBean entries, plus a sixth when isShowBV is
 * true, and hands them to ShareAdapter. Each adapter click index is forwarded unchanged, while the
 * separate relay_wechat row reports -1. setViewLocation then stretches the window to full width
 * and moves it down by the screen height. Key events are swallowed, so within this class the
 * cancel text is what closes the dialog.
 */
package cn.priridex.bvnext.im.view.bottomdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.entity.ShareBean;
import cn.priridex.bvnext.module.adapter.ShareAdapter;

import java.util.ArrayList;
import java.util.List;

public class SharePopDialog extends Dialog {
    private Activity activity;
    private RelativeLayout relay_wechat;
    private RecyclerView recy_id;
    private TextView txt_cancel;
    private ShareAdapter shareAdapter;
    /**
     * Read only in onCreate to decide whether the sixth entry is added; changing it after the
     * dialog has been created does not alter the list already built.
     */
    private boolean isShowBV;
    /**
     * Backing list shared with ShareAdapter; the insertion order fixes the indices that reach
     * onPopClickIndex.
     */
    List<ShareBean> mMeetingList=new ArrayList<ShareBean>();
    private OnPopItemClick onPopItemClick;
    public boolean isShowBV() {
        return isShowBV;
    }

    public void setShowBV(boolean showBV) {
        isShowBV = showBV;
    }

    public OnPopItemClick getOnPopItemClick() {
        return onPopItemClick;
    }

    public void setOnPopItemClick(OnPopItemClick onPopItemClick) {
        this.onPopItemClick = onPopItemClick;
    }

    public SharePopDialog(Activity activity,boolean isShowBV) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.isShowBV=isShowBV;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        relay_wechat=(RelativeLayout)findViewById(R.id.relay_wechat);
        txt_cancel=(TextView)findViewById(R.id.txt_cancel);
        recy_id=(RecyclerView)findViewById(R.id.recy_id);
        // Entries use the appointment_invitation_company, _message, _email and _copy strings and
        // then appointment_success_add_event, in that order, so they get indices 0 to 4.
        ShareBean shareBean=new ShareBean();
        shareBean.settName(activity.getResources().getString(R.string.appointment_invitation_company));
        shareBean.setIconId(R.drawable.b8n);
        ShareBean shareBean1=new ShareBean();
        shareBean1.settName(activity.getResources().getString(R.string.appointment_invitation_message));
        shareBean1.setIconId(R.drawable.b3v);
        ShareBean shareBean2=new ShareBean();
        shareBean2.settName(activity.getResources().getString(R.string.appointment_invitation_email));
        shareBean2.setIconId(R.drawable.bdk);
        ShareBean shareBean3=new ShareBean();
        shareBean3.settName(activity.getResources().getString(R.string.appointment_invitation_copy));
        shareBean3.setIconId(R.drawable.b3n);
        ShareBean shareBean4=new ShareBean();
        shareBean4.settName(activity.getResources().getString(R.string.appointment_success_add_event));
        shareBean4.setIconId(R.drawable.b3m);
        mMeetingList.add(shareBean);
        mMeetingList.add(shareBean1);
        mMeetingList.add(shareBean2);
        mMeetingList.add(shareBean3);
        mMeetingList.add(shareBean4);
        // When the flag is set the list grows to six, this entry gets index 5, and it reuses the
        // icon of index 4.
        if(isShowBV){
            ShareBean shareBean5=new ShareBean();
            shareBean5.settName(activity.getResources().getString(R.string.invite_roomes));
            shareBean5.setIconId(R.drawable.b3m);
            mMeetingList.add(shareBean5);
        }
        shareAdapter=new ShareAdapter(mMeetingList,activity);
        shareAdapter.setOnItemClick(new ShareAdapter.OnItemClick() {
            @Override
            public void OnClickCallBack(int position) {
                // The adapter position is passed through as is, so callers switch on the same
                // indices as the list order above.
                if(onPopItemClick!=null){
                    onPopItemClick.onPopClickIndex(position);
                }
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false);
        recy_id.setLayoutManager(layoutManager);
        recy_id.setAdapter(shareAdapter);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        relay_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPopItemClick!=null){
                    // -1 lies outside the list's index range, so callers can tell this row apart
                    // from any adapter entry.
                    onPopItemClick.onPopClickIndex(-1);
                }
            }
        });
        setViewLocation();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Runs at the end of onCreate, after setContentView. On a 1920-pixel-tall screen y becomes
     * 1920, a full screen height that pushes the window down as far as the window manager allows.
     * WRAP_CONTENT keeps the window only as tall as its content.
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int ScreenHeigh = dm.heightPixels;// 屏幕高度

        Window window = getWindow();
        // getAttributes() returns the window's own params object, so these edits change it in
        // place before onWindowAttributesChanged passes them on.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ScreenHeigh;// 设置显示位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;// 拦截所有按键（包括返回键），不做处理

    }
    /**
     * Receives 0 to 5 for list entries, or -1 for the relay_wechat row.
     */
    public interface  OnPopItemClick{
        public void onPopClickIndex(int index);
    }
}
