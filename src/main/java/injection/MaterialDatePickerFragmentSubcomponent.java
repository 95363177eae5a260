/*
 * AndroidInjector contract for MaterialDatePickerFragment; the nested Factory creates the injector
 * from the fragment instance.
 */
package injection;

import com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment;

import dagger.android.AndroidInjector;

public interface MaterialDatePickerFragmentSubcomponent extends AndroidInjector<MaterialDatePickerFragment> {

  interface Factory extends AndroidInjector.Factory<MaterialDatePickerFragment> {
  }
}
