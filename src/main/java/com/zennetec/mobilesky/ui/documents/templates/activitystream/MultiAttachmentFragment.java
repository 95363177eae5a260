/*
 * Ties an activity stream page to one record. onViewCreated builds the list, registers with a
 * BottomSheetMenuView parent and calls loadStream. loadStream zips the current user with the
 * stream document on the io scheduler and binds both on the main thread. bindStream stores the
 * at-mention URL, which serves two roles: buildUrlModel takes the record's table and sys_id from
 * its last two path segments, and the add-note screen uses it for mention search. Sheet picks go
 * either to AddWorkNotesActivity, whose OK result reloads the stream, or to the inherited
 * onOptionSelected with a request code. onDestroyView clears the subscriptions and drops the
 * binding.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.UserModel;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

import app.activitystream.ActivityStreamAdapter;
import app.activitystream.ActivityStreamData;
import app.activitystream.ClickableSpanBuilder;
import app.core2.OfflineModeManager;
import app.data2.RestClient;
import app.data2.SdkManager;
import app.documents.form.BottomSheetFragment;
import app.upload.BaseAttachmentFragment;
import app.upload.UploadViewModel;
import databinding.FragmentActivityStreamBinding;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import timber.log.Timber;

/**
 * The activity stream page of a form screen: the activities of the embedded document's record,
 * newest first, and uploads of several files at once. Its quick-action button shows the hosting
 * form's sheet, whose note items open the add-note screen; the stream loads again once a note is
 * posted. Injected fields are package-private so the injector can assign them directly.
 */
public class MultiAttachmentFragment extends BaseAttachmentFragment<UploadViewModel>
        implements BottomSheetFragment.BottomSheetListener {

    /**
     * Handled here in onActivityResult; every other request code goes on to the base class.
     */
    private static final int REQUEST_ADD_NOTE = 110;
    /** The request codes (and ids) of the storage's capture and pick actions. */
    private static final int REQUEST_TAKE_PHOTO = 102;
    private static final int REQUEST_RECORD_VIDEO = 103;
    private static final int REQUEST_OPEN_GALLERY = 104;
    private static final int REQUEST_ATTACH_FILE = 105;

    /**
     * These fields are read first in createViewModel (viewModelFactory), onViewCreated (the
     * adapter's three) and loadStream (sdkManager), so they must be assigned before the view is
     * created.
     */
    ViewModelProvider.Factory viewModelFactory;
    OfflineModeManager offlineModeManager;
    VideoThumbnailLoader thumbnailLoader;
    ClickableSpanBuilder clickableSpanBuilder;
    SdkManager sdkManager;

    private UploadViewModel viewModel;
    /**
     * Set only through newInstance; while it is null, taps on the quick-action button are ignored.
     */
    private ActionListener actionListener;
    private FragmentActivityStreamBinding binding;
    private ActivityStreamAdapter adapter;
    /**
     * Null until a stream has loaded; after that it feeds buildUrlModel and the add-note screen's
     * mention search.
     */
    private String atMentionRedirectUrl;
    /**
     * Holds the load requests. Clearing it in onDestroyView disposes them, so a response arriving
     * later is not delivered.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Everything except actionListener goes into the arguments bundle, so it survives re-creation.
     * The params are wrapped into one Parcelable here and unwrapped in loadStream, and
     * "gallery_multi_selection" is always true for this page.
     */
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
        args.putBoolean("gallery_multi_selection", true);
        fragment.setArguments(args);
        fragment.actionListener = actionListener;
        return fragment;
    }

    @Override
    public @NotNull UploadViewModel createViewModel() {
        // The first call builds the model from viewModelFactory; later calls, from the base class
        // or from refreshAttachments, return the cached instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(UploadViewModel.class);
        }
        return viewModel;
    }

    /**
     * Uploads go to the attachment API of the stream's record, whose table and sys_id end its
     * at-mention URL ("api/now/sg/at_mention/{table}/{sys_id}"); null before the stream loaded.
     */
    @Override
    protected UrlModel buildUrlModel(String fileName) {
        // Example: a URL ending "/at_mention/t1/s1" has segments ending in "t1" and "s1", which
        // gives "api/now/attachment/file?table_name=t1&table_sys_id=s1".
        List<String> record = atMentionRedirectUrl == null ? null : Uri.parse(atMentionRedirectUrl).getPathSegments();
        // With fewer than two segments no table and sys_id can be read, so no URL is built.
        if (record == null || record.size() < 2) {
            return null;
        }
        // appendEncodedPath keeps the path's slashes as given, while appendQueryParameter encodes
        // the table and sys_id. Because there is no scheme or authority, the result is a relative
        // URL.
        return new UrlModel(new Uri.Builder()
                .appendEncodedPath("api/now/attachment/file")
                .appendQueryParameter("table_name", record.get(record.size() - 2))
                .appendQueryParameter("table_sys_id", record.get(record.size() - 1))
                .build()
                .toString());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activity_stream, container, false);
        return binding.getRoot();
    }

    /**
     * The hosting form's sheet gets the note and attachment items, and tells this page which one
     * was picked.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each new view and filled by the loadStream call at the end of
        // this method.
        adapter = new ActivityStreamAdapter(offlineModeManager, thumbnailLoader, clickableSpanBuilder, true);
        binding.activityStreamList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.activityStreamList.setAdapter(adapter);
        binding.quickActionButton.setOnClickListener(v -> onQuickActionClicked());
        // Only a BottomSheetMenuView parent gets the six items and this fragment as its listener;
        // any other parent is left alone.
        if (getParentFragment() instanceof BottomSheetMenuView) {
            BottomSheetMenuView menuView = (BottomSheetMenuView) getParentFragment();
            menuView.showItems(Arrays.asList(new BottomSheetMenuItem(BottomSheetMenuItem.ButtonType.WORD_NOTE),
                    new BottomSheetMenuItem(BottomSheetMenuItem.ButtonType.ADD_COMMENT),
                    new BottomSheetMenuItem(BottomSheetMenuItem.ButtonType.OPEN_GALLERY),
                    new BottomSheetMenuItem(BottomSheetMenuItem.ButtonType.TAKE_PHOTO),
                    new BottomSheetMenuItem(BottomSheetMenuItem.ButtonType.ATTACH_FILE),
                    new BottomSheetMenuItem(BottomSheetMenuItem.ButtonType.RECORD_VIDEO)));
            menuView.setSelectionListener(this);
        }
        // Runs after the adapter exists, because bindStream writes into it.
        loadStream();
    }

    /**
     * Loads the stream document with the current user, whom the rows need before they are bound.
     */
    private void loadStream() {
        RestClient session = sdkManager.getActiveSession();
        // Without an active session nothing loads and the list stays as it was; a later
        // refreshAttachments or posted note tries again.
        if (session == null) {
            return;
        }
        Bundle args = requireArguments();
        List<ParamValue<?>> params = ParamValue.unwrapParcelList(args.getParcelable("PARENT_PARAM_VALUES"));
        // Single.zip emits only when both requests succeed. If either fails, the error handler
        // just logs and nothing is bound.
        disposables.add(Single.zip(session.getCurrentUser(),
                        session.getDocuments(args.getString("DOCUMENT_ID"), params, args.getString("DOCUMENT_CONTEXT")),
                        Pair<UserModel, FullDocumentNetworkModel>::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> bindStream(loaded.getFirst(), loaded.getSecond()),
                        error -> Timber.w(error, "Activity stream not loaded")));
    }

    private void bindStream(UserModel user, FullDocumentNetworkModel document) {
        // binding is null once the view is gone. A document whose template is not an activity
        // stream is ignored and leaves the list unchanged.
        if (binding == null || !(document.getTemplate() instanceof ActivityStreamTemplateModel)) {
            return;
        }
        ActivityStreamTemplateModel stream = (ActivityStreamTemplateModel) document.getTemplate();
        // Stored before the rows are bound, so uploads and notes started afterwards use the record
        // just loaded.
        atMentionRedirectUrl = stream.getAtMentionRedirectUrl();
        adapter.setCurrentUser(user);
        adapter.setData(new ActivityStreamData(ActivityStreamOfflineUtil.propagateOfflineState(stream.getGroups())));
    }

    /**
     * A work note or an additional comment opens the add-note screen for this page's record; the
     * attachment items run the storage's action of the same request code.
     */
    @Override
    public void onSheetItemSelected(BottomSheetMenuItem item) {
        // A type that matches no branch does nothing.
        BottomSheetMenuItem.ButtonType type = item.getType();
        if (type == BottomSheetMenuItem.ButtonType.WORD_NOTE || type == BottomSheetMenuItem.ButtonType.ADD_COMMENT) {
            // WORD_NOTE opens a work note and ADD_COMMENT an additional comment. The at-mention
            // URL is passed even while it is null, and in that case the add-note screen offers no
            // suggestions.
            startActivityForResult(AddWorkNotesActivity.newIntent(requireContext(),
                    requireArguments().getString("DOCUMENT_ID"), requireArguments().getString("DOCUMENT_CONTEXT"),
                    atMentionRedirectUrl, type == BottomSheetMenuItem.ButtonType.WORD_NOTE), REQUEST_ADD_NOTE);
        } else if (type == BottomSheetMenuItem.ButtonType.OPEN_GALLERY) {
            onOptionSelected(REQUEST_OPEN_GALLERY);
        } else if (type == BottomSheetMenuItem.ButtonType.TAKE_PHOTO) {
            onOptionSelected(REQUEST_TAKE_PHOTO);
        } else if (type == BottomSheetMenuItem.ButtonType.ATTACH_FILE) {
            onOptionSelected(REQUEST_ATTACH_FILE);
        } else if (type == BottomSheetMenuItem.ButtonType.RECORD_VIDEO) {
            onOptionSelected(REQUEST_RECORD_VIDEO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A note result is handled here and never passed to super; a cancelled note leaves the
        // stream as it was.
        if (requestCode == REQUEST_ADD_NOTE) {
            if (resultCode == Activity.RESULT_OK) {
                loadStream();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The form screen calls this when its activity stream changed: the attachment lists are
     * marked as updated and the stream loads again.
     */
    public void refreshAttachments() {
        // The flag is set even without a view, but the stream reloads only while a binding exists,
        // since bindStream needs one.
        createViewModel().setUploadFilesUpdated(true);
        if (binding != null) {
            loadStream();
        }
    }

    /**
     * Forwards a tap on the page's quick-action button to the hosting form screen.
     */
    protected void onQuickActionClicked() {
        if (actionListener != null) {
            actionListener.onActionClicked();
        }
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, so the same CompositeDisposable still accepts new loads if
        // the view is created again.
        disposables.clear();
        // With the binding gone, a late bindStream returns early and the old view can be
        // collected.
        binding = null;
        super.onDestroyView();
    }
}
