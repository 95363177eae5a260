/*
 * Holds one video view for binding subclasses; it has no inflate method, so instances come only
 * from subclass constructors.
 */
package ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

public abstract class SuperVideoBinding extends ViewDataBinding {
  @NonNull
  public final SuperVideoView video;

  protected SuperVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperVideoView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.video = video;
  }
}
