/*
 * Stands in for the blur library's settings chain (eightbitlab.com.blurview): what setupWith
 * returns. Each setter keeps its value on the BlurView and returns the chain.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {

    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
