// Stand-in for the ASDraggableBottomCard view: a header+body card that slides up over a dimmed parent.
package cl.sellara.android;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class asdraggablebottomcard extends asviewbase {
    public int _g_hide_duration = 250;
    B4XViewWrapper parent, background, header, body;
    int bodyHeight, headerHeight, cardWidth, alpha;
    float radius, downY;
    boolean open;

    @Override
    void build(LabelWrapper lbl, Map props) {
    }

    /** Builds the card in parent: body and header heights, width; it starts closed. */
    public String _create(Object parentView, double bodyH, double openH, double headerH, double w, Object orientation) {
        parent = wrap(parentView instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) parentView).getObject() : parentView);
        bodyHeight = (int) bodyH;
        headerHeight = (int) headerH;
        cardWidth = w > 0 ? (int) w : parentWidth();
        background = panel();
        background.setColor(Color.argb(alpha * 255 / 100, 0, 0, 0));
        background.setVisible(false);
        ((View) background.getObject()).setOnClickListener(v -> _hide(false));
        _mbase = panel();
        ((View) _mbase.getObject()).setClickable(true);
        header = panel();
        body = panel();
        parent.AddView((View) background.getObject(), 0, 0, parentWidth(), parentHeight());
        parent.AddView((View) _mbase.getObject(), 0, parentHeight(), cardWidth, headerHeight + bodyHeight);
        _mbase.AddView((View) header.getObject(), 0, 0, cardWidth, headerHeight);
        _mbase.AddView((View) body.getObject(), 0, headerHeight, cardWidth, bodyHeight);
        _mbase.setVisible(false);
        ((View) header.getObject()).setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getRawY();
            int dy = (int) Math.max(0, e.getRawY() - downY);
            if (e.getAction() == MotionEvent.ACTION_MOVE) _mbase.setTop(openTop() + dy);
            if (e.getAction() == MotionEvent.ACTION_UP) {
                if (dy > (headerHeight + bodyHeight) / 3) _hide(false);
                else _show(false);
            }
            return true;
        });
        return "";
    }

    int parentHeight() {
        int h = parent.getHeight(), v = ((View) parent.getObject()).getHeight();
        return h > 0 ? h : v > 0 ? v : ctx().getResources().getDisplayMetrics().heightPixels;
    }

    int parentWidth() {
        int w = parent.getWidth(), v = ((View) parent.getObject()).getWidth();
        return w > 0 ? w : v > 0 ? v : ctx().getResources().getDisplayMetrics().widthPixels;
    }

    int openTop() {
        return parentHeight() - headerHeight - bodyHeight;
    }

    public String _show(boolean instant) {
        boolean was = open;
        open = true;
        background.SetLayoutAnimated(0, 0, 0, parentWidth(), parentHeight());
        background.setVisible(true);
        background.BringToFront();
        _mbase.setVisible(true);
        _mbase.BringToFront();
        if (radius > 0) header.SetColorAndBorder(header.getColor(), 0, 0, radius);
        int d = instant ? 0 : 250;
        _mbase.SetLayoutAnimated(d, 0, openTop(), cardWidth, headerHeight + bodyHeight);
        if (!was) {
            raise("Open");
            BA.handler().postDelayed(() -> raise("Opened"), d);
        }
        return "";
    }

    public String _hide(boolean instant) {
        if (!open) return "";
        open = false;
        int d = instant ? 0 : _g_hide_duration;
        _mbase.SetLayoutAnimated(d, 0, parentHeight(), cardWidth, headerHeight + bodyHeight);
        background.setVisible(false);
        raise("Close");
        BA.handler().postDelayed(() -> {
            if (!open) _mbase.setVisible(false);
            raise("Closed");
        }, d);
        return "";
    }

    public Object _orientation_left() { return "Left"; }

    public String _setcornerradius_header(float r) {
        radius = r;
        return "";
    }

    /** Dimming of the parent behind the open card, in percent. */
    public String _setshadowalpha(int a) {
        alpha = a;
        if (background != null) background.setColor(Color.argb(a * 255 / 100, 0, 0, 0));
        return "";
    }

    public String _setvisible(boolean b) {
        if (background == null) return "";
        if (!b && open) return _hide(true); // closed as the drag closes it: Close and Closed are raised
        background.setVisible(b && open);
        _mbase.setVisible(b);
        return "";
    }

    public void setVisible(boolean b) { _setvisible(b); }

    public void setExpanded(boolean b) {
        if (b) _show(false);
        else _hide(false);
    }

    public String _createlayout(Object p, double b, double o, double h, double w, Object or) { return _create(p, b, o, h, w, or); }
    public String _setlayout(Object p, double b, double o, double h, double w, Object or) { return _create(p, b, o, h, w, or); }
    public void create(Object p, double b, double o, double h, double w, Object or) { _create(p, b, o, h, w, or); }
    public void setLayout(Object p, double b, double o, double h, double w, Object or) { _create(p, b, o, h, w, or); }
    public void LayoutCard(Object p, double b, double o, double h, double w, Object or) { _create(p, b, o, h, w, or); }
    public String _close(boolean b) { return _hide(b); }
    public String _hidedrawer(boolean b) { return _hide(b); }
    public boolean _getisopen() { return open; }
    public String _setheight(int a) { return _setshadowalpha(a); }
    public String _setoffset(int a) { return _setshadowalpha(a); }
    public String _setpeekheight(int a) { return _setshadowalpha(a); }
    public void setPeekHeight(int a) { _setshadowalpha(a); }
    public void setBackgroundAlpha(int a) { _setshadowalpha(a); }
    public B4XViewWrapper _bodypanel() { return body; }
    public B4XViewWrapper _bodyview() { return body; }
    public B4XViewWrapper _getbody() { return body; }
    public B4XViewWrapper getBody() { return body; }
    public B4XViewWrapper getBodyPanel() { return body; }
    public B4XViewWrapper getBackgroundView() { return body; }
    public B4XViewWrapper _headerpanel() { return header; }
    public B4XViewWrapper _headerview() { return header; }
    public B4XViewWrapper _getheader() { return header; }
    public B4XViewWrapper getHeader() { return header; }
    public B4XViewWrapper getHeaderPanel() { return header; }
    public B4XViewWrapper getHeaderView() { return header; }
    public B4XViewWrapper getContainer() { return header; }
    public B4XViewWrapper _contentview() { return header; }
    public B4XViewWrapper _footerview() { return header; }
    public B4XViewWrapper getPanel() { return header; }
    public B4XViewWrapper _getbackground() { return background; }
    public B4XViewWrapper _getbackgroundpanel() { return background; }
    public B4XViewWrapper _getbase() { return _mbase; }
    public B4XViewWrapper getBase() { return _mbase; }
}
