/*
 * Screen that captures a signature for the current image parameter of a params form and hands the
 * result back to that form. onCreateView wires a SignatureView, a fragment-scoped
 * SignatureViewModel that tracks emptiness, and a ParamsFormViewModel shared with the host
 * activity. The view's empty/non-empty callback keeps that view model and the clear menu item in
 * step. On save, an empty pad yields an ImageParamValue with no images, while a drawn one is
 * scaled, written as a PNG through the FileStore on an IO thread and wrapped with its file name.
 * finishWithValue then adds the value to the form and either submits through the host or goes
 * back.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamHost;
import com.zennetec.mobilesky.ui.params.ParamsFormViewModel;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;

import dagger.android.support.DaggerFragment;

import databinding.FragmentParamInputSignatureBinding;

import errors.ErrorConsumer;

import logging.Logger;

import app.storage.FileStore;

import app.theme.ThemeColors2;

import ui.SignatureViewModel;

import app.viewmodel2.ViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;

import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import io.reactivex.schedulers.Schedulers;

public class SignatureFragment extends DaggerFragment {

    public static final String TAG = SignatureFragment.class.getSimpleName();

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment and is the
     * place the finished value is handed to.
     */
    private ParamsFormViewModel paramViewModel;
    private SignatureViewModel signatureViewModel;

    private FragmentParamInputSignatureBinding binding;

    /**
     * Produces a 14-digit timestamp to the second, used directly as the file name; two saves
     * within the same second get the same name.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    private MenuItem clearMenuItem;

    /**
     * Package-private so the members injector in this package can assign it; it must be set before
     * onCreateView, which reads it.
     */
    ViewModelProvider.Factory viewModelFactory;

    ViewModelFactory activityViewModelFactory;

    ThemeColors2 presenter;

    FileStore fileVault;

    public SignatureFragment() {
        // Required empty public constructor
    }

    /**
     * The id is null when no param is current and the form has no first param either, so the value
     * may carry no id.
     */
    private ImageParamValue buildImageParamValue() {
        ParamFieldModel paramField = getCurrentParamField();
        String paramId = paramField != null
                ? paramField.getId()
                : null;
        return new ImageParamValue(paramId);
    }

    private String createFileName() {
        String date = dateFormat.format(new Date());
        return date;
    }

    /**
     * Falls back to the form's first param when none is marked current, so this screen still has a
     * target when opened before any selection.
     */
    private Param getCurrentParam() {
        Param param = paramViewModel.getCurrentParam();
        return param != null ? param : paramViewModel.firstParam();
    }

    private ParamFieldModel getCurrentParamField() {
        return getCurrentParam() != null
                ? getCurrentParam().getParamField()
                : null;
    }

    /**
     * Returns null both when there is no param and when its stored value is of another type, so
     * callers treat a non-image value like no prior signature.
     */
    private ImageParamValue getCurrentImageParamValue() {
        Param param = getCurrentParam();
        if (param != null) {
            Object paramValue = param.getParamValue();
            return paramValue instanceof ImageParamValue
                    ? (ImageParamValue) paramValue
                    : null;
        }
        return null;
    }

    private void setupToolbar() {
        FragmentActivity activity = getActivity();
        // Only an AppCompatActivity can host the binding's toolbar as its action bar; any other
        // host keeps its own bar and the title is not set either.
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity compatActivity = (AppCompatActivity) activity;

        binding.toolbarLayout.title.setText(getString(R.string.signature));

        compatActivity.setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar supportActionBar = compatActivity.getSupportActionBar();
        if (supportActionBar != null) {
            // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Registered as the SignatureView listener, which fires only when emptiness actually flips.
     */
    private void onSignatureEmptyChanged(boolean isEmpty) {
        signatureViewModel.setEmpty(isEmpty);
        // The menu may not be inflated yet; onCreateOptionsMenu then reads the view's state
        // itself.
        if (clearMenuItem != null) {
            clearMenuItem.setVisible(!isEmpty);
        }
    }

    private void onSaveClicked(View view) {
        submitSignature();
    }

    /**
     * A write failure is logged and rethrown, so no value naming fileName is returned.
     */
    private ImageParamValue saveSignatureToFile() throws Exception {
        String fileName = createFileName();
        try (FileOutputStream fileStream = fileVault.openOutputStream(fileName)) {
            // Re-encodes the view's current backing bitmap, separately from the files the view
            // saves at each stroke end.
            Bitmap bitmap = binding.signatureView.getBitmap();
            int maxDimension = 400;
            // Width is fixed at 400 and height keeps the aspect ratio: an 800x600 bitmap gives
            // round(400 / 800 * 600) = 300, so 400x300.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    maxDimension,
                    Math.round(maxDimension * 1.0F / bitmap.getWidth() * bitmap.getHeight()),
                    false);
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
        } catch (Exception e) {
            Logger.e(e);
            throw e;
        }
        ImageParamValue imageParamValue = buildImageParamValue();
        ArrayList<ImageParamValue.ImageData> imagesData = new ArrayList<>();
        imagesData.add(new ImageParamValue.ImageData(fileName, "image/png"));
        imageParamValue.setImagesData(imagesData);

        return imageParamValue;
    }

    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    @SuppressLint("CheckResult")
    private void submitSignature() {
        // Relies on the view model flag, which onSignatureEmptyChanged keeps equal to the view's
        // state.
        if (signatureViewModel.isEmpty()) {
            ImageParamValue imageParamValue = buildImageParamValue();
            // An empty pad still produces a value, with an empty image list, so the form is told
            // there is no signature.
            imageParamValue.setImagesData(new ArrayList<>());
            finishWithValue(imageParamValue);
        } else {
            // File writing runs on an IO thread and finishWithValue runs back on the main thread;
            // on failure the error goes to ErrorConsumer and nothing is added to the form.
            Single.fromCallable(this::saveSignatureToFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> {
                        finishWithValue(value);
                    }, ErrorConsumer::accept);
        }
    }

    private void finishWithValue(ImageParamValue value) {
        // The value is stored first, so isReady sees it when deciding whether the form can be
        // submitted.
        paramViewModel.addValue(value);
        if (paramViewModel.isReady()) {
            FragmentActivity activity = getActivity();
            // A host that does not implement ParamHost gets nothing here, so the form stays on
            // this screen.
            if (activity instanceof ParamHost) {
                ((ParamHost) activity).onSubmitClicked();
            }
        } else {
            // Not ready yet: leave this screen through the shared view model.
            paramViewModel.onBackPressed();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_input_signature, menu);
        clearMenuItem = menu.findItem(R.id.clearSignature);
        // Initial visibility comes from the view itself, since no emptiness callback may have
        // fired yet.
        clearMenuItem.setVisible(!binding.signatureView.isSignatureEmpty());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_param_input_signature, container, false);
        binding.setPresenter(presenter);

        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        // View model shared with the host activity
        paramViewModel = new ViewModelProvider(requireActivity(), activityViewModelFactory).get(ParamsFormViewModel.class);

        // View model scoped to this fragment
        signatureViewModel = new ViewModelProvider(this, viewModelFactory).get(SignatureViewModel.class);

        // Uses the view lifecycle so bound LiveData stops updating once the view is destroyed,
        // while the fragment may live on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(signatureViewModel);
        binding.setPresenter(presenter);

        // Must precede setSignature below: without a FileStore the view logs and loads nothing.
        binding.signatureView.setFileVault(fileVault);

        // Registered after both view models exist, because the callback writes to
        // signatureViewModel.
        binding.signatureView.setSignatureViewListener(this::onSignatureEmptyChanged);

        setupToolbar();

        // Only on first creation; on recreation the view restores its own bitmap path and empty
        // flag.
        if (savedInstanceState == null) {
            ImageParamValue imageParamValue = getCurrentImageParamValue();
            // Preloads the first stored image only when the param already holds a non-empty image
            // value and the pad has nothing drawn.
            if (imageParamValue != null && !imageParamValue.isEmpty() && binding.signatureView.isSignatureEmpty()) {
                binding.signatureView.setSignature(imageParamValue.getImageData().get(0).getFileKey());
            }
        }

        binding.saveButton.setOnClickListener(this::onSaveClicked);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                paramViewModel.onBackPressed();
                return true;
            case R.id.clearSignature:
                // clear() reports the pad as empty, which through onSignatureEmptyChanged also
                // hides this menu item.
                binding.signatureView.clear();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
