/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for a
 * VoiceInputModalActivity.
 */
package app.di6;

import com.zennetec.voice.VoiceInputModalActivity;

import dagger.android.AndroidInjector;

public interface VoiceInputModalActivitySubcomponent extends AndroidInjector<VoiceInputModalActivity> {
    public interface Factory extends AndroidInjector.Factory<VoiceInputModalActivity> {
    }
}
