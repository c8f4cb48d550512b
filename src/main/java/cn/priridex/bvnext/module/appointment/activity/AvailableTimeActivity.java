/*
 * Lets the user pick a start time on a chosen date for a meeting of a set length and a chosen
 * party count, then hands the choice back to the calling screen. Intent extras supply the date,
 * start time, lead time, duration and party options. Choosing a party count in the spinner asks
 * the presenter for time points. getTimeInfos converts the returned points to local time and
 * rebuilds the grid, whose taps come back through getSelectTime. The save button is hidden
 * whenever the party count changes and shown again when a non-empty time is picked; it returns the
 * party count, start time and spinner position.
 */
package cn.priridex.bvnext.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityAvailabletimeBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.entity.AvaialableTimeBean;
import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.entity.Meeting;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.appointment.activity.adapter.AvailableTimeAdapter;
import cn.priridex.bvnext.module.appointment.presenter.AvailableTimePresenter;
import cn.priridex.bvnext.module.appointment.view.AvailableTimeSelectListener;
import cn.priridex.bvnext.module.appointment.view.AvailableTimeView;
import cn.priridex.bvnext.module.base.BaseActivity;

import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * 可用的会议时间
 */

public class AvailableTimeActivity extends BaseActivity implements AvailableTimeView, AvailableTimeSelectListener {

    GridView gridView;
    /**
     * The presenter is handed this activity, which implements the view interface whose methods
     * below take the results.
     */
    private AvailableTimePresenter presenter = new AvailableTimePresenter(this);
    TextView tv_confStatus;
    /**
     * Party count labels shown in the spinner, one per entry of newroomsList and in the same
     * order, so one spinner position indexes both lists.
     */
    private List<String> meetingNumberList = new ArrayList<>();
    /**
     * Time slots shown in the grid: first filled as HH:mm strings by addNumBtn, later replaced by
     * a new list in getTimeInfos.
     */
    private ArrayList<AvaialableTimeBean> available24Time = new ArrayList<>();
    /**
     * Full date-time forms of the grid slots, built in getMyselfConfs from available24Time and the
     * chosen date.
     */
    private ArrayList<AvaialableTimeBean> mAvailable24Time = new ArrayList<>();
    /**
     * Slots that overlap an existing meeting, filled in getMyselfConfs.
     */
    private ArrayList<AvaialableTimeBean> noAvailable24Time = new ArrayList<>();
    private ArrayList<AvaialableTimeBean> noAvailable24TimeShare = new ArrayList<>();
    private AvailableTimeAdapter gridAdapter;
    /**
     * Meeting length from the intent in hours and minutes, also used for the status text.
     */
    private int mHour;
    private int mMinutes;
    private String mTime;
    TextView toolBarBack;
    TextView toolBarTitle;
    TextView toolBarSave;
    private String mParties;
    /**
     * Party label with an available or reserved suffix, saved to shared preferences on save.
     */
    private String result;
    /**
     * Spinner position of the chosen party count; first read from the intent's position extra and
     * returned as a string on save.
     */
    private int checkId;
    private ArrayList<AvailableRoomsBean.NumPartiesBean> newroomsList;
    private String requestStartTime;
    private String intentTime;
    private PublicToolbarBinding toolbarBinding;
    /**
     * Meeting length in minutes, mHour * 60 + mMinutes; for 1 h 30 min this is 90.
     */
    private int meetingDuration;
    private String intentHourandMin;
    private String intentYearMD;
    /**
     * Lead-time label from the intent, compared against the advance_* strings to get a number of
     * minutes.
     */
    private String earlyTime;
    private ActivityAvailabletimeBinding binding;
    Spinner spinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAvailabletimeBinding.inflate(getLayoutInflater());
        toolbarBinding = PublicToolbarBinding.bind(binding.getRoot().findViewById(R.id.public_tool_bar));  //绑定标题栏布局
        setContentView(binding.getRoot());  //设置布局
        // initLogic must run first: it reads the intent, binds the spinner and fills
        // meetingNumberList and newroomsList, which initData relies on.
        initLogic();
        initData();
    }

    /**
    * 初始化数据
    */
    private void initData() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AvailableTimeActivity.this, android.R.layout.simple_spinner_item,
                meetingNumberList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        //设置spinner的监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toolBarSave.setVisibility(View.GONE);
                checkId = position;
                // mParties and checkId follow the spinner position; these are the values returned
                // on save.
                mParties = meetingNumberList.get(position);
                // Example: num_partis "10" with num_counts "3" gives "10(available)", and with "0"
                // it gives the reserved text; Integer.valueOf throws if num_counts is not a
                // number.
                result = newroomsList.get(position).getNum_partis() +
                        (Integer.valueOf(newroomsList.
                                get(position)
                                .getNum_counts()) > 0 ?
                                "(" + getResources().getString(R.string.available) + ")":("(" + getResources().getString(R.string.be_reserved)) + ")");

                try {
                    // The chosen date parses to its midnight and is compared with the current
                    // moment: a later date asks from that midnight with para false, while today or
                    // earlier uses DateUtil.getTodayDateZro with para true.
                    Date registerdate = DateUtil.stringToDate(intentYearMD, "yyyy-MM-dd");
                    Date todayDate = DateUtil.stringToDate(DateUtil.getTodayDetailStr(), "yyyy-MM-dd HH:mm:ss");

                    /*determine whether to book meeting*/
                    String requestTime;
                    boolean para;
                    if (registerdate.getTime() > todayDate.getTime()) {
                        requestTime = intentYearMD + " 00:00:00";
                        para = false;
                    } else {
                        requestTime = DateUtil.getTodayDateZro();
                        para = true;
                    }

                    // Converts the label to a minute string for the request while the field keeps
                    // the label. A value that matches no label is passed on as it is.
                    String advance = earlyTime;
                    if (earlyTime.equals(getResources().getString(R.string.advance_no))) {
                        advance = "0";
                    }else if(earlyTime.equals(getResources().getString(R.string.advance_30))){
                        advance = "30";
                    }else if(earlyTime.equals(getResources().getString(R.string.advance_60))){
                        advance = "60";
                    }else if(earlyTime.equals(getResources().getString(R.string.advance_120))){
                        advance = "120";
                    }
                    // The duration goes as a minute string, for example "90".
                    presenter.getAvailableTimePoints(para,
                            requestTime,meetingDuration+"",mParties,advance);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Old slot lists are cleared before the new answer arrives, and the status line
                // shows the new party count.
                clearData();
                setConfStatus(mHour, mMinutes, mParties);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selects the entry that matches the party count read from the intent; the spinner reports
        // the selection through the listener above, which sends the request for that count.
        for (int i = 0; i < meetingNumberList.size(); i++) {
            if (meetingNumberList.get(i).equals(mParties)) {
                spinner.setSelection(i,true);
            }
        }

    }

    @Override
    protected void initLogic() {
        super.initLogic();

        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*标题栏*/
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Extras for the caller: confParties without its suffix, startTime as picked from
                // the grid, and position as a string.
                Intent intent = new Intent();
                intent.putExtra("confParties", mParties);
                intent.putExtra("startTime", intentTime);
                intent.putExtra("position", checkId + "");
                setResult(RESULT_OK, intent);
                // The label with its availability suffix is stored in shared preferences under the
                // key "confParties".
                SharedPreferenceUtil.getInstance().setString("confParties", result);

                finish();
            }
        });
        /*视图初始化*/
        spinner = binding.spinner;
        gridView = binding.gridview;
        tv_confStatus = binding.tvConfStatus;
        toolBarBack.setText(R.string.appointment_appointment);
        toolBarTitle.setText(R.string.select_available_hours);
        toolBarSave.setText(R.string.done);

        // Reads the intent extras first; the spinner list is filled just below, and initData uses
        // both.
        SetConfStatus();

        Intent intent = getIntent();

        // Party options with their counts; if the extra is missing, the spinner stays empty.
        newroomsList = (ArrayList<AvailableRoomsBean.NumPartiesBean>) intent.getSerializableExtra("confPartiesandavailable");
        if (newroomsList!=null){
            for (int i = 0; i < newroomsList.size(); i++) {
                meetingNumberList.add(newroomsList.get(i).getNum_partis());

            }
        }
    }

    /**
     * 根据当前时间创建
     * 创建一个佛系加载的GridView
     */
    private void setGridViewAdapter() {
        // Fills available24Time with the half-hour slots left on the chosen date before the
        // adapter is built on that list.
        getCurrentTime();
        // The adapter gets this activity as its listener, so taps come back as getSelectTime.
        gridAdapter = new AvailableTimeAdapter(this, available24Time);
        gridAdapter.addListener(this);
        gridView.setAdapter(gridAdapter);
    }

    /**
     * 根据所选日期的起始时分生成当天剩余的半小时时间点
     */
    private void getCurrentTime() {
        clearData();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());//设置日期格

        String date1 = "yyyy-MM-dd";
        SimpleDateFormat df2 = new SimpleDateFormat(date1, Locale.getDefault());//日期输入
        try {
            String currentDate = df2.format(new Date());
            // For today the slots start from the current clock time; for another day the date
            // parses to midnight, which gives "00:00".
            String  date = currentDate.equals(intentYearMD) ? df.format(new Date()) : df.format(DateUtil.stringToDate(intentYearMD, "yyyy-MM-dd"));

            // Hour and minute are read from either side of the colon in the HH:mm text.
            int hours = Integer.parseInt(date.substring(0, date.indexOf(":")));
            int mintues = Integer.parseInt(date.substring((date.indexOf(":") + 1), date.length()));

            // Picks the slot count and start pattern. Example at 14:10: (24-14)*2-1 = 19 slots
            // from 14:30 to 23:30 (type 1). At 14:40: 18 slots from 15:00 to 23:30 (type 2). At
            // 00:00: 48 slots from 00:00.
            if (hours==0&&mintues==0){
                int numEven = (24 - hours) * 2;
                addNumBtn(numEven, hours, 0);
            }else {
                if( mintues>=0&&mintues<30){
                    int numOld = (24 - hours) * 2 - 1;
                    addNumBtn(numOld, hours, 1);
                }else{
                    int numOld = (24 - hours) * 2 - 2;
                    addNumBtn(numOld, hours, 2);
                }
            }



        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    //每次更新时间清理数据
    private void clearData(){
        // noAvailable24TimeShare is not cleared here.
        available24Time.clear();

        noAvailable24Time.clear();
        mAvailable24Time.clear();
    }

    /**
     * 创建顺子
     *
     * @param num 每天需要创建的Btn总数
     * @param i   根据传来的时间时分 进行创建佛系加载数据
     * @param type 0 整点  1 半点  2 没半不整点
     */
    private void addNumBtn(int num,int i,int type) {

        // i is the running hour. Type 0 writes i:00 then i:30, type 1 writes i:30 then (i+1):00,
        // and type 2 first steps to i+1 and writes i:00 then i:30. Example for type 1 from 14: a=0
        // gives 14:30 and moves i to 15, a=1 gives 15:00, a=2 gives 15:30. Types 0 and 1 pad hours
        // below 10 with a zero, while type 2 pads none.
        for (int a = 0; a < num; a++) {
            if (type==0){
                if (a % 2 == 0) {
                    if (i >= 0 && i < 10) {

                        available24Time.add(new AvaialableTimeBean("0" + i + ":00",0));
                    } else {
                        available24Time.add(new AvaialableTimeBean(i + ":00",0));
                    }
                } else {
                    if ( i < 10) {
                        available24Time.add(new AvaialableTimeBean("0" + i + ":30",0));
                    } else {

                        available24Time.add(new AvaialableTimeBean(i + ":30",0));
                    }
                    i++;

                }

            }else{

                if (1 ==type ) {

                    if (a % 2 == 0) {
                        if (i > 0 && i < 10) {
                            available24Time.add(new AvaialableTimeBean("0" + i + ":30",0));
                        } else {
                            available24Time.add(new AvaialableTimeBean(i + ":30",0));
                        }
                        i++;
                    } else {
                        if ( i < 10) {
                            available24Time.add(new AvaialableTimeBean("0" + i + ":00",0));
                        } else {
                            available24Time.add(new AvaialableTimeBean(i + ":00",0));
                        }
                    }
                }else if(2==type){
                    if (a % 2 == 0) {
                        i++;
                        available24Time.add(new AvaialableTimeBean(i + ":00",0));
                    } else {
                        available24Time.add(new AvaialableTimeBean(i + ":30",0));
                    }
                }
            }
            Log.i("", "" + available24Time);
        }
    }

    /**
     * 读取传入的会议参数并设置会议状态
     */
    public void SetConfStatus() {

        Intent intent = getIntent();
        // The position extra must hold an integer string, or Integer.valueOf throws.
        checkId = Integer.valueOf(intent.getStringExtra("position"));
        intentYearMD = intent.getStringExtra("year");
        mTime = intent.getStringExtra("time");
        earlyTime = intent.getStringExtra("earlyTime");
        //将时间转换为24小时制，并返回系统时间
        intentHourandMin = DateUtil.convertAmPmTo24Hour(mTime);
        try {
            String mintuesAndSecond = DateUtil.stringhmToStringhms(intentHourandMin);
            requestStartTime = intentYearMD + " " + mintuesAndSecond;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String durationsHour = intent.getStringExtra("durationsHour");
        String durationsMinutes = intent.getStringExtra("durationsMinutes");
        String mconfParties = intent.getStringExtra("confParties");

        // Both duration extras must be integer strings, or parseInt throws.
        mHour = Integer.parseInt(durationsHour);
        mMinutes = Integer.parseInt(durationsMinutes);

        meetingDuration = mHour * 60 + mMinutes * 1;
        if (!TextUtils.isEmpty(mconfParties)) {
            // A label such as "10(available)" keeps only "10"; a label without "(" leaves mParties
            // unset and shows no status yet.
            if(mconfParties.contains("(")){
                mParties =mconfParties.substring(0, mconfParties.indexOf("("));
                setConfStatus(mHour, mMinutes, mParties);
            }
        }
    }


    /**
     *  设置会议状态
     * @param hours         第一个选择器时间
     * @param minutes     第二个选择器时间
     * @param mParties    方数
     */
    private void setConfStatus(int hours,int minutes, String mParties) {
        String conf = getResources().getString(R.string.availabletime_conf_introduce1);
        String hour = getResources().getString(R.string.hour);
        String min = getResources().getString(R.string.min);
        String introduce2 = getResources().getString(R.string.availabletime_conf_introduce2);
        String introduce3 = getResources().getString(R.string.availabletime_conf_introduce3);

        // Leaves out the zero part: 0 h 45 min shows only minutes, 2 h 0 min only hours, and 1 h
        // 30 min both; 0 h 0 min shows "0" minutes.
        if (hours==0){
            tv_confStatus.setText(conf +minutes+min + introduce2 + mParties + introduce3);
        }else if (minutes==0) {
            tv_confStatus.setText(conf +hours+hour + introduce2 + mParties + introduce3);
        }else{
            tv_confStatus.setText(conf +hours+hour +minutes+min + introduce2 + mParties + introduce3);
        }

    }

    /**
     * 当前会议时间是否和已有会议发生冲突
     *
     * @param mStartTime     参数1 传进来的会议开始时间
     * @param mEndTime       参数2 传进来的会议结束时间
     * @param meetingStart2  参数3 预约会议开始时间
     * @param meetingEnd2    参数4 预约会议结束时间
     * @return
     * @throws ParseException
     */
    private boolean isAvaialableTime(String mStartTime, String mEndTime, String meetingStart2, String meetingEnd2) throws ParseException {
        // All four strings are parsed as yyyy-MM-dd HH:mm:ss, and the existing meeting's range is
        // passed first; a true result means the two ranges overlap.
        Date meetingStartTime = DateUtil.stringToDate(meetingStart2, "yyyy-MM-dd HH:mm:ss");
        Date meetingEndTime = DateUtil.stringToDate(meetingEnd2, "yyyy-MM-dd HH:mm:ss");
        Date StartTime = DateUtil.stringToDate(mStartTime, "yyyy-MM-dd HH:mm:ss");
        Date EndTime = DateUtil.stringToDate(mEndTime, "yyyy-MM-dd HH:mm:ss");

        return isTimeMixed(meetingStartTime, meetingEndTime, StartTime, EndTime);
    }


    /**
     * Returns true only when the ranges share more than a point: a range that ends exactly when
     * the other starts, or starts when the other ends, counts as free. Example: 10:00–11:00
     * against 11:00–12:00 gives false, and against 10:30–12:00 gives true.
     */
    private boolean isTimeMixed(Date meStartTime, Date meEndTime, Date saveStartTime, Date saveEndTime){
        if (meEndTime.getTime() == saveStartTime.getTime()) {

            return false;
        }else if(meEndTime.before(saveStartTime)){
            return false;
        }else if (meStartTime.getTime() == saveEndTime.getTime()){
            return false;
        }else if (meStartTime.after(saveEndTime)){


            return false;
        }else {

            return true;
        }
    }

    @Override
    public void getMyselfConfs(List<Meeting> result) {

        // Turns each HH:mm slot into a full date-time on the chosen date; the first parse failure
        // stops the loop and leaves the later slots out.
        int size = available24Time.size();
        if (size > 0 ) {
            for (int i = 0; i < size; i++) {
                try {
                    String s = DateUtil.hmToymdhms(available24Time.get(i).getTimeData(), intentYearMD);
                    mAvailable24Time.add(new AvaialableTimeBean(s));
                } catch (ParseException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        try {
            // The loop variable hides the field of the same name, so inside the loop it stands for
            // one slot.
            for (AvaialableTimeBean mAvailable24Time :mAvailable24Time) {
                for (int i = 0; i < result.size(); i++) {
                    //判断  可用的会议开始时间    可用的会议结束时间      已存在的会议时间
                    String startTime=mAvailable24Time.getTimeData();
                    // The slot's start moves back by the lead time: no lead keeps it, the
                    // 60-minute label subtracts 60, and any other label subtracts 30.
                    if(earlyTime.equals(getResources().getString(R.string.advance_no))) {
                        startTime = mAvailable24Time.getTimeData();
                    }else if(earlyTime.equals(getResources().getString(R.string.advance_60))) {
                        startTime = DateUtil.dateSubtractandAdd(mAvailable24Time.getTimeData(), -60);
                    }else{
                        startTime = DateUtil.dateSubtractandAdd(mAvailable24Time.getTimeData(), -30);

                    }

                    // The slot range runs to its start plus meetingDuration. The meeting range
                    // runs from its local start minus beforeTime to its start plus its duration.
                    // Example: with a 30-minute lead and 60 minutes, a 10:00 slot covers
                    // 09:30–11:00, so a meeting starting at 11:00 does not conflict. On the first
                    // overlap the break skips the remaining meetings, so each slot is added at
                    // most once.
                    if (isAvaialableTime(startTime,
                            DateUtil.dateSubtractandAdd(mAvailable24Time.getTimeData(), meetingDuration), DateUtil.dateSubtractandAdd(DateUtil.convert2LocalTime(result.get(i).getStartTime(),""), -result.get(i).getBeforeTime()),
                            DateUtil.dateSubtractandAdd(DateUtil.convert2LocalTime(result.get(i).getStartTime(),""), result.get(i).getDuration()))) {

                            noAvailable24Time.add(mAvailable24Time);
                        break;

                    }
                }
            }
            String time = DateUtil.stringhmToStringhms(intentHourandMin);
            String durations = meetingDuration + "";
            StringBuilder builder = new StringBuilder();
            builder.append(intentYearMD);
            builder.append(" ");
            builder.append(time);
            Date dateBegin = DateUtil.stringToDate(builder.toString(), "yyyy-MM-dd HH:mm:ss");
            Date todayDate = DateUtil.stringToDate(DateUtil.getTodayDetailStr(), "yyyy-MM-dd HH:mm:ss");


            String todayStr = DateUtil.ymdhmsToymd(DateUtil.getTodayDetailStr());
            // For today the rooms query starts at the current moment, and for another date at its
            // midnight; the duration goes as minutes.
            if (intentYearMD.equals(todayStr)) {
                //无限加载
                presenter.getRoomsAndConfs(DateUtil.getTodayDetailStr(), durations,"");
            } else {
                //无限加载
                presenter.getRoomsAndConfs(intentYearMD + " 00:00:00", durations,"");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getTimeInfos(ArrayList<AvaialableTimeBean> result) {
        // 1.获取默认时区
        TimeZone zone = TimeZone.getDefault();
        // 2.获取默认时区和GMT之间的时差
        int offsetMillis = zone.getOffset(System.currentTimeMillis());
        // Whole hours only, used just for the log line; the conversion below uses the full
        // offsetMillis, so a +5:30 zone logs GMT+5 but converts by 5 h 30 min.
        int offset = offsetMillis/(60*60*1000);
        ArrayList<AvaialableTimeBean> gridList =new ArrayList<>();

        System.out.println("Time Zone ID: "+zone.getID());
        System.out.println("Offset from GMT: GMT"+(offset>=0?"+":"")+offset);
        for (int i = 0; i < result.size(); i++) {
           try{
               //按GMT解析时间
               String timePoint = result.get(i).getTimePoint();
               SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
               // Server time points are read as GMT and then written out at the device's current offset.
               Date parse = sdf2.parse(timePoint);
               //转换为默认时区时间
               SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               // The offset is taken once, for the current moment, and used for every point.
               // Example at +8: 10:00:00 GMT becomes 18:00:00.
               sdf3.setTimeZone(new SimpleTimeZone(offsetMillis, "GMT"));
               String format = sdf3.format(parse);



               // The new bean carries the converted string both through its constructor and as
               // timePoint, with isAvailable copied from the server bean.
               AvaialableTimeBean avaialableTimeBean = new AvaialableTimeBean(format);
               avaialableTimeBean.setIsAvailable(result.get(i).getIsAvailable());
               avaialableTimeBean.setTimePoint(format);
               gridList.add(avaialableTimeBean);

           }
           catch (Exception e){
               // Any failure stops the conversion; points already converted are still shown.
               break;

           }
        }
        // available24Time now refers to this new list, so later getSelectTime and clearData act on
        // it.
        available24Time = gridList;
        // A fresh adapter is built on the new list each time points arrive, with this activity as
        // the tap listener.
        gridAdapter = new AvailableTimeAdapter(this, available24Time);
        gridAdapter.addListener(this);
        gridView.setAdapter(gridAdapter);
    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void showRoomsAndConfs(List<Room> result) {

    }

    @Override
    public void setListView(String[] timeSection) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with the presenter's class name.
        OkHttpUtils.getInstance().cancelTag(AvailableTimePresenter.class.getName());
    }

    @Override
    public void getSelectTime(int position, String stringTime) {
        // Marks the tapped slot, then resets any other slot with status 2 to 0, so at most one
        // slot stays selected.
        available24Time.get(position).setCheckStatus(2);
        for (int i = 0; i < available24Time.size(); i++) {
            if (available24Time.get(i).getCheckStatus() == 2){
                if (position == i) {
                    available24Time.get(position).setCheckStatus(2);
                } else {
                    available24Time.get(i).setCheckStatus(0);
                }
            }
        }
        gridAdapter.updateData(available24Time);
        // Only a non-empty time is kept for saving and makes the save button visible.
        if (!TextUtils.isEmpty(stringTime)){
            intentTime = stringTime;
            toolBarSave.setVisibility(View.VISIBLE);
        }


    }
}
