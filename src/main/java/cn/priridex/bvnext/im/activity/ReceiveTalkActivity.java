/*
 * Full-screen incoming-invitation prompt shown to the person being called. onCreate wakes the
 * screen and shows it over the lock screen. It then runs initLogic, which starts a 60 s
 * auto-hangup timer, starts ringing and vibration, and reads the sender's sid, account, message
 * and meeting credentials from the intent. initLogic also asks the presenter for the caller's icon
 * and for the meeting info, which arrive through showImIcon and confInfoBymeetingNumber. Answering
 * replies through the IM utility and joins the meeting; rejecting sends a refusal reply. Both
 * paths stop the ringing, log an event with the caller's nickname and close. The back key is
 * swallowed, so the user must answer, reject or wait for the timeout.
 */
package cn.priridex.bvnext.im.activity;

import static cn.priridex.bvnext.im.IMConstant.CALL_FAIL_REFUSE;
import static cn.priridex.bvnext.im.IMConstant.CALL_FAIL_TIMEOUT;
import static cn.priridex.bvnext.im.IMConstant.CALL_SUCCESS_ACCEPT;
import static cn.priridex.bvnext.im.IMConstant.IMACCOUNT;
import static cn.priridex.bvnext.im.IMConstant.IMMESSAGE;
import static cn.priridex.bvnext.im.IMConstant.IMSID;
import static cn.priridex.bvnext.im.IMConstant.MEETINGPWD;
import static cn.priridex.bvnext.im.IMConstant.METTINGID;
import static cn.priridex.bvnext.im.IMConstant.MSGCONTENT;
import static cn.priridex.bvnext.im.IMConstant.SID;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityReceivetalkBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.PririDexSDKUtils;
import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.common.util.SaveEventLogUtils;
import cn.priridex.bvnext.entity.MeetingInfo;
import cn.priridex.bvnext.im.NetEaseIMUtils;
import cn.priridex.bvnext.im.activity.presenter.ImIconModel;
import cn.priridex.bvnext.im.activity.presenter.ReceiveTalkPresenter;
import cn.priridex.bvnext.im.activity.presenter.ReceiveTalkView;
import cn.priridex.bvnext.im.utils.MediaUtil;
import cn.priridex.bvnext.im.utils.VibrateUtil;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnextsdk.BizVideoService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Random;

/**
 * 被呼叫希望通话弹框
 */
public class ReceiveTalkActivity extends BaseActivity implements ReceiveTalkView {
    private ActivityReceivetalkBinding binding;
    ReceiveTalkPresenter presenter;
    Handler timeHandler = new Handler();
    /**
     * Fires once after 60 s if neither button has closed the screen. onDestroy removes it, so it
     * does not fire after an answer or a rejection.
     */
    Runnable mTimeRun = new Runnable() {
        @Override
        public void run() {
            //被端:自动挂断计时器
            stopVibrateMusic();
            // nickeName is still null here if showImIcon has not yet been called.
            SaveEventLogUtils.getInstance().saveEventLogs(CALL_FAIL_TIMEOUT,nickeName);
            ReceiveTalkActivity.this.finish();
            Logutil.logi(IMMESSAGE, "被叫端：30秒超时未接"+","+"自动挂断");
        }
    };

    public static Activity activity;
    private String imContent;//消息内容
    private String sid;  //im通话
    //会议邀请
    private String meetingId;
    private String meetingPwd;
    private  String account;
    /**
     * Set only in showImIcon and used as the detail text of each event log.
     */
    private String nickeName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        binding = ActivityReceivetalkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initLogic reads the binding, so it must run after setContentView.
        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        presenter = new ReceiveTalkPresenter(this);
        // 60 * 1000 gives a 60,000 ms auto-hangup delay.
        timeHandler.postDelayed(mTimeRun, 60 * 1000);
        ReceiveTalkActivity.activity = ReceiveTalkActivity.this;

        //开启响铃和来电手机震动
        startVibrateMueic();
        imContent = getIntent().getStringExtra(MSGCONTENT);
        sid = getIntent().getStringExtra(SID);
        // The sender's sid is kept in UserCache so that code outside this screen can read it.
        UserCache.getInstance().setReceiveSid(sid);  //存储发送方sid
        Logutil.logi(IMSID, "存储发送者sid=" + sid);
        meetingId = getIntent().getStringExtra(METTINGID);
        meetingPwd = getIntent().getStringExtra(MEETINGPWD);
        account = getIntent().getStringExtra(IMACCOUNT);
        presenter.getImIcon(account);
        presenter.getConfInfoBymeetingNumber(meetingId,"");

        //接听
        binding.tvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SaveEventLogUtils.getInstance().saveEventLogs(CALL_SUCCESS_ACCEPT,nickeName);
                stopVibrateMusic();  //关闭响铃

                //返回状态
                if(imContent != null && imContent.contains("~CS~")){
                    NetEaseIMUtils.getInstance().sendMessage(account, sid + "~CSA~" + meetingId);
                }else  if(imContent != null && imContent.contains("~CS~")){
                    NetEaseIMUtils.getInstance().sendMessage(account, sid + "~CSA~" + meetingId);
                }

                //加入会议
                PririDexSDKUtils.getInstance(ReceiveTalkActivity.this).joinMeetingNew(ReceiveTalkActivity.this,
                        UserCache.getInstance().getNickName(),meetingId,meetingPwd,PririDexSDKUtils.HISTORY_JOIN,0,"");
                ReceiveTalkActivity.this.finish();
            }
        });

        //拒绝
        binding.tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveEventLogUtils.getInstance().saveEventLogs(CALL_FAIL_REFUSE,nickeName);
                stopVibrateMusic();  //停止响铃
                // With an empty message the handler returns before finish, so the screen stays
                // open until the timer fires.
                if (TextUtils.isEmpty(imContent)) {
                    return;
                }
                //返回拒绝状态
                if(imContent.contains("~CS~")){
                    NetEaseIMUtils.getInstance().sendMessage(account, sid + "~CSR~" + meetingId);
                }else  if(imContent.contains("~CS~")){
                    NetEaseIMUtils.getInstance().sendMessage(account, sid + "~CSR~" + meetingId);
                }
                ReceiveTalkActivity.this.finish();
            }
        });

    }

    private void startVibrateMueic() {
        // One cycle of the pattern lasts 100 + 200 + 100 + 200 = 600 ms. The trailing 0 is passed
        // to VibrateUtil unchanged.
        long[] pattern = {100, 200, 100,200}; // 停止 开启 停止 开启

        //开启震动
        VibrateUtil.vibrate(this,pattern, 0);

        //开启响铃
        MediaUtil.playRing(this);
    }

    private void stopVibrateMusic(){
        VibrateUtil.virateCancle(this);

        MediaUtil.stopRing();
    }
    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This covers every way the screen can close, so the timer and the ringing never outlive
        // the activity.
        timeHandler.removeCallbacks(mTimeRun);
        stopVibrateMusic();
    }

    @Override
    public void showImIcon(ImIconModel iconModel) {
        // The callback can arrive after the user has already answered or rejected, so the views
        // are not touched once the activity is finishing.
        if(!isFinishing()){
            nickeName = iconModel.getNickName();
            binding.tvNickname.setText(nickeName == null ? "": nickeName);
            if (!TextUtils.isEmpty(iconModel.getImgFile())) {
                binding.ivImIcon.setVisibility(View.VISIBLE);
                binding.tvFirstNameAndbgcolor.setVisibility(View.GONE);
                Glide.with(this)
                        .load(iconModel.getImgFile())
                        .apply(new RequestOptions().placeholder(R.drawable.head)
                                .fallback(R.drawable.head)
                                .error(R.drawable.head)
                                .circleCrop())
                        .into(binding.ivImIcon);
            } else {
                binding.ivImIcon.setVisibility(View.GONE);
                Random random = new Random();
                // nextInt(7) returns a value from 0 to 6, which selects the placeholder's paint
                // color.
                int rd = random.nextInt(7);
                binding.tvFirstNameAndbgcolor.setPaintColor(rd);
                binding.tvFirstNameAndbgcolor.setVisibility(View.VISIBLE);
                // The placeholder shows the nickname's first character, so "Wang" gives "W". A
                // null or empty nickname gives "N".
                binding.tvFirstNameAndbgcolor.setText(TextUtils.isEmpty(iconModel.getNickName())? "N": iconModel.getNickName().substring(0, 1));
            }
        }
    }

    @Override
    public void confInfoBymeetingNumber(MeetingInfo info) {
        // Only an isBingfa value of 1 turns the concurrent-meeting image on; any other value turns
        // it off.
        if(info.getIsBingfa()==1){
            BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this, true);
        }else {
            BizVideoService.getInstance(this).setConCurrenceMeeingShowImg(this,false);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the prompt cannot be dismissed that way. Other
        // keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
