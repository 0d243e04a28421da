// Stand-in for the ASCheckBox custom view: a drawn box that toggles on tap and raises CheckedChange.
package cl.sellara.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * One Mark view draws a square with a tick, or a ringed dot for asradiobutton. A tap toggles it
 * when enabled and _clickable, and _setchecked raises CheckedChange only when the value changes.
 * The two colour setters and _setchecked use mark directly, so they need build to have run first.
 */
public class ascheckbox extends asviewbase {
    public boolean _clickable = true;
    Mark mark;

    /** The drawn box (or circle for the radio button); a tap toggles it when enabled and clickable. */
    static class Mark extends View {
        boolean radio, checked;
        int border = Color.GRAY, fill = Color.rgb(33, 150, 243);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mark(Context c, ascheckbox owner, boolean radio) {
            super(c);
            this.radio = radio;
            setOnClickListener(v -> {
                if (isEnabled() && owner._clickable) {
                    checked = !checked;
                    invalidate();
                    owner.raise("CheckedChange", checked);
                }
            });
        }

        @Override
        protected void onDraw(Canvas c) {
            float s = Math.min(getWidth(), getHeight()), w = s / 10, x = getWidth() / 2f, y = getHeight() / 2f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(w);
            paint.setColor(isEnabled() ? border : border & 0x50FFFFFF); // disabled: faded into the ground, in either theme
            if (radio) c.drawCircle(x, y, s / 2 - w, paint);
            else c.drawRect(x - s / 2 + w, y - s / 2 + w, x + s / 2 - w, y + s / 2 - w, paint);
            if (!checked) return;
            paint.setColor(fill);
            if (radio) {
                paint.setStyle(Paint.Style.FILL);
                c.drawCircle(x, y, s / 4, paint);
            } else {
                c.drawLine(x - s / 4, y, x - s / 12, y + s / 5, paint);
                c.drawLine(x - s / 12, y + s / 5, x + s / 4, y - s / 5, paint);
            }
        }
    }

    @Override
    void build(LabelWrapper lbl, Map props) {
        mark = new Mark(ctx(), this, this instanceof asradiobutton);
        _mbase.AddView(mark, 0, 0, Math.max(_mbase.getWidth(), 1), Math.max(_mbase.getHeight(), 1));
    }

    @Override
    void arrange() {
        wrap(mark).SetLayoutAnimated(0, 0, 0, width, height);
    }

    public boolean _getchecked() { return mark != null && mark.checked; }

    public String _setchecked(boolean b) {
        boolean changed = mark.checked != b;
        mark.checked = b;
        mark.invalidate();
        if (changed) raise("CheckedChange", b);
        return "";
    }

    public boolean _getenabled() { return mark != null && mark.isEnabled(); }

    public String _setenabled(boolean b) {
        if (mark == null) return ""; // not loaded yet: the loaded box starts enabled
        mark.setEnabled(b);
        mark.invalidate();
        return "";
    }

    public String _setclickable(boolean b) {
        _clickable = b;
        return "";
    }

    public String _setcheckboxcolor(Object c) {
        mark.border = color(c);
        mark.invalidate();
        return "";
    }

    public String _setcheckmarkcolor(Object c) {
        mark.fill = color(c);
        mark.invalidate();
        return "";
    }
}
