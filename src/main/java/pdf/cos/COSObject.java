package pdf.cos;

/**
 * An indirect object: it holds the object it refers to.
 */
public class COSObject extends COSBase {
    private final COSBase object;

    public COSObject(COSBase object) {
        this.object = object;
    }

    public COSBase getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "COSObject{" + object + "}";
    }
}
