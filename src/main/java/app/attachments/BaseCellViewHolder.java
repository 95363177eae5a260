/*
 * Base RecyclerView holder for one document cell. bind() shows or hides the offline-modified
 * marker, wires click and long-click on the root view to the shared CellListener, then hands the
 * cell and its data binding to the subclass's bindCell. Subclasses can use the action-icon
 * helpers, which map a cell's action type to a string resource or a tinted drawable, and
 * setCellClickListener, which routes taps on an inner view to the same listener. The offline views
 * are looked up once in the constructor and may be absent from a layout.
 */
package app.attachments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemeColors2;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.utils.ViewThemeUtils;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

/**
 * B is the generated binding of the cell layout and C the cell type the subclass draws; the
 * binding's root becomes itemView.
 */
public abstract class BaseCellViewHolder<B extends ViewDataBinding, C extends Cell> extends RecyclerView.ViewHolder {
    /**
     * Supplies the tint applied in getActionIcon.
     */
    final ThemeColors2 colorProvider;
    /**
     * Null when the three-argument constructor is used, so subclasses built that way must not read
     * it.
     */
    protected final DocumentRepository documentRepository;
    private final B binding;
    private final CellListener listener;
    /**
     * Found by id in the inflated layout and null when the layout has no such view.
     */
    private final CornerOfflineCloudView offlineCloudView;
    private final View offlineOutlineContainer;

    /**
     * Leaves documentRepository null.
     */
    BaseCellViewHolder(B binding, CellListener listener, ThemeColors2 colorProvider) {
        this(binding, null, listener,  colorProvider);
    }

    BaseCellViewHolder(B binding, DocumentRepository documentRepository, CellListener listener, ThemeColors2 colorProvider) {
        super(binding.getRoot());
        this.binding = binding;
        this.documentRepository = documentRepository;
        this.listener = listener;
        offlineCloudView = binding.getRoot().findViewById(R.id.cornerOfflineCloud);
        offlineOutlineContainer = binding.getRoot().findViewById(R.id.offlineOutlineContainer);
        this.colorProvider = colorProvider;
    }

    /**
     * With no listener set, taps are ignored rather than failing.
     */
    private void onCellClick(Cell cell, View view) {
        if (listener != null) {
            listener.onCellClick(cell);
        }
    }

    /**
     * Reports the long press as onCellViewClick with the pressed view. Returning true consumes the
     * event, so no plain click follows the long press.
     */
    private boolean onCellLongClick(Cell cell, View view) {
        if (listener != null) {
            listener.onCellViewClick(cell, view);
        }
        return true;
    }

    private void onCellTap(Cell cell, View view) {
        if (listener != null) {
            listener.onCellClick(cell);
        }
    }

    /**
     * Holders are recycled, so each branch resets what an earlier cell set: a cell without a valid
     * action clears the click listener, so an old cell's action cannot fire. bindCell runs last,
     * so a subclass can replace the listeners set here.
     */
    public void bind(final C cell) {
         setOfflineIndicator(cell.isModifiedOffline());
        if (cell.hasValidAction()) {
            ViewThemeUtils.setSelectableBackground(binding.getRoot());
            binding.getRoot().setOnClickListener(b -> this.onCellClick(cell, b));
        } else {
            binding.getRoot().setOnClickListener(null);
        }

        binding.getRoot().setOnLongClickListener(v -> this.onCellLongClick(cell, v));
        bindCell(cell, binding);
    }

    protected abstract void bindCell(C cell, B binding);

    /**
     * Returns 0 for any type not listed, which is not a valid resource id, so callers must check
     * for it.
     */
    protected int getActionIconRes(Cell cell) {
        switch (cell.getAction().getType()) {
            case LOCATION:
                return R.string.form_location_icon;
            case EMAIL:
                return R.string.form_email_icon;
            case LINK:
                return R.string.form_link_icon;
            case PHONE:
                return R.string.form_phone_icon;
            case REDIRECTION:
                return R.string.form_arrow_icon;
        }
        return 0;
    }

    /**
     * Only the first four types are tinted. REDIRECTION returns its arrow as loaded, and any other
     * type returns null.
     */
    protected Drawable getActionIcon(Cell cell) {
        int iconDrawable;

        switch (cell.getAction().getType()) {
            case LOCATION:
                iconDrawable = R.drawable.ic_map_outline;
                break;
            case EMAIL:
                iconDrawable = R.drawable.ic_envelope;
                break;
            case LINK:
                iconDrawable = R.drawable.ic_web_link;
                break;
            case PHONE:
                iconDrawable = R.drawable.ic_phone;
                break;
            case REDIRECTION:
                return ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_navigation_arrow);
            default:
                return null;
        }

        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), iconDrawable);

        if (drawable == null) {
            return null;
        }

        // SRC_IN keeps the drawable's shape and replaces its colors, so an envelope icon is drawn
        // entirely in the tint color.
        drawable.setColorFilter(colorProvider.getIconTintColor(), PorterDuff.Mode.SRC_IN);

        return drawable;
    }

    /**
     * Does nothing unless both offline views exist. A modified cell shows the cloud and the
     * outline background; otherwise the cloud is removed from layout and the background cleared.
     */
    void setOfflineIndicator(boolean isModified) {
        if (offlineCloudView != null && offlineOutlineContainer !=  null) {
            offlineCloudView.setVisibility(isModified ? View.VISIBLE : View.GONE);
            if (isModified) {
                offlineOutlineContainer.setBackgroundResource(R.drawable.shape_offline_cell_background);
            } else {
                offlineOutlineContainer.setBackground(null);
            }
        }
    }
    /**
     * Unlike bind, which sets the root listener only for cells with a valid action, this always
     * attaches a tap handler to the given view.
     */
    public void setCellClickListener(View cellView, C cell) {
        cellView.setOnClickListener(view -> onCellTap(cell, view));
    }
}
