/*
 * Holds carousel layout and behavior settings as mutable fields, set and read through plain
 * accessors. Nothing is validated: any int, long or float is stored exactly as given. Alignment,
 * orientation and visibility mode fill in a default on first read when unset, so their getters
 * never return null. Every other field keeps an explicit initializer or else Java's zero or false
 * default.
 */
package ui.carousel;

import app.animation.AnimationType;

public class CarouselOptions {

    private Orientation orientation;
    private int topPadding;
    /**
     * Already zero by Java's default, so the initializer only makes that value explicit.
     */
    private int headerHeight = 0;
    private int startInset;
    /**
     * Both long settings start at 0 and are never derived from each other.
     */
    private long durationMillis;
    private int bottomInset;
    private int endInset;
    private int rightPadding;
    private VisibilityMode visibilityMode;
    private int bottomPadding;
    private long timestamp;
    private boolean looping;
    private int maxVisible;
    /**
     * Starts at 0.0f, so a caller that never sets it reads a zero scale, not 1.
     */
    private float scaleFactor;
    private int minItems;
    private int selectedIndex;
    private int pageCount;
    private int itemSpacing;
    private int maxItems;
    /**
     * Starts at -1 rather than 0, so a reader can tell an unset position from index 0.
     */
    private int initialPosition = -1;
    private int leftPadding;
    private AnimationType alignment;
    private boolean smoothScroll;
    private boolean reverseLayout;
    private boolean snapEnabled;
    private boolean nestedScrolling;
    /**
     * Starts at 3 columns unless setColumnCount changes it, and zero or negative values are not
     * rejected.
     */
    private int columnCount = 3;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A null passed here is allowed, and the next getAlignment call turns it back into
     * AnimationType.NONE.
     */
    public void setAlignment(AnimationType alignment) {
        this.alignment = alignment;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }

    public void setNestedScrolling(boolean nestedScrolling) {
        this.nestedScrolling = nestedScrolling;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMaxVisible(int maxVisible) {
        this.maxVisible = maxVisible;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setStartInset(int startInset) {
        this.startInset = startInset;
    }

    public void setBottomInset(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    public void setEndInset(int endInset) {
        this.endInset = endInset;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setVisibilityMode(VisibilityMode visibilityMode) {
        this.visibilityMode = visibilityMode;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setMinItems(int minItems) {
        this.minItems = minItems;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    /**
     * The getter writes the default into the field, so the first read also changes the object's
     * state. After that, the stored NONE is returned until a setter replaces it.
     */
    public AnimationType getAlignment() {
        if (alignment == null) {
            this.alignment = AnimationType.NONE;
        }
        return alignment;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public int getMaxVisible() {
        return maxVisible;
    }

    public Orientation getOrientation() {
        // For example, a fresh object returns HORIZONTAL here and keeps it, but
        // setOrientation(null) brings the fallback back on the next read.
        if (orientation == null) {
            this.orientation = Orientation.HORIZONTAL;
        }
        return this.orientation;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getStartInset() {
        return startInset;
    }

    public int getBottomInset() {
        return bottomInset;
    }

    public int getEndInset() {
        return endInset;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public VisibilityMode getVisibilityMode() {
        // An unset or null mode reads as Off, not Auto, and Off is then stored.
        if (this.visibilityMode == null) {
            this.visibilityMode = VisibilityMode.Off;
        }
        return visibilityMode;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public int getMinItems() {
        return minItems;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public boolean isSmoothScroll() {
        return smoothScroll;
    }

    public boolean isSnapEnabled() {
        return snapEnabled;
    }

    public boolean isNestedScrolling() {
        return nestedScrolling;
    }

    public boolean isLooping() {
        return looping;
    }
}
