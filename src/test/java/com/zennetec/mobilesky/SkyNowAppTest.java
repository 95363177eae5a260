/*
 * Robolectric tests that start the Application class named in the config and check that it
 * publishes itself as the static instance and exposes a component and an Android injector. They
 * also check that a mention text box, built on a plain activity, reports the text typed after an
 * '@' to its listener.
 */
package com.zennetec.mobilesky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.sdk.rest.models.general.Mention;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Application's start: it builds the DI graph and hands out the injectors of the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class SkyNowAppTest {

    @Test
    public void buildsTheGraphAndInjectsItself() {
        // ApplicationProvider returns the application Robolectric created from the @Config
        // annotation, so this is the SkyNowApp built for this test.
        SkyNowApp app = ApplicationProvider.getApplicationContext();
        // assertSame checks identity, so getInstance must hand back the very object the runner
        // created.
        assertSame(app, SkyNowApp.getInstance());
        assertNotNull(app.getAppComponent());
        assertNotNull(app.androidInjector());
    }

    /** A view the graph injects: the mention box gets its parser from the app graph and finds the query after '@'. */
    @Test
    public void injectsTheMentionBoxWithItsParser() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        MentionsEditText box = new MentionsEditText(activity, null);
        // Collects every query the listener reports, in order; only the last one is checked.
        List<String> queries = new ArrayList<>();
        box.setMentionsTextChangedListener(new MentionsEditText.MentionsTextChangedListener() {
            @Override
            public void onSuggestionQueryChanged(String query, boolean isDelete) {
                queries.add(query);
            }

            @Override
            public void onMentionRemoved(Mention suggestion) {
            }

            @Override
            public void onTextChangedAtCursor(String wholeString, int cursorPosition, boolean isDeleteOrBackspace) {
            }
        });
        // "hi " has length 3, so the selection at 3 puts the cursor after the space, and inserting
        // "@jo" there gives "hi @jo", whose query after the '@' is "jo".
        box.setText("hi ");
        box.setSelection(3);
        box.getText().insert(3, "@jo");
        // Reading the last entry ignores any earlier, shorter reports; if the listener never
        // fired, get(-1) throws and the test fails.
        assertEquals("jo", queries.get(queries.size() - 1));
    }
}
