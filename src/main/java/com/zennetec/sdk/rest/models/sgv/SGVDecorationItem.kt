package com.zennetec.sdk.rest.models.sgv

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.cells.Cell

/**
 * What an item view is filled from: cells by id, buttons, and style overrides.
 */
interface SGVDecorationItem {
    /**
     * A function rather than a property, so that implementers that are also Identifiable
     * implement both with one getId.
     */
    fun getId(): String
    val cells: List<Cell>
    val buttons: List<ActionButtonModel>
    val overrideStyles: List<OverrideStyle>?
        get() = null
}
