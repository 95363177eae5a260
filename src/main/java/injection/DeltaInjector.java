package injection;

import dagger.android.AndroidInjector;

import app.attachments.CellsTemplateFragment;

/**
 * Defines bindings for the {@link CellsTemplateFragment} component.
 */
public interface DeltaInjector extends AndroidInjector<CellsTemplateFragment> {

  /**
   * Create an injector from a CellsTemplateFragment instance through this factory.
   */
  interface Factory extends AndroidInjector.Factory<CellsTemplateFragment> {
  }
}
