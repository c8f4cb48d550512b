/*
 * Lets the user edit either their nickname or their email, chosen by the "intentdata" extra
 * ("nickname" or "email"), and submits the change through ChangeUserNamePresenter. The toolbar
 * save button checks the trimmed text and calls serverChangeUserName with the value in the
 * nickname position or the email position. The presenter then reports back through the
 * ChangUserNameView callbacks below. A success dialog with id 1 leads, through clickYes, to
 * returning the new text to the caller with result code 408, and requests tagged with the
 * presenter's class name are cancelled when the activity is destroyed.
 */
package cn.priridex.bvnext.module.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityChangeUserNameBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.setting.presenter.ChangUserNameView;
import cn.priridex.bvnext.module.setting.presenter.ChangeUserNamePresenter;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.MyProgressDialog;

import com.zhy.http.okhttp.OkHttpUtils;

/*
*
*更改用户名
*/

public class ChangeUserNameActivity extends BaseActivity implements ChangUserNameView, DialogInfoClickListener {

    /**
     * Built with this activity as its view, so presenter callbacks land in the methods of this
     * class; the initializer runs before onCreate.
     */
    private ChangeUserNamePresenter changeUserNamePresenter = new ChangeUserNamePresenter(this);

    EditText edit_change_name;
    TextView toolBarTitle;
    TextView toolBarBack;
    TextView toolBarSave;
    String back;
    String userMessage;

    private PublicToolbarBinding toolbarBinding;
    private ActivityChangeUserNameBinding nameBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is an included layout, found by id inside the inflated root and bound
        // separately; both bindings must exist before initLogic reads their views.
        nameBinding = ActivityChangeUserNameBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(nameBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(nameBinding.getRoot());
        initLogic();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any change request still in flight so its response cannot reach this activity
        // after it is gone.
        OkHttpUtils.getInstance().cancelTag(ChangeUserNamePresenter.class.getName());
    }

    @Override
    protected void initLogic() {
        super.initLogic();

        // 获取修改用户信息请求成功时的返回语言
        request_modify_userInfo_success = getResources().getString(R.string.request_modify_userInfo_success);
        // These length messages are what the save button toasts when the trimmed input is empty.
        request_change_name_length = getResources().getString(R.string.request_change_nick_name_length);
        request_change_email_length = getResources().getString(R.string.request_change_email_length);

        back = getResources().getString(R.string.back);
        userMessage = getResources().getString(R.string.setting_user_message);
        // 编辑框
        edit_change_name = nameBinding.editChangeName;
        // 返回键
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;

        // 保存键
         toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // isClick becomes true only when the focus listener from OnFocusChangListener sees
                // the field gain focus; until then the presenter's nickname is not updated here.
                if (isClick) {
                    if (edit_change_name.getText().toString().trim().length() != 0)
                        changeUserNamePresenter.setNickName(edit_change_name.getText().toString().trim());
                    else
                        changeUserNamePresenter.setNickName("");
                }
                // Leading and trailing spaces are dropped, so input made only of spaces counts as
                // empty and shows the length toast instead of being sent.
                String str = edit_change_name.getText().toString().trim();
                if ("nickname".equals(intentdata)) {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtil.show(request_change_name_length);
                    } else {
                        // The nickname goes in the second argument with the other two blank; the
                        // email branch below puts the address in the fourth argument instead.
                        changeUserNamePresenter.serverChangeUserName(UserCache.getInstance().getLoginName(), str, "", "");
                    }
                } else if ("email".equals(intentdata)) {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtil.show(request_change_email_length);
                    } else if (str.contains("@")) {
                        changeUserNamePresenter.serverChangeUserName(UserCache.getInstance().getLoginName(), "", "", str);
                    } else {
                        ToastUtil.show(getResources().getString(R.string.request_modify_emial_incorrect));
                    }
                }

            }
        });

        // In a Chinese locale the back button is labelled with the user-message string, otherwise
        // with the generic back text.
        if (LocalUtil.isLanguageZH())
            toolBarBack.setText(userMessage);
        else
            toolBarBack.setText(back);

        toolBarSave.setText(R.string.setting_change_save);

        // 获取Intent数据，截取昵称和邮箱
        intentdata = getIntent().getStringExtra("intentdata");
        if ("nickname".equals(intentdata))
            toolBarTitle.setText(R.string.setting_change_name);
        else if ("email".equals(intentdata))
            toolBarTitle.setText(R.string.setting_change_email);

        // Created here and closed in dismissLoadingDialog.
        myProgressDialog = new MyProgressDialog(this);

        edit_change_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Newlines become spaces so the value stays on one line: "a\nb" becomes "a b".
                // setText re-enters this method, but the new text has no newline, so it stops
                // there; the cursor is then put back at the end.
                if (s.toString().contains("\n")) {
                    edit_change_name.setText(s.toString().replaceAll("\n", " "));
                    if (edit_change_name.getText().toString() != null)
                        edit_change_name.setSelection(edit_change_name.getText().toString().length());
                }
            }
        });

        // The hint shows the current value from UserCache, so an empty field still displays what
        // is being replaced.
        if ("nickname".equals(intentdata))
            edit_change_name.setHint(UserCache.getInstance().getNickName());
        else if ("email".equals(intentdata))
            edit_change_name.setHint(UserCache.getInstance().getUserEmail());
    }

    @Override
    public void getUserName() {
        // Whitespace-only input reaches the presenter as an empty string.
        if (edit_change_name.getText().toString().trim().length() != 0)
            changeUserNamePresenter.setNickName(edit_change_name.getText().toString().trim());
        else
            changeUserNamePresenter.setNickName("");
    }

    @Override
    public void toMyMessageActivity() {
        Intent intent = new Intent();
        // The caller receives the trimmed field text under "changeusername", not a value returned
        // by the server.
        intent.putExtra("changeusername", edit_change_name.getText().toString().trim());
        setResult(408, intent);
        finish();
    }

    @Override
    public void showChangeNameSuccess() {
        // Both branches use dialog id 1, which clickYes treats as the signal to return the result.
        if ("nickname".equals(intentdata))
            DialogUtil.showInfoCheckDialog(this, request_modify_userInfo_success, 1, this);
        else
            DialogUtil.showInfoCheckDialog(this, getResources().getString(R.string.request_modify_email_success), 1, this);
    }

    @Override
    public void getRequest_modify_userinfo_error(int error) {
        // Each of the codes 601 to 605 maps to its own message; any other code shows nothing.
        if (error == 601)
            ToastUtil.showLong(getResources().getString(R.string.request_modify_emial_incorrect));
        else if (error == 602)
            ToastUtil.showLong(getResources().getString(R.string.request_modify_emial_cannot_same));
        else if (error == 603)
            ToastUtil.showLong(getResources().getString(R.string.request_modify_emial_hasbeen_occupied));
        else if (error == 604)
            ToastUtil.showLong(getResources().getString(R.string.request_modify_nickname_incorrect));
        else if (error == 605)
            ToastUtil.showLong(getResources().getString(R.string.request_modify_nickname_cannot_same));
    }

    @Override
    public String getRequest_modify_userInfo_success() {
        return request_modify_userInfo_success;
    }

    @Override
    public String getRequest_modify_userInfo_length() {
        return request_change_name_length;
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Null when this runs before initLogic has created the dialog.
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
    }

    /**
     * These fields are filled in initLogic; isClick starts false and only the focus listener sets
     * it true.
     */
    private MyProgressDialog myProgressDialog; // loading页面
    private String intentdata;
    String request_modify_userInfo_success;
    private Boolean isClick = false;
    String request_change_name_length;
    String request_change_email_length;

    @Override
    public void clickYes(int clickid) {
        // Only the success dialog uses id 1; other ids are ignored.
        if (clickid == 1)
            toMyMessageActivity();
    }


    @Override
    public View.OnFocusChangeListener OnFocusChangListener(final String hint) {
        // Clears the hint while the field has focus and restores the given text when focus leaves;
        // gaining focus also sets isClick, which lets the save button push the text to the
        // presenter first.
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    ((TextView) view).setHint(hint);
                } else {
                    isClick = true;
                    ((TextView) view).setHint("");
                }
            }
        };
    }
}
