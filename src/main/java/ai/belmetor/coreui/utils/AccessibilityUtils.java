package ai.belmetor.coreui.utils;

import ai.belmetor.library.core.InstabugCore;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {

    /**
     * TalkBack counts as on when accessibility is enabled together with touch exploration.
     */
    public static boolean isTalkbackEnabled() {
        AccessibilityManager manager = (AccessibilityManager) InstabugCore.getApplicationContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
