package app.binding;

import kn.b;

import app.services.AppServices;

public final class DocumentMembersInjector implements b<DocumentView> {
  /**
   * Plain field assignment; the view must already exist when called.
   */
  public static void injectDependency(DocumentView documentView, AppServices appServices) {
    documentView.appServices = appServices;
  }
}
