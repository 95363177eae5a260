package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.ParamsBaseBinding;
import app.databinding.ParamsReferenceListBinding;
import app.paramlist.RowCounter;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.intune.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.SignIn;

/** The reference list screen's layout, inflated as the screen inflates it, through the app's data-binding mapper, and its removed-rows alert. */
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

    /** Rows the instance held back show the removed-rows alert in the info alert's text colour. */
    @Test
    public void removedRowsAlertTakesTheInfoTextColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        new RowCounter().showRemovedRowsAlert(2, root);
        SignIn.idle();
        assertEquals(activity.getColor(com.zennetec.nowchat.R.color.alert_info_text),
                SignIn.shownText(root, activity.getString(R.string.num_of_rows_removed, 2)).getCurrentTextColor());
    }
}
