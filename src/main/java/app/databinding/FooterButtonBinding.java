package app.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * A single button placed at the foot of a screen (footer_button): the button is the layout's
 * root, so the caller can add it to its own container. Its text colour and its background (fill
 * and border, with the footer buttons' corner radius and stroke width) follow the three colours.
 */
public class FooterButtonBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Button button;

    /**
     * The same button, under the name the consent screen's footer uses.
     */
    @NonNull
    public final Button footerButton;

    private int backgroundColor;

    private int textColor;

    private int borderColor;

    private long mDirtyFlags = -1L;

    public FooterButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FooterButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.button = (Button) bindings[0];
        this.footerButton = this.button;
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        float cornerRadius = button.getResources().getDimension(R.dimen.footer_button_corner_radius);
        float strokeWidth = button.getResources().getDimension(R.dimen.footer_button_stroke_width);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        // A zero border colour is transparent, so no stroke shows.
        background.setStroke((int) strokeWidth, borderColor);
        button.setBackground(background);
        button.setTextColor(textColor);
    }
}
