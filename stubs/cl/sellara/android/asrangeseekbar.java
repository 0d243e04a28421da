// Stand-in for the ASRangeSeekBar custom view: a track with two draggable thumbs raising ValueChanged.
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

public class asrangeseekbar extends asviewbase {
    // Callers spell the tag and the view several ways; each group means one thing.
    public Object index = "", weekDay = "";
    public int minValue, maxValue = 100, interval = 1;
    public B4XViewWrapper panel = _mbase, view = _mbase, contentView = _mbase;
    int start, end = 100;
    Object tag = "";
    Track track;

    class Track extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int dragging = -1;

        Track(Context c) {
            super(c);
        }

        float x(int v) {
            float r = dip(12);
            return r + (getWidth() - 2 * r) * (v - minValue) / Math.max(1, maxValue - minValue);
        }

        @Override
        protected void onDraw(Canvas c) {
            float y = getHeight() / 2f;
            paint.setStrokeWidth(dip(4));
            paint.setColor(Color.LTGRAY);
            c.drawLine(x(minValue), y, x(maxValue), y, paint);
            paint.setColor(Color.rgb(33, 150, 243));
            c.drawLine(x(start), y, x(end), y, paint);
            c.drawCircle(x(start), y, dip(10), paint);
            c.drawCircle(x(end), y, dip(10), paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN)
                dragging = Math.abs(e.getX() - x(start)) <= Math.abs(e.getX() - x(end)) ? 0 : 1;
            float r = dip(12), f = (e.getX() - r) / Math.max(1, getWidth() - 2 * r);
            int step = Math.max(1, interval);
            int v = minValue + Math.round(f * (maxValue - minValue) / step) * step;
            v = Math.max(minValue, Math.min(maxValue, v));
            if (dragging == 0 && v <= end && v != start) change(v, end);
            else if (dragging == 1 && v >= start && v != end) change(start, v);
            if (e.getAction() == MotionEvent.ACTION_UP) dragging = -1;
            return true;
        }
    }

    void change(int s, int e) {
        start = s;
        end = e;
        track.invalidate();
        tag = index != tag ? index : weekDay;
        index = weekDay = tag;
        raise("ValueChanged", s, e);
    }

    @Override
    void build(LabelWrapper lbl, Map props) {
        panel = view = contentView = _mbase;
        track = new Track(ctx());
        _mbase.AddView(track, 0, 0, Math.max(_mbase.getWidth(), 1), Math.max(_mbase.getHeight(), 1));
    }

    @Override
    void arrange() {
        wrap(track).SetLayoutAnimated(0, 0, 0, width, height);
    }

    public int getStartValue() { return start; }
    public int getEndValue() { return end; }

    public void setStartValue(int v) {
        start = v;
        if (track != null) track.invalidate();
    }

    public void setEndValue(int v) {
        end = v;
        if (track != null) track.invalidate();
    }

    public int getStart() { return start; }
    public int getEnd() { return end; }
    public int getStartHour() { return start; }
    public int getEndHour() { return end; }
}
