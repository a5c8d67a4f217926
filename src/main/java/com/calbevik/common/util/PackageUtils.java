/*
 * Returns the app's versionName from its own package info, or an empty string when the package
 * manager cannot find the package.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the installed package's information.
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
