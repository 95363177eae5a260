/*
 * Runs one fixed action whenever onValue or onChange receives a value that passes the filter. The
 * action is posted to the handler when one is given and run inline otherwise. An Observable set
 * calls onChange only when the value differs, so the action fires on real changes and on value
 * pushes; onAdded, onRemoved and onUnchanged do nothing.
 */
package com.zennetec.analytics.internal.utils.observables;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.Predicate;

public final class FilteredListener implements Listener {

  final Predicate filter;
  final Handler handler;
  final Runnable action;
  final Object tag;

  FilteredListener(Predicate filter, Handler handler, Runnable action, Object tag) {
    this.filter = filter;
    this.handler = handler;
    this.action = action;
    this.tag = tag;
  }

  @Override
  public Object getTag() {
    return tag;
  }

  @Override
  public void onAdded(Observable observable, Object o) {

  }

  @Override
  public void onRemoved(Observable observable, Object o) {

  }

  @Override
  public void onValue(Observable observable, Object newValue) {
    if (filter.test(newValue)) {
      if (handler != null) {
        handler.post(action);
      } else {
        action.run();
      }
    }
  }

  @Override
  public void onChange(Observable observable, Object o, Object newValue) {
    if (filter.test(newValue)) {
      if (handler != null) {
        handler.post(action);
      } else {
        action.run();
      }
    }
  }

  @Override
  public void onUnchanged(Observable observable, Object o, Object o2) {

  }
}
