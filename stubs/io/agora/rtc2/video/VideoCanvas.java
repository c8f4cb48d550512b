// Stand-in for the media engine SDK's render target (io.agora.rtc2.video.VideoCanvas). setupMode 1 adds
// the view, 2 removes it; mirrorMode 1 mirrors, 2 does not.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode = RENDER_MODE_HIDDEN;
    public int uid;
    public int mirrorMode;
    public int setupMode = 1;

    public VideoCanvas(View view) {
        this.view = view;
    }

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
