// Stand-in for MPAndroidChart's LineDataProvider (the library is not served here).
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider extends BarLineScatterCandleBubbleDataProvider {
}
