package app.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.widget.SearchView;

@SuppressLint({ "MAMProgrammaticViewDerivationIssue" })
public class MamSearchView extends SearchView {
    // A menu's actionViewClass is built through this constructor.
    public MamSearchView(Context context) {
        super(context);
    }
}
