package pdf.cos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class COSArray extends COSBase implements Iterable<COSBase> {
    private final List<COSBase> items;

    public COSArray() {
        items = new ArrayList();
    }

    public List<? extends COSBase> toList() {
        // The result is a copy, so changes to it do not reach this array.
        List arrayList = new ArrayList(size());
        for (int i = 0; i < size(); i++) {
            arrayList.add(get(i));
        }
        return arrayList;
    }

    public void insert(int i, COSBase item) {
        items.add(i, item);
    }

    public void add(COSBase item) {
        items.add(item);
    }

    public void addAllAt(int i, Collection<COSBase> collection) {
        items.addAll(i, collection);
    }

    public void addAll(Collection<COSBase> collection) {
        items.addAll(collection);
    }

    public void addAllFrom(COSArray COSArray) {
        // A null argument is ignored instead of throwing.
        if (COSArray != null) {
            items.addAll(COSArray.items);
        }
    }

    public COSBase get(int i) {
        return items.get(i);
    }

    /**
     * A negative index still throws. An index at or past size() returns the default, as does an
     * entry that is not a COSNumber.
     */
    public int getIntOrDefault(int i, int defaultValue) {
        if (i < size()) {
            COSBase COSBase = items.get(i);
            if (COSBase instanceof COSNumber) {
                defaultValue = ((COSNumber) COSBase).intValue();
            }
        }
        return defaultValue;
    }

    public COSBase getObject(int i) {
        // A COSObject entry is first replaced by its getObject() result. If that gives a COSNull,
        // null is returned, and anything else is cast.
        Object obj = items.get(i);
        if (obj instanceof COSObject) {
            obj = ((COSObject) obj).getObject();
        }
        if (obj instanceof COSNull) {
            return null;
        }
        return (COSBase) obj;
    }

    public void clear() {
        items.clear();
    }

    public COSBase removeAt(int i) {
        return items.remove(i);
    }

    public boolean remove(COSBase item) {
        return items.remove(item);
    }

    /**
     * Falls back to -1, so a missing or non-COSNumber entry cannot be told apart from a stored -1.
     */
    public int getInt(int i) {
        return getIntOrDefault(i, -1);
    }

    public void removeAll(Collection<COSBase> collection) {
        items.removeAll(collection);
    }

    @Override
    public Iterator<COSBase> iterator() {
        return items.iterator();
    }

    public void retainAll(Collection<COSBase> retainedElements) {
        items.retainAll(retainedElements);
    }

    public int size() {
        return items.size();
    }

    @Override
    public String toString() {
        return "COSArray{" + items + "}";
    }

    public void set(int i, COSBase item) {
        items.set(i, item);
    }

    public float[] toFloatArray() {
        float[] fArr = new float[size()];
        for (int i = 0; i < size(); i++) {
            COSBase object = getObject(i);
            // Goes through getObject, so COSObject entries are resolved first. Null and non-COSNumber
            // entries become 0.0f.
            fArr[i] = object instanceof COSNumber ? ((COSNumber) object).floatValue() : 0.0f;
        }
        return fArr;
    }
}
