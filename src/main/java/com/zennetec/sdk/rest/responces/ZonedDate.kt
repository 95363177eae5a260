package com.zennetec.sdk.rest.responces

import java.util.Date

/**
 * A point in time that the server sends with its offset.
 */
class ZonedDate(val date: Date)
