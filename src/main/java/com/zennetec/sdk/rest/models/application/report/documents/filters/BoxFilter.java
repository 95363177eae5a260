package com.zennetec.sdk.rest.models.application.report.documents.filters;

/**
 * A range typed into two boxes.
 */
public class BoxFilter extends RangeFilter {
}
