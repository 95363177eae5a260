package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.upload.BaseAttachmentFragment;
import app.upload.UploadViewModel;

/**
 * The activity stream page of a form screen: the embedded document's attachments, with uploads
 * of several files at once.
 */
public class MultiAttachmentFragment extends BaseAttachmentFragment<UploadViewModel> {

    private UploadViewModel viewModel;
    private ActionListener actionListener;

    public static MultiAttachmentFragment newInstance(String documentId, String parentDocumentId,
                                                      List<? extends ParamValue<?>> params,
                                                      String documentContext,
                                                      ActionListener actionListener) {
        MultiAttachmentFragment fragment = new MultiAttachmentFragment();
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        args.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(params));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        fragment.setArguments(args);
        fragment.actionListener = actionListener;
        return fragment;
    }

    @Override
    public @NotNull UploadViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(UploadViewModel.class);
        }
        return viewModel;
    }

    /**
     * Uploads go to the URL the attachment action carries, so no URL is built here.
     */
    @Override
    protected UrlModel buildUrlModel(String fileName) {
        return null;
    }

    /**
     * The form screen calls this when its activity stream changed: the attachment lists are
     * marked as updated so they show again.
     */
    public void refreshAttachments() {
        createViewModel().setUploadFilesUpdated(true);
    }

    /**
     * Forwards a tap on the page's quick-action button to the hosting form screen.
     */
    protected void onQuickActionClicked() {
        if (actionListener != null) {
            actionListener.onActionClicked();
        }
    }
}
