package com.zennetec.indoormap.data.model

import app.indoormap.domain.HasSysId

/**
 * A map layer as sent by the server; content_type picks the concrete type (see Remote's gson).
 */
interface LayerEntity {
    val sysId: String
    val contentType: String

    fun toDomainModel(): HasSysId
}
