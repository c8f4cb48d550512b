/*
 * In-meeting contacts picker that first checks whether the user may invite. If the cached
 * IM-support flag is anything other than 1, it shows a toast and closes. Otherwise the contacts
 * fragment is added to fragment_contser, with no arguments, only when the user is the meeting host
 * and has a non-empty AD or regular login password. If that check fails, a dialog that cannot be
 * cancelled explains the missing permission and closes the screen when confirmed.
 */
package cn.priridex.bvnext.im.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.home.fragment.FragmentContacts;
import cn.priridex.bvnextsdk.BizVideoService;

/**
 * 创建会议中邀请联系人界面,首页邀请联系人公共布局框
 */

public class MyInvitationActivity extends FragmentActivity {

    public LinearLayout llbottom;
    public TextView tvContactsSelected;
    public TextView tvContactsCalling;

    FragmentTransaction fragmentTransaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvitation);
        // finish() does not stop onCreate, so the return is needed to skip the view lookups and
        // the fragment setup.
        if (UserCache.getInstance().getIsSupportIm() != 1) {
            ToastUtil.show(getResources().getString(R.string.contacts_permission_nologin));
            finish();
            return;
        }
        llbottom = findViewById(R.id.llbottom);
        tvContactsSelected = findViewById(R.id.tvContactsSelected);
        tvContactsCalling = findViewById(R.id.tvContactsCalling);
        // This stays null when onCreate returns early, which is why onDestroy checks it.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The user must be the host and have at least one stored password. For example, a host
        // with an empty AD password but a non-empty regular password passes.
        if (BizVideoService.getInstance(this).isMeetingHost() && (!TextUtils.isEmpty(UserCache.getInstance().getAdLoginPassword()) || !TextUtils.isEmpty(UserCache.getInstance().getLoginPassword()))) {
            fragmentTransaction.add(R.id.fragment_contser, new FragmentContacts()).commit(); // fragment_contser 将Contacts显示到这个布局上去
        } else {
            // This reuses the bad-network dialog layout with the message text replaced.
            final Dialog dialog = new Dialog(this, R.style.MyDialog);
            dialog.setContentView(R.layout.public_dialog_bad_network);
            TextView dialogMsg = dialog.getWindow().findViewById(R.id.dialog_msg);
            Button dialogSure = dialog.getWindow().findViewById(R.id.dialog_sure);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
            dialogMsg.setText(getResources().getString(R.string.contacts_permission));
            // Back and outside taps cannot close the dialog, so only the confirm button dismisses
            // it and finishes the activity.
            dialog.setCancelable(false);
            dialog.show();
            dialogSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentTransaction != null) {
            fragmentTransaction.remove(new FragmentContacts());
        }
    }
}
