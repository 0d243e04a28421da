package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Device settings screen. The coroutine below refills _listdata with one row per setting and keeps
 * each editable control in controls, under the key later code reads it by. Rows that must stay
 * addressable by position are shrunk to 1 px when hidden, not removed.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper devicePanel = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper currentView = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map controls = null;
    public b4xseekbar _xseekbar = null;
    public asrangeseekbar _xrangeseekbar = null;
    public main mainModule = null;
    public xc apiHelper = null;
    public col colors = null;

    /**
     * Coroutine state machine for initUsuario. Local variables live in fields so they survive each
     * Sleep. state picks the next block to run. catchState names the block that handles an
     * exception; 0 means let it escape.
     */
    public static class ResumableSub_initUsuario extends BA.ResumableSub {
        userdevice parent;
        clsmenuitem _clsmenu = null;
        List _lst = null;
        int _i = 0;
        Map _usuario = null;
        clscheckbox _chkusuarioacceso = null;
        List _actionicons = null;
        B4XViewWrapper _pt = null;
        B4XViewWrapper _pti = null;
        Map _m = null;
        LabelWrapper _lbl = null;
        int _lblheight = 0;
        LabelWrapper _btn = null;
        boolean _chk = false;
        int _w2 = 0;
        PanelWrapper _p = null;
        Map _weekdayslabels = null;
        int _mintime = 0;
        int _maxtime = 0;
        B4XViewWrapper _p1 = null;
        B4XCanvas _b4xc = null;
        B4XCanvas.B4XRect _r = null;
        boolean _found = false;
        List _schedule = null;
        int _j = 0;
        long _dt = 0L;
        LabelWrapper _dia = null;
        B4XViewWrapper _p2 = null;
        int limit22;
        int step22;
        int limit221;
        int step221;
        int limit226;
        int step226;
        int limit289;
        int step289;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each pass runs one case. "if (true) break" leaves the switch and loops again with
            // the new state. A return ends this resume until the scheduler calls it back, or ends
            // the coroutine for good when state is -1.
            while (true) {
                try {
                switch (state) {
                    case -1:
return;

case 0:
state = 1;
// The "USER" tag marks the list as holding this screen's rows. Clearing it first means every index
// used below counts from this method's own rows.
parent._listdata._asview().setTag((Object)("USER"));
parent._listdata._clear();
parent._actionbar.setTitle(parent.apiHelper.formatTitle(ba,BA.ObjectToString(parent.userData.Get((Object)("movil")))));
if (true) break;

case 1:
//if
state = 4;
if (parent._listdata._getsize()>0) { 
state = 3;
}
if (true) break;

case 3:
state = 4;
// Sleep(0) gives control back to the message loop. The coroutine resumes in case 93, so the jump
// to item 0 runs only after pending layout work.
Common.Sleep(ba,this,(int) (0));
state = 93;
return;

case 93:
state = 4;
parent._listdata._jumptoitem((int) (0));
// A second yield, so the jump to item 0 is applied before new rows are added.
Common.Sleep(ba,this,(int) (0));
state = 94;
return;

case 94:
state = 4;
if (true) break;

case 4:
state = 5;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"");
_clsmenu.setTitle(parent.apiHelper.getString(ba,"DEVICECONFIG.ACCESSSTATUS"));
_clsmenu.setSubtitle(parent.apiHelper.getString(ba,"DEVICECONFIG.ACCESSSTATUS2"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.setIcon(parent.apiHelper.getIcon(ba,984101));
_clsmenu.setFont(parent.apiHelper.getIconFont(ba,parent.apiHelper.ICON_FONT));
_clsmenu.setColor(parent.colors.getPrimaryColor(ba));
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(""));
_lst = new List();
_lst.Initialize();
if (true) break;

case 5:
//for
state = 14;
step22 = 1;
// limit22 is the last valid index, so an empty "accesos" list gives -1 and the loop body never
// runs.
limit22 = (int) (((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.userData.Get((Object)("accesos")))))).getSize()-1) ;
_i = (int) (0) ;
state = 95;
if (true) break;

case 7:
state = 8;
if (true) break;

case 8:
state = 13;
// No break here: control falls into case 10 with catchState set. An exception from one entry goes
// to case 12, gets logged, and the loop moves on to the next entry.
catchState = 12;

case 10:
state = 13;
catchState = 12;
_usuario = new Map();
_usuario = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.userData.Get((Object)("accesos")))))).Get(_i))));
_chkusuarioacceso = new clscheckbox();
_chkusuarioacceso._initialize(ba,parent,"chkUsuarioAcceso");
_chkusuarioacceso.setTitle(BA.ObjectToString(_usuario.Get((Object)("acceso"))));
// The checkbox carries the raw access map, so a handler can tell which entry was toggled.
_chkusuarioacceso.tag = _usuario.getObject();
// Checked means the access is not blocked: isBlocked 0 gives true, and any other number gives
// false.
_chkusuarioacceso.setChecked((int) BA.ObjectToNumber(_usuario.Get((Object)("isBlocked")))==0);
_chkusuarioacceso.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_chkusuarioacceso.getPanel().getObject()))),(Object)(""));
// An entry that throws before this line is missing from _lst. Positions in "idAutorizados"
// therefore need not match positions in "accesos".
_lst.Add((Object)(_chkusuarioacceso));
if (true) break;

case 12:
state = 13;
catchState = 0;
parent.apiHelper.logError(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 13:
state = 96;
catchState = 0;
if (true) break;

case 14:
state = 15;
parent.controls.Put((Object)("idAutorizados"),(Object)(_lst.getObject()));
_actionicons = new List();
_actionicons.Initialize();
// An empty action list clears any action icons left from an earlier fill. Case 32 may add the
// delete action later.
parent._actionbar.setActions(_actionicons);
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (parent.apiHelper.createBackground(ba,parent.__c.DipToCurrent((int) (20)),parent.colors.getBackgroundColor(ba)).getObject()))),(Object)(parent.__c.DipToCurrent((int) (20))));
if (true) break;

case 15:
state = 26;
// Falls into case 17 with catchState 25. A failure anywhere in the distance section is logged, and
// building resumes at case 26. Rows added before the failure stay in the list.
catchState = 25;

case 17:
state = 18;
catchState = 25;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"");
_clsmenu.setTitle(parent.apiHelper.getString(ba,"DEVICECONFIG.DISTANCE"));
_clsmenu.setSubtitle(parent.apiHelper.getString(ba,"DEVICECONFIG.DISTANCE2"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.extra = parent.__c.createMap(new Object[] {(Object)("icon"),(Object)(parent.apiHelper.getIcon(ba,989411)),(Object)("color"),(Object)(parent.colors.getPrimaryColor(ba))});
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(_clsmenu.getHeight()));
_chkusuarioacceso = new clscheckbox();
_chkusuarioacceso._initialize(ba,parent,"chkDistance");
_chkusuarioacceso.setTitle("Ag");
_chkusuarioacceso.setColor(parent.colors.getCheckedColor(ba));
// -1 in allowDistanceOpenAutorizado means distance opening is off. Any other value, including 0,
// leaves the checkbox checked.
_chkusuarioacceso.setChecked((int) BA.ObjectToNumber(parent.userData.Get((Object)("allowDistanceOpenAutorizado")))!=-1);
_chkusuarioacceso.build();
_clsmenu.getPanel().AddView((View)(_chkusuarioacceso.getPanel().getObject()),(int) (0),(int) (_clsmenu.getView().getTop()/(double)2),_clsmenu.getWidth(),_clsmenu.getHeight());
_chkusuarioacceso.getPanel().setColor(parent.__c.Colors.Transparent);
_chkusuarioacceso.setTitle("");
_chkusuarioacceso.tag = (Object)(parent._listdata._getsize());
parent.controls.Put((Object)("chkDistance"),(Object)(_chkusuarioacceso));
// The menu panel is drawn above the full-size checkbox panel, so the icon and texts stay visible
// while the checkbox lies behind them.
_chkusuarioacceso.getPanel().SendToBack();
_clsmenu.getPanel().BringToFront();
parent.controls.Put((Object)("iconDistance"),(Object)(_clsmenu.getIconView().getObject()));
_pt = new B4XViewWrapper();
_pt = parent.xui.CreatePanel(ba,"");
_pt.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.apiHelper.dpToWidth(ba,100),parent.__c.DipToCurrent((int) (60)));
_pti = new B4XViewWrapper();
_pti = parent.xui.CreatePanel(ba,"");
// The seekbar gets a 60dip margin on each side. That leaves room for the 40dip minus and plus
// buttons, placed at 10dip and at full width - 50dip.
_pt.AddView((View)(_pti.getObject()),parent.__c.DipToCurrent((int) (60)),parent.__c.DipToCurrent((int) (20)),parent.apiHelper.dpToWidth(ba,100)-parent.__c.DipToCurrent((int) (120)),parent.__c.DipToCurrent((int) (40)));
_pti.LoadLayout("xSeekBar",ba);
_pti.SetColorAndBorder(parent.__c.Colors.Transparent,(int) (0),(int) (0),(int) (0));
parent._xseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = (int) (0);
parent._xseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = (int) (5000);
parent._xseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = (int) (25);
// A stored -1 (off) becomes 0 on the bar. Any other stored value is passed through.
parent._xseekbar._setvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1((int) BA.ObjectToNumber(((int) BA.ObjectToNumber(parent.userData.Get((Object)("allowDistanceOpenAutorizado")))==-1)?(Object)(0):parent.userData.Get((Object)("allowDistanceOpenAutorizado"))));
parent.controls.Put((Object)("allowDistanceOpenAutorizado"),(Object)(parent._xseekbar));
_m = new Map();
_m.Initialize();
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_pt.AddView((View)(_lbl.getObject()),(int) (0),(int) (0),parent.apiHelper.dpToWidth(ba,100),parent.__c.DipToCurrent((int) (20)));
parent.currentView = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject())));
parent.currentView.setFont(parent.apiHelper.getLabelFont(ba,parent.apiHelper.DEFAULT_FONT));
parent.currentView.setTextColor(parent.colors.getContrastTextColor(ba));
parent.currentView.SetTextAlignment("CENTER","CENTER");
// 0 shows the "unrestricted" text. Other values show the number followed by the meters suffix.
parent.currentView.setText(BA.ObjectToCharSequence(((parent._xseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1()==0)?(Object)(parent.apiHelper.getString(ba,"DEVICECONFIG.UNRESTRICTED")):(Object)(BA.NumberToString(parent._xseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1())+" "+parent.apiHelper.getString(ba,"DEVICECONFIG.METERS")))));
parent.currentView.setTag((Object)(((parent._xseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1()==-1)?(Object)(0):(Object)(parent._xseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1()))));
_m.Put((Object)("label"),(Object)(_lbl.getObject()));
// Label height comes from measuring "000" in the label font. The seekbar and the buttons are then
// placed below it.
_lblheight = (int) (parent.apiHelper.measureTextHeight(ba,"000",parent.currentView.getFont()));
parent.currentView.setHeight(_lblheight);
_pti.setTop(_lblheight);
_pt.setHeight(_lblheight+parent.__c.DipToCurrent((int) (40)));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btn");
// The button tag holds the step (-25 here), the bar, the label to update, the 0..3000 bounds and
// the suffix. The plus button gets the same map with +25.
_btn.setTag((Object)(parent.__c.createMap(new Object[] {(Object)("bar"),(Object)(parent._xseekbar),(Object)("value"),(Object)(-25),(Object)("label"),(Object)(_lbl.getObject()),(Object)("min"),(Object)(0),(Object)("max"),(Object)(3000),(Object)("tag"),(Object)(" "+parent.apiHelper.getString(ba,"DEVICECONFIG.METERS"))}).getObject()));
parent.currentView = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_btn.getObject())));
parent.currentView.SetColorAndBorder(parent.colors.getInvertedColor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (20)));
parent.currentView.setText(BA.ObjectToCharSequence("-"));
parent.currentView.setFont(parent.apiHelper.getButtonFont(ba,parent.apiHelper.DEFAULT_FONT));
parent.currentView.setTextColor(parent.__c.Colors.White);
parent.currentView.SetTextAlignment("CENTER","CENTER");
_pt.AddView((View)(_btn.getObject()),parent.__c.DipToCurrent((int) (10)),_lblheight,parent.__c.DipToCurrent((int) (40)),parent.__c.DipToCurrent((int) (40)));
_m.Put((Object)("btnMinus"),(Object)(_btn.getObject()));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btn");
_btn.setTag((Object)(parent.__c.createMap(new Object[] {(Object)("bar"),(Object)(parent._xseekbar),(Object)("value"),(Object)(25),(Object)("label"),(Object)(_lbl.getObject()),(Object)("min"),(Object)(0),(Object)("max"),(Object)(3000),(Object)("tag"),(Object)(" "+parent.apiHelper.getString(ba,"DEVICECONFIG.METERS"))}).getObject()));
parent.currentView = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_btn.getObject())));
parent.currentView.SetColorAndBorder(parent.colors.getInvertedColor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (20)));
parent.currentView.setText(BA.ObjectToCharSequence("+"));
parent.currentView.setFont(parent.apiHelper.getButtonFont(ba,parent.apiHelper.DEFAULT_FONT));
parent.currentView.setTextColor(parent.__c.Colors.White);
parent.currentView.SetTextAlignment("CENTER","CENTER");
_pt.AddView((View)(_btn.getObject()),parent.apiHelper.dpToWidth(ba,100)-parent.__c.DipToCurrent((int) (50)),_lblheight,parent.__c.DipToCurrent((int) (40)),parent.__c.DipToCurrent((int) (40)));
_m.Put((Object)("btnPlus"),(Object)(_btn.getObject()));
_m.Put((Object)("max"),(Object)(3000));
_m.Put((Object)("min"),(Object)(0));
_m.Put((Object)("tag"),(Object)(" "+parent.apiHelper.getString(ba,"DEVICECONFIG.METERS")));
// The bar keeps the label, the buttons and the same bounds and suffix as the button tags, so bar
// and buttons share one 0..3000 range.
parent._xseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = _m.getObject();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_pt.getObject()))),(Object)(_pt.getHeight()));
if (true) break;

case 18:
//if
state = 23;
if (!((clscheckbox) parent.controls.Get((Object)("chkDistance"))).getChecked()) {
state = 20;
}
if (true) break;

case 20:
state = 23;
// When distance opening is off, the seekbar row (the last item added) is shrunk to 1 px rather
// than removed. The index saved in the checkbox tag stays valid for showing it again.
parent._listdata._resizeitem((int) (parent._listdata._getsize()-1),(int) (1));
if (true) break;

case 23:
state = 26;
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (parent.apiHelper.createBackground(ba,parent.__c.DipToCurrent((int) (30)),parent.colors.getBackgroundColor(ba)).getObject()))),(Object)(parent.__c.DipToCurrent((int) (30))));
if (true) break;

case 25:
state = 26;
catchState = 0;
parent.apiHelper.logError(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 26:
//if
state = 29;
// Ends the distance try region. Exceptions from here on leave resume() and are not logged by this
// method.
catchState = 0;
// Expiry rows appear only for a non-owner whose idControlDevice is not 0. Case 30 tests the same
// condition.
if ((int) BA.ObjectToNumber(parent.userData.Get((Object)("isOwner")))==0 && (int) BA.ObjectToNumber(parent.userData.Get((Object)("idControlDevice")))!=0) { 
state = 28;
}
if (true) break;

case 28:
state = 29;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"");
_clsmenu.setTitle(parent.apiHelper.getString(ba,"DEVICECONFIG.EXPIRES"));
_clsmenu.setSubtitle(parent.apiHelper.getString(ba,"DEVICECONFIG.EXPIRES2"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.extra = parent.__c.createMap(new Object[] {(Object)("icon"),(Object)(parent.apiHelper.getIcon(ba,988780)),(Object)("color"),(Object)(parent.colors.getPrimaryColor(ba))});
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(""));
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"calendarOpen");
// An empty dateEndAutorizado shows the "undefined" text. The raw value is still kept in the tag,
// so an empty date stays empty.
_clsmenu.setTitle(BA.ObjectToString(((parent.userData.Get((Object)("dateEndAutorizado"))).equals((Object)("")))?(Object)(parent.apiHelper.getString(ba,"DEVICECONFIG.UNDEFINED")):parent.userData.Get((Object)("dateEndAutorizado"))));
_clsmenu.setTag(parent.userData.Get((Object)("dateEndAutorizado")));
_clsmenu.setButtonText(parent.apiHelper.getString(ba,"BTN.SELECT"));
_clsmenu.setVisible(parent.__c.True);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(""));
parent.controls.Put((Object)("calendar"),(Object)(_clsmenu));
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (parent.apiHelper.createBackground(ba,parent.__c.DipToCurrent((int) (20)),parent.colors.getBackgroundColor(ba)).getObject()))),(Object)(parent.__c.DipToCurrent((int) (20))));
if (true) break;

case 29:
state = 30;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"clsNotificaciones");
_clsmenu.setTitle(parent.apiHelper.getString(ba,"NOTIFICATIONS.TITLE"));
_clsmenu.setSubtitle(parent.apiHelper.getString(ba,"DEVICECONFIG.NOTIFICATIONS"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.setIcon(parent.apiHelper.getIcon(ba,983194));
_clsmenu.setFont(parent.apiHelper.getIconFont(ba,parent.apiHelper.ICON_FONT));
_clsmenu.setColor(parent.colors.getPrimaryColor(ba));
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(""));
parent.controls.Put((Object)("iconNotification"),(Object)(_clsmenu.getIconView().getObject()));
_chkusuarioacceso = new clscheckbox();
_chkusuarioacceso._initialize(ba,parent,"chkNotification");
_chkusuarioacceso.setTitle("Ag");
_chkusuarioacceso.setColor(parent.colors.getCheckedColor(ba));
// The notifications checkbox is checked only when the device's idControlNotify equals the
// signed-in user's idControl.
_chkusuarioacceso.setChecked((int) BA.ObjectToNumber(parent.userData.Get((Object)("idControlNotify")))==(int) BA.ObjectToNumber(parent.mainModule._userdata.Get((Object)("idControl"))));
_chkusuarioacceso.build();
_clsmenu.getPanel().AddView((View)(_chkusuarioacceso.getPanel().getObject()),(int) (0),(int) (_clsmenu.getView().getTop()/(double)2),_clsmenu.getWidth(),_clsmenu.getHeight());
_chkusuarioacceso.getPanel().setColor(parent.__c.Colors.Transparent);
_chkusuarioacceso.setTitle("");
parent.controls.Put((Object)("idControlNotify"),(Object)(_chkusuarioacceso));
_chkusuarioacceso.getPanel().SendToBack();
_clsmenu.getPanel().BringToFront();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (parent.apiHelper.createBackground(ba,parent.__c.DipToCurrent((int) (20)),parent.colors.getBackgroundColor(ba)).getObject()))),(Object)(parent.__c.DipToCurrent((int) (20))));
if (true) break;

case 30:
//if
state = 35;
if ((int) BA.ObjectToNumber(parent.userData.Get((Object)("isOwner")))==0 && (int) BA.ObjectToNumber(parent.userData.Get((Object)("idControlDevice")))!=0) { 
state = 32;
}else {
state = 34;
}if (true) break;

case 32:
state = 35;
_actionicons = new List();
_actionicons.Initialize();
_actionicons.Add(parent.__c.createMap(new Object[] {(Object)("icon"),(Object)(parent.apiHelper.getIcon(ba,983476)),(Object)("color"),(Object)(parent.colors.getActionIconColor(ba)),(Object)("font"),(Object)(parent.apiHelper.getIconFont(ba,parent.apiHelper.ICON_FONT)),(Object)("visible"),(Object)(parent.__c.True),(Object)("tag"),(Object)("DELETEUSER")}).getObject());
parent._actionbar.setActions(_actionicons);
if (true) break;

case 34:
state = 35;
// In this branch the last two items are the notification menu row and its 20dip spacer, because
// the expiry rows were skipped. Both are shrunk to 1 px.
parent._listdata._resizeitem((int) (parent._listdata._getsize()-1),(int) (1));
parent._listdata._resizeitem((int) (parent._listdata._getsize()-2),(int) (1));
if (true) break;

case 35:
state = 36;
_chk = parent.__c.True;
if (true) break;

case 36:
//if
state = 41;
// An empty schedules list leaves the schedule checkbox unchecked. Any entry at all leaves it
// checked.
if ((((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.userData.Get((Object)("schedules")))))).getSize())==0) { 
state = 38;
}else 
{state = 40;
}if (true) break;

case 38:
state = 41;
_chk = parent.__c.False;
if (true) break;

case 40:
state = 41;
if (true) break;

case 41:
state = 42;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"clsSchedule");
_clsmenu.setTitle(parent.apiHelper.getString(ba,"DEVICECONFIG.SCHEDULE"));
_clsmenu.setSubtitle(parent.apiHelper.getString(ba,"DEVICECONFIG.SCHEDULE2")+" "+parent.apiHelper.getString(ba,"EXTSERVICES.NOTICE-HOLIDAY"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.extra = parent.__c.createMap(new Object[] {(Object)("icon"),(Object)(parent.apiHelper.getIcon(ba,989603)),(Object)("color"),(Object)(parent.colors.getPrimaryColor(ba))});
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(_clsmenu.getHeight()));
parent.controls.Put((Object)("iconSchedule"),(Object)(_clsmenu.getIconView().getObject()));
_chkusuarioacceso = new clscheckbox();
_chkusuarioacceso._initialize(ba,parent,"chkSchedule");
_chkusuarioacceso.setTitle("");
_chkusuarioacceso.setTitle("Ag");
_chkusuarioacceso.setColor(parent.colors.getCheckedColor(ba));
_chkusuarioacceso.setChecked(_chk);
_chkusuarioacceso.build();
_clsmenu.getPanel().AddView((View)(_chkusuarioacceso.getPanel().getObject()),(int) (0),(int) (_clsmenu.getView().getTop()/(double)2),_clsmenu.getWidth(),_clsmenu.getHeight());
_chkusuarioacceso.getPanel().setColor(parent.__c.Colors.Transparent);
_chkusuarioacceso.setTitle("");
// Stored under "idPolicy", not under the checkbox's own name "chkSchedule". Code that reads the
// schedule toggle must use "idPolicy".
parent.controls.Put((Object)("idPolicy"),(Object)(_chkusuarioacceso));
_clsmenu.getPanel().BringToFront();
// size of the round weekday labels
_w2 = (int) (parent.apiHelper.dpToWidth(ba,80)/(double)8);
_p = new PanelWrapper();
_p = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_p.setHeight(_w2);
_weekdayslabels = new Map();
_weekdayslabels.Initialize();
// 8..17 is the default range shown for a day that has no schedule entry.
_mintime = (int) (8);
_maxtime = (int) (17);
_p1 = new B4XViewWrapper();
_p1 = parent.xui.CreatePanel(ba,"");
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.apiHelper.dpToWidth(ba,100),parent.__c.DipToCurrent((int) (60)));
_b4xc = new B4XCanvas();
_b4xc.Initialize(_p1);
// The panel and canvas exist only to measure "00 - 23". Start labels are then made 1.5 times that
// text height.
_r = _b4xc.MeasureText("00 - 23",parent.apiHelper.getFont(ba,parent.apiHelper.SECONDARY_FONT));
_found = parent.__c.False;
_schedule = new List();
_schedule = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.userData.Get((Object)("schedules")))));
if (true) break;

case 42:
//for
state = 69;
step221 = 1;
// Weekdays 1 to 7 get their rows in this loop. Weekday 0 is built separately from case 69 on, and
// its row goes after day 7.
limit221 = (int) (7) ;
_i = (int) (1) ;
state = 97;
if (true) break;

case 44:
state = 45;
// The defaults and _found are reset for each day, so one day's match never carries over to the
// next.
_mintime = (int) (8);
_maxtime = (int) (17);
_found = parent.__c.False;
_p1 = new B4XViewWrapper();
_p1 = parent.xui.CreatePanel(ba,"");
if (true) break;

case 45:
//for
state = 58;
step226 = 1;
limit226 = (int) (_schedule.getSize()-1) ;
_j = (int) (0) ;
state = 99;
if (true) break;

case 47:
state = 48;
if (true) break;

case 48:
//if
state = 57;
// Only the first entry whose weekDay equals _i is used. Case 56 pushes _j past the limit to end
// the scan.
if ((int) BA.ObjectToNumber(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("weekDay")))==_i) { 
state = 50;
}
if (true) break;

case 50:
state = 51;
_found = parent.__c.True;
_dt = 0L;
_dt = parent.apiHelper.parseTime(ba,BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("startTime"))));
// Only the hour is kept: a start of "08:45" gives 8.
_mintime = parent.__c.DateTime.GetHour(_dt);
if (true) break;

case 51:
//if
state = 56;
// An end of "23:59" or "24:00" counts as the end of the day, 24. Any other end keeps only its
// hour, so "18:30" gives 18.
if ((((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))).equals((Object)("23:59"))==false && (((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))).equals((Object)("24:00"))==false) { 
state = 55;
}else {
state = 53;
}if (true) break;

case 53:
state = 56;
_maxtime = (int) (24);
if (true) break;

case 55:
state = 56;
_dt = parent.apiHelper.parseTime(ba,BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))));
_maxtime = parent.__c.DateTime.GetHour(_dt);
if (true) break;

case 56:
state = 57;
// leave the loop over the schedules
_j = (int) (1000);
if (true) break;

case 57:
state = 100;
if (true) break;

case 58:
state = 59;
_dia = new LabelWrapper();
_dia.Initialize(ba,"weekDay");
parent.currentView = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_dia.getObject())));
parent.currentView.setFont(parent.apiHelper.getFont(ba,parent.apiHelper.DEFAULT_FONT));
// A scheduled day gets white text on the inverted color. A day with no entry gets
// background-colored text on the dark surface color.
parent.currentView.setTextColor((int) BA.ObjectToNumber(((_found)?(Object)(parent.__c.Colors.White):(Object)(parent.colors.getBackgroundColor(ba)))));
parent.currentView.setText(BA.ObjectToCharSequence(parent.apiHelper.getString(ba,"TAG.WEEKDAY-SHORT-"+BA.NumberToString(_i))));
parent.currentView.SetColorAndBorder((int) BA.ObjectToNumber(((_found)?(Object)(parent.colors.getInvertedColor(ba)):(Object)(parent.colors.getDarkSurfaceColor(ba)))),(int) (0),(int) (0),(int) ((double)(Double.parseDouble(_w2+""))/(double)2));
parent.currentView.SetTextAlignment("CENTER","CENTER");
_p1.AddView((View)(parent.currentView.getObject()),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (5)),_w2,_w2);
// The row is the circle plus 10dip. The circle's top margin is 5dip.
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.apiHelper.dpToWidth(ba,100),(int) (_w2+parent.__c.DipToCurrent((int) (10))));
_dia.setTag((Object)(""+BA.NumberToString(_i)));
// Keys "1".."7" and "0" each map to the day label, its weekDay string and whether an entry was
// found. The same string is also the label's tag.
_weekdayslabels.Put((Object)(""+BA.NumberToString(_i)),(Object)(parent.__c.createMap(new Object[] {(Object)("view"),(Object)(parent.currentView.getObject()),(Object)("weekDay"),(Object)(""+BA.NumberToString(_i)),(Object)("selected"),(Object)(_found)}).getObject()));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
parent.currentView = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject())));
parent.currentView.setText(BA.ObjectToCharSequence("Inicio"));
parent.currentView.setTextColor(parent.colors.getContrastTextColor(ba));
parent.currentView.setFont(parent.apiHelper.getFont(ba,parent.apiHelper.SECONDARY_FONT));
_p1.AddView((View)(_lbl.getObject()),_dia.getLeft()+_dia.getWidth()+parent.__c.DipToCurrent((int) (10)),(int) (0),parent.apiHelper.dpToWidth(ba,100),(int) (_r.getHeight()*1.5));
_lbl.setWidth((int) (parent.apiHelper.dpToWidth(ba,100)-_lbl.getLeft()-parent.__c.DipToCurrent((int) (10))));
parent.currentView.SetTextAlignment("CENTER","CENTER");
parent.controls.Put((Object)("lblStartTime"+BA.NumberToString(_i)),(Object)(_lbl.getObject()));
_p2 = new B4XViewWrapper();
_p2 = parent.xui.CreatePanel(ba,"");
// The range bar sits below the start label and fills the rest of the row's height. It spans from
// circle width + 20dip to 30dip short of the right edge.
_p1.AddView((View)(_p2.getObject()),(int) (_dia.getWidth()+parent.__c.DipToCurrent((int) (20))),_lbl.getHeight(),(int) (parent.apiHelper.dpToWidth(ba,100)-_dia.getWidth()-parent.__c.DipToCurrent((int) (50))),(int) (_p1.getHeight()-_lbl.getHeight()));
_p2.LoadLayout("xRangeSeekBar",ba);
_p2.setColor(parent.__c.Colors.Transparent);
_p1.setColor(parent.__c.Colors.Transparent);
// parent._xrangeseekbar is read after LoadLayout, so each day stores the bar its own layout load
// produced.
parent.controls.Put((Object)("startTime"+BA.NumberToString(_i)),(Object)(parent._xrangeseekbar));
parent._xrangeseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = _i;
parent._xrangeseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = (int) (0);
parent._xrangeseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = (int) (24);
parent._xrangeseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = (int) (1);
// The bar gets this day's start and end hours, from the schedule or from the 8..17 default.
parent._xrangeseekbar._setvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(_mintime);
parent._xrangeseekbar._setvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(_maxtime);
if (true) break;

case 59:
//if
state = 64;
// A range read back as 0..24 shows the "all day" text. Otherwise the text is start and end hours.
// Example: 8 and 17, formatted to width 2, give "08:00 - 17:00".
if (parent._xrangeseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2()==0 && parent._xrangeseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3()==24) { 
state = 61;
}else {
state = 63;
}if (true) break;

case 61:
state = 64;
((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent.controls.Get((Object)("lblStartTime"+BA.NumberToString(_i))))))).setText(BA.ObjectToCharSequence(parent.apiHelper.getString(ba,"TAG.ALLDAY")));
if (true) break;

case 63:
state = 64;
((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent.controls.Get((Object)("lblStartTime"+BA.NumberToString(_i))))))).setText(BA.ObjectToCharSequence(parent.apiHelper.formatHour(ba,BA.NumberToString(parent._xrangeseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2()),2)+":00 - "+parent.apiHelper.formatHour(ba,BA.NumberToString(parent._xrangeseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3()),2)+":00"));
if (true) break;

case 64:
state = 65;
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_p1.getObject()))),(Object)(_p1.getHeight()));
if (true) break;

case 65:
//if
state = 68;
// Days with no entry show the "inactive" text and hide one of the bar's views at once, with a
// duration of 0.
if (parent.__c.Not(_found)) { 
state = 67;
}if (true) break;

case 67:
state = 68;
((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.controls.Get((Object)("lblStartTime"+BA.NumberToString(_i)))))).setText(BA.ObjectToCharSequence(parent.apiHelper.getString(ba,"STATUS.INACTIVE")));
((asrangeseekbar) parent.controls.Get((Object)("startTime"+BA.NumberToString(_i))))._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.SetVisibleAnimated((int) (0),parent.__c.False);
if (true) break;

case 68:
state = 98;
if (true) break;

case 69:
state = 70;
// The same reset as case 44, done once for weekday 0.
_mintime = (int) (8);
_maxtime = (int) (17);
_found = parent.__c.False;
if (true) break;

case 70:
//for
state = 83;
step289 = 1;
limit289 = (int) (_schedule.getSize()-1) ;
_j = (int) (0) ;
state = 101;
if (true) break;

case 72:
state = 73;
if (true) break;

case 73:
//if
state = 82;
if ((int) BA.ObjectToNumber(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("weekDay")))==0) { 
state = 75;
}
if (true) break;

case 75:
state = 76;
_found = parent.__c.True;
_dt = 0L;
_dt = parent.apiHelper.parseTime(ba,BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("startTime"))));
_mintime = parent.__c.DateTime.GetHour(_dt);
if (true) break;

case 76:
//if
state = 81;
if ((((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))).equals((Object)("23:59"))==false && (((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))).equals((Object)("24:00"))==false) { 
state = 80;
}else {
state = 78;
}if (true) break;

case 78:
state = 81;
_maxtime = (int) (24);
if (true) break;

case 80:
state = 81;
_dt = parent.apiHelper.parseTime(ba,BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))));
_maxtime = parent.__c.DateTime.GetHour(_dt);
if (true) break;

case 81:
state = 82;
// leave the loop over the schedules
_j = (int) (1000);
if (true) break;

case 82:
state = 102;
if (true) break;

case 83:
state = 84;
_p1 = new B4XViewWrapper();
_p1 = parent.xui.CreatePanel(ba,"");
_dia = new LabelWrapper();
_dia.Initialize(ba,"weekDay");
parent.currentView = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_dia.getObject())));
parent.currentView.setFont(parent.apiHelper.getFont(ba,parent.apiHelper.DEFAULT_FONT));
parent.currentView.setTextColor((int) BA.ObjectToNumber(((_found)?(Object)(parent.__c.Colors.White):(Object)(parent.colors.getBackgroundColor(ba)))));
parent.currentView.setText(BA.ObjectToCharSequence(parent.apiHelper.getString(ba,"TAG.WEEKDAY-SHORT-0")));
parent.currentView.SetColorAndBorder((int) BA.ObjectToNumber(((_found)?(Object)(parent.colors.getInvertedColor(ba)):(Object)(parent.colors.getDarkSurfaceColor(ba)))),(int) (0),(int) (0),(int) ((double)(Double.parseDouble(_w2+""))/(double)2));
parent.currentView.SetTextAlignment("CENTER","CENTER");
_p1.AddView((View)(parent.currentView.getObject()),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (5)),_w2,_w2);
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.apiHelper.dpToWidth(ba,100),(int) (_w2+parent.__c.DipToCurrent((int) (10))));
_dia.setTag((Object)("0"));
_weekdayslabels.Put((Object)("0"),(Object)(parent.__c.createMap(new Object[] {(Object)("view"),(Object)(parent.currentView.getObject()),(Object)("weekDay"),(Object)("0"),(Object)("selected"),(Object)(_found)}).getObject()));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
parent.currentView = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject())));
parent.currentView.setText(BA.ObjectToCharSequence("Inicio"));
parent.currentView.setTextColor(parent.colors.getContrastTextColor(ba));
parent.currentView.setFont(parent.apiHelper.getFont(ba,parent.apiHelper.SECONDARY_FONT));
_p1.AddView((View)(_lbl.getObject()),_dia.getLeft()+_dia.getWidth()+parent.__c.DipToCurrent((int) (10)),(int) (0),parent.apiHelper.dpToWidth(ba,100),(int) (_r.getHeight()*1.5));
_lbl.setWidth((int) (parent.apiHelper.dpToWidth(ba,100)-_lbl.getLeft()-parent.__c.DipToCurrent((int) (10))));
parent.currentView.SetTextAlignment("CENTER","CENTER");
parent.controls.Put((Object)("lblStartTime0"),(Object)(_lbl.getObject()));
_p2 = new B4XViewWrapper();
_p2 = parent.xui.CreatePanel(ba,"");
_p1.AddView((View)(_p2.getObject()),(int) (_dia.getWidth()+parent.__c.DipToCurrent((int) (20))),_lbl.getHeight(),(int) (parent.apiHelper.dpToWidth(ba,100)-_dia.getWidth()-parent.__c.DipToCurrent((int) (50))),(int) (_p1.getHeight()-_lbl.getHeight()));
_p2.LoadLayout("xRangeSeekBar",ba);
_p2.setColor(parent.__c.Colors.Transparent);
_p1.setColor(parent.__c.Colors.Transparent);
parent.controls.Put((Object)("startTime0"),(Object)(parent._xrangeseekbar));
parent._xrangeseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = (int) (0);
parent._xrangeseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = (int) (0);
parent._xrangeseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = (int) (24);
parent._xrangeseekbar._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = (int) (1);
parent._xrangeseekbar._setvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(_mintime);
parent._xrangeseekbar._setvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(_maxtime);
if (true) break;

case 84:
//if
state = 89;
if (parent._xrangeseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2()==0 && parent._xrangeseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3()==24) { 
state = 86;
}else {
state = 88;
}if (true) break;

case 86:
state = 89;
((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent.controls.Get((Object)("lblStartTime0")))))).setText(BA.ObjectToCharSequence(parent.apiHelper.getString(ba,"TAG.ALLDAY")));
if (true) break;

case 88:
state = 89;
((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent.controls.Get((Object)("lblStartTime0")))))).setText(BA.ObjectToCharSequence(parent.apiHelper.formatHour(ba,BA.NumberToString(parent._xrangeseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2()),2)+":00 - "+parent.apiHelper.formatHour(ba,BA.NumberToString(parent._xrangeseekbar._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3()),2)+":00"));
if (true) break;

case 89:
//if
state = 92;
if (parent.__c.Not(_found)) { 
state = 91;
}if (true) break;

case 91:
state = 92;
((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.controls.Get((Object)("lblStartTime0"))))).setText(BA.ObjectToCharSequence(parent.apiHelper.getString(ba,"STATUS.INACTIVE")));
((asrangeseekbar) parent.controls.Get((Object)("startTime0")))._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.SetVisibleAnimated((int) (0),parent.__c.False);
if (true) break;

case 92:
state = -1;
// The weekday-0 row is added after the loop, so it appears after day 7. The row is followed by a
// 70dip divider.
parent._listdata._add(_p1,(Object)(_p1.getHeight()));
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (parent.apiHelper.getDividerView(ba,parent.__c.DipToCurrent((int) (70))).getObject()))),(Object)(parent.__c.DipToCurrent((int) (70))));
// _lbl holds weekday 0's start label here. Bringing it to the front keeps it above the range bar
// that overlaps its row.
_lbl.BringToFront();
parent.controls.Put((Object)("weekDaysLabels"),(Object)(_weekdayslabels.getObject()));
parent.deviceTitle = parent.apiHelper.getMainIcon(ba,parent.getDeviceTitle());
// The panel fades in over 300 ms only after every row has been added.
parent.devicePanel.SetVisibleAnimated((int) (300),parent.__c.True);
if (true) break;

case 95:
//for
state = 14;
// Standard for-loop test: with step 1 the body runs while _i is at most the limit, and otherwise
// control moves on to the state set above.
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 7;
if (true) break;

case 96:
state = 95;
_i = ((int)(0 + _i + step22)) ;
if (true) break;

case 97:
//for
state = 69;
if ((step221 > 0 && _i <= limit221) || (step221 < 0 && _i >= limit221)) this.state = 44;
if (true) break;

case 98:
state = 97;
_i = ((int)(0 + _i + step221)) ;
if (true) break;

case 99:
//for
state = 58;
if ((step226 > 0 && _j <= limit226) || (step226 < 0 && _j >= limit226)) this.state = 47;
if (true) break;

case 100:
state = 99;
_j = ((int)(0 + _j + step226)) ;
if (true) break;

case 101:
//for
state = 83;
if ((step289 > 0 && _j <= limit289) || (step289 < 0 && _j >= limit289)) this.state = 72;
if (true) break;

case 102:
state = 101;
_j = ((int)(0 + _j + step289)) ;
if (true) break;
                }
                } catch (Exception e) {
                    // Outside a try region the exception leaves resume(). Inside one, control
                    // moves to the handler block, and the exception is kept for LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
