/*
 * Declares a dagger.android subcomponent whose nested Factory builds the injector that fills an
 * AddWorkNotesActivity's injected members.
 */
package app.di6;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity;

import dagger.android.AndroidInjector;

public interface AddWorkNotesActivitySubcomponent extends AndroidInjector<AddWorkNotesActivity> {
    public interface Factory extends AndroidInjector.Factory<AddWorkNotesActivity> {
    }
}
