/*
 * Home-screen host that shows the contacts fragment for inviting people. It reads the virConfId
 * and confNumParties extras from the launching intent and forwards them, unchanged, as fragment
 * arguments. The fragment is added to fragment_contactInvitation. Tablets may rotate freely;
 * phones are locked to portrait.
 */
package cn.priridex.bvnext.im.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.common.util.SystemUtil;
import cn.priridex.bvnext.module.home.fragment.FragmentContacts;

/**
 * 首页邀请联系人界面
 */

public class ContactsInvitationActivity extends FragmentActivity {

    /**
     * These bottom-bar views are public so that code outside the activity can reach them once
     * onCreate has run.
     */
    public LinearLayout llbottom;
    public TextView tvContactsSelected;
    public TextView tvContactsCalling;

    private String virConfId;
    private String confNumParties;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactsinvitation);
        if (SystemUtil.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);//不限定方向
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        // getStringExtra returns null when an extra is missing, and that null is forwarded into
        // the bundle as is.
        virConfId = getIntent().getStringExtra("virConfId");
        confNumParties = getIntent().getStringExtra("confNumParties");

        llbottom = findViewById(R.id.llbottom);
        tvContactsSelected = findViewById(R.id.tvContactsSelected);
        tvContactsCalling = findViewById(R.id.tvContactsCalling);
        // The transaction is kept in a field so that onDestroy can use it after onCreate has
        // finished.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragmentContacts fragmentContacts = new FragmentContacts();   // 通讯录Fragment
        Bundle bundle =new Bundle();
        bundle.putString("virConfId",virConfId);
        bundle.putString("confNumParties",confNumParties);
        // The arguments are attached before the add is committed, so the fragment can read them
        // when it is created.
        fragmentContacts.setArguments(bundle);

        fragmentTransaction.add(R.id.fragment_contactInvitation, fragmentContacts).commit();    // 将Contacts显示到这个布局上去
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentTransaction.remove(new FragmentContacts());
    }
}
