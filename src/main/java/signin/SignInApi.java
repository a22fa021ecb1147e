/*
 * Builds, once when the class loads, the sign-in client key and the API descriptor named
 * SignIn.API that pairs that key with a ClientBuilder.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import api.ApiDescriptor;
import api.ClientBuilder;
import signinclient.SignInClientKey;

public abstract class SignInApi {
    public static final SignInClientKey clientKey;
    public static final ApiDescriptor api;

    static {
        ClientBuilder builder = new ClientBuilder();
        clientKey = new SignInClientKey(1);
        new Scope(1, "profile");
        new Scope(1, "email");
        api = new ApiDescriptor("SignIn.API", clientKey, builder);
    }
}
