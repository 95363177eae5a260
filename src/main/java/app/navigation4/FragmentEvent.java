package app.navigation4;

/**
 * Attach and detach events for the wrapper and fentelin fragments; TabEvent repeats these names.
 */
public enum FragmentEvent {
    WrapperFragmentAttached,
    WrapperFragmentDetached,
    FentelinFragmentAttached,
    FentelinFragmentDetached
}
