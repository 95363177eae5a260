package injection;

import com.zennetec.sdk.properties.DurationLabels;

import internal.Factory;
import internal.Preconditions;

public final class PropertyFlagProvider implements Factory<Boolean> {
    public static Boolean flagOf(DurationLabels value) {
        // Null value yields false, enabled yields false, disabled yields true.
        return Preconditions.checkNotNull(PropertyFlags.toNegatedFlag(value));
    }
}
