/*
 * The app's styling for the SDK's screens. Each value is applied only when it is set.
 */
package ai.belmetor.library.model;

import android.graphics.Typeface;

public class BelmetorTheme {

    public Integer titleTextColor;
    public Integer primaryTextColor;
    public Integer backgroundColor;
    public Integer ctaTextColor;
    public Typeface typeface;
}
