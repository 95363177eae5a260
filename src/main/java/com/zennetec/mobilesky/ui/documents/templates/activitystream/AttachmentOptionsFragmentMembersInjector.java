package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.theme.ThemeColors2;

/**
 * Assigns the theme straight into the package-private field of AttachmentOptionsFragment, which
 * onCreateDialog reads for the options' icon colour.
 */
public final class AttachmentOptionsFragmentMembersInjector implements MembersInjector<AttachmentOptionsFragment> {
  private final Provider<ThemeColors2> themeProvider;

  public AttachmentOptionsFragmentMembersInjector(Provider<ThemeColors2> themeProvider) {
    this.themeProvider = themeProvider;
  }

  @Override
  public void injectMembers(AttachmentOptionsFragment instance) {
    injectTheme(instance, themeProvider.get());
  }

  public static void injectTheme(AttachmentOptionsFragment instance, ThemeColors2 theme) {
    instance.theme = theme;
  }
}
