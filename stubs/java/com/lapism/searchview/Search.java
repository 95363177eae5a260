// Stand-in for lapism SearchView's Search (the library is not served here): the listener interfaces of its search views.
package com.lapism.searchview;

public interface Search {

    interface OnQueryTextListener {
        boolean onQueryTextSubmit(CharSequence query);

        void onQueryTextChange(CharSequence newText);
    }

    interface OnLogoClickListener {
        void onLogoClick();
    }

    interface OnOpenCloseListener {
        void onOpen();

        void onClose();
    }
}
