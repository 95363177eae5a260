package app.di6;

import java.security.MessageDigest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static provide exists; callers pass the module instance themselves.
 */
public final class DigestFactory implements Factory<MessageDigest> {
  public static MessageDigest provide(AppModule2 instance) {
    return Preconditions.f(instance.getSha1Digest());
  }
}
