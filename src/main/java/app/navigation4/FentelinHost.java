/*
 * Attaches to a FragmentActivity and receives dispatched FragmentEvent values.
 */
package app.navigation4;

import androidx.fragment.app.FragmentActivity;

public interface FentelinHost {
    void attach(FragmentActivity fragmentActivity);

    void dispatch(FragmentEvent fragmentEvent);
}
