/*
 * Runs the SMS step of binding a phone number. On start it sends a code to the "phone" extra and
 * starts a 60-second resend countdown. The code id that comes back is kept, and the next button
 * submits it with the typed code. Results arrive through the view callbacks in a fixed order:
 * send, then check, then bind. A successful bind uses the "userName" and "passWord" extras, caches
 * the login name with an empty password and opens the login screen.
 */
package cn.priridex.bvnext.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityBindmobileVerificationcodeBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.present.BindMobileVerificationCodePresenter;
import cn.priridex.bvnext.module.home.present.BindMobileVerificationCodeView;
import cn.priridex.bvnext.module.login.activity.LoginActivity;
import cn.priridex.bvnext.module.login.activity.VerificationCodeExplainActivity;

/**
 * 绑定手机验证码
 */

public class BindMobileVerificationCodeActivity extends BaseActivity implements BindMobileVerificationCodeView {
    TextView tv_copywriting;
    EditText et_verificationcode;
    TextView tv_sendmsgtime;
    Button btn_next;
    TextView tv_cant_code;
    TextView toolbar_back;
    TextView toolbar_title;
    TextView toolbar_save;
    private ActivityBindmobileVerificationcodeBinding binding;
    private PublicToolbarBinding toolbarBinding;
    /**
     * Set only from a non-empty id reported after a send. While it is null or empty, the next
     * button does nothing, so no check can happen before a send has answered. A later empty id
     * keeps the earlier one.
     */
    private String smsCodeId;

    BindMobileVerificationCodePresenter presenter = new BindMobileVerificationCodePresenter(this);

    /**
     * Runs 60 s and ticks every 1 s. While it runs, the resend text cannot be clicked and shows
     * the seconds left. On finish it becomes a clickable "resend" link in a different colour.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_sendmsgtime != null) {
                tv_sendmsgtime.setClickable(false);
                // Integer division drops the fraction, so 42700 ms left shows "42s" followed by
                // the resend_after_xs text.
                tv_sendmsgtime.setText(millisUntilFinished / 1000 + "s" + getResources().getString(cn.priridex.bizconfvc.R.string.resend_after_xs));
                tv_sendmsgtime.setTextColor(getResources().getColor(cn.priridex.bizconfvc.R.color.edittext_hint_fontcolor));
            }
        }

        @Override
        public void onFinish() {
            if (tv_sendmsgtime != null) {
                tv_sendmsgtime.setClickable(true);
                tv_sendmsgtime.setText(getResources().getString(cn.priridex.bizconfvc.R.string.resend));
                tv_sendmsgtime.setTextColor(getResources().getColor(cn.priridex.bizconfvc.R.color.wathet));
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar binding is built from the included view found inside the inflated root.
        // initLogic must run before initView and mOnClick, because both use the view fields it
        // assigns.
        binding = ActivityBindmobileVerificationcodeBinding.inflate(getLayoutInflater());
        View toolbarRoot = binding.getRoot();
        View viewToolbar = toolbarRoot.findViewById(R.id.public_tool_bar);
        toolbarBinding = PublicToolbarBinding.bind(viewToolbar);
        setContentView(binding.getRoot());
        initLogic();
        initView();
        mOnClick();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolbar_back = toolbarBinding.toolbarBack;
        toolbar_title = toolbarBinding.toolbarTitle;
        toolbar_save = toolbarBinding.toolbarSave;
        tv_copywriting = binding.tvCopywriting;
        et_verificationcode = binding.etVerificationcode;
        tv_sendmsgtime = binding.tvSendmsgtime;
        btn_next = binding.btnNext;
        tv_cant_code = binding.tvCantCode;
        toolbar_back.setText("");
        toolbar_title.setText(getResources().getString(R.string.bind_mobile));
        toolbar_save.setVisibility(View.GONE);
    }

    private void initView() {
        // The countdown and the first SMS start on opening, so a code is sent without a tap on
        // resend.
        cdTimer.start();
        //发送验证短信
        presenter.sendSmsByPhone(getIntent().getStringExtra("phone"));

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void mOnClick() {
        tv_cant_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BindMobileVerificationCodeActivity.this, VerificationCodeExplainActivity.class));
            }
        });

        // Clicks only take effect once the countdown has finished. Restarting cdTimer puts it back
        // to the full 60 s and locks the link again.
        tv_sendmsgtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送短信
                presenter.sendSmsByPhone(getIntent().getStringExtra("phone"));
                cdTimer.start();
            }
        });

        //验证验证码
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a code id the tap is ignored silently. The typed code is trimmed before
                // it is checked.
                if (!TextUtils.isEmpty(smsCodeId)) {
                    presenter.checkSmsCodeByPhone(smsCodeId, et_verificationcode.getText().toString().trim());
                }
            }
        });

        //检测输入框变化
        et_verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes with the input; the button stays clickable even when
                // the field is empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    btn_next.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    btn_next.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            }
        });
    }

    @Override
    public void sendSmsByPhone(String smsCodeId) {
        // An empty id is dropped, so an earlier valid id survives a failed resend.
        if (!TextUtils.isEmpty(smsCodeId)) {
            this.smsCodeId = smsCodeId;
        }
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void checkSmsCodeByPhone(boolean bContains) {
        // A match goes straight on to binding with the three intent extras. A mismatch only shows
        // a toast and leaves the input for another try.
        if (bContains) {
            //调用绑定手机号接口
            presenter.bindMobile(getIntent().getStringExtra("phone"), getIntent().getStringExtra("userName"), getIntent().getStringExtra("passWord"));
        } else {
            ToastUtil.show(getResources().getString(R.string.verification_code_invalid));
        }
    }

    @Override
    public void bindMobile(boolean isSuccess) {
        // On success the name is cached, the password is cleared and the login screen opens. This
        // activity itself is not finished here.
        if (isSuccess) {
            /**
             * 保存用户名到内存
             */
            UserCache.getInstance().setLoginName(getIntent().getStringExtra("userName"));
            //密码为空
            UserCache.getInstance().setLoginPassword("");
            ToastUtil.show(getResources().getString(R.string.bind_mobile_success));
            startActivity(new Intent(BindMobileVerificationCodeActivity.this, LoginActivity.class));
        } else {
            ToastUtil.show(getResources().getString(R.string.bind_mobile_fail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating views after destruction.
        if (cdTimer != null) {
            cdTimer.cancel();
        }
    }
}
