/*
 * Second step of password recovery. On start it asks the presenter to send an SMS to the phone in
 * the "phone" extra and starts a 60-second countdown on the resend label. The presenter's answer
 * arrives in sendSmsByPhone, which stores the SMS id. Next submits the typed code only once that
 * id is set. checkSmsCodeByPhone then forwards the same phone to ResetPasswordActivity or shows an
 * invalid-code message. The countdown is cancelled in onDestroy.
 */
package cn.priridex.bvnext.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityRetrievepasswordVerificationcodeBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.login.presenter.VerificationCodePresenter;
import cn.priridex.bvnext.module.login.presenter.VerificationCodeView;

/**
 * @overview
 * 找回密码 获得验证码
 */
public class RetrievePasswordVerificationCodeActivity extends BaseActivity implements VerificationCodeView {

    private ActivityRetrievepasswordVerificationcodeBinding binding;
    private PublicToolbarBinding toolbarBinding;
    VerificationCodePresenter presenter = new VerificationCodePresenter(this);
    /**
     * Id for the SMS request. It is null until the first non-empty id arrives; a resend replaces
     * it only with a non-empty value.
     */
    private String smsCodeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRetrievepasswordVerificationcodeBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
        initView();
        mOnClick();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolbarBinding.toolbarBack.setText("");
        toolbarBinding.toolbarTitle.setText(getResources().getString(R.string.retrieve_password));
        toolbarBinding.toolbarSave.setVisibility(View.GONE);
    }

    private void initView() {
        // The countdown starts before the request is made and does not depend on whether sending
        // succeeds.
        cdTimer.start();
        presenter.sendSmsByPhone(getIntent().getStringExtra("phone"));
        toolbarBinding.toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void mOnClick() {
        binding.tvCantCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RetrievePasswordVerificationCodeActivity.this, VerificationCodeExplainActivity.class));
            }
        });

        // Each click sends a new SMS request for the same phone and starts the countdown again.
        binding.tvSendmsgtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendSmsByPhone(getIntent().getStringExtra("phone"));
                cdTimer.start();
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an SMS id the click does nothing. Once the id exists, even an empty code
                // is submitted.
                if (!TextUtils.isEmpty(smsCodeId)) {
                    presenter.checkSmsCodeByPhone(smsCodeId, binding.etVerificationcode.getText().toString().trim());
                }
            }
        });

        binding.etVerificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    binding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            }
        });
    }

    @Override
    public void sendSmsByPhone(String smsCodeId) {
        if (!TextUtils.isEmpty(smsCodeId)) {
            this.smsCodeId = smsCodeId;
        }
    }

    @Override
    public void checkSmsCodeByPhone(boolean options) {

        if (options) {
            Intent intent = new Intent(RetrievePasswordVerificationCodeActivity.this, ResetPasswordActivity.class);
            intent.putExtra("phone", getIntent().getStringExtra("phone"));
            startActivity(intent);
        } else {
            ToastUtil.show(getResources().getString(R.string.verification_code_invalid));
        }
    }

    /**
     * 60000 ms in total with a 1000 ms tick. The label shows whole seconds because
     * millisUntilFinished / 1000 truncates, e.g. 59500 ms shows "59s" followed by the resend-after
     * text. When finished, it switches to the resend text in a different color.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (binding.tvSendmsgtime != null) {
                binding.tvSendmsgtime.setText(millisUntilFinished / 1000 + "s" + getResources().getString(R.string.resend_after_xs));
                binding.tvSendmsgtime.setTextColor(getResources().getColor(R.color.edittext_hint_fontcolor));
            }
        }

        @Override
        public void onFinish() {
            if (binding.tvSendmsgtime != null) {
                binding.tvSendmsgtime.setText(getResources().getString(R.string.resend));
                binding.tvSendmsgtime.setTextColor(getResources().getColor(R.color.wathet));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update the views of a destroyed activity.
        if (cdTimer != null) {
            cdTimer.cancel();

        }
    }

    @Override
    protected void onPermissionsCheckOk() {

    }
}
