/*
 * Lists the TabModel entries passed in its arguments as rows of a RecyclerView. createScreen wraps
 * the list with Parceler into the bundle of a MORE static destination, and getMoreTabs unwraps it
 * each time an adapter is built. Tapping a row records the tab as selected, applies it to a
 * TabsActivity host, pushes its destination onto the host's DestinationStack and logs an open
 * event. Notification and settings rows observe badge counts under the view lifecycle. The adapter
 * is rebuilt whenever the tab bar LiveData emits a non-null value.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.PushNotificationsRepository;
import app.databinding.FragmentMoreTabBinding;
import app.databinding.ItemViewsBinding;
import app.indoormap.ui.DynamicMenuHost;
import app.theme.ThemeColors2;

import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.ViewThemeUtils;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.offline.OutboxManager;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabType;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

public class MoreTabFragment extends DaggerFragment {

    /**
     * Injected by MoreTabFragmentInjector; may be null, so row clicks check it before logging.
     */
    EventTracker eventTracker;

    UserClientRepository userClientRepository;

    PushNotificationsRepository pushNotificationsRepository;

    /**
     * Checked for null in bind; without it, settings rows hide their badge instead of observing
     * the pending count.
     */
    OutboxManager outboxManager;

    ThemeColors2 themeColors;

    private FragmentMoreTabBinding binding;
    private TabAdapter adapter;
    /**
     * Set when a row is tapped inside a TabsActivity. The next bind of an equal row animates its
     * background and clears this field, so the highlight runs once.
     */
    private TabModel selectedTab;

    /**
     * Stores the list under the key "more_tabs_list", wrapped by Parceler; getMoreTabs reads the
     * same key, so the two must change together.
     */
    private static Bundle buildArgs(List<TabModel> moreTabsList) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("more_tabs_list", org.parceler.Parcels.wrap(moreTabsList));
        return bundle;
    }

    /**
     * Builds the MORE static destination carrying the given list as its arguments.
     */
    public static StaticDestinationScreen createScreen(List<TabModel> moreTabsList) {
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.MORE, buildArgs(moreTabsList));
    }

    /**
     * Ignores null and does nothing outside a TabsActivity, so selectedTab is set only when the
     * activity can apply the tab.
     */
    private void selectTab(TabModel tab) {
        if (tab == null) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof TabsActivity) {
            selectedTab = tab;
            ((TabsActivity) getActivity()).applyTabModel(tab);
        }
    }

    /**
     * Returns null when the host is not a DynamicMenuHost; rows created with a null stack ignore
     * clicks.
     */
    private DestinationStack getDestinationStack() {
        if (getActivity() instanceof DynamicMenuHost) {
            return (DestinationStack) ((DynamicMenuHost) getActivity()).getDestinationStackProvider().get();
        }
        return null;
    }

    /**
     * Never returns null. Missing arguments or an absent list yield a new empty list, which gives
     * an adapter with zero rows.
     */
    private List<TabModel> getMoreTabs() {
        if (getArguments() != null) {
            List<TabModel> tabsList = org.parceler.Parcels.unwrap(getArguments().getParcelable("more_tabs_list"));
            if (tabsList == null) {
                return new ArrayList<>();
            }
            return tabsList;
        }
        return new ArrayList<>();
    }

    private void observeTabBar() {
        // Bound to the view lifecycle, so the observer goes away with the view and is added again
        // by the next onCreateView.
        userClientRepository.getTabBarLiveData().observe(getViewLifecycleOwner(), this::renderTabs);
    }

    /**
     * A non-null emission rebuilds the adapter from the argument list, which rebinds every row
     * along with its badge observers.
     */
    private void renderTabs(TabBarModel tabBarList) {
        if (tabBarList == null) {
            return;
        }

        adapter = new TabAdapter(getMoreTabs());
        binding.tabList.setAdapter(adapter);
    }

    /**
     * Row holder that keeps at most one badge LiveData subscription, tracked in badgeSource and
     * badgeObserver so it can be removed on rebind or recycle.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {

        private final ItemViewsBinding binding;
        private final DestinationStack stack;
        private LiveData<Integer> badgeSource;
        private Observer<Integer> badgeObserver;

        /**
         * Removes the current badge observer, if any, and forgets both references, so a second
         * call does nothing.
         */
        private void clearBadgeObserver() {
            if (badgeSource != null) {
                badgeSource.removeObserver(badgeObserver);
                badgeSource = null;
                badgeObserver = null;
            }
        }

        public TabViewHolder(ItemViewsBinding binding, DestinationStack stack) {
            super(binding.getRoot());
            this.binding = binding;
            this.stack = stack;
        }

        /**
         * Clicks are ignored when the holder has no DestinationStack. The tab is selected before
         * the push, so selectedTab is already set when this fragment is shown again.
         */
        private void onTabClicked(TabModel tabModel, View tabView) {
            if (stack != null) {
                selectTab(tabModel);
                stack.push(DestinationScreen.create(tabModel));
                if (eventTracker != null) {
                    eventTracker.logOpenApp(
                            tabModel.getAnalyticsSysId(),
                            tabModel.getTitle(),
                            tabModel.getAppScopeInfo()
                    );
                }
            }
        }

        /**
         * Example: a count of 3 shows "3". A count of 0 still writes "0" but leaves the label
         * invisible, and the label keeps its layout space.
         */
        private void showNotificationBadge(Integer count) {
            binding.titleView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.titleView.setText(String.valueOf(count));
        }

        /**
         * Same rule, applied to the outbox pending count.
         */
        private void showSettingsBadge(Integer count) {
            binding.titleView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.titleView.setText(String.valueOf(count));
        }

        /**
         * Called for new and for reused holders, so title, icon, click handler and badge are all
         * set again on every bind.
         */
        public void bind(TabModel tab) {
            binding.subtitleView.setText(tab.getTitle());

            // The icon key is formatted into a drawable name through a string resource, then
            // looked up by name in the app's package.
            String iconName = TabIconKeys.toIconKey(tab);
            iconName = getString(R.string.bottom_bar_unselected_icon_name, iconName);
            int resourceId = getResources().getIdentifier(iconName, "drawable", getContext().getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so the fallback icon is
            // used.
            if (resourceId == 0) {
                resourceId = R.drawable.ic_misconfiguration_outline;
            }

            binding.actionIcon.setImageResource(resourceId);
            binding.actionIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.tab_default));

            binding.container.setOnClickListener((View v) -> onTabClicked(tab, v));

            // Notification tabs show the push badge count and settings tabs show pending outbox
            // items. Both observers use the fragment's view lifecycle owner and replace the row's
            // previous observer, and every other tab hides the badge.
            clearBadgeObserver();
            if (tab.getType() == TabType.NOTIFICATIONS) {
                badgeSource = pushNotificationsRepository.getBadgeCountSource();
                badgeObserver = this::showNotificationBadge;
                badgeSource.observe(
                        getViewLifecycleOwner(),
                        badgeObserver
                );
            } else if (tab.getType() == TabType.SETTINGS) {
                // Reads the fragment's injected field through the outer instance; the local name
                // shadows it within this branch only.
                OutboxManager outboxManager = MoreTabFragment.this.outboxManager;
                if (outboxManager != null) {
                    badgeSource = outboxManager.getPendingCount();
                    badgeObserver = this::showSettingsBadge;
                    badgeSource.observe(
                            getViewLifecycleOwner(),
                            badgeObserver
                    );
                } else {
                    binding.titleView.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.titleView.setVisibility(View.INVISIBLE);
            }

            // Relies on TabModel.equals. Clearing selectedTab after a match keeps later binds from
            // animating again.
            if (tab.equals(selectedTab)) {
                ViewThemeUtils.animateBackgroundColor(binding.container);
                selectedTab = null;
            }
        }
    }

    /**
     * Wraps a list fixed at construction; new tab data means a new adapter.
     */
    private class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {

        private final List<TabModel> tabs;

        private TabAdapter(List<TabModel> tabs) {
            this.tabs = tabs;
        }

        /**
         * Rebinds only the first row equal to the given tab; a null tab or no match changes
         * nothing.
         */
        public void updateSelection(TabModel tabModel) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabModel != null && tabModel.equals(tabs.get(i))) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onBindViewHolder(TabViewHolder holder, int position) {
            holder.bind(tabs.get(position));
        }

        @Override
        public void onViewRecycled(TabViewHolder holder) {
            holder.clearBadgeObserver();
        }

        @Override
        public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewsBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.row_tab_fragment_cell,
                    parent,
                    false
            );
            // Each holder keeps the stack found when it was created, which is null if the host is
            // not a DynamicMenuHost.
            return new MoreTabFragment.TabViewHolder(binding, getDestinationStack());
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_tab, container, false);

        // The list is shown at once from the arguments, before the tab bar LiveData delivers
        // anything.
        adapter = new TabAdapter(getMoreTabs());
        binding.tabList.setAdapter(adapter);
        binding.tabList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.setThemeColors(themeColors);
        observeTabBar();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            adapter.updateSelection(selectedTab);
        }
    }
}
