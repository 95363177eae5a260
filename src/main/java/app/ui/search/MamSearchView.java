package app.ui.search;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.SearchView;

@SuppressLint({ "MAMProgrammaticViewDerivationIssue" })
public class MamSearchView extends SearchView {
    // Only subclasses can call this; it hands SearchView a null context.
    protected MamSearchView() {
        super(null);
    }
}
