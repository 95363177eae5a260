/*
 * A reference selection stored on its own and another inside a list, plus a plain string, are put
 * into ParameterData and passed to ParameterActivity.createIntent. The intent carries only a key,
 * and the arguments are read from the session's bundle cache under that key. That bundle is then
 * written to a Parcel and read back, which forces the marshalling that an in-memory Bundle would
 * skip. Finally the data is unwrapped with Parceler and each value is compared with the original.
 */
package parcelers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The parameter screen's data, read back from its cached arguments as the bundle cache stores
 * them (a parcel), keeps its reference selections as selections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ParameterDataParcelTest {

    @Test
    public void referenceSelectionsSurviveTheParcel() {
        Map<String, Object> values = new HashMap<>();
        values.put("caller", new ReferenceListSelection("u1", "Abel"));
        // A selection wrapped in a list checks that selections nested in collections also come
        // back as selections.
        values.put("watchers", Arrays.asList(new ReferenceListSelection("u2", "Beth")));
        values.put("short_description", "Printer jam");
        ParameterData data = new ParameterData();
        data.setInputValues(new ParameterDataValueMap(values));

        Intent intent = ParameterActivity.createIntent(ApplicationProvider.getApplicationContext(),
                new Redirection(), data, null, null, null, "doc1", null, null);
        Bundle cached = SkyNowApp.getSession().getBundle(
                intent.getStringExtra("parameter_screen_bundle_cache_key"));
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(cached);
        // The position must be reset to the start, or readBundle would begin at the end of the
        // written data.
        parcel.setDataPosition(0);
        // The test's class loader is passed so that the app's classes stored in the bundle can be
        // resolved.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        ParameterData read = Parcels.unwrap(restored.getParcelable("parameter_data"));
        // The comparison uses ReferenceListSelection's equals, so the value read back must be a
        // selection and not some other map or string form.
        assertEquals(new ReferenceListSelection("u1", "Abel"), read.getInputValues().get("caller"));
        assertEquals(Arrays.asList(new ReferenceListSelection("u2", "Beth")),
                read.getInputValues().get("watchers"));
        assertEquals("Printer jam", read.getInputValues().get("short_description"));
    }
}
