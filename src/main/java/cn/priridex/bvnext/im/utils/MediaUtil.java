/*
 * Plays the ringdowm raw sound in a loop through one static MediaPlayer until stopRing is called;
 * the isPlaying flag gates stopRing, so a stop with no play before it does nothing.
 */
package cn.priridex.bvnext.im.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import cn.priridex.bizconfvc.R;

public class MediaUtil {
    private static MediaPlayer mMediaPlayer;
    private static AssetManager assetManager;
    private static boolean isPlaying = false;

    public static void playRing(Context context) {
        isPlaying = true;
        try {
            // Releasing the old player first keeps a repeated call from leaving an earlier ring
            // running.
            if (mMediaPlayer != null) mMediaPlayer.release();
            mMediaPlayer = MediaPlayer.create(context, R.raw.ringdowm);
            mMediaPlayer.start();
            // Restarting the player on completion makes the ring loop with no end.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mMediaPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopRing() {
        if(isPlaying){
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                isPlaying = false;
            }
        }
    }
}
