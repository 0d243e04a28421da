package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper logLabel = null;
    public Map _fields = null;

    public static class _placedata {
        public boolean IsInitialized;
        public String address;
        public double lat;
        public double lon;

        public void Initialize() {
            IsInitialized = true;
            address = "";
            lat = 0;
            lon = 0;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}

    // Builds one log row: time drawn on the right, wrapped log text on the left and a divider line at the bottom.
    public PanelWrapper  createRowPanel(Map _deviceloginfo) throws Exception{
new PanelWrapper();
PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
        (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
_p.setWidth(xc._percentwidth(ba, 100.0));
LabelWrapper _left = new LabelWrapper();
clsdrawpanel _right = new clsdrawpanel();
_right._initialize(ba, this, "");
_right._padding = Common.DipToCurrent(3);
_right._backgroundcolor = col._backgroundcolor(ba);
_right._settext(BA.ObjectToString(_deviceloginfo.Get("time")),
        xc._loadfont(ba, xc._timefont), col._infocolor(ba));
// The time view's right edge sits 10dip inside the panel; with a width of 360 and a time width of
// 60, x is 360 - 70 = 290.
_p.AddView((View) _right._getview().getObject(),
        xc._percentwidth(ba, 100.0) - (_right._getwidth() + Common.DipToCurrent(10)), 0,
        _right._getwidth(), _right._getheight());
_right._initialize(ba, this, "");
_left.Initialize(ba, "");
// The log label starts 20dip below the time view, with 10dip margins on each side; its 1dip height
// is replaced once the text is measured.
_p.AddView(_left.getObject(), Common.DipToCurrent(10),
        _right._gettop() + Common.DipToCurrent(20),
        xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(1));
(logLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
        _left.getObject())).setFont(xc._loadfont(ba, xc._logfont));
logLabel.setTextColor(col._radiocolor(ba));
logLabel.setText(BA.ObjectToCharSequence(_deviceloginfo.Get("log")));
// Measuring must follow the font and text assignments, since the height depends on both.
_left.setHeight(new StringUtils()
        .MeasureMultilineTextHeight(_left.getObject(), BA.ObjectToCharSequence(_left.getText())));
// Panel height is the label's bottom plus 10dip; a top of 20 and a height of 40 give 70.
_p.setHeight(_left.getHeight() + _left.getTop() + Common.DipToCurrent(10));
LabelWrapper _dr = new LabelWrapper();
_dr.Initialize(ba, "");
// The divider goes 10dip above the bottom, so it must follow the panel height.
_p.AddView(_dr.getObject(), 0, _p.getHeight() - Common.DipToCurrent(10),
        xc._percentwidth(ba, 100.0), Common.DipToCurrent(1));
_dr.setColor(col._focuscolor(ba));
// The row keeps the raw map, not the wrapper, as its tag.
_p.setTag(_deviceloginfo.getObject());
return _p;
}
public void _deleteuser_click() throws Exception{
new ResumableSub_DELETEUSER_Click(this).resume(ba, null);
}
public String  _geo_addressfound(_placedata _p) throws Exception{
((as_textfieldadvanced) _fields.Get("direccion"))._gettextfield()
        .setText(BA.ObjectToCharSequence(_p.address));
// The address text is set even when the marker and camera are not moved.
if (_marker.IsInitialized() && _marker.IsInitialized()) {
    MapFragmentWrapper.LatLngWrapper _position = new MapFragmentWrapper.LatLngWrapper();
    _position.Initialize(_p.lat, _p.lon);
    _marker.setPosition(_position);
    MapFragmentWrapper.CameraPositionWrapper _camera = new MapFragmentWrapper.CameraPositionWrapper();
    _camera.Initialize(_p.lat, _p.lon, 13.0F);
    _gmap.MoveCamera(_camera.getObject());
}
return "";
}
}
