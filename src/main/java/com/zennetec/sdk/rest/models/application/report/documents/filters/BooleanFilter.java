package com.zennetec.sdk.rest.models.application.report.documents.filters;

/**
 * A yes/no filter.
 */
public class BooleanFilter extends FiltersModel {
}
