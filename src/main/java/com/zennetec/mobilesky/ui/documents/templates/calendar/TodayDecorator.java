/*
 * Decorates only the device's current date, with coloured, bold, 10% larger text and an optional
 * background. The colour and bold spans stay attached but can be switched off: their
 * updateDrawState does nothing while disabled, so a change appears when the calendar next redraws
 * its decorators.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Decorator used to decorate today date
 */
public class TodayDecorator implements DayViewDecorator {

    /**
     * One instance of each span is added to every decorated day, so a single setEnabled call
     * changes them all together.
     */
    private final SwitchableColorSpan colorSpan;
    private final SwitchableStyleSpan styleSpan;

    /**
     * Stays null until setDayBackground is called, and while null no background is set.
     */
    private Drawable dayBackground;

    TodayDecorator(int color) {
        colorSpan = new SwitchableColorSpan(color);
        styleSpan = new SwitchableStyleSpan(Typeface.BOLD);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(colorSpan);
        view.addSpan(styleSpan);
        // A new size span is made per decoration and is never switched off, so today stays larger
        // even when colour and bold are disabled.
        view.addSpan(new RelativeSizeSpan(1.1F));
        if (dayBackground != null) {
            view.setBackgroundDrawable(dayBackground);
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Uses CalendarDay.today(), the device date, not SelectedDay; null days are never
        // decorated.
        return day != null && day.equals(CalendarDay.today());
    }

    public void setDayBackground(Drawable drawable) {
        this.dayBackground = drawable;
    }

    public void setColorEnabled(boolean enabled) {
        colorSpan.setEnabled(enabled);
    }

    public void setStyleEnabled(boolean enabled) {
        styleSpan.setEnabled(enabled);
    }

    /**
     * Starts enabled; while disabled the text keeps its default colour.
     */
    static class SwitchableColorSpan extends ForegroundColorSpan {

        private boolean enabled = true;

        SwitchableColorSpan(int color) {
            super(color);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (enabled) {
                super.updateDrawState(ds);
            }
        }
    }

    /**
     * Starts enabled; while disabled today's text is not bolded.
     */
    static class SwitchableStyleSpan extends StyleSpan {
        private boolean enabled = true;

        SwitchableStyleSpan(int style) {
            super(style);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (enabled) {
                super.updateDrawState(ds);
            }
        }
    }

}
