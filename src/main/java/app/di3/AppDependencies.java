package app.di3;

import scanqr.AdaptiveAuthDelegate;

/**
 * The dependency component SdkManager hands to the SDK component's builder
 * (app.di2.DaggerAppComponent.Builder.appDependencies); built by DaggerAppDependencies.
 */
public interface AppDependencies {

  AdaptiveAuthDelegate getCacheProvider();
}
