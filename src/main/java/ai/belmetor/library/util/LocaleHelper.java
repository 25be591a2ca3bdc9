/*
 * Reports whether the context's configuration lays views out right to left.
 */
package ai.belmetor.library.util;

import android.content.Context;
import android.view.View;

public class LocaleHelper {

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
