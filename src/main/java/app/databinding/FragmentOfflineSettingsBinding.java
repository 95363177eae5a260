/*
 * Exposes the offline settings layout's views and two bindable variables, a cache view model and
 * ThemeColors, to the screen that drives them. Unlike most screens here, this one takes
 * ThemeColors rather than ThemeColors2. Instances come from inflate or bind, which both use
 * DataBindingUtil's default component and the layout R.layout.fragment_offline_settings. The
 * subclass created behind those calls fills the view fields and implements the two setters.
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
import com.zennetec.requestor.mam.intune.R;

/**
 * The offline settings screen: its toolbar, the offline mode and auto update rows with their switches, the cache text and the cache and outbox buttons.
 */
public abstract class FragmentOfflineSettingsBinding extends ViewDataBinding {
  /**
   * Rows and switches are kept as separate fields, so the row and the switch inside it can be
   * handled on their own.
   */
  @NonNull
  public final android.widget.LinearLayout offlineModeRow;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat offlineModeSwitch;

  @NonNull
  public final android.widget.LinearLayout autoUpdateRow;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat autoUpdateSwitch;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat offlineDownloadSwitch;

  @NonNull
  public final android.widget.TextView cacheInfoText;

  @NonNull
  public final android.widget.Button requestDownloadButton;

  @NonNull
  public final android.widget.Button updateCacheButton;

  @NonNull
  public final android.widget.Button clearCacheButton;

  @NonNull
  public final android.widget.Button performClearCacheButton;

  @NonNull
  public final android.widget.Button outboxButton;

  /**
   * Binding of the included toolbar layout; its views are reached through it rather than directly
   * on this class.
   */
  @NonNull
  public final ToolbarSimpleBinding includedToolbar;

  /**
   * Null until setViewModel runs; getViewModel returns this field as last written.
   */
  @Bindable
  @Nullable
  protected app.offline4.CacheViewModel viewModel;

  @Bindable
  @Nullable
  protected app.theme.ThemeColors themeColors;

  /**
   * Assigns the twelve final references once. A change to the layout's views needs a matching
   * parameter and field here.
   */
  protected FragmentOfflineSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout offlineModeRow,
      androidx.appcompat.widget.SwitchCompat offlineModeSwitch,
      android.widget.LinearLayout autoUpdateRow,
      androidx.appcompat.widget.SwitchCompat autoUpdateSwitch,
      androidx.appcompat.widget.SwitchCompat offlineDownloadSwitch,
      android.widget.TextView cacheInfoText,
      android.widget.Button requestDownloadButton,
      android.widget.Button updateCacheButton,
      android.widget.Button clearCacheButton,
      android.widget.Button performClearCacheButton,
      android.widget.Button outboxButton,
      ToolbarSimpleBinding includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineModeRow = offlineModeRow;
    this.offlineModeSwitch = offlineModeSwitch;
    this.autoUpdateRow = autoUpdateRow;
    this.autoUpdateSwitch = autoUpdateSwitch;
    this.offlineDownloadSwitch = offlineDownloadSwitch;
    this.cacheInfoText = cacheInfoText;
    this.requestDownloadButton = requestDownloadButton;
    this.updateCacheButton = updateCacheButton;
    this.clearCacheButton = clearCacheButton;
    this.performClearCacheButton = performClearCacheButton;
    this.outboxButton = outboxButton;
    this.includedToolbar = includedToolbar;
  }

  public abstract void setViewModel(@Nullable app.offline4.CacheViewModel viewModel);

  @Nullable
  public app.offline4.CacheViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setThemeColors(@Nullable app.theme.ThemeColors themeColors);

  @Nullable
  public app.theme.ThemeColors getThemeColors() {
    return themeColors;
  }

  /**
   * Single inflate form with no component overload, so a custom binding component cannot be
   * passed. Whether the result is attached to root follows attachToRoot.
   */
  @NonNull
  public static FragmentOfflineSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOfflineSettingsBinding>inflateInternal(inflater, R.layout.fragment_offline_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_offline_settings, because the result is cast to this type.
   */
  public static FragmentOfflineSettingsBinding bind(@NonNull View view) {
    return (FragmentOfflineSettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_offline_settings);
  }
}
