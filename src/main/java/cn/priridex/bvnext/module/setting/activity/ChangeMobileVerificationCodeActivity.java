/*
 * Second step of changing the account's phone number, the one that checks the SMS code. On
 * creation it starts a 60-second resend countdown and asks the presenter to send a code to the
 * "phone" intent extra. The presenter calls back sendSmsByPhone with a code id, which the next
 * button needs before it can ask for verification. A successful check leads to bindMobile, and a
 * successful bind updates UserCache and opens UserMessageActivity. The countdown timer is shared
 * between the initial send and the resend link, and it is cancelled in onDestroy.
 */
package cn.priridex.bvnext.module.setting.activity;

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
import cn.priridex.bizconfvc.databinding.ActivityRetrievepasswordVerificationcodeBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.login.activity.VerificationCodeExplainActivity;
import cn.priridex.bvnext.module.setting.presenter.ChangeMobileVerificationCodePresenter;
import cn.priridex.bvnext.module.setting.presenter.ChangeMobileVerificationCodeView;

/**
 * 更换新手机 验证码页面
 * */
public class ChangeMobileVerificationCodeActivity extends BaseActivity implements ChangeMobileVerificationCodeView {
    TextView tv_copywriting;
    EditText et_verificationcode;   //验证码
    TextView tv_sendmsgtime;          //发codeTime
    Button btn_next;              //下一步
    TextView tv_cant_code;          //收不到验证码
    /**
     * Drives the resend link for 60 seconds at one tick per second. The link stays unclickable
     * until onFinish, so each code request allows at most one resend per minute. Calling start
     * again restarts the full 60 seconds.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long time) {
            // Guards against ticks that arrive while the views are not bound.
            if (tv_sendmsgtime != null) {
                tv_sendmsgtime.setClickable(false);
                // Integer division gives whole seconds, so 42,700 ms remaining shows as "42s"
                // followed by the resend text.
                tv_sendmsgtime.setText(time / 1000 + "s" + getResources().getString(R.string.resend_after_xs));
                tv_sendmsgtime.setTextColor(getResources().getColor(R.color.edittext_hint_fontcolor));
            }
        }

        @Override
        public void onFinish() {
            if (tv_sendmsgtime != null) {
                tv_sendmsgtime.setClickable(true);
                tv_sendmsgtime.setText(getResources().getString(R.string.resend));
                tv_sendmsgtime.setTextColor(getResources().getColor(R.color.wathet));
            }
        }
    };

    ChangeMobileVerificationCodePresenter presenter = new ChangeMobileVerificationCodePresenter(this);

    TextView toolbar_back;
    TextView toolbar_title;
    TextView toolbar_save;

    private String smsCodeId;

    private ActivityRetrievepasswordVerificationcodeBinding binding;
    private PublicToolbarBinding toolbarBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar is bound from inside the inflated layout, so both bindings exist before
        // initLogic reads views from them.
        binding = ActivityRetrievepasswordVerificationcodeBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());

        // Order matters: initLogic assigns the view fields that initView and mOnClick use.
        // Starting the timer or attaching listeners first would hit null fields.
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
        toolbar_title.setText(getResources().getString(R.string.setting_change_phone));
        toolbar_save.setVisibility(View.GONE);
    }

    private void initView() {
        //开始60s重发倒计时并获取验证码
        cdTimer.start();

        // Sends to the number passed in by the caller. The code id comes back later through
        // sendSmsByPhone, not from this call.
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
                startActivity(new Intent(ChangeMobileVerificationCodeActivity.this, VerificationCodeExplainActivity.class));
            }
        });

        // Resend requests a new code before restarting the countdown. The new id overwrites
        // smsCodeId when it arrives.
        tv_sendmsgtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendSmsByPhone(getIntent().getStringExtra("phone"));
                cdTimer.start();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until the presenter has returned a code id, tapping next does nothing and shows
                // no message. An empty typed code is still sent once the id is set.
                if (!TextUtils.isEmpty(smsCodeId)){
                    presenter.checkSmsCodeByPhone( smsCodeId, et_verificationcode.getText().toString().trim());
                }
            }
        });

        et_verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the button background changes with the input. The button stays clickable
                // either way.
                if (!TextUtils.isEmpty(editable.toString())) {
                    btn_next.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    btn_next.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            }
        });
    }

    @Override
    public void sendSmsByPhone(String smsCodeId) {
        // An empty id is ignored, so a previously received id stays usable.
        if (!TextUtils.isEmpty(smsCodeId)) {
            this.smsCodeId = smsCodeId;
        }
    }

    @Override
    public void checkSmsCodeByPhone(boolean isSuccess) {
        if (isSuccess) {
            // Binding happens only after the code check succeeds, and it uses the same "phone"
            // extra the SMS was sent to.
            presenter.bindMobile(getIntent().getStringExtra("phone"));
        } else {
            ToastUtil.show(getResources().getString(R.string.verification_code_invalid));
        }
    }

    @Override
    public void bindMobile(boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.show(getResources().getString(R.string.change_mobile_success));
            // The cached phone is updated only after the server reports success.
            UserCache.getInstance().setPhone(getIntent().getStringExtra("phone"));
            startActivity(new Intent(ChangeMobileVerificationCodeActivity.this, UserMessageActivity.class));
        } else {
            ToastUtil.show(getResources().getString(R.string.change_mobile_fail));
        }
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no callbacks arrive after the activity is destroyed.
        if (cdTimer != null) {
            cdTimer.cancel();
        }
    }
}
