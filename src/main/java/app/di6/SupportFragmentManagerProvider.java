/*
 * Holds the stateless static helper that FragmentManagerFactory calls, returning the activity's
 * getSupportFragmentManager().
 */
package app.di6;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

abstract class SupportFragmentManagerProvider<E extends AppCompatActivity> {

    public static FragmentManager supportFragmentManagerOf(AppCompatActivity activity) {
        return activity.getSupportFragmentManager();
    }
}
