/*
 * Applies the colours of the app's BelmetorTheme to single views. A null view, a null theme or an
 * unset value leaves the view as it is.
 */
package ai.belmetor.library.util;

import ai.belmetor.library.model.BelmetorTheme;

import android.view.View;
import android.widget.TextView;

public class ThemeApplier {

    public static void applyTitleStyle(TextView textView, BelmetorTheme theme) {
        if (textView != null && theme != null && theme.titleTextColor != null) {
            textView.setTextColor(theme.titleTextColor);
        }
    }

    public static void applyPrimaryTextStyle(TextView textView, BelmetorTheme theme) {
        if (textView != null && theme != null && theme.primaryTextColor != null) {
            textView.setTextColor(theme.primaryTextColor);
        }
    }

    public static void setScreenBackground(View view, BelmetorTheme theme) {
        if (view != null && theme != null && theme.backgroundColor != null) {
            view.setBackgroundColor(theme.backgroundColor);
        }
    }

    public static Integer resolveCtaTextColor(BelmetorTheme theme) {
        return theme != null ? theme.ctaTextColor : null;
    }
}
