/*
 * Paged RecyclerView adapter that shows each user's display name and user name in a row and
 * forwards taps to onItemClickListener. Diffing treats rows with the same id as the same user and
 * redraws them only when either shown name changes.
 */
package impersonate

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.impersonate.UsersItem

class UsersAdapter : PagedListAdapter<UsersItem, UsersAdapter.UserViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object: DiffUtil.ItemCallback<UsersItem>() {
            override fun areItemsTheSame(oldItem: UsersItem, newItem: UsersItem): Boolean =
                oldItem.id == newItem.id

            // Only the two shown fields are compared, so changes to any other field of UsersItem
            // do not rebind a row.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UsersItem, newItem: UsersItem): Boolean =
                oldItem.displayName == newItem.displayName && oldItem.userName == newItem.userName

        }
    }

    var onItemClickListener: ((UsersItem) -> Unit)? = null

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val displayNameView = itemView.findViewById<TextView>(R.id.displayName)
        val userNameView = itemView.findViewById<TextView>(R.id.userName)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // getItem is nullable. A null item leaves both texts null, and tapping that row does
        // nothing.
        val userItem = getItem(position)
        holder.displayNameView?.text = userItem?.displayName
        holder.userNameView?.text = userItem?.userName
        // The listener captures the item bound at this position and is replaced on each rebind.
        holder.itemView.setOnClickListener { onItemClick(userItem, it) }
    }

    private fun onItemClick(item: UsersItem?, view: View) {
        if (item != null) onItemClickListener?.invoke(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.impersonate_row_item, parent, false)
        return UserViewHolder(viewHolder)
    }
}
