package app.di6;

import app.indoormap.ui.ImageRecognitionFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger-android injector for ImageRecognitionFragment; Builder creates it per fragment instance.
 */
public interface ImageRecognitionFragmentSubcomponent extends AndroidInjector<ImageRecognitionFragment> {
  interface Builder extends AndroidInjector.Factory<ImageRecognitionFragment> { }
}
