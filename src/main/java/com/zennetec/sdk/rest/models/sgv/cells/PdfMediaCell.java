package com.zennetec.sdk.rest.models.sgv.cells;

/**
 * A PDF file shown as page previews; what has been rendered is kept on the cell.
 */
public class PdfMediaCell extends MediaCell {

    private transient String cachedFileKey;
    private transient String[] cachedFileImagePath;
    private transient int pagesCount;
    private transient int calculatedPageHeight;

    public String getCachedFileKey() {
        return cachedFileKey;
    }

    public void setCachedFileKey(String cachedFileKey) {
        this.cachedFileKey = cachedFileKey;
    }

    public String[] getCachedFileImagePath() {
        return cachedFileImagePath;
    }

    public void setCachedFileImagePath(String[] cachedFileImagePath) {
        this.cachedFileImagePath = cachedFileImagePath;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public int getCalculatedPageHeight() {
        return calculatedPageHeight;
    }

    /**
     * True once the file is cached and its first page rendered.
     */
    public boolean hasAllRequiredData() {
        return cachedFileKey != null && cachedFileImagePath != null && cachedFileImagePath.length > 0;
    }
}
