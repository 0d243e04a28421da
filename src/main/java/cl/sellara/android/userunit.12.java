package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Settings page for one access. It builds rows into _listdata and registers each input control in
 * _controls under its settings key.
 */
public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Used as scratch. Each seek-bar block points it first at the value label, then at the "-"
     * button, then at the "+" button. After initAcceso it refers to the last "+" button, the one
     * on the exclusion-time row.
     */
    public B4XViewWrapper _valuelabel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * Keys written by initAcceso are "acceso" (text field), "isActive" (checkbox), and
     * "allowDistanceOpen", "openCloseInterval" and "openCloseThread" (seek bars).
     */
    public Map _controls = null;
    /**
     * Every LoadLayout("xSeekBar") refills this field. Each bar has to be configured and put into
     * _controls before the next load replaces it.
     */
    public b4xseekbar _xseekbar = null;
    /**
     * LoadLayout("xTextFieldSingle") fills this field, so it is only read after that layout is
     * loaded.
     */
    public as_textfieldadvanced _xtextfieldsingle = null;
    public xc _apphelper = null;
    public col _colorscheme = null;

    // Fills the list with the access settings: name field, active checkbox and three seek bars with -/+ buttons.
    public static class ResumableSub_initAcceso extends BA.ResumableSub {
        /**
         * Bounds for the row-hiding loop in states 8, 17 and 18. Like the locals, they are kept as
         * fields so they survive each Sleep return.
         */
        int loopLimit;
        int loopStep;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        as_textfieldadvanced _localtxtfieldadvanced = null;
        clscheckbox _clscheck = null;
        B4XViewWrapper _pt = null;
        clsmenuitem _clsmenu = null;
        B4XViewWrapper _pti = null;
        Map _m = null;
        StringUtils _su = null;
        LabelWrapper _lbl = null;
        int _lblheight = 0;
        LabelWrapper _btn = null;
        int _i = 0;
        userunit parent;

        /**
         * Runs as a state machine. State -1 ends the sub. Each Common.Sleep is followed by setting
         * the state to resume at and returning, so the next call continues in that state.
         */
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            this.parent._listdata._asview().setTag("ACCESS");
                            this.parent._listdata._clear();
                            // The localized title contains "AAA", which is replaced by the current
                            // "acceso" setting.
                            this.parent._actionbar._settitle(xc._getstring(ba, "DEVICECONFIG.CONFIGACCESS")
                                    .replace("AAA", BA.ObjectToString(this.parent._settings.Get("acceso"))));
                            continue;
                        }
                    case 1:
                        // empty the list before rebuilding it
                        state = 4;
                        // With rows still present, the sub waits, jumps to item 0 and waits again
                        // (states 3, 13, 14) before building. With none, it builds straight away.
                        if (this.parent._listdata._getsize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            Common.Sleep(ba, this, 0);
                            // This overwrites the state 4 set two lines above, so the sub resumes
                            // in state 13.
                            state = 13;
                            return;
                        }
                    case 4:
                        {
                            state = 5;
                            // access name text field
                            _p2 = new B4XViewWrapper();
                            _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // The 200dip height is only a placeholder. Both panels are resized to
                            // the text field's measured height below.
                            _p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(200));
                            _p3 = new B4XViewWrapper();
                            _p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // The inner panel is inset 10dip on each side. On a 360dip screen it
                            // starts at 10dip and is 340dip wide.
                            _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0,
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
                            _p3.LoadLayout("xTextFieldSingle", ba);
                            // This read must stay after the LoadLayout above, which fills
                            // _xtextfieldsingle. _createtextfield then returns the configured
                            // field used from here on.
                            _localtxtfieldadvanced = this.parent._xtextfieldsingle;
                            _localtxtfieldadvanced = xc._createtextfield(ba,
                                    Common.createMap(new Object[]{"object", _localtxtfieldadvanced, "panel", _p3.getObject(),
                                    "title", xc._getstring(ba, "DEVICECONFIG.ACCESSNAME"), "info2", "Informacion por debajo",
                                    "text", this.parent._settings.Get("acceso"), "hint", "Ex: Port\u00f3n",
                                    "ShowClearButton", true}));
                            _p3.setHeight(_localtxtfieldadvanced._view.getHeight());
                            // The outer panel is 10dip taller than the field. A field 150 px high
                            // gives an inner panel of 150 px and an outer one of 150 px plus
                            // 10dip.
                            _p2.setHeight(_localtxtfieldadvanced._view.getHeight() + Common.DipToCurrent(10));
                            _localtxtfieldadvanced._refresh();
                            _localtxtfieldadvanced._tag = "ACCESO";
                            this.parent._controls.Put("acceso", _localtxtfieldadvanced);
                            this.parent._listdata._add(_p2, "");

                            // active checkbox
                            _clscheck = new clscheckbox();
                            _clscheck._initialize(ba, this.parent, "chkAcceso");
                            _clscheck._settitle(xc._getstring(ba, "DEVICECONFIG.ACCESSACTIVE"));
                            // isActive is stored as a number. Only 1 checks the box; any other
                            // value leaves it unchecked.
                            _clscheck._setchecked((int) BA.ObjectToNumber(this.parent._settings.Get("isActive")) == 1);
                            _clscheck._build();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clscheck._getview().getObject()), "");
                            _pt = new B4XViewWrapper();
                            _pt = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            this.parent._controls.Put("isActive", _clscheck);
                            // A 30dip round-rect separator row. It is item 2, the last row that
                            // stays visible when later rows are hidden.
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createroundrect(ba, Common.DipToCurrent(30), col._getcheckedcolor(ba)).getObject()), "");

                            // distance header
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, this.parent, "");
                            _clsmenu._settitle(xc._getstring(ba, "DEVICECONFIG.DISTANCE"));
                            _clsmenu._setdetail(xc._getstring(ba, "DEVICECONFIG.DISTANCE2"));
                            // Disabled, so the header row only shows text and icon.
                            _clsmenu._setenabled(false);
                            _clsmenu._options = Common.createMap(new Object[]{"icon", xc._geticoncode(ba, 985328),
                                    "color", col._getradiocolor(ba)});
                            _clsmenu._setalign(_clsmenu._align_top);
                            _clsmenu._build();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu._getview().getObject()), _clsmenu._getkey());

                            // distance seek bar
                            _pt = new B4XViewWrapper();
                            _pt = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // Panel layout: the value label runs across the top and the seek bar
                            // spans 60dip to width minus 60dip. The "-" button sits at 10dip and
                            // the "+" at width minus 50dip, each 40dip square. On a 360dip screen
                            // the bar covers 60 to 300dip and "+" covers 310 to 350dip.
                            _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                            _pti = new B4XViewWrapper();
                            _pti = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                            // This load replaces _xseekbar with this panel's bar, so its range and
                            // step are set after this line.
                            _pti.LoadLayout("xSeekBar", ba);
                            _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                            // The distance range is 0 to 5000 in steps of 25. The range is set
                            // before _setvalue.
                            this.parent._xseekbar._minvalue = 0;
                            this.parent._xseekbar._maxvalue = 5000;
                            this.parent._xseekbar._interval = 25;
                            // A stored -1 puts the bar at 0; a stored 150 puts it at 150.
                            this.parent._xseekbar._setvalue((int) BA.ObjectToNumber((int) BA.ObjectToNumber(this.parent._settings.Get("allowDistanceOpen"))
                                    == -1 ? Integer.valueOf(0)
                                    : this.parent._settings.Get("allowDistanceOpen")));
                            this.parent._controls.Put("allowDistanceOpen", this.parent._xseekbar);
                            _m = new Map();
                            _m.Initialize();
                            _su = new StringUtils();
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            this.parent._valuelabel.setFont(xc._getfont(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(col._getcontrasttextcolor(ba));
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            String distanceText;
                            // A value of 0 shows the "unrestricted" text instead of a distance. A
                            // value of 150 shows "150 " followed by the meters string.
                            if (this.parent._xseekbar._getvalue() == 0) {
                                distanceText = xc._getstring(ba, "DEVICECONFIG.UNRESTRICTED");
                            } else {
                                distanceText = BA.NumberToString(this.parent._xseekbar._getvalue()) + " "
                                        + xc._getstring(ba, "DEVICECONFIG.METERS");
                            }
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence(distanceText));
                            // The tag keeps the number alongside the text, with -1 mapped to 0 as
                            // in the bar value.
                            this.parent._valuelabel.setTag(this.parent._xseekbar._getvalue()
                                    == -1 ? Integer.valueOf(0)
                                    : Integer.valueOf(this.parent._xseekbar._getvalue()));
                            _m.Put("label", _lbl.getObject());
                            // The label height is measured from "000" in the label font. The bar
                            // moves down by that height and the panel becomes 40dip plus it. A
                            // measured 50 px gives DipToCurrent(40) + 50 px.
                            _lblheight = xc._measureheight(ba, "000", this.parent._valuelabel.getFont());
                            this.parent._valuelabel.setHeight(_lblheight);
                            _pti.setTop(_lblheight);
                            _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                            _btn = new LabelWrapper();
                            // All six +/- buttons share the event name "btn". The tag map tells
                            // the handler which bar to change, the step per tap ("value", here
                            // -25), the label to update, the bounds and the unit suffix.
                            _btn.Initialize(ba, "btn");
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", -25,
                                    "label", _lbl.getObject(), "min", 0, "max", 3000, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.METERS")}).getObject());
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            // The button is a label with a fill colour and a 20dip corner radius.
                            // At 40dip square, that draws a circle.
                            this.parent._valuelabel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence("-"));
                            this.parent._valuelabel.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(Colors.White);
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._valuelabel.getObject(), Common.DipToCurrent(10), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnMinus", _btn.getObject());
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", 25,
                                    "label", _lbl.getObject(), "min", 0, "max", 3000, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.METERS")}).getObject());
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._valuelabel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence("+"));
                            this.parent._valuelabel.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(Colors.White);
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._valuelabel.getObject(),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnPlus", _btn.getObject());
                            _m.Put("max", 3000);
                            _m.Put("min", 0);
                            _m.Put("tag", " " + xc._getstring(ba, "DEVICECONFIG.METERS"));
                            // The bar's own tag links it back to its label, both buttons, its
                            // bounds and its unit suffix.
                            this.parent._xseekbar._tag = _m.getObject();
                            // The row is added with its final height as the item value.
                            this.parent._listdata._add(_pt, _pt.getHeight());
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createroundrect(ba, Common.DipToCurrent(30), col._getcheckedcolor(ba)).getObject()),
                                    Common.DipToCurrent(30));

                            // open time header
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, this.parent, "");
                            _clsmenu._settitle(xc._getstring(ba, "DEVICECONFIG.OPENTIME"));
                            _clsmenu._setenabled(false);
                            _clsmenu._seticon(xc._geticoncode(ba, 984347));
                            _clsmenu._setfont(xc._getfontbold(ba, xc._fontbold));
                            _clsmenu._setcolor(col._getradiocolor(ba));
                            _clsmenu._setalign(_clsmenu._align_top);
                            _clsmenu._setdetail(xc._getstring(ba, "DEVICECONFIG.OPENTIME2"));
                            _clsmenu._build();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu._getview().getObject()), _clsmenu._getkey());

                            // open time seek bar
                            _pt = new B4XViewWrapper();
                            _pt = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                            _pti = new B4XViewWrapper();
                            _pti = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                            _pti.LoadLayout("xSeekBar", ba);
                            _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                            // The open-time range is 200 to 10000 in steps of 100 ms.
                            this.parent._xseekbar._minvalue = 200;
                            this.parent._xseekbar._maxvalue = 10000;
                            this.parent._xseekbar._interval = 100;
                            this.parent._xseekbar._setvalue((int) BA.ObjectToNumber(this.parent._settings.Get("openCloseInterval")));
                            this.parent._controls.Put("openCloseInterval", this.parent._xseekbar);
                            _m = new Map();
                            _m.Initialize();
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            this.parent._valuelabel.setFont(xc._getfont(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(col._getcontrasttextcolor(ba));
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            // Unlike the distance row, this text and tag come straight from the
                            // stored setting, not from the bar value.
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(this.parent._settings.Get("openCloseInterval"))
                                    + " " + xc._getstring(ba, "DEVICECONFIG.MILISECS")));
                            this.parent._valuelabel.setTag(this.parent._settings.Get("openCloseInterval"));
                            _m.Put("label", _lbl.getObject());
                            _lblheight = xc._measureheight(ba, "000", this.parent._valuelabel.getFont());
                            this.parent._valuelabel.setHeight(_lblheight);
                            _pti.setTop(_lblheight);
                            _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", -100,
                                    "label", _lbl.getObject(), "min", 200, "max", 10000, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.MILISECS")}).getObject());
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._valuelabel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence("-"));
                            this.parent._valuelabel.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(Colors.White);
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._valuelabel.getObject(), Common.DipToCurrent(10), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnMinus", _btn.getObject());
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", 100,
                                    "label", _lbl.getObject(), "min", 200, "max", 10000, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.MILISECS")}).getObject());
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._valuelabel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence("+"));
                            this.parent._valuelabel.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(Colors.White);
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._valuelabel.getObject(),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnPlus", _btn.getObject());
                            _m.Put("max", 3000);
                            _m.Put("min", 0);
                            _m.Put("tag", " " + xc._getstring(ba, "DEVICECONFIG.MILISECS"));
                            this.parent._xseekbar._tag = _m.getObject();
                            this.parent._listdata._add(_pt, _pt.getHeight());
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createroundrect(ba, Common.DipToCurrent(30), col._getcheckedcolor(ba)).getObject()),
                                    Common.DipToCurrent(30));

                            // exclusion time header
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, this.parent, "");
                            _clsmenu._settitle(xc._getstring(ba, "DEVICECONFIG.EXLUSIONTIME"));
                            _clsmenu._setdetail(xc._getstring(ba, "DEVICECONFIG.EXLUSIONTIME2"));
                            _clsmenu._setenabled(false);
                            _clsmenu._seticon(xc._geticoncode(ba, 983147));
                            _clsmenu._setfont(xc._getfontbold(ba, xc._fontbold));
                            _clsmenu._setcolor(col._getradiocolor(ba));
                            _clsmenu._setalign(_clsmenu._align_top);
                            _clsmenu._build();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu._getview().getObject()), _clsmenu._getkey());

                            // exclusion time seek bar
                            _pt = new B4XViewWrapper();
                            _pt = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                            _pti = new B4XViewWrapper();
                            _pti = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                            _pti.LoadLayout("xSeekBar", ba);
                            _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                            // The exclusion-time range is 1 to 40 in steps of 1 second.
                            this.parent._xseekbar._minvalue = 1;
                            this.parent._xseekbar._maxvalue = 40;
                            this.parent._xseekbar._interval = 1;
                            this.parent._xseekbar._setvalue((int) BA.ObjectToNumber(this.parent._settings.Get("openCloseThread")));
                            this.parent._controls.Put("openCloseThread", this.parent._xseekbar);
                            _m = new Map();
                            _m.Initialize();
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            this.parent._valuelabel.setFont(xc._getfont(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(col._getcontrasttextcolor(ba));
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(this.parent._settings.Get("openCloseThread"))
                                    + " " + xc._getstring(ba, "DEVICECONFIG.SECS")));
                            this.parent._valuelabel.setTag(this.parent._settings.Get("openCloseThread"));
                            _m.Put("label", _lbl.getObject());
                            _lblheight = xc._measureheight(ba, "000", this.parent._valuelabel.getFont());
                            this.parent._valuelabel.setHeight(_lblheight);
                            _pti.setTop(_lblheight);
                            _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", -1,
                                    "label", _lbl.getObject(), "min", 1, "max", 40, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.SECS")}).getObject());
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._valuelabel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence("-"));
                            this.parent._valuelabel.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(Colors.White);
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._valuelabel.getObject(), Common.DipToCurrent(10), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnMinus", _btn.getObject());
                            _btn = new LabelWrapper();
                            _btn.Initialize(ba, "btn");
                            _btn.setTag(Common.createMap(new Object[]{"bar", this.parent._xseekbar, "value", 1,
                                    "label", _lbl.getObject(), "min", 1, "max", 40, "tag",
                                    " " + xc._getstring(ba, "DEVICECONFIG.SECS")}).getObject());
                            this.parent._valuelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _btn.getObject());
                            this.parent._valuelabel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                            this.parent._valuelabel.setText(BA.ObjectToCharSequence("+"));
                            this.parent._valuelabel.setFont(xc._getfontlight(ba, xc._fontregular));
                            this.parent._valuelabel.setTextColor(Colors.White);
                            this.parent._valuelabel.SetTextAlignment("CENTER", "CENTER");
                            _pt.AddView((View) this.parent._valuelabel.getObject(),
                                    xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50), _lblheight,
                                    Common.DipToCurrent(40), Common.DipToCurrent(40));
                            _m.Put("btnPlus", _btn.getObject());
                            _m.Put("max", 40);
                            _m.Put("min", 1);
                            _m.Put("tag", " " + xc._getstring(ba, "DEVICECONFIG.SECS"));
                            this.parent._xseekbar._tag = _m.getObject();
                            this.parent._listdata._add(_pt, _pt.getHeight());
                            // A 100dip spacer as the last row.
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc._createspacer(ba, Common.DipToCurrent(100)).getObject()), Common.DipToCurrent(100));
                            // As in states 13 and 14, the sub waits, jumps to the top and waits
                            // again (states 15, 16), then continues in state 5.
                            Common.Sleep(ba, this, 0);
                            state = 15;
                            return;
                        }
                    case 5:
                        {
                            state = 12;
                            // Only an unchecked box enters the hiding loop. A checked box goes
                            // straight to state 12.
                            if (Common.Not(_clscheck._getchecked())) {
                                state = 7;
                            }
                            continue;
                        }
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        // shrink the last rows to 1px while access is inactive
                        state = 11;
                        this.loopStep = -1;
                        // The loop hides the last nine rows, from size-1 down to size-9 inclusive.
                        // With the twelve rows added above on an empty list, that is items 11 down
                        // to 3. Every row after the first separator is hidden; the name field,
                        // checkbox and separator stay visible.
                        loopLimit = this.parent._listdata._getsize() - 9;
                        _i = this.parent._listdata._getsize() - 1;
                        state = 17;
                        continue;
                    case 10:
                        {
                            state = 18;
                            // Rows are resized to 1 px rather than removed, so they stay in the
                            // list and their controls stay in _controls.
                            this.parent._listdata._resizeitem(_i, 1);
                            continue;
                        }
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        {
                            state = -1;
                            // Runs on both paths as the last step. State -1 then ends the sub on
                            // the next turn of the loop.
                            this.parent._settings = xc._parsesettings(ba, this.parent._getsettingstext());
                            continue;
                        }
                    case 13:
                        {
                            state = 4;
                            this.parent._listdata._jumptoitem(0);
                            Common.Sleep(ba, this, 0);
                            state = 14;
                            return;
                        }
                    case 14:
                        state = 4;
                        continue;
                    case 15:
                        {
                            state = 5;
                            this.parent._listdata._jumptoitem(0);
                            Common.Sleep(ba, this, 0);
                            state = 16;
                            return;
                        }
                    case 16:
                        state = 5;
                        continue;
                    case 17:
                        {
                            state = 11;
                            int step = this.loopStep;
                            // The for-loop test covers both directions. With loopStep -1, it runs
                            // while _i >= loopLimit.
                            if (step > 0 && _i <= loopLimit || step < 0 && _i >= loopLimit) {
                                state = 10;
                            }
                            continue;
                        }
                    case 18:
                        state = 17;
                        _i += this.loopStep;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Locals of the initstart sub are kept as fields so they survive waits. parent is the owning
     * page, set by the constructor.
     */
    public static class ResumableSub_initstart extends BA.ResumableSub {
        int loopLimit;
        int loopStep;
        clsmenuitem _cacceso = null;
        clsmenuitem _cusuarios = null;
        List _usuarios = null;
        boolean _iscurrentowner = false;
        int _i = 0;
        Map _usuario = null;
        clsmenuitem _clsmenu = null;
        userunit parent;

        public ResumableSub_initstart(userunit parent) {
            this.parent = parent;
        }
    }
}
