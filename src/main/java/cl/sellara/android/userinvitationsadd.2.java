package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _root = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public String _sessionuser = "";
    public String _sessionkey = "";
    public clsbottomdatepicker _startdatepicker = null;
    public clsbottomdatepicker _enddatepicker = null;
    public B4XViewWrapper _contentpanel = null;
    public clspd _pd = null;

    public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        _sessionuser = main._layoutsuffix;
        _sessionkey = main._language;
        _root = wrapper;
        _contentpanel = xc._createcontentpanel(ba,
                _root);
        _pd._initialize(ba, this, "",
                _root);
        _root.setColor(col._backgroundcolor(ba));
        _root.setVisible(true);
        _monthpicker._initialize(ba,
                this, "clsMonth", _root);
        _startdatepicker._initialize(ba, this,
                "clsStart", _root);
        _enddatepicker._initialize(ba, this, "clsEnd",
                _root);
        _root.setColor(col._backgroundcolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle("");
        _actionbar._setbackvisible(true);
        List list = new List();
        list.Initialize();
        _actionbar._setmenuitems(list);
        _actionbar._addtoparent(_contentpanel);
        _actionbar._getbase()
                .setTop(0);
        _actionbar._getbase()
                .setColor(col._backgroundcolor(ba));
        _contentpanel.LoadLayout("xListData1", ba);
        _listdata1._asview().setColor(col._backgroundcolor(ba));
        xc._setlistdivider(ba, _listdata1, 0);
        xc._setlistpadding(ba, _listdata1, 0);
        // Both layouts load into the same panel, but only the first list stays visible.
        _listdata1._asview().setVisible(false);
        _contentpanel.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._backgroundcolor(ba));
        xc._setlistdivider(ba, _listdata, 0);
        xc._setlistpadding(ba, _listdata, 0);
        // leave room at the bottom for the send button
        _listdata._asview()
                .SetLayoutAnimated(0, _listdata._asview().getLeft(), _listdata._asview().getTop(),
                _listdata._asview().getWidth(), _listdata._asview().getHeight() - Common.DipToCurrent(70));
        _btnsend._initialize(ba,
                this, "SEND");
        _btnsend._settext(xc._translate(ba,
                "BTN.NEXT").toUpperCase());
        // Subtracting 20dip from the full width leaves a 10dip margin on each side.
        _btnsend._setwidth(xc._percentx(ba,
                100.0) - Common.DipToCurrent(20));
        clsbutton sendbutton = _btnsend;
        sendbutton._setstyle(sendbutton._btn_info);
        _btnsend._build();
        // The button sits 20dip above the panel's bottom and 10dip from the left, matching the
        // width set earlier. For example, a 800px panel, a 120px button and 20dip = 60px (density
        // 3) give a top of 620.
        _contentpanel.AddView(_btnsend._getview()
                .getObject(), Common.DipToCurrent(10),
                _contentpanel.getHeight()
                - _btnsend._getheight()
                - Common.DipToCurrent(20), xc._percentx(ba, 100.0) - Common.DipToCurrent(20),
                _btnsend._getheight());
        return "";
    }

    /**
     * This is guarded because the page may become invisible before its root has been assigned.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_root.IsInitialized()) {
            _root.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * This can run before creation has finished, so it returns early until the action bar exists.
     */
    public String _b4xpage_resize(int width, int height) throws Exception {
        if (_actionbar.IsInitialized()) {
            xc._setlistpadding(ba, _listdata, 0);
            xc._setlistpadding(ba, _listdata1, 0);
            customlistview mainlist = _listdata;
            // Each list is sized to the page height minus the action bar.
            mainlist._base_resize(mainlist._asview().getWidth(),
                    height
                    - _actionbar._getheight());
            customlistview secondlist = _listdata1;
            secondlist._base_resize(secondlist._asview().getWidth(),
                    height
                    - _actionbar._getheight());
            Common.LogImpl("3270925830",
                    BA.NumberToString(_actionbar._getheight()),
                    0);
            Common.LogImpl("3270925831", BA.NumberToString(height), 0);
        }
        return "";
    }

    /**
     * The resumable sub returns at its first wait, so this call can finish before the agenda flow
     * does.
     */
    public void _btnagenda_click() throws Exception {
        new ResumableSub_btnAgenda_Click(this).resume(ba, null);
    }

    /**
     * The argument is ignored; this runs the same flow as the parameterless handler.
     */
    public String _btnagenda2_click(Object o) throws Exception {
        _btnagenda_click();
        return "";
    }
}
