/*
 * Opens the system SMS or email composer prefilled with an invitation text, or copies the text to
 * the clipboard. The two composer methods return false, and launch nothing, on devices that the
 * DeviceUtil checks rule out.
 */
package cn.priridex.bvnext.common.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bizconfvc.R;

import com.prj.sdk.util.DeviceUtil;
import com.prj.sdk.util.SharedPreferenceUtil;

public class MessageUtils {

    public static String TAG = "MessageUtils";

    /**
     * 跳转到短信页面（短信邀请）
     */
    public static boolean toWechatMessagePage(Context context, String message){
        //如果是平板，判断是否插入sim卡
        if(DeviceUtil.isTabletDevice(context) && !DeviceUtil.getSimState(context)){
            return false;
        }

        //判断运行在android tv 吗？
        if(DeviceUtil.isAndroidTV(context)){
            ToastUtil.showLong(context.getResources().getString(R.string.invite_sms_notinstall));
            Log.d(TAG,"Running on a TV Device");
            return false;
        }
        // "sms:" with no number leaves the recipient empty, and "sms_body" prefills the text; if
        // no app handles the intent, startActivity throws ActivityNotFoundException.
        Uri smsToUri = Uri.parse("sms:");
        Intent intent = new Intent(Intent.ACTION_SENDTO,smsToUri);
        intent.putExtra("sms_body",message);
        context.startActivity(intent);

        return true;
    }

    /**
     * 跳转到邮件邀请页面（邮件邀请）
     */
    public static boolean toEmailMessagePage(Context context, String message){
        //判断运行在android tv 吗？
        if(DeviceUtil.isAndroidTV(context)){
            ToastUtil.showLong(context.getResources().getString(R.string.invite_email_notinstall));
            Log.d(TAG,"Running on a TV Device");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // The subject is the stored "conf_name" value, and no subject extra is added when it is
        // empty.
        String subject = SharedPreferenceUtil.getInstance().getString("conf_name","");
        if(!TextUtils.isEmpty(subject)){
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        intent.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(intent);

        return true;
    }

    /**
     * 复制到剪切板
     */
    public static Boolean CopyMsgToClipBoard(Context context, String message){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(message);

        return true;
    }
}
