/*
 * Shows point-of-interest items in a RecyclerView, letting ListAdapter diff each submitted list
 * against the previous one. onCreateViewHolder inflates a binding and wraps it in a holder that
 * carries the shared binder and lifecycle owner. onBindViewHolder passes the item at a position to
 * that binder.
 */
package pe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.PointOfInterestBinding

/**
 * Adapter used to display a list of [PointOfInterestItem].
 */
class PointOfInterestAdapter(
  private val viewHolderBinder: PointOfInterestBinder,
  private val lifecycleOwner: LifecycleOwner,
  private val onClickListener: (PointOfInterestItem) -> Unit
) : ListAdapter<PointOfInterestItem, PointOfInterestAdapter.PointOfInterestViewHolder>(
    DIFF_CALLBACK
  ) {

  inner class PointOfInterestViewHolder(
    private val binding: PointOfInterestBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val viewHolderBinder: PointOfInterestBinder
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PointOfInterestItem) {
      // onClickListener comes from the enclosing adapter, which this inner class can reach.
      viewHolderBinder.bindPointOfInterest(binding, item, lifecycleOwner, onClickListener)
    }
  }

  companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PointOfInterestItem>() {
      // Identity needs id, floorId and placeId all equal, so an item whose floorId changes is
      // treated as a removal plus an insertion.
      override fun areItemsTheSame(
        oldItem: PointOfInterestItem,
        newItem: PointOfInterestItem
      ) = oldItem.id == newItem.id && oldItem.floorId == newItem.floorId &&
          oldItem.placeId == newItem.placeId

      // Uses data-class equality, so a change to isSelected alone triggers a rebind.
      override fun areContentsTheSame(
        oldItem: PointOfInterestItem,
        newItem: PointOfInterestItem
      ) = oldItem == newItem
    }
  }

  override fun onBindViewHolder(
    holder: PointOfInterestViewHolder,
    position: Int
  ) {
    val item = getItem(position)
    holder.bind(item)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): PointOfInterestViewHolder {
    // Passes false so the RecyclerView attaches the view itself.
    val binding = PointOfInterestBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )

    return PointOfInterestViewHolder(binding, lifecycleOwner, viewHolderBinder)
  }
}
