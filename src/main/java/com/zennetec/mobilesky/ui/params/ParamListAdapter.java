/*
 * Shows a form's parameter fields as a RecyclerView list and sends user edits back to listeners.
 * setParams diffs the new list against the current one and replaces it. getItemViewType turns each
 * Param into a view type: a fixed code for multi-entry fields, otherwise the ordinal of its
 * resolved input type. onCreateViewHolder inflates the matching data-binding row, and
 * onBindViewHolder binds it and wires clicks to ParamEventHandler. Inline text, checkbox and QR
 * holders build new ParamValue objects, store them in the Param with the same id, and notify
 * valueChangeListener or qrListener. Holders read shared adapter state at bind time, so rows must
 * be rebound after that state changes.
 */
package com.zennetec.mobilesky.ui.params;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.utils.ContextUtils;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import bindings.RowParamBooleanBinding;
import bindings.RowParamDateBinding;
import bindings.RowParamImageBinding;
import bindings.RowParamListBinding;
import bindings.RowParamMultiEntryBinding;
import bindings.RowParamQrCodeBinding;
import bindings.RowParamSignatureBinding;
import bindings.RowParamTextBinding;
import bindings.RowParamTextInlineBinding;
import diff.ParamDiffCallback;
import com.zennetec.nowchat.utilities.DisplayUtils;
import app.destination.DecimalInputFilter;
import app.destination.IntegerInputFilter;
import com.bumptech.glide.Glide;
import input.InputUtils;
import logging.Logger;
import app.core2.OfflineModeManager;
import app.theme.ThemeColors;
import app.storage.FileStore;
import java.io.File;

/**
 * The adapter that controls the list that holds the param fields.
 */
public class ParamListAdapter extends RecyclerView.Adapter {
    /**
     * Shared, stateless filter arrays, reused by every InlineTextViewHolder bound to a NUMERIC or
     * DECIMAL field instead of building new arrays per bind.
     */
    private static final InputFilter[] INTEGER_FILTERS = {new IntegerInputFilter()};
    private static final InputFilter[] DECIMAL_FILTERS = {new DecimalInputFilter()};
    // view type used for multi-entry params, outside the range of Input.InputType ordinals
    private static final int MULTI_ENTRY_VIEW_TYPE = 999;
    /**
     * Receives row clicks for date, text box, list, signature, sub-form and multi-entry rows. Each
     * click reports the position first, then asks for input for that Param.
     */
    private ParamEventHandler paramClickListener;
    private ParamValueListener valueChangeListener;
    /**
     * Notified by inline text rows whenever their field gains or loses focus.
     */
    private ParamDismissListener focusListener;
    /**
     * Receives every QR-row event and each QR value change from updateQrValue; when null, QR rows
     * also skip their scan-button visibility update.
     */
    private ParamsContract qrListener;
    /**
     * Becomes true the first time an inline text row is rebound with the same Param and the
     * keyboard is shown. Nothing here resets it, so that happens at most once per adapter.
     */
    private boolean keyboardShown;
    /**
     * Starts at 0. Only the QR row at this position takes input focus in updateFocus; the others
     * clear it.
     */
    private int selectedPosition;
    /**
     * When true, QR rows keep the scan button hidden even when their text is empty.
     */
    private boolean scanHidden;
    private MultiEntryMode qrInputMode = MultiEntryMode.SINGLE;
    /**
     * The adapter's own list. setParams replaces its contents, while updateQrValue and
     * updateParamValue swap values inside its Param objects in place.
     */
    private final List<Param> params = new ArrayList<>();
    /**
     * Toggled by disableInput and enableInput. In this class only QrViewHolder.bind reads it.
     */
    private boolean enabled = true;
    /**
     * Position whose row requests focus and announces itself when bound; -1 matches no position.
     */
    private int accessibilityFocusPosition = -1;
    /**
     * Read from the offline state once, at construction. List rows whose field has no list are
     * disabled only when this is true.
     */
    private final boolean disableEmptyLists;
    private ThemeColors themeColors;
    private final ImageParamController imageMediator;
    private final FileStore fileVault;

    public ParamListAdapter(OfflineModeManager settings, ThemeColors themeColors, ImageParamController imageMediator,
            FileStore fileVault) {
        disableEmptyLists = settings.isOffline();
        this.themeColors = themeColors;
        this.imageMediator = imageMediator;
        this.fileVault = fileVault;
    }

    /**
     * Like the other row-click handlers, it reports the clicked position and then asks for input
     * for the Param. Nothing happens when no ParamEventHandler is set.
     */
    private void onDateClicked(int position, Param param, View view) {
        ParamEventHandler listener = paramClickListener;
        if (listener != null) {
            listener.onPositionSelected(position);
            paramClickListener.onParamInputRequested(param);
        }
    }

    private void onTextBoxClicked(int position, Param param, View view) {
        ParamEventHandler listener = paramClickListener;
        if (listener != null) {
            listener.onPositionSelected(position);
            paramClickListener.onParamInputRequested(param);
        }
    }

    private void onListClicked(int position, Param param, View view) {
        ParamEventHandler listener = paramClickListener;
        if (listener != null) {
            listener.onPositionSelected(position);
            paramClickListener.onParamInputRequested(param);
        }
    }

    private void onSignatureClicked(int position, Param param, View view) {
        ParamEventHandler listener = paramClickListener;
        if (listener != null) {
            listener.onPositionSelected(position);
            paramClickListener.onParamInputRequested(param);
        }
    }

    private void onSubFormClicked(int position, Param param, View view) {
        ParamEventHandler listener = paramClickListener;
        if (listener != null) {
            listener.onPositionSelected(position);
            paramClickListener.onParamInputRequested(param);
        }
    }

    /**
     * TYPE_VIEW_FOCUSED makes accessibility services treat the view as newly focused.
     */
    private static void sendFocusEvent(View view) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Finds the first Param whose id equals the value's id and replaces its value. If no id
     * matches, param stays null and qrListener is not called. submit tells the listener whether
     * the entry is final: true for Enter and single-mode edits, false for multi-mode edits.
     */
    private void updateQrValue(ParamValue value, int position, boolean submit) {
        Iterator<Param> iterator = params.iterator();
        Param param;
        while (true) {
            if (!iterator.hasNext()) {
                param = null;
                break;
            }
            param = iterator.next();
            if (param.getId().equals(value.getId())) {
                param.setParamValue(value);
                break;
            }
        }
        ParamsContract listener = qrListener;
        if (listener != null && param != null) {
            listener.onQrParamValueChanged(param, position, submit);
        }
    }

    /**
     * Replaces the value of the first Param with the same id. qrListener is not involved here:
     * valueChangeListener gets the new value even when no Param matches.
     */
    private void updateParamValue(ParamValue value) {
        for (Param param : params) {
            if (!param.getId().equals(value.getId())) {
                continue;
            }
            // carry over the encryption settings of the previous value
            if (param.getParamValue() != null) {
                value.setEncryptionTable(param.getParamValue().getEncryptionTable());
                value.setEncryptionField(param.getParamValue().getEncryptionField());
                value.setEncryptionContext(param.getParamValue().getEncryptionContext());
            }
            param.setParamValue(value);
            break;
        }
        ParamValueListener listener = this.valueChangeListener;
        if (listener != null) {
            listener.onParamValueChanged(value);
        }
    }

    /**
     * Input focus moves at once. The accessibility announcement is posted on the current thread's
     * Handler and sent 1.5 seconds later.
     */
    private void requestAccessibilityFocus(View view) {
        view.requestFocus();
        new Handler().postDelayed(() -> sendFocusEvent(view), 1500L);
    }

    private Input.InputType getInputType(int position) {
        return resolveInputType(params.get(position).getParamField());
    }

    /**
     * A field without an Input maps to UNSUPPORTED, which gets an EmptyViewHolder and no binding.
     * A BOOLEAN field becomes CHECK_BOX whatever input type it declares. For example, a BOOLEAN
     * field whose Input says TEXT_BOX still shows a toggle.
     */
    private Input.InputType resolveInputType(ParamFieldModel model) {
        if (model.getInput() == null) {
            return Input.InputType.UNSUPPORTED;
        }
        switch (model.getParamType()) {
            case BOOLEAN:
                return Input.InputType.CHECK_BOX;
            default:
                return model.getInput().getInputType();
        }
    }

    private void onMultiEntryClicked(int position, Param param, View view) {
        ParamEventHandler listener = paramClickListener;
        if (listener != null) {
            listener.onPositionSelected(position);
            paramClickListener.onParamInputRequested(param);
        }
    }

    /**
     * Only stores the position. It takes effect the next time that row is bound, so the caller
     * must trigger a rebind.
     */
    public void setPendingFocus(int accessibilityFocusPosition) {
        this.accessibilityFocusPosition = accessibilityFocusPosition;
    }

    /**
     * Rebinds both the old and the new row so QR holders run updateFocus again. For example,
     * moving from 2 to 5 rebinds rows 2 and 5, clearing focus in row 2 and requesting it in row 5.
     * Passing the current position does nothing.
     */
    public void setFocusedPosition(int position) {
        int previous = selectedPosition;
        if (previous != position) {
            selectedPosition = position;
            notifyItemChanged(previous);
            notifyItemChanged(position);
        }
    }

    /**
     * Stores the flag without notifying; rows already on screen keep their scan button until they
     * are rebound.
     */
    void setReadOnly(boolean scanHidden) {
        this.scanHidden = scanHidden;
    }

    void setRowListener(ParamEventHandler listener) {
        paramClickListener = listener;
    }

    void setListPickerListener(ParamDismissListener listener) {
        focusListener = listener;
    }

    /**
     * The diff must be calculated before clear(), because the callback is given this same list
     * object and clearing it first would leave nothing to compare. addAll copies the entries into
     * the adapter's own list, so later changes to the caller's list object do not reach the
     * adapter.
     */
    public void setParams(List<Param> list) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ParamDiffCallback(params, list));
        params.clear();
        params.addAll(list);
        result.dispatchUpdatesTo(this);
    }

    void setParamChangeListener(ParamsContract listener) {
        qrListener = listener;
    }

    /**
     * No rebind is triggered. Rebinding picks the new text-watcher behaviour, but holders keep the
     * mode they got at creation.
     */
    public void setDisplayMode(MultiEntryMode qrInputMode) {
        this.qrInputMode = qrInputMode;
    }

    public void setThemeColors(ThemeColors themeColors) {
        this.themeColors = themeColors;
    }

    void setValueChangeListener(ParamValueListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    /**
     * Multi-entry is checked first, so it wins over any input type. onCreateViewHolder turns the
     * ordinal back into the enum with values()[viewType], so the two methods must stay in step.
     */
    @Override
    public int getItemViewType(int position) {
        if (params.get(position).getParamField().isMultiEntry()) {
            return MULTI_ENTRY_VIEW_TYPE;
        }
        return getInputType(position).ordinal();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Click lambdas look up getAdapterPosition when clicked, so they report the row's current
        // position even after diff moves. The Param they pass is the one captured here.
        Param param = params.get(position);
        if (getItemViewType(position) == MULTI_ENTRY_VIEW_TYPE) {
            ((MultiEntryViewHolder) holder).bind(param);
            holder.itemView.setOnClickListener(view -> onMultiEntryClicked(holder.getAdapterPosition(), param, view));
            return;
        }
        Input.InputType type = getInputType(position);
        switch (type) {
            case CHECK_BOX:
                ((BooleanViewHolder) holder).bind(param);
                break;
            case INLINE_DATE_PICKER:
            case INLINE_DATE_TIME_PICKER:
                {
                    ((DateViewHolder) holder).bind(param);
                    holder.itemView.setOnClickListener(view -> onDateClicked(holder.getAdapterPosition(), param, view));
                    break;
                }
            case INLINE_TEXT_FIELD:
            case INLINE_TEXT_VIEW:
                {
                    InlineTextViewHolder textHolder = (InlineTextViewHolder) holder;
                    // Runs before textHolder.bind overwrites boundParam. It matches only when the
                    // holder is rebound with the same Param object it already showed, such as
                    // after notifyItemChanged, and not when it is recycled for another field.
                    if (!keyboardShown && param == textHolder.boundParam) {
                        keyboardShown = true;
                        InputUtils.showKeyboard(holder.itemView.getContext(), textHolder.binding.input);
                    }
                    textHolder.bind(param);
                    break;
                }
            case TEXT_BOX:
                {
                    ((TextBoxViewHolder) holder).bind(param);
                    holder.itemView.setOnClickListener(view -> onTextBoxClicked(holder.getAdapterPosition(), param, view));
                    break;
                }
            case LIST_PICKER:
            case SEARCH_LIST_PICKER:
                ((ListViewHolder) holder).bind(param, disableEmptyLists);
                // bind must run first: ListViewHolder.bind disables the row and removes its click
                // listener for inactive fields and, when offline, for fields without a list. In
                // that case no listener is attached here.
                if (holder.itemView.isEnabled()) {
                    holder.itemView.setOnClickListener(view -> onListClicked(holder.getAdapterPosition(), param, view));
                }
                break;
            // No row click is set; the image picker inside the row handles its own interaction
            // through the controller given at creation.
            case IMAGE_PICKER:
                ((ImageViewHolder) holder).bind(param, fileVault);
                break;
            // The QR holder gets the position at bind time and passes it to qrListener callbacks;
            // after diff moves it is only refreshed by a rebind.
            case QR:
                ((QrViewHolder) holder).bind(param, position);
                break;
            case SIGNATURE_PICKER:
                {
                    ((SignatureViewHolder) holder).bind(param);
                    holder.itemView.setOnClickListener(view -> onSignatureClicked(holder.getAdapterPosition(), param, view));
                    break;
                }
            // Sub-form rows reuse the multi-entry layout and holder but report clicks through
            // onSubFormClicked.
            case SUB_FORM:
                {
                    ((MultiEntryViewHolder) holder).bind(param);
                    holder.itemView.setOnClickListener(view -> onSubFormClicked(holder.getAdapterPosition(), param, view));
                    break;
                }
            default:
                break;
        }
        // accessibilityFocusPosition is not reset here, so each rebind of that row requests focus
        // again.
        if (position == accessibilityFocusPosition) {
            requestAccessibilityFocus(holder.itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        if (viewType == MULTI_ENTRY_VIEW_TYPE) {
            return new MultiEntryViewHolder((RowParamMultiEntryBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(group.getContext()), R.layout.row_param_multi_entry, group, false));
        }
        // Every non-multi-entry view type comes from an ordinal in getItemViewType, so the index
        // is in range. Each layout is inflated with attachToRoot false and added by RecyclerView
        // itself.
        Input.InputType type = Input.InputType.values()[viewType];
        switch (type) {
            case CHECK_BOX:
                return new BooleanViewHolder((RowParamBooleanBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_boolean, group, false));
            case INLINE_DATE_PICKER:
            case INLINE_DATE_TIME_PICKER:
                return new DateViewHolder((RowParamDateBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_date, group, false), themeColors);
            case INLINE_TEXT_FIELD:
            case INLINE_TEXT_VIEW:
                return new InlineTextViewHolder((RowParamTextInlineBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_text_inline, group, false));
            case TEXT_BOX:
                return new TextBoxViewHolder((RowParamTextBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_text, group, false));
            case LIST_PICKER:
            case SEARCH_LIST_PICKER:
                return new ListViewHolder((RowParamListBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_list, group, false));
            case IMAGE_PICKER:
                return new ImageViewHolder((RowParamImageBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_image, group, false),
                        imageMediator);
            case QR:
                return new QrViewHolder((RowParamQrCodeBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_qr_code, group, false));
            case SIGNATURE_PICKER:
                return new SignatureViewHolder((RowParamSignatureBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_signature, group, false),
                        fileVault);
            case SUB_FORM:
                return new MultiEntryViewHolder((RowParamMultiEntryBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(group.getContext()), R.layout.row_param_multi_entry, group, false));
            // UNSUPPORTED and any other type with no row layout get a bare View with no content
            // and no bind logic.
            default:
                return new EmptyViewHolder(new View(group.getContext()));
        }
    }

    /**
     * The guard avoids a full refresh when input is already disabled. notifyDataSetChanged rebinds
     * all rows, so QR rows pick up the new state.
     */
    public void disableInput() {
        if (!enabled) {
            return;
        }
        enabled = false;
        notifyDataSetChanged();
    }

    public void enableInput() {
        if (enabled) {
            return;
        }
        enabled = true;
        notifyDataSetChanged();
    }

    /**
     * The returned list is a new list, but its Param objects are the adapter's own, so changing
     * them changes what the adapter shows.
     */
    public List<Param> getParams() {
        return new ArrayList<>(params);
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Shows a stored signature image, loaded with Glide from a file located through the file store
     * by the image data's file key.
     */
    private static class SignatureViewHolder extends RecyclerView.ViewHolder {
        private final RowParamSignatureBinding binding;
        private final FileStore fileVault;

        SignatureViewHolder(RowParamSignatureBinding binding, FileStore fileVault) {
            super(binding.getRoot());
            this.binding = binding;
            this.fileVault = fileVault;
        }

        /**
         * Only an ImageParamValue or no value is handled, and only its first image entry is loaded.
         * If the file is missing, the error is logged and the content description is left unchanged.
         * "signature" and "signature-empty" mark the filled and empty states.
         */
        public void bind(Param param) {
            binding.setParam(param);
            if (param.getParamValue() == null || param.getParamValue() instanceof ImageParamValue) {
                ImageParamValue paramValue = (ImageParamValue) param.getParamValue();
                if (paramValue != null && !paramValue.getImageData().isEmpty()) {
                    File file;
                    try {
                        file = fileVault.resolve(
                                ((ImageParamValue.ImageData) paramValue.getImageData().get(0)).getFileKey());
                    } catch (FileNotFoundException e) {
                        Logger.error(e);
                        // Clearing the Glide target keeps a recycled row from showing the image of
                        // the field it showed before.
                        Glide.with(binding.signatureImage).clear(binding.signatureImage);
                        return;
                    }
                    Glide.with(binding.signatureImage).load(file).into(binding.signatureImage);
                    binding.signatureContainer.setContentDescription("signature");
                } else {
                    binding.signatureImage.setImageDrawable(null);
                    binding.signatureContainer.setContentDescription("signature-empty");
                }
            }
        }
    }

    /**
     * Used for both multi-entry and sub-form rows; it sets the Param on the binding and shows an
     * entry count.
     */
    private static class MultiEntryViewHolder extends RecyclerView.ViewHolder {
        private final RowParamMultiEntryBinding binding;

        MultiEntryViewHolder(RowParamMultiEntryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null entry list counts as 0; for example, three entries format the count string with
         * 3. For a value that is not a MultiEntryParamValue, the count text stays as it was.
         */
        private void bindCount(Param param) {
            if (param.getParamValue() instanceof MultiEntryParamValue) {
                ArrayList<ParamValueWrapper> value = (ArrayList) ((MultiEntryParamValue) param.getParamValue())
                        .getValue();
                int count = value == null ? 0 : value.size();
                String text = itemView.getResources().getString(R.string.multi_entry_count, Integer.valueOf(count));
                binding.countText.setText(text);
            }
        }

        public void bind(Param param) {
            binding.setParam(param);
            bindCount(param);
        }
    }

    /**
     * Inner class, so it reads the adapter's mode, enabled state, scan flag, theme and qrListener
     * at bind time. textWatcher keeps the last watcher so the next bind can remove it before
     * adding a new one; otherwise one edit would reach the watchers of several earlier bindings.
     */
    private class QrViewHolder extends RecyclerView.ViewHolder {
        private TextChangeWatcher textWatcher;
        private final RowParamQrCodeBinding binding;

        /**
         * The QR mode is copied into the binding once, at creation. A later setDisplayMode changes
         * the watcher choice in bind but not the mode already set on existing holders.
         */
        QrViewHolder(RowParamQrCodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.setMode(ParamListAdapter.this.qrInputMode);
        }

        /**
         * The listener captures the Param and position of this bind and replaces any earlier key
         * listener on the field.
         */
        private void setEnterKeyListener(Param param, int position) {
            binding.qrInput.setOnKeyListener((view, keyCode, event) -> onKey(param, position, view, keyCode, event));
        }

        private void setMultiTextWatcher(Param param, int position) {
            textWatcher = new TextChangeWatcher(s -> onMultiTextChanged(param, position, s));
        }

        private void setSingleTextWatcher(Param param, int position) {
            textWatcher = new TextChangeWatcher(s -> onSingleTextChanged(param, position, s));
        }

        /**
         * Only gaining focus is reported; losing focus is ignored.
         */
        private void onFocusChanged(Param param, int position, View view, boolean hasFocus) {
            if (ParamListAdapter.this.qrListener != null && hasFocus) {
                ParamListAdapter.this.qrListener.onQrEditTextFocused(param, position);
            }
        }

        private void onInputClicked(Param param, int position, View view) {
            if (ParamListAdapter.this.qrListener != null) {
                ParamListAdapter.this.qrListener.onQrEditTextClicked(param, position, view);
            }
        }

        private void onScanClicked(Param param, int position, View view) {
            if (ParamListAdapter.this.qrListener != null) {
                ParamListAdapter.this.qrListener.onQrCameraIconClicked(param, position);
            }
        }

        private void onClearClicked(Param param, int position, View view) {
            if (ParamListAdapter.this.qrListener != null) {
                ParamListAdapter.this.qrListener.onQrUndoButtonClicked(param, position);
            }
        }

        /**
         * Only ENTER key-down is consumed. It submits the field's full text as a final value
         * (submit true). The matching key-up and all other keys return false so the EditText still
         * handles them.
         */
        private boolean onKey(Param param, int position, View view, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                String text = ((EditText) view).getText().toString();
                ParamListAdapter.this.updateQrValue(new StringParamValue(param.getParamField(), text), position, true);
                return true;
            }
            return false;
        }

        /**
         * For example, "ABC\n" is reported as "ABC" with submit false; the clear button then shows
         * and the hint and scan button hide. Only one trailing newline is removed. The ternary
         * reduces to showing scan only when not hidden and the text is empty.
         */
        private void onMultiTextChanged(Param param, int position, String text) {
            boolean empty = text.isEmpty();
            boolean scanVisible = false;
            // a trailing newline from a scanner ends the entry
            if (!empty && text.charAt(text.length() - 1) == '\n') {
                text = text.substring(0, text.length() - 1);
            }
            ParamListAdapter.this.updateQrValue(new StringParamValue(param.getParamField(), text), position, false);
            setClearVisible(!text.isEmpty());
            updateHint(text);
            setScanVisible(!ParamListAdapter.this.scanHidden && text.isEmpty() ? true : scanVisible);
        }

        /**
         * Every edit, including one that empties the field, is reported with submit true.
         */
        private void onSingleTextChanged(Param param, int position, String text) {
            ParamListAdapter.this.updateQrValue(new StringParamValue(param.getParamField(), text), position, true);
            setClearVisible(!text.isEmpty());
            updateHint(text);
            setScanVisible(!ParamListAdapter.this.scanHidden && text.isEmpty());
        }

        /**
         * On the selected row, the window's soft input state is set to hidden before requestFocus
         * and to visible after it. If no Activity is found, focus is cleared as on any other row.
         */
        private void updateFocus(int position) {
            Activity activity = ContextUtils.findActivity(binding.qrInput.getContext());
            if (position == ParamListAdapter.this.selectedPosition && activity != null) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                binding.qrInput.requestFocus();
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } else {
                binding.qrInput.clearFocus();
            }
        }

        private void setScanVisible(boolean visible) {
            binding.scanButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private void updateHint(String text) {
            binding.emptyHint.setVisibility(text.isEmpty() ? View.VISIBLE : View.GONE);
        }

        private void setClearVisible(boolean visible) {
            binding.clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Disabled rows return right after clearing the old watcher. No new watcher or
         * mode-specific setup is added, the clear button hides and the scan button shows.
         */
        @SuppressLint("ClickableViewAccessibility")
        public void bind(Param param, int position) {
            binding.setParam(param);
            binding.qrInput.removeTextChangedListener(textWatcher);
            binding.qrInput.setEnabled(ParamListAdapter.this.enabled);
            boolean isEnabled = ParamListAdapter.this.enabled;
            boolean scanVisible = false;
            if (!isEnabled) {
                setClearVisible(false);
                setScanVisible(true);
                return;
            }
            // The keyboard does not open just because the field gains focus; clicks and focus are
            // forwarded to qrListener instead.
            binding.qrInput.setShowSoftInputOnFocus(false);
            binding.qrInput.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(param, position, view, hasFocus));
            binding.qrInput.setOnClickListener(view -> onInputClicked(param, position, view));
            binding.scanButton.setOnClickListener(view -> onScanClicked(param, position, view));
            binding.clearButton.setColorFilter(ParamListAdapter.this.themeColors.getPrimaryColor(),
                    PorterDuff.Mode.SRC_IN);
            binding.clearButton.setOnClickListener(view -> onClearClicked(param, position, view));
            // MULTI and GROUPED both submit on Enter and stream edits with submit false; GROUPED
            // also shows the clear button when the Param has a value. SINGLE sets no key listener
            // and submits every edit.
            switch (ParamListAdapter.this.qrInputMode) {
                case MULTI:
                    setEnterKeyListener(param, position);
                    setMultiTextWatcher(param, position);
                    break;
                case GROUPED:
                    setEnterKeyListener(param, position);
                    setMultiTextWatcher(param, position);
                    setClearVisible(!param.isEmpty());
                    break;
                case SINGLE:
                    setSingleTextWatcher(param, position);
                    break;
                default:
                    break;
            }
            // The condition reduces to showing scan only when scanning is not hidden and the Param
            // is empty.
            if (ParamListAdapter.this.qrListener != null) {
                setScanVisible(!ParamListAdapter.this.scanHidden && param.isEmpty() ? true : scanVisible);
            }
            // Added after the mode switch chose the watcher, pairing with the
            // removeTextChangedListener at the start of the next bind.
            binding.qrInput.addTextChangedListener(textWatcher);
            updateFocus(position);
        }
    }

    /**
     * The controller is handed to the image picker and the add button once at creation; later
     * binds only update data on the picker.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final RowParamImageBinding binding;

        ImageViewHolder(RowParamImageBinding binding, ImageParamController mediator) {
            super(binding.getRoot());
            this.binding = binding;
            binding.imagePicker.setImageParameterMediator(mediator);
            binding.addButton.setOnClickListener(view -> onAddClicked(mediator, view));
        }

        /**
         * The add button's click is forwarded to the controller's onSignatureCleared.
         */
        private static void onAddClicked(ImageParamController mediator, View view) {
            mediator.onSignatureCleared();
        }

        /**
         * The file store is set again on each bind. Image data is pushed only when the value is an
         * ImageParamValue, and the param id only when the field exists.
         */
        public void bind(Param param, FileStore fileVault) {
            binding.setParam(param);
            binding.imagePicker.setFileVault(fileVault);
            if (param.getParamValue() instanceof ImageParamValue) {
                ImageParamValue paramValue = (ImageParamValue) param.getParamValue();
                if (paramValue != null) {
                    binding.imagePicker.setImageData(paramValue.getImageData());
                }
            }
            ParamFieldModel paramField = param.getParamField();
            if (paramField != null) {
                binding.imagePicker.setParamID(paramField.getId());
            }
        }
    }

    /**
     * Row for list and searchable list pickers; it also decides whether the row can be clicked.
     */
    private static class ListViewHolder extends RecyclerView.ViewHolder {
        private final RowParamListBinding binding;

        ListViewHolder(RowParamListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // dims every child view except the divider when disabled
        private void setEnabledAlpha(View view, boolean enabled) {
            // Only leaf views get the alpha; parent groups keep theirs. Nested groups at 0.5 would
            // otherwise multiply to 0.25 or less, while here every leaf ends at exactly 0.5. A
            // divider is skipped only when it is itself a leaf.
            float alpha = enabled ? 1.0F : 0.5F;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int index = 0; index < group.getChildCount(); index++) {
                    setEnabledAlpha(group.getChildAt(index), enabled);
                }
            } else if (view.getId() != R.id.divider) {
                view.setAlpha(alpha);
            }
        }

        /**
         * For example, an active field without a list is enabled online but disabled and dimmed
         * offline. The enabled branch resets alpha to 1, so a recycled row dimmed earlier looks
         * normal again.
         */
        public void bind(Param param, boolean disableEmptyLists) {
            if (!(disableEmptyLists && param.paramField.hasNoList()) && param.isActive()) {
                setEnabledAlpha(itemView, true);
                itemView.setEnabled(true);
            } else {
                itemView.setEnabled(false);
                itemView.setOnClickListener(null);
                setEnabledAlpha(itemView, false);
            }
            binding.setParam(param);
        }
    }

    /**
     * The check listener is set once, at creation. Changes are reported only while paramId is
     * non-null.
     */
    private class BooleanViewHolder extends RecyclerView.ViewHolder {
        private String paramId = null;
        private final RowParamBooleanBinding binding;

        BooleanViewHolder(RowParamBooleanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.toggle.setOnCheckedChangeListener((button, isChecked) -> onCheckedChanged(button, isChecked));
        }

        private void onCheckedChanged(CompoundButton button, boolean isChecked) {
            String id = paramId;
            if (id != null) {
                ParamListAdapter.this.updateParamValue(new BooleanParamValue(id, isChecked));
            }
        }

        public void bind(Param param) {
            // clear the id first so the binding does not report a change
            paramId = null;
            binding.setParam(param);
            // Theme colors are read from the adapter on each bind, so setThemeColors reaches these
            // rows when they are rebound.
            binding.setThemeColors(ParamListAdapter.this.themeColors);
            paramId = param.getId();
        }
    }

    /**
     * Theme colors are captured at creation, so a later setThemeColors does not change the icon
     * tint of holders that already exist.
     */
    private static class DateViewHolder extends RecyclerView.ViewHolder {
        private final RowParamDateBinding binding;
        private final ThemeColors themeColors;

        DateViewHolder(RowParamDateBinding binding, ThemeColors themeColors) {
            super(binding.getRoot());
            this.binding = binding;
            this.themeColors = themeColors;
        }

        public void bind(Param param) {
            binding.setParam(param);
            int iconRes;
            // Date-time rows show the Param's toString. Date-only rows cast the value to
            // DateParamValue and show its UTC date, so their value must be a non-null
            // DateParamValue.
            if (param.getParamField().getInput().getInputType() == Input.InputType.INLINE_DATE_TIME_PICKER) {
                iconRes = R.drawable.ic_date_and_time;
                binding.dateText.setText(param.toString());
            } else {
                binding.dateText.setText(((DateParamValue) param.getParamValue()).getDateInUTC());
                iconRes = R.drawable.ic_calendar_outline;
            }
            // The icon is picked by input type and tinted with the theme's primary color before it
            // is shown.
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), iconRes);
            drawable.setColorFilter(themeColors.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
            binding.dateIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Input type and filters are read from the layout at creation so that text fields can get them
     * back after the holder showed a numeric or decimal field.
     */
    private class InlineTextViewHolder extends RecyclerView.ViewHolder {
        private TextWatcher valueWatcher;
        private Param boundParam;
        private String paramId = null;
        private final RowParamTextInlineBinding binding;
        private final int defaultInputType;
        private final InputFilter[] defaultFilters;

        InlineTextViewHolder(RowParamTextInlineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultInputType = binding.input.getInputType();
            this.defaultFilters = binding.input.getFilters();
        }

        private Context getContext() {
            return itemView.getContext();
        }

        /**
         * Restyling on each edit switches between the floating label and the title hint as the
         * text becomes empty or not.
         */
        private void onTextChanged(String text) {
            updateStyle();
        }

        /**
         * The dismiss listener hears both focus gain and loss. The keyboard is shown or hidden to
         * match, then the style is updated.
         */
        private void onFocusChanged(Param param, View view, boolean hasFocus) {
            if (ParamListAdapter.this.focusListener != null) {
                ParamListAdapter.this.focusListener.onParamDismissed(param);
            }
            if (hasFocus) {
                InputUtils.showKeyboard(getContext(), binding.input);
            } else {
                InputUtils.hideKeyboard(binding.input);
            }
            updateStyle();
        }

        private void onIntegerChanged(String text) {
            if (paramId != null) {
                // An empty string or a lone "-" becomes null rather than being parsed, because
                // Long.valueOf would throw on either. For example, "-12" gives -12 and "-" gives
                // null.
                Long value = !TextUtils.isEmpty(text) && !text.equals("-") ? Long.valueOf(text) : null;
                ParamListAdapter.this.updateParamValue(new IntegerParamValue(paramId, value));
            }
        }

        private void onDecimalChanged(String text) {
            if (paramId != null) {
                // Same rule as the integer case: "3.5" gives 3.5, while "" or "-" give a null
                // value instead of failing in Double.valueOf.
                Double value = !TextUtils.isEmpty(text) && !text.equals("-") ? Double.valueOf(text) : null;
                ParamListAdapter.this.updateParamValue(new DecimalParamValue(paramId, value));
            }
        }

        /**
         * An empty text is reported as an empty string, not as null.
         */
        private void onStringChanged(String text) {
            String id = paramId;
            if (id != null) {
                ParamListAdapter.this.updateParamValue(new StringParamValue(id, text));
            }
        }

        // highlights the underline and label while focused and shows the title as hint when empty
        private void updateStyle() {
            if (binding.input.isFocused()) {
                binding.underline.setBackgroundColor(ParamListAdapter.this.themeColors.getPrimaryColor());
                binding.underline.getLayoutParams().height = DisplayUtils.dpToPx(getContext(), 2.0F);
                binding.label.setTextColor(ParamListAdapter.this.themeColors.getPrimaryColor());
            } else {
                binding.underline.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.neutral_3));
                binding.underline.getLayoutParams().height = DisplayUtils.dpToPx(getContext(), 1.0F);
                binding.label.setTextColor(getContext().getResources().getColor(R.color.neutral_12));
            }
            if (!binding.input.isFocused() && TextUtils.isEmpty(binding.input.getText())) {
                binding.label.setVisibility(View.GONE);
                binding.placeholderLabel.setVisibility(View.VISIBLE);
                // With no focus and no text, the field's title appears as the input hint in place
                // of the floating label.
                binding.input.setHint(boundParam.getParamField().getVisualization().getTitle());
            } else {
                binding.label.setVisibility(View.VISIBLE);
                binding.placeholderLabel.setVisibility(View.GONE);
                binding.input.setHint(null);
            }
        }

        /**
         * The old value watcher is removed and paramId cleared before the new Param is written, so
         * text set by the binding is not reported as an edit. executePendingBindings runs before
         * updateStyle so the style sees the new text.
         */
        public void bind(Param param) {
            boundParam = param;
            binding.input.removeTextChangedListener(valueWatcher);
            paramId = null;
            ParamFieldModel paramField = param.getParamField();
            binding.setParam(param);
            binding.executePendingBindings();
            updateStyle();
            binding.input.addTextChangedListener(new TextChangeWatcher(s -> onTextChanged(s)));
            binding.input.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(param, view, hasFocus));
            // The keyboard, filters and watcher are chosen by param type. The default branch
            // restores the layout's own settings for a holder that earlier showed a numeric field.
            switch (paramField.getParamType()) {
                case NUMERIC:
                    // signed number
                    binding.input.setInputType(4098);
                    binding.input.setFilters(ParamListAdapter.INTEGER_FILTERS);
                    valueWatcher = new TextChangeWatcher(s -> onIntegerChanged(s));
                    break;
                case DECIMAL:
                    // signed decimal number
                    binding.input.setInputType(12290);
                    binding.input.setFilters(ParamListAdapter.DECIMAL_FILTERS);
                    valueWatcher = new TextChangeWatcher(s -> onDecimalChanged(s));
                    break;
                default:
                    binding.input.setInputType(defaultInputType);
                    binding.input.setFilters(defaultFilters);
                    valueWatcher = new TextChangeWatcher(s -> onStringChanged(s));
                    break;
            }
            binding.input.setSingleLine(false);
            // no enter action
            binding.input.setImeOptions(1073741824);
            // paramId is set only now, just before the value watcher is attached, so only user
            // edits after this point reach updateParamValue.
            paramId = param.getId();
            binding.input.addTextChangedListener(valueWatcher);
            binding.input.setContentDescription(param.getParamField().getName());
            binding.executePendingBindings();
            EditText input = binding.input;
            // Puts the cursor after the last character of the bound text.
            input.setSelection(input.length());
            // A form with a single field focuses it at once; otherwise focus is cleared so a
            // recycled row does not keep focus from its previous field.
            if (ParamListAdapter.this.params.size() == 1) {
                binding.input.requestFocus();
            } else {
                binding.input.clearFocus();
            }
        }
    }

    /**
     * Only sets the Param on the binding; onBindViewHolder attaches the row's click handling.
     */
    private static class TextBoxViewHolder extends RecyclerView.ViewHolder {
        private final RowParamTextBinding binding;

        TextBoxViewHolder(RowParamTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Param param) {
            binding.setParam(param);
        }
    }
}
