/*
 * Declares the typed view fields and the themeColors variable of a consent screen, and leaves the
 * setter to a concrete subclass. The constructor takes the four views already resolved and stores
 * them. The two buttons arrive as nested FooterButtonBinding objects rather than as raw views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;

/**
 * The analytics consent screen: the notice, the link to the policy and the accept and decline buttons.
 */
public abstract class ActivityAppseePreferencesBinding extends ViewDataBinding {
    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView linkButton;

    @NonNull
    public final FooterButtonBinding positiveBtn;

    @NonNull
    public final FooterButtonBinding negativeBtn;

    @Bindable
    @Nullable
    protected ThemeColors2 themeColors;

    protected ActivityAppseePreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView noticeText, TextView linkButton, FooterButtonBinding positiveBtn, FooterButtonBinding negativeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeText = noticeText;
        this.linkButton = linkButton;
        this.positiveBtn = positiveBtn;
        this.negativeBtn = negativeBtn;
    }

    /**
     * ActivityAppseePreferencesBindingImpl stores the value and requests a rebind, and
     * getThemeColors reads that same field.
     */
    public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

    @Nullable
    public ThemeColors2 getThemeColors() {
        return themeColors;
    }
}
