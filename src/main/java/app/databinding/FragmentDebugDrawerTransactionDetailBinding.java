/*
 * Holds the timeline and section list of fragment_debug_drawer_transaction_detail together with
 * four layout variables: a nullable wrapper and three int colours. Each variable has an abstract
 * setter for a subclass and a getter that reads the protected field. Nothing here writes those
 * fields, so the wrapper reads as null and each colour as 0 until a subclass sets them. The two
 * factories inflate or bind with the default component.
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
 * Binding of the debug drawer transaction detail screen: its timeline and the list of its sections.
 */
public abstract class FragmentDebugDrawerTransactionDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.mobilesky.ui.core.views.TimelineView timeline;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Nullable, so any code reading it through the getter must handle a missing wrapper.
   */
  @Bindable
  @Nullable
  protected app.debugdrawer2.TransactionDetailWrapper transactionDetailWrapper;

  /**
   * A primitive int, so an unset value reads as 0 rather than null.
   */
  @Bindable
  protected int networkColor;

  @Bindable
  protected int serverColor;

  @Bindable
  protected int webColor;

  protected FragmentDebugDrawerTransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.mobilesky.ui.core.views.TimelineView timeline,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeline = timeline;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract; the subclass decides how a new wrapper reaches the timeline and list.
   */
  public abstract void setTransactionDetailWrapper(@Nullable app.debugdrawer2.TransactionDetailWrapper transactionDetailWrapper);

  @Nullable
  public app.debugdrawer2.TransactionDetailWrapper getTransactionDetailWrapper() {
    return transactionDetailWrapper;
  }

  public abstract void setNetworkColor(int networkColor);

  public int getNetworkColor() {
    return networkColor;
  }

  public abstract void setServerColor(int serverColor);

  public int getServerColor() {
    return serverColor;
  }

  public abstract void setWebColor(int webColor);

  public int getWebColor() {
    return webColor;
  }

  @NonNull
  public static FragmentDebugDrawerTransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout is inflated and its binding created in one step; root and attachToRoot behave as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentDebugDrawerTransactionDetailBinding>inflateInternal(inflater, R.layout.fragment_debug_drawer_transaction_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDebugDrawerTransactionDetailBinding bind(@NonNull View view) {
    // Binds a view inflated from this layout; the cast fails for any other layout.
    return (FragmentDebugDrawerTransactionDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_debug_drawer_transaction_detail);
  }
}
