package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import handlers.AttachmentHandler;
import upload.UploadState;
import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by AttachedFileBinding.
 */
public abstract class BaseAttachedFileBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout actionIcon;

  @NonNull
  public final AppCompatImageView fileIcon;

  @NonNull
  public final AppCompatImageView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView rootLayout;

  @Bindable
  @Nullable
  protected AttachedFile mAttachedFile;

  @Bindable
  @Nullable
  protected ThemeColors2 mViewModel;

  @Bindable
  @Nullable
  protected UploadState mUploadState;

  @Bindable
  @Nullable
  protected AttachmentHandler mHandler;

  protected BaseAttachedFileBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ConstraintLayout actionIcon, AppCompatImageView fileIcon, AppCompatImageView fileNameText, TextView fileSizeText, TextView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.actionIcon = actionIcon;
    this.fileIcon = fileIcon;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.rootLayout = rootLayout;
  }

  public abstract void setAttachedFile(@Nullable AttachedFile mAttachedFile);

  public abstract void setViewModel(@Nullable ThemeColors2 mViewModel);

  public abstract void setUploadState(@Nullable UploadState mUploadState);

  public abstract void setHandler(@Nullable AttachmentHandler mHandler);
}
