/*
 * Static entry to the core's state for the feature modules.
 */
package ai.belmetor.library.core;

import ai.belmetor.library.BelmetorColorTheme;
import ai.belmetor.library.Feature;
import ai.belmetor.library.settings.SettingsManager;

import android.annotation.SuppressLint;
import android.content.Context;

public class InstabugCore {

    public static Feature.State getFeatureState(String feature) {
        return SettingsManager.getInstance().getFeatureState(feature);
    }

    public static BelmetorColorTheme getTheme() {
        return SettingsManager.getInstance().getColorTheme();
    }

    /**
     * The application context, taken from the process's ActivityThread so that the app does not
     * have to hand it in.
     */
    @SuppressLint("PrivateApi")
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
