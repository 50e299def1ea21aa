/*
 * Enables or disables one app component through PackageManager, naming it by the given class
 * within the context's package, and logs the result. DONT_KILL_APP is passed in both branches, so
 * the running process is not killed by the change.
 */
package app.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import app.core.Logger;

public abstract class ComponentToggler {

    public static final String TAG = Logger.tagFor("PackageManagerHelper");

    public static void setComponentEnabled(
            final Context context,
            final Class clazz,
            final boolean enable
    ) {
        try {
            final ComponentName componentName = new ComponentName(context, clazz.getName());
            final PackageManager packageManager = context.getPackageManager();

            if (enable) {
                packageManager.setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            Logger.get().log(TAG, String.format("%s %s", clazz.getName(),
                    enable ? "enabled" : "disabled"));
        } catch (Exception e) {
            // Any exception, for example a class that is not a declared component, is only logged
            // here and never reaches the caller, so callers cannot tell success from failure.
            Logger.get().log(TAG, String.format("%s could not be %s", clazz.getName(),
                    enable ? "enabled" : "disabled"), e);
        }
    }

}
