package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.filter.ui.FilterFragmentBase;

/**
 * The first screen of FilterActivity: the server filters of a list and their categories, shown
 * by a FilterListFragment child. The activity keeps the filters in its cached bundle and pushes
 * every change here.
 */
public class BackendFilterFragment extends FilterFragmentBase {
    public static final String TAG = BackendFilterFragment.class.getSimpleName();

    private final ArrayList<CellFilter> filters = new ArrayList<>();
    private final ArrayList<Category> categories = new ArrayList<>();
    private ProgressBar progressView;
    private boolean progressVisible;

    public static BackendFilterFragment newInstance() {
        return new BackendFilterFragment();
    }

    /**
     * Starts from the filters and categories the activity holds in its cached bundle.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof FilterActivity) {
            Bundle bundle = ((FilterActivity) getActivity()).getBundleFromCache();
            ArrayList<CellFilter> cachedFilters = Parcels.unwrap(bundle.getParcelable("be_filters"));
            ArrayList<Category> cachedCategories = Parcels.unwrap(bundle.getParcelable("be_filter_categories"));
            if (cachedFilters != null) {
                filters.addAll(cachedFilters);
            }
            if (cachedCategories != null) {
                categories.addAll(cachedCategories);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout listContainer = new FrameLayout(inflater.getContext());
        listContainer.setId(R.id.list_container);
        root.addView(listContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(inflater.getContext());
        progressView.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
        root.addView(progressView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showFilterList();
    }

    /**
     * Adds the list child on the first call; later calls hand it the current filters.
     */
    private void showFilterList() {
        if (!isAdded()) {
            return;
        }
        FilterListFragment fragment =
                (FilterListFragment) getChildFragmentManager().findFragmentByTag("filter_list");
        if (fragment == null) {
            fragment = FilterListFragment.newInstance(filters, categories, FilterMode.getDefault());
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.list_container, fragment, "filter_list")
                    .commitAllowingStateLoss();
        } else {
            fragment.updateFilters(filters, categories, FilterMode.getDefault());
        }
    }

    /**
     * Redraws the list so it shows the selections the activity stored.
     */
    public void refreshSelection() {
        showFilterList();
    }

    public void setProgress(boolean visible) {
        progressVisible = visible;
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void updateCategories(List<Category> updatedCategories) {
        categories.clear();
        categories.addAll(updatedCategories);
        showFilterList();
    }

    public void setFilters(Map<String, CellFilter> filtersById) {
        updateFilters(new ArrayList<>(filtersById.values()));
    }

    public void updateFilters(List<CellFilter> updatedFilters) {
        filters.clear();
        filters.addAll(updatedFilters);
        showFilterList();
    }

    /**
     * Whether any filter has a selected value; each row reports it as it binds. The rows already
     * show their values, and this screen has no control that depends on it, so nothing is redrawn
     * (a redraw from inside a row's bind would rebind the list while it lays out).
     */
    public void setSelectAll(boolean isChecked) {
    }
}
