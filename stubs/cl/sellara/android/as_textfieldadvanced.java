// Stand-in for the AS_TextFieldAdvanced custom view: title, edit text, icons, clear button and events.
package cl.sellara.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Builds a title label, an EditText, leading and trailing icon views, a clear label and a reveal
 * label inside the base panel, and sends the edit's text, enter, focus and click events through
 * fire. fire looks for the first tag alias, in a fixed order, that no longer holds the same object
 * as the last value seen. It copies that value to every alias and then raises the event, so a
 * caller may write any of the names. arrange adds an 18dip title row only when the title is not
 * empty, and shows the title above the text once there is text or focus. It places the clear and
 * reveal buttons left of any visible trailing icon. Icons, title and textSettings changes take
 * effect only on _refresh or one of its aliases. Before each draw, the text colour is set to black
 * or white from the first opaque background behind the field.
 */
public class as_textfieldadvanced extends asviewbase {
    // Callers name the base and the tag several ways; each group means one thing.
    public B4XViewWrapper _base = _mbase, _basepanel = _mbase, _baseview = _mbase, _panel = _mbase, _view = _mbase,
            container = _mbase, fieldView = _mbase, panel = _mbase, rootPanel = _mbase, view = _mbase;
    public Object _tag = "", tag = "", key = "", _fieldkey = "", fieldKey = "", _role = "", status = "",
            _fieldid = "", type = "", fieldName = "", rowData = "";
    Object tag0 = "";
    EditText edit;
    B4XViewWrapper et, title, clear, reveal;
    final icon leading = new icon(), trailing = new icon();
    final text titleText = new text(), textSettings = new text();
    final properties properties = new properties();
    final views views = new views();
    final metrics metrics = new metrics();
    boolean required;
    /** ShowClearButton and ShowRevealButton as the caller builds the field (xc.createTextField). */
    boolean showClearButton = true, showRevealButton;
    /** The placeholder a caller gives: shown in the empty field when no title stands there. */
    String hint = "";
    int border;

    public static class icon {
        public Object Icon;
        public boolean Visible;
        B4XViewWrapper view;
    }

    public static class text {
        public String Text;
    }

    public static class properties {
        public int CornerRadius;
    }

    public static class views {
        public viewset View = new viewset();
    }

    public static class viewset {
        public B4XViewWrapper xlbl_Title;
    }

    public static class metrics {
        public int Height;
    }

    @Override
    void build(LabelWrapper lbl, Map props) {
        _base = _basepanel = _baseview = _panel = _view = container = fieldView = panel = rootPanel = view = _mbase;
        title = views.View.xlbl_Title = label("", 12, Color.GRAY);
        ((android.widget.TextView) title.getObject()).setGravity(android.view.Gravity.START);
        titleText.Text = lbl != null && lbl.IsInitialized() ? lbl.getText() : "";
        edit = new EditText(ctx());
        et = wrap(edit);
        edit.setSingleLine(!flag(props, "Multiline"));
        if (flag(props, "PasswordMode"))
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                arrange();
                fire("TextChanged", s.toString());
            }
        });
        // the typed text and the hint read on the ground the page gives the field, light or dark
        edit.getViewTreeObserver().addOnPreDrawListener(() -> {
            int c = Color.luminance(ground(edit)) > .3f ? Color.BLACK : Color.WHITE;
            if (edit.getCurrentTextColor() != c) {
                edit.setTextColor(c);
                edit.setHintTextColor(c & 0x99FFFFFF);
            }
            return true;
        });
        edit.setOnEditorActionListener((v, id, e) -> {
            fire("EnterPressed");
            return false;
        });
        edit.setOnFocusChangeListener((v, f) -> {
            arrange();
            fire("FocusChanged", f);
        });
        leading.view = wrap(new ImageView(ctx()));
        trailing.view = wrap(new ImageView(ctx()));
        clear = label("\u2715", 16, Color.GRAY);
        ((View) leading.view.getObject()).setOnClickListener(v -> fire("LeadingIconClick"));
        ((View) trailing.view.getObject()).setOnClickListener(v -> fire("TrailingIconClick"));
        ((View) clear.getObject()).setOnClickListener(v -> {
            edit.setText("");
            fire("ClearButtonClick");
        });
        // the reveal button shows a password field's text and hides it again
        reveal = label("\u25C9", 16, Color.GRAY);
        ((View) reveal.getObject()).setContentDescription("reveal");
        ((View) reveal.getObject()).setOnClickListener(v -> {
            int at = edit.getSelectionEnd();
            edit.setTransformationMethod(edit.getTransformationMethod() instanceof PasswordTransformationMethod ? null : PasswordTransformationMethod.getInstance());
            edit.setSelection(Math.max(0, at));
        });
        for (B4XViewWrapper v : new B4XViewWrapper[]{title, et, leading.view, trailing.view, clear, reveal})
            _mbase.AddView((View) v.getObject(), 0, 0, 1, 1);
        _mbase.setHeight(dip(flag(props, "Multiline") ? 110 : 66));
    }

    void fire(String event, Object... args) {
        tag0 = _tag != tag0 ? _tag : tag != tag0 ? tag : key != tag0 ? key
                : _fieldkey != tag0 ? _fieldkey : fieldKey != tag0 ? fieldKey : _role != tag0 ? _role
                : status != tag0 ? status : _fieldid != tag0 ? _fieldid : type != tag0 ? type
                : fieldName != tag0 ? fieldName : rowData;
        _tag = tag = key = _fieldkey = fieldKey = _role = status = _fieldid = type = fieldName = rowData = tag0;
        raise(event, args);
    }

    @Override
    void arrange() {
        if (edit == null) return;
        String t = titleText.Text + (required ? " *" : "");
        int th = t.isEmpty() ? 0 : dip(18), h = Math.max(height - th, dip(30)); // an untitled field (the bar's search) has no title row
        metrics.Height = th;
        boolean floating = edit.length() > 0 || edit.hasFocus();
        title.setText(BA.ObjectToCharSequence(floating ? t : ""));
        edit.setHint(floating || t.isEmpty() ? hint : t);
        title.setTextColor(Color.GRAY);
        title.SetLayoutAnimated(0, dip(4), 0, width - dip(8), th);
        int left = place(leading, 0, th, h), right = place(trailing, width - h, th, h);
        boolean showClear = showClearButton && edit.length() > 0 && !trailing.Visible, showReveal = showRevealButton && !trailing.Visible;
        int eye = showReveal ? dip(30) : 0;
        clear.setVisible(showClear);
        clear.SetLayoutAnimated(0, width - right - eye - dip(30), th, dip(30), h);
        reveal.setVisible(showReveal);
        reveal.SetLayoutAnimated(0, width - right - dip(30), th, dip(30), h);
        et.SetLayoutAnimated(0, left, th, width - left - right - eye - (showClear ? dip(30) : 0), h);
        if (border != 0) _mbase.SetColorAndBorder(Color.TRANSPARENT, dip(1), border, properties.CornerRadius);
    }

    /** The first solid colour behind v: its own ground, else its parents'; white when none is. */
    static int ground(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            int c = ViewWrapper.getColor(v);
            if (Color.alpha(c) == 255) return c;
        }
        return Color.WHITE;
    }

    int place(icon i, int x, int top, int h) {
        i.view.setVisible(i.Visible);
        ((ImageView) i.view.getObject()).setImageBitmap(i.Icon instanceof B4XViewWrapper.B4XBitmapWrapper
                ? (Bitmap) ((B4XViewWrapper.B4XBitmapWrapper) i.Icon).getObject() : i.Icon instanceof Bitmap ? (Bitmap) i.Icon : null);
        i.view.SetLayoutAnimated(0, x, top, h, h);
        return i.Visible ? h : 0;
    }

    /** Applies title, text settings and icons set through the property records. */
    public String _refresh() {
        if (textSettings.Text != null) _settext(textSettings.Text);
        textSettings.Text = null;
        arrange();
        return "";
    }

    public String _gettext() { return edit.getText().toString(); }

    public String _settext(String s) {
        if (!s.equals(_gettext())) edit.setText(s);
        return "";
    }

    public String _focus() {
        edit.requestFocus();
        return "";
    }

    public String _reset() {
        _settext("");
        return "";
    }

    /** The floating title follows the text itself. */
    public String _sethastext(boolean b) { return ""; }

    public String _setrequired(boolean b) {
        required = b;
        arrange();
        return "";
    }

    public void setBorderColor(Object c) {
        border = color(c);
        arrange();
    }

    public void setFocused(boolean b) {
        if (b) edit.requestFocus();
        else edit.clearFocus();
    }

    public B4XViewWrapper getBase() { return _mbase; }
    public icon _getleadingicon() { return leading; }
    public icon _gettrailingicon() { return trailing; }
    public text _gettitle() { return titleText; }
    public text _gettextsettings() { return textSettings; }
    public metrics _getmetrics() { return metrics; }
    public properties getProperties() { return properties; }
    public views _getviews() { return views; }
    public views getInner() { return views; }
    public views getLayout() { return views; }
    public String _getText() { return _gettext(); }
    public String getText() { return _gettext(); }
    public String getValue() { return _gettext(); }
    public String _setText(String s) { return _settext(s); }
    public void setText(String s) { _settext(s); }
    public String _setvalue(String s) { return _settext(s); }
    public B4XViewWrapper _getedittext() { return et; }
    public B4XViewWrapper _getfield() { return et; }
    public B4XViewWrapper _getinputview() { return et; }
    public B4XViewWrapper _gettextfield() { return et; }
    public B4XViewWrapper _gettextview() { return et; }
    public B4XViewWrapper getAddressEditText() { return et; }
    public B4XViewWrapper getEditor() { return et; }
    public B4XViewWrapper getEditText() { return et; }
    public B4XViewWrapper getField() { return et; }
    /** Where the field's own right-hand buttons begin (its clear button's place): the concierge form lays a side button
     *  (ID-card QR, plate camera, couriers) left of it and covers the field up to that button with the RUT keypad's label. */
    public B4XViewWrapper getFieldView() { return clear; }
    public B4XViewWrapper getTextField() { return et; }
    public String _requestfocus() { return _focus(); }
    public String _updatelayout() { return _refresh(); }
    public void applyInputFilter() { _refresh(); }
    public void configure() { _refresh(); }
    public void initialize() { _refresh(); }
    public void layout() { _refresh(); }
    public void layoutPanel() { _refresh(); }
    public void showPanel() { _refresh(); }
    public void clear() { _reset(); }
}
