/*
 * Reports whether the activity's current configuration is landscape; any other orientation reads
 * false.
 */
package ai.belmetor.library.util;

import android.app.Activity;
import android.content.res.Configuration;

public class OrientationUtils {

    public static boolean isInLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
