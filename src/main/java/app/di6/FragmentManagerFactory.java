package app.di6;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Abstract. provideFragmentManager is static and delegates to
 * SupportFragmentManagerProvider.supportFragmentManagerOf.
 */
public abstract class FragmentManagerFactory implements mn.e<FragmentManager> {

    public static FragmentManager provideFragmentManager(AppCompatActivity activity) {
        return mn.j.f(SupportFragmentManagerProvider.supportFragmentManagerOf(activity));
    }
}
