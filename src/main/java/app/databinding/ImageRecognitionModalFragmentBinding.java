/*
 * Abstract binding for image_recognition_modal_fragment. It exposes the labels container, the chip
 * group and two buttons, holds a bindable ThemeColors value, and provides static inflate and bind
 * factories. Every factory overload ends in the four-argument inflate or the two-argument bind.
 * Those let the data-binding library build the concrete subclass registered for the layout id and
 * return it as this type. A subclass implements setThemeColors; getThemeColors returns whatever
 * was stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;
import com.google.android.material.chip.ChipGroup;
import com.zennetec.requestor.mam.intune.R;

/**
 * Modal of the image recognition result: the recognized labels as chips and two action buttons.
 */
public abstract class ImageRecognitionModalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout labelsContainer;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Null until setThemeColors runs; the getter returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected ThemeColors mThemeColors;

  protected ImageRecognitionModalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout labelsContainer,
      ChipGroup chipGroup,
      Button primaryButton,
      Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelsContainer = labelsContainer;
    this.chipGroup = chipGroup;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static ImageRecognitionModalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so all inflation with a parent shares one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageRecognitionModalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageRecognitionModalFragmentBinding>inflateInternal(inflater, R.layout.image_recognition_modal_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImageRecognitionModalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is given, so the caller must add the root to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ImageRecognitionModalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageRecognitionModalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the library looks up the binding by layout id
    // before the cast.
    return (ImageRecognitionModalFragmentBinding) bind(component, view, R.layout.image_recognition_modal_fragment);
  }
}
