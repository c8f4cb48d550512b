/*
 * Lets a logged-in user change their password from a toolbar "done" action. The entry is checked
 * locally against the MD5 of the cached login password, and then against a fixed series of rules
 * before the presenter is called. On success the presenter calls showChangePasswordSuccess, and
 * confirming that dialog marks the password as changed, restarts at LoginActivity on a cleared
 * task and wipes the user cache. When opened with intent extra "home" while getForceModifyPwd() is
 * 1, both the toolbar back button and the system back key are disabled, so the user cannot leave
 * without changing the password.
 */
package cn.priridex.bvnext.module.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityChangePasswordBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.login.activity.LoginActivity;
import cn.priridex.bvnext.module.setting.presenter.ChangPasswordView;
import cn.priridex.bvnext.module.setting.presenter.ChangePasswordPresenter;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;

import com.prj.sdk.algo.MD5Tool;

public class ChangePasswordActivity extends BaseActivity implements ChangPasswordView,DialogInfoClickListener {

    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;

    private PublicToolbarBinding toolbarBinding;

    EditText editOriginalPassword;  //原密码
    EditText editPassword; //登录密码
    EditText surePassword; //确认密码

    String request_modify_password_success;
    String request_modify_password_error;
    String editNull;
    String sureFalse;
    String password_limit2;
    String reEditPassword;

    private ChangePasswordPresenter changePasswordPresenter = new ChangePasswordPresenter(this);

    private ActivityChangePasswordBinding changePasswordBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changePasswordBinding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(changePasswordBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(changePasswordBinding.getRoot());
        // initLogic must run before initTopbar because it sets up the toolbar fields and the text
        // fields the save listener reads.
        initLogic();
        initTopbar();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        request_modify_password_success = getResources().getString(R.string.request_modify_password_success);
        request_modify_password_error = getResources().getString(R.string.request_modify_password_error);
        editNull = getResources().getString(R.string.setting_edit_password_null);
        sureFalse = getResources().getString(R.string.setting_edit_password_sure_false);
        password_limit2 = getResources().getString(R.string.password_limit2);
        reEditPassword = getResources().getString(R.string.setting_reedit_password);

        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolBarTitle = toolbarBinding.toolbarTitle;

        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = editOriginalPassword.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                String sure_password = surePassword.getText().toString().trim();

                // The old password is verified on the device by comparing its MD5 with the cached
                // login password. Every other rule is checked only after this passes.
                if (!TextUtils.isEmpty(oldPassword)
                        && UserCache.getInstance().getLoginPassword().equals(MD5Tool.getMD5(oldPassword))) {
                    // The checks run in a fixed order and stop at the first failure: same as old,
                    // empty new, empty confirmation, mismatch, shorter than 8, character mix, then
                    // repeats or runs.
                    if (password.equals(oldPassword)) {
                        ToastUtil.showLong(samePwdHind());
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showLong(getResources().getString(R.string.please_enter_newpassword));
                        return;
                    }
                    if (TextUtils.isEmpty(sure_password)) {
                        ToastUtil.showLong(getResources().getString(R.string.please_enter_newandconfirm_password));
                        return;
                    }
                    if (!password.equals(sure_password)) {
                        ToastUtil.showLong(getRequest_modify_password_sure_false());
                        return;
                    }
                    if (password.length() < 8) {
                        ToastUtil.showLong(getResources().getString(R.string.password_limit2));
                        return;
                    }
                    // The negative lookaheads reject any password drawn from only one or two of
                    // these groups: digits, lowercase, uppercase, non-word symbols. Mixing three
                    // groups passes; for example "Abcdefg1" passes while "abcdefg1" fails.
                    if (!password.matches("^(?![0-9a-z]+$)(?![0-9A-Z]+$)(?![0-9\\W]+$)(?![a-z\\W]+$)(?![a-zA-Z]+$)(?![A-Z\\W]+$)([a-zA-Z0-9\\W_]+$)")){
                        ToastUtil.showLong(getResources().getString(R.string.password_limit3));
                        return;
                    }
                    // Runs after the regex, so "Abcd1234" passes the length and mix checks but is
                    // rejected here for the ascending run "bcd".
                    if (checkrepeat(password)) {
                        ToastUtil.showLong(getResources().getString(R.string.password_limit4));
                        return;
                    }
                    changePasswordPresenter.changePassword(oldPassword, password);
                } else {
                    ToastUtil.showLong(getRequest_oldpassword_error());
                }

            }
        });



        // These fields are assigned after the save listener is created. That works because the
        // listener only reads them when clicked.
        editOriginalPassword = changePasswordBinding.editOriginalPassword;
        editPassword = changePasswordBinding.editNewPassword;
        surePassword = changePasswordBinding.editSurePassword;
    }

    @Override
    public void initTopbar() {
        //从当前依次进来
        //强制改密码=1 需屏蔽返回按钮
        if ("home".equals(getIntent().getStringExtra("intent"))){
            // Only this branch hides the back button. The other two branches set the same title
            // and done text, with "setting" as the back label.
            if (UserCache.getInstance().getForceModifyPwd()==1){
                //隐藏返回，显示完成
                toolbarBinding.toolbarBack.setVisibility(View.GONE);
                toolbarBinding.toolbarTitle.setText(R.string.setting_change_password);
                toolbarBinding.toolbarSave.setText(R.string.done );
            }else {
                toolbarBinding.toolbarBack.setText(R.string.setting);
                toolbarBinding.toolbarTitle.setText(R.string.setting_change_password);
                toolbarBinding.toolbarSave.setText(R.string.done );
            }
        }else {
            toolbarBinding.toolbarBack.setText(R.string.setting);
            toolbarBinding.toolbarTitle.setText(R.string.setting_change_password);
            toolbarBinding.toolbarSave.setText(R.string.done );
        }
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override

    public void onBackPressed() {
        //从当前依次进来
        if ("home".equals(getIntent().getStringExtra("intent"))){
            //强制改密码=1 需屏蔽返回按钮
            if (UserCache.getInstance().getForceModifyPwd()==1){
                // Swallowing the back key matches the hidden toolbar back button, so a forced
                // password change cannot be skipped.
                return;
            }else {
                super.onBackPressed();
            }
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void showChangePasswordSuccess() {
        // Type 1 is the value clickYes checks for, so this dialog's confirmation triggers the
        // logout path.
        DialogUtil.showInfoCheckDialog(this,request_modify_password_success,1,this);
    }

    @Override
    public void clickYes(int type) {
        if (type == 1){
            //记录已修改过密码
            UserCache.getInstance().setIsFirst("2");
            Intent intent = new Intent(this, LoginActivity.class);
            // Clearing the task removes this activity and everything under it, so back from login
            // cannot return to the logged-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // The cache is wiped after the login screen is requested, so the user must sign in
            // with the new password.
            UserCache.getInstance().cleanData();
        }
    }

    @Override
    public void toMyMessageActivity() {

    }

    @Override
    public String getRequest_modify_password_success() {
        return request_modify_password_success;
    }

    @Override
    public String getRequest_modify_password_error() {
        return request_modify_password_error;
    }

    @Override
    public String getRequest_modify_password_empty() {
        return editNull;
    }

    @Override
    public String getRequest_modify_password_sure_false() {
        return sureFalse;
    }

    @Override
    public String getRequest_modify_password_wrong() {
        return password_limit2;
    }

    /**
     * Returns the same text as getRequest_modify_password_wrong, because both read the
     * password_limit2 string.
     */
    @Override
    public String getRequest_modify_password_wrong_length() {
        return password_limit2;
    }

    @Override
    public String getRequest_oldpassword_error() {
        return reEditPassword;
    }

    @Override
    public String getOldPassword() {
        return editOriginalPassword.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return editPassword.getText().toString().trim();
    }

    @Override
    public String getSurePassword() {
        return surePassword.getText().toString().trim();
    }

    @Override
    public String samePwdHind() {
        return getResources().getString(R.string.samepassword_hint);
    }

    /**
     * Reports true if any three consecutive characters are identical, or are an ascending run of
     * digits or same-case letters. Only ascending runs count, so "cba" and "321" pass.
     */
    public boolean checkrepeat(String string) {
        char[] chars = string.toCharArray();
        // For a string of length n there are n-2 windows of three characters. Inputs shorter than
        // 3 give num ≤ 0, skip the loop and return false.
        int num = chars.length - 2;

        for (int i = 0; i < num; i++) {
            //判断是否有重复字符串
            if (chars[i] == chars[i + 1] && chars[i] == chars[i + 2]) {
                return true;
            }
            //判断是否有连续3个递增的字母或数字 (0-7, A-X, a-x 起始)
            if (((chars[i] >= '0' && chars[i] <= '7') || (chars[i] >= 'A' && chars[i] <= 'X') || (chars[i] >= 'a' && chars[i] <= 'x'))
                    && chars[i] == (chars[i + 1] - 1) && chars[i] == (chars[i + 2] - 2)) {
                return true;
            }
        }
        return false;
    }
}
