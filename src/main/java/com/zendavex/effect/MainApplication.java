/*
 * Application subclass whose onCreate only runs the framework's default startup.
 */
package com.zendavex.effect;

import android.app.Application;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
