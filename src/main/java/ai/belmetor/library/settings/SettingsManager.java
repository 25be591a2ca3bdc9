/*
 * Keeps the core's settings in memory: the app's BelmetorTheme (none by default), its colour theme
 * (light by default) and the feature states. Feature states come from the plan on the maker's
 * server, which is not part of this module, so every feature reads DISABLED unless a state is
 * put in featureStates.
 */
package ai.belmetor.library.settings;

import ai.belmetor.library.BelmetorColorTheme;
import ai.belmetor.library.Feature;
import ai.belmetor.library.model.BelmetorTheme;

import java.util.HashMap;
import java.util.Map;

public class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    private final Map<String, Feature.State> featureStates = new HashMap<>();
    private BelmetorTheme ibgTheme;
    private BelmetorColorTheme colorTheme = BelmetorColorTheme.BelmetorColorThemeLight;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public BelmetorTheme getIBGTheme() {
        return ibgTheme;
    }

    public void setIBGTheme(BelmetorTheme ibgTheme) {
        this.ibgTheme = ibgTheme;
    }

    public BelmetorColorTheme getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(BelmetorColorTheme colorTheme) {
        this.colorTheme = colorTheme;
    }

    public Feature.State getFeatureState(String feature) {
        Feature.State state = featureStates.get(feature);
        return state != null ? state : Feature.State.DISABLED;
    }
}
