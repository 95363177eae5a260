/*
 * Adds a favorite menu item to a document screen and keeps its icon, enablement, visibility and
 * content description in step with LiveData from the FavoriteScreenViewModel that createViewModel
 * returns. onCreateOptionsMenu creates the item, registers the observers and asks the model for a
 * refresh, and tapping the item toggles the favorite. The model drives a title bottom sheet, whose
 * saved title comes back through onTitleSaved, as well as error and saved snackbars. Wherever
 * enablement is set, NetworkStatus being offline forces the item disabled.
 */
package app.document;

import app.documents.form.NetworkStatus;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.LifecycleOwner;

import app.actions.FavoriteScreenViewModel;
import app.util.DrawableUtil;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import timber.log.Timber;

/**
 * A Screen fragment with support of displaying the favorite icon, the favorite icon click shows the input hint to provide card title, save it to list of favorite and show the
 * favorited state message.
 */
public abstract class FavoriteScreenFragment extends BaseScreenFragment implements FavoriteTitleBottomSheet.FavoriteTitleListener {

  /**
   * Null until onCreateOptionsMenu adds the item, so every method that touches it checks for null
   * first.
   */
  private MenuItem favoriteMenuItem;

  /**
   * Lifecycle owner for which the pending-name, error and saved-title observers were registered.
   * It is checked so each view lifecycle gets these observers once, since a second set would open
   * the sheet or show a snackbar twice per event.
   */
  private LifecycleOwner eventsOwner;

  public FavoriteScreenFragment() {
    super();
  }

  /**
   * Listener callback from FavoriteTitleBottomSheet that hands the entered title to
   * addScreenToFavorites.
   */
  @Override
  public void onTitleSaved(String title, String subTitle) {
    FavoriteScreenViewModel viewModel = createViewModel();
    viewModel.addScreenToFavorites(title);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    Timber.d("Favorites Flow : onCreateOptionsMenu: was called");
    // Group NONE, id R.id.favorite, order 20. onOptionsItemSelected recognises the item by that
    // id.
    favoriteMenuItem = menu.add(Menu.NONE, R.id.favorite, 20, R.string.favorite);
    // Starts as a white outline bookmark. If tinting returns null, the item has no icon until
    // setScreenIsFavorite sets one.
    Drawable icon = DrawableUtil.getTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, R.drawable.ic_bookmark_outline);
    if (icon != null) {
      favoriteMenuItem.setIcon(icon);
    }
    favoriteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    // Stays hidden until the loading-state observer reports visible.
    favoriteMenuItem.setVisible(false);

    // Observers are registered before the refresh request, so the values the refresh produces
    // reach the new item.
    observeFavoriteState();

    FavoriteScreenViewModel viewModel = createViewModel();
    viewModel.onFavoriteRefresh();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handles only the favorite item and reports it consumed with true. Every other id falls
    // through to super.
    if (item.getItemId() == R.id.favorite) {
      FavoriteScreenViewModel viewModel = createViewModel();
      viewModel.toggleFavorite();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  private void observeFavoriteState() {
    FavoriteScreenViewModel viewModel = createViewModel();
    // getViewLifecycleOwner throws when the fragment has no view, so this method must only run
    // while the view exists.
    LifecycleOwner owner = getViewLifecycleOwner();

    // Menu state is observed afresh for each new menu item so its current values reach it.
    viewModel.isOnline().removeObservers(owner);
    viewModel.getLoadingState2().removeObservers(owner);
    viewModel.getFavoriteLiveData().removeObservers(owner);
    // Because the removals above ran first, only one observer per stream stays attached to this
    // owner, however often the menu is recreated.
    viewModel.isOnline().observe(owner, this::setFavoriteMenuButtonEnabled);
    viewModel.getLoadingState2().observe(owner, this::setFavoriteMenuButtonVisible);
    viewModel.getFavoriteLiveData().observe(owner, this::setScreenIsFavorite);
    // The same owner means the event observers from an earlier menu creation are still active. A
    // new owner, after the view was recreated, gets a fresh set, and LiveData drops the old
    // owner's observers when that owner is destroyed.
    if (owner == eventsOwner) {
      return;
    }
    eventsOwner = owner;
    viewModel.getPendingName().observe(owner, this::showFavoriteTextInput);
    viewModel.getErrorResId().observe(owner, this::showErrorSnackbar);
    viewModel.getPendingTitle().observe(owner, this::showSavedSnackbar);
  }

  @Override
  public abstract FavoriteScreenViewModel createViewModel();

  /**
   * Enabled only when the model reports true and NetworkStatus is not offline. For example, true
   * while offline still gives a disabled item.
   */
  private void setFavoriteMenuButtonEnabled(boolean isEnabled) {
    Timber.d("Favorites Flow: setFavoriteMenuButtonEnabled: was called. isEnabled? " + isEnabled + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));
    if (favoriteMenuItem != null) {
      favoriteMenuItem.setEnabled(isEnabled && !NetworkStatus.isOffline());
    }
  }

  private void setFavoriteMenuButtonVisible(boolean isVisible) {
    Timber.d("Favorites Flow: setFavoriteMenuButtonVisible: was called. isVisible? " + isVisible + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));
    if (favoriteMenuItem != null) {
      favoriteMenuItem.setVisible(isVisible);
    }
  }

  /**
   * When offline, the item is forced disabled with a gray icon and the disabled description. When
   * online, it is enabled and the on or off description is chosen from isFavorite.
   */
  private void setScreenIsFavorite(boolean isFavorite) {
    Timber.d("Favorites Flow: setScreenIsFavorite: was called. isFavorite? " + isFavorite + " | (favoriteMenuItem == null) ? " + (favoriteMenuItem == null));
    if (favoriteMenuItem != null) {
      // set icon
      int iconRes = isFavorite ? R.drawable.ic_bookmark_solid : R.drawable.ic_bookmark_outline;
      Drawable tintedIcon = DrawableUtil.getTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, iconRes);
      int descriptionRes;
      if (NetworkStatus.isOffline()) {
        favoriteMenuItem.setEnabled(false);
        descriptionRes = R.string.bookmark_button_content_description_disabled;
        tintedIcon = DrawableUtil.getTintedDrawable(getContext(), R.color.disabled_gray, iconRes);
      } else {
        favoriteMenuItem.setEnabled(true);
        descriptionRes = isFavorite ? R.string.bookmark_button_content_description_on : R.string.bookmark_button_content_description_off;
      }
      if (tintedIcon != null) {
        favoriteMenuItem.setIcon(tintedIcon);
      } else {
        // Falls back to the untinted resource when tinting returns null.
        favoriteMenuItem.setIcon(iconRes);
      }

      // content description
      setFavoriteContentDescription(descriptionRes);

    }
  }

  private void showFavoriteTextInput(String screenTitle) {
    // The tag check keeps a second sheet from opening while one with the same tag is already
    // attached.
    if (getChildFragmentManager().findFragmentByTag("FavoriteTextInputModal") == null) {
      FavoriteTitleBottomSheet
              .newAddInstance(screenTitle)
              .show(getChildFragmentManager(), "FavoriteTextInputModal");
    }
  }

  /**
   * Shows a short snackbar with the failure background and text color for the given string
   * resource.
   */
  private void showErrorSnackbar(int errorStringId) {
    SnackbarBuilder
            .makeShort(errorStringId)
            .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
            .setTextColorRes(com.zennetec.nowchat.R.color.alert_fail_text)
            .show(getView());
  }

  /**
   * Formats the saved message with screenTitle and adds a Show action that onSnackbarAction
   * handles.
   */
  private void showSavedSnackbar(String screenTitle) {
    SnackbarBuilder
            .makeWithText(getString(R.string.x_saved_to_your_saved_screens, screenTitle), 4000)
            .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_success_background)
            .setTextColorRes(com.zennetec.nowchat.R.color.alert_success_text)
            .setAction(R.string.show, this::onSnackbarAction)
            .show(getView());
  }

  private void onSnackbarAction(Snackbar snack) {
    snack.dismiss();
    // Outside TabsActivity only snack.dismiss() runs and no tab is selected.
    if (getActivity() instanceof TabsActivity) {
      ((TabsActivity) getActivity()).selectDefaultTab();
    }
  }

  /**
   * Resolves the string first. If the menu item does not exist yet, the result is discarded.
   */
  public void setFavoriteContentDescription(int contentDescResId) {
    String contentDescription = getString(contentDescResId);
    if (favoriteMenuItem != null) {
      MenuItemCompat.setContentDescription(favoriteMenuItem, contentDescription);
    }
  }

}
