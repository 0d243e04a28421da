package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public asviewpager _xviewpager = null;
    public as_tabmenuadvanced _xtabmenu = null;

    public String _xflowtab_default() throws Exception {
        // The page index comes from the shared params map under "gridPosition"; an index past the
        // last page is ignored and the current page stays.
        int _page = (int) BA.ObjectToNumber((main._uihelper.Get("gridPosition")));
        if (_page <= this._xviewpager._getpagecount() - 1) {
            this._xviewpager._setpage(_page);
        }
        return "";
    }

    public String _xflowtab_tabclick(int _value) throws Exception {
        this._xflowtab_tabclick2(_value, true);
        return "";
    }

    public void _xflowtab_tabclick2(int _value, boolean _userclicked) throws Exception {
        // Runs as a resumable sub: this call returns as soon as the sub first waits, not when it
        // finishes.
        new ResumableSub_xFlowTab_TabClick2(this, _value, _userclicked).resume(ba, null);
    }

    public String _xflowtab_tabclickalt(Object[] _parameters) throws Exception {
        // The second element is optional and defaults to false when only the index is passed; the
        // first element must always be present.
        boolean _userclicked = _parameters.length > 1 ? BA.ObjectToBoolean(_parameters[(int) 1]) : false;
        _xflowtab_tabclick2((int) BA.ObjectToNumber(_parameters[(int) 0]), _userclicked);
        return "";
    }

    public String _xlistdata_scrollchanged(int firstVisibleItem) throws Exception {
        return "";
    }

    public String _xtabmenu_search(String _tag) throws Exception {
        if (this._xtabmenu.IsInitialized()) {
            // The upper bound is inclusive, so every tab is visited; with no tabs it is -1 and the
            // loop is skipped.
            int limit3 = this._xtabmenu._gettabs().getSize() - 1;
            for (int i = 0; i <= limit3; i++) {
                // Only the first tab whose tag matches is clicked; with no match, nothing happens.
                if (this._xtabmenu._gettab(i).xTab.Tag.equals(_tag)) {
                    _xtabmenu_tabclick(i);
                    return "";
                }
            }
        }
        return "";
    }

    public void _xtabmenu_tabclick(int _value) throws Exception {
        new ResumableSub_xTabMenu_TabClick(this, _value).resume(ba, null);
    }

    public void _xviewpager_pagechange(int _page) throws Exception {
        new ResumableSub_xViewPager_PageChange(this, _page).resume(ba, null);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it.
        BA.senderHolder.set(sender);
        // Sub names are matched in their upper-case form.
        if (BA.fastSubCompare(sub, "AUTOORDERPROPICON")) {
            return _autoorderpropicon();
        } else if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created(
                    (B4XViewWrapper) args[0]);
        } else if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        } else if (BA.fastSubCompare(sub, "BTNCONFIGUNIT_CLICK")) {
            return _btnconfigunit_click(
                    (Map) args[0]);
        } else if (BA.fastSubCompare(sub, "CHECKFORNEWVERSION")) {
            return _checkfornewversion();
        } else if (BA.fastSubCompare(sub, "CHECKMD5")) {
            return _checkmd5();
        } else if (BA.fastSubCompare(sub, "CREATEPROPIEDADES")) {
            return _createpropiedades();
        } else if (BA.fastSubCompare(sub, "DELAYOPEN")) {
            return _delayopen(
                    (Object[]) args[0]);
        } else if (BA.fastSubCompare(sub, "ENABLELOCATION")) {
            return _enablelocation(
                    (Boolean) args[0]);
        } else if (BA.fastSubCompare(sub, "FIREBASEUPDATE")) {
            return _firebaseupdate(
                    (Map) args[0]);
        } else if (BA.fastSubCompare(sub, "GEOTIMERSTATUS")) {
            return _geotimerstatus(
                    (Boolean) args[0]);
        } else if (BA.fastSubCompare(sub, "GETLANG")) {
            return _getlang();
        } else if (BA.fastSubCompare(sub, "REB4XPAGE_CREATED")) {
            return _reb4xpage_created();
        } else if (BA.fastSubCompare(sub, "REMOTE_CREATEPROPIEDADES")) {
            return _remote_createpropiedades();
        } else if (BA.fastSubCompare(sub, "REMOTE_URL")) {
            return _remote_url(
                    (Object[]) args[0]);
        } else if (BA.fastSubCompare(sub, "SENSORSTATUS")) {
            return _sensorstatus(
                    (Boolean) args[0]);
        } else if (BA.fastSubCompare(sub, "SETBOTTOMMENU")) {
            return _setbottommenu(
                    (asdraggablebottomcard) args[0]);
        } else if (BA.fastSubCompare(sub, "UPDATETOPICONS")) {
            return _updatetopicons();
        } else if (BA.fastSubCompare(sub, "XFLOWTAB_DEFAULT")) {
            return _xflowtab_default();
        } else if (BA.fastSubCompare(sub, "XFLOWTAB_TABCLICK")) {
            // The argument is cast through Number so any boxed numeric type is accepted.
            return _xflowtab_tabclick(
                    ((Number) args[0]).intValue());
        } else if (BA.fastSubCompare(sub, "XFLOWTAB_TABCLICKALT")) {
            return _xflowtab_tabclickalt(
                    (Object[]) args[0]);
        } else if (BA.fastSubCompare(sub, "XTABMENU_SEARCH")) {
            return _xtabmenu_search(
                    (String) args[0]);
        }
        // Tells the caller that no sub here has this name.
        return BA.SubDelegator.SubNotFound;
    }

    public void _b4xpage_permissionresult(String permission, boolean result) throws Exception {
    }

    public void _clsbottom_btnclick(Object b) throws Exception {
    }

    public void _complete(int count) throws Exception {
    }

    public boolean _pnull_click() throws Exception {
        return false;
    }
}
