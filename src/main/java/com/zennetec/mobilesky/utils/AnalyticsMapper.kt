/*
 * Maps each application type to the analytics channel that reports it. Through the JvmName
 * annotation, Java callers see it as a static method on AnalyticsMapper.
 */
@file:JvmName("AnalyticsMapper")

package com.zennetec.mobilesky.utils

import com.zennetec.sdk.analytics.AnalyticsTracker

/**
 * FULFILLER becomes AGENT and REQUESTOR becomes MOBILE, while ONBOARDING, SUPPORT and WHITELABEL
 * map to channels of the same name.
 */
fun AppType.toAnalyticsSource(): AnalyticsTracker.ChannelType {
    // The mapping reads the receiver. Any
    // project type not listed maps to NONE.
    return when (this) {
        AppType.FULFILLER -> {
            AnalyticsTracker.ChannelType.AGENT
        }
        AppType.REQUESTOR -> {
            AnalyticsTracker.ChannelType.MOBILE
        }
        AppType.ONBOARDING -> {
            AnalyticsTracker.ChannelType.ONBOARDING
        }
        AppType.SUPPORT -> {
            AnalyticsTracker.ChannelType.SUPPORT
        }
        AppType.WHITELABEL -> {
            AnalyticsTracker.ChannelType.WHITELABEL
        }
        else -> AnalyticsTracker.ChannelType.NONE
    }
}
