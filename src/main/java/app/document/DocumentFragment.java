/*
 * Hosts a document screen. newInstance packs the document id, parameter values and context into
 * the argument bundle, and onCreate reads them back to start loading through a DocumentViewModel
 * obtained from the injected factory. The factory must already be set when onCreate runs, and the
 * template LiveData is observed with the fragment as its lifecycle owner.
 */
package app.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.List;

import app.databinding.FragmentDocumentDummyBinding;

import dagger.android.support.DaggerFragment;

public class DocumentFragment extends DaggerFragment {

    /**
     * Package-private rather than private so DocumentFragmentInjector, in the same package, can
     * assign it directly; DaggerFragment injects in onAttach, before onCreate reads it.
     */
    ViewModelProvider.Factory viewModelFactory;
    private DocumentViewModel viewModel;

    public static DocumentFragment newInstance(String documentId, List<ParamValue<?>> params,
                                               String documentContext) {
        DocumentFragment fragment = new DocumentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("document_id", documentId);
        // The list is wrapped into a single Parcelable so it fits in the Bundle; getParams unwraps
        // it again on every call.
        arguments.putParcelable("params", ParamValue.wrapParcelList(params));
        arguments.putString("documentContext", documentContext);
        fragment.setArguments(arguments);
        return fragment;
    }

    public String getDocumentId() {
        // getArguments() is only filled when the fragment comes from newInstance, so these getters
        // fail on a fragment built any other way.
        return getArguments().getString("document_id");
    }

    public List<ParamValue<?>> getParams() {
        return ParamValue.unwrapParcelList(getArguments().getParcelable("params"));
    }

    private String getDocumentContext() {
        return getArguments().getString("documentContext");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so a recreated fragment gets the same view model back;
        // loadDocument then sees the same id and params and skips rebuilding its request and
        // observers.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DocumentViewModel.class);
        // A null context title makes loadDocument fall back to the document id, and false leaves
        // the offline-state source detached from the loading mediator.
        viewModel.loadDocument(getDocumentId(), getParams(), getDocumentContext(), null, false);
        viewModel.getTemplateLiveData().observe(this, DocumentFragment::onTemplateLoaded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentDocumentDummyBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_document_dummy,
                container, false);
        return binding.getRoot();
    }

    private static void onTemplateLoaded(TemplateModel template) {
    }
}
