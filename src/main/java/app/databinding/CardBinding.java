/*
 * Abstract binding that exposes a layout's MaterialCardView as the card field and declares no
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {
    public final @NonNull MaterialCardView card;
  protected CardBinding(@Nullable java.lang.Object _bindingComponent, @NonNull View _root,
     int _localFieldCount, @NonNull MaterialCardView card) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
  }
}
