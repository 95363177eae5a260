/*
 * Injects ImageUploadActivity through a dagger.android injector, which the nested Builder factory
 * creates.
 */
package app.di6;

import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity;

import dagger.android.AndroidInjector;

public interface ImageUploadSubcomponent extends AndroidInjector<ImageUploadActivity> {

  interface Builder extends AndroidInjector.Factory<ImageUploadActivity> {}

}
