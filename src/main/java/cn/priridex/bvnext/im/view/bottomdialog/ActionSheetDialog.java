/*
 * Builds a bottom sheet dialog from the view_actionsheet layout. The constructor keeps only the
 * context and the default display, and builder() must run before any other method, because it
 * inflates the views and creates the Dialog that every setter and show() use. Options are
 * TextViews appended to the content layout, each capturing its position from 1, and a tap on one
 * of them or on the cancel line dismisses the dialog.
 */
package cn.priridex.bvnext.im.view.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;

/**
 * des:底部弹出的选项对话框。选项从1开始编号，点击后关闭对话框并回调所点选项的编号。
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);
        // Uses the display's full width as the minimum, so the sheet spans the screen edge to
        // edge.
        view.setMinimumWidth(display.getWidth());

        txt_title = view.findViewById(R.id.txt_title);
        lLayout_content = view.findViewById(R.id.lLayout_content);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchored bottom-left with zero offsets, so the sheet sits flush with the bottom of the
        // screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * An empty title hides the title line.
     */
    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置底部“取消”的文字颜色
     */
    public ActionSheetDialog setBottomTextColor(SheetItemColor color) {
        // Parses the enum's stored hex string; the only values are the two constants below, each
        // built with a colour string.
        txt_cancel.setTextColor(Color.parseColor(color.getName()));
        return this;
    }

    /**
     * Adds one option per string, numbered after the options already added (the first is 1).
     */
    public ActionSheetDialog addSheetItem(String[] items, SheetItemColor color, final OnSheetItemClickListener listener) {
        for (String item : items) {
            // Read before this view is added, so each option captures its own position; for
            // example, after two earlier items the next one gets 3.
            final int which = lLayout_content.getChildCount() + 1;
            TextView textView = new TextView(context);
            textView.setText(item);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            // A null colour falls back to Blue.
            textView.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
            textView.setBackgroundColor(Color.WHITE);
            // Each option is 48 dp tall, which is 144 px at density 3.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the option still closes the dialog.
                    if (listener != null) {
                        listener.onClick(which);
                    }
                    // Dismissed after the callback, so the listener runs while the dialog is still
                    // showing.
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF"), BLACK("#000000");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
