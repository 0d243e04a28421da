package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _view = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map _controls = null;
    public b4xseekbar _xseekbar = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public xc _apihelper = null;
    public col _colors = null;

    /**
     * Each Sleep stores the next state and returns, and resume re-enters the switch at that state.
     * The fields stand in for locals, so their values survive the yields between building the rows
     * and reading the checkbox.
     */
    public static class ResumableSub_initAcceso extends BA.ResumableSub {
        int limit;
        int step;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        as_textfieldadvanced _localtxtfieldadvanced = null;
        clscheckbox _clscheck = null;
        B4XViewWrapper _pt = null;
        clsmenuitem _clsmenu = null;
        B4XViewWrapper _pti = null;
        Map _m = null;
        LabelWrapper _lbl = null;
        int _lblheight = 0;
        LabelWrapper _btn = null;
        int _i = 0;
        userdevice parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The list is emptied before it is rebuilt. Every index used later,
                        // including the collapse loop, counts from this empty list.
                        parent._listdata._asview().setTag("ACCESS");
                        parent._listdata._clear();
                        // The placeholder "AAA" in the translated title is replaced by the stored
                        // access name.
                        parent._actionbar._settitle(xc._gettext(ba, "DEVICECONFIG.CONFIGACCESS")
                                .replace("AAA", BA.ObjectToString(parent._devicedata.Get("acceso"))));
                        continue;
                    case 1:
                        state = 4;
                        // Only when the list still holds items at this point does it yield, jump
                        // to the first item and yield again before building. An empty list goes
                        // straight to state 4.
                        if (parent._listdata._getsize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.Sleep(ba, this, 0);
                        state = 13;
                        return;
                    case 4:
                        state = 5;
                        // access name text field
                        _p2 = new B4XViewWrapper();
                        _p2 = parent._xui.CreatePanel(ba, "");
                        // 200 dip is only a starting height. The outer panel is resized below once
                        // the text field's real height is known.
                        _p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(200));
                        _p3 = new B4XViewWrapper();
                        _p3 = parent._xui.CreatePanel(ba, "");
                        // The inner panel is inset 10 dip on each side, so its width is the full
                        // width minus 20 dip.
                        _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0,
                                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
                        _p3.LoadLayout("xTextFieldSingle", ba);
                        // Read straight after LoadLayout so the field just bound by
                        // "xTextFieldSingle" is the one passed in as "object".
                        _localtxtfieldadvanced = parent._xtextfieldsingle;
                        _localtxtfieldadvanced = xc._createtextfield(ba, Common.createMap(new Object[]{"object", _localtxtfieldadvanced,
                                "panel", _p3.getObject(), "title", xc._gettext(ba, "DEVICECONFIG.ACCESSNAME"),
                                "info2", "Informacion por debajo", "text", parent._devicedata.Get("acceso"), "hint", "",
                                "ShowClearButton", true}));
                        _p3.setHeight(_localtxtfieldadvanced._baseview.getHeight());
                        // The outer panel is the field height plus 10 dip. The list row takes that
                        // height.
                        _p2.setHeight(_localtxtfieldadvanced._baseview.getHeight() + Common.DipToCurrent(10));
                        _localtxtfieldadvanced._refresh();
                        _localtxtfieldadvanced._tag = "ACCESO";
                        parent._controls.Put("acceso", _localtxtfieldadvanced);
                        parent._listdata._add(_p2, "");

                        // access active checkbox
                        _clscheck = new clscheckbox();
                        _clscheck._initialize(ba, parent, "chkAcceso");
                        _clscheck._setlabel(xc._gettext(ba, "DEVICECONFIG.ACCESSACTIVE"));
                        // The box is checked only when the stored value is numerically 1. Any
                        // other value leaves it unchecked.
                        _clscheck._setchecked((int) BA.ObjectToNumber(parent._devicedata.Get("isActiveAcceso")) == 1);
                        _clscheck._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _clscheck._asview().getObject()), "");
                        _pt = new B4XViewWrapper();
                        _pt = parent._xui.CreatePanel(ba, "");
                        // Controls keys follow the devicedata keys, except the checkbox, which is
                        // stored as "isActive".
                        parent._controls.Put("isActive", _clscheck);
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createcolorpanel(ba, Common.DipToCurrent(30), col._getseparatorcolor(ba)).getObject()), "");

                        // opening distance
                        _clsmenu = new clsmenuitem();
                        _clsmenu._initialize(ba, parent, "");
                        _clsmenu._settitle(xc._gettext(ba, "DEVICECONFIG.DISTANCE"));
                        _clsmenu._setsubtitle(xc._gettext(ba, "DEVICECONFIG.DISTANCE2"));
                        _clsmenu._setshowarrow(false);
                        _clsmenu._iconparams = Common.createMap(new Object[]{"icon", xc._geticontext(ba, 985328),
                                "color", col._getcheckedcolor(ba)});
                        _clsmenu._setalign(_clsmenu._align_top);
                        _clsmenu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _clsmenu._asview().getObject()), _clsmenu._getheight());
                        _pt = new B4XViewWrapper();
                        _pt = parent._xui.CreatePanel(ba, "");
                        _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                        _pti = new B4XViewWrapper();
                        _pti = parent._xui.CreatePanel(ba, "");
                        // The bar panel starts 60 dip from the left and is the full width minus
                        // 120 dip, leaving 60 dip each side. The 40 dip buttons sit at 10 dip and
                        // at full width minus 50 dip, so each has a 10 dip gap to the bar.
                        _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                        _pti.LoadLayout("xSeekBar", ba);
                        _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                        // LoadLayout binds the layout's seek bar to parent._xseekbar, and the same
                        // field serves all three bars. Its range, step, controls entry, button
                        // tags and _panel map must all be set before the next LoadLayout rebinds
                        // it. Otherwise they attach to the wrong bar.
                        parent._xseekbar._min = 0;
                        // Range 0 to 5000 in steps of 25. The button tags below step by the same
                        // 25.
                        parent._xseekbar._max = 5000;
                        parent._xseekbar._step = 25;
                        // -1 means unrestricted and is shown as 0
                        parent._xseekbar._setvalue((int) BA.ObjectToNumber((int) BA.ObjectToNumber(parent._devicedata.Get("allowDistanceOpen")) == -1
                                ? Integer.valueOf(0)
                                : parent._devicedata.Get("allowDistanceOpen")));
                        parent._controls.Put("allowDistanceOpen", parent._xseekbar);
                        _m = new Map();
                        _m.Initialize();
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba, "");
                        _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._view.setFont(xc._getfont(ba, xc._fontregular));
                        parent._view.setTextColor(col._getcontrasttextcolor(ba));
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        // A bar value of 0 is shown as the unrestricted text. Any other value is
                        // shown as a number followed by the meters unit.
                        parent._view.setText(BA.ObjectToCharSequence(parent._xseekbar._getvalue() == 0
                                ? xc._gettext(ba, "DEVICECONFIG.UNRESTRICTED")
                                : BA.NumberToString(parent._xseekbar._getvalue()) + " " + xc._gettext(ba, "DEVICECONFIG.METERS")));
                        parent._view.setTag(parent._xseekbar._getvalue() == -1
                                ? Integer.valueOf(0)
                                : Integer.valueOf(parent._xseekbar._getvalue()));
                        _m.Put("label", _lbl.getObject());
                        // The label height is measured from "000" in the label's font. The bar
                        // panel is then moved below the label, and the row becomes 40 dip plus
                        // that height.
                        _lblheight = xc._measureheight(ba, "000", parent._view.getFont());
                        parent._view.setHeight(_lblheight);
                        _pti.setTop(_lblheight);
                        _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                        _btn = new LabelWrapper();
                        // Both buttons share the event name "btn". They differ only by their tag
                        // map, which carries the bar, the signed step, the label to update, the
                        // bounds and the unit suffix.
                        _btn.Initialize(ba, "btn");
                        // -25 and +25 match this bar's step of 25.
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", -25,
                                "label", _lbl.getObject(), "min", 0, "max", 3000, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.METERS")}).getObject());
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._view.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._view.setText(BA.ObjectToCharSequence("-"));
                        parent._view.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._view.setTextColor(Colors.White);
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._view.getObject(), Common.DipToCurrent(10), _lblheight,
                                Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnMinus", _btn.getObject());
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", 25,
                                "label", _lbl.getObject(), "min", 0, "max", 3000, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.METERS")}).getObject());
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._view.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._view.setText(BA.ObjectToCharSequence("+"));
                        parent._view.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._view.setTextColor(Colors.White);
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._view.getObject(), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50),
                                _lblheight, Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnPlus", _btn.getObject());
                        _m.Put("max", 3000);
                        _m.Put("min", 0);
                        _m.Put("tag", " " + xc._gettext(ba, "DEVICECONFIG.METERS"));
                        // The map with the label, both buttons, bounds and unit is hung on the bar
                        // itself, so the bar and the buttons reach the same label.
                        parent._xseekbar._panel = _m.getObject();
                        // The row height is passed explicitly from the panel, which was just
                        // recomputed as 40 dip plus the label height.
                        parent._listdata._add(_pt, _pt.getHeight());
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createcolorpanel(ba, Common.DipToCurrent(30), col._getseparatorcolor(ba)).getObject()),
                                Common.DipToCurrent(30));

                        // open/close interval
                        _clsmenu = new clsmenuitem();
                        _clsmenu._initialize(ba, parent, "");
                        _clsmenu._settitle(xc._gettext(ba, "DEVICECONFIG.OPENTIME"));
                        _clsmenu._setshowarrow(false);
                        _clsmenu._seticon(xc._geticontext(ba, 984347));
                        _clsmenu._seticonfont(xc._geticonfont(ba, xc._fonticon));
                        _clsmenu._settextcolor(col._getcheckedcolor(ba));
                        _clsmenu._setalign(_clsmenu._align_top);
                        _clsmenu._setsubtitle(xc._gettext(ba, "DEVICECONFIG.OPENTIME2"));
                        _clsmenu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _clsmenu._asview().getObject()), _clsmenu._getheight());
                        _pt = new B4XViewWrapper();
                        _pt = parent._xui.CreatePanel(ba, "");
                        _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                        _pti = new B4XViewWrapper();
                        _pti = parent._xui.CreatePanel(ba, "");
                        _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                        _pti.LoadLayout("xSeekBar", ba);
                        _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                        parent._xseekbar._min = 200;
                        parent._xseekbar._max = 10000;
                        // Range 200 to 10000 in steps of 100. The buttons step by -100 and +100 to
                        // match.
                        parent._xseekbar._step = 100;
                        parent._xseekbar._setvalue((int) BA.ObjectToNumber(parent._devicedata.Get("openCloseInterval")));
                        parent._controls.Put("openCloseInterval", parent._xseekbar);
                        _m = new Map();
                        _m.Initialize();
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba, "");
                        _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._view.setFont(xc._getfont(ba, xc._fontregular));
                        parent._view.setTextColor(col._getcontrasttextcolor(ba));
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        // The label shows the stored devicedata value as it is, not the value read
                        // back from the bar.
                        parent._view.setText(BA.ObjectToCharSequence(BA.ObjectToString(parent._devicedata.Get("openCloseInterval")) + " "
                                + xc._gettext(ba, "DEVICECONFIG.MILISECS")));
                        parent._view.setTag(parent._devicedata.Get("openCloseInterval"));
                        _m.Put("label", _lbl.getObject());
                        _lblheight = xc._measureheight(ba, "000", parent._view.getFont());
                        parent._view.setHeight(_lblheight);
                        _pti.setTop(_lblheight);
                        _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", -100,
                                "label", _lbl.getObject(), "min", 200, "max", 10000, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.MILISECS")}).getObject());
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._view.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._view.setText(BA.ObjectToCharSequence("-"));
                        parent._view.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._view.setTextColor(Colors.White);
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._view.getObject(), Common.DipToCurrent(10), _lblheight,
                                Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnMinus", _btn.getObject());
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", 100,
                                "label", _lbl.getObject(), "min", 200, "max", 10000, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.MILISECS")}).getObject());
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._view.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._view.setText(BA.ObjectToCharSequence("+"));
                        parent._view.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._view.setTextColor(Colors.White);
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._view.getObject(), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50),
                                _lblheight, Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnPlus", _btn.getObject());
                        _m.Put("max", 3000);
                        _m.Put("min", 0);
                        _m.Put("tag", " " + xc._gettext(ba, "DEVICECONFIG.MILISECS"));
                        parent._xseekbar._panel = _m.getObject();
                        parent._listdata._add(_pt, _pt.getHeight());
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createcolorpanel(ba, Common.DipToCurrent(30), col._getseparatorcolor(ba)).getObject()),
                                Common.DipToCurrent(30));

                        // exclusion time
                        _clsmenu = new clsmenuitem();
                        _clsmenu._initialize(ba, parent, "");
                        _clsmenu._settitle(xc._gettext(ba, "DEVICECONFIG.EXLUSIONTIME"));
                        _clsmenu._setsubtitle(xc._gettext(ba, "DEVICECONFIG.EXLUSIONTIME2"));
                        _clsmenu._setshowarrow(false);
                        _clsmenu._seticon(xc._geticontext(ba, 983147));
                        _clsmenu._seticonfont(xc._geticonfont(ba, xc._fonticon));
                        _clsmenu._settextcolor(col._getcheckedcolor(ba));
                        _clsmenu._setalign(_clsmenu._align_top);
                        _clsmenu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _clsmenu._asview().getObject()), _clsmenu._getheight());
                        _pt = new B4XViewWrapper();
                        _pt = parent._xui.CreatePanel(ba, "");
                        _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                        _pti = new B4XViewWrapper();
                        _pti = parent._xui.CreatePanel(ba, "");
                        _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                        _pti.LoadLayout("xSeekBar", ba);
                        _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                        parent._xseekbar._min = 1;
                        parent._xseekbar._max = 40;
                        // Range 1 to 40 in steps of 1. The buttons step by -1 and +1, and the tags
                        // and _panel map carry the same 1 to 40 bounds.
                        parent._xseekbar._step = 1;
                        parent._xseekbar._setvalue((int) BA.ObjectToNumber(parent._devicedata.Get("openCloseThread")));
                        parent._controls.Put("openCloseThread", parent._xseekbar);
                        _m = new Map();
                        _m.Initialize();
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba, "");
                        _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._view.setFont(xc._getfont(ba, xc._fontregular));
                        parent._view.setTextColor(col._getcontrasttextcolor(ba));
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        parent._view.setText(BA.ObjectToCharSequence(BA.ObjectToString(parent._devicedata.Get("openCloseThread")) + " "
                                + xc._gettext(ba, "DEVICECONFIG.SECS")));
                        parent._view.setTag(parent._devicedata.Get("openCloseThread"));
                        _m.Put("label", _lbl.getObject());
                        _lblheight = xc._measureheight(ba, "000", parent._view.getFont());
                        parent._view.setHeight(_lblheight);
                        _pti.setTop(_lblheight);
                        _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", -1,
                                "label", _lbl.getObject(), "min", 1, "max", 40, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.SECS")}).getObject());
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._view.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._view.setText(BA.ObjectToCharSequence("-"));
                        parent._view.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._view.setTextColor(Colors.White);
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._view.getObject(), Common.DipToCurrent(10), _lblheight,
                                Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnMinus", _btn.getObject());
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", 1,
                                "label", _lbl.getObject(), "min", 1, "max", 40, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.SECS")}).getObject());
                        parent._view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._view.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._view.setText(BA.ObjectToCharSequence("+"));
                        parent._view.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._view.setTextColor(Colors.White);
                        parent._view.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._view.getObject(), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50),
                                _lblheight, Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnPlus", _btn.getObject());
                        _m.Put("max", 40);
                        _m.Put("min", 1);
                        _m.Put("tag", " " + xc._gettext(ba, "DEVICECONFIG.SECS"));
                        parent._xseekbar._panel = _m.getObject();
                        parent._listdata._add(_pt, _pt.getHeight());
                        // The closing spacer is itself one of the 9 rows the collapse loop counts.
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createspacer(ba, Common.DipToCurrent(100)).getObject()), Common.DipToCurrent(100));
                        // Yields once. State 15 then jumps to the first item and yields again, and
                        // only after that is the checkbox state read.
                        Common.Sleep(ba, this, 0);
                        state = 15;
                        return;
                    case 5:
                        state = 12;
                        // When the box is checked, the rows keep their built heights and control
                        // goes straight to state 12.
                        if (Common.Not(_clscheck._getchecked())) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        // access disabled: collapse the rows after the checkbox, walking back from the last one
                        state = 11;
                        this.step = -1;
                        // With the list built above it holds 12 rows: text field, checkbox,
                        // separator, then three groups of title, bar panel and separator or
                        // spacer. So limit is 12 - 9 = 3 and the loop visits indices 11 down to 3,
                        // collapsing everything from the distance title to the closing spacer. The
                        // text field, checkbox and first separator stay. Adding or removing a row
                        // above changes this count of 9.
                        limit = parent._listdata._getsize() - 9;
                        _i = parent._listdata._getsize() - 1;
                        state = 17;
                        continue;
                    case 10:
                        state = 18;
                        // Rows are shrunk to a height of 1 rather than removed, so every row stays
                        // in the list and keeps its index.
                        parent._listdata._resizeitem(_i, 1);
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        // Runs on both paths, after the rows have been built from the previous
                        // devicedata. State -1 then ends the sub.
                        parent._devicedata = xc._gettitletext(ba, parent._gettitle());
                        continue;
                    case 13:
                        state = 4;
                        parent._listdata._jumptoitem(0);
                        Common.Sleep(ba, this, 0);
                        state = 14;
                        return;
                    case 14:
                        state = 4;
                        continue;
                    case 15:
                        state = 5;
                        parent._listdata._jumptoitem(0);
                        Common.Sleep(ba, this, 0);
                        state = 16;
                        return;
                    case 16:
                        state = 5;
                        continue;
                    case 17:
                        state = 11;
                        // This is the generic for-loop test for either step sign. With step -1 it
                        // runs while _i >= limit, so both ends are inclusive. If the list holds
                        // fewer than 9 rows, limit goes negative and the loop still stops at index
                        // 0.
                        if (this.step > 0 && _i <= limit || this.step < 0 && _i >= limit) {
                            state = 10;
                        }
                        continue;
                    case 18:
                        state = 17;
                        _i += this.step;
                        continue;
                }
            }
        }
    }
}
