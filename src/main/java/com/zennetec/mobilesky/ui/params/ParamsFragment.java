/*
 * Drives the report-params screen from the activity-scoped ParamsFormViewModel: four LiveData
 * streams feed the list adapter, the focused row, the QR camera view and the submit callback to
 * the ParamHost. Row events go to onParamInputRequested, which either asks the view model to show
 * an input screen or opens a date or date-time dialog on a cloned value. Camera permission is
 * requested under distinct request codes; grant and denial set the saving state and the enabled
 * flag, and the saving state shows or hides the QR camera through updateQrCamera. Camera and
 * gallery results become ImageData entries, and gallery files are first copied into FileStore.
 */
package com.zennetec.mobilesky.ui.params;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.AttachmentActionRouter;
import app.actions.RedirectDialogFragment;
import app.core2.OfflineModeManager;
import app.databinding.FragmentParamsBinding;
import app.storage.FileStore;
import app.theme.ThemeColors2;
import app.util.LogDispatcher;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.zennetec.barcode.QrScannerFragment;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.ImageUtils;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.mobilesky.utils.UriUtils;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import dagger.android.support.DaggerFragment;

import scanner.ParamEntryListener;

import input.InputUtils;

import org.parceler.Parcels;

import permission.CameraPermissions;
import permission.PermissionController;

import picker.DatePickerFragment;
import picker.DetailedErrorFactory;

import ui.ImagePickerDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import kotlin.Unit;
import org.apache.commons.io.IOUtils;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import timber.log.Timber;

/**
 * Lists report params and sends each one to its matching picker. Camera, gallery, signature and QR
 * results go back into the activity-scoped ParamsFormViewModel.
 */
public class ParamsFragment extends DaggerFragment implements ParamEventHandler,
        ParamDismissListener, ParamsContract, EasyPermissions.PermissionCallbacks, DetailedErrorFactory.DateTimeSetListener,
        ImagePickerDialog.Listener, ImageParamController.ImageParamListener, RedirectDialogFragment.RedirectListener,
        DatePickerDialog.OnDateSetListener, ParamEntryListener, AttachmentActionRouter.AttachmentActionHost {

    public static final String TAG = ParamsFragment.class.getSimpleName();

    /**
     * Request codes must stay distinct because the result and permission callbacks branch on them.
     * onPermissionsDenied treats 208 differently from the rest.
     */
    private static final int REQUEST_TAKE_IMAGE = 102;
    private static final int REQUEST_PICK_FROM_GALLERY = 106;
    private static final int REQUEST_SIGNATURE = 201;
    /**
     * Requested from onCreateView when the view model holds a pending image request and the
     * fragment is created fresh.
     */
    private static final int REQUEST_PHOTO_CODE = 206;
    /**
     * Requested when the QR camera icon of a row is tapped.
     */
    private static final int REQUEST_QR_CODE_PERMISSION = 207;
    /**
     * Requested when a QR edit text gains focus while the saving state is true.
     */
    private static final int REQUEST_QR_EDIT_MODEL_CODE_PERMISSION = 208;

    /**
     * Built in setupRecyclerView, after the observers are registered; every LiveData callback here
     * writes to it.
     */
    private ParamListAdapter adapter;

    /**
     * Set only when the host context implements ParamHost, so every submit path checks it for
     * null.
     */
    private ParamHost listener;

    private FragmentParamsBinding binding;

    ViewModelProvider.Factory viewModelFactory;


    /**
     * Scoped to the activity, so the same instance outlives this view and is shared with other
     * fragments of that activity.
     */
    private ParamsFormViewModel viewModel;

    PermissionController permissionHelper;

    /**
     * Receives this fragment as its host in onAttach and runs the camera and gallery actions by
     * request code.
     */
    AttachmentActionRouter attachmentActionRouter;

    ThemeColors2 appConfig;

    /**
     * FileStore that receives copied gallery files and processed photos; it is also handed to the
     * adapter.
     */
    FileStore resourceProvider;

    /**
     * Kept as a Provider, so the tracker is fetched again on each accepted redirection.
     */
    Provider<AnalyticsTracker> analyticsLazy;

    OfflineModeManager imageLoader;

    /**
     * Set only when a QrScannerFragment child attaches; it stays null otherwise, and the code that
     * uses the scanner checks for that.
     */
    private QrScannerFragment qrScannerFragment;


    /**
     * The soft input mode the activity window had before onCreate changed it.
     */
    private int originalSoftInputMode;

    @Override
    public void onAttach(Context context) {
        // DaggerFragment injects the fields inside super.onAttach, so attachmentActionRouter is
        // non-null only after this line.
        super.onAttach(context);
        if (context instanceof ParamHost) {
            listener = (ParamHost) context;
        }
        attachmentActionRouter.setHost(this);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // setupQrScanner and updateQrCamera use the scanner only if it attached through this
        // callback.
        if (fragment instanceof QrScannerFragment) {
            qrScannerFragment = (QrScannerFragment) fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored in onDetach
        originalSoftInputMode = getActivity().getWindow()
                .getAttributes().softInputMode;
        // ADJUST_RESIZE makes the layout resize above the soft keyboard instead of being panned
        // under it.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // setupViewModel must run first, because the binding, the observers and the adapter all
        // read viewModel.
        setupViewModel();
        inflateBinding(inflater, container);
        // Observers tied to the view lifecycle receive nothing before it reaches STARTED, so the
        // adapter built on the next line exists before onParamsChanged or updateAdapterItem runs.
        observeViewModel();
        setupRecyclerView();
        setupToolbar();
        setupQrScanner();
        // consumeImageRequest is evaluated first, so it runs on every view creation; the
        // permission request runs only when the fragment is not being restored, so a recreation
        // does not prompt again.
        if (viewModel.consumeImageRequest() && savedInstanceState == null) {
            launchCamera();
        }
        refreshParams();
        binding.doneButton.setOnClickListener(this::onDoneClicked);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the adapter can hold the pending focus for the selected
        // index.
        scrollToSelected();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity-scoped navigator outlives this view; clearing its listener stops it from
        // calling into a fragment whose view is gone.
        viewModel.getNavigator().setListener(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Puts back the mode captured in onCreate, which also replaces the STATE_HIDDEN and
        // STATE_VISIBLE values set by updateAdapterItem.
        getActivity().getWindow().setSoftInputMode(originalSoftInputMode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to EasyPermissions.onRequestPermissionsResult with this fragment as the
        // target, which leads to the onPermissionsDenied and onPermissionsGranted overrides below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The intent data is not used here: handlePhoto reads the file path that showMessage
            // stored as the view model's current query.
            case REQUEST_TAKE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    handlePhoto();
                }
                break;
            case REQUEST_SIGNATURE:
                // Only an OK result with a result extra is used; Parcels.unwrap turns the Parceler
                // wrapper back into the ParamValue that is added to the form.
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("result")) {
                    Parcelable signatureParcel = data.getParcelableExtra("result");
                    ParamValue signatureParam = Parcels.unwrap(signatureParcel);
                    viewModel.addValue(signatureParam);
                }
                break;
            case REQUEST_PICK_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A multi-selection returns ClipData with one Uri per file, and each file is
                    // copied and attached on its own; a single pick comes back through getData
                    // instead.
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            Uri filePath = data.getClipData().getItemAt(i).getUri();
                            handleSelectedUri(filePath);
                        }
                    } else {
                        Uri filePath = data.getData();
                        handleSelectedUri(filePath);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; returning true marks the item as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Writes into the DateParamValue that showDatePicker cloned and stored, so a dismissed
        // dialog leaves the saved value untouched.
        DateParamValue dateValue = viewModel.getDateValue();
        if (viewModel != null && dateValue != null) {
            Calendar calendar = Calendar.getInstance();
            // Date-only value: fixed hour, zero seconds and milliseconds
            calendar.set(year, monthOfYear, dayOfMonth, 11, 0, 0);
            // Calendar.getInstance starts from the current instant and set(...) leaves the
            // milliseconds as they were, so they are cleared here to keep the stored time exact.
            // The month is zero-based in both DatePicker and Calendar.
            calendar.set(Calendar.MILLISECOND, 0);
            dateValue.setTime(calendar.getTimeInMillis());
            viewModel.addValue(dateValue);
        }
    }

    @Override
    public void onDateTimeSet(int year, int month, int dayOfMonth, int hour, int minute) {
        DateParamValue dateValue = viewModel.getDateValue();
        if (viewModel != null && dateValue != null) {
            Calendar calendar = Calendar.getInstance();

            // The time is built in the default time zone, which matches how showDateTimePicker
            // reads the hour and minute back.
            calendar.set(year, month, dayOfMonth, hour, minute, 0);
            dateValue.setTime(calendar.getTimeInMillis());
            viewModel.addValue(dateValue);
        }
    }

    @Override
    public void onImageSourceSelected(ImagePickerDialog.Source source) {
        switch (source) {
            case TAKE_PHOTO:
                // The camera result returns to onActivityResult under REQUEST_TAKE_IMAGE.
                attachmentActionRouter.runAction(REQUEST_TAKE_IMAGE);
                break;
            case OPEN_GALLERY:
                // Puts gallery_multi_selection into this fragment's arguments, creating a Bundle
                // when there are none, before the router opens the gallery.
                Bundle args = getArguments();
                if (args != null) {
                    args.putBoolean("gallery_multi_selection", true);
                    setArguments(args);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("gallery_multi_selection", true);
                    setArguments(bundle);
                }
                attachmentActionRouter.runAction(REQUEST_PICK_FROM_GALLERY);
                break;
        }
    }

    @Override
    public void onParamDismissed(Param param) {
        // Hide the camera preview, reset the camera state and let the sensor pick the orientation
        binding.qrCameraView.setVisibility(View.GONE);

        // Resets the saving state and registers its observer again, then setSensorOrientation
        // releases the portrait lock that updateQrCamera set.
        reobserveCameraEnabled();
        setSensorOrientation();
    }

    @Override
    public void onQrCodeScanned(String barcode) {
        // A scanned code is stored as the string value of the selected param.
        viewModel.updateStringValue(barcode);
    }

    @Override
    public void onImageReceived(ImageParamValue.ImageData imageData) {
        // Removes the given ImageData from the navigator's current image value and writes the
        // shortened value back; when there is no current image value, nothing happens.
        ImageParamValue imageValue = viewModel.getNavigator().getImageValue();
        if (imageValue != null) {
            imageValue.getImageData()
                    .remove(imageData);
            viewModel.addValue(imageValue);
        }
    }

    @Override
    public void onImageCleared() {
        // getChildFragmentManager throws when the fragment is not attached, hence the isAdded
        // guard; the source the user picks comes back through onImageSourceSelected.
        if (!isAdded()) return;
        new ImagePickerDialog().show(getChildFragmentManager(), ImagePickerDialog.TAG);
    }

    @Override
    public void onQrEditTextClicked(Param param, int index, View view) {
        String POSITION_LOG = "onQrEditTextClicked at position $position";
        Timber.d(POSITION_LOG);
        InputUtils.showKeyboard(getContext(), view);
        // Switches the row to typed input: the keyboard opens, the camera icon is hidden and the
        // adapter becomes editable. Empty rows are then rebound so they redraw for the new state.
        viewModel.onEditTextSelected(param, index);
        viewModel.setCameraIconShown(false);
        adapter.setReadOnly(false);
        refreshEmptyParams();
    }

    @Override
    public void onQrEditTextFocused(Param param, int index) {
        String POSITION_LOG = "onQrEditTextFocused at position $position";

        Timber.d(POSITION_LOG);
        // A null saving state counts as false, so focus alone does nothing until a permission
        // grant has set it to true.
        if (viewModel.getSavingState().getValue() != null && viewModel.getSavingState().getValue()) {
            // Uses code 208, which onPermissionsDenied excludes from the reload-and-retry branch.
            requestPermission(REQUEST_QR_EDIT_MODEL_CODE_PERMISSION);
            viewModel.onInputParamSelected(param, index);
        }
    }

    @Override
    public void onQrUndoButtonClicked(Param param, int index) {
        InputUtils.hideKeyboard(requireActivity());
        // Hides the keyboard and returns the param to its list mode with input disabled.
        viewModel.onListParamSelected(param, index);
        viewModel.setEnabled(false);
    }

    @Override
    public void onQrCameraIconClicked(Param param, int index) {
        String POSITION_LOG = "onQrCameraIconClicked at position $position";
        Timber.d(POSITION_LOG);
        InputUtils.hideKeyboard(requireActivity());
        // Whatever the user answers, onPermissionsGranted or onPermissionsDenied then sets the
        // saving state and the enabled flag; the search-list mode is selected right away.
        requestPermission(REQUEST_QR_CODE_PERMISSION);
        viewModel.onSearchListSelected(param, index);
        viewModel.setEnabled(false);
    }

    @Override
    public void onQrParamValueChanged(Param param, int index, boolean fromView) {
        ParamsStore paramList = viewModel.getParamsModel();
        // Forwards the param's current value to the params model; with no model the change is
        // dropped. index and fromView are not read.
        if (paramList != null) {
            ParamValue paramValue = param.paramValue;
            paramList.onParamValueChanged(paramValue);
        }
    }

    @Override
    public void onParamInputRequested(Param param) {
        ParamFieldModel paramField = param.getParamField();
        ParamValue savedValue = param.getParamValue();

        // Input types not listed here do nothing in the switch; multi-entry params are still
        // selected below, whatever their type.
        switch (paramField.getInput().getInputType()) {
            case TEXT_BOX:
                viewModel.showEditText(param);
                break;
            case LIST_PICKER:
                viewModel.showList(param);
                break;
            case SEARCH_LIST_PICKER:
                viewModel.showSearchList(param);
                break;
            case INLINE_DATE_PICKER:
                // The date pickers work on a clone of savedValue, so the saved value changes only
                // when onDateSet or onDateTimeSet calls addValue.
                showDatePicker(paramField, savedValue);
                break;
            case INLINE_DATE_TIME_PICKER:
                showDateTimePicker(paramField, savedValue);
                break;
            case SIGNATURE_PICKER:
                viewModel.showSignature(param);
                break;
        }
        if (param.getParamField().isMultiEntry()) {
            viewModel.selectMultiEntryParam(param);
        }
    }

    @Override
    public void onPositionSelected(int index) {
        viewModel.setSelectedIndex(index);
    }

    /**
     * Called when the user confirms a redirection.
     *
     * @param deepLink          The deeplink to the second app
     * @param representationUrl The representation URL of the target
     */
    @Override
    public void onRedirectionAccepted(String deepLink,
                                      String representationUrl) {
        // analyticsLazy.get() runs on each confirmation; a null tracker skips the event.
        AnalyticsTracker tracker = analyticsLazy.get();
        // Tracking Appsee Event for Redirected Action.
        if (tracker != null) {
            tracker.trackConfirmationAction(deepLink, representationUrl);
        }
    }

    @Override
    public void onActionConfirmed(ActionManager.WriteBackAction action) {
        // The action argument is not read: a confirmed action submits just as the done button
        // does.
        if (listener != null) {
            listener.onSubmitClicked();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The saving state becomes false on every denial, before either branch runs.
        viewModel.postSaving(false);
        // Example: a denial of 207 when the first param is a QR param reselects that param and
        // disables input. A denial of 208 in the same case skips this branch and, if the form has
        // an image picker, opens the camera through the router instead.
        if (viewModel.hasQrParam() && viewModel.isFirstParamQr()
                && requestCode != REQUEST_QR_EDIT_MODEL_CODE_PERMISSION) {
            viewModel.resumeSelectedParam();
            viewModel.setEnabled(false);
        } else if (viewModel.hasImagePicker()) {
            attachmentActionRouter.runAction(REQUEST_TAKE_IMAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> statuses) {
        // Every request code is handled the same way, REQUEST_PHOTO_CODE included: saving and
        // enabled both become true.
        viewModel.postSaving(true);
        viewModel.setEnabled(true);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String perm) {
        // Never show a rationale
        return false;
    }

    private void setupViewModel() {
        // With requireActivity as the owner, the provider returns the instance already held for
        // that activity, if there is one, instead of creating a new one.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsFormViewModel.class);
        // The navigator calls back into this fragment until onDestroyView clears the listener.
        viewModel.getNavigator().setListener(this);
        if (viewModel.hasImagePicker()) {
            viewModel.getNavigator().onSignatureCleared();
        }
    }

    private void observeViewModel() {
        // With getViewLifecycleOwner, these observers end together with the view, so a recreated
        // view does not add duplicates.
        viewModel.getParamList()
                .observe(getViewLifecycleOwner(), this::onParamsChanged);
        viewModel.getValueQueue()
                .observe(getViewLifecycleOwner(), this::onStatusChanged);
        viewModel.getSavingState()
                .observe(getViewLifecycleOwner(), this::updateQrCamera);
        viewModel.getParamIndex()
                .observe(getViewLifecycleOwner(), this::updateAdapterItem);
    }

    private void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.intune.R.layout.fragment_params,
                container, false);
        // Needs the viewModel that setupViewModel set earlier; the layout binds both viewModel and
        // themeColors.
        binding.setViewModel(viewModel);
        binding.setThemeColors(appConfig);
    }

    private void setupToolbar() {
        // setHasOptionsMenu lets onOptionsItemSelected receive the up arrow.
        setHasOptionsMenu(true);

        // The cast throws unless the host is an AppCompatActivity; the toolbar from the binding
        // becomes the action bar.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.toolbarLayout.title.setText(viewModel.getContextId());

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The up arrow's content description is a string resource formatted with the context
            // id, the same value used for the title.
            actionBar.setHomeActionContentDescription(getContext()
                    .getResources()
                    .getString(com.zennetec.cabrillo.R.string.back_button_content_description,
                            viewModel.getContextId()));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Setup the RecyclerView associated with this fragment
     */
    private void setupRecyclerView() {
        adapter = new ParamListAdapter(imageLoader,appConfig,viewModel.getNavigator(),resourceProvider);
        // SINGLE mode, with this fragment as the row, list picker and param change listener; value
        // edits go straight to the params model.
        adapter.setDisplayMode(MultiEntryMode.SINGLE);
        adapter.setRowListener(this);
        adapter.setValueChangeListener(viewModel.getParamsModel());
        adapter.setListPickerListener(this);
        adapter.setParamChangeListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupQrScanner() {
        if (qrScannerFragment == null) {
            return;
        }
        // Scans one code per run and reports results back to this fragment.
        qrScannerFragment.setScanType(QrScannerFragment.ScanType.SINGLE);
        qrScannerFragment.setResultListener(this);
    }

    /**
     * The list must hold at least one param: get(0) on an empty list throws before the adapter is
     * updated.
     */
    private void onParamsChanged(List<Param> paramList) {
        // The first param becomes the current one
        viewModel.setSelectedParamId(paramList.get(0).getId());
        adapter.setParams(paramList);
    }

    /**
     * The Void payload carries nothing; each emission of the value queue asks the host to submit.
     */
    private void onStatusChanged(Void status) {
        if (listener != null) {
            listener.onSubmitClicked();
        }
    }

    /**
     * Initiate a params refresh from within the fragment
     */
    private void refreshParams() {
        viewModel.resumeSelectedParam();
    }


    private void onDoneClicked(View view) {
        if (listener != null) {
            listener.onSubmitClicked();
        }
    }

    /**
     * Appends an ImageData with the given name and type to the navigator's current image value and
     * adds the value again; when there is no current image value, the call does nothing.
     */
    private void addImageAttachment(String fileName, String contentType) {
        ImageParamValue imageValue = viewModel.getNavigator().getImageValue();
        if (imageValue != null) {
            ImageParamValue.ImageData imageData = new ImageParamValue.ImageData(fileName, contentType);
            imageValue.addImageData(imageData);
            viewModel.addValue(imageValue);
        }
    }

    private void reobserveCameraEnabled() {
        // removeObservers(this) drops only observers registered with the fragment itself as owner,
        // not those tied to the view lifecycle; resetSavingState runs before the new registration.
        viewModel.getSavingState().removeObservers(this);
        viewModel.resetSavingState();
        // The new observer receives the current saving state once the fragment is started, because
        // LiveData sends its latest value to each new active observer.
        viewModel.getSavingState()
                .observe(this, this::updateQrCamera);
    }

    private void refreshEmptyParams() {
        // position advances in step with the loop, so it matches each param's adapter index; for
        // params [filled, empty, empty], items 1 and 2 are rebound.
        int position = 0;
        for (Param param : adapter.getParams()) {
            if (param.isEmpty()) {
                adapter.notifyItemChanged(position);
            }
            position++;
        }
    }

    private void scrollToSelected() {
        int index = viewModel.getSelectedIndex();
        // NO_POSITION (-1) means nothing is selected, so no focus is queued.
        if (index != RecyclerView.NO_POSITION) {
            adapter.setPendingFocus(index);
        }
    }

    private void showDatePicker(ParamFieldModel field, ParamValue value) {
        Calendar c = Calendar.getInstance();

        // With no saved value, a fresh DateParamValue for the field is stored and the dialog opens
        // on the current local date.
        if (value == null) {
            viewModel.setDateValue(new DateParamValue(field));
        } else {
            // The clone lets the dialog be dismissed without changing the saved value.
            DateParamValue dateValue = (DateParamValue) value.clone();
            viewModel.setDateValue(dateValue);
            Long time = dateValue.getTime();
            if (time != null) {
                c.setTimeInMillis(time);
                // Fields are read back in UTC. Example: a time that onDateSet stored at 11:00
                // local in a UTC+2 zone reads as 09:00 UTC on the same day, so the dialog reopens
                // on the stored date.
                c.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
        }

        DatePickerFragment.newInstance(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    private void showDateTimePicker(ParamFieldModel field, ParamValue value) {
        Calendar c = Calendar.getInstance();

        if (value == null) {
            viewModel.setDateValue(new DateParamValue(field));
        } else {
            DateParamValue dateValue = (DateParamValue) value.clone();
            viewModel.setDateValue(dateValue);
            Long time = dateValue.getTime();
            if (time != null) {
                // Unlike showDatePicker, the calendar stays in the default zone, matching
                // onDateTimeSet, which writes the local hour and minute.
                c.setTimeInMillis(time);
            }
        }

        // The dialog reports back through onDateTimeSet; whether it shows 12- or 24-hour time
        // follows the device setting.
        DetailedErrorFactory.newInstance(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getContext())).show(getChildFragmentManager(), DetailedErrorFactory.TAG);
    }

    private void showSnackbar(View view, String text) {
        // After the view is destroyed, getView returns null and the message is skipped; otherwise
        // the snackbar stays until its dismiss action is tapped.
        if (view == null) return;
        SnackbarBuilder.makeIndefiniteText(text)
                .setAction(com.zennetec.requestor.mam.intune.R.string.dismiss, BaseTransientBottomBar::dismiss)
                .setActionColorRes(R.color.alert_action_text)
                .setBackgroundRes(R.drawable.shape_alert_fail_background)
                .setMessageColorRes(R.color.alert_fail_text)
                .show(view);
    }

    /**
     * Get a fragment reference
     */
    @Override
    public WeakReference<Fragment> getFragmentRef() {
        // A new weak reference on each call lets the holder reach this fragment without keeping it
        // alive.
        return new WeakReference<>(this);
    }

    @Override
    public void onActionResult(Integer code) {
        // code is a string resource id; getString needs the fragment to be attached.
        showSnackbar(getView(), getString(code));
    }

    @Override
    public void showMessage(String string) {
        // The string is kept as the current query, which handlePhoto later reads as the photo's
        // file path.
        viewModel.setCurrentQuery(string);
    }

    /**
     * This function responsible of enabling/disabling the QR camera
     */
    private void updateQrCamera(boolean setCameraEnabled) {
        // Without camera permission nothing changes, whatever state is requested.
        if (!permissionHelper.hasPermissions(CameraPermissions.getPermissions())) {
            return;
        }
        if (qrScannerFragment != null) {
            // The scanner is reset before the preview is either shown or hidden.
            qrScannerFragment.resetScanner(true);
        }
        if (setCameraEnabled) {

            // The preview locks the screen to portrait; setSensorOrientation in onParamDismissed
            // releases the lock.
            setPortraitOrientation();
            binding.qrCameraView.setVisibility(View.VISIBLE);
        } else {
            binding.qrCameraView.setVisibility(View.GONE);
            if (qrScannerFragment != null) {
                qrScannerFragment.pauseScanning();
            }
        }
    }

    private void setPortraitOrientation() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setSensorOrientation() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    private void updateAdapterItem(int paramIndex) {
        Activity activity = requireActivity();

        // The window is set to hide the keyboard while the row takes focus, and then to show it
        // again.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        adapter.setFocusedPosition(paramIndex);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void launchCamera() {
        // Only the permission is requested here; a grant goes through onPermissionsGranted like
        // any other code.
        requestPermission(REQUEST_PHOTO_CODE);
    }

    /**
     * Requests the camera permission with the given request code.
     */
    private void requestPermission(int request) {
        // CAMERA is the only permission ever requested. The request code tells the callers apart
        // in onPermissionsDenied.
        permissionHelper.handlePermissionRequest(new PermissionRequest.Builder(this,
                request,
                Manifest.permission.CAMERA).build());
    }

    private boolean saveAttachment(Context context, Uri uri, String fileName) {
        // Reads through the Intune MAM content resolver wrapper and copies every byte into
        // FileStore under fileName; both streams close when the block ends, whether it succeeds or
        // fails.
        try (InputStream input = MAMContentResolverManagement.openInputStream(context.getContentResolver(), uri);
             OutputStream output = resourceProvider.openOutputStream(fileName)) {
            Objects.requireNonNull(input);
            IOUtils.copy(input, output);
            return true;
        } catch (IOException | SecurityException ioe) {
            // A failure here only shows a snackbar, and handleSelectedUri adds no attachment.
            showSnackbar(getView(), "Failed to read the file");
            return false;
        }
    }

    private void handleSelectedUri(Uri uri) {
        UriUtils.FileMetadata metadata = UriUtils.queryMetadata(getContext(), uri);
        String displayName = attachmentFileName((metadata == null || metadata.displayName == null) ? uri.getLastPathSegment() : metadata.displayName);
        String  contentType = (metadata == null || metadata.mimeType == null) ? "image/*" : metadata.mimeType;
        // Only a successful copy is attached, so a failed read leaves the form unchanged.
        if (saveAttachment(getContext(), uri, displayName)) {
            addImageAttachment(displayName, contentType);
        }
    }

    private static String attachmentFileName(String name) {
        // A null name is returned as null.
        if (name == null) {
            return null;
        }
        // Keeps the text after the last slash or backslash: a/b\c.jpg becomes c.jpg, and photos/
        // becomes empty. When there is neither separator, max gives -1 and the whole name is kept.
        String baseName = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // An empty name, . or .. would not name a file, so each becomes _.
        if (baseName.isEmpty() || baseName.equals(".") || baseName.equals("..")) {
            return "_";
        }
        return baseName;
    }

    /**
     * Processing and createDocument run on the IO scheduler and onPhotoReady runs on the main
     * thread; errors go to Timber. CheckResult is suppressed because the returned Disposable is
     * not kept.
     */
    @SuppressLint("CheckResult")
    private void handlePhoto() {
        String attachmentPath = viewModel.getCurrentQuery();
        if (attachmentPath != null) {
            File file = new File(attachmentPath);
            Completable.fromAction(() -> ImageUtils.process(file))
                    .andThen(resourceProvider.createDocument(file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> onPhotoReady(file), Timber::e);
        } else {
            String LOG_ERROR_MESSAGE = "AttachmentPath is null on ParamsFragment.handlePhoto()";
            LogDispatcher.log(LOG_ERROR_MESSAGE);
        }
    }

    private void onPhotoReady(File file) throws Exception {
        // Attaches by file name only, always as image/jpeg.
        addImageAttachment(file.getName(), "image/jpeg");
    }

    /**
     * Creates the fragment with no arguments; onImageSourceSelected adds a Bundle later when
     * needed.
     */
    public static ParamsFragment newInstance() {
        return new ParamsFragment();
    }
}
