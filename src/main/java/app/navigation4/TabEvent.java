/*
 * Events for tab visibility: fragment attach and detach, and keyboard open and close.
 */
package app.navigation4;

public enum TabEvent {
    WrapperFragmentAttached,
    WrapperFragmentDetached,
    FentelinFragmentAttached,
    FentelinFragmentDetached,
    KeyboardOpen,
    KeyboardClosed,
    CustomMapParentFragmentAttached,
    CustomMapParentFragmentDetached
}
