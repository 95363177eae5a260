package com.zennetec.mobilesky.utils

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker

fun AppType.toAnalyticsSource(): AppseeAnalyticsTracker.ChannelType {
    // The receiver is not used, because the mapping reads AppType.getProjectType(). Any project
    // type not listed maps to NONE.
    return when (AppType.getProjectType()) {
        AppType.FULFILLER -> {
            AppseeAnalyticsTracker.ChannelType.AGENT
        }
        AppType.REQUESTOR -> {
            AppseeAnalyticsTracker.ChannelType.MOBILE
        }
        AppType.ONBOARDING -> {
            AppseeAnalyticsTracker.ChannelType.ONBOARDING
        }
        AppType.SUPPORT -> {
            AppseeAnalyticsTracker.ChannelType.SUPPORT
        }
        AppType.WHITELABEL -> {
            AppseeAnalyticsTracker.ChannelType.WHITELABEL
        }
        else -> AppseeAnalyticsTracker.ChannelType.NONE
    }
}
