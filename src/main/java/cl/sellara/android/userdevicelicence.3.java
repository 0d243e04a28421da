package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import b4a.example3.customlistview;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public B4XViewWrapper detailsPanel = null;
	public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
	public customlistview _listdata1 = null;
	public customlistview _listdata2 = null;
	public clsbottompanel bottomPanel = null;
	public clsbottomconfirm bottomConfirm = null;

    // Back navigation: closes the topmost open element, otherwise leaves the page
    public String _home_click() throws Exception { 
        if (_actionbar._gethomeenabled()) {
            // Topmost overlay first, so one press closes one layer.
            if (bottomConfirm._getvisible()) {
                bottomConfirm._hide();	
            } else if (bottomPanel._getvisible()) {
                bottomPanel._hide();
            } else if (popupPanel.getVisible()) {
                popupPanel.setVisible(false); 
            } else if (_listdata1._asview().getVisible()) {
                // Unlike the _listdata2 branch, no _initstart before showing details.
                _b4xpage_invisible();
                _listdata1._asview().setVisible(false);
                detailsPanel.SetVisibleAnimated(300, true);
            } else if (_listdata2._asview().getVisible()) {
                _listdata2._asview().setVisible(false);
                _b4xpage_invisible();
				_initstart();
				detailsPanel.SetVisibleAnimated(300, true);
			} else if (_listdata._asview().getTag().equals("TRANSACTIONS")) {
				_b4xpage_invisible();
				_initstart();
				detailsPanel.SetVisibleAnimated(300, true);
			} else if (_listdata._asview().getTag().equals("RENEW")) {
				_b4xpage_invisible();
				_initstart();
				detailsPanel.SetVisibleAnimated(300, true);
			} else if (_listdata._asview().getTag().equals("ADDUSERS")) {
				_b4xpage_invisible();
				_initstart();
				detailsPanel.SetVisibleAnimated(300, true);
			} else {
				// Nothing else is open, so the page itself closes.
				b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserDevice");
				Common.CallSubNew(ba, b4xpages._getpage(ba,"pUserDevice"), "B4XPage_Invisible");
				xc._onpageclosed(ba,"pUserDevice"); 
			}
        }
        return "";
    }

    public String _ime_heightchanged(int newHeight, int oldHeight) throws Exception {
        // Sits below _listdata's first two panels and the action bar, so _listdata needs two
        // items; panels 100 and 80 plus bar 56 give top 236.
        _listdata1._asview().setTop(_listdata._getpanel(0).getHeight() + _listdata._getpanel(1).getHeight() + _actionbar._getheight());
        // Fills down to the keyboard edge: newHeight 900 gives height 664.
        _listdata1._asview().setHeight(newHeight - _listdata1._asview().getTop());
        _listdata1._base_resize(_listdata1._asview().getWidth(), _listdata1._asview().getHeight());
        return "";
    }
}
