/*
 * Lists action buttons as rows, coloring each by its style and marking it unavailable when offline
 * and its action cannot run offline. The constructor reads theme colors and pixel sizes once and
 * checks whether any button carries an icon, so that every row gets a leading icon drawable if one
 * does. Holders capture the listener when they are created, and a row click hands its
 * ActionButtonModel to that listener.
 */
package app.actions2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;
import com.zennetec.sdk.rest.models.general.IconModel;

import app.actions2.QuickActionsDialogFragment.ActionSelectionListener;
import app.databinding.ItemQuickActionBinding;
import app.theme.ThemeColors2;
import app.util.DrawableUtil;

import java.util.List;

/** Adapter for the list of quick action buttons shown in the bottom sheet. */
public class QuickActionsAdapter
    extends RecyclerView.Adapter<QuickActionsAdapter.QuickActionViewHolder> {
  private final ThemeColors2 colors;
  private final List<ActionButtonModel> buttons;
  /**
   * Also passed to each holder as unavailableColor, so disabled buttons and unstyled buttons get
   * the same color.
   */
  private final int defaultColor;
  private final int textSize;
  private final float iconTextSize;
  private final boolean offline;
  private final boolean hasIcons;
  private ActionSelectionListener listener;

  QuickActionsAdapter(
      List<ActionButtonModel> buttons,
      boolean offline,
      Context context,
      ThemeColors2 dispatcher) {
    this.buttons = buttons;
    defaultColor = dispatcher.getDefaultColor();
    // Pixel sizes are resolved once here and shared by all holders.
    textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_24_xx_large);
    iconTextSize =
        context.getResources().getDimensionPixelSize(R.dimen.icon_text_size_quick_actions);
    this.offline = offline;
    colors = dispatcher;

    // True if at least one button has an icon
    hasIcons = buttons.stream().anyMatch(QuickActionsAdapter::hasIcon);
  }

  /**
   * Only a non-null IconModel counts as an icon.
   */
  private static boolean hasIcon(ActionButtonModel buttonModel) {
    return buttonModel.getIconModel() != null;
  }

  @Override
  public void onBindViewHolder(QuickActionViewHolder holder, int position) {
    ActionButtonModel buttonModel = buttons.get(position);
    // A null entry is not bound, so its holder keeps whatever it showed before.
    if (buttonModel != null) {
      holder.bind(buttonModel, hasIcons);
    }
  }

  @Override
  public QuickActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemQuickActionBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_quick_action,
            parent,
            false);
    binding.setThemeColors(colors);
    // The listener is captured now, so setListener must be called before the list creates its
    // holders; later calls do not reach existing rows.
    return new QuickActionViewHolder(
        binding, listener, defaultColor, textSize, iconTextSize, offline, defaultColor, colors);
  }

  void setListener(ActionSelectionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return buttons.size();
  }

  public static class QuickActionViewHolder extends RecyclerView.ViewHolder {

    private final ThemeColors2 colors;
    private final int defaultColor;
    private final int textSize;
    private final float iconTextSize;
    private final boolean offline;
    private final int unavailableColor;
    private final ItemQuickActionBinding binding;
    private final ActionSelectionListener listener;

    public QuickActionViewHolder(
        ItemQuickActionBinding binding,
        ActionSelectionListener listener,
        int defaultColor,
        int textSize,
        float iconTextSize,
        boolean offline,
        int unavailableColor,
        ThemeColors2 dispatcher) {
      super(binding.getRoot());
      this.binding = binding;
      this.listener = listener;
      this.defaultColor = defaultColor;
      this.textSize = textSize;
      this.iconTextSize = iconTextSize;
      this.offline = offline;
      this.unavailableColor = unavailableColor;
      colors = dispatcher;
    }

    private void notifyClick(ActionButtonModel actionButtonModel, View view) {
      if (listener != null) {
        listener.onActionSelected(actionButtonModel);
      }
    }

    void bind(ActionButtonModel buttonModel, boolean hasIcons) {

      IconModel icon = buttonModel.getIconModel();
      // Example: offline with a null action, or with one whose isAvailableOffline() is false,
      // gives disabled. When online, nothing is disabled.
      boolean disabled =
          offline
              && (buttonModel.getActionModel() == null
                  || !buttonModel.getActionModel().isAvailableOffline());
      int color = defaultColor;

      // Color precedence: POSITIVE or DESTRUCTIVE pick their theme color, any other style or a
      // null style keeps defaultColor, and disabled overrides all of them.
      StyleName style = buttonModel.getStyleName();
      if (style != null) {
        switch (style) {
          case POSITIVE:
            color = colors.getPositiveColor();
            break;
          case DESTRUCTIVE:
            color = colors.getDestructiveColor();
            break;

          default:
            color = defaultColor;
        }
      }
      if (disabled) {
        color = unavailableColor;
      }

      // The model goes to the binding as well, while the title and content description are set
      // explicitly here.
      binding.setButtonModel(buttonModel);
      binding.actionTitle.setText(buttonModel.getTitle());
      binding.actionContainer.setContentDescription(buttonModel.getTitle());

      // When some other button has an icon, an empty IconModel still yields a drawable of the same
      // size, so every row gets one at its start.
      if (icon != null || hasIcons) {
        Drawable iconDrawable =
            DrawableUtil.createIconDrawable(
                itemView.getContext(),
                icon == null ? new IconModel() : icon,
                textSize,
                iconTextSize,
                color);
        // Relative compound drawables follow layout direction, so the icon sits on the start side
        // in both left-to-right and right-to-left layouts.
        binding.actionTitle.setCompoundDrawablesRelative(iconDrawable, null, null, null);
      }

      // Disabled rows stay clickable; being disabled only changes the color.
      binding.getRoot().setOnClickListener(v -> notifyClick(buttonModel, v));
    }
  }
}
