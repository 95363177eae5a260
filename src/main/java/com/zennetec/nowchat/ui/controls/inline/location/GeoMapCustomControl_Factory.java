/*
 * Supplies GeoMapCustomControl instances to the injection graph. The control takes no arguments,
 * so get() and newInstance() both end in its no-argument constructor.
 */
package com.zennetec.nowchat.ui.controls.inline.location;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new GeoMapCustomControl from what the providers return.
 */
public final class GeoMapCustomControl_Factory implements Factory<GeoMapCustomControl> {

  public GeoMapCustomControl_Factory() {
  }

  @Override
  public GeoMapCustomControl get() {
    // Delegates to newInstance(), so direct and injected construction stay the same.
    GeoMapCustomControl instance = newInstance();
    return instance;
  }

  public static GeoMapCustomControl_Factory create() {
    return new GeoMapCustomControl_Factory();
  }

  public static GeoMapCustomControl newInstance() {
    return new GeoMapCustomControl();
  }
}
