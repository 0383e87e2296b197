/*
 * Small ActivityManager queries that log a value and return a process count or the device's
 * available memory in bytes.
 */
package cn.jalnera.miaoji.common.util;

import android.app.ActivityManager;
import android.content.Context;

public class TaskUtils {
    //当前运行的进程数
    public static int getRunningAppProcessInfoSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        L.e("dev", "当前进程数 --- " + manager.getRunningAppProcesses().size());
        // Calls getRunningAppProcesses a second time, so the returned size comes from a fresh
        // query, not the one that was logged.
        return manager.getRunningAppProcesses().size();
    }
    //当前手机可用内存（字节）
    public static long getAvailMem(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(outInfo);
        long avilMem = outInfo.availMem;
        // The logged figure is the JVM's free heap in megabytes, not the availMem value that is
        // returned.
        L.e("dev", "当前可用内存 --- " + Runtime.getRuntime().freeMemory() / 1024 / 1024 + "M");
        return avilMem;

    }
}
