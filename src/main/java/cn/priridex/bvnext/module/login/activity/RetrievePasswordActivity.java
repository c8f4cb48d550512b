/*
 * First step of password recovery: the user picks a country code and enters a phone number, and
 * the presenter checks whether that number is bound to an account. On start the presenter is asked
 * for all country codes. getAllCountryCode fills two parallel lists, one of labels and one of
 * beans. A spinner selection writes the chosen label and that bean's country code into shared
 * fields. The phone watcher and the Next button both read the selected label: with "+86" they
 * require exactly 11 characters, otherwise any non-empty text. isBindPhone then either forwards
 * the phone to the verification-code screen or shows a not-bound message.
 */
package cn.priridex.bvnext.module.login.activity;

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
import cn.priridex.bizconfvc.databinding.ActivityRetrievepasswordBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.login.presenter.RetrievePasswordPresenter;
import cn.priridex.bvnext.module.login.presenter.RetrievePasswordView;

import java.util.ArrayList;
import java.util.List;

/**
 * @overview
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity implements RetrievePasswordView {

    /**
     * Label of the selected spinner item, e.g. "+86". It stays null until a selection is made, and
     * while null the non-+86 rule applies.
     */
    private String mSpinnerSelectData;
    /**
     * Country code of the selected bean; it is sent with the phone to getBindUserByMobile.
     */
    private String mSpinnerSelectBeanData;
    /**
     * Parallel to mStringDataBean: index i holds "+" followed by the iso code of bean i.
     */
    private List<String> mStringData = new ArrayList<>();
    private List<CountryCodeBean.DataBean> mStringDataBean = new ArrayList<>();
    private ActivityRetrievepasswordBinding retrievepasswordBinding;
    private PublicToolbarBinding toolbarBinding;
    RetrievePasswordPresenter presenter = new RetrievePasswordPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrievepasswordBinding = ActivityRetrievepasswordBinding.inflate(getLayoutInflater());
        // Bound before setContentView; this works because binding needs only the inflated root,
        // not the attached window.
        toolbarBinding = PublicToolbarBinding.bind(retrievepasswordBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(retrievepasswordBinding.getRoot());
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
        // The country list is delivered through getAllCountryCode. Until then the spinner has no
        // items and the selection fields stay null.
        presenter.getAllCountryCode();
        retrievepasswordBinding.etPhone.addTextChangedListener(textWatcher);
    }

    private void mOnClick() {
        retrievepasswordBinding.spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //选中时调用
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the item layout given to the ArrayAdapter being a TextView,
                // which that adapter constructor requires.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.black));
                // position indexes both parallel lists. A label always has at least the leading "+".
                if (mStringData != null && !TextUtils.isEmpty(mStringData.get(position))) {
                    tv.setText("" + mStringData.get(position));
                    // Label and country code are taken from the same index, so the 11-digit rule
                    // and the code sent to the presenter always agree.
                    mSpinnerSelectData = "" + mStringData.get(position);
                    mSpinnerSelectBeanData = mStringDataBean.get(position).getCountryCode();
                    //重新设置号码以触发 etPhone 的检测（是否为中国大陆手机号码）
                    retrievepasswordBinding.etPhone.setText(retrievepasswordBinding.etPhone.getText().toString().trim());
                }
            }

            //什么都不选中时调用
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

        // Example: with "+86" selected, "1380013800" (10 digits) sends nothing, while with any
        // other code a non-empty number is sent as typed. Rejected input shows no message.
        retrievepasswordBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = retrievepasswordBinding.etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(mSpinnerSelectData) && mSpinnerSelectData.equals("+86")) {
                    if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                        presenter.getBindUserByMobile(phone, mSpinnerSelectBeanData);
                    }
                } else {
                    if (!TextUtils.isEmpty(phone)) {
                        presenter.getBindUserByMobile(phone, mSpinnerSelectBeanData);
                    }
                }
            }
        });
    }

    /**
     * Only recolors btnNext. The +86 branch tests the length of the trimmed phone, while the other
     * branch tests the raw editable text for emptiness.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = retrievepasswordBinding.etPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(mSpinnerSelectData) && mSpinnerSelectData.equals("+86")) {
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    retrievepasswordBinding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    retrievepasswordBinding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            } else {
                if (!TextUtils.isEmpty(s.toString())) {
                    retrievepasswordBinding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    retrievepasswordBinding.btnNext.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            }
        }
    };

    @Override
    public void getAllCountryCode(List<CountryCodeBean.DataBean> dataBeans) {
        // A null or empty list returns early, leaving any earlier items and selection as they
        // were.
        if (dataBeans != null && dataBeans.size() > 0) {
            // Both lists are cleared and refilled together so their indices stay aligned.
            mStringData.clear();
            mStringDataBean.clear();
            mStringDataBean.addAll(dataBeans);
            //生成下拉列表的可选内容
            for (CountryCodeBean.DataBean bean : dataBeans) {
                mStringData.add("+" + bean.getIsoCode());
            }
            // The adapter wraps mStringData directly, so later changes to that list need the
            // adapter to be notified. The selection set just below makes the first code the
            // default.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(RetrievePasswordActivity.this, R.layout.custom_spiner_text_item, mStringData);

            //将adapter 添加到spinner中
            retrievepasswordBinding.spinnerNumber.setAdapter(adapter);
            //设置默认值
            retrievepasswordBinding.spinnerNumber.setSelection(0, true);
        }
    }

    @Override
    public void isBindPhone(Boolean options) {

        if (options) {
            Intent intent = new Intent(RetrievePasswordActivity.this, RetrievePasswordVerificationCodeActivity.class);
            intent.putExtra("phone", retrievepasswordBinding.etPhone.getText().toString().trim());
            startActivity(intent);
        } else {
            ToastUtil.show(getResources().getString(R.string.moile_not_bound));
        }
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

}
