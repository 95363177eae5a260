package auth.client

import d6.c

/**
 * Client credentials: a secret and the client-to-app mapping id.
 */
data class ClientIdentifier(
    @c("secret") val secret: String,
    @c("app_id") val clientToAppMappingId: String,
)
