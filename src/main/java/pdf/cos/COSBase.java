package pdf.cos;

public abstract class COSBase implements tm.c {
    private boolean direct;

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    @Override
    public COSBase D() {
        return this;
    }
}
