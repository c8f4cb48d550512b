/*
 * Screen with a transparent layout that, as soon as it is created, shows an alert with a fixed
 * message and a single confirm button.
 */
package cn.priridex.bvnext.im.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import cn.priridex.bizconfvc.R;

/**
 * 透明界面
 */
public class NoAteendeeTransParencyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transparency);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("测试");

        builder.setPositiveButton(getResources().getString(R.string.setting_sure), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // This closes only the dialog; the activity itself is left open.
                dialogInterface.dismiss();
            }
        });

        builder.show();
    }
}
