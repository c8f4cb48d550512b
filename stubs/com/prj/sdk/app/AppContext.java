// Stand-in for com.prj.sdk.app.AppContext of the helper library com.prj.sdk (not available):
// holds the application context that the other helpers and the app read.
package com.prj.sdk.app;

import android.content.Context;

public class AppContext {

    /** The application context; set by init() when the application starts. */
    public static Context mMainContext;

    public static void init(Context context) {
        mMainContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
