/*
 * Keeps one shared list of live activities, created on the first getAppManager call; pages add and
 * remove themselves, and finishActivity closes every page of a given class.
 */
package cn.jalnera.miaoji.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：BaseActivity 创建时加入、销毁时移除，可按类关闭页面
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭这个类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so that removing from activityStack inside the loop cannot throw
        // ConcurrentModificationException; equals on the class matches only that exact class, not
        // its subclasses.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }
}
