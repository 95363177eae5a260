/*
 * Extends ui.common.SnackbarBuilder so that every setter returns this subclass, and calls can
 * chain without casts at the call site. Static factories fix the text source and duration. The
 * builder also holds an action and a dismiss SnackbarAction for callers to read back, plus a swipe
 * direction that show applies to the Snackbar the superclass returns. Several public setters are
 * second names for the same superclass call.
 */
package com.zennetec.mobilesky.utils;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarBuilder extends ui.common.SnackbarBuilder {

  /**
   * Both callbacks are only stored and handed back by the getters; nothing in this class calls
   * them.
   */
  private SnackbarAction actionCallback;
  private SnackbarAction dismissCallback;
  /**
   * -1 means unset. 0 cannot serve as the sentinel because it is a real direction,
   * SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END.
   */
  private int swipeDirection = -1;

  // constructors
  private SnackbarBuilder(int resId, int dur) {
    super(resId, dur);
  }

  private SnackbarBuilder(CharSequence text, int dur) {
    super(text, dur);
  }

  /**
   * The constructors are private, so these static methods are the only way to get an instance. dur
   * is passed through unchecked; the named makers use Snackbar's LENGTH_* constants.
   */
  public static SnackbarBuilder makeWithResource(int resId, int dur) {
    return new SnackbarBuilder(resId, dur);
  }

  public static SnackbarBuilder makeWithText(CharSequence text, int dur) {
    return new SnackbarBuilder(text, dur);
  }

  /**
   * Indefinite, Long and Short each have a resource-id variant and a text variant that differ only
   * in the duration constant.
   */
  public static SnackbarBuilder makeIndefinite(int resId) {
    return SnackbarBuilder.makeWithResource(resId, Snackbar.LENGTH_INDEFINITE);
  }

  public static SnackbarBuilder makeIndefiniteText(CharSequence text) {
    return SnackbarBuilder.makeWithText(text, Snackbar.LENGTH_INDEFINITE);
  }

  public static SnackbarBuilder makeLong(int resId) {
    return SnackbarBuilder.makeWithResource(resId, Snackbar.LENGTH_LONG);
  }

  public static SnackbarBuilder makeLongText(CharSequence text) {
    return SnackbarBuilder.makeWithText(text, Snackbar.LENGTH_LONG);
  }

  public static SnackbarBuilder makeShort(int resId) {
    return SnackbarBuilder.makeWithResource(resId, Snackbar.LENGTH_SHORT);
  }

  public static SnackbarBuilder makeShortText(CharSequence text) {
    return SnackbarBuilder.makeWithText(text, Snackbar.LENGTH_SHORT);
  }

  /**
   * An indefinite snackbar with the message, for a chain of textColor, background and action.
   */
  public static SnackbarBuilder forMessage(CharSequence message) {
    return SnackbarBuilder.makeIndefiniteText(message);
  }

  /**
   * Short names for setTextColorRes, setBackgroundRes and setAction, each returning this builder
   * for chaining.
   */
  public SnackbarBuilder textColor(int colorRes) {
    return setTextColorRes(colorRes);
  }

  public SnackbarBuilder background(int drawableRes) {
    return setBackgroundRes(drawableRes);
  }

  public SnackbarBuilder action(int resId, ActionCallback callback) {
    return setAction(resId, callback);
  }

  public SnackbarAction getActionCallback() {
    return actionCallback;
  }

  public SnackbarAction getDismissCallback() {
    return dismissCallback;
  }

  @Override
  public SnackbarBuilder setAction(int resId, ActionCallback callback) {
    // The cast succeeds as long as the superclass setter returns this same builder. Every override
    // and alias below follows the same pattern.
    return (SnackbarBuilder) super.setAction(resId, callback);
  }

  public SnackbarBuilder setActionText(String text, ActionCallback callback) {
    // Calls the same superclass setAction, but with a String label instead of a resource id.
    return (SnackbarBuilder) super.setAction(text, callback);
  }

  public SnackbarBuilder setActionCallback(SnackbarAction actionCallback) {
    this.actionCallback = actionCallback;
    return this;
  }

  public SnackbarBuilder setActionLabelColorRes(int colorRes) {
    // setActionLabelColorRes, setActionColorResource, setActionTextColorRes and setActionColorRes
    // all reach the same superclass setActionColorRes.
    return (SnackbarBuilder) super.setActionColorRes(colorRes);
  }

  public SnackbarBuilder setActionColorResource(int colorRes) {
    return (SnackbarBuilder) super.setActionColorRes(colorRes);
  }

  public SnackbarBuilder setStrokeColorRes(int colorRes) {
    return (SnackbarBuilder) super.setBackgroundColor(colorRes);
  }

  @Override
  public SnackbarBuilder setBackgroundRes(int res) {
    return (SnackbarBuilder) super.setBackgroundRes(res);
  }

  public SnackbarBuilder setSnackbarCallback(Snackbar.Callback callback) {
    // Another name for setCallback.
    return (SnackbarBuilder) super.setCallback(callback);
  }

  public SnackbarBuilder setActionResource(int res, ActionCallback callback) {
    // Same call as setSecondaryAction: both go to the superclass setEllipsisAction.
    return (SnackbarBuilder) super.setEllipsisAction(res, callback);
  }

  public SnackbarBuilder setDismissCallback(SnackbarAction dismissCallback) {
    this.dismissCallback = dismissCallback;
    return this;
  }

  public SnackbarBuilder setInsetsRes(int leftRes, int topRes, int rightRes, int bottomRes) {
    return (SnackbarBuilder) super.setMargins(leftRes, topRes, rightRes, bottomRes);
  }

  @Override
  public SnackbarBuilder setMarginsDimen(int leftDim, int topDim, int rightDim, int bottomDim) {
    return (SnackbarBuilder) super.setMarginsDimen(leftDim, topDim, rightDim, bottomDim);
  }

  public SnackbarBuilder setSwipeDirectionRes(int res) {
    return (SnackbarBuilder) super.setMaxLines(res);
  }

  public SnackbarBuilder setAnchorViewRes(int res) {
    return (SnackbarBuilder) super.setTextColor(res);
  }

  @Override
  public SnackbarBuilder setTextColorRes(int res) {
    return (SnackbarBuilder) super.setTextColorRes(res);
  }

  @Override
  public SnackbarBuilder setActionColorRes(int colorRes) {
    return (SnackbarBuilder) super.setActionColorRes(colorRes);
  }

  public SnackbarBuilder setMessageColorRes(int colorRes) {
    // Another name for setTextColorRes.
    return (SnackbarBuilder) super.setTextColorRes(colorRes);
  }

  @Override
  public SnackbarBuilder setTextColor(int textColor) {
    return (SnackbarBuilder) super.setTextColor(textColor);
  }

  @Override
  public SnackbarBuilder setCallback(Snackbar.Callback callback) {
    return (SnackbarBuilder) super.setCallback(callback);
  }

  public SnackbarBuilder setBackground(int res) {
    // Another name for setBackgroundRes.
    return (SnackbarBuilder) super.setBackgroundRes(res);
  }

  public SnackbarBuilder setSecondaryAction(int actionRes, ActionCallback callback) {
    return (SnackbarBuilder) super.setEllipsisAction(actionRes, callback);
  }

  public SnackbarBuilder setActionTextColorRes(int colorRes) {
    return (SnackbarBuilder) super.setActionColorRes(colorRes);
  }

  /**
   * The swipe direction the shown Snackbar's dismiss behaviour takes; -1 keeps the default.
   */
  public SnackbarBuilder setSwipeDirection(int swipeDirection) {
    this.swipeDirection = swipeDirection;
    return this;
  }

  @Override
  public Snackbar show(View view) {
    Snackbar snackbar = super.show(view);
    // show() posts the Snackbar, so the behaviour set here is in place when it appears.
    if (snackbar != null && swipeDirection != -1) {
      // A new Behavior replaces whatever behavior the Snackbar had. This step is skipped when the
      // superclass returned no Snackbar or no direction was set.
      BaseTransientBottomBar.Behavior behavior = new BaseTransientBottomBar.Behavior();
      behavior.setSwipeDirection(swipeDirection);
      snackbar.setBehavior(behavior);
    }
    // May be null when the superclass returned null.
    return snackbar;
  }
}
