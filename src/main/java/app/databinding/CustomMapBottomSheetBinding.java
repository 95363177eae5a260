/*
 * Wraps an inflated custom_map_bottom_sheet tree. mapBindings fills 11 slots: the root
 * LinearLayout at 0 by tag and ten views at 1 to 10 by id. The constructor casts them into fields.
 * The only bound value is the template item: setItem stores it and marks bit 0x1, and each pass
 * writes the item's pin text into headerText. Every other view is left to the caller.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;

/**
 * Binds custom_map_bottom_sheet, the custom map screen's sheet: the destination (its pin text in the header), the rendered item view, the route buttons and the steps list.
 */
public class CustomMapBottomSheetBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers must line up with the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerText, 1);
    sViewsWithIds.put(R.id.bodyText, 2);
    sViewsWithIds.put(R.id.mobileContainer, 3);
    sViewsWithIds.put(R.id.footerText, 4);
    sViewsWithIds.put(R.id.startLocationButton, 5);
    sViewsWithIds.put(R.id.editLocationButton, 6);
    sViewsWithIds.put(R.id.viewStepsButton, 7);
    sViewsWithIds.put(R.id.startDirectionsButton, 8);
    sViewsWithIds.put(R.id.actionButton, 9);
    sViewsWithIds.put(R.id.instructionList, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final android.widget.TextView bodyText;

  @NonNull
  public final android.widget.FrameLayout mobileContainer;

  @NonNull
  public final android.widget.TextView footerText;

  @NonNull
  public final android.widget.Button startLocationButton;

  @NonNull
  public final android.widget.Button editLocationButton;

  @NonNull
  public final android.widget.Button viewStepsButton;

  @NonNull
  public final android.widget.Button startDirectionsButton;

  @NonNull
  public final android.widget.Button actionButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView instructionList;

  /**
   * Written by setItem and read by each pass; when it is null, the header text is cleared.
   */
  @Nullable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem mItem;

  /**
   * Starts as all ones; the constructor's invalidateAll call sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CustomMapBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private CustomMapBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.headerText = (android.widget.TextView) bindings[1];
    this.bodyText = (android.widget.TextView) bindings[2];
    this.mobileContainer = (android.widget.FrameLayout) bindings[3];
    this.footerText = (android.widget.TextView) bindings[4];
    this.startLocationButton = (android.widget.Button) bindings[5];
    this.editLocationButton = (android.widget.Button) bindings[6];
    this.viewStepsButton = (android.widget.Button) bindings[7];
    this.startDirectionsButton = (android.widget.Button) bindings[8];
    this.actionButton = (android.widget.Button) bindings[9];
    this.instructionList = (androidx.recyclerview.widget.RecyclerView) bindings[10];
    // The root was the only view found by tag, so only its binding tag needs clearing.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first pass, which sets headerText from the item; before any setItem call, that
    // item is null.
    invalidateAll();
  }

  @NonNull
  public static CustomMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so the returned view is the sheet's root. LayoutInflater would
    // return the parent if asked to attach, so the root is added by hand when attachToRoot is set
    // and a parent exists.
    View view = inflater.inflate(R.layout.custom_map_bottom_sheet, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new CustomMapBottomSheetBinding(null, view);
  }

  public void setItem(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem item) {
    this.mItem = item;
    synchronized(this) {
      // Sets the only dirty bit, whatever else is pending.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem getItem() {
    return mItem;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every id, so the item can be set only through setItem and not through setVariable.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem item;
    // Clears the flags and reads the item in one locked step.
    synchronized(this) {
      mDirtyFlags = 0;
      item = mItem;
    }
    // The sheet's header is the destination's pin text.
    headerText.setText(item == null ? null : item.getPinText());
  }
}
