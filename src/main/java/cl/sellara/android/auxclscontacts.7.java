package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper rootView = null;
    public customlistview _listdata = null;
    public preoptimizedclv visibleList = null;
    public customlistview _listdata1 = null;
    public clsactionbar _actionbar = null;
    public String pageName = "";
    public Timer searchTimer = null;
    public clspd loadingOverlay = null;

    /**
     * Builds row views only for the indices that visibleList reports in the given range. Each
     * item's Value must be a map with "name" and "movil" keys.
     */
    public String _listdata_visiblerangechanged(int firstIndex, int lastIndex) throws Exception {
        BA.IterableList j = visibleList.getVisibleItems(firstIndex, lastIndex);
        int i = j.getSize();
        for (int k = 0; k <= i - 1; k++) {
            int nIndex = (int) (BA.ObjectToNumber(j.Get(k)));
            customlistview._clvitem item = _listdata._getrawlistitem(nIndex);
            Object d = item.Value;
            new Map();
            Map data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) d);

            clsmenuitem echoMenuItem;
            echoMenuItem = new clsmenuitem();
            echoMenuItem._initialize(ba, this, "contactSingle");
            echoMenuItem.setMargin(anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
            echoMenuItem.setTitle(BA.ObjectToString(data.Get("name")));
            echoMenuItem.setImage(xc.getContactImage(ba, BA.ObjectToString(data.Get("movil"))));
            echoMenuItem.setSelectable(true);
            echoMenuItem.setVisible(false);
            echoMenuItem.holder = false;

            // Mark the contact if the owning page already holds its mobile number
            if (pageName.toLowerCase().contains("invitationsadd")) {
                // This test must stay first: any page name containing "invitationsadd" also
                // contains "invitations", which the next branch excludes.
                echoMenuItem.holder = ((cl.sellara.android.userinvitationsadd)b4xpages._getpage(ba, pageName)).invitedMovils.ContainsKey(data.Get("movil"));
            } else if (!pageName.toLowerCase().contains("invitations") && pageName.toLowerCase().contains("userdevice")) {
                echoMenuItem.holder = ((cl.sellara.android.userdevice)b4xpages._getpage(ba, pageName)).deviceMovils.ContainsKey(data.Get("movil"));
            }

            rootView.setColor(col.getInvertedColor(ba));
            try {
                echoMenuItem.build();
                echoMenuItem.data = data;

                // Both views are anchored at 0,0, so the divider sits on the row's top edge. It
                // spans the full screen width rather than the panel width.
                item.Panel.AddView(echoMenuItem.getView().getObject(), 0, 0, item.Panel.getWidth(), item.Panel.getHeight());
                item.Panel.AddView(xc.createDivider(ba, anywheresoftware.b4a.keywords.Common.DipToCurrent(1), col.getCheckedColor(ba)).getObject(), 0, 0, xc.percentWidth(ba, 100.0), anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
            } catch (Exception e) {
                ba.setLastException(e);
                xc.showToast(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
            }
        }
        return "";
    }

    public String _refresh_click() throws Exception {
        loadingOverlay._show(xc.getText(ba,"SYNC-AGENDA"));
        _getcontacts();
        loadingOverlay.hide();
        return "";
    }

    public String _removepanel(Object[] params) throws Exception {
        if (_listdata1.IsInitialized() && (BA.ObjectToNumber(params[0])) <= _listdata._getsize())
            _listdata1._removeat((int) (BA.ObjectToNumber(params[0])));
        return "";
    }

    public String _tmrsearch_tick() throws Exception{
        // Searches only once the text has at least 3 characters. The timer is disabled on every
        // tick, so each arming fires at most once.
        if (_actionbar._getsearchtext().length() >= 3) {
            _actionbar_searchenterpressed(_actionbar._getsearchtext());
        }
        searchTimer.setEnabled(false);
        return "";
    }

public void updateContacts(final boolean isSelectable) throws Exception {
        // Starts the resumable sub, which returns to the caller at its first wait.
        new ResumableSub_updateContacts(this, isSelectable).resume(ba, null);
    }


    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so the dispatched sub can read it.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "CLEARLIST")) {
            return _clearlist();
        }
        if (BA.fastSubCompare(sub, "CTLIST")) {
            return _ctlist((Map) args[0]);
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart();
        }
        if (BA.fastSubCompare(sub, "REFRESH_CLICK")) {
            return _refresh_click();
        }
        if (BA.fastSubCompare(sub, "REMOVEPANEL")) {
            return _removepanel((Object[]) args[0]);
        }
        // Names not listed here fall through to SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }
}
