/*
 * Maps a numeric keypad layout into typed view fields: a table of four rows holding the digit
 * keys, a blank space and a backspace image. It binds no variables. setVariable accepts any id,
 * and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zennetec.requestor.mam.intune.R;

public class KeypadBinding extends KeypadBindingBase  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Every view except the root table is found by id. Rows take slots 1, 5, 9 and 13; digits
        // 1 to 9 take 2 to 4, 6 to 8 and 10 to 12; the blank space takes 14, key0 15 and backspace
        // 16.
        viewIdMap.put(R.id.first_table_row, 1);
        viewIdMap.put(R.id.key1, 2);
        viewIdMap.put(R.id.key2, 3);
        viewIdMap.put(R.id.key3, 4);
        viewIdMap.put(R.id.second_table_row, 5);
        viewIdMap.put(R.id.key4, 6);
        viewIdMap.put(R.id.key5, 7);
        viewIdMap.put(R.id.key6, 8);
        viewIdMap.put(R.id.third_table_row, 9);
        viewIdMap.put(R.id.key7, 10);
        viewIdMap.put(R.id.key8, 11);
        viewIdMap.put(R.id.key9, 12);
        viewIdMap.put(R.id.fourth_table_row, 13);
        viewIdMap.put(R.id.blank_space_key, 14);
        viewIdMap.put(R.id.key0, 15);
        viewIdMap.put(R.id.backspace, 16);
    }

    private long dirtyFlags = -1;

    public KeypadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at slot 0 plus the 16 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private KeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: backspace (16)
        // and space (14) come first and the root table (0) near the end, so a changed layout must
        // keep both lists in step.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[16]
                , (android.widget.Space) bindings[14]
                , (android.widget.TableRow) bindings[1]
                , (android.widget.TableRow) bindings[13]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[15]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[10]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[11]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[12]
                , (android.widget.TableLayout) bindings[0]
                , (android.widget.TableRow) bindings[5]
                , (android.widget.TableRow) bindings[9]
        );
        // Only the root table is found by tag, so only its tag is cleared.
        this.keypad.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; no variable affects these views.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single invalidate bit keeps hasPendingBindings true until executeBindings
                // runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only zeroes the flags under the lock, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
