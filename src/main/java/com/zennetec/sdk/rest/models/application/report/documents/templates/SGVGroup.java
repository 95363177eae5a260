package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One group (item stream) of a list-like template, loaded page by page.
 *
 * @param <T> the item type
 */
public class SGVGroup<T> implements Cloneable {

    /**
     * Where the loading of a group stands.
     */
    public enum GroupState {
        NORMAL,
        LOADING,
        END
    }

    @SerializedName("Id")
    String id;

    @SerializedName("Title")
    String title;

    @SerializedName("NextPageToken")
    String nextPageToken;

    @SerializedName("IsLast")
    boolean isLast;

    @SerializedName("Items")
    List<T> items;

    /**
     * The paging key of the next page (reference lists).
     */
    @SerializedName("PaginationContext")
    JsonElement paginationContext;

    transient GroupState state = GroupState.NORMAL;

    transient boolean isLoadingNextPage;

    /**
     * The position of the group in its template, set by whoever lays the groups out.
     */
    public transient int index;

    /**
     * How many rows of the stream the server pages at a time, from the window the last request
     * started at.
     */
    transient int paginationRowsPerItemStream;

    public SGVGroup() {
    }

    public SGVGroup(String id, String title, String nextPageToken, boolean isLast, GroupState state, List<T> items) {
        this.id = id;
        this.title = title;
        this.nextPageToken = nextPageToken;
        this.isLast = isLast;
        this.state = state;
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public JsonElement getPaginationContext() {
        return paginationContext;
    }

    /**
     * A copy with its own item list; the items themselves are shared.
     */
    @Override
    @SuppressWarnings("unchecked")
    public SGVGroup<T> clone() {
        try {
            SGVGroup<T> copy = (SGVGroup<T>) super.clone();
            copy.copyItemList();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Gives this group its own copy of the item list (the items themselves stay shared), for the
     * copies subclasses make.
     */
    protected void copyItemList() {
        items = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isLoadingNextPage() {
        return isLoadingNextPage;
    }

    public void setLoadingNextPage(boolean loadingNextPage) {
        isLoadingNextPage = loadingNextPage;
    }

    public GroupState getState() {
        return state;
    }

    public boolean isLoading() {
        return state == GroupState.LOADING;
    }

    /**
     * More items can be asked for: the server has more and no request is running.
     */
    public boolean isLoadable() {
        return !isLast && state == GroupState.NORMAL;
    }

    public void setGroupIsLast(boolean isLast) {
        this.isLast = isLast;
        if (isLast) {
            state = GroupState.END;
        }
    }

    public void setStateNormal() {
        state = isLast ? GroupState.END : GroupState.NORMAL;
    }

    public int getPaginationRowsPerItemStream() {
        return paginationRowsPerItemStream;
    }

    public void updatePaginationRowsPerItemStream(int rows) {
        this.paginationRowsPerItemStream = rows;
        this.state = GroupState.LOADING;
    }

    /**
     * Drops the item at index and all after it; an index past the end drops nothing.
     */
    public void removeItemsAfterIndexInclusive(int index) {
        List<T> list = getItems();
        if (index < 0) {
            index = 0;
        }
        while (list.size() > index) {
            list.remove(list.size() - 1);
        }
    }

    /**
     * Inserts the items at index, or at the end when index is past it.
     */
    public void insertItemsAt(int index, List<T> newItems) {
        if (newItems == null) {
            return;
        }
        List<T> list = getItems();
        list.addAll(Math.max(0, Math.min(index, list.size())), newItems);
    }
}
