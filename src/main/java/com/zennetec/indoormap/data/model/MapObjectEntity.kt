package com.zennetec.indoormap.data.model

/**
 * A campus, building, floor or place as sent by the server; object_class picks the concrete type
 * (see Remote's gson).
 */
interface MapObjectEntity
