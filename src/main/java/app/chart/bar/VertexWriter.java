package app.chart.bar;


import com.github.mikephil.charting.buffer.BarBuffer;

import timber.log.Timber;
public final class VertexWriter extends BarBuffer {
  public VertexWriter(int maxTriangles, int vertsPerTri, boolean interleaved) {
    super(maxTriangles, vertsPerTri, interleaved);
  }

  @Override
  protected void addBar(
      float x1,
      float y1,
      float x2,
      float y2) {
    try {
      // Each call stores x1, y1, x2, y2 in that order, advancing index by four.
      buffer[index++] = x1;
      buffer[index++] = y1;
      buffer[index++] = x2;
      buffer[index++] = y2;
    } catch (Exception e) {
      Timber.d(e);
    }
  }
}
