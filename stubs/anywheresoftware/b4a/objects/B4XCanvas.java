// Stand-in for the B4X canvas: draws on a bitmap shown as the view's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import anywheresoftware.b4a.BA;

public class B4XCanvas {
    View view;
    Bitmap bitmap;
    Canvas canvas;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A bitmap of the view's size holding its old background, set as its new background. */
    public static Bitmap onBackground(View v, int w, int h) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Drawable old = v.getBackground();
        if (old != null) {
            old.setBounds(0, 0, b.getWidth(), b.getHeight());
            old.draw(new Canvas(b));
        }
        v.setBackground(new BitmapDrawable(v.getResources(), b));
        return b;
    }

    public void Initialize(B4XViewWrapper v) {
        view = v.getObject();
        Resize(v.getWidth(), v.getHeight());
    }

    public void Resize(float w, float h) {
        bitmap = onBackground(view, (int) w, (int) h);
        canvas = new Canvas(bitmap);
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    private Paint paint(Object color, boolean filled, double stroke) {
        paint.setColor(ViewWrapper.color(color));
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth((float) stroke);
        return paint;
    }

    public void ClearRect(B4XRect r) {
        canvas.save();
        canvas.clipRect(r.rect);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.restore();
    }

    public void DrawCircle(double x, double y, double r, Object color, boolean filled, double stroke) {
        canvas.drawCircle((float) x, (float) y, (float) r, paint(color, filled, stroke));
    }

    public void DrawLine(double x1, double y1, double x2, double y2, Object color, double stroke) {
        canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, paint(color, false, stroke));
    }

    public void DrawRect(B4XRect r, Object color, boolean filled, double stroke) { canvas.drawRect(r.rect, paint(color, filled, stroke)); }
    public void DrawPath(B4XPath p, Object color, boolean filled, double stroke) { canvas.drawPath(p.path, paint(color, filled, stroke)); }

    public void ClipPath(B4XPath p) {
        canvas.save();
        canvas.clipPath(p.path);
    }

    public void RemoveClip() { canvas.restore(); }

    public void DrawText(BA ba, String text, double x, double y, B4XViewWrapper.B4XFont font, Object color, Object align) {
        Paint p = paint(color, true, 0);
        font(p, font);
        p.setTextAlign(Paint.Align.valueOf(String.valueOf(align)));
        canvas.drawText(text, (float) x, (float) y, p);
    }

    private void font(Paint p, Object font) {
        B4XViewWrapper.B4XFont f = (B4XViewWrapper.B4XFont) font;
        p.setTypeface(f.typeface);
        p.setTextSize(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, f.size, view.getResources().getDisplayMetrics()));
    }

    /** The text's bounds, measured from the baseline (so top is negative). */
    public B4XRect MeasureText(Object text, Object font) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        font(p, font);
        String s = String.valueOf(text);
        Rect b = new Rect();
        p.getTextBounds(s, 0, s.length(), b);
        B4XRect r = new B4XRect();
        r.rect.set(0, b.top, p.measureText(s), b.bottom);
        return r;
    }

    public void Invalidate() { view.invalidate(); }
    public void Release() { canvas = null; }

    public static class B4XRect {
        final RectF rect = new RectF();

        public void Initialize(float l, float t, float r, float b) { rect.set(l, t, r, b); }
        public float getLeft() { return rect.left; }
        public float getTop() { return rect.top; }
        public float getBottom() { return rect.bottom; }
        public float getWidth() { return rect.width(); }
        public float getHeight() { return rect.height(); }
        public void setWidth(float w) { rect.right = rect.left + w; }
        public void setHeight(float h) { rect.bottom = rect.top + h; }
    }

    public static class B4XPath {
        final Path path = new Path();

        public B4XPath Initialize(float x, float y) {
            path.reset();
            path.moveTo(x, y);
            return this;
        }

        public B4XPath LineTo(float x, float y) {
            path.lineTo(x, y);
            return this;
        }

        /** A pie slice: from the centre, along the arc from startAngle (degrees) by sweep, and back. */
        public B4XPath InitializeArc(float cx, float cy, float r, float start, float sweep) {
            path.reset();
            path.moveTo(cx, cy);
            path.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), start, sweep);
            path.close();
            return this;
        }
    }
}
