package app.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import logging.Logger;

/**
 * Pages a RecyclerView. When scrolling stops within visibleThreshold items of the end, it requests
 * the next page. It then waits until the item count grows before asking again.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    RecyclerView.LayoutManager layoutManager;
    OnLoadMoreListener loadMoreListener;
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true so nothing is requested until the first items arrive.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;

    // It happens to be that this is the number of the last item that is currently visible.
    private int lastVisibleItem = 0;


    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    /**
     * A subset of scroll change listener that provides callbacks for scrolling up and down.
     */
    public interface ScrollDirectionListener {
        /**
         * Called when the view is scrolled.
         *
         * @param firstVisible        First completely visible item position.
         * @param lastVisible         Last visible item position.
         */
        void onScrolledUp(int firstVisible, int lastVisible);
        void onScrolledDown(int firstVisible, int lastVisible);

    }
    ScrollDirectionListener scrollListener;

    public EndlessScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener loadMoreListener, ScrollDirectionListener scrollListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
        this.scrollListener = scrollListener;
    }
    /**
     * Without a direction listener, the last visible position is still tracked but nothing is
     * reported.
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener loadMoreListener) {
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Returns 0 for an empty array, otherwise the largest position.
     */
    private int findMax(int[] lastPositions) {
        //find the max value in the index array in order to know when to load the next page
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }

    /**
     * Returns Integer.MAX_VALUE for an empty array, which isAtTop treats as not at top.
     */
    private int findMin(int[] lastPositions) {
        //find the min value in the index array
        int min = Integer.MAX_VALUE;
        for (int lastPosition : lastPositions) {
            if (lastPosition < min) {
                min = lastPosition;
            }
        }
        return min;
    }

    /**
     * True only when position 0 is at least partly visible. An empty list reports NO_POSITION (-1)
     * and so is not at top.
     */
    public boolean isAtTop() {
        int firstPosition;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            firstPosition = findMin(firstPositions);
        }
        else if (layoutManager instanceof GridLayoutManager) {
            firstPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            // In the case we have another type of layout manager that we are unaware about, assume we're not at the top.
            firstPosition = Integer.MAX_VALUE;
        }

        return firstPosition == 0;
    }

    /**
     * Call this when the data set is replaced, so the next items that arrive count as the first
     * page.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
        Logger.debug("State reset");
    }

    public void checkLoadMore() {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem;
        int firstVisibleItem;

        // Find the last visible item depending on the layout manager.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate an array with one entry per span.
            int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
            // get maximum element within the list
            firstVisibleItem = findMax(firstVisibleItemPositions);
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItem = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if(layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            // In the case we have another type of layout manager that we are unaware about, assume the last visible item is the first item.
            firstVisibleItem = 0;
            lastVisibleItem = 0;
        }

        // If the total item count is zero and the previous isn't, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            // The page counter restarts on any shrink, but loading is forced on only when the list
            // is empty.
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            // Example: loading with 20 items, then 40 arrive; loading ends and 40 becomes the new
            // baseline.
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
            // Example: with 40 items and a threshold of 5, a last visible position of 36 requests
            // the next page, and 35 does not.
            currentPage++;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(currentPage, totalItemCount);
            }
            // Blocks further requests until the item count grows past previousTotalItemCount.
            loading = true;
        }

        dispatchScrollChange(firstVisibleItem, lastVisibleItem);
    }

    /**
     * Equal positions report nothing. The stored position is updated even when there is no
     * listener.
     */
    private void dispatchScrollChange(int firstVisibleItem, int lastVisibleItem) {
        if (scrollListener != null) {
            if (lastVisibleItem < this.lastVisibleItem) {
                scrollListener.onScrolledUp(firstVisibleItem, lastVisibleItem);
            } else if (this.lastVisibleItem < lastVisibleItem) {
                scrollListener.onScrolledDown(firstVisibleItem, lastVisibleItem);
            }
        }

        // Update the last visible item.
        this.lastVisibleItem = lastVisibleItem;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            // Paging is checked only once scrolling stops, not on every scroll frame.
            case RecyclerView.SCROLL_STATE_IDLE:
                checkLoadMore();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            default:
                // Nothing to do here.
        }
    }
}
