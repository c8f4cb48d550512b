/*
 * Full-screen loading dialog with a spinning image and a message line. The constructor inflates
 * public_progress_dialog, keeps its text view for setMsg and stretches the window to match its
 * parent. The image animation starts only when the window's focus changes, so it is not running
 * until the dialog is on screen.
 */
package cn.priridex.bvnext.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priridex.bizconfvc.R;

public class MyProgressDialog extends Dialog{
    private Context mContext;
    private View view;
    private ImageView mImageView;
    private TextView mTextView;

    public MyProgressDialog(Context context) {
        super(context, R.style.android_progress_dialog);
        this.mContext=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.public_progress_dialog, null);
        mTextView = (TextView) view.findViewById(R.id.progress_dialog_txt);
        setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, and each run reloads the progressbar
        // animation and restarts it from the beginning.
        mImageView = (ImageView) view.findViewById(R.id.progress_dialog_img);
        Animation mAnimation= AnimationUtils.loadAnimation(mContext,R.anim.progressbar);
        mImageView.startAnimation(mAnimation);
    }

    /**
     * 设置进度框提示信息
     * @param str
     */
    public void setMsg(String str) {
        // Works before or after show, since the text view is looked up in the constructor.
        mTextView.setText(str);
    }

    public void setMsg(int resId) {
        mTextView.setText(resId);
    }
}
