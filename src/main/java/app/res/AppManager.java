/*
 * Wraps package-manager and resource calls for two fixed lock packages: install checks, icons,
 * display names, launching, and opening a store page. Callers share the single INSTANCE, which
 * holds no state, so calls can come in any order. A lookup of a package that is not installed
 * gives false or null instead of throwing. Launching a package that has no launch intent does
 * nothing.
 */
package app.res;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Looks up, names, launches and installs the two lock apps the launcher offers.
 */
public final class AppManager {
    public static final AppManager INSTANCE = new AppManager();

    public boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package info, because only whether the lookup throws
            // matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Drawable getAppLockIcon(Context context) {
        return getIcon(context, "com.evrarel.applockwatcher");
    }

    public Drawable getDoLockIcon(Context context) {
        return getIcon(context, "com.evrarel.lockscreen");
    }

    private Drawable getIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle null here, for example when the package is not installed.
            return null;
        }
    }

    public String getAppLockName(Context context) {
        return context.getString(StringIds.appLockName);
    }

    public String getDoLockName(Context context) {
        return context.getString(StringIds.doLockName);
    }

    public void launchAppLock(Context context) {
        launch(context, "com.evrarel.applockwatcher");
    }

    public void launchDoLock(Context context) {
        launch(context, "com.evrarel.lockscreen");
    }

    private void launch(Context context, String packageName) {
        // This is null when the package is absent or has no launcher activity, so the tap is
        // silently dropped.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public void openInstallPage(Context context, String packageName) {
        // The market: scheme asks a store app to show the package's details page; if no app
        // handles it, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
