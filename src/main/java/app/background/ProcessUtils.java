/*
 * Tells whether the current process is the application's main process by comparing its name with
 * the process name declared in the application info. From Android P the name comes straight from
 * Application.getProcessName(). Older releases first try ActivityThread.currentProcessName()
 * through reflection, then fall back to finding the current pid among the running app processes.
 */
package app.background;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

import app.core.BaseActivity;
import app.core.Logger;

public abstract class ProcessUtils {

    public static final String TAG = Logger.tagFor("ProcessUtils");

    public static boolean isMainProcess(Context context, BaseActivity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String _processName = Application.getProcessName();
            return TextUtils.equals(_processName, context.getApplicationInfo().processName);
        }
        String processName = null;

        // Using the same technique as Application.getProcessName() for older devices
        // Using reflection since ActivityThread is an internal API
        try {
            // Passing false for initialization keeps the internal class's static initializers from
            // running here. Any failure in this lookup, such as a missing method, is only logged
            // and leaves the name null.
            Class<?> clazz = Class.forName("android.app.ActivityThread", false,
                    ProcessUtils.class.getClassLoader());
            Method method = clazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object obj = method.invoke(null);
            // The instanceof test also rejects a null result, which leaves processName null so
            // that the pid fallback runs.
            if (obj instanceof String) {
                processName = (String) obj;
            }
        } catch (Throwable ex) {
            Logger.get().log(TAG, "Unable to check ActivityThread for processName", ex);
        }

        if (processName == null) {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList =
                        am.getRunningAppProcesses();
                // A null or empty list, or one with no entry for this pid, leaves processName
                // null.
                if (processInfoList != null && !processInfoList.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                        if (processInfo.pid == pid) {
                            processName = processInfo.processName;
                            break;
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(null)) {
            return TextUtils.equals(processName, null);
        } else {
            // If every lookup failed, a null name is compared with the declared name, and the
            // result is false unless that name is null too.
            return TextUtils.equals(processName, context.getApplicationInfo().processName);
        }
    }

}
