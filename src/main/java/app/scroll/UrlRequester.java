package app.scroll;

import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * Interface for requests made to an url.
 */
public interface UrlRequester {

    /**
     * The outcome is reported through callback, not returned; parameters arrive as a JSON string.
     */
    void requestUrl(
            UrlModel url,
            String jsonParameters,
            LoadCallback callback
    );
}
