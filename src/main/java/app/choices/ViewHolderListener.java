/*
 * Callback that is handed a RecyclerView view holder after it is bound.
 */
package app.choices;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {
    void onItemBound(RecyclerView.ViewHolder holder);
}
