package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Map _cardmap = null;
    public asdraggablebottomcard _bottomcard = null;
    public String _clicksource = "";

    public String _remote_updatedistances() throws Exception {
        try {
            int color = col._defaultcolor(ba);
            int withinRange;
            // Distance minus GPS accuracy beyond the allowed opening distance
            if (xc._getdistance(ba, _cardmap)
                    - BA.ObjectToNumber(main._uihelper._getvalue("accuracy"))
                    > BA.ObjectToNumber(_cardmap.Get("allowDistanceOpen"))
                    && BA.ObjectToNumber(_cardmap.Get("allowDistanceOpen"))
                    >= 0.0) {
                color = col._warningcolor(ba);
                withinRange = 0;
            } else {
                withinRange = 1;
            }
            // Authorized users may have their own distance limit
            if (withinRange != 0
                    && _cardmap.ContainsKey("allowDistanceOpenAutorizado")
                    && _cardmap.Get("allowDistanceOpenAutorizado")
                    != null && xc._getdistance(ba,
                    _cardmap)
                    - BA.ObjectToNumber(main._uihelper._getvalue("accuracy"))
                    > BA.ObjectToNumber(_cardmap.Get("allowDistanceOpenAutorizado"))
                    && BA.ObjectToNumber(_cardmap.Get("allowDistanceOpenAutorizado"))
                    > 0.0) {
                color = col._warningcolor(ba);
            }
            if (_distanceindicator.IsInitialized()) {
                _distanceindicator._setcolor(color);
            }
            if (_distancelabel.IsInitialized()) {
                _distancelabel._settext(xc._formatdistance(ba,
                        xc._getdistance(ba, _cardmap)));
                // The label's right edge ends 2 dip past the indicator's position, so the two
                // slightly overlap.
                _distancelabel._setposition(_distanceindicator._getposition()
                        - _distancelabel._getwidth()
                        + Common.DipToCurrent(2));
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so callers always get "" and the indicator may keep
            // its previous colour.
            ba.setLastException(e);
            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public String _rentingautorizado_click() throws Exception {
        clsdrawpanel clsdrawpanel1 = (clsdrawpanel) Common.Sender(ba);
        // A toast appears only when the tag is a map. The "SSS" and "EEE" placeholders are filled
        // from its "from" and "to" entries.
        if (clsdrawpanel1._tag instanceof java.util.Map) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._icon(ba, 990313), "template", "INFO", "msg",
                    xc._translate(ba, "RENTING.WARN1")
                    .replace("SSS",
                    BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) clsdrawpanel1._tag))
                    .Get("from")))
                    .replace("EEE",
                    BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) clsdrawpanel1._tag))
                    .Get("to")))}));
        }
        return "";
    }

    public String _returniconnormal() throws Exception {
        _seticonstate("OK");
        return "";
    }

    public String _rotation_tick() throws Exception {
        return "";
    }

    public String _setaccesosposition(int i)
            throws Exception {
        // The position is kept inside the card map, so it travels with that map.
        _cardmap.Put("accesosPosition", i);
        return "";
    }

    public String _setactive(boolean z)
            throws Exception {
        _active = z;
        return "";
    }

    public String _setcardmap(Map map)
            throws Exception {
        _cardmap = xc._copymap(ba, map);
        return "";
    }

    // Runs the base click as if triggered by the app, then restores the previous source
    public String _clickfromapp()
            throws Exception {
        String s = _clicksource;
        _clicksource = "APP";
        _mbase_click();
        _clicksource = s;
        return "";
    }

    public String _submenu_closed() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", false);
        b4xpages._mainpage(ba)._geotimerstatus(true);
        return "";
    }

    public String _submenu_opened() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", true);
        Common.CallSubNew2(ba, b4xpages._getpage(ba, "MainPage"), "setBottomMenu",
                _bottomcard);
        return "";
    }
}
