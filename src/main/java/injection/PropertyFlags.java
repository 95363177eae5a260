/*
 * Null gives false; otherwise returns the inverse of isEnabled(), so an enabled value also gives
 * false.
 */
package injection;

import com.zennetec.sdk.properties.DurationLabels;

public abstract class PropertyFlags {

    static Boolean toNegatedFlag(DurationLabels value) {
        if (value == null) {
            return Boolean.FALSE;
        } else {
            return !value.isEnabled();
        }
    }
}
