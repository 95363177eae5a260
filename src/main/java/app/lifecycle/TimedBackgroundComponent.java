/*
 * Dagger component that builds a HandlerComponent. Its handler is made once, from a
 * TimedBackgroundModule and a fresh observer, and then cached.
 */
package app.lifecycle;


import dagger.internal.DoubleCheck;
import javax.inject.Provider;
public final class TimedBackgroundComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TimedBackgroundModule module;

    private Builder() {
    }

    public HandlerComponent build() {
      // Nothing in Builder assigns module, so build creates a default TimedBackgroundModule.
      if(module == null) {
        this.module = new TimedBackgroundModule();
      }
      return new ComponentImpl(module);
    }
  }

  private static final class ComponentImpl implements HandlerComponent {
    private final ComponentImpl self = this;

    private Provider<TimedBackgroundHandler> handlerProvider;

    private ComponentImpl(TimedBackgroundModule moduleParam) {

      initialize(moduleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TimedBackgroundModule moduleParam) {
      // DoubleCheck makes the factory run at most once per component, so every handler call
      // returns the same instance.
      this.handlerProvider = DoubleCheck.provider(TimedBackgroundHandlerFactory.create(moduleParam, ObserverFactory.create()));
    }

    @Override
    public TimedBackgroundHandler handler() {
      return handlerProvider.get();
    }
  }
}
