// Stand-in for lapism SearchView's R (the library is not served here): only its SearchView styleable, whose entry 33 (the text size) is read by subclasses. The stand-in maps that entry to android:textSize and leaves the others unset.
package com.lapism.searchview;

public final class R {

    private R() {
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] SearchView = new int[34];

        public static final int SearchView_search_text_size = 33;

        static {
            SearchView[SearchView_search_text_size] = android.R.attr.textSize;
        }
    }
}
