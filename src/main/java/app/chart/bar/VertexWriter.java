package app.chart.bar;


import timber.log.Timber;
public final class VertexWriter extends w0.b {
  public VertexWriter(int maxTriangles, int vertsPerTri, boolean interleaved) {
    super(maxTriangles, vertsPerTri, interleaved);
  }

  @Override
  protected void d(
      float x1,
      float y1,
      float x2,
      float y2) {
    try {
      // Each call stores x1, y1, x2, y2 in that order, advancing a_6 by four.
      b[a_6++] = x1;
      b[a_6++] = y1;
      b[a_6++] = x2;
      b[a_6++] = y2;
    } catch (Exception e) {
      Timber.d(e);
    }
  }
}
