package cl.sellara.android;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Configuration page. The content panel holds three stacked lists, of which only _listdata starts
 * visible, plus a hidden overlay below the action bar.
 */
public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _root = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public List _items = null;
    public String _language = "";
    public clsbadgermenu _badgermenu = null;
    public Timer _tmrsearch = null;
    public Map _valuesmap = null;
    public String _lastpageid = "";
    public clsbottomconfirm _bottomconfirm = null;
    public B4XViewWrapper _contentpanel = null;
    public clspd _pd = null;

    /**
     * The content panel must exist before the action bar, the lists and the overlay are added to
     * it.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _language = main._language;
        _lastpageid = main._layoutsuffix;
        _root = root;
        root.setColor(col._backgroundcolor(ba));
        _contentpanel = xc._createcontentpanel(ba,
                _root);
        _calendar._initialize(ba,
                this, "calendar", _root);
        _root.setTag("MENU");
        _tmrsearch.Initialize(ba, "tmrSearch",
                2000L);
        _badgermenu._initialize(ba);
        _items.Initialize();
        _root.setColor(col._backgroundcolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._translate(ba,
                "BTN.CONFIGURE"));
        _valuesmap.Initialize();
        List list = new List();
        list.Initialize();
        // An empty list leaves the action bar with no menu items, and the menu is hidden below as
        // well.
        _actionbar._setmenuitems(list);
        _bottomconfirm._initialize(ba, this, "clsBottom",
                _root);
        _actionbar._setbackvisible(true);
        _actionbar._setmenuvisible(false);
        _actionbar._addtopanel(_contentpanel);
        _actionbar._getbar()
                .setTop(0);
        _actionbar._getbar()
                .setColor(col._backgroundcolor(ba));
        _contentpanel.LoadLayout("xListData1", ba);
        _listdata1._asview().setColor(col._backgroundcolor(ba));
        xc._setuplist(ba, _listdata1, 0);
        xc._resizelist(ba, _listdata1, 0);
        _contentpanel.LoadLayout("xListData2", ba);
        _listdata2._asview().setColor(col._backgroundcolor(ba));
        xc._setuplist(ba, _listdata2, 0);
        xc._resizelist(ba, _listdata2, 0);
        // This layout is loaded last, so its list is drawn above the other two.
        _contentpanel.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._backgroundcolor(ba));
        xc._setuplist(ba, _listdata, 0);
        xc._resizelist(ba, _listdata, 0);
        _listdata1._asview().setVisible(false);
        _listdata2._asview().setVisible(false);
        _pd._hide();
        // Overlay panel placed below the action bar, hidden until needed
        B4XViewWrapper panel = _overlaypanel = B4XViewWrapper.XUI.CreatePanel(ba,
                "");
        // The overlay starts at the action bar's height and fills the rest of the screen. For
        // example, a height of 800 with a bar of 56 gives 744.
        _contentpanel.AddView((View) panel.getObject(), 0,
                _actionbar._getheight(), xc._percentx(ba, 100.0),
                xc._percenty(ba, 100.0) - _actionbar._getheight());
        B4XViewWrapper overlay = _overlaypanel;
        Colors colors = Common.Colors;
        overlay.setColor(-65536);
        _overlaypanel.setVisible(false);
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        // The guard makes this a no-op when the page was never created.
        if (_root.IsInitialized()) {
            _root.setVisible(false);
            _root.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    public String _b4xpage_resize(int width, int height) throws Exception {
        // The action bar is initialized only in _b4xpage_created, so resize events before that
        // leave the lists untouched.
        if (_actionbar.IsInitialized()) {
            xc._resizelist(ba, _listdata, 0);
            xc._resizelist(ba, _listdata1, 0);
            xc._resizelist(ba, _listdata2, 0);
        }
        return "";
    }

    // Steps the seek bar stored in the sender's tag and updates its label
    public String _btn_click() throws Exception {
        new Map();
        // The sender label's tag must be a map with the keys "value" (step), "bar", "label" and
        // "tag" (unit suffix).
        Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba))).getTag());
        try {
            int step = (int) BA.ObjectToNumber(map.Get("value"));
            int current = ((b4xseekbar) map.Get("bar"))
                    ._getvalue();
            int min = ((b4xseekbar) map.Get("bar"))._minvalue;
            int max = ((b4xseekbar) map.Get("bar"))._maxvalue;
            if (current < min || current > max) {
                current += step;
            }
            if (current <= min) {
                min = current;
            }
            if (min >= max) {
                max = min;
            }
            ((b4xseekbar) map.Get("bar"))
                    ._setvalue(max);
            ((b4xseekbar) map.Get("bar"))
                    ._update();
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) map.Get("label")))
                    .setText(BA.ObjectToCharSequence(max == 0 ? xc._translate(ba, "DEVICECONFIG.UNRESTRICTED")
                    : BA.NumberToString(max) + BA.ObjectToString(map.Get("tag"))));
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) map.Get("label")))
                    .setTag(max);
        } catch (Exception e) {
            // Errors are shown to the user and not rethrown.
            ba.setLastException(e);
            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public void _btnlog_click(Object o) throws Exception {
        // This returns at the sub's first wait, and the rest runs later.
        new ResumableSub_btnLog_Click(this, o).resume(ba, null);
    }

    public void _btnlogs_click(Object o) throws Exception {
        new ResumableSub_btnLogs_Click(this, o).resume(ba, null);
    }

    public String _btnoption_click(Object o) throws Exception {
        clsmenuitem menuItem = (clsmenuitem) Common.Sender(ba);
        // Only the LOGS code acts here; every other code does nothing.
        if (!menuItem._code.equals("LICENCE")
                && !menuItem._code.equals("USER")
                && menuItem._code.equals("LOGS")) {
            _btnlogs_click(Common.Null);
        }
        return "";
    }

    public void _btnsaveuser_click() throws Exception {
        new ResumableSub_btnSaveUser_Click(this).resume(ba, null);
    }

    public void _btntransferuser_click(Object o) throws Exception {
        new ResumableSub_btnTransferUser_Click(this, o).resume(ba, null);
    }
}
