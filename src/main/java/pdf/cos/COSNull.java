package pdf.cos;

public final class COSNull extends COSBase {
    /**
     * The constructor is private, so NULL is the only instance.
     */
    public static final COSNull NULL = new COSNull();

    private COSNull() {
    }

    @Override
    public String toString() {
        return "COSNull{}";
    }
}
