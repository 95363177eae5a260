/*
 * Base binding for the attachment parameter row of a report template, holding every view the
 * concrete binding finds, five bindable variables and their abstract setters. The getter and
 * setter pairs under other names forward to those setters, so dirty flags and property
 * notifications fire whichever name is used. The static inflate inflates the layout itself and
 * builds ItemParameterAttachmentBindingImpl directly. That constructor maps the views and
 * schedules the first full pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ParameterViewModel;
import app.di.ParameterEditorView;
import app.storage.FileStore;
import app.theme.ThemeColors;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * The views and variables of the layout bound by ItemParameterAttachmentBindingImpl.
 */
public abstract class ItemParameterAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.view.View divider2;

  @NonNull
  public final android.view.View dividerRight1;

  @NonNull
  public final android.view.View dividerRight2;

  @NonNull
  public final android.view.View dividerRight3;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout attachmentsLayout;

  @NonNull
  public final com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView inputDescriptionView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView subtitleButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView attachmentImageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView titleButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView attachmentStateImageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView hintButton;

  @NonNull
  public final android.widget.ImageView mandatoryIndicator;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView attachedFileTextView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView fileSizeTextView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView labelTextView;

  /**
   * The concrete binding writes these variables in its setters and reads them when it rebinds or,
   * for the presenter, when a button is clicked.
   */
  @Bindable
  @Nullable
  protected ParameterEditorView mPresenter;

  @Bindable
  @Nullable
  protected FileStore mViewState;

  @Bindable
  @Nullable
  protected Input mParameter;

  @Bindable
  @Nullable
  protected ThemeColors2 mColorSource;

  @Bindable
  @Nullable
  protected ParameterViewModel mAttachmentViewModel;

  protected ItemParameterAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider, android.view.View divider2, android.view.View dividerRight1, android.view.View dividerRight2, android.view.View dividerRight3, androidx.constraintlayout.widget.ConstraintLayout attachmentsLayout, com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView inputDescriptionView, androidx.appcompat.widget.AppCompatImageView subtitleButton, androidx.appcompat.widget.AppCompatImageView attachmentImageView, androidx.appcompat.widget.AppCompatImageView titleButton, androidx.appcompat.widget.AppCompatImageView attachmentStateImageView, androidx.appcompat.widget.AppCompatImageView hintButton, android.widget.ImageView mandatoryIndicator, com.zennetec.sdk.mam.ui.views.TextView attachedFileTextView, com.zennetec.sdk.mam.ui.views.TextView fileSizeTextView, com.zennetec.sdk.mam.ui.views.TextView labelTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider2 = divider2;
    this.dividerRight1 = dividerRight1;
    this.dividerRight2 = dividerRight2;
    this.dividerRight3 = dividerRight3;
    this.attachmentsLayout = attachmentsLayout;
    this.inputDescriptionView = inputDescriptionView;
    this.subtitleButton = subtitleButton;
    this.attachmentImageView = attachmentImageView;
    this.titleButton = titleButton;
    this.attachmentStateImageView = attachmentStateImageView;
    this.hintButton = hintButton;
    this.mandatoryIndicator = mandatoryIndicator;
    this.attachedFileTextView = attachedFileTextView;
    this.fileSizeTextView = fileSizeTextView;
    this.labelTextView = labelTextView;
  }

  /**
   * Each abstract setter, as implemented by the concrete binding, stores the value, sets its own
   * dirty bit, notifies the property and requests a rebind.
   */
  public abstract void setPresenter(@Nullable ParameterEditorView mPresenter);

  public abstract void setViewState(@Nullable FileStore mViewState);

  public abstract void setParameter(@Nullable Input mParameter);

  public abstract void setColorSource(@Nullable ThemeColors2 mColorSource);

  public abstract void setAttachmentViewModel(@Nullable ParameterViewModel mAttachmentViewModel);

  // The template adapter sets the variables under other names.

  @Nullable
  public ParameterEditorView getEditorView() {
    // Returns whatever setPresenter or setEditorView last stored, or null before either runs.
    return mPresenter;
  }

  public void setEditorView(@Nullable ParameterEditorView editorView) {
    // Goes through setPresenter rather than the field, so the presenter is also announced with
    // notifyPropertyChanged.
    setPresenter(editorView);
  }

  @Nullable
  public FileStore getFileVault() {
    return mViewState;
  }

  public void setFileVault(@Nullable FileStore fileVault) {
    setViewState(fileVault);
  }

  @Nullable
  public ParameterViewModel getViewModel() {
    return mAttachmentViewModel;
  }

  public void setViewModel(@Nullable ParameterViewModel viewModel) {
    // Setting a new view model makes the next pass move the attachments observation to its
    // LiveData.
    setAttachmentViewModel(viewModel);
  }

  @Nullable
  public ThemeColors getThemeColors() {
    // Returns the ThemeColors2 widened to ThemeColors, or null until a colour source is set.
    return mColorSource;
  }

  /** The theme colours; the app's only ThemeColors implementation is a ThemeColors2. */
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    // A ThemeColors that is not a ThemeColors2 throws ClassCastException here; null passes through
    // the cast.
    setColorSource((ThemeColors2) themeColors);
  }

  @NonNull
  public static ItemParameterAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is passed only for layout parameters, with attachToRoot false, so the view is
    // still detached at this point.
    View view = inflater.inflate(R.layout.item_parameter_attachment, root, false);
    if (attachToRoot) {
      // Attaching by hand needs a non-null root whenever attachToRoot is true, or this throws
      // NullPointerException.
      root.addView(view);
    }
    // Building the Impl directly skips the layout-id lookup. Its constructor walks the 17 views
    // and calls invalidateAll, so the first pass binds everything.
    return new ItemParameterAttachmentBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
