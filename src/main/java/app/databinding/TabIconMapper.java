package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * The views of activity_lock_screen (locked out of the PIN: sign in again), bound by
 * ActivityLockScreenBinding.
 */
public abstract class TabIconMapper extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView wrongUserText;

  protected TabIconMapper(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, TextView wrongUserText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.wrongUserText = wrongUserText;
  }
}
