package app.document;

import androidx.lifecycle.ViewModelProvider;

import kn.b;

/**
 * DI for fragments.
 */
public final class DocumentFragmentInjector implements b<DocumentFragment> {

    /**
     * Sets the field read in DocumentFragment.onCreate, so run it before that.
     */
    public static void injectViewModelFactory(DocumentFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
    
}
