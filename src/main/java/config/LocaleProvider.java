package config;

import javax.inject.Inject;

/**
 * The locale source of the environment's session, injected into ClientSession and handed out by
 * getLocaleProvider.
 */
public class LocaleProvider {

    @Inject
    public LocaleProvider() {
    }
}
