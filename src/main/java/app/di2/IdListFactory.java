package app.di2;

import java.util.List;

public final class IdListFactory implements mn.e<List<Integer>> {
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

  /**
   * The list comes from provideRetryDelays and is returned as the module gives it; this class
   * makes no copy.
   */
  public static List<Integer> provideIdList(AppModule instance) {
    return mn.j.f(instance.provideRetryDelays());
  }
}
