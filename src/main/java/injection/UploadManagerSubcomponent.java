/*
 * AndroidInjector contract for UploadManagerDialogFragment: inject(dialog) fills the dialog's
 * injected members.
 */
package injection;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerDialogFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link UploadManagerDialogFragment} component.
 */
public interface UploadManagerSubcomponent extends AndroidInjector<UploadManagerDialogFragment> {

  /**
   * create(dialog) returns the injector bound to that particular dialog instance.
   */
  interface Factory extends AndroidInjector.Factory<UploadManagerDialogFragment> {
  }
}
