/*
 * Wraps the library SearchLayout with its own handles on the card, logo, clear button and edit
 * field, looked up by id when the view is built. It keeps a copy of the query listener so that two
 * events can hand the field's text to onQueryTextSubmit again: any editor action, and a query the
 * user clears. The edit field also gets a selection action-mode callback that is told whether the
 * vault is on. One text-size attribute is read from the library's styleable.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import selection.SelectionActionModeCallback;

import app.util.DisplayUtil;

import com.lapism.searchview.Search;
import com.lapism.searchview.widget.SearchEditText;
import com.lapism.searchview.widget.SearchLayout;
import com.zennetec.requestor.mam.intune.R;

import app.data2.SdkManager;

public class ParamsSearchView extends SearchLayout {
    private CardView cardView;
    private View clearImageView;
    private View logoView;
    private SearchEditText searchEditText;
    private Search.OnQueryTextListener queryTextListener;

    public ParamsSearchView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        initViews();
        // Passing 0 for both the default style attribute and the default style resource means only
        // the XML attributes and the theme supply values.
        readStyleAttributes(context, attributeSet, 0, 0);
    }

    private void initViews(){
        cardView = findViewById(R.id.search_cardView);
        logoView = findViewById(R.id.search_imageView_logo);
        clearImageView = findViewById(R.id.search_imageView_clear);
        searchEditText = findViewById(R.id.search_searchEditText);

        searchEditText.setOnEditorActionListener(this::onEditorAction);
        final SdkManager sessionManager = SdkManager.getInstance();
        // Evaluates to false when there is no SdkManager instance or it has no configuration yet,
        // so the callback is then built with the vault off.
        final boolean vaultIsEnabled = sessionManager != null && sessionManager.getConfiguration() != null && sessionManager.getConfiguration().isVaultEnabled();
        searchEditText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback(searchEditText, getContext(), vaultIsEnabled));
    }

    /**
     * Every editor action resubmits the current text, whatever its actionId or key event, and
     * returns true to mark the action as handled.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        reapplyQuery();
        return true;
    }

    private void reapplyQuery(){
        CharSequence query = searchEditText.getText();
        // When there is no listener, or its onQueryTextSubmit() returns false for the text, the
        // text is written back into the field.
        if (query != null){
            if (queryTextListener == null || !queryTextListener.onQueryTextSubmit(query.toString())){
                searchEditText.setText(query);
                // Moves the cursor to the end of the rewritten text, e.g. to index 5 for "print".
                searchEditText.setSelection(searchEditText.length());
            }
        }
    }

    private void readStyleAttributes(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes){
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, com.lapism.searchview.R.styleable.SearchView, defStyle, defStyleRes);
        // Index 33 of the library's SearchView styleable is read only when it is set. Its pixel
        // dimension is converted to sp before setTextSize, so without the attribute the size set
        // by the superclass stays.
        if (typedArray.hasValue(33)){
            float textSizePx = typedArray.getDimension(33, 0);
            setTextSize(DisplayUtil.pxToSp(context, textSizePx));
        }
        typedArray.recycle();
    }

    public View getClearImageView(){
        return clearImageView;
    }

    public View getLogoView(){
        return logoView;
    }

    public SearchEditText getSearchEditText(){
        return searchEditText;
    }

    @Override
    public void setQuery(CharSequence query, boolean userAction) {
        super.setQuery(query, userAction);
        // When the user clears the query (null or empty), reapplyQuery then submits whatever the
        // edit field holds after super.setQuery, e.g. setQuery("", true) can end in
        // onQueryTextSubmit with empty text.
        if (userAction && TextUtils.isEmpty(query)) {
            reapplyQuery();
        }
    }

    public void setHardOnLogoClickListener(View.OnClickListener onLogoClick) {
        logoView.setOnClickListener(onLogoClick);
    }

    @Override
    public void setOnQueryTextListener(Search.OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener);
        // Stored after handing it to the superclass so reapplyQuery can call it directly. A null
        // listener is kept too and makes reapplyQuery write the text back instead.
        queryTextListener = listener;
    }

    /**
     * Hides the soft keyboard, e.g. after a submitted search.
     */
    public void dismissKeyboard() {
        hideKeyboard();
    }

}
