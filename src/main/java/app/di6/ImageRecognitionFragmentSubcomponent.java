package app.di6;

import app.indoormap.ui.ImageRecognitionModalFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger-android injector for ImageRecognitionModalFragment; Builder creates it per fragment instance.
 */
public interface ImageRecognitionFragmentSubcomponent extends AndroidInjector<ImageRecognitionModalFragment> {
  interface Builder extends AndroidInjector.Factory<ImageRecognitionModalFragment> { }
}
