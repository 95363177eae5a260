package searchtemplate;

import androidx.fragment.app.Fragment;

/**
 * The screen of a search template document.
 */
public class SearchTemplateFragment extends Fragment {

    private static final String ARG_DOCUMENT_ID = "documentId";

    /**
     * The document id is the only argument; params and request context are not used.
     */
    public static SearchTemplateFragment newInstance(String documentId) {
        SearchTemplateFragment fragment = new SearchTemplateFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString(ARG_DOCUMENT_ID, documentId);
        fragment.setArguments(args);
        return fragment;
    }
}
