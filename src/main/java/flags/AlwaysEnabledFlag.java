/*
 * Feature flag with no state; isEnabled() returns true on every call.
 */
package flags;

public final class AlwaysEnabledFlag implements FeatureFlag {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
