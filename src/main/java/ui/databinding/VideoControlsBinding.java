package ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.data2.LayoutRes;

/**
 * Binding with no variables for the video controls: play, pause, reload and full screen buttons,
 * a seek bar with the time, and an error panel.
 */
public abstract class VideoControlsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  protected VideoControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout controlsContainer, ImageView playButton, ImageView pauseButton,
      ImageView reloadButton, ImageView fullScreenButton, SeekBar seekBar, TextView timeText,
      LinearLayout errorLayout, ImageView errorImage, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsContainer = controlsContainer;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.reloadButton = reloadButton;
    this.fullScreenButton = fullScreenButton;
    this.seekBar = seekBar;
    this.timeText = timeText;
    this.errorLayout = errorLayout;
    this.errorImage = errorImage;
    this.errorText = errorText;
  }

  @NonNull
  public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<VideoControlsBinding>inflateInternal(inflater, LayoutRes.video_view_controls, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
