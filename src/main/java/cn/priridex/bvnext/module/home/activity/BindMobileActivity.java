/*
 * Collects a dialling prefix and a phone number, then asks a presenter whether that number is
 * already bound to a user. On creation it binds the layout and toolbar, requests the country-code
 * list and attaches listeners. The presenter answers through getAllCountryCode, which fills the
 * prefix spinner, and isBindPhone, which either shows a toast or opens the verification-code
 * screen. The spinner selection stores both the shown prefix and the matching bean's country code.
 * The text watcher and the next button both apply the same rule: "+86" needs exactly 11
 * characters, and any other prefix needs only non-empty text.
 */
package cn.priridex.bvnext.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityBindmobileBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.login.presenter.RetrievePasswordPresenter;
import cn.priridex.bvnext.module.login.presenter.RetrievePasswordView;

import java.util.ArrayList;
import java.util.List;

public class BindMobileActivity extends BaseActivity implements RetrievePasswordView {
    private ActivityBindmobileBinding bindmobileBinding;
    private PublicToolbarBinding toolbarBinding;
    /**
     * The presenter is built with this activity as its view, so its results come back through the
     * two RetrievePasswordView callbacks below.
     */
    RetrievePasswordPresenter presenter = new RetrievePasswordPresenter(this);

    /**
     * Display labels, each "+" followed by a bean's ISO code, kept index-aligned with
     * mStringDataBean so one spinner position picks both.
     */
    private List<String> mStringData = new ArrayList<>();
    private List<CountryCodeBean.DataBean> mStringDataBean = new ArrayList<>();

    /**
     * Shown prefix of the current selection. It is null until the spinner first selects, which
     * sends validation into the non-"+86" branch.
     */
    private String mSpinnerSelectData;
    /**
     * Country code of the selected bean, passed together with the phone number to the bind lookup.
     */
    private String mSpinnerSelectBeanData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定布局
        bindmobileBinding = ActivityBindmobileBinding.inflate(getLayoutInflater());
        // The toolbar is an included layout, found by id inside the inflated root before that root
        // becomes the content view.
        toolbarBinding = PublicToolbarBinding.bind(bindmobileBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(bindmobileBinding.getRoot());


        // initLogic sets the toolbar texts, initView starts the country-code request and attaches
        // the watcher, and mOnClick wires the spinner and button listeners.
        initLogic();
        initView();
        mOnClick();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolbarBinding.toolbarBack.setText("");
        toolbarBinding.toolbarTitle.setText(getResources().getString(R.string.bind_mobile));
        toolbarBinding.toolbarSave.setVisibility(View.GONE);
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    private void initView() {
        // 获取国家码
        presenter.getAllCountryCode();
        bindmobileBinding.etPhone.addTextChangedListener(textWatcher);
    }

    private void mOnClick() {
        bindmobileBinding.spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                // The cast assumes each spinner row inflated from custom_spiner_text_item is a
                // TextView.
                if (null != mStringData && !TextUtils.isEmpty(mStringData.get(position))) {
                    ((TextView) view).setText(mStringData.get(position) + "");
                    mSpinnerSelectData = mStringData.get(position) + "";
                    mSpinnerSelectBeanData = mStringDataBean.get(position).getCountryCode();
                    // Writing the trimmed text back into the field fires afterTextChanged, so the
                    // button background is re-checked against the newly chosen prefix's length
                    // rule.
                    bindmobileBinding.etPhone.setText(bindmobileBinding.etPhone.getText().toString().trim());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        toolbarBinding.toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bindmobileBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询手机号是否已绑定
                String inputPhone = bindmobileBinding.etPhone.getText().toString().trim();

                // With "+86", empty input or any length other than 11 returns without a request;
                // for example, a 10-digit number sends nothing.
                if (!TextUtils.isEmpty(mSpinnerSelectData) && mSpinnerSelectData.equals("+86")) {
                    if (TextUtils.isEmpty(inputPhone)) {
                        return;
                    }
                    if (inputPhone.length() != 11) {
                        return;
                    }
                    // The presenter's answer arrives later in isBindPhone.
                    presenter.getBindUserByMobile(inputPhone, mSpinnerSelectBeanData);
                } else {
                    if (TextUtils.isEmpty(inputPhone)) {
                        return;
                    }
                    presenter.getBindUserByMobile(inputPhone, mSpinnerSelectBeanData);
                }
            }
        });
    }

    @Override
    public void getAllCountryCode(List<CountryCodeBean.DataBean> customBeanList) {
        // A null or empty list leaves the previous labels, beans and adapter in place.
        if (null != customBeanList && customBeanList.size() > 0) {
            mStringData.clear();
            mStringDataBean.clear();
            mStringDataBean.addAll(customBeanList);
            for (int i = 0; i < customBeanList.size(); i++) {
                mStringData.add("+" + customBeanList.get(i).getIsoCode());
            }
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.custom_spiner_text_item, mStringData);
            bindmobileBinding.spinnerNumber.setAdapter(adapter);
            // Selecting the first entry fills the prefix fields through the item listener, so a
            // prefix is set before the user picks one.
            bindmobileBinding.spinnerNumber.setSelection(0, true);
        }
    }

    @Override
    public void isBindPhone(Boolean isBindPhone) {
        // Auto-unboxes the Boolean, so a null argument would throw here.
        if (isBindPhone) {
            // 已绑定
            ToastUtil.show(getResources().getString(R.string.moile_is_bound));
        } else {
            // 获取验证码 绑定
            Intent intent = new Intent(BindMobileActivity.this, BindMobileVerificationCodeActivity.class);
            // The user name and password are forwarded from the intent that started this screen.
            // The phone is re-read trimmed and carries no prefix.
            intent.putExtra("userName", getIntent().getStringExtra("userName"));
            intent.putExtra("passWord", getIntent().getStringExtra("passWord"));
            intent.putExtra("phone", bindmobileBinding.etPhone.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = bindmobileBinding.etPhone.getText().toString().trim();
            // This only changes the button's look; the click handler repeats the same checks
            // before any request is sent.
            if (!TextUtils.isEmpty(mSpinnerSelectData) && mSpinnerSelectData.equals("+86")) {
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    // 变成确定
                    bindmobileBinding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    bindmobileBinding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            } else {
                // Other prefixes test the untrimmed editable s, not the trimmed phone used above.
                if (!TextUtils.isEmpty(s.toString())) {
                    // 变成确定
                    bindmobileBinding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    bindmobileBinding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            }

        }
    };
}
