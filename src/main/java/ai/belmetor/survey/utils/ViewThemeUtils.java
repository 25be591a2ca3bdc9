package ai.belmetor.survey.utils;

import ai.belmetor.library.model.BelmetorTheme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewThemeUtils {

    /**
     * Gives every text view under the view the theme's typeface, when the theme sets one. Colours
     * are left to ThemeApplier and to the callers.
     */
    public static void applyTheme(View view, BelmetorTheme theme) {
        if (theme == null || theme.typeface == null) return;

        if (view instanceof TextView) {
            ((TextView) view).setTypeface(theme.typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme);
            }
        }
    }
}
