/*
 * Immutable boolean value. The private constructor limits instances to the shared TRUE and FALSE,
 * and the byte arrays hold the ASCII spelling of each literal.
 */
package pdf.cos;

public final class COSBoolean extends COSBase {
    public static final COSBoolean FALSE = new COSBoolean(false);
    public static final byte[] FALSE_BYTES = {'f', 'a', 'l', 's', 'e'};
    public static final COSBoolean TRUE = new COSBoolean(true);
    public static final byte[] TRUE_BYTES = {'t', 'r', 'u', 'e'};
    private final boolean value;

    private COSBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Returns "true" or "false", the same spelling the byte arrays hold.
        return String.valueOf(this.value);
    }
}
