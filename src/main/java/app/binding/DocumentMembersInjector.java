/*
 * Writes a given AppServices straight into a DocumentView's appServices field through a static
 * helper.
 */
package app.binding;

import dagger.MembersInjector;

import app.services.AppServices;

public final class DocumentMembersInjector implements MembersInjector<DocumentView> {
  public static void injectDependency(DocumentView documentView, AppServices appServices) {
    documentView.appServices = appServices;
  }
}
