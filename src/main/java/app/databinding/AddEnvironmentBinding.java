/*
 * Declares the environment form's views and its view model slot for a subclass to fill.
 * setViewModel is left abstract, and getViewModel reads mViewModel, which returns null until a
 * subclass stores a value there.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.EditTextWithSuffix;

import app.environments.AddEnvironmentViewModel;

/**
 * The views and the view model variable of fragment_environment_add, bound by
 * databinding.FragmentEnvironmentAddBinding.
 */
public abstract class AddEnvironmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final EditTextWithSuffix urlInput;

  @Bindable
  protected AddEnvironmentViewModel mViewModel;

  protected AddEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout container, EditText nameInput, Button nextButton, Button scanButton,
      EditTextWithSuffix urlInput) {
    // The views are stored exactly as given; nothing here checks them for null.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameInput = nameInput;
    this.nextButton = nextButton;
    this.scanButton = scanButton;
    this.urlInput = urlInput;
  }

  public abstract void setViewModel(@Nullable AddEnvironmentViewModel viewModel);

  @Nullable
  public AddEnvironmentViewModel getViewModel() {
    return mViewModel;
  }
}
