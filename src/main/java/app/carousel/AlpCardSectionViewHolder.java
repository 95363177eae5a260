/*
 * Shows a card section as a horizontally scrolling list. The constructor builds the list's layout
 * manager and an AlpCardAdapter wired to the action listener. Each bind then pushes one section
 * model's item view and cards into that same adapter.
 */
package app.carousel;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.rest.models.clp.sections.AlpCardSectionModel;

import app.actions2.ActionListener;
import app.actions2.AlpCardAdapter;
import app.core2.OfflineModeManager;
import app.databinding.AlpSectionBinding;
import app.theme.ThemeColors2;

public class AlpCardSectionViewHolder extends BaseCarouselViewHolder<AlpSectionBinding> {

    private final AlpCardAdapter adapter;

    AlpCardSectionViewHolder(
        AlpSectionBinding binding,
        ActionListener actionListener,
        OfflineModeManager offlineModeManager,
        LifecycleOwner lifecycleOwner,
        ThemeColors2 imageLoader
    ) {
        super(binding);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
            getContext(),
            RecyclerView.HORIZONTAL,
            false);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setHasFixedSize(true);
        // The adapter is created once per holder and reused across binds, and each bind replaces
        // its items rather than building a new adapter.
        adapter = new AlpCardAdapter(offlineModeManager, lifecycleOwner, imageLoader);
        adapter.setActionListener(actionListener);
        binding.list.setAdapter(adapter);
    }

    public void bind(AlpCardSectionModel sectionModel, boolean offlineDisabled) {
        binding.setSectionModel(sectionModel);
        // The single offlineDisabled flag feeds both the binding's visible variable and
        // setClickEnabled, so the two always change together.
        binding.setVisible(offlineDisabled);
        setClickEnabled(offlineDisabled);

        adapter.setItems(sectionModel.getItemView(), sectionModel.getCards());
    }
}
