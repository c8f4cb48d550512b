/*
 * Raises the limits of the running meeting. The radio group picks either extra duration in hours
 * (half-hour steps, one decimal) or extra parties (steps of 5), and the promote button sends the
 * change to the presenter. On open it queries the remaining party count for the current meeting
 * number. Presenter results then chain through the view callbacks: the maximum parties are stored,
 * meeting info is fetched, and the available parties and the duration cap are computed. The
 * available party count is shared through NetEaseIMUtils, and requeseSucces closes the screen.
 */
package cn.priridex.bvnext.module.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityConcurrencyBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.present.ConcurrencyPresenter;
import cn.priridex.bvnext.module.home.present.ConcurrencyView;
import cn.priridex.bvnextsdk.BizVideoService;

public class ConCurrencyActivity extends BaseActivity implements ConcurrencyView {
    ConcurrencyPresenter presenter = new ConcurrencyPresenter(this, this);
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;
    Button btnPromote;
    RadioGroup radioGroup;
    EditText etDuration;//时长
    EditText etParties;//方数
    LinearLayout llDuration; //布局 add subtract
    LinearLayout llParties;  //布局 add subtract
    TextView tvMaxParties;   //可以提升的最大方数
    private ActivityConcurrencyBinding binding;
    private PublicToolbarBinding toolbarBinding;
    /**
     * false means duration mode and true means parties mode. It follows the radio group and starts
     * in duration mode.
     */
    private boolean isDurationOrParties = false;    //设置并发类型：true-方数；false-时长
    /**
     * Hours mirrored from the duration field's text, or 0 when the field is empty. The +/- buttons
     * step it and write it back.
     */
    private double durationChange = 0;  //输入框时长变化
    /**
     * Upper bound, in hours, for the + duration button. It stays 0 until a callback sets it, so +
     * does nothing before then.
     */
    private double maxDurationChange = 0;  //输入框时长变一时最大值
    /**
     * Mirrors the parties field. Clearing the field leaves the last parsed value in place, so +
     * then counts on from it.
     */
    private int partiesChange = 0;  //方数变化
    /**
     * Total parties allowed, stored by updateConCurrenceMaxParties before meeting info is
     * requested.
     */
    private long mMaxParties;//最大方数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConcurrencyBinding.inflate(getLayoutInflater());
        View toolbarRoot = binding.getRoot();
        View viewToolbar = toolbarRoot.findViewById(R.id.public_tool_bar);
        toolbarBinding = PublicToolbarBinding.bind(viewToolbar);
        // initTopbar assigns the edit texts and the promote button, so it must run before initView
        // and mClick, which use them.
        setContentView(binding.getRoot());
        initLogic();
        initTopbar();
        initView();
        mClick();
    }

    private void initView() {
        //获取当前可提升方数(查询)
        presenter.getConfReMainNumPartis(BizVideoService.getInstance(this).getMeetingNumber() + "", "");

        //光标移动到最后
        etDuration.setSelection(etDuration.getText().toString().trim().length());
        etParties.setSelection(etParties.getText().toString().trim().length());
        btnPromote.setText(getResources().getString(R.string.immediately_increase));
    }

    /**
     * 设置按钮颜色
     */
    private void setDurationButtonbgGray() {
        // Greys out and disables the promote button while no duration is entered, and restores its
        // look and click otherwise.
        if (durationChange == 0) {
            btnPromote.setBackgroundColor(getResources().getColor(R.color.light_gray));
            btnPromote.setTextColor(getResources().getColor(R.color.black));
            btnPromote.setClickable(false);
        } else {
            btnPromote.setClickable(true);
            btnPromote.setBackground(getResources().getDrawable(R.drawable.shape_login_join));
            btnPromote.setTextColor(getResources().getColor(R.color.violet));
        }
    }

    private void mClick() {
        /**
         * 延长时间
         */
        etDuration.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable == null) {
                    return;
                }
                String et = editable.toString();
                int posDot = et.indexOf(".");
                // Moving the cursor to the end makes index equal to the text length, so the delete
                // below always removes the last character.
                etDuration.setSelection(etDuration.getText().toString().trim().length());//光标移动到最后
                int index = etDuration.getSelectionStart();//选中当前enittext中的输入框

                if (posDot >= 0) {
                    //保留一位小数
                    if (et.length() - 2 > posDot) {
                        editable.delete(index - 1, index);
                        return;
                    }
                }
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    durationChange = Double.parseDouble(editable.toString().trim());
                } else {
                    durationChange = 0;
                }
                Logutil.logi("Concurrency", "并发变化，时长输入变化"
                        + editable.toString().toString());
            }
        });
        /**
         * 延长方数
         */
        etParties.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logutil.logi("Concurrency", "并发变化beforeTextChanged，方数变化输入变化 charSequence=" + charSequence + "i=" + i + " i1=" + i1 + " i2=" + i2);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logutil.logi("Concurrency", "并发变化onTextChanged，方数变化输入变化" + "charSequence=" + charSequence + "i=" + i + " i1=" + i1 + " i2=" + i2);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field keeps the previous partiesChange instead of resetting it to 0.
                if (TextUtils.isEmpty(editable.toString())) {
                    return;
                }
                //输入框算数变化
                partiesChange = Integer.parseInt(editable.toString().trim());
            }
        });
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;

        llParties = binding.llParties;
        llDuration = binding.llDuration;

        btnPromote = binding.btnPromote;
        btnPromote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parties mode: an empty or non-positive value resets the field to "0" and shows a
                // toast. The limit is the available count stored by confInfoBymeetingNumber;
                // intValue truncates, so 7.9 is compared as 7.
                if (isDurationOrParties) {  //方数
                    // 判空
                    if (TextUtils.isEmpty(etParties.getText().toString().trim()) || Double.valueOf(etParties.getText().toString().trim()) <= 0) {
                        etParties.setText("0");
                        ToastUtil.show(getResources().getString(R.string.concurrency_parties));
                        return;
                    }
                    Double parties = Double.valueOf(etParties.getText().toString().trim());
                    Long maxParties = NetEaseIMUtils.getInstance().getConCurrencyIdMaxParties();
                    // A limit of 0 or below stops the request without any message.
                    if (parties <= 0 || maxParties <= 0) return;
                    if (parties.intValue() > NetEaseIMUtils.getInstance().getConCurrencyIdMaxParties()) {
                        ToastUtil.show(String.format(getResources().getString(R.string.please_enter_meeting_parties3), NetEaseIMUtils.getInstance().getConCurrencyIdMaxParties()));
                        return;
                    }

                } else {// 提升时间
                    // 判空
                    if (TextUtils.isEmpty(etDuration.getText().toString()) || Double.valueOf(etDuration.getText().toString().trim()) <= 0) {
                        ToastUtil.show(getResources().getString(R.string.concurrency_durationtime));
                        return;
                    }
                }
                // Hours become minutes and are sent as an integer string: 1.5 gives "90", 0.5
                // gives "30". The duration text is parsed in duration mode only.
                Double duration = isDurationOrParties ? 0 : Double.valueOf(etDuration.getText().toString().trim()) * 60;
                // The parties text is sent in both modes, and the mode flag tells the presenter
                // which value applies.
                presenter.shareOpeningconfModify(ConCurrencyActivity.this, duration.intValue() + "", etParties.getText().toString().trim(), isDurationOrParties);
            }
        });


        radioGroup = binding.radioGroup;
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rbParties selects parties mode; any other checked id selects duration mode.
                isDurationOrParties = checkedId == R.id.rbParties;
            }
        });
        etDuration = binding.etDuration;
        etParties = binding.etParties;


        tvMaxParties = binding.tvMaxParties;
        binding.btnAddDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps by half an hour while below the cap. setText fires the watcher, which
                // re-parses durationChange from the text, for example 1.5 becomes "2.0".
                if (durationChange >= maxDurationChange) {
                    return;
                }
                durationChange += 0.5;
                etDuration.setText(durationChange + "");
            }
        });
        binding.btnSubtractDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values below 0.5 are left alone so the result never goes negative; for example
                // 0.3 stays 0.3.
                if (durationChange == 0 || durationChange < 0.5) {
                    return;
                }
                durationChange -= 0.5;
                etDuration.setText(durationChange + "");
            }
        });
        binding.btnAddParties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound here; the promote button checks the party limit.
                partiesChange += 5;
                etParties.setText(partiesChange + "");
            }
        });
        binding.btnSubtractParties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values below 5 are left alone so the count never goes negative; for example 3
                // stays 3.
                if (partiesChange == 0 || partiesChange < 5) {
                    return;
                }
                partiesChange -= 5;
                etParties.setText(partiesChange + "");
            }
        });

        toolBarBack.setText("");
        toolBarTitle.setText(getResources().getString(R.string.modify_meeting));
        toolBarSave.setText("");
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void requeseSucces() {
        // The isFinishing check avoids finishing twice when the callback arrives during teardown.
        if (!isFinishing())
            finish();
    }


    @Override
    public void confInfoBymeetingNumber(MeetingInfo meetingInfo) {
        //设置 会中 最大方数
        //可以提升的方数：最大方数减去会议当前方数
        NetEaseIMUtils.getInstance().setConCurrencyIdMaxParties(mMaxParties - meetingInfo.getNumPartis());
        String maxParties = String.format(getResources().getString(R.string.currently_available_max_parties), mMaxParties - meetingInfo.getNumPartis());
        if (tvMaxParties != null) {
            tvMaxParties.setText(maxParties);
        }
        // The cap is 24 hours minus the meeting length plus lead time. For example, 120 + 30
        // minutes gives 24 - 2.5 = 21.5.
        maxDurationChange = 24 - ((double) (meetingInfo.getDuration() + meetingInfo.getBeforeTime())) / 60;
    }

    @Override
    public void remaindTime(int time) {
        //获取当前可提升时间(查询)(up用)
        presenter.confRemaindTimeer(this);
        // The cap is computed from the given minutes: 90 gives 24 - 1.5 = 22.5. A new
        // remaining-time query is also issued.
        maxDurationChange = 24 - ((double) (time)) / 60;

    }


    @Override
    public void updateConCurrenceMaxParties(long maxParties) {
        // This value must be stored before meeting info is requested, because
        // confInfoBymeetingNumber subtracts from it.
        mMaxParties = maxParties;

        //获取会议详情
        presenter.getConfInfoBymeetingNumber("", "");
    }

    @Override
    public void getMeetingMsg(Meeting meeting) {

        //获取会议剩余提升方数
        presenter.getReMainNumPartis(this, meeting.getStartTime(), meeting.getDuration() + "", meeting.getBeforeTime() + "", BizVideoService.getInstance(this).getMeetingNumber());
        maxDurationChange = 24 - ((double) (meeting.getDuration() + meeting.getBeforeTime())) / 60;
    }

    /**
     * These results cause no change on screen; the activity closes only through requeseSucces.
     */
    @Override
    public void promoteDurationSuccess() {

    }

    @Override
    public void promotepartiesSuccess() {

    }

    @Override
    public void ordinaryPush(String str) {

    }
}
