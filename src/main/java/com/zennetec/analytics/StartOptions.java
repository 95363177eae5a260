package com.zennetec.analytics;

import java.util.Map;

/**
 * Options of {@link SNAnalytics#start(String, String, StartOptions)}.
 */
public final class StartOptions
{
    private final String serverUrl;
    private final Map<String, Object> metadata;
    private final String userId;
    private final String screenName;
    private final String domainId;
    private final String domainName;

    /**
     * @param serverUrl  Base URL of the analytics server.
     * @param metadata   Extra values sent with the configuration request, or {@code null}.
     * @param userId     Id of the user, or {@code null}.
     * @param screenName Name of the first screen, or {@code null}.
     * @param domainId   Id of the user's domain, or {@code null}.
     * @param domainName Name of the user's domain, or {@code null}.
     */
    public StartOptions( String serverUrl, Map<String, Object> metadata, String userId, String screenName,
                         String domainId, String domainName )
    {
        this.serverUrl = serverUrl;
        this.metadata = metadata;
        this.userId = userId;
        this.screenName = screenName;
        this.domainId = domainId;
        this.domainName = domainName;
    }

    public String getServerUrl()
    {
        return serverUrl;
    }

    public Map<String, Object> getMetadata()
    {
        return metadata;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getScreenName()
    {
        return screenName;
    }

    public String getDomainId()
    {
        return domainId;
    }

    public String getDomainName()
    {
        return domainName;
    }
}
