/*
 * Holds the suggestion row's icon and text views, which a generated subclass's constructor hands
 * in together with the binding component, the root and the count of observed fields for
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of row_global_search_suggestion: the suggestion text and its fill-in icon.
 */
public abstract class RowGlobalSearchSuggestionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView suggestionIcon;

    @NonNull
    public final TextView suggestionText;

    protected RowGlobalSearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView suggestionIcon, TextView suggestionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.suggestionIcon = suggestionIcon;
        this.suggestionText = suggestionText;
    }
}
