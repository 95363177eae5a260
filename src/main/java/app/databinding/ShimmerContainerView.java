package app.databinding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The container the profile edit layout shows at its top while the profile loads; it holds the
 * toolbar views as a plain frame.
 */
public class ShimmerContainerView extends FrameLayout {

    public ShimmerContainerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
