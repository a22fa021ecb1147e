package flags;

/**
 * Whether a feature is on; AlwaysEnabledFlag answers yes on every call.
 */
public interface FeatureFlag {
    boolean isEnabled();
}
