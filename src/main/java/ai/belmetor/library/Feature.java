/*
 * Features of the core whose state depends on the app's plan.
 */
package ai.belmetor.library;

public class Feature {

    public enum State {
        ENABLED,
        DISABLED
    }
}
