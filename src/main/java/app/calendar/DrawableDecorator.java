/*
 * Shows a given drawable as the selection drawable on every calendar day except today. The
 * decorator leaves days unchanged until setDrawable has supplied a non-null drawable.
 */
package app.calendar;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class DrawableDecorator implements DayViewDecorator {
    private Drawable drawable;

    @Override
    public void decorate(DayViewFacade view) {
        if (drawable != null) {
            view.setSelectionDrawable(drawable);
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null day is never decorated. Today is excluded by comparing against
        // CalendarDay.today() each time this is called.
        return day != null && !day.equals(CalendarDay.today());
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

}
