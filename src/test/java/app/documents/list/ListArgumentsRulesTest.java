/*
 * Builds a list fragment through each of its two factories and inspects what ends up in its
 * arguments and in the app session's bundle cache. The private helper does the unwrapping, so each
 * test step checks only values.
 */
package app.documents.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The list segment's arguments go through the app's bundle cache: the fragment keeps only the
 * cache key, and IS_STATIC is true exactly when a prebuilt model is supplied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ListArgumentsRulesTest {

    /**
     * Requires the fragment's own arguments to hold exactly one entry, then returns the bundle the
     * session stores under that entry's key.
     */
    private static Bundle cached(DocumentListFragment fragment) {
        Bundle args = fragment.getArguments();
        assertEquals(1, args.size());
        return SkyNowApp.getSession().getBundle(args.getString("bundle_cache_key"));
    }

    @Test
    public void argumentsAreCachedAndStaticOnlyWithAModel() {
        // The positional true and 2 come back below as ARG_IS_DYNAMIC and ARG_ORDINAL, and the
        // listener lambda does nothing.
        Bundle loaded = cached(DocumentListFragment.newInstance(
                "doc1", null, "ctx", "prev", true, 2, model -> { }));
        assertEquals("doc1", loaded.getString("DOCUMENT_ID"));
        assertEquals("ctx", loaded.getString("DOCUMENT_CONTEXT"));
        assertEquals(2, loaded.getInt("ARG_ORDINAL"));
        assertTrue(loaded.getBoolean("ARG_IS_DYNAMIC"));
        assertFalse(loaded.getBoolean("IS_STATIC"));

        // This call passes null for both strings and false for the flag, so only the id and the
        // static flag are checked for it.
        Bundle prebuilt = cached(DocumentListFragment.newInstanceWithModel(
                "doc2", null, null, null, false, 0, model -> { }, new ListTemplateModel()));
        assertEquals("doc2", prebuilt.getString("DOCUMENT_ID"));
        assertTrue(prebuilt.getBoolean("IS_STATIC"));
    }
}
