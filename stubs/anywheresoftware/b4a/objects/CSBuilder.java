// Stand-in for the B4A CSBuilder: builds a styled CharSequence; each style runs from where it is set to PopAll.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    /**
     * There is no Pop here, so each style stays open until PopAll; the B4A CSBuilder's Pop closes
     * only the latest one.
     */
    private final ArrayList<Object[]> open = new ArrayList<>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    private CSBuilder push(Object span) {
        open.add(new Object[]{getObject().length(), span});
        return this;
    }

    public CSBuilder Append(CharSequence s) {
        getObject().append(s);
        return this;
    }

    public CSBuilder Color(Object c) { return push(new ForegroundColorSpan(ViewWrapper.color(c))); }
    public CSBuilder Size(int dip) { return push(new AbsoluteSizeSpan(dip, true)); }
    public CSBuilder Typeface(Object t) { return push(new TypefaceSpan((android.graphics.Typeface) t)); }
    public CSBuilder Strikethrough() { return push(new StrikethroughSpan()); }

    /** Clicking the text raises eventName_Click(tag). */
    public CSBuilder Clickable(final BA ba, String eventName, final Object tag) {
        final String e = eventName.toLowerCase(BA.cul) + "_click";
        return push(new ClickableSpan() {
            @Override
            public void onClick(View w) { ba.raiseEvent(w, e, tag); }
        });
    }

    public CSBuilder PopAll() {
        for (Object[] o : open) getObject().setSpan(o[1], (Integer) o[0], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        open.clear();
        return this;
    }

    public void EnableClickEvents(Object label) { ((TextView) label).setMovementMethod(LinkMovementMethod.getInstance()); }
}
