// Stand-in for MaterialCalendarView 2.x's DayViewFacade (the library is not served here): collects the spans and drawables a decorator gives a day.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {

    private final List<Object> spans = new ArrayList<>();
    private Drawable backgroundDrawable;
    private Drawable selectionDrawable;

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }
}
