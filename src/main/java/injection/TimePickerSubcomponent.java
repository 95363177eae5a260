/*
 * AndroidInjector contract for TimePickerDialogFragment: inject(dialog) fills the dialog's
 * injected members.
 */
package injection;

import com.zennetec.mobilesky.ui.documents.templates.filters.TimePickerDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link TimePickerDialogFragment} component.
 */
public interface TimePickerSubcomponent extends AndroidInjector<TimePickerDialogFragment> {

  /**
   * create(dialog) builds the injector for that dialog instance.
   */
  interface Factory extends AndroidInjector.Factory<TimePickerDialogFragment> {
  }
}
