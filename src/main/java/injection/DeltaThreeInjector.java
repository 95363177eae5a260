package injection;

import dagger.android.AndroidInjector;

import app.attachment.AttachmentModalFragment;

/**
 * Defines bindings for the {@link AttachmentModalFragment} component.
 */
public interface DeltaThreeInjector extends AndroidInjector<AttachmentModalFragment> {

  /**
   * Factory.create takes the AttachmentModalFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<AttachmentModalFragment> {
  }
}
