package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.ParamsBaseBinding;
import app.databinding.ParamsReferenceListBinding;
import com.zennetec.mobilesky.SkyNowApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reference list screen's layout, inflated as the screen inflates it, through the app's data-binding mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ReferenceListScreenTest {

    /** Its includes are bound; in single-select the separator shows only while no selection limit is set. */
    @Test
    public void inflatesTheListWithItsIncludesAndHidesTheSeparatorUnderALimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ParamsBaseBinding binding = ParamsBaseBinding.inflate(LayoutInflater.from(activity), null, false);
        assertTrue(binding instanceof ParamsReferenceListBinding);
        binding.setMultiSelect(false);
        binding.executePendingBindings();
        assertNotNull(binding.toolbarContainer.toolbar);
        assertNotNull(binding.allFooter.label);
        assertNotNull(binding.selectedFooter.label);
        assertEquals(View.VISIBLE, binding.allReferenceListRecycler.getVisibility());
        assertEquals(View.VISIBLE, binding.separator.getVisibility());

        binding.setMaxSelection(2);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.separator.getVisibility());
    }
}
