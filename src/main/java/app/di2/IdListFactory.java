/*
 * Returns the list from the AppModule's provideRetryDelays as a List<Integer> factory, taking no
 * input beyond the module.
 */
package app.di2;

import java.util.List;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdListFactory implements Factory<List<Integer>> {
  private final AppModule component;

  public IdListFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public List<Integer> get() {
    return provideIdList(component);
  }

  public static IdListFactory create(AppModule component) {
    return new IdListFactory(component);
  }

  public static List<Integer> provideIdList(AppModule instance) {
    // A null list throws NullPointerException; an empty list is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideRetryDelays());
  }
}
