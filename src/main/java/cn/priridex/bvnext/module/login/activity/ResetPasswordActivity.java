/*
 * Final step of password recovery: the user types a new password twice, and the presenter checks
 * and submits it for the phone number passed in the "phone" extra. onCreate reads four messages
 * into fields before building the views, and the four getters return them through the view
 * interface. resetPassword receives the boolean outcome. On success it empties the cached login
 * password and opens the login screen.
 */
package cn.priridex.bvnext.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityResetpasswordBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.login.presenter.ResetPasswordPresenter;
import cn.priridex.bvnext.module.login.presenter.ResetPasswordView;

/**
 * @overview
 * 重设密码
 */
public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView {

    private ActivityResetpasswordBinding resetpasswordBinding;
    private PublicToolbarBinding toolbarBinding;

    /**
     * These are filled from resources in onCreate. The getters below return them, so they are null
     * until onCreate has run.
     */
    String editNull;
    String sureFalse;
    String setting_edit_wrong;
    String password_limit2;

    /**
     * Built during field initialization with this activity as its view, so it exists before
     * onCreate runs.
     */
    ResetPasswordPresenter presenter = new ResetPasswordPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editNull = getResources().getString(R.string.setting_edit_password_null);
        sureFalse = getResources().getString(R.string.setting_edit_password_sure_false);
        setting_edit_wrong = getResources().getString(R.string.setting_edit_password_wrong);
        password_limit2 = getResources().getString(R.string.password_limit2);
        resetpasswordBinding = ActivityResetpasswordBinding.inflate(getLayoutInflater());
        setContentView(resetpasswordBinding.getRoot());
        // The toolbar is an included layout, so its binding attaches to the view found under the
        // inflated root instead of being inflated on its own.
        toolbarBinding = PublicToolbarBinding.bind(resetpasswordBinding.getRoot().findViewById(R.id.public_tool_bar));
        // Must come after the toolbar is bound, because initLogic writes to toolbarBinding.
        initLogic();
        initView();
        mOnClick();

    }

    private void mOnClick() {

        // Each watcher sets the button color from its own field only, so the color follows
        // whichever field was edited last. For example, filling the first field and then clearing
        // the second leaves the button light blue. The color has no effect on clicks: the
        // Accomplish listener always calls the presenter.
        resetpasswordBinding.etNewpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    resetpasswordBinding.btnAccomplish.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    resetpasswordBinding.btnAccomplish.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            }
        });

        // Same color rule as above, driven by the confirmation field.
        resetpasswordBinding.etNewpasswordSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    resetpasswordBinding.btnAccomplish.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    resetpasswordBinding.btnAccomplish.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            }
        });
        toolbarBinding.toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resetpasswordBinding.btnAccomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both inputs are trimmed, so leading and trailing spaces never reach the
                // presenter. The phone comes from the extra set by
                // RetrievePasswordVerificationCodeActivity; getStringExtra yields null if the
                // extra is absent.
                presenter.checkPassword(getIntent().getStringExtra("phone"), resetpasswordBinding.etNewpassword.getText().toString().trim(),
                        resetpasswordBinding.etNewpasswordSure.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // The back label is cleared, the title reuses the retrieve-password string, and the save
        // action is hidden.
        toolbarBinding.toolbarBack.setText("");
        toolbarBinding.toolbarTitle.setText(getResources().getString(R.string.retrieve_password));
        toolbarBinding.toolbarSave.setVisibility(View.GONE);
    }

    private void initView() {

    }

    @Override
    public void resetPassword(boolean options) {
        if (options) {
            UserCache.getInstance().setLoginPassword("");
            ToastUtil.show(getResources().getString(R.string.reset_password_success));
            startActivity(new Intent(ResetPasswordActivity.this, LoginActivity.class));
        } else {
            ToastUtil.show(getResources().getString(R.string.reset_password_fail));
        }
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
        return setting_edit_wrong;
    }

    @Override
    public String getRequest_modify_password_wrong_length() {
        return password_limit2;
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

}
