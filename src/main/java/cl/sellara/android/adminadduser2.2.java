package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class adminadduser2 extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    public B4XViewWrapper cachedPropiedad = null;
    public clsactionbar _actionbar = null;
    public String cachedKeyA = "";
    public String cachedKeyB = "";
    public customlistview _listdata = null;
    public Map selectedPolicies = null;
    public Map selectedExclusions = null;
    public Map fieldValues = null;
    public auxclsunitselect unitSelector = null;
    public B4XViewWrapper contentPanel = null;

    public String _exclusion_checkedchange(boolean checked) throws Exception
    {
        hideKeyboard();
        clscheckbox checkbox = (clscheckbox) Common.Sender(ba);
        new Map();
        Map map = checkbox.data;
        // Selected exclusions are keyed by "E" + their id
        if (checked) {
            // Put under the same key replaces the entry, so a repeated check keeps one entry per
            // exclusion.
            selectedExclusions.Put("E"
                    + BA.ObjectToString(map.Get("idExclusion")), map.getObject());
        } else {
            selectedExclusions.Remove("E"
                    + BA.ObjectToString(map.Get("idExclusion")));
        }
        return "";
    }

    public String hideKeyboard() throws Exception
    {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    /**
     * Back handling goes in order: close the unit selector first, then the keyboard, and only then
     * the page itself.
     */
    public String _home_click() throws Exception
    {
        if (_actionbar._gethomeenabled()) {
            if (unitSelector._isvisible()) {
                // Close the unit selector and go back to the form
                unitSelector._hide();
                _actionbar._settitle(xc._gettext(ba,
                        "MENU.ADDACCESS"));
                _actionbar._getmenuitem(0)
                        .setVisible(true);
            } else if (xc._keyboardvisible) {
                hideKeyboard();
            } else {
                b4xpages._getmanager(ba)
                        ._closepage("pAdminAddUser");
                // After the page is closed, B4XPage_Invisible is raised on it and xc is told about
                // the close.
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminAddUser"),
                        "B4XPage_Invisible");
                xc._onpageclosed(ba, "pAdminAddUser");
            }
        }
        return "";
    }

    public String _ime_heightchanged(int newHeight, int oldHeight) throws Exception
    {
        // Sizing the list to newHeight minus its top makes its bottom meet the keyboard edge. For
        // example, newHeight 1200 with top 200 gives a height of 1000.
        _listdata._asview().setHeight(newHeight - _listdata._asview().getTop());
        customlistview listData = _listdata;
        // Setting the height alone does not lay the rows out again, so base_resize must follow
        // with the new size.
        listData._base_resize(listData._asview().getWidth(), _listdata._asview().getHeight());
        return "";
    }

    public Object _initialize(BA ba) throws Exception
    {
        innerInitialize(ba);
        cachedKeyA = main._layoutsuffix;
        cachedKeyB = main._language;
        b4xpages._getmainpage(this.ba)._counter = 0;
        return this;
    }

    public void _initstart() throws Exception
    {
        new ResumableSub_initStart(this).resume(ba, null);
    }

    public String _policy_checkedchange(boolean checked) throws Exception
    {
        hideKeyboard();
        clscheckbox checkbox = (clscheckbox) Common.Sender(ba);
        new Map();
        Map map = checkbox.data;
        // Selected policies are keyed by "P" + their id
        if (checked) {
            // Put under the same key replaces the entry, so a repeated check keeps one entry per
            // policy.
            selectedPolicies.Put("P"
                    + BA.ObjectToString(map.Get("idPolicy")), map.getObject());
        } else {
            selectedPolicies.Remove("P"
                    + BA.ObjectToString(map.Get("idPolicy")));
        }
        return "";
    }

    public String refreshPage() throws Exception
    {
        // The page is rebuilt only if it was created before.
        if (cachedPropiedad.IsInitialized()) {
            _b4xpage_created(cachedPropiedad);
        }
        return "";
    }

    public void _save_click() throws Exception
    {
        new ResumableSub_SAVE_Click(this).resume(ba, null);
    }

    public String _unidad_click(Map unit) throws Exception
    {
        // Replace the unit row in the list with the chosen unit
        clsmenuitem menuItem = new clsmenuitem();
        menuItem._initialize(ba, this, "unit");
        menuItem._settext(BA.ObjectToString(unit.Get("unidad")));
        menuItem._tag = unit.getObject();
        menuItem._createview();
        // fieldValues must already hold "unitIndex", the row of the unit entry, so the new row
        // lands in the same position.
        _listdata._replaceat((int) BA.ObjectToNumber(fieldValues.Get("unitIndex")),
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                menuItem._getview().getObject()),
                menuItem._getview().getHeight(), "");
        fieldValues.Put("idUnidad",
                unit.Get("idUnidad"));
        // This reuses the back logic to close the visible selector and restore the title, but only
        // when home is enabled.
        _home_click();
        return "";
    }

    public String _unit_click(Object tag) throws Exception
    {
        try {
            new List();
            List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) main.adminData.Get("units"));
            // A repeat click must detach the old selector view before reinitializing it, or a
            // second copy would stack in contentPanel.
            if (unitSelector.IsInitialized()) {
                unitSelector._getbase()
                        .RemoveViewFromParent();
            }
            // Show the unit selector over the list
            unitSelector._initialize(ba, this,
                    "unidad", cachedPropiedad);
            // The selector takes the list's top, width and height so it covers exactly the list
            // area.
            contentPanel.AddView((View) unitSelector._getbase()
                    .getObject(), 0, _listdata._asview().getTop(), _listdata._asview().getWidth(),
                    _listdata._asview().getHeight());
            unitSelector._setitems(list);
            unitSelector._refresh();
            _actionbar._settitle(xc._gettext(ba,
                    "ACCESS.SELECT-UNIT"));
            // Menu item 0 stays hidden while selecting, and _home_click shows it again.
            _actionbar._getmenuitem(0)
                    .setVisible(false);
            unitSelector._getbase()
                    .BringToFront();
            unitSelector._show();
        } catch (Exception e) {
            ba.setLastException(e);
            xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public String _xcombobox_selectedindexchanged(int index) throws Exception
    {
        hideKeyboard();
        return "";
    }

    public String _xtextfieldsingle_focuschanged(boolean hasFocus) throws Exception
    {
        as_textfieldadvanced textField = (as_textfieldadvanced) Common.Sender(ba);
        new Map();
        // The field's tag must be a java.util.Map for this conversion.
        Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) textField._tag);
        // Scroll the focused field's row into view
        if (map.ContainsKey("listDataIndex") && (int) BA.ObjectToNumber(map.Get("listDataIndex")) < _listdata._getsize()) {
            // The size check skips indexes past the end of the list.
            _listdata._scrolltoitem((int) BA.ObjectToNumber(map.Get("listDataIndex")));
        }
        return "";
    }
}
