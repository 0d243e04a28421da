// Stand-in for the AS_TimerPicker view: a clock face for picking the hour, then the minute.
package cl.sellara.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Draws a circle with twelve labels and a hand at the current hour, shown as 1 to 12 in 12h mode,
 * or at the current minute. A touch's angle from the top sets the value and raises the matching
 * Changed event. Lifting the finger in hour mode raises SelectedHour and switches to minutes.
 * Lifting it in minute mode raises SelectedMinute and SelectionDone. The colour and size setters
 * only store their values, so the face changes only after refreshView.
 */
public class as_timerpicker extends asviewbase {
    public B4XViewWrapper panelView = _mbase;
    int hour, minute, textColor = Color.BLACK, clockColor = Color.LTGRAY, selectorColor = Color.rgb(33, 150, 243);
    int textSize = 14, padding;
    boolean minutes, h12 = true;
    Clock clock;

    class Clock extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Clock(Context c) {
            super(c);
        }

        float radius() {
            return Math.min(getWidth(), getHeight()) / 2f - padding;
        }

        @Override
        protected void onDraw(Canvas c) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius(), tr = r - textSize * 1.5f * getResources().getDisplayMetrics().density;
            paint.setColor(clockColor);
            c.drawCircle(cx, cy, r, paint);
            int n = minutes ? 60 : h12 ? 12 : 24, value = minutes ? minute : h12 ? (hour + 11) % 12 + 1 : hour;
            double a = Math.PI * 2 * value / n - Math.PI / 2;
            paint.setColor(selectorColor);
            paint.setStrokeWidth(dip(2));
            c.drawLine(cx, cy, cx + (float) Math.cos(a) * tr, cy + (float) Math.sin(a) * tr, paint);
            paint.setColor(textColor);
            paint.setTextSize(textSize * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < 12; i++) {
                int v = minutes ? i * 5 : h12 ? (i == 0 ? 12 : i) : i * 2;
                double b = Math.PI * 2 * i / 12 - Math.PI / 2;
                c.drawText(minutes ? String.format("%02d", v) : String.valueOf(v), cx + (float) Math.cos(b) * tr,
                        cy + (float) Math.sin(b) * tr + paint.getTextSize() / 3, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            double a = Math.atan2(e.getY() - getHeight() / 2f, e.getX() - getWidth() / 2f) + Math.PI / 2;
            double f = (a < 0 ? a + 2 * Math.PI : a) / (2 * Math.PI);
            boolean up = e.getAction() == MotionEvent.ACTION_UP;
            if (minutes) {
                int m = (int) Math.round(f * 60) % 60;
                if (m != minute) raise("SelectedMinuteChanged", minute = m);
                if (up) {
                    raise("SelectedMinute", minute);
                    raise("SelectionDone", hour, minute);
                }
            } else {
                int h = (int) Math.round(f * (h12 ? 12 : 24)) % (h12 ? 12 : 24);
                if (h12 && h == 0) h = 12;
                if (h != hour) raise("SelectedHourChanged", hour = h);
                if (up) {
                    raise("SelectedHour", hour);
                    minutes = true;
                }
            }
            invalidate();
            return true;
        }
    }

    @Override
    void build(LabelWrapper lbl, Map props) {
        panelView = _mbase;
        clock = new Clock(ctx());
        _mbase.AddView(clock, 0, 0, Math.max(_mbase.getWidth(), 1), Math.max(_mbase.getHeight(), 1));
    }

    @Override
    void arrange() {
        wrap(clock).SetLayoutAnimated(0, 0, 0, width, height);
    }

    public Object _getcurrentmode_hourselection() { return "Hour"; }
    public Object _getcurrentmode_minuteselection() { return "Minute"; }
    public Object _gettimeformat_12h() { return "12h"; }
    public void setCurrentMode(Object mode) { minutes = "Minute".equals(mode); }

    public void switchMode(Object mode) {
        setCurrentMode(mode);
        refreshView();
    }

    public void setTimeFormat(Object f) { h12 = "12h".equals(f); }

    public void setHour(int h) {
        hour = h;
        refreshView();
    }

    public void setMinute(int m) {
        minute = m;
        refreshView();
    }

    /** A time given as ticks or as "HH:mm". */
    public void setPickerValue(Object v) {
        if (v instanceof Number) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(((Number) v).longValue());
            hour = c.get(java.util.Calendar.HOUR_OF_DAY);
            minute = c.get(java.util.Calendar.MINUTE);
        } else if (v != null && String.valueOf(v).contains(":")) {
            String[] p = String.valueOf(v).split(":");
            hour = Integer.parseInt(p[0].trim());
            minute = Integer.parseInt(p[1].trim());
        }
        refreshView();
    }

    public void setBackgroundColor(int c) { _mbase.setColor(c); }
    public void setClockColor(Object c) { clockColor = color(c); }
    public void setSelectorColor(Object c) { selectorColor = color(c); }
    public void setTextColor(Object c) { textColor = color(c); }
    public void setTextSize(int s) { textSize = s; }
    public void setSelectorPadding(int p) { padding = p; }
    public void refreshView() { if (clock != null) clock.invalidate(); }
    public void refreshDisplay() { refreshView(); }
}
