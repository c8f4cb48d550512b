/*
 * Shows the signed-in user's "Me" page, with a profile header, a horizontal tool strip and
 * settings entries, all filled from the UserCache singleton. onCreateView inflates the binding and
 * stores the host activity as context. It then runs initCommonLogic, which loads the dialog
 * strings and wires the click handlers. If the "firstchangepwd" argument is "1" it opens the
 * old-password check, and it finishes by building the tool strip in initView. Dialog answers come
 * back through the listener interfaces: clickYes branches on the code passed when the dialog was
 * shown, and immediatelyChange dials the hotline.
 */
package cn.priridex.bvnext.module.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.FragmentMeBinding;
import cn.priridex.bizconfvc.databinding.PublicGraylineBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.DialogFirstChangePwd;
import cn.priridex.bvnext.common.interfaces.DialogTwoButtonClickListener;
import cn.priridex.bvnext.entity.ShareBean;
import cn.priridex.bvnext.im.utils.CommonUtils;
import cn.priridex.bvnext.module.adapter.ShareAdapter;
import cn.priridex.bvnext.module.base.BaseFragment;
import cn.priridex.bvnext.module.login.activity.LoginHomeActivity;
import cn.priridex.bvnext.module.personal.activity.PersonalRoomSettingActivity;
import cn.priridex.bvnext.module.setting.activity.AboutActivity;
import cn.priridex.bvnext.module.setting.activity.ChangePasswordActivity;
import cn.priridex.bvnext.module.setting.activity.HelpActivity;
import cn.priridex.bvnext.module.setting.activity.MeetingSettingActivity;
import cn.priridex.bvnext.module.setting.activity.UserMessageActivity;
import cn.priridex.bvnext.module.setting.presenter.SettingPresenter;
import cn.priridex.bvnext.module.setting.presenter.SettingView;
import cn.priridex.bvnext.module.view.dialog.DialogUtil;
import cn.priridex.bvnextsdk.BizVideoService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentMe extends BaseFragment implements DialogTwoButtonClickListener, SettingView, DialogFirstChangePwd {


    /**
     * Bound onto the view found as hideView1 inside the main layout, so it shares that view tree
     * rather than inflating its own.
     */
    private PublicGraylineBinding graylineBinding;
    private FragmentMeBinding settingBinding;

    /**
     * Holds the host activity, set in onCreateView before initCommonLogic runs; every resource
     * lookup and Intent in the click handlers depends on it being non-null.
     */
    private Context context;
    /**
     * Created with this fragment as its SettingView, so presenter callbacks such as resetImage
     * land here.
     */
    private SettingPresenter presenter = new SettingPresenter(this);
    /**
     * 返回用户信息Activity
     */
    private static final int BACK_USER_MESSAGE = 0X32;
    /**
     * Backing list for the tool strip adapter. Its size (1 or 2) is what the item click handler
     * uses to tell which entry was tapped.
     */
    List<ShareBean> mMeetingList = new ArrayList<>();
    private RecyclerView recy_tools;
    private ShareAdapter shareAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        settingBinding = FragmentMeBinding.inflate(inflater, container, false);
        // The gray line layout is included inside the fragment layout, so its binding is attached
        // to this existing child view.
        View hideView = settingBinding.getRoot().findViewById(R.id.hideView1); // 包含在 public_gray_line
        graylineBinding = PublicGraylineBinding.bind(hideView);
        LinearLayout rootView = settingBinding.getRoot();
        context = getActivity();
        // Must run before alertDialogBuilder below, because it loads settigSureOldPasswordHint and
        // the button labels that the dialog and its follow-up check dialog use.
        initCommonLogic(rootView);  // 初始化
        //跳转到 首次修改密码的提醒
        if (getArguments() != null && "1".equals(getArguments().getString("firstchangepwd"))) {
            alertDialogBuilder(context);
        }
        initView();
        return rootView;
    }

    private void initView() {

        // 滑动工具栏
        if (CustomController.Companion.getChangePassword()) {
            settingBinding.llChangePawwword.setVisibility(View.VISIBLE);
        } else {
            settingBinding.llChangePawwword.setVisibility(View.GONE);
        }
        recy_tools = settingBinding.recyTools;
        // Cleared first so that rebuilding the view does not append a second copy of the entries.
        mMeetingList.clear();
        ShareBean shareBeanMeetingRoom = new ShareBean();
        shareBeanMeetingRoom.settName(getResources().getString(R.string.string_personal_meeting_room));
        shareBeanMeetingRoom.setIconId(R.drawable.b3m);

        ShareBean shareBeanMeetingVideoRecord = new ShareBean();
        shareBeanMeetingVideoRecord.settName(getResources().getString(R.string.my_video_record));
        shareBeanMeetingVideoRecord.setIconId(R.drawable.b3m);

        settingBinding.llOnline.setVisibility(View.GONE);

        // Share users get only the video record entry. Everyone else also gets the personal
        // meeting room entry, placed at index 0, and the divider lines and strip are made visible.
        if (!UserCache.getInstance().isShareUser()) {
            mMeetingList.add(shareBeanMeetingRoom);
            settingBinding.lineOne.setVisibility(View.VISIBLE);
            settingBinding.lineTwo.setVisibility(View.VISIBLE);
            recy_tools.setVisibility(View.VISIBLE);
        }
        mMeetingList.add(shareBeanMeetingVideoRecord);
        shareAdapter = new ShareAdapter(mMeetingList, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recy_tools.setLayoutManager(linearLayoutManager);
        recy_tools.setAdapter(shareAdapter);
        shareAdapter.setOnItemClick(new ShareAdapter.OnItemClick() {
            @Override
            public void OnClickCallBack(int pos) {
                // With one item the only entry is the video record, so any position opens the web
                // page. With two items, position 0 is the meeting room settings and position 1 is
                // the record page.
                if (mMeetingList.size() == 1) {
                    goToOuterWeb();
                } else {

                    if (pos == 0) {
                        MobclickAgent.onEvent(getActivity(), "me_setup");
                        Intent intent = new Intent(getActivity(), PersonalRoomSettingActivity.class);
                        startActivity(intent);
                    } else {
                        goToOuterWeb();
                    }
                }

            }
        });
        // 热线
        settingBinding.llHotline.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the recording page of the user's site in an external browser. The URL carries the
     * login name, a timestamp from DateUtil and a token that CommonUtils computes from that same
     * timestamp, with page=record.
     */
    private void goToOuterWeb() {
        String loginName = UserCache.getInstance().getLoginName();
        String timeStamp = DateUtil.getTimeStamp();
        String token = CommonUtils.getToken(timeStamp);
        String url = "https://" + UserCache.getInstance().getSiteUrl() + "/virtualuser/login/client?loginName=" + loginName + "&timeStamp=" + timeStamp + "&token=" + token + "&page=record";
        Log.d("ZG", "地址" + UserCache.getInstance().getSiteUrl());
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any loading dialog still showing when the page returns to the foreground.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with the SettingPresenter class name, so their callbacks
        // do not reach a destroyed fragment.
        OkHttpUtils.getInstance().cancelTag(SettingPresenter.class.getName());
    }

    @Override
    protected void initCommonLogic(View vRoot) {
        super.initCommonLogic(vRoot);
        // Decides whether the default avatar or the loaded picture is shown, before the text
        // fields are filled.
        updateUserPic();
        settigSureOldPasswordHint = context.getResources().getString(R.string.setting_sure_old_password_hint);
        quietSure = context.getResources().getString(R.string.setting_quit_sure);
        reEditPassword = context.getResources().getString(R.string.setting_reedit_password);
        sure = context.getResources().getString(R.string.setting_sure);
        cancel = context.getResources().getString(R.string.personal_remove_no);
        loginNameShowDefault = context.getResources().getString(R.string.setting_email);
        siteUrl = context.getResources().getString(R.string.setting_site);
        settingBinding.userNickName.setText(UserCache.getInstance().getNickName());
        // Shows the first character of the nickname as an avatar letter, for example "Max" gives
        // "M". An empty nickname falls back to "N".
        settingBinding.userNickNameFrist.setText(StringUtil.isEmpty(UserCache.getInstance().getNickName()) ? "N" : UserCache.getInstance().getNickName().substring(0, 1));
        settingBinding.loginNameShow.setText(loginNameShowDefault + UserCache.getInstance().getLoginName());
        settingBinding.loginNameShowSiteurl.setText(siteUrl + UserCache.getInstance().getSiteUrl());
        // When an ad-login site sign is present, both gray separator views are hidden; otherwise
        // both are shown.
        if (!TextUtils.isEmpty(UserCache.getInstance().getAdLoginSiteSign())) {
            graylineBinding.getRoot().setVisibility(View.GONE);
            settingBinding.hideView2.setVisibility(View.GONE);
        } else {
            graylineBinding.getRoot().setVisibility(View.VISIBLE);
            settingBinding.hideView2.setVisibility(View.VISIBLE);
        }
        // 功能设置
        settingBinding.turnUserMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserMessageActivity.class);
                // Started for a result so that onActivityResult can refresh the picture and
                // nickname after the user edits them.
                startActivityForResult(intent, BACK_USER_MESSAGE);
            }
        });
        settingBinding.turnMeetingSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 会议设置 跳转
                Intent intent = new Intent(context, MeetingSettingActivity.class);
                startActivity(intent);
            }
        });
        settingBinding.turnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改密码 跳转
                Intent intent = new Intent(context, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        settingBinding.turnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
            }
        });
        settingBinding.turnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HelpActivity.class);
                startActivity(intent);
            }
        });
        //退出登录
        settingBinding.signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 marks the sign-out confirmation, which clickYes later handles.
                DialogUtil.showCheckDialog(context, quietSure, sure, cancel, 1, FragmentMe.this);
            }
        });
        // 在线客服
        settingBinding.onlineService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCache.getInstance().getLoginName();
                new HashMap<>();
            }
        });
        // 电话呼出
        settingBinding.onlinePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotline number is taken from CustomController and passed as the dialog
                // message. This fragment is the DialogFirstChangePwd listener, so confirming
                // reaches immediatelyChange.
                DialogUtil.isFirstChangePassword(FragmentMe.this.getActivity(), getActivity().getResources().getString(R.string.callup_title),
                        CustomController.Companion.getHotLineNumber(), getActivity().getResources().getString(R.string.personal_remove_no), getActivity().getResources().getString(R.string.setting_callup), FragmentMe.this);
            }
        });
    }

    @Override
    public void initTopbar() {
        super.initTopbar();
    }

    @Override
    public void renderFragment() {
        // Without a network the server login is skipped entirely, and nothing else happens on this
        // call.
        Log.e("God", "render FragmenSetting");
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        presenter.serverLogin();
    }


    /**
     * Filled from resources in initCommonLogic, then read by the dialogs; they stay null until
     * that method has run.
     */
    String settigSureOldPasswordHint;
    String quietSure, reEditPassword, sure, cancel, loginNameShowDefault, siteUrl;


    /**
     * 跳转页面
     *
     * @param url
     */
    private void skipUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public void callPhone(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BACK_USER_MESSAGE) {
            updateUserPic();
            settingBinding.userNickName.setText(UserCache.getInstance().getNickName());
            settingBinding.userNickNameFrist.setText(StringUtil.isEmpty(UserCache.getInstance().getNickName()) ? "N" : UserCache.getInstance().getNickName().substring(0, 1));
        }
    }

    /**
     * Opens the old-password check. The typed text is hashed with MD5Tool and compared with the
     * login password held in UserCache. A match goes on to ChangePasswordActivity. A mismatch
     * closes this dialog and shows a check dialog with code 2, whose confirm action reopens this
     * one.
     */
    private void alertDialogBuilder(Context context) {
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_sure_old_password);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog.show();
        Button sureButton = (Button) dialog.getWindow().findViewById(R.id.old_password_sure);
        Button cancelButton = (Button) dialog.getWindow().findViewById(R.id.old_password_cancel);
        EditText oldPasswordEditText = (EditText) dialog.getWindow().findViewById(R.id.edit_old_password);
        // The focus listener comes from the base fragment and is given the hint text loaded in
        // initCommonLogic.
        oldPasswordEditText.setOnFocusChangeListener(OnFocusChangListener(settigSureOldPasswordHint));
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserCache.getInstance().getLoginPassword().equals(MD5Tool.getMD5(oldPasswordEditText.getText().toString()))) {
                    dialog.dismiss();
                    //判断密码是否正确
                    Intent intent = new Intent(context, ChangePasswordActivity.class);
                    startActivity(intent);
                } else {
                    dialog.dismiss();
                    DialogUtil.showCheckDialog(context, reEditPassword, sure, cancel, 2, FragmentMe.this);
                }
                //密码不正确出现提示,是否重新编辑!( 重新编辑  确定)
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void clickNo(int which) {

    }

    @Override
    public void clickYes(int which) {
        switch (which) {
            case 1:
                UserCache.getInstance().cleanData();
                BizVideoService.getInstance(getActivity()).setConCurrenceMeeingShowImg(getActivity(), false);
                startActivity(new Intent(context, LoginHomeActivity.class));
                getActivity().finish();
                break;

            case 2:
                alertDialogBuilder(context);
                break;
        }
    }


    /**
     * Both views are checked for null before use. With no image path the default avatar is shown.
     * Otherwise Glide loads the image as a circle crop into choseUserPic.
     */
    private void updateUserPic() {
        if (settingBinding.defaultUserPic != null && settingBinding.choseUserPic != null) {
            if (TextUtils.isEmpty(UserCache.getInstance().getImgFile())) {
                settingBinding.defaultUserPic.setVisibility(View.VISIBLE);
                settingBinding.choseUserPic.setVisibility(View.GONE);
            } else {
                settingBinding.defaultUserPic.setVisibility(View.GONE);
                settingBinding.choseUserPic.setVisibility(View.VISIBLE);
                Glide.with(this).load(UserCache.getInstance().getImgFile()).apply(RequestOptions.bitmapTransform(new CircleCrop())).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On a failed load the page switches back to the default avatar. Returning
                        // false from either callback leaves Glide's normal handling in place.
                        settingBinding.defaultUserPic.setVisibility(View.VISIBLE);
                        settingBinding.choseUserPic.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(settingBinding.choseUserPic);
            }
        }
    }

    @Override
    public void resetImage() {
        updateUserPic();
    }

    @Override
    public void igonre() {

    }

    @Override
    protected void onPermissionsCheckOk() {

    }

    @Override
    public void immediatelyChange(int which) {
        callPhone(CustomController.Companion.getHotLineNumber());

    }
}
