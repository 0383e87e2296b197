/*
 * Stand-in for LitePal's LitePalApplication (org.litepal.android:core, not served): the
 * Application the app extends; it keeps the application context for crud.DataSupport.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
