package com.zennetec.sdk.rest.bodies

import d6.c

/**
 * Holds a single required email; nothing here checks its format.
 */
data class GetSubdomainsLinkedToEmailBody(
    @c("email")
    val email: String
)
