package app.externalapps

/**
 * This utility enum represents external applications and meta-data about those applications that the app needs
 * to know.
 */
enum class ExternalApp(private val scheme: String,
                       private val displayName: String,
                       private val packageName: String) {
    /**
     * Arguments are scheme, display name and package name in that order; each scheme ends in
     * "://".
     */
    SLACK("slack://", "Slack", "com.Slack"),
    LINKED_IN("linkedin://", "LinkedIn", "com.linkedin.android"),
    FIDELITY("netbenefits://", "Fidelity", "com.fidelity.wi.activity"),
    ZOOM("zoomus://", "Zoom", "us.zoom.videomeetings"),
    TABLEAU("tableau://", "Tableau", "com.Tableau.TableauApp"),
    TEAMS("msteams://", "Teams", "com.microsoft.teams"),
    TWITTER("twitter://", "Twitter", "com.twitter.android"),
    FITBIT("fitbit://", "Fitbit", "com.fitbit.FitbitMobile"),
    FACEBOOK("fb://", "Facebook", "com.facebook.katana"),
    MESSENGER("fb-messenger://", "Messenger", "com.facebook.orca"),
    WHATSAPP("whatsapp://", "WhatsApp", "com.whatsapp"),
    SALESFORCE("salesforce1://", "Salesforce", "com.salesforce.chatter"),
    OUTLOOK("ms-outlook://", "Outlook", "com.microsoft.office.outlook"),
    SPOTIFY("spotify://", "Spotify", "com.spotify.music");

    /**
     * Gets the user facing app name.
     */
    fun getDisplayName(): String {
        return displayName
    }

    /**
     * Gets the package name of the external app.
     */
    fun getPackageName(): String {
        return packageName
    }

    /**
     * Gets the URL scheme of the external app.
     */
    fun getScheme(): String {
        return scheme
    }

    companion object {

        /**
         * Given an external app URL, find its corresponding [ExternalApp].
         *
         * @param externalAppUrl The URL (aka scheme) of an external app.
         *
         * @return The corresponding [ExternalApp] enum, or null if none matches.
         */
        fun findByUrl(externalAppUrl: String): ExternalApp ? {
            // Entries are checked in declaration order and the first match is returned, so order
            // decides which entry wins when more than one scheme would match.
            for (externalApp in values()) {
                if (externalAppUrl.startsWith(externalApp.getScheme(), true)) {
                    return externalApp
                }
            }
            // Returned when no entry's scheme matches the URL.
            return null
        }
    }
}
