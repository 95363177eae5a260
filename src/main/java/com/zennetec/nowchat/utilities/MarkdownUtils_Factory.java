package com.zennetec.nowchat.utilities;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MarkdownUtils from what the providers return.
 */
public final class MarkdownUtils_Factory implements Factory<MarkdownUtils> {

  public MarkdownUtils_Factory() {
  }

  @Override
  public MarkdownUtils get() {
    MarkdownUtils instance = newInstance();
    return instance;
  }

  public static MarkdownUtils_Factory create() {
    return new MarkdownUtils_Factory();
  }

  public static MarkdownUtils newInstance() {
    return new MarkdownUtils();
  }
}
