package com.zennetec.sdk.rest.bodies

import d6.c

/**
 * preference is a var and may be replaced later, but never null.
 */
class NotificationSettingsUpdateIndividualRequest(
    @c("preference")
    var preference: PreferenceRequest
)
