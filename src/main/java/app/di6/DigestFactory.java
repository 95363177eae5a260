package app.di6;

import java.security.MessageDigest;

import mn.Factory;
import mn.Preconditions;

/**
 * Only the static provide exists; callers pass the module instance themselves.
 */
public final class DigestFactory implements Factory<MessageDigest> {
  public static MessageDigest provide(AppModule2 instance) {
    return Preconditions.f(instance.getSha1Digest());
  }
}
