package app.document;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * DI for fragments.
 */
public final class DocumentFragmentInjector implements MembersInjector<DocumentFragment> {

    /**
     * Sets the field read in DocumentFragment.onCreate, so run it before that.
     */
    public static void injectViewModelFactory(DocumentFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
    
}
