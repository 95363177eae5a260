package app.actions2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Container for a Recycler View.
 */
public interface RecyclerContainer {

  RecyclerView getRecyclerView();

  String getLabel();

  void refresh();
}
