/*
 * AndroidInjector contract for MultiAttachmentFragment: inject(fragment) fills its injected
 * members.
 */
package injection;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link MultiAttachmentFragment} component.
 */
public interface MultiAttachmentSubcomponent extends AndroidInjector<MultiAttachmentFragment> {

  /**
   * create(fragment) returns the injector for that particular fragment.
   */
  interface Factory extends AndroidInjector.Factory<MultiAttachmentFragment> {
  }
}
