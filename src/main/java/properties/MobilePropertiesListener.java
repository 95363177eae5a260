/*
 * Callback that receives a MobilePropertiesEntity when mobile properties change.
 */
package properties;

import com.zennetec.sdk.properties.mobileProperties.MobilePropertiesEntity;

public interface MobilePropertiesListener {
    void onPropertiesChanged(MobilePropertiesEntity mobileProperties);
}
