/*
 * Lets the user enter a new mobile number to bind. initView asks ChangeMobilePresenter for country
 * codes, and getAllCountryCode fills the spinner; the chosen code then decides the phone rules in
 * both the text watcher and the Next button. Next sends the number and country code to the
 * presenter, which answers through isBindPhone. A bound number shows a toast, and a free one opens
 * the verification code screen with the number. onCreate must bind the views in initLogic before
 * initView and mOnClick use them.
 */
package cn.priridex.bvnext.module.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityChangemobileBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.setting.presenter.ChangeMobilePresenter;
import cn.priridex.bvnext.module.setting.presenter.ChangeMobileView;

import java.util.ArrayList;
import java.util.List;

public class ChangeMobileActivity extends BaseActivity implements ChangeMobileView {

    /**
     * Spinner labels, one per country and in the same order as mStringDataBean, so a spinner
     * position indexes both lists; an isoCode of 86 shows as "+86".
     */
    private List<String> mStringData = new ArrayList<>();
    /**
     * Label of the chosen entry; "+86" switches on the 11-character rule.
     */
    private String mSpinnerSelectData;
    private List<CountryCodeBean.DataBean> mStringDataBean = new ArrayList<>();
    /**
     * Country code of the chosen entry, sent with the number to the presenter.
     */
    private String mSpinnerSelectBeanData;
    private ActivityChangemobileBinding binding;
    private PublicToolbarBinding toolbarBinding;
    /**
     * 头部
     */
    TextView toolbar_back, toolbar_title, toolbar_save;
    Spinner spinner_number;
    EditText et_phone;
    Button btn_next;
    ChangeMobilePresenter presenter = new ChangeMobilePresenter(this);

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangemobileBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
        initView();
        mOnClick();
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void initLogic() {
        super.initLogic();
        toolbar_back = toolbarBinding.toolbarBack;
        toolbar_title = toolbarBinding.toolbarTitle;
        toolbar_save = toolbarBinding.toolbarSave;
        spinner_number = binding.spinnerNumber;
        et_phone = binding.etPhone;
        btn_next = binding.btnNext;

        toolbar_back.setText("");
        toolbar_title.setText(getResources().getString(R.string.setting_change_phone));
        toolbar_save.setVisibility(View.GONE);
    }


    private void initView() {
        presenter.getAllCountryCode();
        et_phone.addTextChangedListener(this.textWatcher);
    }

    private void mOnClick() {
        spinner_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item layout's root must be a TextView for this cast to work.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.black));                    //设置颜色

                if (mStringData != null && !TextUtils.isEmpty(mStringData.get(position))) {
                    tv.setText("" + mStringData.get(position));
                    mSpinnerSelectData = "" + mStringData.get(position);
                    // The label and the country code come from the same position in the two
                    // parallel lists.
                    mSpinnerSelectBeanData = mStringDataBean.get(position).getCountryCode();
                    // Setting the text again fires afterTextChanged, so the button style is redone
                    // under the new country's rule.
                    et_phone.setText(et_phone.getText().toString().trim());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手机号码
                String phone = et_phone.getText().toString().trim();
                // For +86 the number must be non-empty and exactly 11 characters long to be sent;
                // other lengths do nothing.
                if (!TextUtils.isEmpty(mSpinnerSelectData) && mSpinnerSelectData.equals("+86")) {
                    // The current number arrives as the "phone" extra, and entering it again only
                    // shows a toast. If the extra is missing, equals returns false and the check
                    // passes.
                    if (phone.equals(getIntent().getStringExtra("phone"))) {
                        ToastUtil.show(getResources().getString(R.string.moile_is_bound_me));
                    } else if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                        presenter.getBindUserByMobile(phone, mSpinnerSelectBeanData);
                    }
                } else {
                    // For any other country only the current-number check applies before sending.
                    if (phone.equals(getIntent().getStringExtra("phone"))) {
                        ToastUtil.show(getResources().getString(R.string.moile_is_bound_me));
                    } else {
                        presenter.getBindUserByMobile(phone, mSpinnerSelectBeanData);
                    }
                }
            }
        });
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
            String phone = et_phone.getText().toString().trim();
            // Only the background changes, blue when the number looks complete and light blue
            // otherwise; the Next handler repeats its own checks.
            if (!TextUtils.isEmpty(mSpinnerSelectData) && mSpinnerSelectData.equals("+86")) {
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    btn_next.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    btn_next.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            } else {
                // Outside +86 any non-empty text counts; the untrimmed Editable is checked here,
                // so spaces alone turn the button blue.
                if (!TextUtils.isEmpty(s.toString())) {
                    btn_next.setBackgroundResource(R.drawable.btn_bg_corner_color_blue);
                } else {
                    btn_next.setBackgroundResource(R.drawable.btn_bg_corner_color_blue_light);
                }
            }
        }
    };

    /**
     * 国家区号返回数据
     */
    @Override
    public void getAllCountryCode(List<CountryCodeBean.DataBean> data) {
        // A null or empty list leaves the current spinner contents as they are.
        if (data != null && data.size() > 0) {
            mStringData.clear();
            mStringDataBean.clear();
            mStringDataBean.addAll(data);

            for (CountryCodeBean.DataBean bean : data) {
                // Both lists are rebuilt together so their positions stay aligned.
                mStringData.add("+" + bean.getIsoCode());
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.custom_spiner_text_item, mStringData);
            spinner_number.setAdapter(arrayAdapter);
            // Selects the first code with animation on; onItemSelected is where the chosen label
            // and country code get stored.
            spinner_number.setSelection(0, true);
        }
    }

    /**
     * 判断手机号是否被绑定
     */
    @Override
    public void isBindPhone(Boolean data) {
        // True means the number already belongs to a user, so only a toast is shown.
        if (data) {
            ToastUtil.show(getResources().getString(R.string.moile_is_bound));
        } else {
            //去下一页
            Intent intent = new Intent(ChangeMobileActivity.this, ChangeMobileVerificationCodeActivity.class);
            // The trimmed number goes on as the "phone" extra.
            intent.putExtra("phone", et_phone.getText().toString().trim());
            startActivity(intent);
        }
    }
}
