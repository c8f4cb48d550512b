/*
 * Builds and shows non-cancelable AlertDialogs. One shows two buttons and reports the choice to a
 * listener; the other shows a single confirm button. A null context means nothing is shown.
 */
package cn.priridex.bvnextsdk.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import cn.priridex.bvnextsdk.R;
import cn.priridex.bvnextsdk.listener.ClicckSystemDialogListener;

public class PririDexDialogUtil {

    /**
     * dialog对话框
     *
     * @param context
     * @param title                   标题
     * @param smessage                内容
     * @param scancel                 取消
     * @param sure                    确定
     * @param clicckSystemDialogListener
     */
    public static void selectStatusDialog(Context context, String title, String smessage, String scancel, String sure, final ClicckSystemDialogListener clicckSystemDialogListener) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Title and message are set only when non-empty, so a null or "" leaves that part out.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(smessage)) {
            builder.setMessage(smessage);
        }
        builder.setNegativeButton(scancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消
                dialog.dismiss();
                // The listener is called without a null check, so it must be non-null whenever a
                // button can be pressed.
                clicckSystemDialogListener.clickCancel();
            }
        });
        builder.setPositiveButton(sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //确定
                dialog.dismiss();
                clicckSystemDialogListener.clickSure();
            }
        });
        // Back presses and outside touches do not close the dialog, so one of the two buttons must
        // be pressed.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 提示框
     */
    public static void showSystemAlertDialog(Context context, String title, String smessage) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(smessage)) {
            builder.setMessage(smessage);
        }
        // The button label comes from R.string.sure, and pressing it only dismisses the dialog.
        builder.setPositiveButton(context.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
