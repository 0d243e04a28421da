// Stand-in for the ASSlidingOnboarding view: slides in a pager, page dots, back/next and skip buttons.
package cl.sellara.android;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class asslidingonboarding extends asviewbase {
    final asviewpager pager = new asviewpager();
    final ArrayList<B4XViewWrapper[]> slides = new ArrayList<>();
    B4XViewWrapper pagerBase, dots, back, next, skip;
    String backText = "<", nextText = ">", finishText = "", closeText = "X";
    int dotColor = Color.LTGRAY, activeDotColor = Color.DKGRAY;
    boolean showSkip;

    @Override
    void build(LabelWrapper lbl, Map props) {
        pagerBase = panel();
        _mbase.AddView((View) pagerBase.getObject(), 0, 0, 1, 1);
        pager._initialize(ba, this, "");
        pager.setBase(pagerBase);
        pager.build(null, null);
        pager.onPage = p -> moved();
        dots = label("", 14, Color.GRAY);
        back = label("", 16, Color.GRAY);
        next = label("", 16, Color.WHITE);
        skip = label("", 14, Color.GRAY);
        for (B4XViewWrapper v : new B4XViewWrapper[]{dots, back, next, skip})
            _mbase.AddView((View) v.getObject(), 0, 0, 1, 1);
        ((View) back.getObject()).setOnClickListener(v -> go(pager.current - 1));
        ((View) next.getObject()).setOnClickListener(v -> go(pager.current + 1));
        ((View) skip.getObject()).setOnClickListener(v -> raise("SkipButtonClick"));
    }

    void go(int p) {
        if (p < 0 || p >= pager.pages.size()) return;
        pager.show(p);
        moved();
    }

    void moved() {
        arrange();
        raise("PageChange", pager.current);
    }

    @Override
    void arrange() {
        if (pager.frame == null) return;
        int bar = dip(56), n = pager.pages.size();
        pagerBase.SetLayoutAnimated(0, 0, 0, width, height - bar);
        pager._base_resize(width, height - bar);
        for (B4XViewWrapper[] s : slides) {
            int h = height - bar, top = h * 3 / 5;
            s[1].SetLayoutAnimated(0, 0, 0, width, top);
            s[2].SetLayoutAnimated(0, dip(16), top, width - dip(32), dip(40));
            s[3].SetLayoutAnimated(0, dip(16), top + dip(40), width - dip(32), h - top - dip(40));
        }
        SpannableStringBuilder d = new SpannableStringBuilder();
        for (int i = 0; i < n; i++) {
            d.append(i == pager.current ? "\u25CF " : "\u25CB ");
            d.setSpan(new ForegroundColorSpan(i == pager.current ? activeDotColor : dotColor), 2 * i, 2 * i + 1, 0);
        }
        dots.setText(d);
        dots.SetLayoutAnimated(0, width / 4, height - bar, width / 2, bar);
        back.setText(BA.ObjectToCharSequence(backText));
        back.setVisible(pager.current > 0);
        back.SetLayoutAnimated(0, 0, height - bar, width / 4, bar);
        next.setText(BA.ObjectToCharSequence(finishText.isEmpty() ? nextText : finishText));
        next.SetLayoutAnimated(0, width * 3 / 4, height - bar + dip(8), width / 4 - dip(8), bar - dip(16));
        skip.setText(BA.ObjectToCharSequence(closeText));
        skip.setVisible(showSkip);
        skip.SetLayoutAnimated(0, width - dip(56), 0, dip(56), dip(40));
        skip.BringToFront();
    }

    /** Adds a slide: the given view fills its upper part, title and description go below. */
    public String _addpage(String title, String description, Object color, B4XViewWrapper view, Object native_) {
        B4XViewWrapper page = panel();
        page.setColor(color(color));
        B4XViewWrapper t = label(title, 20, Color.BLACK), d = label(description, 14, Color.DKGRAY);
        ((android.widget.TextView) d.getObject()).setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        page.AddView((View) view.getObject(), 0, 0, 1, 1);
        page.AddView((View) t.getObject(), 0, 0, 1, 1);
        page.AddView((View) d.getObject(), 0, 0, 1, 1);
        slides.add(new B4XViewWrapper[]{page, view, t, d});
        pager._addpage(page, view);
        arrange();
        return "";
    }

    public asviewpager _getpager() { return pager; }
    public B4XViewWrapper _getpageview(int i) { return (B4XViewWrapper) pager.getPage(i); }

    public String _setdotcolor(Object c) {
        dotColor = color(c);
        arrange();
        return "";
    }

    public String _setactivedotcolor(Object c) {
        activeDotColor = color(c);
        arrange();
        return "";
    }

    public String _setdottext(Object c) {
        dots.setTextColor(color(c));
        return "";
    }

    public String _setbuttoncolor(Object c) {
        next.SetColorAndBorder(color(c), 0, 0, dip(8));
        return "";
    }

    public String _setbuttontext(Object c) { return _setbuttontextcolor(c); }

    public String _setbuttontextcolor(Object c) {
        next.setTextColor(color(c));
        back.setTextColor(color(c));
        return "";
    }

    public String _setbacktext(String s) {
        backText = s;
        arrange();
        return "";
    }

    public String _setnextbuttontext(String s) {
        nextText = s;
        arrange();
        return "";
    }

    public String _setfinishtext(String s) {
        finishText = s;
        arrange();
        return "";
    }

    public String _setclosetext(String s) {
        closeText = s;
        arrange();
        return "";
    }

    public String _setshowskipbutton(boolean b) {
        showSkip = b;
        arrange();
        return "";
    }

    public String _setskipbuttonmode(Object mode) { return ""; }
    public Object _skipbuttonmode_close() { return "Close"; }
    public String _setpagespacing(float f) { return ""; }
}
