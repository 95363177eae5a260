package injection;

import dagger.android.AndroidInjector;

import app.pdfviewer.PdfViewerFragment;

/**
 * Defines bindings for the {@link PdfViewerFragment} component.
 */
public interface FoxtrotInjector extends AndroidInjector<PdfViewerFragment> {

  /**
   * Factory.create receives the PdfViewerFragment being injected and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<PdfViewerFragment> {
  }
}
