/*
 * Callback for the end button that receives an Android Context and the showHostClickButton flag.
 */
package cn.priridex.bvnextsdk.listener;

import android.content.Context;

public interface PririDexEndClickListener {
    void onClickPririDexEndButton(Context context , boolean showHostClickButton);
}
