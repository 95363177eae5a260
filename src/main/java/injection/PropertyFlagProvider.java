/*
 * Dagger factory for a Boolean flag: each get() pulls a DurationLabels from the supplied Provider
 * and passes it through PropertyFlags.toNegatedFlag, so a null value gives false and an enabled
 * value gives false as well.
 */
package injection;

import javax.inject.Provider;

import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyFlagProvider implements Factory<Boolean> {
  private final Provider<DurationLabels> valueProvider;

  public PropertyFlagProvider(Provider<DurationLabels> valueProvider) {
    this.valueProvider = valueProvider;
  }

  @Override
  public Boolean get() {
    return flagOf(valueProvider.get());
  }

  public static PropertyFlagProvider create(Provider<DurationLabels> valueProvider) {
    return new PropertyFlagProvider(valueProvider);
  }

    /**
     * Static form computes the same flag without a Provider; the null check always passes because
     * toNegatedFlag never returns null.
     */
    public static Boolean flagOf(DurationLabels value) {
        return Preconditions.checkNotNull(PropertyFlags.toNegatedFlag(value));
    }
}
