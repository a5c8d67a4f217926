package org.litepal;

import android.content.Context;

/**
 * Stand-in for the LitePal database library, which no registry here serves. The app only starts
 * it: initialize keeps the application context that the database would open with.
 */
public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
