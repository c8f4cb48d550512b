/*
 * Shows the signed-in user's profile from UserCache and opens the screens that change the
 * nickname, email, phone number and avatar. Results come back through onActivityResult, keyed by
 * request code, and each branch refreshes only its own field. For the avatar, imgpickerSetting
 * configures the shared ImagePicker before each launch. glideResult then stores the chosen path in
 * imagePath, which the presenter reads through getPic during changepic, and shows a local preview.
 * The presenter reports back through loadUserPic, toMyMessageActivity and the two message getters,
 * which return strings loaded in initLogic.
 */
package cn.priridex.bvnext.module.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;
import cn.priridex.bizconfvc.databinding.ActivityUserMessageBinding;
import cn.priridex.bizconfvc.databinding.PublicToolbarBinding;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.im.view.bottomdialog.ActionSheetDialog;
import cn.priridex.bvnext.module.base.BaseActivity;
import cn.priridex.bvnext.module.setting.presenter.UserMessagePresenter;
import cn.priridex.bvnext.module.setting.presenter.UserMessageView;
import cn.priridex.bvnext.module.view.glide.GlideImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.prj.sdk.util.DeviceUtil;
import com.prj.sdk.util.NetworkUtil;
import com.prj.sdk.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class UserMessageActivity extends BaseActivity implements UserMessageView {

    private ActivityUserMessageBinding messageBinding;

    TextView toolBarBack ,toolBarTitle,toolBarSave ;
    private PublicToolbarBinding toolbarBinding;

    /**
     * Created at field initialisation with this activity as its view; it calls back into the
     * UserMessageView methods below.
     */
    private UserMessagePresenter userMessagePresenter = new UserMessagePresenter(this);

    /**
     * Shared picker instance; its settings persist between launches, so imgpickerSetting reapplies
     * them before every pick.
     */
    private ImagePicker imagePicker;
    ArrayList<ImageItem> images = null;


    TextView nickName,user_loginname,user_email;
    TextView nickNameFrist,user_phone;
    RelativeLayout turn_change_phone;


    ImageView chose_user_pic;
    RelativeLayout default_user_pic;

    /**
     * Loaded from resources in initLogic so the presenter can fetch them through the getters below
     * without a Context.
     */
    String request_modify_userPhoto_success;
    String request_modify_userPhoto_error;

    /**
     * Path of the last picked image; stays null until a pick returns, and getPic hands it to the
     * presenter.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageBinding = ActivityUserMessageBinding.inflate(getLayoutInflater());
        // The toolbar is an included layout, so it is bound by id from the inflated root before
        // that root becomes the content view.
        toolbarBinding = PublicToolbarBinding.bind(messageBinding.getRoot().findViewById(R.id.public_tool_bar));
        setContentView(messageBinding.getRoot());


        imagePicker = ImagePicker.getInstance();
        // The loader must be set before initLogic can lead to glideResult, which displays the
        // preview through imagePicker.getImageLoader().
        imagePicker.setImageLoader(new GlideImageLoader());

        initLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttpUtils requests tagged with the presenter's class name when the
        // screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(UserMessagePresenter.class.getName());
    }

    @Override
    protected void onPermissionsCheckOk() {
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        request_modify_userPhoto_error = getResources().getString(R.string.request_modify_userPhoto_error);
        request_modify_userPhoto_success = getResources().getString(R.string.request_modify_userPhoto_success);

        chose_user_pic = messageBinding.choseUserPic;
        default_user_pic = messageBinding.defaultUserPic;
        toolBarBack = toolbarBinding.toolbarBack;
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMessageActivity.this.finish();
            }
        });
        toolBarTitle = toolbarBinding.toolbarTitle;
        toolBarSave = toolbarBinding.toolbarSave;
        toolBarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMessageActivity.this.finish();
            }
        });


        nickName = messageBinding.userNickName;
        user_loginname = messageBinding.userLoginname;
        user_email = messageBinding.userEmail;

        user_phone = messageBinding.userPhone;
        turn_change_phone = messageBinding.turnChangePhone;
        turn_change_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-item bottom sheet; touching outside dismisses it, but the back key does
                // not, because it is not cancelable.
                new ActionSheetDialog(UserMessageActivity.this)
                        .builder()
                        .setTitle("")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setBottomTextColor(ActionSheetDialog.SheetItemColor.Blue)
                        .addSheetItem(new String[]{UserMessageActivity.this.getResources().getString(R.string.setting_change_phone)}, ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(UserMessageActivity.this, ChangeMobileActivity.class);
                                // Passes the currently shown number, trimmed, as the old phone.
                                // The screen is started without a result code, so the new number
                                // is picked up in onNewIntent or via code 4082.
                                intent.putExtra("phone",user_phone.getText().toString().trim()); // oldPhone
                                UserMessageActivity.this.startActivity(intent);
                            }
                        }).show();

            }
        });

        nickNameFrist = messageBinding.userNickNameFrist;
        messageBinding.turnChangeEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserMessageActivity.this, ChangeUserNameActivity.class);
                intent.putExtra("intentdata","email");
                // Code 4081 returns here only to reread the email from UserCache; the returned
                // extras are not used.
                startActivityForResult(intent, 4081);
            }
        });

        messageBinding.turnChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserMessageActivity.this, ChangeUserNameActivity.class);
                intent.putExtra("intentdata","nickname");
                // Code 408 expects the new name in the "changeusername" extra.
                startActivityForResult(intent, 408);
            }
        });
        messageBinding.changeUserPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the picker is not opened and the error goes through showError.
                if (!NetworkUtil.isNetworkAvailable()){ // 网络不可用
                    showError(401,null,null);
                    return;
                }
                imgpickerSetting();
                UserMessageActivity.this.startActivityForResult(new Intent(UserMessageActivity.this, ImageGridActivity.class), 409);
            }
        });
        toolBarBack.setText(R.string.setting);
        toolBarTitle.setText(R.string.setting_user_message);
        toolBarSave.setText(R.string.done);
        nickName.setText(UserCache.getInstance().getNickName());
        user_loginname.setText(UserCache.getInstance().getLoginName());
        user_email.setText(UserCache.getInstance().getUserEmail());
        // The change-phone row shows only when the cached verification flag is exactly 1.
        if (UserCache.getInstance().getMobileVerification() == 1){
            turn_change_phone.setVisibility(View.VISIBLE);
        }else {
            turn_change_phone.setVisibility(View.GONE);
        }
        user_phone.setText(UserCache.getInstance().getPhone());

        // 截取名字显示
        if(!TextUtils.isEmpty(UserCache.getInstance().getNickName())){
            // Shows the first character as the placeholder initial, e.g. "Alice" gives "A". The
            // isEmpty check keeps substring from throwing on an empty name.
            nickNameFrist.setText(UserCache.getInstance().getNickName().substring(0,1));
        }

        // 用户头像
        updateUserPic();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        user_phone.setText(UserCache.getInstance().getPhone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as on most cancelled picks, skips every branch and leaves the screen
        // unchanged.
        if (data != null) {
            switch (requestCode) {
                case 408: // 昵称修改
                    // An empty or missing name leaves both the full name and its initial as they
                    // were.
                    if (!TextUtils.isEmpty(data.getStringExtra("changeusername"))) {
                        nickName.setText("" + data.getStringExtra("changeusername"));
                        nickNameFrist.setText(data.getStringExtra("changeusername").substring(0,1));
                    }
                    break;
                case 409: //头像
                    if(data!=null && requestCode == 409){
                            // The picker is set to a limit of one, so the list holds the single
                            // chosen image, which glideResult reads at index 0.
                            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                            glideResult(images);
                    }else{
                        default_user_pic.setVisibility(View.GONE);
                        chose_user_pic.setVisibility(View.VISIBLE);
                    }
                    break;

                case  4081:// 邮箱
                    // The email is taken from UserCache rather than from the returned intent.
                    user_email.setText(UserCache.getInstance().getUserEmail());
                    break;

                case  4082:// 手机号
                        // Rereads the phone number from UserCache, like onNewIntent does.
                        user_phone.setText(UserCache.getInstance().getPhone());
                    break;
            }
        }
    }

    @Override
    public String getPic() {
        return imagePath;
    }

    @Override
    public void toMyMessageActivity() {
        finish();
    }

    @Override
    public String getRequest_modify_userPhoto_success() {
        return request_modify_userPhoto_success;
    }

    @Override
    public String getRequest_modify_userPhoto_error() {
        return request_modify_userPhoto_error;
    }

    @Override
    public void loadUserPic() {
        updateUserPic();
    }

    /**
     * Shows the cached avatar URL, circle-cropped by Glide, when one exists; otherwise it swaps in
     * the placeholder view, so exactly one of the two views is visible.
     */
    private void updateUserPic(){
        if(StringUtil.isNotEmpty(UserCache.getInstance().getImgFile())){
            default_user_pic.setVisibility(View.GONE);
            chose_user_pic.setVisibility(View.VISIBLE);

            Glide.with(this).load(UserCache.getInstance().getImgFile()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(chose_user_pic);
        }else{
            default_user_pic.setVisibility(View.VISIBLE);
            chose_user_pic.setVisibility(View.GONE);
        }
    }

    private void imgpickerSetting(){
        // Picker setup for TV devices turns the camera entry off.
        if (DeviceUtil.isAndroidTV(this)){
            imagePicker.setShowCamera(false);// 显示拍照按钮false
        }else {
            imagePicker.setShowCamera(true);// 显示拍照按钮
        }
        imagePicker.setCrop(true);//  裁剪

        imagePicker.setSaveRectangle(true); //裁剪后图片是否是矩形true，否者圆形false
        imagePicker.setSelectLimit(1); // 选中数量限制
        // The on-screen crop frame is 800x800 while the saved file is scaled to 256x256.
        imagePicker.setFocusWidth(800); // 裁剪框的宽度
        imagePicker.setFocusHeight(800); // 裁剪框的高度
        imagePicker.setOutPutX(256); // 保存文件的宽度
        imagePicker.setOutPutY(256); // 保存文件的高度

        imagePicker.setStyle(CropImageView.Style.CIRCLE);// 裁剪框的形状
        imagePicker.setMultiMode(false);
    }

    /**
     * Handles the first picked image and expects the list to hold at least one item.
     */
    private void glideResult(ArrayList<ImageItem> images){
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new AbsListView.LayoutParams(-1, 280));
        imageView.setBackgroundColor(Color.parseColor("#88888888"));
        // The path is stored before changepic because the presenter reads it through getPic.
        imagePath = images.get(0).path;
        userMessagePresenter.changepic();
        imagePicker.getImageLoader().displayImage(this,"content://" + images.get(0).path,chose_user_pic,280, 280);
        default_user_pic.setVisibility(View.GONE);
        chose_user_pic.setVisibility(View.VISIBLE);
    }
}
