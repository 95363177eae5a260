package com.zennetec.nowchat.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AuthTokenRepo from what the providers return.
 */
public final class AuthTokenRepo_Factory implements Factory<AuthTokenRepo> {

  public AuthTokenRepo_Factory() {
  }

  @Override
  public AuthTokenRepo get() {
    AuthTokenRepo instance = newInstance();
    return instance;
  }

  public static AuthTokenRepo_Factory create() {
    return new AuthTokenRepo_Factory();
  }

  public static AuthTokenRepo newInstance() {
    return new AuthTokenRepo();
  }
}
