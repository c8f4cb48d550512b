/*
 * Shows a small menu with About and server-setup items as a popup below an anchor view.
 * getmInstance lazily creates one shared instance. Each showSelectNumberPoupWindow call builds a
 * new PopupWindow, stores it in pw for getPw and returns it. Tapping either item closes the popup,
 * then calls the matching PopSetClickListener method if a listener was given. sp2px converts a
 * size in sp to pixels.
 */
package cn.priridex.bvnext.module.view.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;

public class PopwindowSetView {
    private PopupWindow pw;
    public static PopwindowSetView mInstance;

    public static PopwindowSetView getmInstance() {
        if (mInstance == null) {
            mInstance = new PopwindowSetView();
        }
        return mInstance;
    }

    /**
     * Replaces the shared instance; passing null makes the next getmInstance call create a fresh
     * one.
     */
    public static void setmInstance(PopwindowSetView mInstance) {
        PopwindowSetView.mInstance = mInstance;
    }

    public PopupWindow showSelectNumberPoupWindow(Context context, View view, final PopSetClickListener setClickListener) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.layout_ment_set, null);
        pw = new PopupWindow(contentview, ViewGroup.LayoutParams.WRAP_CONTENT,
                               ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        pw.showAsDropDown(view, Gravity.CENTER, 0, 0);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        TextView tv_about = (TextView) contentview
                .findViewById(R.id.tv_about);
        TextView tv_set_server = (TextView) contentview
                .findViewById(R.id.tv_set_server);
        tv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup is already closed when the listener runs.
                pw.dismiss();
                if (setClickListener != null)
                    setClickListener.OnClickAbout();
            }
        });
        tv_set_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                if (setClickListener != null)
                    setClickListener.OnClickServer();
            }
        });
        return pw;
    }

    public interface PopSetClickListener {
        void OnClickAbout();
        void OnClickServer();
    }

    /**
     * Returns the popup from the latest show call, or null before the first one.
     */
    public PopupWindow getPw() {
        return pw;
    }

    public void setPw(PopupWindow pw) {
        this.pw = pw;
    }

    public static int sp2px(Context context, float spValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 13sp at scaledDensity 1.5
        // gives 19.5 + 0.5 = 20.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
