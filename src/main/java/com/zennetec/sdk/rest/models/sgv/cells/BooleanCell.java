package com.zennetec.sdk.rest.models.sgv.cells;

/**
 * A yes/no value, shown as the text the server sent for it.
 */
public class BooleanCell extends TextValueCell {
}
