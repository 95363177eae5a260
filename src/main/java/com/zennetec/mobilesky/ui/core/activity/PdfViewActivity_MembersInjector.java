/*
 * Sets the five dependency fields of a PdfViewActivity. The constructor stores each provider, and
 * each is resolved once per injectMembers call. The value goes to a static inject method that
 * assigns the matching package-private field.
 */
package com.zennetec.mobilesky.ui.core.activity;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import app.destination.PdfPageRenderer;
import app.storage.FileStore;
import app.theme.ThemeColors2;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfViewActivity_MembersInjector implements MembersInjector<PdfViewActivity> {
  private final Provider<FileStore> pdfResourceProvider;

  /**
   * Named pageProvider but holds the Provider of the PdfPageRenderer, whose value goes into the
   * activity field also called pageProvider.
   */
  private final Provider<PdfPageRenderer> pageProvider;

  private final Provider<SecurityPolicy> securityPolicyProvider;

  private final Provider<ThemeColors2> viewModelProvider;

  private final Provider<ThemedActivityHelper> themeHelperProvider;

  /**
   * Every parameter type differs, so a swapped argument fails to compile instead of injecting the
   * wrong object.
   */
  public PdfViewActivity_MembersInjector(Provider<FileStore> pdfResourceProvider,
        Provider<PdfPageRenderer> pageProvider,
        Provider<SecurityPolicy> securityPolicyProvider,
        Provider<ThemeColors2> viewModelProvider,
        Provider<ThemedActivityHelper> themeHelperProvider) {
    this.pdfResourceProvider = pdfResourceProvider;
    this.pageProvider = pageProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.viewModelProvider = viewModelProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  /**
   * Resolves the providers in the listed order. A null value is stored as is, since the inject
   * methods do no checks.
   */
  @Override
  public void injectMembers(PdfViewActivity instance) {
    injectPdfResource(instance, pdfResourceProvider.get());
    injectPageProvider(instance, pageProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
  }

  public static void injectPdfResource(PdfViewActivity instance, FileStore pdfResource) {
    instance.pdfResource = pdfResource;
  }

  public static void injectPageProvider(PdfViewActivity instance, PdfPageRenderer pageProvider) {
    instance.pageProvider = pageProvider;
  }

  public static void injectSecurityPolicy(PdfViewActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectViewModel(PdfViewActivity instance, ThemeColors2 viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectThemeHelper(PdfViewActivity instance,
      ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }
}
