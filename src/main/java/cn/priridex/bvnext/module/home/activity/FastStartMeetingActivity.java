/*
 * Screen for starting an instant meeting. The user sets a topic, an optional password of at most
 * 10 characters, a duration and a party count, and the presenter books a shared meeting. On
 * success the activity checks camera and microphone permission, asks the presenter for the
 * meeting's info, and then starts or joins through PririDexSDKUtils. The UserCache concurrency
 * flag picks between two setups: a typed party count bounded by a queried maximum, or a room size
 * chosen from the presenter's available-room list. The activity registers as a meeting-info
 * listener in initLogic and unregisters in onDestroy, and the SDK launch callbacks keep
 * UserCache's in-meeting flag and the IM meeting status up to date.
 */
package cn.priridex.bvnext.module.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityFaststartmeetingBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInputParties;
import cn.priridex.bvnext.common.interfaces.DialogOneButtonClickListener;
import cn.priridex.bvnext.common.interfaces.DialogTwoButtonClickListener;
import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.LocalUtil;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.entity.ContactsMode;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.module.appointment.activity.AppointmentNumberPeopleActivity;
import cn.priridex.bvnext.module.appointment.activity.OccupancyMeetingStatusActivity;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.home.present.FastStartMeetingPresenter;
import cn.priridex.bvnext.module.home.present.FastStartMeetingView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnext.module.view.dialog.NumberPickerUtil;
import cn.priridex.bvnext.module.view.dialog.NumberPickerView;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.bean.BizMeetingRateError;
import cn.priridex.bvnextsdk.listener.Constants;
import cn.priridex.bvnextsdk.listener.PririDexMeetingInfoListener;
import cn.priridex.bvnextsdk.menum.BizExitReason;
import cn.priridex.bvnextsdk.menum.PriridexMeetingStatus;

import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.LogUtil;
import com.prj.sdk.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the callback target for several sources: the presenter (the FastStartMeetingView
 * methods), the duration picker (numberPickerClickYes), dialogs (clickYes, clickNo,
 * inputPartiesSure) and the video SDK (meetingInformation and the onBiz methods).
 */
public class FastStartMeetingActivity extends BaseActivity implements NumberPickerView,FastStartMeetingView,SDKInitialListener, DialogOneButtonClickListener,DialogTwoButtonClickListener, PririDexMeetingInfoListener, DialogInputParties {

    private ActivityFaststartmeetingBinding binding;
    private                 PublicToolbarBinding toolbarBinding;

    TextView toolbar_save;
    TextView toolbar_back;
    TextView toolbar_title;
    EditText et_meetingname;//会议主题
    RelativeLayout rl_meetingtime;
    RelativeLayout rl_meetingnum;
    Button btn_fastStartMeeting;
    /**
     * Label of the chosen room size, for example a party count followed by a parenthesised status.
     * It is sent to AppointmentNumberPeopleActivity as "confParties" and replaced whenever
     * showAvaiableRoomParties picks a new entry.
     */
    private  String roomNumParties = "2(可用)";
    /**
     * Last room list delivered by the presenter, passed to the room picker as
     * "confPartiesandavailable".
     */
    private ArrayList<AvailableRoomsBean.NumPartiesBean> numParties = new ArrayList<AvailableRoomsBean.NumPartiesBean>();
    /**
     * Meeting length in minutes. The default of 60 matches the "01:00" picker default and the
     * initial label set in initView, and numberPickerClickYes recomputes it.
     */
    private    long  durationTiem=60l;
    TextView tv_meetinglenth;

    TextView tv_meeting_num;
    /**
     * Index, kept as a string, of the selected entry in numParties. It is sent to the room picker
     * and rewritten from its result under request code 109.
     */
    public  String  positionCheck="0";
    TextView tv_concurrence_confparties;
    TextView tvMaxParties;
    /**
     * Stays null until updateConCurrenceMaxParties runs. Once the max label has text, the
     * party-input dialog uses it as the upper bound.
     */
    private Long    mMaxParties;
    /**
     * Index of the first room size with a non-zero count, found by the non-contacts branch of
     * showAvaiableRoomParties.
     */
    private int displayNums;

    /**
     * Comes from the "contactsmeeting" extra. It switches both the room-label selection and the
     * party-count check made before booking.
     */
    private boolean  isContactsInstantMeeting=false;
    /**
     * Built when the field is initialised, with this activity passed as both constructor
     * arguments.
     */
    FastStartMeetingPresenter  presenter = new FastStartMeetingPresenter(this, this);
    /**
     * Contacts from the "callinglist" extra. When compared with the party count, its size plus one
     * (the caller) is the headcount.
     */
    ArrayList<ContactsMode>  callingData=new ArrayList<>();
    RelativeLayout  rl_conurrence_setconfparties;
    /**
     * "fast" for an ordinary instant meeting, otherwise the "callingtype" extra.
     * onBizLaunchSuccess passes it on to the IM status update.
     */
    public  String  callingType="";
    /**
     * Trimmed password captured when the start button is pressed. It is handed to the IM layer
     * after a successful launch if it is non-empty.
     */
    public  String  meetingPwd="";
    /**
     * Meeting returned by a successful booking. confInfoBymeetingNumber reads its number, zak and
     * password, and checkMeetingNumberSuccess sets it back to null after starting.
     */
    Meeting mMeeting;
    /**
     * Saved by startMeeting so that onPermissionsCheckOk can continue the flow after the
     * permission request.
     */
    private String meetingNumber;
    private String userName;

    /**
     * Checks whether the language code ends with "zh": "zh" gives true and "en" gives false.
     * initView passes the result to the presenter.
     */
    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is an included layout, so it is bound from the view with id public_tool_bar
        // inside the inflated root. Both bindings must exist before initLogic reads their views.
        binding = ActivityFaststartmeetingBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(binding.getRoot());
        initLogic();
    }

    EditText   et_meetingpwd;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Strings cached in initLogic for the booking-failure dialogs and the over-capacity
     * confirmation.
     */
    String  meetingFinish;
    String  meetingTheme;
    String  appointment_fail,appointment_nomeeting,sure,cancel ;
    String  appointment_fail_to_recommond;
    String  appointment_fail_to_recommond_content_exclusive;
    String   cannot_enter_meeting;
    @Override
    protected void initLogic() {
        super.initLogic();
        // Registering here and removing in onDestroy limits meetingInformation and the onBiz
        // callbacks to the lifetime of this activity.
        BizVideoService.getInstance(this).addPririDexMeetingInfoListener(this);
        toolbar_back = toolbarBinding.toolbarBack;
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }) ;
        toolbar_title = toolbarBinding.toolbarTitle;
        toolbar_save = toolbarBinding.toolbarSave;
        et_meetingname = binding.etMeetingname;
        rl_meetingtime = binding.rlMeetingtime;
        rl_meetingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the duration picker with the current hour and minute from DateUtil and the
                // string "01:00"; the choice returns through numberPickerClickYes.
                NumberPickerUtil.showTimePicker(FastStartMeetingActivity.this,FastStartMeetingActivity.this,DateUtil.getHours(),DateUtil.getMinute2(),"01:00");
            }
        });

        // All of these are read once here, so later dialogs use the language that was active when
        // the screen opened.
        meetingFinish=getResources().getString(R.string.meeting_finish);
        meetingTheme=getResources().getString(R.string.please_enter_meeting_theme);
        appointment_fail=getResources().getString(R.string.appointment_fail);
        appointment_nomeeting=getResources().getString(R.string.appointment_nomeeting);

        appointment_fail_to_recommond=getResources().getString(R.string.appointment_fail_to_recommond_content_share);
        appointment_fail_to_recommond_content_exclusive=getResources().getString(R.string.appointment_fail_to_recommond_content_exclusive);
        sure=getResources().getString(R.string.still_need_to_start);
        cancel=getResources().getString(R.string.personal_remove_no);
        cannot_enter_meeting=getResources().getString(R.string.cannot_enter_meeting);

        rl_meetingnum = binding.rlMeetingnum;
        rl_meetingnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network connection it reports through showError with code 401 and does
                // not open the room picker.
                if (!NetworkUtil.isNetworkAvailable()) {
                    showError(401, null, null);
                } else {
                    Intent intent = new Intent(FastStartMeetingActivity.this, AppointmentNumberPeopleActivity.class);
                    intent.putExtra("confParties", roomNumParties);
                    intent.putExtra("confPartiesandavailable", numParties);
                    if (positionCheck.equals("0")) {
                        intent.putExtra("position", "0");
                    } else {
                        intent.putExtra("position", positionCheck);
                    }
                    // The picker receives the current time as start time, the duration in minutes
                    // and a fixed "不提前" string. Request code 109 routes its result to
                    // onActivityResult.
                    intent.putExtra("startTime", DateUtil.getCurTimeStr());
                    intent.putExtra("durations", "" + durationTiem);
                    intent.putExtra("earlyTime", "不提前");
                    startActivityForResult(intent, 109);
                }
            }
        }) ;


        rl_conurrence_setconfparties = binding.rlConurrenceSetconfparties;
        rl_conurrence_setconfparties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to 1000 while the max-parties label is empty. Otherwise it uses
                // mMaxParties as the limit for the typed party count.
                int   maxParties=1000;
                if(!TextUtils.isEmpty(tvMaxParties.getText().toString().trim())){
                    maxParties= mMaxParties.intValue();
                }
                // A confirmed entry comes back through inputPartiesSure.
                DialogUtil.inputPartiesDialog(FastStartMeetingActivity.this, getResources().getString(R.string.number_of_meeting_rooms),maxParties, getResources().getString(R.string.please_enter_parties),getResources().getString(R.string.setting_sure),getResources().getString(R.string.personal_remove_no),FastStartMeetingActivity.this);
            }
        });
        tv_concurrence_confparties = binding.tvConcurrenceConfparties;
        tvMaxParties = binding.tvMaxParties;//可用并发最大方数

        tv_meetinglenth = binding.tvMeetinglenth;
        et_meetingpwd = binding.etMeetingpwd;
        tv_meeting_num = binding.tvMeetingNum;
        btn_fastStartMeeting = binding.btnFastStartMeeting;
        btn_fastStartMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only topic stops the start with a toast before anything
                // is booked.
                if(TextUtils.isEmpty(et_meetingname.getText().toString().trim())){
                    ToastUtil.show( R.string.please_enter_meeting_theme);
                    return;
                }
                String  meetingNumText=tv_meeting_num.getText().toString();
                String  confPartiesNum;
                // In concurrency mode the count is the typed value and must be non-empty.
                // Otherwise it is taken from the room label by cutting at the first "(":
                // "5(Available)" gives "5", and a label without parentheses is used whole.
                if(UserCache.getInstance().getIsConcurrency()==1){
                    confPartiesNum = tv_concurrence_confparties.getText().toString().trim();
                    if(TextUtils.isEmpty(confPartiesNum)){
                        ToastUtil.show( R.string.please_enter_parties);
                        return;
                    }
                }else if( meetingNumText.contains("(")){
                    confPartiesNum= meetingNumText.substring(0,meetingNumText.indexOf("(")).trim();
                }else{
                    confPartiesNum=meetingNumText;
                }
                meetingPwd = et_meetingpwd.getText().toString().trim();
                // confPartiesNum must be a plain integer string on every branch below, because
                // Integer.valueOf parses it.
                if(isContactsInstantMeeting){
                        //通讯录群聊即时会议
                        if(UserCache.getInstance().getIsConcurrency()==1){
                                // In concurrency mode there is no headcount check: it books right
                                // away and records the party count in NetEaseIMUtils.
                                presenter.appointShareMeeting(et_meetingname.getText().toString(),et_meetingpwd.getText().toString(),durationTiem, confPartiesNum);
                                NetEaseIMUtils.getInstance().setShareConfCurrentNumParties(Integer.valueOf(confPartiesNum));
                        }else{
                                 // Example: 5 contacts plus the caller make 6, which is more than
                                 // "5", so a reserved room is booked anyway. Any other room size
                                 // asks for confirmation first through showFangshuDialog.
                                 if(callingData.size()+1> Integer.valueOf(confPartiesNum)){
                                     //大于的话，选择的方数会议室是不是预留
                                     if(meetingNumText.contains(getResources().getString(R.string.be_reserved))){
                                            //是预留会议室，直接预约
                                         presenter.appointShareMeeting(et_meetingname.getText().toString(),et_meetingpwd.getText().toString(),durationTiem, confPartiesNum);
                                     }else{
                                           //不是预留的话，弹出提示
                                         showFangshuDialog(confPartiesNum);
                                     }
                                 }else{
                                      //当前人数未超出方数，直接预约
                                     presenter.appointShareMeeting(et_meetingname.getText().toString(),et_meetingpwd.getText().toString(),durationTiem, confPartiesNum);
                                 }
                            // The party count is recorded in NetEaseIMUtils even when the
                            // confirmation dialog is still open and nothing has been booked yet.
                            NetEaseIMUtils.getInstance().setShareConfCurrentNumParties(Integer.valueOf(confPartiesNum));
                        }
                }else {
                    // Ordinary instant meeting: it records the party count in NetEaseIMUtils and
                    // books with no headcount check.
                    NetEaseIMUtils.getInstance().setShareConfCurrentNumParties(Integer.valueOf(confPartiesNum));
                    presenter.appointShareMeeting(et_meetingname.getText().toString(),et_meetingpwd.getText().toString(),durationTiem, confPartiesNum);
                }
            }
        }) ;
        // Runs last, because initView reads views that were bound above.
        initView();
    }

    private void initView() {
        // The label "01 hour 00 min" matches the default duration of 60 minutes.
        tv_meetinglenth.setText("01" + getResources().getString(R.string.hour)+ "00" + getResources().getString(R.string.min));
        presenter.setZh(isZh(FastStartMeetingActivity.this));
        toolbar_back.setText(getResources().getString(R.string.personal));
        toolbar_title.setText(getResources().getString(R.string.fast_and_will));
        toolbar_save.setVisibility(View.GONE);
        // The default topic is the cached nickname followed by the default_name suffix.
        et_meetingname.setText(""+ UserCache.getInstance().getNickName()+getResources().getString(R.string.default_name));
        // Asks for rooms for the default 60 minutes; the answer arrives in
        // showAvaiableRoomParties.
        presenter.getAvailableRooms("60");

        // Passes the password field and the length-limit message to LocalUtil.
        LocalUtil.setEditTextInhibitInputSpacchat(et_meetingpwd,getResources().getString(R.string.meeting_theme_input_restrict_pwd_length));
        et_meetingpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.i("addTextChangedListener beforeTextChanged1=","length="+s.length());
                // Keeps the text from before each edit so that afterTextChanged can put it back.
                hostPasswordBefore= s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                LogUtil.i("addTextChangedListener onTextChanged2=","length="+s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("addTextChangedListener afterTextChanged3=","length="+s.length());
                // Example: typing an 11th character after "abcdefghij" shows the toast and
                // restores "abcdefghij". The setText call runs the watcher again, and the restored
                // text passes this check.
                if(et_meetingpwd.getText().toString().length()>10) {
                    ToastUtil.show(getResources().getString(R.string.meeting_theme_input_restrict_pwd_length));
                    et_meetingpwd.setText(hostPasswordBefore);
                }
            }
        });

        // Registers this activity with the SDK helper before any meeting is started from it.
        PririDexSDKUtils.getInstance(getApplicationContext()).setSDKActivity(this);
        callingData=(ArrayList<ContactsMode>)getIntent().getSerializableExtra("callinglist");
        boolean     isContactsMeeting=getIntent().getBooleanExtra("contactsmeeting",false);
        isContactsInstantMeeting=isContactsMeeting;
        if(isContactsInstantMeeting){
            callingType=getIntent().getStringExtra("callingtype");
        }else{
            callingType="fast";
        }
        // In concurrency mode the room picker is hidden. With auto-increase capacity the party
        // count is fixed to the cached value and both the editor and the max label are hidden;
        // otherwise both are shown. The remaining-parties query uses today's time string, "60" and
        // "0".
        if(UserCache.getInstance().getIsConcurrency()==1){
            rl_meetingnum.setVisibility(View.GONE);
            tvMaxParties.setVisibility(View.VISIBLE);
            if(UserCache.getInstance().getAutoIncreaseCapacity()==1){
                tv_concurrence_confparties.setText(""+UserCache.getInstance().getNumParties());
                rl_conurrence_setconfparties.setVisibility(View.GONE);
                tvMaxParties.setVisibility(View.GONE);
            }else{
                rl_conurrence_setconfparties.setVisibility(View.VISIBLE);
                tvMaxParties.setVisibility(View.VISIBLE);
            }
            presenter.getReMainNumPartis(this,DateUtil.getTodayDetailStr(),"60","0");
        }else{
            // Without concurrency, the max label shows a fixed hint. That makes its text
            // non-empty, and the party-dialog click handler checks that text.
            tvMaxParties.setVisibility(View.VISIBLE);
            tvMaxParties.setText(R.string.faststartmeeting);
            rl_meetingnum.setVisibility(View.VISIBLE);
            rl_conurrence_setconfparties.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation shown when the contacts outnumber a non-reserved room size. "Sure" dismisses
     * and books with the given count anyway, and "cancel" only dismisses.
     */
    private void showFangshuDialog(String confNumPartieNum) {

        Dialog cardDialog = new Dialog(FastStartMeetingActivity.this, R.style.MyDialog);
        cardDialog.setContentView(R.layout.public_dialog_remove);
        TextView dialog_msg = (TextView) cardDialog.getWindow().findViewById(R.id.dialog_msg);
        Button remove_sure= (Button) cardDialog.getWindow().findViewById(R.id.remove_sure);
        Button remove_cancel= (Button) cardDialog.getWindow().findViewById(R.id.remove_cancel);
        dialog_msg.setText(cannot_enter_meeting);
        remove_sure.setText(sure);
        remove_cancel.setText(cancel);
        cardDialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        cardDialog.show();
        remove_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //仍然发起会议
                cardDialog.dismiss();
                // Reads the topic and password untrimmed at the moment of the click, as the main
                // start path does.
                presenter.appointShareMeeting(et_meetingname.getText().toString(),et_meetingpwd.getText().toString(),durationTiem, confNumPartieNum);
            }
        });
        remove_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
            }
        });
    }


    /**
     * 输入框显示会议时间
     * @param hours 小时
     * @param minuteIndex 分钟段
     * @param dontKnowOne 未知值1
     * @param dontKnowTwo 未知值2
     */
    @Override
    public void numberPickerClickYes(int hours, int minuteIndex, int dontKnowOne, int dontKnowTwo) {
        // The picker gives minutes as a 15-minute step index. Example: hours 1 and index 2 give 30
        // minutes, a duration of 90 and a label of "01 hour 30 min". Hours above 9 are shown
        // without the leading zero.
        int minute = minuteIndex * 15;
        durationTiem=hours*60+minute;
        tv_meetinglenth.setText((hours == 0 ? "00" : hours > 9 ? hours :  "0" + hours) + getResources().getString(R.string.hour) + (minuteIndex == 0 ? "00":minute) + getResources().getString(R.string.min));
        // A new duration changes availability, so it queries again: remaining parties in
        // concurrency mode, the room list otherwise.
        if(UserCache.getInstance().getIsConcurrency()==1){
            presenter.getReMainNumPartis(this,DateUtil.getTodayDetailStr(),""+durationTiem,"0");
        }else{
            presenter.getAvailableRooms(""+durationTiem);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                // Request code 6 writes the returned party count into the concurrency field.
                case 6:
                    String numPartie = data.getStringExtra("confParties");
                    tv_concurrence_confparties.setText(numPartie);
                    break;
                // Result of the room picker started under request code 109: its label becomes the
                // displayed room size and its position becomes positionCheck.
                case 109:
                    String roomPartie = data.getStringExtra("confParties");
                    String checkPartie = data.getStringExtra("position");
                     positionCheck=data.getStringExtra("position");
                    tv_meeting_num.setText(roomPartie);
                    break;
            }
        }
    }








    /**
     * 获取指定时长的会议室可用房间信息
     */
    @Override
    public void showAvaiableRoomParties(String numPartis, String numCount,ArrayList<AvailableRoomsBean.NumPartiesBean>   numParties) {
        Logutil.logi("IMMessage", "共享账号即时会议参数\n" +
                " 方数 num_partis=" + numPartis + "\n" +
                " 可用会议室数量 num_count=" + numCount + "\n" +
                " 返回的会议室情况 numParties.size()=" + numParties.size()) ;
        // Not a contacts meeting: it picks the first entry whose count is not "0". Example:
        // [{2,"0"},{5,"3"}] gives "5(Available)" with position "1". If every count is "0", it
        // falls back to numPartis, labelled available when numCount is above 0 and reserved
        // otherwise.
        if(!TextUtils.isEmpty(numPartis)&&!isContactsInstantMeeting){
            String   roomnum="";
            for(int i=0;i<numParties.size();i++){
                    if(!numParties.get(i).getNum_counts().equals("0")){
                        roomnum=numParties.get(i).getNum_partis() + "("+getResources().getString(R.string.available)+ ")";
                        displayNums=i;
                        break;
                    }
            }
            if(TextUtils.isEmpty(roomnum)){
                //返回的全是预留的
                roomnum= numPartis  + (Integer.valueOf(numCount)>0?"("+getResources().getString(R.string.available)+ ")": "("+getResources().getString(R.string.be_reserved)+ ")");
            }
            // Everything is stored only while the room label view exists, so the label,
            // roomNumParties, numParties and positionCheck change together.
            if(tv_meeting_num!=null){
                tv_meeting_num.setText(roomnum);
                roomNumParties = roomnum;
                this.numParties = numParties;
                positionCheck=displayNums+"";
            }
            return;
        }
        // Contacts meeting: it keeps the entries whose size is larger than the contact count and
        // whose count is above 0, and remembers their indexes. Example with 4 contacts and
        // [{3,1},{5,0},{10,2}]: only 10 qualifies, which gives "10(Available)" at position "2".
        if(isContactsInstantMeeting){//通讯录群聊发起的即时会议
            int   maxCalling=callingData.size();
            ArrayList<AvailableRoomsBean.NumPartiesBean>  numPartiesList=new ArrayList<AvailableRoomsBean.NumPartiesBean>();
            ArrayList<Integer>   positionList=new ArrayList<Integer>();
            numPartiesList.clear();
            positionList.clear();
            for(int i=0;i<numParties.size();i++){
                if(Integer.parseInt(numParties.get(i).getNum_partis())>maxCalling){
                    if(Integer.parseInt(numParties.get(i).getNum_counts())>0){
                        numPartiesList.add(numParties.get(i));
                        positionList.add(i);
                    }
                }
            }
            if(numPartiesList.size()>0){
                String  confPartiesConTent=numPartiesList.get(0).getNum_partis()+"";
                if(Integer.valueOf(numPartiesList.get(0).getNum_counts())>0){
                    confPartiesConTent = confPartiesConTent + "("+getResources().getString(R.string.available)+ ")";
                }else{
                    confPartiesConTent = confPartiesConTent + "("+getResources().getString(R.string.be_reserved)+ ")";
                }
                tv_meeting_num.setText(confPartiesConTent);
                roomNumParties =  confPartiesConTent;
                this.numParties = numParties;
                positionCheck=positionList.get(0)+"";
            }else{//只显示大的预留
                // If no entry qualifies, it falls back to the last entry of the list, labelled
                // reserved, and uses its index.
                String  roomnums=numParties.get(numParties.size()-1).getNum_partis()+"("+getResources().getString(R.string.be_reserved)+ ")";
                tv_meeting_num.setText(roomnums);
                roomNumParties = roomnums;
                this.numParties = numParties;
                positionCheck=(numParties.size()-1)+"";
            }
        }
    }

    @Override
    public void showRoomNumParties(String numPartis) {

    }
    /**
     * 预约会议成功
     */
    @Override
    public void appointmentMeetingSuccess(Meeting  meeting) {
        // Keeps the booked meeting so that the later start or join can use its number, zak and
        // password.
        this.mMeeting = meeting;
        // Sets the SDK's concurrency image flag from the cached account flag.
        // confInfoBymeetingNumber sets it again later from the meeting's own flag.
        if(UserCache.getInstance().getIsConcurrency()==1){
            BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this,true);
        }else{
            BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this,false);
        }
        // Continues with the cached nickname and the booked number, the same path that
        // onPermissionsCheckOk resumes.
        startMeeting(UserCache.getInstance().getNickName(), meeting.getMeetingNumber());
    }


    @Override
    public void checkEndTimeSuccess() {

    }




    @Override
    public void meetingConflict() {
        // Shown when the presenter reports a scheduling conflict.
        DialogUtil.showInfoDialog(this, getResources().getString(R.string.personal_remove_no), getResources().getString(R.string.dialog_content));
    }


    @Override
    public Context getcurContext() {
        return this;
    }

    @Override
    protected void onPermissionsCheckOk() {
        // Resumes after permissions are granted, using the number saved by startMeeting.
        presenter.getConfInfoBymeetingNumber(meetingNumber, UserCache.getInstance().getUserId());
    }

    /**
     * Saves the number and name first, so that the flow can continue through onPermissionsCheckOk
     * if the camera or microphone permission still has to be requested.
     */
    public void   startMeeting(String nickName, String meetingNumber) {
        this.meetingNumber = meetingNumber;
        this.userName = nickName;
        if (!checkPermission(Manifest.permission.CAMERA) || !checkPermission(Manifest.permission.RECORD_AUDIO)) {
            requestMultiplePermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        } else {
            presenter.getConfInfoBymeetingNumber(meetingNumber, UserCache.getInstance().getUserId());
        }
    }

    @Override
    public void showToastMeetingIsExpire(String errMsg) {
        Toast.makeText(this, errMsg , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void confInfoBymeetingNumber(MeetingInfo meetinginfo) {
        // Permissions are checked again here because they may have been revoked between the
        // request and the reply. Without them it requests again and does not launch.
        if (meetinginfo.getStatus() == Constants.JSON_RESULT_SUCCESS) {
            if (!checkPermission(Manifest.permission.CAMERA) || !checkPermission(Manifest.permission.RECORD_AUDIO)) {
                requestMultiplePermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            } else {
                // The meeting's own concurrency flag overrides the one set after booking.
                if(meetinginfo.getIsBingfa()==1){//并发会议
                    BizVideoService.getInstance(FastStartMeetingActivity.this).setConCurrenceMeeingShowImg(this,true);
                }else{
                    BizVideoService.getInstance(FastStartMeetingActivity.this).setConCurrenceMeeingShowImg(this,false);
                }
                // Join target: the booked meeting number, or the cached PMI id once mMeeting has
                // been cleared.
                String  pmiId ="";
                if(mMeeting==null){
                    pmiId=UserCache.getInstance().getPmiId();
                }else{
                    pmiId=mMeeting.getMeetingNumber();
                }
                // A host starts the meeting with mMeeting's zak. Others join with pmiId and
                // mMeeting's password. When mMeeting is null, the cached zak and an empty password are used.
                if(meetinginfo.getIsHost()==1) {
                    PririDexSDKUtils.getInstance(this).startMeeting(FastStartMeetingActivity.this, userName, meetingNumber, mMeeting == null ? UserCache.getmInstance().getZak() : mMeeting.getZak(), UserCache.getmInstance().getLoginName(), 0);
                }else{
                    PririDexSDKUtils.getInstance(this).joinMeetingNew(FastStartMeetingActivity.this, userName, pmiId, mMeeting == null ? "" : mMeeting.getPassword(), PririDexSDKUtils.HISTORY_JOIN, 0,UserCache.getmInstance().getZak());
                }
            }
        } else {
            // 402 gets its own message; any other failure shows its raw status code.
            if(meetinginfo.getStatus()==402){
                ToastUtil.show(getResources().getString(R.string.error_toast_meeting_not_fund));
            }else{
                ToastUtil.show("状态码"+meetinginfo.getStatus());
            }
        }
    }

    /**
     * 预约失败时弹出提示
     */
    @Override
    public void showAppointErrorDialogShare() {
        // Request code 1 makes "yes" open the occupancy screen through clickYes.
        DialogUtil.showAppointmentFailDialog(this,appointment_fail,appointment_nomeeting,1,this);
    }

    /**
     * 预约失败时弹出推荐提示
     */
    @Override
    public void showAppointErrorDialogExclisive() {
        // Uses request code 5, which clickYes does not act on, so this dialog only informs.
        DialogUtil.showCheckMsgDialog(this,appointment_fail_to_recommond,appointment_fail_to_recommond_content_exclusive, sure, 5, this);
    }

    @Override
    public void clickYes(int requestCode) {
        // Only the share-account failure dialog (code 1) leads to another screen.
        if(requestCode==1){
            gotoOccupancyActivity() ;
        }
    }

    private void gotoOccupancyActivity() {
        Intent  intent = new Intent();
        intent.setClass(FastStartMeetingActivity.this,OccupancyMeetingStatusActivity.class);
        startActivity(intent);
    }

    @Override
    public void clickNo(int requestCode) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick(boolean day_hour_min, String d, String h, String m, String s, String v) {

    }

    @Override
    public void checkMeetingNumberSuccess(boolean success) {
        if (success) {
            // Starts with the booked meeting's zak and number. mMeeting is then cleared, so a
            // later confInfoBymeetingNumber falls back to the cached PMI id and zak.
            PririDexSDKUtils.getInstance(this).startMeetingNew(FastStartMeetingActivity.this, UserCache.getInstance().getNickName(), mMeeting.getZak(), mMeeting.getMeetingNumber(), 0);
            mMeeting = null;//开始会议后，会议对象置空
        }
    }


    @Override
    public void updateConCurrenceMaxParties(long maxParties) {
        // Stored for the party-input dialog, and shown through a format string as an int: 50
        // becomes the "currently available max parties" text with 50.
        mMaxParties =maxParties;
        String  content=String.format(getResources().getString(R.string.currently_available_max_parties),(int)maxParties);
        if(!TextUtils.isEmpty(content)){
            if(tvMaxParties!=null){
                tvMaxParties.setText(content);

            }
        }
        // Also passes the maximum to the IM layer, whatever the capacity mode.
        NetEaseIMUtils.getInstance().setConCurrencyIdMaxParties(maxParties);
        // Only without auto-increase. A maximum of 10 or more leaves the field as it is, and a
        // smaller maximum replaces it: a max of 6 sets "6".
        if(UserCache.getInstance().getAutoIncreaseCapacity()!=1){
            if(maxParties>=10){
                if (tv_concurrence_confparties.getText().toString().equalsIgnoreCase("10")){
                    tv_concurrence_confparties.setText(""+"10");
                }

            }else{
                tv_concurrence_confparties.setText(""+maxParties);
            }
        }
    }

    @Override
    public void inputPartiesSure(String content) {
        // An empty entry from the dialog keeps the previous party count.
        if(!TextUtils.isEmpty(content)){
            tv_concurrence_confparties.setText(content);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initLogic, so SDK callbacks stop reaching a destroyed
        // activity.
        BizVideoService.getInstance(this).removePririDexMeetingInfoListener(this);
    }
    /**
     * Text from before the last password edit, written by beforeTextChanged and restored when the
     * limit is exceeded.
     */
    private String   hostPasswordBefore;
    @Override
    public void meetingInformation(int i, String s) {
        Logutil.logi(TAG, " i = " + i + "s" + s);
        // Code 662 offers the conflict dialog, whose confirm joins mMeeting with its number,
        // password and zak. Codes 661, 663 and 668 show toasts, success does nothing, and every
        // other code goes to showInfoDialogExt.
        if (662 == i) {
            DialogUtil.meetingConflictDialog(this, new DialogClickListener() {
                @Override
                public void onConfirmClick() {
                    PririDexSDKUtils.getInstance(FastStartMeetingActivity.this).joinMeeting(FastStartMeetingActivity.this, UserCache.getInstance().getNickName(), mMeeting.getMeetingNumber(), mMeeting.getPassword(), 0, "", mMeeting.getZak(), 1);
                }

                @Override
                public void onCancelClick() {

                }
            });
        }else if (661 == i) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_661));
        }else if (663 == i) {
            ToastUtil.show(getResources().getString(R.string.toast_last_amount));
        } else if (Constants.JSON_RESULT_SUCCESS == i) {
        } else if (668 == i) {
            ToastUtil.show(getResources().getString(R.string.api_string_error_668));
        } else {
            DialogUtil.showInfoDialogExt(this, i);
        }

    }

    @Override
    public void onBizExited(BizExitReason bizExitReason) {
        // Leaving the meeting clears the cached in-meeting flag.
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchCancel(String s) {
        // A cancelled launch leaves the user out of the meeting, so the flag is cleared.
        UserCache.getInstance().setMeetingIng(false);
    }

    @Override
    public void onBizLaunchSuccess(String s) {
        // Marks the user as in a meeting and, when callingType is set, publishes the in-meeting
        // status with it. The password is pushed only if one was entered.
        UserCache.getInstance().setMeetingIng(true);
        if (!TextUtils.isEmpty(callingType)) {
            NetEaseIMUtils.getInstance().setPriridexMeetingStatus(this, PriridexMeetingStatus.MEETING_STATUS_INMEETING,callingType);
            if (!TextUtils.isEmpty(meetingPwd)) {
                NetEaseIMUtils.getInstance().setShareUserMeetingPwd(meetingPwd);
            }
        }
    }

    @Override
    public void onBizLaunchFailure(String s, BizMeetingRateError bizMeetingRateError) {
        // A failed launch clears the in-meeting flag in the same way as a cancel.
        UserCache.getInstance().setMeetingIng(false);
    }



}
