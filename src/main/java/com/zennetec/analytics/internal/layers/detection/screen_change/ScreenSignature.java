/*
 * Identifies a screen by two names and a list of item strings, and computes a hash of them at
 * construction. Null names become empty strings, while a null list is kept as null. toJson writes
 * the hash, both names and the items as an array. The setters change fields without recomputing
 * the hash, so after any setter the hash still describes the earlier values unless setHash is
 * called too.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change;

import com.zennetec.analytics.internal.utils.JsonSource;
import com.zennetec.analytics.internal.utils.MultiMaps;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.ViewReflection;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenSignature implements JsonSource {
    private List<String> items;
    private String first;
    private String hash;
    private String second;

    /**
     * Propagates any exception thrown by computeHash.
     */
    public ScreenSignature(String first, String second, List<String> items) throws Exception {
        this.first = first;
        this.second = second;
        this.items = items;
        if (this.first == null) {
            this.first = "";
        }
        if (this.second == null) {
            this.second = "";
        }
        computeHash();
    }

    // Hashes the item count, both names and every item into one signature.
    private void computeHash() throws Exception {
        // The count comes first, so the same joined text split differently hashes differently. For
        // example, items ["ab"] give "1" plus the names plus "ab", while ["a","b"] give "2" plus
        // the names plus "ab". A null list and an empty list both count as 0.
        int size = (this.items != null ? this.items.size() : 0);
        StringBuilder sb = new StringBuilder();
        sb.append(size);
        // From the constructor these checks always pass, because null names were already replaced.
        if (this.first != null) {
            sb.append(this.first);
        }
        if (this.second != null) {
            sb.append(this.second);
        }
        if (this.items != null) {
            for (String str : this.items) {
                sb.append(str);
            }
        }
        String combined = sb.toString();
        String valueWithHasPrefix = StringUtils.hash(combined);
        // The hash result is inserted into a format string rather than stored as it is.
        this.hash = String.format(MultiMaps.unscramble(""), valueWithHasPrefix);
    }

    public void setFirst(String first) {
        // Accepts null, unlike the constructor, and leaves the hash unchanged.
        this.first = first;
    }

    public String getHash() {
        return this.hash;
    }

    public String getFirst() {
        return this.first;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public List<String> getItems() {
        return this.items;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray itemsArray = new JSONArray();
        // A null list serializes as an empty array.
        if (this.items != null) {
            for (String str : this.items) {
                itemsArray.put(str);
            }
        }
        json.put(ViewReflection.decodeString(""), this.hash);
        json.put(MultiMaps.unscramble(""), this.first);
        json.put(ViewReflection.decodeString(""), this.second);
        json.put(MultiMaps.unscramble(""), itemsArray);
        return json;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public String getSecond() {
        return this.second;
    }
}
