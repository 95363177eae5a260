package pdf.cos;

/**
 * An object that can be turned into a COSBase of this package.
 */
public interface COSObjectable {
    COSBase getCOSObject();
}
