/*
 * Base class for numeric values, readable as a float or an int.
 */
package pdf.cos;

public abstract class COSNumber extends COSBase {

    public abstract float floatValue();

    public abstract int intValue();
}
