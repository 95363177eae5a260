package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.view.View;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import java.util.List;

/**
 * Told when an item view, or a button in it, is clicked.
 */
public interface OnSGVIewClickListener {
    void onItemClicked(View view, List<ActionButtonModel> buttons);
}
