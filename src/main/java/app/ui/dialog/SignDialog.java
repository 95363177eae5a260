/*
 * Bottom sheet that produces a signature parameter value for the listener. If the arguments hold a
 * typed name, submitting delivers a StringParamValue with that name. Otherwise the drawn bitmap is
 * scaled, written as a PNG to the file store on an IO thread, and delivered as an ImageParamValue
 * on the main thread. The add-name button hands over to SignatureNameDialog, which reopens this
 * dialog with a name. Dependencies are injected in onAttach, before onCreateView uses them.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.SignatureFragmentBinding;
import app.destination.BaseBottomSheetFragment;
import app.storage.FileStore;
import app.theme.ThemeColors2;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.params.SingleParamListener;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.signature.Signature;

import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

import javax.inject.Provider;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Signature type Dialog
 *
 * On submit:
 * passes the typed name, or writes the signature image to the file vault
 * and passes its file name to the listener
 *
 */
public class SignDialog extends BaseBottomSheetFragment {

  /**
   * Keys for the fragment arguments, with both values wrapped by Parcels.
   */
  private static final String ARG_SIGNATURE = "signature";
  private static final String ARG_NAME = "name";
  /**
   * Keys for the saved button states, which onCreateView restores after applying the name-based
   * defaults.
   */
  private static final String IS_SUBMIT_ENABLED = "is_submit_enabled";
  private static final String IS_CLEAR_ENABLED = "is_clear_enabled";

  private SingleParamListener listener;

  private SignatureFragmentBinding binding;
  /**
   * These fields are package-visible so that SignDialogMembersInjector can assign them during
   * onAttach.
   */
  ThemeColors2 tracker;
  FileStore fileVault;
  Provider<DurationLabels> propertiesProvider;

  /**
   * Locale.US keeps the digits of the generated file name ASCII whatever the device locale is.
   */
  private final DateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

  public static void showSignature(FragmentManager fragmentManager, Signature signature) {
    SignDialog dialog = new SignDialog();
    dialog.setArguments(buildArguments(signature));

    dialog.show(fragmentManager, SignDialog.class.getSimpleName());
  }

  public static void showSignatureWithName(FragmentManager fragmentManager, final Signature signature, String name) {
    SignDialog dialog = new SignDialog();
    dialog.setArguments(buildArgumentsWithName(signature, name));

    dialog.show(fragmentManager, SignDialog.class.getSimpleName());
  }

  /**
   * A null or empty name selects the image path; a name such as "Ann" instead delivers a
   * StringParamValue holding "Ann".
   */
  private void onSubmit() {
    if (TextUtils.isEmpty(getName())) {
      uploadSignature();
    } else {
      saveSignature();
    }
  }

  /**
   * If the signature, listener or name is missing, nothing is delivered and the sheet stays open.
   */
  private void saveSignature() {
    Signature signature = getSignature();
    if (signature != null && listener != null && !TextUtils.isEmpty(getName())) {
      StringParamValue value = new StringParamValue(signature.getTypedNameFieldId(), getName());
      listener.onParamValue(value);
      dismiss();
    }
  }

  /**
   * Overwrites the stored name with null so that later submits no longer see a name and take the
   * image path.
   */
  private void clearName() {
    binding.nameText.setVisibility(View.GONE);
    Bundle args = getArguments();
    if (args != null && args.containsKey(ARG_NAME)) {
      args.putParcelable(ARG_NAME, null);
    }
  }

  public static Bundle buildArguments(Signature signature) {
    Bundle args = new Bundle();
    args.putParcelable(ARG_SIGNATURE, Parcels.wrap(signature));
    return args;
  }

  public static Bundle buildArgumentsWithName(Signature signature, String name) {
    // A whitespace-only name is stored as null, so "   " behaves exactly like having no name.
    if(name != null && name.trim().isEmpty()) {
      name = null;
    }

    Bundle args = new Bundle();
    args.putParcelable(ARG_SIGNATURE, Parcels.wrap(signature));
    args.putParcelable(ARG_NAME, Parcels.wrap(name));
    return args;
  }

  private String currentTimestamp() {
    return timestampFormat.format(new Date());
  }

  /**
   * Returns null when the name key is absent, which is the case for sheets opened through
   * showSignature.
   */
  private String getName() {
    Bundle args = getArguments();
    if (args != null && args.containsKey(ARG_NAME)) {
      return Parcels.unwrap(args.getParcelable(ARG_NAME));
    } else {
      return null;
    }
  }

  private Signature getSignature() {
    Bundle args = getArguments();
    if (args != null && args.containsKey(ARG_SIGNATURE)) {
      return Parcels.unwrap(args.getParcelable(ARG_SIGNATURE));
    } else {
      return null;
    }
  }

  /**
   * Clearing removes both the drawing and the name, and disables submit.
   */
  private void onClearClick(View view) {
    binding.signatureView.clear();
    clearName();
    binding.submitLayout.button.setEnabled(false);
  }

  private void onSubmitClick(View view) {
    onSubmit();
  }

  private void onAddNameClick(View view) {
    openNameDialog();
  }

  /**
   * Called by the signature view. It hides any shown name and sets both buttons to the negation of
   * the reported flag.
   */
  private void onSignatureChanged(boolean signatureExists) {
    binding.nameText.setVisibility(View.GONE);
    binding.submitLayout.button.setEnabled(!signatureExists);
    binding.clearButton.setEnabled(!signatureExists);
  }

  /**
   * The image is scaled to 400 pixels wide, keeping its aspect ratio; an 800x300 bitmap becomes
   * 400/800*300 = 150 pixels high. try-with-resources closes the stream before the value is built.
   * The value refers to the file by its timestamp name with type image/png, and a null signature
   * gives a null field id.
   */
  private ImageParamValue renderSignatureImage(Signature signature) throws Exception {
    ImageParamValue output;

    final String filename = currentTimestamp();
    try (OutputStream os = fileVault.openOutputStream(filename)) {
      Bitmap bitmap = binding.signatureView.getBitmap();

      final int MAX_WIDTH = 400;
      int height = Math.round(MAX_WIDTH * 1f / bitmap.getWidth() * bitmap.getHeight());
      bitmap = Bitmap.createScaledBitmap(bitmap, MAX_WIDTH, height, false);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }

    output = new ImageParamValue((signature != null) ? signature.getSignatureFieldId() : null);
    ArrayList<ImageParamValue.ImageData> imagesData = new ArrayList<>();
    imagesData.add(new ImageParamValue.ImageData(filename, "image/png"));
    output.setImagesData(imagesData);
    return output;
  }

  /**
   * Runs on the main thread because of observeOn, so dismiss is called from the UI thread.
   */
  private void deliverResult(ImageParamValue output) throws Exception {
    if (listener != null) {
      listener.onParamValue(output);
    }

    dismiss();
  }

  /**
   * This sheet is dismissed once the name sheet is shown; the name sheet later reopens a fresh
   * SignDialog that carries the name.
   */
  private void openNameDialog() {
    SignatureNameDialog.showSignatureName(getFragmentManager(), getSignature());
    dismiss();
  }

  /**
   * The subscription is not kept, hence the CheckResult suppression. A rendering or write error is
   * only logged and leaves the sheet open.
   */
  @SuppressLint("CheckResult")
  private void uploadSignature() {

    final Signature signature = getSignature();
    // Without a signature argument, the sheet closes without delivering anything.
    if (signature == null) {
      dismiss();
      return;
    }

    Single.fromCallable(() -> renderSignatureImage(signature))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            this::deliverResult,
            Timber::e
        );
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ((SkyNowApp) context.getApplicationContext()).getAppComponent().inject(this);
    // The component injection just above fills tracker, fileVault and propertiesProvider. Listener
    // lookup then follows the same parent-first order as the other dialogs.
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof SingleParamListener) {
      listener = (SingleParamListener) parentFragment;
    } else if (context instanceof SingleParamListener) {
      listener = (SingleParamListener) context;
    } else {
      throw new RuntimeException("SingleParamListener not found!");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sign_bottom_sheet, container, false);

    binding.setThemeColors(tracker);

    // The layout's submit label is replaced only when the provider yields a non-null value.
    if (propertiesProvider.get() != null) {
      binding.submitLayout.button.setText(propertiesProvider.get().getSubmitLabel());
    }
    // Both buttons start disabled, a stored name enables them, and saved state, applied last,
    // overrides both.
    binding.submitLayout.button.setEnabled(false);
    binding.clearButton.setOnClickListener(this::onClearClick);
    binding.clearButton.setEnabled(false);

    binding.submitLayout.button.setOnClickListener(this::onSubmitClick);
    binding.addNameButton.setOnClickListener(this::onAddNameClick);

    binding.signatureView.setFileVault(fileVault);

    binding.signatureView.setSignatureViewListener(this::onSignatureChanged);

    if (getName() != null) {
      binding.nameText.setVisibility(View.VISIBLE);
      binding.nameText.setText(getName());
      binding.clearButton.setEnabled(true);
      binding.submitLayout.button.setEnabled(true);
    }

    if (savedInstanceState != null) {
      binding.submitLayout.button.setEnabled(savedInstanceState.getBoolean(IS_SUBMIT_ENABLED));
      binding.clearButton.setEnabled(savedInstanceState.getBoolean(IS_CLEAR_ENABLED));
    }

    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The enabled flags are written before super so they are part of the state that onCreateView
    // reads back.
    outState.putBoolean(IS_SUBMIT_ENABLED, binding.submitLayout.button.isEnabled());
    outState.putBoolean(IS_CLEAR_ENABLED, binding.clearButton.isEnabled());
    super.onSaveInstanceState(outState);
  }
}
