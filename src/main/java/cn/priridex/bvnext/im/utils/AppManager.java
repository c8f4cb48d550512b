/*
 * Holds one process-wide stack of live activities behind a lazily created singleton. Callers push
 * each activity with addActivity and later pass it to finishActivity, which drops it from the
 * stack and finishes it unless it is already finishing.
 */
package cn.priridex.bvnext.im.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities of the app that are alive, in the order they were created, so that one of
 * them can be finished and dropped from the stack.
 */
public class AppManager {

    /**
     * Static, so every reference to the singleton shares this one stack, and an activity stays on
     * it until finishActivity removes it.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return SingletonInner.instance;
    }

    /**
     * The holder class is loaded only on the first getAppManager call, so the instance is created
     * lazily and once, with class initialisation keeping that thread-safe.
     */
    private static class SingletonInner {
        private static final AppManager instance = new AppManager();
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity，并从堆栈中移除
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
