package com.zennetec.sdk.rest.models.application.report.documents.templates;

import app.sgv.SGView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import java.util.List;

/**
 * Told when an item view, or a button in it, is clicked.
 */
public interface OnSGVIewClickListener<T extends SGView> {
    void onItemClicked(T view, List<ActionButtonModel> buttons);
}
