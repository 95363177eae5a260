/*
 * Shows an item section as a nested grid whose direction is fixed when the holder is created. Each
 * bind sets the grid's column count, snapping, dividers and padding from the section model. Items
 * go through a HomeSectionAdapter owned by the holder. Bind merges the offline flags into one
 * disabled value that gates the see-all button and the document id. Any scroll-state change of the
 * nested list pauses all playing videos through the shared VideoPlaybackRegistry.
 */
package app.carousel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.utils.DrawableDividerItemDecoration;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;
import com.zennetec.sdk.rest.models.clp.sections.SectionScrollingType;

import app.actions2.ActionListener;
import app.actions2.HomeSectionAdapter;
import app.actions2.QuickActionsDialogFragment;
import app.core2.OfflineModeManager;
import app.databinding.SectionBinding;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.theme.ThemeColors2;
import app.util.VideoPlaybackRegistry;
import carousel.CarouselItemSnapHelper;
import input.InputUtils;

import java.util.Objects;

public class ItemSectionViewHolder extends BaseCarouselViewHolder<SectionBinding> {
    private final HomeSectionAdapter adapter;
    private final ActionListener listener;
    private final GridLayoutManager layoutManager;
    private final ThemeColors2 imageLoader;
    /**
     * Set once from the orientation given at creation; the outer adapter uses a separate view type
     * per orientation, so a holder never switches direction.
     */
    private boolean isHorizontal = true;
    /**
     * One snap helper is reused across binds; bind attaches it, or detaches it by passing null.
     */
    private final CarouselItemSnapHelper snapHelper = new CarouselItemSnapHelper(1);
    /**
     * Divider currently attached, or null when none is; kept so it can be removed before another
     * is added.
     */
    private DrawableDividerItemDecoration divider = null;

    public ItemSectionViewHolder(
            SectionBinding binding,
            SectionOrientation orientation,
            ActionListener listener,
            QuickActionsDialogFragment.ButtonsListener itemClickListener,
            ThemeColors2 imageLoader,
            PerformanceTraceDispatcher eventBus,
            OfflineModeManager offlineModeManager,
            LifecycleOwner lifecycleOwner) {
        super(binding);
        this.listener = listener;
        this.imageLoader = imageLoader;

        this.adapter = new HomeSectionAdapter(
                offlineModeManager,
                eventBus,
                lifecycleOwner);
        adapter.setActionHandler(listener);
        adapter.setSelectionListener(itemClickListener);
        adapter.setColorTheme(imageLoader);
        isHorizontal = orientation == SectionOrientation.HORIZONTAL;
        // Starts with one span; bind sets the real count.
        layoutManager = new GridLayoutManager(
                getContext(),
                1,
                isHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL,
                false);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);

        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    @NonNull RecyclerView recyclerView,
                    int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                VideoPlaybackRegistry.INSTANCE.pauseAllPlayingVideos();
            }
        });
    }

    /**
     * With more than one column, an existing divider is removed and grid padding applied, which
     * happens only when moving away from a single column. With one column, any old divider is
     * swapped for a new one and padding is cleared, so at most one divider is attached. Example:
     * binding 1 then 3 columns adds a divider, then removes it and sets padding; binding 3 then 3
     * leaves padding untouched.
     */
    private void updateDivider(int columns, Resources resources) {
        if (columns > 1) {
            if (divider != null) {
                binding.list.removeItemDecoration(divider);
                divider = null;
                binding.list.setPadding(
                        (int) resources.getDimension(R.dimen.margin_5x),
                        0,
                        (int) resources.getDimension(com.zennetec.nowchat.R.dimen.margin_3x),
                        (int) resources.getDimension(com.zennetec.cabrillo.R.dimen.margin_6x));
            }
        } else {
            if (divider != null) {
                binding.list.removeItemDecoration(divider);
            }
            Drawable drawable = Objects.requireNonNull(
                    ResourcesCompat.getDrawable(resources, R.drawable.shape_alp_list_section_divider, null));
            divider = new DrawableDividerItemDecoration(drawable, RecyclerView.VERTICAL);
            divider.setShowLastDivider(true);
            binding.list.addItemDecoration(divider);
            binding.list.setPadding(0, 0, 0, 0);
        }
    }

    private void onSeeAllClicked(AlpItemSectionModel section, View v) {
        if (listener != null) {
            listener.openRedirect(section.getSeeAllRedirection());
        }
    }

    public void bind(AlpItemSectionModel sectionModel, boolean offlineDisabled, boolean isOffline, String documentId) {
        sectionModel.isEmpty();
        binding.setSectionModel(sectionModel);
        // Disabled only while offline, and then only if the caller asks for it or the section is
        // not available offline. Example: offline, caller false and section unavailable offline
        // gives true; online always gives false.
        offlineDisabled = isOffline && (offlineDisabled || !sectionModel.isAvailableOffline());
        binding.setOfflineDisabled(offlineDisabled);
        setClickEnabled(offlineDisabled);
        Resources res = getContext().getResources();
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean isWideScreen = 2 == res.getConfiguration().orientation
                || InputUtils.isWideScreen(getContext());

        // Any scrolling type other than FREE snaps items; attaching null detaches the helper from
        // a list it was attached to earlier.
        if (sectionModel.getScrollingType() != SectionScrollingType.FREE) {
            snapHelper.setScrollingType(sectionModel.getScrollingType());
            snapHelper.attachToRecyclerView(binding.list);
        } else {
            snapHelper.attachToRecyclerView(null);
        }

        binding.setThemeColors(imageLoader);
        // The click listener and document id are updated only when enabled; a disabled bind leaves
        // whatever an earlier bind set.
        if (!offlineDisabled) {
            binding.seeAll.seeAllButton.setOnClickListener(v -> onSeeAllClicked(sectionModel, v));
            adapter.setDocumentId(documentId);
        }

        int orientationColumns;
        int itemCount = sectionModel.getItems().size();
        // Horizontal grids use the row count capped at the item count, so three items with a row
        // count of 4 give 3 spans; vertical grids use the wide-screen or normal column count.
        if (isHorizontal) {
            orientationColumns = sectionModel.getRowCount();
            orientationColumns = Math.min(orientationColumns, itemCount);
        } else if (isWideScreen) {
            orientationColumns = sectionModel.getWideScreenColumnCount();
        } else {
            orientationColumns = sectionModel.getColumnCount();
        }

        // A zero or negative count leaves the previous span count in place, since
        // GridLayoutManager rejects counts below one. For vertical grids, the adapter's
        // setOfflineMode receives whether there is more than one column.
        if (orientationColumns > 0) {
            layoutManager.setSpanCount(orientationColumns);
            if (!isHorizontal) {
                adapter.setOfflineMode(orientationColumns > 1);
            }
        }

        // Reattach the adapter when the section brings a different item view list
        if (!adapter.getItemViews().isEmpty() && sectionModel.getItemViews() != adapter.getItemViews()) {
            binding.list.setAdapter(null);
            binding.list.setAdapter(adapter);
        }

        adapter.updateSection(sectionModel);

        // Dividers and padding apply only to vertical grids, using the column count chosen above;
        // a zero or negative count takes the single-column path.
        if (!isHorizontal) {
            updateDivider(orientationColumns, res);
        }
    }
}
