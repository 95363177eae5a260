/*
 * Declares the views of an attached-file row and four bindable variables whose setters a subclass
 * implements. Alias methods map the names callers use onto those setters, so either name stores
 * the same field. inflate goes through DataBindingUtil, which creates the binding class registered
 * for the layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import app.di.ParameterViewModel;
import app.storage.FileStore;
import app.theme.ThemeColors;
import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by AttachedFileBinding
 * (item_parameter_attachment_file_attached): one attached file of a parameter.
 */
public abstract class BaseAttachedFileBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView fileIcon;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @Bindable
  @Nullable
  protected AttachedFile mAttachedFile;

  /**
   * Holds theme colours despite its name; setThemeColors stores into it through
   * setViewModel(ThemeColors2).
   */
  @Bindable
  @Nullable
  protected ThemeColors2 mViewModel;

  /**
   * Holds a FileStore; setFileVault routes here through setUploadState.
   */
  @Bindable
  @Nullable
  protected FileStore mUploadState;

  /**
   * Holds the ParameterViewModel that setViewModel(ParameterViewModel) passes to setHandler.
   */
  @Bindable
  @Nullable
  protected ParameterViewModel mHandler;

  /**
   * Views arrive already found by the subclass; this constructor only stores them and forwards the
   * component, root and local field count to ViewDataBinding.
   */
  protected BaseAttachedFileBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ConstraintLayout rootLayout, AppCompatImageView actionIcon, AppCompatImageView fileIcon, TextView fileNameText, TextView fileSizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.actionIcon = actionIcon;
    this.fileIcon = fileIcon;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
  }

  public abstract void setAttachedFile(@Nullable AttachedFile mAttachedFile);

  public abstract void setViewModel(@Nullable ThemeColors2 mViewModel);

  public abstract void setUploadState(@Nullable FileStore mUploadState);

  public abstract void setHandler(@Nullable ParameterViewModel mHandler);

  /** The row's file, as AttachedFileViewHolder names it. */
  public void setItem(@Nullable AttachedFile item) {
    // Same effect as calling setAttachedFile directly.
    setAttachedFile(item);
  }

  /** The parameter screen's view model, which handles the row's action. */
  public void setViewModel(@Nullable ParameterViewModel viewModel) {
    // Overloads setViewModel(ThemeColors2), so a bare null argument does not compile as ambiguous;
    // cast it to pick the overload.
    setHandler(viewModel);
  }

  /** The vault the file's thumbnail is read from. */
  public void setFileVault(@Nullable FileStore fileVault) {
    setUploadState(fileVault);
  }

  /** The theme colours; the app's only ThemeColors implementation is a ThemeColors2. */
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    // A null argument passes the cast and clears the colours; a ThemeColors that is not a
    // ThemeColors2 would throw ClassCastException.
    setViewModel((ThemeColors2) themeColors);
  }

  @NonNull
  public static BaseAttachedFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The result's type is inferred from the return type, so the binding created for
    // item_parameter_attachment_file_attached must extend this class.
    return DataBindingUtil.inflate(inflater, R.layout.item_parameter_attachment_file_attached, root, attachToRoot);
  }
}
