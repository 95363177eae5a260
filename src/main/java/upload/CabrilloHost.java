package upload;

import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * A screen that hosts a web view fragment and can turn a value of the page into a URL of the
 * instance.
 */
public interface CabrilloHost {

    UrlModel resolveUrlModel(String value);
}
