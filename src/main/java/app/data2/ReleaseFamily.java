package app.data2;

/**
 * Release families of the platform.
 */
public enum ReleaseFamily {
    UNKNOWN("Unknown"),
    MADRID("Madrid"),
    NEW_YORK("NewYork"),
    ORLANDO("Orlando"),
    PARIS("Paris"),
    PERFORMANCE("Performance"),
    QUEBEC("Quebec"),
    ROME("Rome"),
    SAN_DIEGO("SanDiego"),
    TOKYO("Tokyo"),
    UTAH("Utah");


    private String performanceAttributeName;

    ReleaseFamily(String performanceAttributeName) {
        this.performanceAttributeName = performanceAttributeName;
    }

    /**
     * Matches the constant name exactly and case-sensitively, e.g. "NEW_YORK", not the attribute
     * name "NewYork". Returns null, not UNKNOWN, when nothing matches.
     */
    public static ReleaseFamily fromName(String s){
        if(s == null){return null;}

        for(ReleaseFamily rel :values()) {
            if(rel.name().equals(s)){
                return rel;
            }
        }
        return null;
    }

    /**
     * Only the leading digit before a dot counts: "7.2" gives SAN_DIEGO, "10.1" gives UNKNOWN.
     * PERFORMANCE is never returned.
     */
    public static ReleaseFamily fromVersion(String str) {
        if (str == null) return UNKNOWN;
        if (str.startsWith("1.")) return MADRID;
        if (str.startsWith("2.")) return NEW_YORK;
        if (str.startsWith("3.")) return ORLANDO;
        if (str.startsWith("4.")) return PARIS;
        if (str.startsWith("5.")) return QUEBEC;
        if (str.startsWith("6.")) return ROME;
        if (str.startsWith("7.")) return SAN_DIEGO;
        if (str.startsWith("8.")) return TOKYO;
        if (str.startsWith("9.")) return UTAH;
        return UNKNOWN;
    }

    public static ReleaseFamily getDefault() {
        return UNKNOWN;
    }

private boolean isNewYork(){return this == NEW_YORK;}

private boolean isOrlando(){return this == ORLANDO;}

private boolean isParis(){return this == PARIS;}

private boolean isQuebec(){return this == QUEBEC;}

public boolean isSanDiego(){return this == SAN_DIEGO;}
    /**
     * Covers MADRID through SAN_DIEGO, in declaration order.
     */
    public boolean isSanDiegoGroup(){return isSanDiego() || isRomeGroup();}
    public boolean isSanDiegoTokyoGroup(){return isSanDiego() || isTokyoGroup();}

    public boolean isTokyo(){return this == TOKYO;}

    /**
     * Covers TOKYO and UTAH only.
     */
    public boolean isTokyoGroup(){return isTokyo() || isUtahGroup();}

    public boolean isUtah(){return this == UTAH;}

    public boolean isUtahGroup(){return isUtah();}

    public String getPerformanceAttributeName() { return performanceAttributeName;}

    public boolean isMadrid(){return this ==MADRID;}
    /**
     * Covers MADRID through UTAH; UNKNOWN and PERFORMANCE belong to no group.
     */
    public boolean isMadridGroup(){return isMadrid() || isNewYorkGroup();}

    public boolean isNewYorkMadridGroup(){return isNewYork() || isMadrid();}
    public boolean isNewYorkGroup(){return isNewYork() || isOrlandoParisGroup();}
    public boolean isOrlandoGroup() {return isOrlando() || isNewYorkMadridGroup();}
    public boolean isOrlandoParisGroup() {return isOrlando() || isParisQuebecGroup();}
    public boolean isParisOrEarlier() {return isParis() || isOrlandoGroup();}
    public boolean isParisQuebecGroup() {return isParis() || isQuebecGroup();}
    public boolean isParisOrLater() {return isParisQuebecGroup();}
    /**
     * Whether the release sends the geolocation permission along with the geolocation setting:
     * ROME and every later family.
     */
    public boolean isFeatureEnabled() {return isRomeTokyoGroup();}
    public boolean isQuebecOrEarlier() {return isQuebec() || isParisOrEarlier();}
    public boolean isQuebecGroup() {return isQuebec() || isRomeTokyoGroup();}
    public boolean isRome() {return this == ROME;}
    /**
     * Covers MADRID through ROME, unlike isQuebecGroup, which covers QUEBEC through UTAH.
     */
    public boolean isRomeGroup() {return isRome() || isQuebecOrEarlier();}
    public boolean isRomeTokyoGroup() {return isRome() || isSanDiegoTokyoGroup();}
    /** Instance-level analytics consent came with ROME. */
    public boolean supportsInstanceConsent() {return isRomeTokyoGroup();}
    /** A family outside the known releases (UNKNOWN, PERFORMANCE) has no analytics settings to fetch. */
    public boolean skipsAnalyticsSettings() {return !isMadridGroup();}
    /** Performance instances run without the offline cache. */
    public boolean isOfflineCacheDisabled() {return this == PERFORMANCE;}
    /** Consent is kept on the instance from ROME on, as supportsInstanceConsent says. */
    public boolean isRemoteConsentEnabled() {return supportsInstanceConsent();}
    /** Every known release asks for analytics consent on the device; UNKNOWN and PERFORMANCE have no analytics settings. */
    public boolean isLocalConsentRequired() {return !skipsAnalyticsSettings();}
    /** Push notifications reach every known release; performance instances run without them, like the offline cache. */
    public boolean isPushEnabled() {return isMadridGroup();}
    /** The user's notification list follows push as isPushEnabled says. */
    public boolean isPushEnabledForUser() {return isPushEnabled();}
    /** Filters kept on the instance's session (server filters) are offered from PARIS on. */
    public boolean isServerFiltersEnabled() {return isParisOrLater();}

}
