/*
 * Shows short toast messages by reusing one shared Toast and replacing its text; if that throws, a
 * new toast is posted to the main thread instead.
 */
package cn.priridex.bvnextsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, String msg) {
    	try {
    		if(toast != null){
				toast.setText(msg);
			}else{
				toast = Toast.makeText(context,msg,Toast.LENGTH_SHORT);
			}
            toast.show();
    	} catch (Exception e) {
    		e.printStackTrace();
    		// The fallback leaves the shared field unchanged, so the next call still tries the
    		// cached Toast first.
    		new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
		}
    }

}
