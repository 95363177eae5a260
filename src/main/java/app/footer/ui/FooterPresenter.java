/*
 * Renders at most three footer action buttons into a container and colors each one from its style
 * name or from explicit style colors. On a tap it records an analytics event and passes the
 * button's action to a listener. bind must run before display, because display needs the container
 * and lifecycle owner that bind stores. display picks the buttons to show from the user's
 * external-access status, renders them, and then wires the footer dependencies. Each condition
 * cell id maps to the entries of the buttons that wait on it, and LiveData observers keep each
 * entry's set of unfulfilled cells current, so a button is disabled while its set is non-empty.
 * Each call to display removes the previous observers before it registers new ones.
 */
package app.footer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.databinding.FooterButtonBinding;
import app.theme.ThemeColors2;
import app.util.ViewUtils;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AnalyticsTracker.EventName;
import com.zennetec.sdk.analytics.AnalyticsTracker.PropertyKey;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.ConditionCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

public class FooterPresenter {
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final ThemeColors2 colors;
    private ViewGroup container;
    /**
     * Condition cell id mapped to the entries of every button that depends on that cell. An entry
     * that depends on several cells is stored under each of those ids, so all of them update the
     * same unfulfilled set.
     */
    private final Map<String, List<DependencyEntry>> dependencies = new HashMap<>();
    /**
     * Actions that remove each LiveData observer registered by observeDependencies. The next
     * observeDependencies call runs them and then clears the list.
     */
    private final List<Runnable> observerRemovals = new ArrayList<>();
    /**
     * Set only by renderButtons. It is true when at least one button was added and false when the
     * model list was null or empty.
     */
    private boolean hasButtons;
    private LifecycleOwner lifecycleOwner;
    private final int primaryColor;
    private final Provider<DurationLabels> propertiesProvider;
    private final UserRepository settings;

    /**
     * One entry per Footer.Dependency. unfulfilledCellIds holds the condition cells that have not
     * yet reported true, and the button is enabled again only once the set is empty.
     */
    private static class DependencyEntry {
        final String buttonId;
        final Set<String> unfulfilledCellIds;

        DependencyEntry(String buttonId) {
            this.buttonId = buttonId;
            unfulfilledCellIds = new HashSet<>();
        }
    }

    public FooterPresenter(Provider<AnalyticsTracker> analyticsProvider, ThemeColors2 colors, UserRepository settings,  Provider<DurationLabels> propertiesProvider) {
        this.analyticsProvider = analyticsProvider;
        this.colors = colors;
        // Read once at construction and used as the default text and background color and as the
        // text fallback for explicit styles. The named-style cases read colors again on every
        // render.
        this.primaryColor = colors.getPrimaryColor();
        this.settings = settings;
        this.propertiesProvider = propertiesProvider;
    }

    /**
     * A null list returns before the container is cleared, so buttons already shown stay in place
     * and only hasButtons becomes false.
     */
    private void renderButtons(List<ActionButtonModel> models, FooterActionListener listener) {
        int backgroundColor;
        if (models == null) {
            hasButtons = false;
            return;
        }
        // Only the first three models are kept, so with five models just indices 0 to 2 are
        // rendered and counted.
        if (models.size() > 3) {
            models = models.subList(0, 3);
        }
        // Clearing first means a repeated display replaces the buttons instead of adding to them.
        this.container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.container.getContext());
        for (final ActionButtonModel model : models) {
            // The binding is inflated without attaching to the container, and its button view
            // alone is added further down.
            FooterButtonBinding binding = (FooterButtonBinding) DataBindingUtil.inflate(inflater, R.layout.footer_button, (ViewGroup) this.container, false);
            binding.button.setText(model.getTitle());
            int textColor = this.primaryColor;
            backgroundColor = this.primaryColor;
            StyleName styleName = model.getStyleName();
            ActionButtonModel.Style style = model.getStyle();
            int borderColor;
            // A style name wins over an explicit style. Text color -1 is the ARGB int 0xFFFFFFFF,
            // opaque white, so every named style except SECONDARY draws white text on a filled
            // background with a border of the same color.
            if (styleName != null) {
                switch (styleName) {
                    case PRIMARY:
                        textColor = -1;
                        borderColor = this.colors.getPrimaryColor();
                        backgroundColor = this.colors.getPrimaryColor();
                        break;
                    case SECONDARY:
                        textColor = this.colors.getPrimaryColor();
                        borderColor = this.colors.getPrimaryColor();
                        backgroundColor = -1;
                        break;
                    case POSITIVE:
                        textColor = -1;
                        borderColor = this.colors.getPositiveColor();
                        backgroundColor = this.colors.getPositiveColor();
                        break;
                    case DESTRUCTIVE:
                        textColor = -1;
                        borderColor = this.colors.getDestructiveColor();
                        backgroundColor = this.colors.getDestructiveColor();
                        break;
                    case BRAND:
                        textColor = -1;
                        borderColor = this.colors.getBrandColor();
                        backgroundColor = this.colors.getBrandColor();
                        break;
                    // backgroundColor still holds primaryColor here, so an unmatched style name
                    // gives white text on the primary color with the border matching it.
                    default:
                        textColor = -1;
                        borderColor = backgroundColor;
                        break;
                }
            } else if (style != null) {
                // With explicit colors, text falls back to primaryColor while background and
                // border fall back to 0 when parsing does not produce a color.
                textColor = ViewUtils.parseColor(style.getTextColor(), this.primaryColor);
                backgroundColor = ViewUtils.parseColor(style.getBackgroundColor(), 0);
                borderColor = ViewUtils.parseColor(style.getBorderColor(), 0);
            } else {
                // Without a style name or a style, the button gets white text on the primary color
                // with a matching border.
                textColor = -1;
                borderColor = backgroundColor;
            }
            binding.setBackgroundColor(backgroundColor);
            binding.setTextColor(textColor);
            binding.setBorderColor(borderColor);
            // The tag holds the model id, and setButtonEnabled compares it with dependency button
            // ids to find this view.
            binding.button.setTag(model.getId());
            binding.button.setOnClickListener(v -> onButtonClicked(model, listener, v));
            this.container.addView(binding.button);
        }
        this.hasButtons = !models.isEmpty();
    }

    /**
     * The analytics event is sent only when the provider returns a tracker. The listener is called
     * whether or not a tracker was available.
     */
    private void onButtonClicked(ActionButtonModel model, FooterActionListener listener, View v) {
        AnalyticsTracker analyticsTracker = this.analyticsProvider.get();
        if (analyticsTracker != null) {
            Map<String, String> functionProperties = new HashMap<>();
            functionProperties.put(PropertyKey.FUNCTION_NAME.getKeyName(), model.getTitle());
            functionProperties.put(PropertyKey.SCREEN_TYPE.getKeyName(), analyticsTracker.getScreenType());
            functionProperties.put(PropertyKey.APPLET_NAME.getKeyName(), analyticsTracker.getAppletName());
            functionProperties.put(PropertyKey.SCREEN_NAME.getKeyName(), analyticsTracker.getAppletName());
            // FUNCTION_ID and SCREEN_ID are added only when the action's function id or document
            // id is non-empty.
            if (!model.getActionModel().getFunctionId().isEmpty()) {
                functionProperties.put(PropertyKey.FUNCTION_ID.getKeyName(), model.getActionModel().getFunctionId());
            }
            if (!model.getActionModel().getDocumentId().isEmpty()) {
                functionProperties.put(PropertyKey.SCREEN_ID.getKeyName(), model.getActionModel().getDocumentId());
            }
            analyticsTracker.addEvent(EventName.FOOTER_FUNCTION.getEventName(), functionProperties);
        }
        if (listener != null) {
            listener.onActionSelected(model.getActionModel());
        }
    }

    // A button stays disabled while any of the condition cells it depends on is unfulfilled.
    private void onConditionChanged(String cellId, Boolean isFulfilled) {
        // A null value is ignored, so the dependent buttons keep their current state.
        if (isFulfilled == null) {
            return;
        }
        // Example: a button depends on c1 and c2 and starts with the set {c1, c2}. c1 true leaves
        // {c2}, and c2 true empties the set and enables the button. A later c1 false finds the set
        // empty, disables the button and adds c1. Checking before adding makes the disable happen
        // only on the change from empty to non-empty.
        for (DependencyEntry dependency : this.dependencies.get(cellId)) {
            if (isFulfilled.booleanValue()) {
                dependency.unfulfilledCellIds.remove(cellId);
                if (dependency.unfulfilledCellIds.isEmpty()) {
                    setButtonEnabled(dependency.buttonId, true);
                }
            } else {
                if (dependency.unfulfilledCellIds.isEmpty()) {
                    setButtonEnabled(dependency.buttonId, false);
                }
                dependency.unfulfilledCellIds.add(cellId);
            }
        }
    }

    /**
     * Old observers are removed before the map is cleared. Otherwise a cell from the previous
     * footer could fire and look up an id that is no longer in dependencies.
     */
    private void observeDependencies(List<Footer.Dependency> dependencyList, List<Cell> screenCells) {
        for (Runnable removal : this.observerRemovals) {
            removal.run();
        }
        this.observerRemovals.clear();
        this.dependencies.clear();
        // With no dependency list or no screen cells, nothing is observed and the buttons keep the
        // enabled state they were rendered with.
        if (dependencyList != null && screenCells != null) {
            Map<String, Cell> cellsById = new HashMap<>();
            // If two cells share an id, the later one in the list replaces the earlier one.
            for (Cell cell : screenCells) {
                cellsById.put(cell.getId(), cell);
            }
            for (Footer.Dependency dependency : dependencyList) {
                DependencyEntry dependencyEntry = new DependencyEntry(dependency.getButtonId());
                for (String cellId : dependency.getCellIds()) {
                    Cell dependentCell = cellsById.get(cellId);
                    // A cell id that has no matching cell, or whose cell is not a ConditionCell,
                    // is skipped, so it never holds its button disabled.
                    if (dependentCell instanceof ConditionCell) {
                        List<DependencyEntry> buttonDependencies = this.dependencies.get(cellId);
                        if (buttonDependencies == null) {
                            buttonDependencies = new ArrayList<>();
                            this.dependencies.put(cellId, buttonDependencies);
                        }
                        buttonDependencies.add(dependencyEntry);
                        // Each condition starts as unfulfilled. LiveData sends its current value
                        // to a new observer once the owner is active, which can enable the button
                        // right away.
                        dependencyEntry.unfulfilledCellIds.add(cellId);
                        LiveData<Boolean> isFulfilledLiveData = ((ConditionCell) dependentCell).getIsFulfilledLiveData();
                        Observer<Boolean> observer = fulfilled -> onConditionChanged(cellId, fulfilled);
                        isFulfilledLiveData.observe(this.lifecycleOwner, observer);
                        this.observerRemovals.add(() -> isFulfilledLiveData.removeObserver(observer));
                    }
                }
                // The button is disabled up front only if at least one condition cell was found.
                // Buttons with no matching condition cells keep their rendered state.
                if (!dependencyEntry.unfulfilledCellIds.isEmpty()) {
                    setButtonEnabled(dependency.getButtonId(), false);
                }
            }
        }
    }

    /**
     * Scans every child of the container and updates each one whose tag equals buttonId. An id
     * that matches no child changes nothing.
     */
    private void setButtonEnabled(String buttonId, boolean isEnabled) {
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View view = this.container.getChildAt(i);
            if (view.getTag().equals(buttonId)) {
                view.setEnabled(isEnabled);
            }
        }
    }

    /**
     * Without a repository this returns a new LiveData with no value, so getValue gives null and
     * display treats the user as not external.
     */
    public LiveData<UserModel> getUserLiveData() {
        if (this.settings != null) {
            return this.settings.getUserLiveData();
        }
        return new MutableLiveData<>();
    }

    /**
     * Returns false when the provider supplies no properties object.
     */
    public boolean isExtendedUser() {
        DurationLabels properties = this.propertiesProvider.get();
        if (properties == null) {
            return false;
        }
        return properties.isExternalUserAccessEnabled();
    }

    public boolean hasVisibleButtons() {
        return this.hasButtons;
    }

    /**
     * Stores the container and lifecycle owner that display, renderButtons, observeDependencies
     * and setButtonEnabled use later.
     */
    public void bind(ViewGroup container, LifecycleOwner lifecycleOwner) {
        this.container = container;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * A null footer leaves everything unchanged. Buttons are rendered before the dependencies are
     * wired, so setButtonEnabled can find the new views by their tags.
     */
    public void display(Footer footer, List<Cell> screenCells, FooterActionListener listener) {
        if (footer == null) {
            return;
        }
        // Only an empty list, not a null one, removes the container's elevation.
        if (screenCells != null && screenCells.isEmpty()) {
            container.setElevation(0.0f);
        }
        // Users not flagged as external always pass true; external users pass the external-access
        // setting. With no user value yet, the user counts as not external.
        UserModel user = getUserLiveData().getValue();
        List<ActionButtonModel> buttons = footer.getVisibleButtons(user != null && user.isUserExt() ? isExtendedUser() : true);
        if (container != null) {
            renderButtons(buttons, listener);
        }
        observeDependencies(footer.getDependencies(), screenCells);
    }
}
