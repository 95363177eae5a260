// Stand-in for lapism SearchView's SearchLayout (the library is not served here): a card with a logo, a text field and a clear button. Typing goes to the query listener, the IME action and setQuery(query, true) submit a non-empty query, open and close show and hide the view, the logo is the navigation button. setVersionMargins only records the version; there is no voice search.
package com.lapism.searchview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lapism.searchview.Search;
import com.zennetec.requestor.mam.intune.R;

public abstract class SearchLayout extends FrameLayout {

    private final ImageView logoView;
    private final ImageView clearView;
    private final SearchEditText editText;
    private Search.OnQueryTextListener onQueryTextListener;
    private Search.OnOpenCloseListener onOpenCloseListener;
    private int versionMargins;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lapism_search_view, this, true);
        logoView = findViewById(R.id.search_imageView_logo);
        clearView = findViewById(R.id.search_imageView_clear);
        editText = findViewById(R.id.search_searchEditText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            submitQuery();
            return true;
        });
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        clearView.setOnClickListener(v -> setQuery("", true));
    }

    /**
     * Writes the query into the field; with submit, a non-empty query also goes to the listener's
     * onQueryTextSubmit.
     */
    public void setQuery(CharSequence query, boolean submit) {
        editText.setText(query);
        if (query != null) {
            editText.setSelection(editText.length());
        }
        if (submit && !TextUtils.isEmpty(query)) {
            submitQuery();
        }
    }

    /**
     * Writes the query into the field without submitting it; with open, the search is also opened.
     */
    public void setup(CharSequence query, boolean open) {
        setQuery(query, false);
        if (open) {
            open();
        }
    }

    private void submitQuery() {
        CharSequence query = editText.getText();
        if (query != null && onQueryTextListener != null && onQueryTextListener.onQueryTextSubmit(query)) {
            hideKeyboard();
        }
    }

    public void setOnQueryTextListener(Search.OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    /**
     * The logo acts as the navigation button; null takes its listener away.
     */
    public void setNavigationListener(Search.OnLogoClickListener listener) {
        logoView.setOnClickListener(listener == null ? null : v -> listener.onLogoClick());
    }

    /**
     * Leaves search mode: the field loses focus and the keyboard goes away; the text stays.
     */
    public void resetSearchMode() {
        editText.clearFocus();
        hideKeyboard();
    }

    /**
     * This stand-in has no voice search, so there is no voice mode to leave.
     */
    public void resetVoiceMode() {
    }

    public void setOnOpenCloseListener(Search.OnOpenCloseListener listener) {
        onOpenCloseListener = listener;
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setHint(int hint) {
        editText.setHint(hint);
    }

    public void setTextSize(float size) {
        editText.setTextSize(size);
    }

    public void setLogoIcon(int resource) {
        logoView.setImageResource(resource);
    }

    public void setLogoIcon(Drawable drawable) {
        logoView.setImageDrawable(drawable);
    }

    public void setVersionMargins(int version) {
        versionMargins = version;
    }

    public boolean isOpen() {
        return getVisibility() == View.VISIBLE;
    }

    public void open() {
        setVisibility(View.VISIBLE);
        editText.requestFocus();
        showKeyboard();
        if (onOpenCloseListener != null) {
            onOpenCloseListener.onOpen();
        }
    }

    /**
     * Opens the search in place of the given menu item.
     */
    public void open(MenuItem menuItem) {
        open();
    }

    public void close() {
        hideKeyboard();
        editText.clearFocus();
        setVisibility(View.GONE);
        if (onOpenCloseListener != null) {
            onOpenCloseListener.onClose();
        }
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
