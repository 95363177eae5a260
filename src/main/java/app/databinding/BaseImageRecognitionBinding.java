/*
 * Keeps final references to the views of the image recognition screen, set once by a subclass
 * constructor, and one bindable PhotoSearchViewModel whose setter the subclass implements. Because
 * the fields are assigned in the constructor, they can be read as soon as the binding exists,
 * before any rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.imagerecognition.PhotoSearchViewModel;

/**
 * The views and variables of the layout bound by ImageRecognitionBinding.
 */
public abstract class BaseImageRecognitionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundPicture;

  @NonNull
  public final AppCompatImageButton cancel;

  @NonNull
  public final ConstraintLayout imageProcessingContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout imageRecognitionModalFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View shadowView;

  @NonNull
  public final CoordinatorLayout snackbar;

  /**
   * Nullable until a model is set; only the subclass setter is declared to store it.
   */
  @Bindable
  @Nullable
  protected PhotoSearchViewModel mViewModel;

  /**
   * Stores the views the subclass has already found and hands component, root and local field
   * count to ViewDataBinding.
   */
  protected BaseImageRecognitionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundPicture, AppCompatImageButton cancel, ConstraintLayout imageProcessingContainer, RelativeLayout rootLayout, LinearLayout imageRecognitionModalFragment, ProgressBar progressBar, View shadowView, CoordinatorLayout snackbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPicture = backgroundPicture;
    this.cancel = cancel;
    this.imageProcessingContainer = imageProcessingContainer;
    this.rootLayout = rootLayout;
    this.imageRecognitionModalFragment = imageRecognitionModalFragment;
    this.progressBar = progressBar;
    this.shadowView = shadowView;
    this.snackbar = snackbar;
  }

  /**
   * Abstract: how the model is stored and applied to the views is left to the subclass.
   */
  public abstract void setViewModel(@Nullable PhotoSearchViewModel mViewModel);
}
