/*
 * The colour theme the app chooses for the SDK's screens.
 */
package ai.belmetor.library;

public enum BelmetorColorTheme {
    BelmetorColorThemeLight,
    BelmetorColorThemeDark
}
