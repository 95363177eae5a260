package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.utilities.MarkdownUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of OptionSelectView. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class OptionSelectView_MembersInjector implements MembersInjector<OptionSelectView> {
  private final Provider<MarkdownUtils> markdownUtilsProvider;

  public OptionSelectView_MembersInjector(Provider<MarkdownUtils> markdownUtilsProvider) {
    this.markdownUtilsProvider = markdownUtilsProvider;
  }

  public static MembersInjector<OptionSelectView> create(Provider<MarkdownUtils> markdownUtilsProvider) {
    return new OptionSelectView_MembersInjector(markdownUtilsProvider);
  }

  @Override
  public void injectMembers(OptionSelectView instance) {
    injectMarkdownUtils(instance, markdownUtilsProvider.get());
  }

  public static void injectMarkdownUtils(OptionSelectView instance, MarkdownUtils markdownUtils) {
    instance.markdownUtils = markdownUtils;
  }
}
