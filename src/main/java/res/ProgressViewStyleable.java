package res;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the styleable of ProgressView and the index of its progress attribute.
 */
public final class ProgressViewStyleable {
    public static final int[] attributes = R.styleable.ProgressView;
    public static final int progressIndex = R.styleable.ProgressView_progress;
}
