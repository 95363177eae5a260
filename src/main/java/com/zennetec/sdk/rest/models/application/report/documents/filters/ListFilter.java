package com.zennetec.sdk.rest.models.application.report.documents.filters;

/**
 * Values picked from a choice or reference list.
 */
public class ListFilter extends FiltersModel {
}
