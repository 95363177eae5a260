/*
 * AndroidInjector contract for DurationPickerDialog: inject(dialog) fills the dialog's injected
 * members.
 */
package injection;

import com.zennetec.mobilesky.ui.documents.templates.filters.DurationPickerDialog;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link DurationPickerDialog} component.
 */
public interface DurationPickerSubcomponent extends AndroidInjector<DurationPickerDialog> {

  /**
   * create(dialog) builds the injector for that dialog instance.
   */
  interface Factory extends AndroidInjector.Factory<DurationPickerDialog> {
  }
}
