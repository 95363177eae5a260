/*
 * Dagger factory returning the MessageDigest from AppModule2.getSha1Digest() on each get(), with
 * nothing cached here; a null digest fails with a NullPointerException. A MessageDigest keeps
 * internal state between update calls.
 */
package app.di6;

import java.security.MessageDigest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DigestFactory implements Factory<MessageDigest> {
  private final AppModule2 module;

  public DigestFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public MessageDigest get() {
    return provide(module);
  }

  public static DigestFactory create(AppModule2 module) {
    return new DigestFactory(module);
  }

  public static MessageDigest provide(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.getSha1Digest());
  }
}
