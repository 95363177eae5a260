package com.zennetec.nowchat.network.handlers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AMBAckHandler from what the providers return.
 */
public final class AMBAckHandler_Factory implements Factory<AMBAckHandler> {

  public AMBAckHandler_Factory() {
  }

  @Override
  public AMBAckHandler get() {
    AMBAckHandler instance = newInstance();
    return instance;
  }

  public static AMBAckHandler_Factory create() {
    return new AMBAckHandler_Factory();
  }

  public static AMBAckHandler newInstance() {
    return new AMBAckHandler();
  }
}
