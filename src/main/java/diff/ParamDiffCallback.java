package diff;

import androidx.recyclerview.widget.DiffUtil;

import com.zennetec.mobilesky.ui.params.Param;

import java.util.List;

/**
 * Diffs two lists of params: the same item is the same param id, the same contents is an equal
 * param (field, value and flags).
 */
public class ParamDiffCallback extends DiffUtil.Callback {

    private final List<Param> oldList;
    private final List<Param> newList;

    public ParamDiffCallback(List<Param> oldList, List<Param> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String oldId = oldList.get(oldItemPosition).getId();
        return oldId != null && oldId.equals(newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
