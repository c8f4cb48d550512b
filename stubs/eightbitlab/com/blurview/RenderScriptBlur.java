/*
 * Stands in for the blur library's RenderScript algorithm (eightbitlab.com.blurview). RenderScript
 * does not run on this host, so it blurs nothing.
 */
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }

    @Override
    public void destroy() {
    }
}
