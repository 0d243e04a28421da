package cl.sellara.android;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper rootView = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public String filterText = "";
public String language = "";
public zoomimageview _xzoomimageview = null;
public clsdrawpanel drawPanel = null;
public customlistview _listdatasearch = null;
public Map alertData = null;
public clsbottomconfirm bottomConfirm = null;
public Map dataMap = null;
public clvswipe swipe = null;
public B4XViewWrapper contentView = null;
public clspd loadingOverlay = null;
public main mainActivity = null;
public xc appUtils = null;
public col colors = null;

/**
 * Resumable form of page creation: resume() runs one state per pass, and state -1 ends it, so
 * later calls do nothing.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.adminnotifications parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.adminnotifications parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
String _title = "";
int _size = 0;
anywheresoftware.b4a.objects.collections.List _notifications = null;
anywheresoftware.b4a.objects.collections.List _all = null;
anywheresoftware.b4a.objects.collections.List _actionicons = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // state machine: each case runs one step of the page setup, the Sleep(0) in case 9 resumes at case 10
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.filterText = parent.mainActivity._layoutsuffix;
parent.language = parent.mainActivity._language;
parent.dataMap.Initialize();
parent.rootView = _root1;
parent.contentView = parent.appUtils._createcontentview(ba,parent.rootView);
parent.rootView.setColor(parent.colors._getoverlaycolor(ba));
parent.loadingOverlay._initialize(ba,parent,"",parent.rootView);
parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.rootView);
parent.rootView.setColor(parent.colors._getoverlaycolor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
_title = parent.appUtils._gettext(ba,"NOTIFICATIONS.TITLE");
_size = (int) (0);
if (true) break;

case 1:
this.state = 4;
// Without a "notifications" key, state 3 is skipped and _size stays 0, so the title gets no count.
if (parent.mainActivity.adminData.ContainsKey((Object)("notifications"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_notifications = new anywheresoftware.b4a.objects.collections.List();
_notifications = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) parent.mainActivity.adminData.Get((Object)("notifications")));
_all = new anywheresoftware.b4a.objects.collections.List();
_all = _notifications;
_size = _all.getSize();
 if (true) break;

case 4:
this.state = 9;
// The count is appended only when nonzero. For example, 3 items turn "Notifications" into
// "Notifications (3)".
if (_size!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_title = _title+" ("+BA.NumberToString(_size)+")";
 if (true) break;

case 9:
this.state = 10;
parent._actionbar._settitle(_title);
_actionicons = new anywheresoftware.b4a.objects.collections.List();
_actionicons.Initialize();
_actionicons.Add((Object)(parent.__c.createMap(new Object[]{(Object)("icon"),(Object)(parent.appUtils._geticoncode(ba,984085)),(Object)("font"),(Object)(parent.appUtils._getfont(ba,parent.appUtils._iconfont)),(Object)("tag"),(Object)("ADD")}).getObject()));
parent._actionbar._setactions(_actionicons);
parent._actionbar._setbackvisible(parent.__c.True);
parent._actionbar._setmenuvisible(parent.__c.True);
parent._actionbar._setcontainer(parent.contentView);
parent._actionbar._getview().setTop((int) (0));
parent._actionbar._getview().setColor(parent.colors._getoverlaycolor(ba));
parent.contentView.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(parent.colors._getoverlaycolor(ba));
parent.appUtils._initlistview(ba,parent._listdata,0);
parent.appUtils._bindlistview(ba,parent._listdata,0);
parent.contentView.LoadLayout("xListDataSearch",ba);
parent._listdatasearch._asview().setColor(parent.colors._getoverlaycolor(ba));
parent.appUtils._initlistview(ba,parent._listdatasearch,0);
parent.appUtils._bindlistview(ba,parent._listdatasearch,0);
parent._listdata._asview().setVisible(parent.__c.True);
parent._listdatasearch._asview().setVisible(parent.__c.False);
// The search list stays hidden but sits above the main list, so showing it covers the main list
// without changing the layout.
parent._listdatasearch._asview().BringToFront();
parent.drawPanel._initialize(ba,parent,"goToTop");
parent.drawPanel._drawtext(parent.appUtils._geticoncode(ba,985900),parent.appUtils._getfont(ba,(float) (parent.appUtils._basefontsize*2.5)),parent.colors._getlinkcolor(ba));
parent.drawPanel._getview().setVisible(parent.__c.False);
// This places the go-to-top button half its own size in from the right and bottom edges. For
// example, with a 1080 px width and a 100 px button, left is 930 and the gap is 50 px.
parent.contentView.AddView((android.view.View)(parent.drawPanel._getview().getObject()),(int) (parent.appUtils._getwidthpercent(ba,100.0)-parent.drawPanel._getwidth()*1.5),(int) (parent.appUtils._getheightpercent(ba,100.0)-parent.drawPanel._getheight()*1.5),parent.drawPanel._getwidth(),parent.drawPanel._getheight());
// The empty-list message map is built here so it is ready before _refresh_click runs.
parent.alertData = parent.__c.createMap(new Object[]{(Object)("msg"),(Object)(parent.appUtils._gettext(ba,"NOTIFICATIONS.NO-ACTIVE")),(Object)("icon"),(Object)(parent.appUtils._geticoncode(ba,986457)),(Object)("IconColor"),(Object)(parent.colors._getcheckboxcolor(ba))});
parent.mainActivity.callSubHelper._callsubplus(parent,"addSwipe",500,new Object[]{parent._listdata,parent,parent.swipe,parent.rootView.getObject()});
parent.__c.Sleep(ba,this,(int) (0));
this.state = 10;
return;
case 10:
this.state = -1;
// This loads onto rootView after everything else, so the zoom view lies above the action bar and
// both lists.
parent.rootView.LoadLayout("xZoomImageView",ba);
parent._xzoomimageview._zoomview.setColor(parent.colors._getoverlaycolor(ba));
parent._xzoomimageview._zoomview.setVisible(parent.__c.False);
// The first refresh runs only once every view it may touch has been created.
parent._refresh_click();
if (true) break;

            }
        }
    }
}
}
