package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A single button placed at the foot of a screen.
 */
public abstract class FooterButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button footerButton;

    protected FooterButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button footerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerButton = footerButton;
    }
}
