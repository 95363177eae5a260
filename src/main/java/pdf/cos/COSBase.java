/*
 * Root of the COS value types: every subclass returns itself as its own COS object and carries a
 * direct flag set through setDirect.
 */
package pdf.cos;

public abstract class COSBase implements COSObjectable {
    private boolean direct;

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    @Override
    public COSBase getCOSObject() {
        return this;
    }
}
