/*
 * Sign-in client options with no fields, shared through INSTANCE; equals rejects any object that
 * is not a DefaultSignInOptions.
 */
package signin;

import java.util.Arrays;

import api.ClientOptions;
import common.ObjectUtils;

public final class DefaultSignInOptions implements ClientOptions {
    public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultSignInOptions)) {
            return false;
        }
        if (ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null)) {
            return ObjectUtils.equal(null, null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hashed array is fixed at four FALSE and five null values, so every instance returns
        // the same hash.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
