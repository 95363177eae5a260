/*
 * Callbacks for picking an environment: a selection, a successful pre-auth response for it, or
 * cancelling.
 */
package app.environments;

import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.rest.responces.PreAuthResponse;

public interface EnvironmentListener {
    void onEnvironmentSelected(EnvironmentModel model);

    void onPreAuthSuccess(EnvironmentModel model, PreAuthResponse preAuth);

    void onCancelled();
}
