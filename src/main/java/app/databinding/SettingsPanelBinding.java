/*
 * Declares the views of a settings panel, each assigned once by the constructor: a scrollable
 * content area, a navigation view, a banner, a footer, a title, a divider, a switch and an
 * included toolbar binding. A subclass implements setSettingsData for the bindable ThemeColors2
 * field mSettingsData.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

public abstract class SettingsPanelBinding extends ViewDataBinding {

    @Bindable
    protected ThemeColors2 mSettingsData;

    @NonNull
    public final BannerMessageView bannerMessage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final NavigationView navigationView;

    /**
     * This is an included layout's binding rather than a view; its own views are reached through
     * it.
     */
    @NonNull
    public final ToolbarSimpleBinding toolbarButtons;

    @NonNull
    public final ConstraintLayout settingsRoot;

    @NonNull
    public final TextView titleText;

    public final SwitchCompat switchToggle;

    /**
     * The parameter order differs from the field order: switchToggle, banner, divider, content,
     * scroll, navigation, toolbar, root, title, footer container, footer text. Subclasses must
     * pass views in exactly this order.
     */
    protected SettingsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchCompat switchToggle, BannerMessageView bannerMessage, View dividerView,
            LinearLayout contentContainer, ScrollView scrollContainer,
            NavigationView navigationView, ToolbarSimpleBinding toolbarButtons,
            ConstraintLayout settingsRoot, TextView titleText, LinearLayout footerContainer,
            TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchToggle = switchToggle;
        this.bannerMessage = bannerMessage;
        this.dividerView = dividerView;
        this.contentContainer = contentContainer;
        this.scrollContainer = scrollContainer;
        this.navigationView = navigationView;
        this.toolbarButtons = toolbarButtons;
        this.settingsRoot = settingsRoot;
        this.titleText = titleText;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
    }

    public abstract void setSettingsData(ThemeColors2 settingsData);

}
