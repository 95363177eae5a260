/*
 * RecyclerView list adapter that shows outbox items, binding each row with the item and a
 * ThemeColors2 renderer. A DiffUtil callback decides which rows changed when a new list is
 * submitted. Each view holder forwards delete and resolve button clicks to an
 * OutboxActionListener. Pending items get both buttons, sync-error items get only delete, and all
 * others get none.
 */
package app.offline4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RowOutboxActionBinding;
import app.offline3.SyncStatus;
import app.theme.ThemeColors2;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.offline.OutboxItem;

import java.text.DateFormat;
import java.util.Locale;

public class OutboxAdapter extends ListAdapter<OutboxItem, OutboxAdapter.OutboxViewHolder> {

    private final ThemeColors2 renderer;

    /**
     * Each view holder captures the listener when it is created, so set it before the list is
     * shown. Holders created earlier keep the listener they were given.
     */
    private OutboxActionListener listener;

    OutboxAdapter(ThemeColors2 rendererator) {
        super(DIFF_CALLBACK);
        this.renderer = rendererator;
    }

    private static final DiffUtil.ItemCallback<OutboxItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<OutboxItem>() {

        // An item whose sync state changed is not treated as the same item, so DiffUtil reports a
        // removal and an insertion rather than an in-place change. None of the three getters may
        // return null, since equals is called on each.
        @Override
        public boolean areItemsTheSame(@NonNull OutboxItem oldItem, @NonNull OutboxItem newItem) {
            return oldItem.getCreatedDate().equals(newItem.getCreatedDate()) && oldItem.getSysId().equals(newItem.getSysId()) &&
                   oldItem.getSyncState().equals(newItem.getSyncState());
        }

        // Consulted only when areItemsTheSame is true, and depends entirely on OutboxItem.equals.
        @Override
        public boolean areContentsTheSame(@NonNull OutboxItem oldItem,
                                          @NonNull OutboxItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull OutboxViewHolder holder, int position) {
        holder.bind(getItem(position), renderer);
    }

    @NonNull
    @Override
    public OutboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowOutboxActionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                 R.layout.row_outbox_action,
                                                                 parent,
                                                                 false);
        return new OutboxViewHolder(binding, listener);
    }

    public void setActionListener(OutboxActionListener listener) {
        this.listener = listener;
    }

    static class OutboxViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder has its own formatter with short date and time styles, fixed to the default
         * locale at the moment the holder is created.
         */
        private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                                             DateFormat.SHORT,
                                                                             Locale.getDefault());

        private final RowOutboxActionBinding binding;
        private final OutboxAdapter.OutboxActionListener listener;

        OutboxViewHolder(RowOutboxActionBinding binding,
                         OutboxActionListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        private void onDeleteClicked(OutboxItem item, View view) {
            if (listener != null) listener.onDeleteItem(item);
        }

        private void onResolveClicked(OutboxItem item, View view) {
            if (listener != null) listener.onResolveItem(item);
        }

        /**
         * Both click listeners capture this item. Rebinding a recycled holder replaces them, so
         * clicks always refer to the row's current item.
         */
        private void bindActions(Context ctx, OutboxItem item, boolean allowResolve) {
            // set texts
            binding.deleteAction.button.setText(ctx.getString(R.string.action_delete));
            binding.resolveAction.button.setText(ctx.getString(R.string.resolve_sync_error));
            binding.resolveAction.button.setVisibility(allowResolve ? View.VISIBLE : View.GONE);
            binding.actions.setVisibility(View.VISIBLE);
            // set listeners
            binding.deleteAction.button.setOnClickListener(v -> onDeleteClicked(item, v));
            binding.resolveAction.button.setOnClickListener(v -> onResolveClicked(item, v));
        }

        /**
         * Every branch sets the visibility of the action area explicitly, because a recycled row
         * may still show buttons from an earlier item.
         */
        public void bind(OutboxItem item, final ThemeColors2 renderer) {
            Context ctx = binding.getRoot().getContext();
            binding.setItem(item);
            binding.setRenderer(renderer);
            binding.dateText.setText(dateFormat.format(item.getCreatedDate()));
            // isPending is checked first, so a pending item gets the resolve button whatever its
            // sync state.
            if (item.isPending()) {
                bindActions(ctx, item, true);
            } else if (item.getSyncState() == SyncStatus.SYNC_ERROR) {
                bindActions(ctx, item, false);
            } else {
                binding.actions.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives row button clicks; when no listener is set, clicks do nothing.
     */
    public interface OutboxActionListener {
        void onResolveItem(OutboxItem item);
        void onDeleteItem(OutboxItem item);
    }
}
