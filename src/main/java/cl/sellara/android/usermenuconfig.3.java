package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import b4a.example3.customlistview;

/**
 * Page whose event handlers run as resumable state machines: each resume call switches on state, a
 * return waits for the next resume, and state -1 ends the sub.
 */
public class usermenuconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public B4XViewWrapper root = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public String lastPageTag = "";
public String language = "";
public Map dataMap = null;
public clsbottomconfirm bottomConfirm = null;
public Timer timer = null;
public B4XViewWrapper contentView = null;
public clspd loadingOverlay = null;
public main mainModule = null;
public xc appUtils = null;
public col colorHelper = null;
public b4xpages pages = null;

/**
 * Always completes with false, so a close request never closes this page; when the home button is
 * shown it also goes back home first.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.usermenuconfig parent) {
this.parent = parent;
}
cl.sellara.android.usermenuconfig parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;

            case 0:
                this.state = 1;
                if (true) break;

            case 1:
                this.state = 4;
                if (parent._actionbar._getshowhome()) {
                this.state = 3;
                }
                if (true) break;

            case 3:
                // go back to the home page; the close request itself is always refused
                this.state = 4;
                parent._home_click();
                Common.ReturnFromResumableSub(this,false);
                return;

            case 4:
                this.state = -1;
                Common.ReturnFromResumableSub(this,false);
                return;
            }
        }
    }

}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.usermenuconfig parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.usermenuconfig parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
                parent.root = _root1;
                // The timer raises tmr events every 7000 ms, but it is left disabled here, so
                // nothing fires until it is enabled.
                parent.timer.Initialize(ba,"tmr",7000L);
                parent.timer.setEnabled(parent.__c.False);
                parent.lastPageTag = main._selectedpage;
                parent.language = main._language;
                parent.contentView = xc._getcontentview(ba,parent.root);
                parent.loadingOverlay._initialize(ba,parent,"",parent.root);
                parent.root.setColor(col.getOverlayColor(ba));
                // The map must be initialized before GRIDLIST_CheckedChange reads the
                // AUTOORDERPROP checkbox from it.
                parent.dataMap.Initialize();
                parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.root);
                // let the page finish its layout before building the views
                Common.Sleep(ba,this,0);
                this.state = 1;
                return;
            // This runs on the resume after the zero-length sleep, so everything below sees the
            // finished page layout.
            case 1:
                this.state = -1;
                parent.root.setColor(col.getOverlayColor(ba));
                parent._actionbar._initialize(ba,parent,"actionBar");
                parent._actionbar._settitle("");
                parent._actionbar._setshowhome(parent.__c.True);
                parent._actionbar._attachto(parent.contentView);
                parent._actionbar._getview().setTop((int) (0));
                parent._actionbar._getview().setColor(col.getOverlayColor(ba));
                // Loading xListData fills _listdata, so this must come before the lines that use
                // the list.
                parent.contentView.LoadLayout("xListData",ba);
                parent._listdata._asview().setColor(col.getOverlayColor(ba));
                // Both start at index 0, so the first item is selected and shown first.
                xc._setselecteditems(ba,parent._listdata,(int) (0));
                xc._setfirstitem(ba,parent._listdata,(int) (0));
                if (true) break;
            }
        }
    }

}
public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(cl.sellara.android.usermenuconfig parent) {
this.parent = parent;
}
int loopLimit;
int loopStep;
cl.sellara.android.usermenuconfig parent;
cl.sellara.android.clstitle _subtitlebar = null;
cl.sellara.android.clsmenuitem _mnu = null;
cl.sellara.android.clsdrawpanel _status = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ptemp = null;
cl.sellara.android.xuicontent _xcont = null;
cl.sellara.android.clscheckbox _clsradio = null;
anywheresoftware.b4a.objects.collections.List _propiedades = null;
int _size = 0;
boolean _found = false;
int _j = 0;
anywheresoftware.b4a.phone.Phone _ph = null;

}
public static class ResumableSub_AUTOORDERPROP_CheckedChange extends BA.ResumableSub {
public ResumableSub_AUTOORDERPROP_CheckedChange(cl.sellara.android.usermenuconfig parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cl.sellara.android.usermenuconfig parent;
boolean _checked;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
                // The setting is saved before yielding, so it is already stored when
                // autoOrderPropIcon is queued.
                main._uihelper._setsetting("autoOrderPropLoc",_checked);
                Common.Sleep(ba,this,0);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
                Common.CallSubDelayed(ba,b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba),"autoOrderPropIcon");
                if (true) break;
            }
        }
    }

}
public static class ResumableSub_GRIDLIST_CheckedChange extends BA.ResumableSub {
public ResumableSub_GRIDLIST_CheckedChange(cl.sellara.android.usermenuconfig parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cl.sellara.android.usermenuconfig parent;
boolean _checked;
cl.sellara.android.clscheckbox _clsradio = null;
anywheresoftware.b4a.objects.collections.List _propiedades = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // The map must hold a checkbox under AUTOORDERPROP; otherwise Get gives null and
                // the _setchecked calls below fail.
                _clsradio = (cl.sellara.android.clscheckbox)(parent.dataMap.Get((Object)("AUTOORDERPROP")));
                if (true) break;

            case 1:
                this.state = 12;
                if (_checked) { 
                this.state = 3;
                }else {
                this.state = 11;
            }if (true) break;

            case 3:
                this.state = 4;
                // Grid style keeps auto-order only when it makes sense; list style below always
                // turns it off.
                main._uihelper._setsetting("gridStyle","grid");
                _propiedades = new anywheresoftware.b4a.objects.collections.List();
                // Wraps the list stored under "properties" in the settings map so that its size
                // can be read.
                _propiedades = (anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (main._userdata.Get((Object)("properties")))));
                if (true) break;

            case 4:
                // the auto-order option only applies when there is more than one property
                this.state = 9;
                // With one property or none, auto-order is unchecked; two or more check it.
                if (_propiedades.getSize()>1) { 
                this.state = 6;
                }else {
                this.state = 8;
            }if (true) break;

            case 6:
                this.state = 9;
                _clsradio._setchecked(parent.__c.True);
                if (true) break;

            case 8:
                this.state = 9;
                _clsradio._setchecked(parent.__c.False);
                if (true) break;

            case 9:
                this.state = 12;
                if (true) break;

            case 11:
                this.state = 12;
                main._uihelper._setsetting("gridStyle","list");
                _clsradio._setchecked(parent.__c.False);
                if (true) break;

            case 12:
                this.state = -1;
                // Yields once to the message queue before the sub ends, so the checkbox changes
                // above are processed first.
                Common.Sleep(ba,this,0);
                this.state = 13;
                return;
            case 13:
                this.state = -1;
                if (true) break;
            }
        }
    }

}
}
