/*
 * A bottom-sheet Dialog that shows one contact's initial, name and site address, with a close
 * button and a call row. The caller must set the contact and listener before the first show,
 * because onCreate reads contactsMode once to fill the header and later changes are not redrawn.
 * Both buttons dismiss the dialog before calling the listener; with no listener set, a click only
 * dismisses.
 */
package cn.priridex.bvnext.im.view.bottomdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.entity.ContactsMode;

import com.prj.sdk.util.StringUtil;

public class CallPopDialog extends Dialog {
    private Activity activity;
    private LinearLayout linear_call;
    private TextView txt_account;
    private ImageView iamge_close;
    private TextView userNickNameFrist;
    private TextView txt_name;
    String loginNameShowDefault;
    String siteUrl;
    private ContactsMode contactsMode;
    private OnPopItemClick onPopItemClick;


    public ContactsMode getContactsMode() {
        return contactsMode;
    }

    public void setContactsMode(ContactsMode contactsMode) {
        this.contactsMode = contactsMode;
    }

    public OnPopItemClick getOnPopItemClick() {
        return onPopItemClick;
    }

    public void setOnPopItemClick(OnPopItemClick onPopItemClick) {
        this.onPopItemClick = onPopItemClick;
    }

    /**
     * Uses the shared ActionSheetDialogStyle theme; the activity is kept for string resources and
     * for reading the screen size.
     */
    public CallPopDialog(Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which find nothing without
        // it.
        setContentView(R.layout.dialog_call);
        setCanceledOnTouchOutside(true);
        userNickNameFrist = (TextView) findViewById(R.id.user_nick_name_frist);
        txt_name = (TextView) findViewById(R.id.txt_name);
        iamge_close = (ImageView) findViewById(R.id.iamge_close);
        linear_call = (LinearLayout) findViewById(R.id.linear_call);
        txt_account = (TextView) findViewById(R.id.txt_account);
        iamge_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPopDialog.this.dismiss();
                if (onPopItemClick != null) {
                    onPopItemClick.onClose();
                }
            }
        });
        linear_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only index ever sent is 0, the call action.
                CallPopDialog.this.dismiss();
                if (onPopItemClick != null) {
                    onPopItemClick.onPopClickIndex(0);
                }
            }
        });

        // The window position is set after the views are bound, and the header is filled last from
        // contactsMode.
        setViewLocation();
        initHeadView();
    }

    private void initHeadView() {
        loginNameShowDefault = activity.getResources().getString(R.string.setting_email);
        siteUrl = activity.getResources().getString(R.string.setting_site);

        // With no contact set, the three text views keep their layout defaults.
        if (contactsMode != null) {
            // Shows the first character of the nickname, e.g. "Alice" gives "A", or "N" when
            // StringUtil reports it empty.
            userNickNameFrist.setText(StringUtil.isEmpty(contactsMode.getNickName()) ? "N" : contactsMode.getNickName().substring(0, 1));
            txt_name.setText(loginNameShowDefault + contactsMode.getNickName());
            txt_account.setText(siteUrl + UserCache.getInstance().getSiteUrl());
        }
    }


    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        // Sets the vertical offset to the full screen height in pixels, with full width and
        // content height, then passes the params to onWindowAttributesChanged to apply them.
        lp.y = screenHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
    }

    public interface OnPopItemClick {

        /**
         * 点击Item  index 类型
         *
         * @param index 0：呼叫
         */
        void onPopClickIndex(int index);

        void onClose();

    }
}
