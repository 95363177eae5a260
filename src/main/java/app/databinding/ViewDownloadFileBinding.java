/*
 * Binds view_download_file to a DownloadFileState. The file name and status text fill two text
 * views, and a progress bar shows the progress and is visible only while loading is true. Each of
 * the state's four observables is registered as a local field, and a change to one sets its own
 * dirty bit, so the next rebind refreshes only the views that field feeds. Setting a new state or
 * invalidating sets a higher bit that every mask includes, so all four views are refreshed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.intune.R;
import res.BR;

/**
 * Maps the views of view_download_file: the file's name and status texts follow the state, and its
 * progress bar shows the progress while the file loads.
 */
public class ViewDownloadFileBinding extends databinding.ViewDownloadFileBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 4 receives fileIcon, which goes to the base binding. Slots 1 to 3 hold the tagged text
    // views and the progress bar.
    sViewsWithIds.put(R.id.fileIcon, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.ProgressBar mboundView3;

  // 0x1: state.fileName, 0x2: state.statusText, 0x4: state.loading, 0x8: state.progress,
  // 0x10: state, 0x20: invalidateAll
  private long mDirtyFlags = -1L;

  public ViewDownloadFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewDownloadFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 4 reserves field ids 0 to 3 for fileName, statusText, loading and
    // progress, matching the registrations in executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ProgressBar) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x20 is part of every mask in executeBindings, so the first rebind updates all four
      // views.
      mDirtyFlags = 0x20L;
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
    boolean variableSet = true;
    // Only the state variable is accepted, and any other id returns false.
    if (BR.state == variableId) {
      setState((com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView.DownloadFileState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable DownloadFileView.DownloadFileState state) {
    this.mState = state;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      case 1 :
      case 2 :
      case 3 :
        // Only the whole-object notification (BR._all), which an observable's set sends, dirties
        // the field. The bit is 1 << localFieldId, so a progress change on field 3 sets 0x8.
        if (fieldId == BR._all) {
          synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // schedules a new one instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> stateFileName = null;
    String stateFileNameGet = null;
    ObservableField<String> stateStatusText = null;
    String stateStatusTextGet = null;
    ObservableBoolean stateLoading = null;
    boolean stateLoadingGet = false;
    int stateLoadingViewVISIBLEViewGONE = 0;
    ObservableInt stateProgress = null;
    int stateProgressGet = 0;
    DownloadFileView.DownloadFileState state = mState;

    // Mask 0x3f covers all six bits, and each inner mask combines one field bit with 0x10 and
    // 0x20.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        if (state != null) {
          // read state.fileName
          stateFileName = state.fileName;
        }
        // Registers the new observable as field 0 and drops the previous one, so changes from a
        // replaced state's field no longer reach this binding. A null state leaves the field
        // unregistered.
        updateRegistration(0, stateFileName);
        if (stateFileName != null) {
          // read state.fileName.get()
          stateFileNameGet = stateFileName.get();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {
        if (state != null) {
          // read state.statusText
          stateStatusText = state.statusText;
        }
        updateRegistration(1, stateStatusText);
        if (stateStatusText != null) {
          // read state.statusText.get()
          stateStatusTextGet = stateStatusText.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        if (state != null) {
          // read state.loading
          stateLoading = state.loading;
        }
        updateRegistration(2, stateLoading);
        if (stateLoading != null) {
          // read state.loading.get()
          stateLoadingGet = stateLoading.get();
        }
        // read state.loading.get() ? View.VISIBLE : View.GONE
        stateLoadingViewVISIBLEViewGONE = ((stateLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x38L) != 0) {
        if (state != null) {
          // read state.progress
          stateProgress = state.progress;
        }
        updateRegistration(3, stateProgress);
        if (stateProgress != null) {
          // read state.progress.get()
          stateProgressGet = stateProgress.get();
        }
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, stateFileNameGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, stateStatusTextGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // A null state or null loading field reads as false, so the bar gets GONE and gives up its
      // space in the layout.
      this.mboundView3.setVisibility(stateLoadingViewVISIBLEViewGONE);
    }
    // For flags of 0x8, only this mask and 0x3f match, so the bar's progress is set while the
    // texts and the visibility stay untouched.
    if ((dirtyFlags & 0x38L) != 0) {
      this.mboundView3.setProgress(stateProgressGet);
    }
  }
}
