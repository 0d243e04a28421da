package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.collections.List;

public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper parentPanel = null;
    public clsbottomconfirm bottomConfirm = null;
    public BleManager2 bleManager = null;
    public boolean colorHelper = false;
    public xc appUtils = null;

 // Resumable sub for the scan button: asks for confirmation and disconnects, or starts a new scan.
 public static class ResumableSub_SCAN_CLICK extends BA.ResumableSub {
       public ResumableSub_SCAN_CLICK(cl.sellara.android.userble parent) {
           this.parent = parent;
       }
       cl.sellara.android.userble parent;
       Object _rx = null;

       @Override
       public void resume(BA ba, Object[] result) throws Exception{

       while (true) {
           // Each return suspends the sub with state already set to where resume must continue,
           // and state -1 ends it.
           switch (state) {
               case -1:
                   return;

               case 0:
                   state = 1;
                   if (true) break;

               case 1:
                   state = 14;
                   // When colorHelper is set, a confirm panel guards the disconnect. Otherwise a
                   // scan starts right away.
                   if (parent.colorHelper) { 
                       state = 3;
                   }
                   else {
                       state = 13;
                   }if (true) break;

               case 3:
                   state = 4;
                   if (true) break;

               case 4:
                   state = 7;
                   if (parent.bottomConfirm.IsInitialized()) { 
                       state = 6;
                   }if (true) break;

               case 6:
                   state = 7;
                   // No break here: after detaching an earlier panel, control falls through into
                   // case 7, so a repeat click does not leave the old panel attached.
                   parent.bottomConfirm.panel.RemoveViewFromParent();
               case 7:
                   state = 8;
                   parent.getStatusText();
                   parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.parentPanel);
                   parent.bottomConfirm.message = ("[Fontawesome=0xF293/] " + parent.appUtils._gettext(ba,"BTN.CONFIRM"));
                   parent.bottomConfirm.cancelable = parent.__c.False;
                   parent.bottomConfirm.title = parent.appUtils._gettext(ba,"DEVICEBLE.DISCONNECT");
                   parent.bottomConfirm.buttons.Add((Object)(parent.__c.createMap(new Object[] {(Object)("btnType"),parent.bottomConfirm._btn_dark,(Object)("title"),(Object)(parent.appUtils._gettext(ba,"BTN.CANCEL")),(Object)("value"),(Object)(parent.__c.False)}).getObject()));
                   parent.bottomConfirm.buttons.Add((Object)(parent.__c.createMap(new Object[] {(Object)("btnType"),(Object)(parent.bottomConfirm._btn_danger),(Object)("title"),(Object)(parent.appUtils._gettext(ba,"BTN.CONFIRM")),(Object)("value"),(Object)(parent.__c.True)}).getObject()));
                   parent.bottomConfirm.result = (int) (0);
                   parent.bottomConfirm._reset();
                   // Sleep 0 yields once before the panel is shown, and resumption lands in case
                   // 15.
                   parent.__c.Sleep(ba,this,0);
                   state = 15;
                   return;
               case 8:
                   state = 11;
                   // Only a true _rx disconnects and rescans. Any other answer ends the sub with
                   // nothing changed.
                   if (BA.ObjectToBoolean(_rx)) { 
                       state = 10;
                   }if (true) break;

               case 10:
                   state = 11;
                   parent.bleManager.StopScan();
                   parent.bleManager.Disconnect();
                   // Pauses briefly after Disconnect, so _initstart runs only after resuming in
                   // case 17.
                   parent.__c.Sleep(ba,this,1);
                   state = 17;
                   return;
               case 11:
                   state = 14;
                   if (true) break;

               case 13:
                   state = 14;
                   parent._initstart();
                   if (true) break;

               case 14:
                   state = -1;
                   if (true) break;
               case 15:
                   state = 8;
                   parent.bottomConfirm._show();
                   // Suspends until clsbottom_btnclick fires. Its first argument becomes _rx in
                   // case 16.
                   parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
                   state = 16;
                   return;
               case 16:
                   state = 8;
                   _rx = (Object) result[0];
                   if (true) break;

               case 17:
                   state = 11;
                   parent._initstart();
                   if (true) break;
           }
       }
   }
}
}
