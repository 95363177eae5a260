package com.zennetec.sdk.rest.models.clp.sections

/**
 * How the charts of a chart section are laid out.
 */
enum class Orientation {
    VERTICAL, HORIZONTAL;

    companion object {
        val DEFAULT = VERTICAL
    }
}
