/*
 * Supplies an activity's support FragmentManager. The static method takes the AppCompatActivity
 * directly and delegates to SupportFragmentManagerProvider, and a null manager throws
 * NullPointerException through checkNotNullFromProvides.
 */
package app.di6;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FragmentManagerFactory implements Factory<FragmentManager> {

    public static FragmentManager provideFragmentManager(AppCompatActivity activity) {
        return Preconditions.checkNotNullFromProvides(SupportFragmentManagerProvider.supportFragmentManagerOf(activity));
    }
}
