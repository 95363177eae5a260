/*
 * Builds UrlUtils from the config of the test application context and checks fixed inputs: http
 * and https count as web links, mailto does not, and null is not a valid URI.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.data2.ConfigFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The URL rules of links and instance names: which links are web links, and the domain a link is named by. */
@RunWith(RobolectricTestRunner.class)
public class UrlRulesTest {

    @Test
    public void webLinksAndTheirDomains() {
        UrlUtils urls = new UrlUtils(ConfigFactory.newInstance(ApplicationProvider.getApplicationContext()));

        assertTrue(urls.isHttpUri(Uri.parse("https://acme.example.com/x")));
        assertTrue(urls.isHttpUri(Uri.parse("http://acme.example.com/x")));
        assertFalse(urls.isHttpUri(Uri.parse("mailto:a@example.com")));
        assertFalse(urls.isValidUri(null));

        // Web.Acme.Example.com comes back lowercased and without its first label, while the IP
        // address and localhost come back whole; port, path and query are dropped.
        assertEquals("acme.example.com", urls.extractDomain("https://Web.Acme.Example.com/path?q=1"));
        assertEquals("10.0.0.12", urls.extractDomain("http://10.0.0.12:8080/x"));
        assertEquals("localhost", urls.extractDomain("http://localhost/x"));
        assertNull(urls.extractDomain("not a link"));
        assertNull(urls.extractDomain(""));
        assertNull(urls.extractDomain(null));
    }
}
