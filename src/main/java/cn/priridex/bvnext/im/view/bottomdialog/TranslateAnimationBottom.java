/*
 * Builds a 200 ms vertical TranslateAnimation measured in the view's own height; with isShow true
 * it starts one full height below and slides up to rest, and with false both ends are 0.
 */
package cn.priridex.bvnext.im.view.bottomdialog;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslateAnimationBottom {
    public static TranslateAnimation animationShowOrHiddle(boolean isShow){
        TranslateAnimation animation;
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, isShow?1.0f:0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        return animation;
    }
}
