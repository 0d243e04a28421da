package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class clsbottomcalendar2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public String eventPrefix = "";
    public Object callbackModule = null;
    public B4XViewWrapper basePanel = null;
    public asdraggablebottomcard bottomCard = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public ascalendaradvanced _xcalendar = null;
    public int selectedType = 0;
    public int _type_date = 0;

    public String _settimedelay() throws Exception{
		// Nothing is laid out until both lists exist.
		if (_listdata1.IsInitialized() && _listdata2.IsInitialized()) {
			clsdrawpanel dc = new clsdrawpanel();
			dc._initialize(this.ba, this, "");
			B4XViewWrapper.B4XFont font = xc.CreateFont(this.ba, (float) (xc.baseFontSize * 1.5));
			// measures the widest two-digit label to size the hour and minute lists
			dc.DrawText("00", font, Colors.White);
			// The hour list ends 10 dip left of the 50 dip mark and the minute list starts 10 dip
			// right of it. Each list is twice the measured text width and four items tall.
			_listdata1._asview().SetLayoutAnimated(0, 
				xc.DipToPixels(this.ba, 50.0) - dc.getBorderWidth() * 2 - Common.DipToCurrent(10), 0, dc.getBorderWidth() * 2, dc.getItemHeight() * 4);
			// The list is resized after the layout change so its contents match the new size.
			_listdata1._base_resize(_listdata1._asview().getWidth(), _listdata1._asview().getHeight());
			_listdata2._asview().SetLayoutAnimated(0, xc.DipToPixels(this.ba, 50.0) + Common.DipToCurrent(10), 0, dc.getBorderWidth() * 2, dc.getItemHeight() * 4);
			_listdata2._base_resize(_listdata2._asview().getWidth(), _listdata2._asview().getHeight());
			// A failed scroll is logged, not rethrown. If the minute scroll throws, the hour
			// scroll is skipped.
			try {
				// A step of zero means the minute list holds one item per minute, so the minute is
				// used as the index directly and division by zero is avoided. With a step of 15,
				// minute 37 scrolls to item 2.
				if (subtitleText == 0) {
					_listdata2._scrolltoitem(DateTime.GetMinute(selectedTime));
				}
				else {
					// minute list holds one item per interval step
					_listdata2._scrolltoitem((int) (Common.Floor((double) DateTime.GetMinute(selectedTime) / subtitleText)));
				}
				_listdata1._scrolltoitem(DateTime.GetHour(selectedTime));
			} catch (Exception e) {
				this.ba.setLastException(e);
				xc.logError(this.ba, BA.ObjectToString(Common.LastException(this.ba)));
			}
		}
		return "";
	}
    public String _setSubtitleText(int text) throws Exception{
		// A step of zero makes settimedelay treat minutes one per item.
		subtitleText = text;
		return "";
	}
	public String _setSelectedType(int type) throws Exception{
		selectedType = type;
		
		return "";
	}

    public void _shakeview(B4XViewWrapper wrapper, int i) throws Exception {
        new ResumableSub_ShakeView(this, wrapper, i).resume(ba, null);
    }

    public String _show() throws Exception {
        basePanel.setVisible(true);
        // ignore calendar events until setIgnore runs after the opening delay
        _xcalendar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = true;
        bottomCard._show(true);
        // The delayed call reaches setIgnore through callSub, which matches the name "SETIGNORE".
        main.callSubHelper._callsubafter(this, "setIgnore", 500);
        return "";
    }

    public String _submenu_closed() throws Exception {
        basePanel.RemoveViewFromParent();
        Common.CallSubNew2(ba, main.getObject(), "setNavBarBottomPanel", false);
        return "";
    }

    public String _submenu_open() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setNavBarBottomPanel", true);
        return "";
    }

    public String _submenu_opened() throws Exception {
        return "";
    }

    public String _xcalendar_selecteddatechanged(long l) throws Exception {
        if (!_xcalendar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1) {
            // Formatting to a date string and parsing it back drops the time of day.
            selectedDate = DateTime.DateParse(DateTime.Date(l));
            // Callbacks are optional and are called only when a sub with the matching argument
            // count exists.
            if (B4XViewWrapper.XUI.SubExists(this.ba, callbackModule, eventPrefix + "_cbDate", 1)) {
                Common.CallSubDelayed2(this.ba, callbackModule, eventPrefix + "_cbDate",
                        _xcalendar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4());
            }
            // in date-only mode a date pick confirms the selection at midnight and closes the card
            if (selectedType == _type_date) {
                if (B4XViewWrapper.XUI.SubExists(this.ba, callbackModule, eventPrefix + "_BtnClick", 2)) {
                    Common.CallSubDelayed3(this.ba, callbackModule, eventPrefix + "_BtnClick", true,
                            DateTime.DateTimeParse(DateTime.Date(selectedDate), "00:00"));
                }
                bottomCard._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(false);
            }
        }
        return "";
    }

    /**
     * Only these five subs can be called by name. Any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "BASE_RESIZE")) {
            // Size arguments arrive boxed, so they are read through Number.
            return _base_resize(((Number) os[0]).doubleValue(), ((Number) os[1]).doubleValue());
        }
        if (BA.fastSubCompare(s, "BTNTODAY_CLICK")) {
            return _btntoday_click();
        }
        if (BA.fastSubCompare(s, "SETIGNORE")) {
            return _setignore();
        }
        if (BA.fastSubCompare(s, "SETTIMEDELAY")) {
            return _settimedelay();
        }
        if (BA.fastSubCompare(s, "SHOW")) {
            return _show();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Locals are kept as fields so they survive across resumable waits.
     */
    public static class ResumableSub_Generate extends BA.ResumableSub {
        int limit143;
        int limit165;
        int step143;
        int step165;
        PanelWrapper _header = null;
        PanelWrapper _body = null;
        B4XViewWrapper _ptemp = null;
        B4XViewWrapper _pnl = null;
        dateutils._period _p_1 = null;
        dateutils._period _p_2 = null;
        clsbblabel _clssample = null;
        clsdrawpanel _cls = null;
        PanelWrapper _ptime = null;
        clsdrawpanel _clsspacer = null;
        B4XViewWrapper _pout = null;
        PanelWrapper _pnltemp = null;
        int _i = 0;
        PanelWrapper _line = null;
        LabelWrapper _lblline = null;
        clsbblabel _clsbuttonsample = null;
        clsbblabel _clscancel = null;
        clsdrawpanel _clscancel3 = null;
        clsdrawpanel _clscancel2 = null;
        clsbottomcalendar2 parent;

        public ResumableSub_Generate(clsbottomcalendar2 parent) {
            this.parent = parent;
        }
    }
}
