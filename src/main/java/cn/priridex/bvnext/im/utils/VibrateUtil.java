/*
 * Starts and cancels device vibration through the system Vibrator; a static flag makes cancel run
 * only after a vibrate call has set it.
 */
package cn.priridex.bvnext.im.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    private static boolean isVirating = false;

    public static void vibrate(Context context, long milliseconds) {
        isVirating = true;
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(vib.hasVibrator()){
            vib.vibrate(milliseconds);
        }
    }

    /**
     * Per the Vibrator API, pattern alternates wait and vibrate times in ms, and repeat is the
     * index to loop from, or -1 for a single pass.
     */
    public static void vibrate(Context context, long[] pattern,int repeat) {
        isVirating = true;
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(vib.hasVibrator()){
            vib.vibrate(pattern, repeat);
        }
    }
    public static void virateCancle(Context context){
        if(isVirating){
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
            isVirating = false;
        }
    }
}
