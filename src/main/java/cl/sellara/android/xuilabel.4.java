package cl.sellara.android;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class xuilabel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String _text = "";
    public Object _tag = null;
    public B4XViewWrapper _panel = null;
    public B4XCanvas _canvas = null;

    /**
     * Builds the view tree and returns the outer panel. Each option falls back to its default when
     * its key is missing, so an empty map gives a single-line label with black 20 bold text and no
     * padding.
     */
    public B4XViewWrapper _initialize(final BA _ba, final Object _tag, final String _text, final Map options) throws Exception {
        innerInitialize(_ba);

        // Text is trimmed, so whitespace-only text counts as empty in the check below.
        this._text = _text.trim();
        this._tag = _tag;

        this._panel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        // The outer panel's tag holds this instance, so code with only the view can reach this
        // object.
        this._panel.setTag(this);

        _backgroundcolor = (int) BA.ObjectToNumber(options.ContainsKey("Color") ? options.Get("Color") : Common.Colors.Transparent);
        _textcolor = (int) BA.ObjectToNumber(options.ContainsKey("TextColor") ? options.Get("TextColor") : Common.Colors.Black);
        _cornerradius = (int) BA.ObjectToNumber(options.ContainsKey("CornerRadius") ? options.Get("CornerRadius") : 0);
        _bordercolor = (int) BA.ObjectToNumber(options.ContainsKey("BorderColor") ? options.Get("BorderColor") : Common.Colors.Transparent);
        _borderwidth = (int) BA.ObjectToNumber(options.ContainsKey("BorderWidth") ? options.Get("BorderWidth") : 0);
        _padding = (int) BA.ObjectToNumber(options.ContainsKey("Padding") ? options.Get("Padding") : 0);
        _paddingvertical = (int) BA.ObjectToNumber(options.ContainsKey("PaddingVertical") ? options.Get("PaddingVertical") : 0);
        _paddinghorizontal = (int) BA.ObjectToNumber(options.ContainsKey("PaddingHorizontal") ? options.Get("PaddingHorizontal") : 0);
        _extend = BA.ObjectToString(options.ContainsKey("Extend") ? options.Get("Extend") : "BOTH");
        _maxwidth = (int) BA.ObjectToNumber(options.ContainsKey("MaxWidth") ? options.Get("MaxWidth") : 0);
        _singleline = BA.ObjectToBoolean(options.ContainsKey("SingleLine") ? options.Get("SingleLine") : true);
        _ellipsis = BA.ObjectToBoolean(options.ContainsKey("Ellipsis") ? options.Get("Ellipsis") : false);
        _round = BA.ObjectToBoolean(options.ContainsKey("Round") ? options.Get("Round") : false);
        _txt = BA.ObjectToString(options.ContainsKey("Text") ? options.Get("Text") : "");

        // The Font value is cast without a check, so a value of another type throws
        // ClassCastException.
        _font = (B4XViewWrapper.B4XFont) (options.ContainsKey("Font") ? options.Get("Font") : B4XViewWrapper.XUI.CreateDefaultBoldFont(20f));

        // Corner Stuff
        _cornerHideTopLeft = BA.ObjectToBoolean(options.ContainsKey("CornerHideTopLeft") ? options.Get("CornerHideTopLeft") : false);
        _cornerHideTopRight = BA.ObjectToBoolean(options.ContainsKey("CornerHideTopRight") ? options.Get("CornerHideTopRight") : false);
        _cornerHideBottomLeft = BA.ObjectToBoolean(options.ContainsKey("CornerHideBottomLeft") ? options.Get("CornerHideBottomLeft") : false);
        _cornerHideBottomRight = BA.ObjectToBoolean(options.ContainsKey("CornerHideBottomRight") ? options.Get("CornerHideBottomRight") : false);
        _visible= BA.ObjectToBoolean(options.ContainsKey("Visible") ? options.Get("Visible") : true);

        _container = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        _touchpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");

        // Only non-empty text gets a touch panel created with the "event" name. Otherwise the name
        // is empty.
        if (!this._text.equals("")) {
            _touchpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "event");
        } else {
            _touchpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        }
        if (_singleline) {
            this._panel.AddView((View) _container.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
            // The container is still 1x1 dip, so the touch panel starts at that size too.
            _container.AddView((View) _touchpanel.getObject(), 0, 0, _container.getWidth(), _container.getHeight());

            _smallpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
            _container.AddView((View) _smallpanel.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
            this._canvas.Initialize(_touchpanel);
            _smallcanvas.Initialize(_smallpanel);
        }
        else {
            _label = xuiviewsutils._createlabel(this.ba);
            this._panel.AddView((View) _container.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
            // Only _padding offsets the label here, on the left and top.
            _container.AddView((View) _label.getObject(), _padding, _padding, _container.getWidth(), _container.getHeight());
            _container.AddView((View) _touchpanel.getObject(), 0, 0, _container.getWidth(), _container.getHeight());
            _touchpanel.setColor(Common.Colors.Transparent);

        }
        // This comes after every AddView so the touch panel is on top in both branches. In the
        // single-line branch the small panel was added after it.
        _touchpanel.BringToFront();
        _refresh();
        return this._panel;
    }

}
