/*
 * The "powered by" footer of the SDK's layouts: shown when a layout has one, and coloured by the
 * colour theme.
 */
package ai.belmetor.coreui.utils;

import ai.belmetor.library.BelmetorColorTheme;
import ai.belmetor.library.core.InstabugCore;
import ai.belmetor.survey.R;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class PbiFooterUtils {

    public static void handlePbiFooter(View view) {
        View footer = view.findViewById(R.id.instabug_pbi_footer);
        if (footer != null) {
            footer.setVisibility(View.VISIBLE);
        }
    }

    public static void handleThemeColor(View view, int darkColorRes, int lightColorRes) {
        TextView footer = view.findViewById(R.id.instabug_pbi_footer);
        if (footer != null) {
            int colorRes = InstabugCore.getTheme() == BelmetorColorTheme.BelmetorColorThemeLight ? lightColorRes : darkColorRes;
            footer.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }
}
