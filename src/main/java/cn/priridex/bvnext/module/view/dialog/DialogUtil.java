/*
 * Builds and shows the app's modal dialogs through static helpers that each inflate a layout into
 * a Dialog with the shared MyDialog style and rounded background, fill in the texts, show it and
 * wire the buttons. Most buttons dismiss the dialog and report to a caller-supplied listener,
 * often echoing back an int code the caller passed in so one listener can serve several dialogs.
 * Most helpers cast the Context to Activity and show only while that Activity is not finishing, so
 * callers are expected to pass an Activity. The only state kept here is the static alertDialog
 * shared by the two AlertDialog helpers; some dialogs also read or write UserCache fields and one
 * SharedPreferences key. getToken is a standalone hashing helper unrelated to the dialogs.
 */
package cn.priridex.bvnext.module.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.priridex.bizconfvc.R;
import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.constant.CustomController;
import cn.priridex.bvnext.common.interfaces.AuthCallBackClickListener;
import cn.priridex.bvnext.common.interfaces.DialogADLoginClickListener;
import cn.priridex.bvnext.common.interfaces.DialogBindMobileListener;
import cn.priridex.bvnext.common.interfaces.DialogClickListener;
import cn.priridex.bvnext.common.interfaces.DialogFirstChangePwd;
import cn.priridex.bvnext.common.interfaces.DialogInfoClickListener;
import cn.priridex.bvnext.common.interfaces.DialogInputParties;
import cn.priridex.bvnext.common.interfaces.DialogInvitationListener;
import cn.priridex.bvnext.common.interfaces.DialogOneButtonClickListener;
import cn.priridex.bvnext.common.interfaces.DialogTwoButtonClickListener;
import cn.priridex.bvnext.common.interfaces.DialogUpdateClickListener;
import cn.priridex.bvnext.common.interfaces.SSOLoginOnClickListener;
import cn.priridex.bvnext.common.util.ToastUtil;
import cn.priridex.bvnext.im.utils.CommonUtils;

import com.prj.sdk.algo.MD5Tool;
import com.prj.sdk.util.SharedPreferenceUtil;

/**
 * 弹出框统一管理工具类
 */
public class DialogUtil {
    /**
     * Last AlertDialog built by tipDialog or loginOtherUserDialog. Each of those two dismisses the
     * one stored here before creating its own, so at most one of their dialogs is tracked at a
     * time; the Dialog-based helpers below never touch it.
     */
    public static AlertDialog alertDialog;


    /**
     * Shows the privacy-policy consent prompt on the update-dialog layout, with the body text and
     * a clickable policy link built here, and reports the user's choice through listener.clickYes:
     * 101 for agree, 102 for decline.
     */
    public static void serviceAgreementAndPrivacyPolicy(Context context, DialogUpdateClickListener listener, String title, String content) {
        if(context == null) return;
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_version_update_dialog2);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        // Neither an outside tap nor Back closes this dialog, so the user must press one of the
        // two buttons and the listener always receives 101 or 102.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The context is cast to Activity here, so a non-Activity context fails at this line; a
        // finishing Activity gets no dialog, though its views are still filled and wired below.
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        TextView update_title = (TextView) dialog.getWindow().findViewById(R.id.update_title);
        TextView mviewContent = (TextView) dialog.getWindow().findViewById(R.id.tvContent);
        TextView update_message = (TextView) dialog.getWindow().findViewById(R.id.update_message);
        // The secondary content view is hidden because the whole consent text goes into
        // update_message.
        mviewContent.setVisibility(View.GONE);
        update_title.setText(title);
        // The language check picks which literal is shown, and each literal has its own hard-coded
        // span range, so the text and its range must be changed together.
        if (CommonUtils.isZh()){
            SpannableString ss = new SpannableString("请你务必审慎阅读、充分理解\"隐私政策\"条款,包括但不限于：为了向你提供即时通讯、视频会议等服务我们需要收集你的设备信息、操作日志等个人信息。你可阅读《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。");

            // Offsets 74 to 80 are character indexes into the Chinese literal above, a
            // six-character range that becomes the link and is coloured violet. Editing any text
            // before that point shifts the link onto the wrong characters unless both offsets are
            // recomputed.
            ss.setSpan(new URLSpan(context.getString(R.string.privacy_policy_url)),74,80, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.violet)),74,80,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            update_message.setText(ss);
            // LinkMovementMethod is what makes the URLSpan respond to taps; without it the range
            // would be coloured but not clickable.
            update_message.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            SpannableString ss = new SpannableString("Please be sure to carefully read and fully understand the terms of the <Privacy Policy>, including but not limited to: in order to provide you with instant messaging, video conference and other services, we need to collect your device information, operation log and other personal information. You can read the privacy policy for details. If you agree, please click \"Agree\" to start accepting our services.");

            // Worked example: the English text before "<Privacy Policy>" is 71 characters long,
            // and that bracketed phrase is 16 characters, so the span runs from index 71 up to 87
            // (exclusive) and covers exactly the bracketed phrase including both brackets.
            ss.setSpan(new URLSpan(context.getString(R.string.privacy_policy_url)),71,87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.violet)),71,87,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            update_message.setText(ss);
            update_message.setMovementMethod(LinkMovementMethod.getInstance());
        }


        Button version_update_now = (Button) dialog.getWindow().findViewById(R.id.version_update_now);
        Button version_update_cancel=(Button) dialog.getWindow().findViewById(R.id.version_update_cancel);
        // The update layout's buttons are relabelled so the same layout serves as agree and
        // decline buttons.
        version_update_now.setText(context.getResources().getString(R.string.priridex_agreement));
        version_update_cancel.setText(context.getResources().getString(R.string.priridex_nottouse));

        // The cancel-position button is the decline action: it reports 102 and only then
        // dismisses, so the listener runs while the dialog is still on screen.
        version_update_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickYes(102);
                        dialog.dismiss();
                    }
                }
        );
        // The confirm-position button is the agree action and reports 101 before dismissing.
        version_update_now.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickYes(101);
                        dialog.dismiss();
                    }
                }
        );
    }


    /**
     * 鉴权失败提示框
     * @param context
     * @param errorCode
     */
    public static void showAuthFailDialog(final Context context, int errorCode, final int fromType, final AuthCallBackClickListener authCallBackClickListener) {
        // A null context returns at once without showing anything or calling the listener.
        if(context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_one_check_msg);
        TextView dialog_title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog_title.setText(context.getResources().getString(R.string.auth_failed));
        // The error code picks a localized reason, and the numeric code is always appended after a
        // colon. Example: errorCode 3 shows the network-issues text followed by ":3", while an
        // unlisted code such as 4 falls to the generic text and shows ":4".
        if(errorCode ==1){

            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_parame_error) + ":"+errorCode);
        }else if(errorCode ==2){
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_key_wrong) + ":"+errorCode);
        }else if(errorCode ==3){
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_network_issues) + ":"+errorCode);
        }else if(errorCode ==99){
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_client_notsupport) + ":"+errorCode);
        }else if(errorCode ==100){
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_unknown_error) + ":"+errorCode);
        }else if(errorCode ==1003){
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_not_initialzed) + ":"+errorCode);
        }else if(errorCode ==10001){
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_server_exception) + ":"+errorCode);
        }else if(errorCode ==10002){
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_server_network_error) + ":"+errorCode);
        }else if(errorCode ==10003){
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_server_nonetwork) + ":"+errorCode);
        }
        else{
            dialog_msg.setText(context.getResources().getString(R.string.auth_failed_other_erroe) + ":"+errorCode);
        }
        // The dialog cannot be cancelled with Back, so the confirm button is the only way to close
        // it.
        dialog.setCancelable(false);
        // No Activity cast is done in this method, so any non-null Context is accepted here.
        dialog.show();
        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Only fromType 1 reports back, always with true, and only after
                        // dismissal; every other fromType just closes the dialog without touching
                        // the listener.
                        if(fromType==1){
                            authCallBackClickListener.authSuccessOrFailedCallBack(true);
                        }
                    }
                }
        );
    }

    /**
     * Shows a one-button AlertDialog with the given message and replaces any dialog already
     * tracked in alertDialog.
     */
    public static void tipDialog(final Context context, String text) {
        // Dismissing the previous tracked dialog first keeps two of these prompts from stacking on
        // screen.
        if (alertDialog!=null)
            alertDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setPositiveButton(context.getResources().getString(R.string.setting_sure), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        // Not cancelable, so the positive button is the only way to close it.
        builder.setCancelable(false);
        // Stored before showing so the next call to either AlertDialog helper can dismiss it.
        alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Same single AlertDialog pattern as tipDialog, but the OK button also reports code 6 to the
     * listener after dismissing.
     */
    public static void loginOtherUserDialog(final Context context, String text,final DialogOneButtonClickListener listener) {
        if (alertDialog!=null)
            alertDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setPositiveButton(context.getResources().getString(R.string.setting_sure), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The fixed code 6 is what the listener receives; the listener must be non-null
                // since it is called without a check.
                listener.clickYes(6);
            }

        });
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 互斥对话框
     * @param context
     * @param text
     */
    public static void showInfoDialog(final Context context, String okString,String text) {
        // A null context shows nothing; otherwise the context must be an Activity because of the
        // cast below.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_info);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        // An empty or null okString leaves the button label defined by the layout.
        if(!TextUtils.isEmpty(okString)){
            dialog_sure.setText(okString);
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog_msg.setText(text);
        // Unlike the two-argument overload, this dialog keeps the default cancelable behaviour, so
        // Back can also close it.
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }


        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 互斥对话框
     * @param context
     * @param text
     */
    public static void showInfoDialog(final Context context, String text) {
        // Uses the bad-network layout with the given text and disables Back, so only the confirm
        // button closes it; no listener is told.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_bad_network);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog_msg.setText(text);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /*---按错误码显示提示弹窗-----*/
    public static void showInfoDialogExt(final Context context, int code) {
        // A null context returns without showing anything.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_bad_network);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        // Maps a server error code to a localized message through a chained conditional. Example:
        // code 707 selects api_string_error_707; any code outside 109, 102, 707, 208, 663 and 103
        // yields an empty string, so the dialog shows only its button.
        String msg = code == 109 ? context.getResources().getString(R.string.api_string_error_109) :
                code == 102 ? context.getResources().getString(R.string.api_string_error_102) :
                        code == 707 ? context.getResources().getString(R.string.api_string_error_707) :
                                code == 208 ? context.getResources().getString(R.string.api_string_error_208) :
                                code == 663 ? context.getResources().getString(R.string.api_string_error_663) :
                                        code == 103 ? context.getResources().getString(R.string.api_string_error_103) : "";
        dialog_msg.setText(msg);
        // Back is disabled, so only the confirm button dismisses the dialog.
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }


    /**
     * Shows ready-made text on the bad-network layout with Back disabled; its body is the same as
     * the two-argument showInfoDialog, and it differs from showAuthFailDialog in taking text
     * instead of an error code.
     */
    public static void showAuthfailDialog(final Context context, String text) {
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_bad_network);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog_msg.setText(text);
        dialog.setCancelable(false);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Single-button notice that cannot be cancelled by Back or an outside tap; pressing the button
     * dismisses it and reports the caller's type code.
     */
    public static void showInfoCheckDialog(final Context context, String text, final int type, final DialogInfoClickListener listener) {
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_bad_network);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);


        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog_msg.setText(text);
        if (!((Activity) context).isFinishing()){
            dialog.show();
        }

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Dismiss happens before the callback, so the listener can open another
                        // dialog without this one still on screen.
                        listener.clickYes(type);
                    }
                }
        );
    }

    /**
     * 失败弹窗
     *
     * @param context
     */
    public static void showAppointmentFailDialog(final Context context, String title, final int type, final DialogInfoClickListener listener) {
        // A null context returns at once; otherwise the dialog is shown without an Activity cast
        // or a finishing check.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_appointment_fail);
        TextView dialog_title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog_title.setText(title);
        dialog.show();

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The caller's type code is echoed back so one listener can tell which
                        // dialog was confirmed.
                        listener.clickYes(type);
                    }
                }
        );
    }

    /**
     * 预约成功弹出框
     *
     * @param context
     */
    public static void showAppointmentSuccessDialog(final Context context, String title, String message, final int type, final DialogInfoClickListener listener) {
        // Shows title and message on the success layout and reports the type code when the button
        // is pressed; the context must be an Activity because of the cast below.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_appointment_success);
        TextView dialog_title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog_title.setText(title);
        dialog_msg.setText(message);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Dismiss first, then report type, matching the other single-button
                        // helpers.
                        listener.clickYes(type);
                    }
                }
        );
    }

    /**
     * 预约失败 弹出框
     *
     * @param context
     */
    public static void showAppointmentFailDialog(final Context context, String title, String message, final int type, final DialogOneButtonClickListener listener) {
        // Two-button variant of the failure dialog: the layout's meeting-status button acts as
        // confirm and reports type, while cancel only closes the dialog.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.yuyueshibai);
        TextView dialog_title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        // The confirm button is looked up by the dialog_meetingstatus id rather than dialog_sure,
        // because this layout names its action button that way.
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_meetingstatus);
        Button dialog_cancel = (Button) dialog.getWindow().findViewById(R.id.dialog_cancel);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog_title.setText(title);
        dialog_msg.setText(message);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        // Cancel closes the dialog without any callback, so the listener hears only about the
        // confirm path.
        dialog_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.clickYes(type);
                    }
                }
        );
    }

    /**
     * 移除成员 确认弹出框
     *
     * @param context
     */
    public static void showCheckDialog(final Context context, String title, String content, String okText, final int type, final DialogTwoButtonClickListener clickListener) {
        // Two-button confirmation. Note the argument roles: title goes to the message view,
        // content becomes the confirm button label and okText becomes the cancel button label.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_remove);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.remove_sure);
        Button dialog_cancel = (Button) dialog.getWindow().findViewById(R.id.remove_cancel);
        dialog_msg.setText(title);
        dialog_sure.setText(content);
        dialog_cancel.setText(okText);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        dialog_sure.setText(content);
        dialog_cancel.setText(okText);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Confirm reports clickYes with the caller's type, after dismissing.
                        clickListener.clickYes(type);
                    }
                }
        );

        dialog_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancel reports clickNo with the same type, so the listener sees every
                        // outcome except a Back press, which is not blocked here and closes the
                        // dialog silently.
                        clickListener.clickNo(type);
                    }
                }
        );
    }
    /***
     *
     * 提示重启的确认弹窗
     * @param context
     */
    public static void reBootMobile(final Context context, final DialogTwoButtonClickListener clickListener) {
        // Shows a fixed restart prompt from resources with a single confirm button; a null
        // listener is tolerated, and the confirm callback always receives 0.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_reboot);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.remove_sure);
        dialog_msg.setText(context.getResources().getString(R.string.dialog_quite_string));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The null check lets callers show this prompt purely as information.
                        if (clickListener != null) {

                            clickListener.clickYes(0);
                        }
                    }
                }
        );
    }




    /**
     * 单按钮提示弹出框
     *
     * @param context
     */
    public static void showCheckMsgDialog(final Context context, String title, String message, String okText, final int type, final DialogOneButtonClickListener clickListener) {
        // Single-button message with caller-supplied title, message and button label; the button
        // reports type to clickListener, which is called without a null check.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_one_check_msg);
        TextView dialog_title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        TextView dialog_msg = (TextView) dialog.getWindow().findViewById(R.id.dialog_msg);
        Button dialog_sure = (Button) dialog.getWindow().findViewById(R.id.dialog_sure);
        dialog_title.setText(title);
        dialog_msg.setText(message);
        dialog_sure.setText(okText);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        dialog_sure.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        clickListener.clickYes(type);
                    }
                }
        );
    }


    /**
     * 版本更新弹窗
     * @param context
     * @param type
     * @param listener
     * @param uptdateTitle
     * @param htmlText
     */
    public static void updateVersion(final Context context, final int type, final DialogUpdateClickListener listener, String uptdateTitle, String htmlText) {
        // Shows the version-update prompt. Update reports type to the listener, and cancel records
        // the skip in UserCache instead of calling the listener.
        if(context == null) return;
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_version_update_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        if (!((Activity) context).isFinishing() && !dialog.isShowing()){
            dialog.show();
        }

        TextView update_title = (TextView) dialog.getWindow().findViewById(R.id.update_title);
        TextView update_message = (TextView) dialog.getWindow().findViewById(R.id.update_message);
        update_title.setText(uptdateTitle);
        // setText with a String shows the text as given, so any markup in htmlText appears
        // literally rather than being rendered.
        update_message.setText(htmlText);

        Button version_update_now = (Button) dialog.getWindow().findViewById(R.id.version_update_now);
        Button version_update_cancel = (Button) dialog.getWindow().findViewById(R.id.version_update_cancel);

        version_update_now.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismissal, so it can still read the dialog's
                        // state if needed.
                        listener.clickYes(type);
                        dialog.dismiss();
                    }
                }
        );

        version_update_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling sets the UserCache update flag to true; the listener is not
                        // told about the cancel.
                        UserCache.getInstance().setUpdate(true);
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 会议邀请弹框
     *
     * @param context
     * @param type
     * @param listener
     * @param isCompanyVisible
     */
    public static void invitationDialog(final Context context, int type, final DialogInvitationListener listener, boolean isCompanyVisible, String subject, String meetno, String password) {
        // Builds the meeting-invitation sheet and shows one button per sharing channel according
        // to the flags passed in and the global feature switches; each channel button calls its
        // own listener method and then closes the sheet.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_appointment_success_exclusive);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        TextView appontment_success = (TextView) dialog.getWindow().findViewById(R.id.appointment_success);
        // type 1 hides the appointment-success header so the same sheet can be used for plain
        // invitations.
        if (type == 1){
            appontment_success.setVisibility(View.GONE);
        }

        Button invitation_by_company = (Button) dialog.getWindow().findViewById(R.id.invitation_by_company);

        View include_wx = (View) dialog.getWindow().findViewById(R.id.include_wx);
        Button invitation_by_wx = (Button) dialog.getWindow().findViewById(R.id.invitation_by_wx);

        View include_succes = (View) dialog.getWindow().findViewById(R.id.include_message);
        Button invitation_by_message = (Button) dialog.getWindow().findViewById(R.id.invitation_by_message);

        View include_email = (View) dialog.getWindow().findViewById(R.id.include_email);
        Button invitation_by_email = (Button) dialog.getWindow().findViewById(R.id.invitation_by_email);
        Button copy_msg = (Button) dialog.getWindow().findViewById(R.id.copy_msg);


        Button add_calendar = (Button) dialog.getWindow().findViewById(R.id.btn_addtoCalendar);

        Button cancel = dialog.findViewById(R.id.cancel_invitation);
        Button invite_blueroom = dialog.findViewById(R.id.btn_invite_bvrooms);
        // isCompanyVisible only toggles the invite-room button's visibility; its handler below
        // just closes the dialog.
        if(isCompanyVisible){ // 是否显示邀请会议室按钮
            invite_blueroom.setVisibility(View.VISIBLE);
        }else{
            invite_blueroom.setVisibility(View.GONE);
        }
        // The company-contacts button is shown only when UserCache reports getIsContacts() equal
        // to 1.
        if(UserCache.getInstance().getIsContacts() == 1){
            invitation_by_company.setVisibility(View.VISIBLE);
        }else{
            invitation_by_company.setVisibility(View.GONE);
        }
        // Each sharing channel hides or shows both its include container and its button together,
        // so a disabled channel leaves no empty slot in the layout.
        if (CustomController.Companion.getWeChatSharing()){// 是否显示微信分享
            include_wx.setVisibility(View.VISIBLE);
            invitation_by_wx.setVisibility(View.VISIBLE);
        }else{
            include_wx.setVisibility(View.GONE);
            invitation_by_wx.setVisibility(View.GONE);
        }
        if (CustomController.Companion.getSmsSharing()) {// 是否显示短信分享
            include_succes.setVisibility(View.VISIBLE);
            invitation_by_message.setVisibility(View.VISIBLE);
        }else{
            include_succes.setVisibility(View.GONE);
            invitation_by_message.setVisibility(View.GONE);
        }
        if (CustomController.Companion.getEmailSharing()) {// 是否显示邮箱分享
            include_email.setVisibility(View.VISIBLE);
            invitation_by_email.setVisibility(View.VISIBLE);
        }else {
            invitation_by_email.setVisibility(View.GONE);
            include_email.setVisibility(View.GONE);
        }

        invitation_by_company.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }
        );

        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );

        // Each channel calls its listener method first and then dismisses, so the listener is
        // called while the sheet is still showing.
        invitation_by_message.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.invitation_Message();
                        dialog.dismiss();
                    }
                }
        );

        copy_msg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.invitation_CopyMsgToClipBoard();
                        dialog.dismiss();
                    }
                }
        );

        add_calendar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.invitation_addCalendar();
                        dialog.dismiss();
                    }
                }
        );

        invitation_by_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.invitation_WX();
                dialog.dismiss();
            }
        });

        invitation_by_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.invitation_Email();
                dialog.dismiss();
            }
        });
        // The invite-room button closes the sheet without telling the listener.
        invite_blueroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Showing happens last, after every view is configured and wired, so the sheet never
        // appears half-set-up.
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }
    }

    // 首次登录修改后台设定的初始密码
    public static void isFirstChangePassword(Context context, String title, String content, String cancel, String ok, final DialogFirstChangePwd dialogFirstChangePwd) {
        // Prompts for a change of the initial password; whether the user may skip depends on two
        // UserCache values checked below.
        if(context == null) return;
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.change_initial_password);
        TextView mviewTitle = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        TextView mviewContent = (TextView) dialog.getWindow().findViewById(R.id.tv_content);
        TextView mviewCancel = (TextView) dialog.getWindow().findViewById(R.id.tvIgnore);
        TextView mviewOK = (TextView) dialog.getWindow().findViewById(R.id.tvImmediately);

        mviewTitle.setText(title);
        mviewContent.setText(content);
        mviewCancel.setText(cancel);
        mviewOK.setText(ok);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        // 服务端要求强制修改首次登录密码
        if(UserCache.getInstance().getForceModifyPwd() ==1 && !"2".equals(UserCache.getInstance().getIsFirst())){
            // Forced mode applies when getForceModifyPwd() is 1 and getIsFirst() is not "2".
            // Example: 1 and "1" hides the ignore button and blocks Back and outside taps, while 1
            // and "2" or any value other than 1 keeps the skip path.
            mviewCancel.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }else{
            // Optional mode: the ignore button is visible and the dialog can be closed by Back or
            // an outside tap, in which case neither callback fires.
            mviewCancel.setVisibility(View.VISIBLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }

        if(context != null && !((Activity) context).isFinishing() ){
            dialog.show();
        }

        mviewOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 首次登录点击立即修改,进入首次修改密码页面
                dialog.dismiss();
                // The change action always passes 1 to immediatelyChange.
                dialogFirstChangePwd.immediatelyChange(1);
            }
        });

        mviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Ignoring dismisses first and then notifies through igonre, as the interface
                // names it.
                dialogFirstChangePwd.igonre();
            }
        });
    }

    /**
     * 登录逻辑，需要强制绑定手机号码
     *
     * @param context
     * @param bindMobileListener
     */
    public static void bindPhone(Context context, final DialogBindMobileListener bindMobileListener, String userName, String password) {
        // Mandatory phone-binding prompt with a single bind button; the username and password are
        // captured only to be handed to the listener when that button is pressed.
        if (context == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.bindphone_dialog);
        TextView mviewOK = (TextView) dialog.getWindow().findViewById(R.id.tvImmediatelyBind);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }
        // Cancel flags are set after show; they still apply to the dialog already on screen, so
        // Back and outside taps cannot close it and binding is the only exit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        mviewOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击立即绑定,交给回调处理绑定手机号
                dialog.dismiss();
                // The credentials passed to this method are forwarded unchanged to the listener
                // after the dialog is gone.
                bindMobileListener.isBindMobileSuccess(userName, password);
            }
        });

    }



    /**
     * 会议密码输入对话框
     *
     * @param context
     */
    public static void passwordMeetingDialog(final Context context, String title, final DialogInputParties dialogInputParties) {
        // No null check on context here, so the caller must pass a non-null Activity because of
        // the cast below.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_meeting_password);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        Button mviewOldPasswordOK = (Button) dialog.getWindow().findViewById(R.id.old_password_sure);
        Button mviewOldPassworldCancel = (Button) dialog.getWindow().findViewById(R.id.old_password_cancel);
        EditText mviewOldPassword = (EditText) dialog.getWindow().findViewById(R.id.edit_old_password);
        TextView mViewTitle = (TextView) dialog.getWindow().findViewById(R.id.tvTitle);
        mViewTitle.setText(title);

        mviewOldPasswordOK.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry just closes the dialog with no callback; a non-empty
                        // entry is trimmed and passed to inputPartiesSure before closing.
                        if(!TextUtils.isEmpty(mviewOldPassword.getText().toString())){
                            dialogInputParties.inputPartiesSure(mviewOldPassword.getText().toString().trim());
                        }
                        dialog.dismiss();
                    }
                }
        );
        mviewOldPassworldCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }
    /**
     * 输入用户名对话框
     *
     * @param context
     */
    public static void meetingUserNameDialog(final Context context,final DialogInputParties dialogInputParties) {
        // Asks a user who is not logged in for a display name, pre-filled from UserCache, and
        // saves the confirmed name back into UserCache before reporting it.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_meeting_name);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        Button mviewOldPasswordOK = (Button) dialog.getWindow().findViewById(R.id.old_password_sure);
        Button mviewOldPassworldCancel = (Button) dialog.getWindow().findViewById(R.id.old_password_cancel);
        // The last name used for joining without login is read from UserCache so the field starts
        // with it; a null or empty value leaves the field blank.
        String userName=  UserCache.getInstance().getNoLoginJoinMeetingName();
        EditText mviewOldPassword = (EditText) dialog.getWindow().findViewById(R.id.edit_old_password);
        mviewOldPassword.setText(TextUtils.isEmpty(userName)?"":userName);

        mviewOldPasswordOK.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The emptiness check uses the untrimmed text, and the saved and reported
                        // values are the trimmed text.
                        if(!TextUtils.isEmpty(mviewOldPassword.getText().toString())){
                            UserCache.getInstance().setNoLoginJoinMeetingName(mviewOldPassword.getText().toString().trim());
                            dialogInputParties.inputPartiesSure(mviewOldPassword.getText().toString().trim());
                            dialog.dismiss();
                        }else{
                            // Empty input shows a toast and leaves the dialog open so the user can
                            // try again.
                            ToastUtil.show("请输入用户名");
                        }

                    }
                }
        );
        mviewOldPassworldCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }




    /**
     * 会议并发数设定
     *
     * @param context
     */
    public static void inputPartiesDialog(final Context context, String title, final int maxParties, String hintText, String Ok, String cancel, final DialogInputParties dialogInputParties) {
        // Asks for the concurrent participant count with caller-supplied title, labels and hint,
        // and validates it against 2 to maxParties before reporting.
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_concurrency_input_parties);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        TextView mviewTitle = (TextView) dialog.getWindow().findViewById(R.id.tvTitle);
        mviewTitle.setText(title);

        Button mviewOldPasswordOK = (Button) dialog.getWindow().findViewById(R.id.old_password_sure);
        mviewOldPasswordOK.setText(Ok);
        Button mviewOldPassworldCancel = (Button) dialog.getWindow().findViewById(R.id.old_password_cancel);
        mviewOldPassworldCancel.setText(cancel);
        final EditText mviewOldPassword = (EditText) dialog.getWindow().findViewById(R.id.edit_old_password);
        mviewOldPassword.setHint(hintText);

        mviewOldPasswordOK.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The trimmed text is what gets range-checked below.
                        String maxs = mviewOldPassword.getText().toString().trim();

                        // Empty input skips the range check and goes on to the callback as an
                        // empty string, so the listener must handle that case.
                        if (!TextUtils.isEmpty(maxs)) {
                            int maxParties2 = Integer.parseInt(maxs);
                            // Accepted range is 2 to maxParties inclusive. Example: with
                            // maxParties 10, "1" or "11" shows the toast and keeps the dialog
                            // open, while "5" reaches the callback.
                            if(2 <= maxParties2 && maxParties2 <= maxParties) {

                            }else{
                                ToastUtil.show("方数不小于2 并且不大于"+maxParties);
                                return;
                            }
                        }

                        // Only input that is empty or within range reaches this line; the dialog
                        // closes after the callback.
                        dialogInputParties.inputPartiesSure(mviewOldPassword.getText().toString().trim());
                        dialog.dismiss();
                    }
                }
        );

        mviewOldPassworldCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }

    public static void adLoginDialog(final Context context, final int type,final DialogADLoginClickListener dialogADLoginClickListener) {

        // Collects a site sign for domain login, pre-filled from UserCache; the save button leaves
        // dismissal to the listener.
        if(context == null) return;
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_adlogin);
        final EditText et_siteSign=(EditText) dialog.getWindow().findViewById(R.id.et_siteSign);

        Button btnSave=(Button)dialog.getWindow().findViewById(R.id.btnSave);
        Button btnCancel=(Button)dialog.getWindow().findViewById(R.id.btnCancel);
        TextView tvSite=(TextView)dialog.getWindow().findViewById(R.id.tv_site);


        dialog.getWindow().setBackgroundDrawableResource(R.drawable.public_dialog_shape);
        // Only a non-empty cached site sign replaces the field's layout default.
        if(!TextUtils.isEmpty(UserCache.getInstance().getAdLoginSiteSign())){
            et_siteSign.setText(UserCache.getInstance().getAdLoginSiteSign());
        }
        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }


        btnSave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save passes the dialog itself and does not dismiss it, so the listener
                        // decides whether to close it, for example after validating the entry.
                        dialogADLoginClickListener.clickadLoginYes(type, et_siteSign.getText().toString().trim(),dialog);
                    }
                }
        );


        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }


    public static void ssoLoginDialog(final Context context, final int type, final SSOLoginOnClickListener ssoLoginOnClickListener) {

        // Collects a company domain for SSO login and remembers the last entry in
        // SharedPreferences under the key type_jnj, which also pre-fills the field next time.
        if(context == null) return;
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.public_dialog_ssologin);
        final EditText et_siteSign = (EditText) dialog.getWindow().findViewById(R.id.et_siteSign);
        // The default empty string means the field keeps its layout value when nothing has been
        // saved yet.
        String savedSite = SharedPreferenceUtil.getInstance().getString("type_jnj", "");
        if(!TextUtils.isEmpty(savedSite)){
            et_siteSign.setText(savedSite);
        }
        Button btnSave=(Button)dialog.getWindow().findViewById(R.id.btnSave);
        Button btnCancel=(Button)dialog.getWindow().findViewById(R.id.btnCancel);

        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }

        btnSave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String siteSign = et_siteSign.getText().toString();
                        // An empty domain only shows a toast, and the dialog stays open.
                        if(TextUtils.isEmpty(siteSign)){
                            ToastUtil.show(((Activity) context).getString(R.string.hit_input_company_domain));
                        }else {
                            // The untrimmed text is stored while the trimmed text is passed to the
                            // listener, so the saved value and the reported value can differ in
                            // surrounding spaces.
                            SharedPreferenceUtil.getInstance().setString("type_jnj",siteSign);
                            ssoLoginOnClickListener.clickSSOLoginSuccess(type, et_siteSign.getText().toString().trim(), dialog);
                            // Unlike adLoginDialog, this dialog dismisses itself even though the
                            // listener also receives it.
                            dialog.dismiss();
                        }
                    }
                }
        );


        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }




    /**
     * Two-button meeting-conflict prompt. Each button notifies the listener when one is set and
     * then dismisses, so a null listener gives a dialog that only closes.
     */
    public static void meetingConflictDialog(final Context context, final DialogClickListener dialogClickListener) {

        if(context == null) return;
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.meeting_confilct_dialog);
        Button btnSave=(Button)dialog.getWindow().findViewById(R.id.btnSave);
        Button btnCancel=(Button)dialog.getWindow().findViewById(R.id.btnCancel);

        if (!((Activity) context).isFinishing() ){
            dialog.show();
        }


        btnSave.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm calls onConfirmClick before dismissing; cancel below mirrors
                        // this with onCancelClick.
                        if(dialogClickListener!=null){
                            dialogClickListener.onConfirmClick();
                        }
                        dialog.dismiss();
                    }
                }
        );


        btnCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(dialogClickListener!=null){
                            dialogClickListener.onCancelClick();
                        }
                        dialog.dismiss();
                    }
                }
        );




    }


    // 以固定分隔串拼接后取 MD5
    public static String getToken(String txt,String passwordText) {
        // The password text comes first, then the fixed separator literal, then txt, so swapping
        // the two arguments produces a different hash; the result is whatever MD5Tool.getMD5
        // returns for that combined string.
        return MD5Tool.getMD5(passwordText + "|SALT_PLACEHOLDER|" + txt);
    }




}
