package cl.sellara.android;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class usernotificationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
  /**
   * Resumable body of doAUth. Each resume() runs states until a WaitFor returns, then restarts at
   * the saved state. State -1 ends it. _value decides the button text and is sent unchanged as
   * "authorization".
   */
  public static class ResumableSub_doAUth extends BA.ResumableSub {
    public ResumableSub_doAUth(cl.sellara.android.usernotificationsdetail parent,int _value) {
      this.parent = parent;
      this._value = _value;
    }
    cl.sellara.android.usernotificationsdetail parent;
    int _value;
    b4xdialog _dialog = null;
    anywheresoftware.b4a.objects.PanelWrapper _p = null;
    anywheresoftware.b4a.objects.B4XViewWrapper _b4xv = null;
    anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
    anywheresoftware.b4a.objects.StringUtils _su = null;
    anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
    anywheresoftware.b4a.objects.B4XViewWrapper _p3 = null;
    as_textfieldadvanced _localtxtfieldadvanced = null;
    anywheresoftware.b4a.objects.EditTextWrapper _et = null;
    String _action = "";
    Common.ResumableSubWrapper _rs = null;
    int _rx = 0;
    anywheresoftware.b4a.objects.collections.Map _oresults = null;
    httpjob _joblocal = null;
    anywheresoftware.b4a.objects.collections.Map _map1 = null;
    cl.sellara.android.auxresult _auxresultobj = null;
    cl.sellara.android.auxerror500 _auxerror = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
_dialog = new b4xdialog();
_dialog._initialize(ba,parent.rootView);
_dialog = parent.appUtils.configureDialog(ba,_dialog,"TEST");
_dialog._title = parent.appUtils.getText(ba,"REGISTER.OPT-OBS");
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) parent.xui.CreatePanel(ba,"").getObject());
_b4xv = new B4XViewWrapper();
_b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject());
_b4xv.SetLayoutAnimated(0,Common.DipToCurrent(10),0,parent.appUtils.toDip(ba,80.0),Common.DipToCurrent(200));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_p.AddView((View)(_lbl.getObject()),Common.DipToCurrent(10),0,_p.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(1));
_b4xv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject()));
_b4xv.setFont(parent.appUtils.getFont(ba,xc.labelFontKey));
_b4xv.setTextColor(parent.colors.getContrastTextColor(ba));
_b4xv.setText(BA.ObjectToCharSequence(parent.appUtils.getText(ba,"NOTIFICATIONS.OBS")));
_su = new StringUtils();
// Must come after the font and text are set, or the measured height won't match what is drawn.
_lbl.setHeight(_su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText())));
_p2 = new B4XViewWrapper();
_p2 = parent.xui.CreatePanel(ba,"");
_p2.SetLayoutAnimated(0,0,0,parent.appUtils.toDip(ba,100.0),Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = parent.xui.CreatePanel(ba,"");
_p2.AddView((View)(_p3.getObject()),Common.DipToCurrent(10),0,_p.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle",ba);
_localtxtfieldadvanced = parent._xtextfieldsingle;
_localtxtfieldadvanced = parent.appUtils.createInputField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_localtxtfieldadvanced),(Object)("panel"),(Object)(_p3.getObject()),(Object)("title"),(Object)("Observaciones"),(Object)("info"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)(""),(Object)("ShowClearButton"),(Object)(Common.True),(Object)("prefix"),(Object)(""),(Object)("prefixFont"),(Object)(parent.appUtils.getPrefixFont(ba,xc.prefixFontKey)),(Object)("type"),(Object)("SINGLE")}));
_p3.setColor(Colors.Red);
_localtxtfieldadvanced.getInner().View.xlbl_Title.setColor(parent.colors.getDarkSurfaceColor(ba));
_localtxtfieldadvanced.setBorderColor(parent.colors.getInvertedColor(ba));
_localtxtfieldadvanced.getTextField().getParent().setColor(parent.colors.getDarkSurfaceColor(ba));
_localtxtfieldadvanced.getProperties().CornerRadius = Common.DipToCurrent(10);
_localtxtfieldadvanced.getEditor().setColor(parent.colors.getInvertedColor(ba));
// The heights are copied only after createInputField has built the container. _p2 gets 10 dip of
// extra room below the field.
_p3.setHeight(_localtxtfieldadvanced.container.getHeight());
_p2.setHeight(_localtxtfieldadvanced.container.getHeight()+Common.DipToCurrent(10));
_localtxtfieldadvanced.layout();
_localtxtfieldadvanced.fieldKey = "USUARIO";
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_localtxtfieldadvanced.getEditText().getObject()));
// Bit.Or(1, 0x2000) = 0x2001, which is a text input class with the capitalize-words flag.
_et.setInputType(Bit.Or(1,0x2000));
_p.AddView((View)(_p2.getObject()),0,_lbl.getHeight()+Common.DipToCurrent(5),_p.getWidth(),_p2.getHeight());
// The label sits at the top, _p2 sits 5 dip below it, and 30 dip is added in total. Example: label
// 40 + _p2 70 + 30 = 140.
_p.setHeight(_lbl.getHeight()+_p2.getHeight()+Common.DipToCurrent(30));
_action = parent.appUtils.getText(ba,"BTN.AUTH");
if (true) break;

case 1:
this.state = 6;
// Only -1 switches the button to the deny text. Any other value keeps the authorize text.
if (_value==-1) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 6;
_action = parent.appUtils.getText(ba,"BTN.DENY");
;
if (true) break;

case 6:
this.state = 7;
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_p.getObject())),parent.appUtils.getText(ba,"BTN.CANCEL").toUpperCase(),"",_action.toUpperCase());
parent.appUtils.showDialog(ba,_dialog);
_dialog._base.setTop(parent.appUtils.toHeightDip(ba,10.0));
// the positive button (cancel text) goes to the left half
_b4xv = _dialog._getbutton(-1);
_b4xv.setLeft(Common.DipToCurrent(10));
_b4xv.SetTextAlignment("CENTER","LEFT");
// Each button gets half the dialog width. The right one is 10 dip narrower to mirror the left
// margin. Example: base 300 with 10 dip = 10 gives the left button x=10, w=150 and the right
// button x=150, w=140.
_b4xv.setWidth((int) (_dialog._base.getWidth()/2.0));
// the cancel button (action text) goes to the right half
_b4xv = _dialog._getbutton(-3);
_b4xv.setLeft((int) (_dialog._base.getWidth()/2.0));
_b4xv.SetTextAlignment("CENTER","RIGHT");
_b4xv.setWidth((int) (_dialog._base.getWidth()/2.0-Common.DipToCurrent(10)));
// Paired with the delayed setNavBar after the dialog closes, so the nav bar colour is changed only
// while the dialog is up.
Common.CallSubNew(ba,(Object)(parent.mainPage.getObject()),"setNavBarClr");
Common.WaitFor("complete", ba, this, _rs);
this.state = 23;
return;
case 23:
this.state = 7;
// result[0] is the dialog response code. Any value other than -3 ends the sub without a request.
_rx = (Integer) result[0];
Common.CallSubDelayed(ba,(Object)(parent.mainPage.getObject()),"setNavBar");
if (true) break;

case 7:
this.state = 22;
// -3: the button that carries the chosen action
if (_rx==-3) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 10;
_oresults = new anywheresoftware.b4a.objects.collections.Map();
// The observation is trimmed before sending, so whitespace-only input goes out empty.
_oresults = Common.createMap(new Object[]{(Object)("idNotificacion"),(Object)(parent.notificationData.Get("idNotificacion")),(Object)("authorization"),(Object)(_value),(Object)("obsReceptor"),(Object)(parent._xtextfieldsingle.getText().trim())});
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal = parent.appUtils.createJob(ba,"/users/user/notifications/authorization",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// The timeout is in milliseconds, so 10 seconds.
_joblocal._getrequest().setTimeout(10000);
// The overlay is hidden in state 21, which both the success and failure paths reach.
parent.loadingOverlay._show(parent.appUtils.getText(ba,"NOTIFICATIONS.SENDING"));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 24;
return;
case 24:
this.state = 10;
_joblocal = (httpjob) result[0];
;
if (true) break;

case 10:
this.state = 21;
// _success covers transport and HTTP failure. A reply that arrives can still carry a non-zero
// code.
if (_joblocal._success) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), (_joblocal._getstring()))).ToMap();
if (true) break;

case 13:
this.state = 18;
// "code" is compared as a number, so 0 and "0" both count as success.
if (0.0==BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
parent.appUtils.saveUser(ba,_map1);
// After saving the user, the sub goes home and refreshes both notification pages so the handled
// notification's state shows there.
parent._home_click();
parent.pages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserNotifications");
parent.pages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminNotifications");
Common.CallSubNew(ba,(Object)(parent.pages._getpage(ba,"pUserNotifications")),"REFRESH_Click");
Common.CallSubNew(ba,(Object)(parent.pages._getpage(ba,"pAdminNotifications")),"REFRESH_Click");
if (true) break;

case 17:
this.state = 18;
_auxresultobj = new cl.sellara.android.auxresult();
_auxresultobj._initialize(ba,parent.rootView,Common.False,BA.ObjectToString(_map1.Get((Object)("status"))));
_auxresultobj.show();
if (true) break;

case 18:
this.state = 21;
;
 if (true) break;

case 20:
this.state = 21;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent.rootView);
_auxerror.show();
if (true) break;

case 21:
this.state = 22;
// The job is released on both branches, after its body has been read in state 12.
_joblocal._release();
parent.loadingOverlay._hide();
 if (true) break;

case 22:
this.state = -1;
;
if (true) break;
            }
        }
    }
  }
}
