package selection;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Text selection menu of an edit text. While the vault is enabled, the actions that take the
 * selected text out of the app (cut, copy, share) are removed from the menu.
 */
public class SelectionActionModeCallback implements ActionMode.Callback {

    private final boolean vaultEnabled;

    /**
     * The edit text and context are those the menu belongs to; only the vault flag changes the
     * menu.
     */
    public SelectionActionModeCallback(EditText editText, Context context, boolean vaultEnabled) {
        this.vaultEnabled = vaultEnabled;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (vaultEnabled) {
            menu.removeItem(android.R.id.cut);
            menu.removeItem(android.R.id.copy);
            menu.removeItem(android.R.id.shareText);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The remaining actions are handled by the edit text itself.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
