package app.destination;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zennetec.sdk.rest.models.general.IconModel;

import app.theme.ThemeColors2;
import app.util.DrawableUtil;

/**
 * Base of the app's bottom sheet dialogs.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Opens the sheet fully expanded when the dialog shows, and skips the collapsed state when it
     * is dragged down.
     */
    protected void configureDialog(BottomSheetDialog dialog) {
        dialog.setOnShowListener(shown -> {
            View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * The glyph of the given icon code in the app's icon font, 24dp, in the theme's primary colour.
     */
    protected Drawable getIconDrawable(String iconCode, ThemeColors2 theme) {
        IconModel icon = new IconModel();
        icon.setValue(iconCode);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                requireContext().getResources().getDisplayMetrics());
        return DrawableUtil.createIconDrawable(requireContext(), icon, size, size, theme.getPrimaryColor());
    }
}
