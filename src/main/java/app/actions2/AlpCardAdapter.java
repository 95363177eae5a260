/*
 * Displays a list of cards, each built from the current ItemView's root SGV model and then
 * decorated with its own AlpCardModel. setItems clears the list for an empty view, replaces it
 * outright when the ItemView differs, and otherwise diffs the old and new cards. Offline-state
 * changes observed from the constructor rebind every row, and bind() hides card content behind an
 * overlay when the card's action cannot run offline. Clicking a row passes the card's action to
 * the ActionListener.
 */
package app.actions2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.sgv.SGVContainer;
import app.sgv.SgvViewFactory;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.clp.AlpCardModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import app.core2.OfflineModeManager;
import app.databinding.RowHomepageCardBinding;
import app.theme.ThemeColorKey;
import app.theme.ThemeColors2;
import app.ui.diff.ItemDiffCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlpCardAdapter extends RecyclerView.Adapter<AlpCardAdapter.AlpCardViewHolder> {

  private final List<AlpCardModel> cards = new ArrayList<>();
  private ItemView itemView;
  private ActionListener actionListener;
  private final OfflineModeManager viewModel;
  private final ThemeColors2 dispatcher;

  public AlpCardAdapter(
      OfflineModeManager viewModel,
      LifecycleOwner owner,
      ThemeColors2 dispatcher) {
    this.viewModel = viewModel;
    // Offline state is observed for the owner's lifecycle, and each change rebinds all rows
    // because bind() reads viewModel.isOffline() itself.
    this.viewModel.observeOfflineState().observe(owner, this::onDataChanged);
    this.dispatcher = dispatcher;
  }

  /**
   * The emitted value is ignored; only the full rebind matters.
   */
  private void onDataChanged(Boolean offline) {
    notifyDataSetChanged();
  }

  private void updateCards(List<AlpCardModel> cards) {
    // DiffUtil.calculateDiff runs immediately, so it must compare against this.cards before the
    // list is cleared below.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(this.cards, cards));

    this.cards.clear();
    this.cards.addAll(cards);
    // Granular notifications go out only after the backing list already holds the new cards.
    diffResult.dispatchUpdatesTo(this);
  }

  @Override
  public void onBindViewHolder(AlpCardViewHolder holder, int position) {
    AlpCardModel card = cards.get(position);
    holder.bind(card, this.actionListener, this.dispatcher);
  }

  @Override
  public AlpCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // itemView is non-null whenever cards is non-empty, because only setItems fills the list and
    // it does so only after storing a non-empty view. Every holder uses this same root model as
    // its template.
    final SGVModel viewModel = itemView.getRootView();
    RowHomepageCardBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.row_homepage_card,
            parent,
            false);

    SGVContainer cardView =
        SgvViewFactory.create(
            parent.getContext(),
            viewModel,
            SgvViewFactory.RootLayoutType.MATCH_BOTH);

    binding.cardContainer.addView(cardView);

    return new AlpCardViewHolder(binding, cardView, this.viewModel, this.dispatcher);
  }

  public void setActionListener(ActionListener actionListener) {
    this.actionListener = actionListener;
  }

  public void setItems(ItemView newView, List<AlpCardModel> newCardsList) {

    // A null or empty view wins over newCardsList, which is then ignored.
    if (newView == null || newView.isEmpty()) {
      this.itemView = null;
      cards.clear();
      notifyDataSetChanged();
      return;
    }

    // Compared with equals: an equal view diffs the card lists, and a different one resets the
    // list with notifyDataSetChanged.
    if (!Objects.equals(this.itemView, newView)) {
      // Item view changed, replace whole list
      this.itemView = newView;
      cards.clear();
      cards.addAll(newCardsList);
      notifyDataSetChanged();
    } else {
      updateCards(newCardsList);
    }
  }

  @Override
  public int getItemCount() {
    return cards.size();
  }

  public static class AlpCardViewHolder extends RecyclerView.ViewHolder {
    private final RowHomepageCardBinding binding;
    private final SGVContainer cardView;
    private final OfflineModeManager viewModel;

    AlpCardViewHolder(
        RowHomepageCardBinding binding,
        SGVContainer cardView,
        OfflineModeManager viewModel,
        ThemeColors2 dispatcher) {

      super(binding.getRoot());
      this.binding = binding;
      this.cardView = cardView;
      this.viewModel = viewModel;
    }

    /**
     * Without a listener a click does nothing.
     */
    private static void onCardClicked(ActionListener actionListener, AlpCardModel cardModel, View v) {
      if (actionListener != null) {
        actionListener.performActionWithoutTarget(cardModel.getActionModel());
      }
    }

    public void bind(AlpCardModel cardModel, ActionListener listener, ThemeColors2 dispatcher) {

      // Example: offline with an action that is not offline-capable gives isUnavailableOffline
      // true. It becomes isOfflineMode unless the action type is TEMPLATE, so TEMPLATE cards stay
      // visible. A null action while offline always counts as offline mode. When online, both
      // flags are false.
      boolean isUnavailableOffline = viewModel.isOffline() && (cardModel.getActionModel() == null
          || !cardModel.getActionModel().isAvailableOffline());
      boolean isOfflineMode = isUnavailableOffline
          && (cardModel.getActionModel() == null
              || cardModel.getActionModel().getType() != ActionType.TEMPLATE);

      binding.offlineOverlay.setVisibility(
          isOfflineMode
              ? View.VISIBLE
              : View.INVISIBLE);

      // INVISIBLE rather than GONE keeps the content's layout space, so the row size does not
      // change with the overlay.
      cardView.getRootSGView()
          .getContentView()
          .setVisibility(isOfflineMode ? View.INVISIBLE : View.VISIBLE);

      // Decoration is skipped while the content is hidden.
      if (!isOfflineMode) {
        cardView.applyDecoration(cardModel, ThemeColorKey.Companion.toHexMap(dispatcher));
      }

      // Clicks go through even while the overlay is shown. performActionWithoutTarget sends the action with a
      // null target.
      binding.getRoot()
          .setOnClickListener(v -> onCardClicked(listener, cardModel, v));
    }
  }
}
