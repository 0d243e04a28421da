/*
 * Shows the user's invitations in two tabs and lets the user start a new one. _b4xpage_created
 * lays out the action bar with an add icon, two tab labels, a hidden status line and a list loaded
 * from a layout, then selects the current tab. Every tab change, appearance and remote update
 * leads to _initgenerate, which clears the list and builds one card for each invitation of the
 * chosen direction in main._userdata. The appear step also shows a loading overlay, asks the main
 * page to download fresh data and rebuilds the list when that completes. The add icon gathers the
 * properties that take guests and opens the add page directly when there is one, or through a
 * bottom sheet when there are several.
 */
package cl.sellara.android;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;

// pUserInvitations: the user's invitations, tab 0 the ones sent, tab 1 the ones received
public class userinvitations extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the first instance loads the sub table by reflection and later instances hand it
     * to their BA ready-made.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call. Every call then runs class_globals, by reflection in
     * shell mode and as an event otherwise, and that resets every field to a fresh object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userinvitations");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", userinvitations.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public B4XViewWrapper _pageview = null;
    public B4XViewWrapper _contentview = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public String _layoutsuffix = "";
    public String _language = "";
    public int _tab = 0;
    public LabelWrapper _lblsent = null;
    public LabelWrapper _lblrecv = null;
    public LabelWrapper _lblstatus = null;
    public clspd _loadingoverlay = null;
    public clsbottomconfirm _bottomconfirm = null;

    public String _class_globals() throws Exception {
        _pageview = new B4XViewWrapper();
        _contentview = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _layoutsuffix = "";
        _language = "";
        _tab = 0;
        _lblsent = new LabelWrapper();
        _lblrecv = new LabelWrapper();
        _lblstatus = new LabelWrapper();
        _loadingoverlay = new clspd();
        _bottomconfirm = new clsbottomconfirm();
        return "";
    }

    /**
     * The main values are copied after innerInitialize because class_globals has just set both
     * strings back to empty.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        return this;
    }

    /**
     * Runs on the first showing and again from the appear step after RemoveAllViews, so every
     * label is initialized anew each time. The header's height becomes the top of the tabs, and
     * each tab takes half the device width and is 40 dip tall; a 1080-pixel-wide screen puts the
     * received tab at x 540, 540 pixels wide.
     */
    public String _b4xpage_created(B4XViewWrapper _root) throws Exception {
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        _pageview = _root;
        _pageview.setColor(col._getoverlaycolor(ba));
        // _getpagecontent takes out any panel an earlier build placed in the same root and adds a
        // new one that fills it.
        _contentview = xc._getpagecontent(ba, _pageview);
        _loadingoverlay._initialize(ba, this, "", _pageview);
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._translate(ba, "INVITATIONS.TITLE"));
        _actionbar._setbackvisible(true);
        List _items = new List();
        _items.Initialize();
        // the ADD icon raises ADD_Click
        _items.Add(Common.createMap(new Object[] {"icon", xc._geticon(ba, 984085), "font", xc._iconfont(ba, xc._actioniconsize), "tag", "ADD", "color", col._getinfocolor(ba)}).getObject());
        _actionbar._setitems(_items);
        _actionbar._setcontentview(_contentview);
        _actionbar._getheaderview().setTop(0);
        int _top = _actionbar._getheaderview().getHeight();
        int _w = Common.GetDeviceLayoutValues(ba).Width;
        _lblsent.Initialize(ba, "tab");
        // The tags 0 and 1 are what _tab_click reads to pick the tab.
        _lblsent.setTag(0);
        _lblsent.setText(BA.ObjectToCharSequence(xc._translate(ba, "INVITATIONS.SENT")));
        _lblrecv.Initialize(ba, "tab");
        _lblrecv.setTag(1);
        _lblrecv.setText(BA.ObjectToCharSequence(xc._translate(ba, "INVITATIONS.RECEIVED")));
        _contentview.AddView((View) _lblsent.getObject(), 0, _top, _w / 2, Common.DipToCurrent(40));
        _contentview.AddView((View) _lblrecv.getObject(), _w / 2, _top, _w / 2, Common.DipToCurrent(40));
        // No event name, since the status line only shows text. It starts hidden and _showstatus
        // reveals it when the list is empty.
        _lblstatus.Initialize(ba, "");
        _lblstatus.setTextColor(col._getmediumtextcolor(ba));
        _contentview.AddView((View) _lblstatus.getObject(), Common.DipToCurrent(10), _top + Common.DipToCurrent(40), _w - Common.DipToCurrent(20), Common.DipToCurrent(30));
        _lblstatus.setVisible(false);
        // The layout supplies _listdata, which the next lines colour and place below the tabs; the
        // positive top passed to _setlisttop puts the list exactly there.
        _contentview.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        xc._setlisttop(ba, _listdata, _top + Common.DipToCurrent(40));
        // Keeps the tab chosen before a rebuild and fills the list for it.
        _xflowtab_tabclick(_tab);
        return "";
    }

    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    // Shows the stored list at once, then again once the login data has been read anew
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        public ResumableSub_B4XPage_Appear(userinvitations parent) {
            this.parent = parent;
        }
        userinvitations parent;
        Common.ResumableSubWrapper _rs = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The state moves to 1 before the wait, so the resume after the download
                        // completes enters case 1 and then ends at -1.
                        this.state = 1;
                        // rebuild the page when the layout suffix or the language has changed
                        if (!parent._layoutsuffix.equals(main._layoutsuffix) || !parent._language.equals(main._language)) {
                            // The root is emptied before _b4xpage_created builds it again in the
                            // new theme or language.
                            parent._pageview.RemoveAllViews();
                            parent._b4xpage_created(parent._pageview);
                        }
                        parent._initgenerate();
                        parent._pageview.SetVisibleAnimated(300, true);
                        parent._loadingoverlay._show(xc._translate(ba, "STATUS.UPDATING"));
                        // _downloadresume receives the text to show while it works. WaitFor
                        // resumes this object when its complete event arrives.
                        _rs = b4xpages._mainpage(ba)._downloadresume(Common.createMap(new Object[] {"wait", xc._translate(ba, "STATUS.UPDATING")}));
                        Common.WaitFor("complete", ba, this, _rs);
                        return;
                    case 1:
                        this.state = -1;
                        // The overlay is hidden before the list is built again, whatever the
                        // download returned.
                        parent._loadingoverlay._hide();
                        parent._initgenerate();
                        break;
                }
            }
        }
    }

    public void _complete(Object _result) throws Exception {
    }

    /**
     * Guarded because the page view is an uninitialized wrapper until _b4xpage_created runs.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_pageview.IsInitialized()) {
            _pageview.setVisible(false);
        }
        return "";
    }

    /**
     * _bottomconfirm stays uninitialized until the first add click, so until then the back arrow
     * closes the page.
     */
    public String _home_click() throws Exception {
        // an open property question goes first, as on the detail page; then back to the page that opened the list (the user menu or the main page)
        if (_bottomconfirm.IsInitialized() && _bottomconfirm._getvisible()) _bottomconfirm._hide();
        else b4xpages._getmanager(ba)._closepage("pUserInvitations");
        return "";
    }

    // The back key does what the bar's back arrow does
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        // Runs at once without waiting. Returning false tells the page manager not to close the
        // page itself, which leaves the decision to _home_click.
        BA.ResumableSub rsub = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) throws Exception {
                _home_click();
                Common.ReturnFromResumableSub(this, false);
            }
        };
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Lists the invitations of the chosen tab from the login data's invitations.list
    public String _initgenerate() throws Exception {
        // Nothing is built before the layout load has initialized the list.
        if (!_listdata.IsInitialized()) {
            return "";
        }
        _listdata._clear();
        int _count = 0;
        // With no invitations key the wrapped map has no object, so IsInitialized is false, the
        // loop is skipped and the count stays 0.
        Map _invitations = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) main._userdata.Get("invitations"));
        if (_invitations.IsInitialized() && _invitations.ContainsKey("list")) {
            List _list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _invitations.Get("list"));
            for (int _i = 0; _i < _list.getSize(); _i++) {
                Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _list.Get(_i));
                // Tab 0 keeps entries whose direction is SENT, and any other tab value keeps RECV;
                // for example, a RECV entry is skipped while _tab is 0.
                if (!_m.Get("direction").equals(_tab == 0 ? "SENT" : "RECV")) {
                    continue;
                }
                clscardinvitation _card = new clscardinvitation();
                // The card gets this page as its callback with the event prefix invitation, which
                // matches _invitation_click, plus the invitation map. The same map becomes the
                // list item's value.
                _card._initialize(ba, this, "invitation", _m);
                _card._buildcard();
                _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _card._getbase().getObject()), _m.getObject());
                _count++;
            }
        }
        // When no card was added, the status line shows the no-records text with TTT replaced by
        // the translated title. Otherwise the empty text hides the line.
        _showstatus(_count == 0 ? xc._translate(ba, "AUX.NO-RECORDS").replace("TTT", xc._translate(ba, "INVITATIONS.TITLE")) : "");
        return "";
    }

    /**
     * The map reaches the detail page through setMap before the page is shown. The page is made
     * invisible first, so showing it starts from a hidden page.
     */
    public String _invitation_click(Map _m) throws Exception {
        b4xpages._mainpage(ba)._openpage("pUserInvitationsDetail");
        Common.CallSubNew2(ba, b4xpages._getpage(ba, "pUserInvitationsDetail"), "setMap", _m);
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInvitationsDetail"), "B4XPage_Invisible");
        xc._showpage(ba, "pUserInvitationsDetail");
        return "";
    }

    // The new invitation goes to the one property that takes guests, or to the one the user picks, as on the detail page
    public String _add_click() throws Exception {
        // The sheet from an earlier click is taken off its parent before the same object is
        // initialized again on the page view, so sheets do not pile up.
        if (_bottomconfirm.IsInitialized()) _bottomconfirm._panel.RemoveViewFromParent();
        _bottomconfirm._initialize(ba, this, "clsBottom", _pageview);
        _bottomconfirm._buttontext = xc._gettext(ba, "MODAL.CONFIRM");
        _bottomconfirm._title = xc._gettext(ba, "INVITATIONS.TITLE-GENERATE");
        _bottomconfirm._cancelable = true;
        // With no confirm button, picking an option is the action itself: the sheet's clsBottom
        // prefix routes the pick to _clsbottom_btnclick with that option's value.
        _bottomconfirm._showconfirmbutton = false;
        List _props = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._userdata.Get("properties"));
        for (int _i = 0; _i < _props.getSize(); _i++) {
            Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _props.Get(_i));
            // Only properties whose canHandleGuests is 1 become options, titled by SNPropiedad and
            // carrying the whole property map as their value. For example, three properties with
            // two of them at 1 give a sheet of two options.
            if (BA.ObjectToNumber(_p.Get("canHandleGuests")) == 1) _bottomconfirm._options.Add(Common.createMap(new Object[] {"btnType", _bottomconfirm._btn_info, "title", _p.Get("SNPropiedad"), "value", _p.getObject()}).getObject());
        }
        if (_bottomconfirm._options.getSize() == 0) xc._showtoast(ba, xc._translate(ba, "INVITATIONS.NO-PROPS1"));
        else if (_bottomconfirm._options.getSize() == 1) _clsbottom_btnclick(((java.util.Map) _bottomconfirm._options.Get(0)).get("value"));
        else {
            _bottomconfirm._build();
            _bottomconfirm._show();
        }
        return "";
    }

    public String _clsbottom_btnclick(Object _value) throws Exception {
        // Any value other than a raw property map is ignored.
        if (!(_value instanceof java.util.Map)) return "";
        // The property is stored in main._sessionmap before the add page opens. initStart runs on
        // that page only after it is shown.
        main._sessionmap.Put("propiedad", _value);
        b4xpages._mainpage(ba)._openpage("pUserInvitationsAdd");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInvitationsAdd"), "B4XPage_Invisible");
        xc._showpage(ba, "pUserInvitationsAdd");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInvitationsAdd"), "initStart");
        return "";
    }

    public String _tab_click() throws Exception {
        // The sender is the tapped tab label, and its tag, 0 or 1, becomes the tab index.
        _xflowtab_tabclick((int) BA.ObjectToNumber(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), Common.Sender(ba))).getTag()));
        return "";
    }

    public String _xflowtab_tabclick(int _index) throws Exception {
        // _tab is set first because _initgenerate reads it to pick the direction.
        _tab = _index;
        // The chosen tab takes the info colour and the other tab the muted text colour.
        _lblsent.setTextColor(_tab == 0 ? col._getinfocolor(ba) : col._getmutedtextcolor(ba));
        _lblrecv.setTextColor(_tab == 1 ? col._getinfocolor(ba) : col._getmutedtextcolor(ba));
        _initgenerate();
        return "";
    }

    public String _showstatus(String _text) throws Exception {
        _lblstatus.setText(BA.ObjectToCharSequence(_text));
        // An empty text hides the line.
        _lblstatus.setVisible(!_text.equals(""));
        _lblstatus.BringToFront(); // over the list, which was loaded after it
        return "";
    }

    public String _share(Object _url) throws Exception {
        // The shared text is the translated invitation line, a blank line, then the URL.
        xc._share(ba, "", xc._translate(ba, "INVITATIONS.SHARE2") + "\n\n" + BA.ObjectToString(_url), this);
        return "";
    }

    // An invitation above the guest limit waits for the administrator: told in a toast, as the status line lies over the list's first card
    public String _pmaxguestcount() throws Exception {
        xc._showtoast(ba, xc._translate(ba, "INVITATIONS.NOT-AUTH"));
        return "";
    }

    public String _remote_updateuserinvitations() throws Exception {
        // Rebuilds the list from main._userdata as it stands now, without a download.
        _initgenerate();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender, then reports every name as not found, so the runtime calls the sub
        // through the reflective table instead.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
