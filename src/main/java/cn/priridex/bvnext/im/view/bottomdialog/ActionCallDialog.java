/*
 * Wraps a plain Dialog that shows the dialog_view_call layout at the bottom-left, at least as wide
 * as the display. builder() creates the Dialog, so it must run before setCancelable,
 * setCanceledOnTouchOutside or show, which all use it. The setters return this, so setup can be
 * chained in one expression.
 */
package cn.priridex.bvnext.im.view.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.priridex.bizconfvc.R;

/**
 * des:底部弹出的呼叫对话框
 */
public class ActionCallDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private boolean showTitle = false;

    public ActionCallDialog( Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The default display is read once here and later gives the minimum width of the inflated
        // layout.
        display = windowManager.getDefaultDisplay();
    }

    public ActionCallDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_view_call, null);
        view.setMinimumWidth(display.getWidth());

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Gravity together with zero x and y offsets pins the window to the bottom-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public ActionCallDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionCallDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public ActionCallDialog setDialogData(final OnSheetItemClickListener listener) {

        return this;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
