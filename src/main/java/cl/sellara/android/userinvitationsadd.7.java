package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public
  class userinvitationsadd
  extends
    B4AClass.ImplB4AClass
  implements
    BA.SubDelegator
{
  public Common  __c = null;
  public B4XViewWrapper  rootView = null;
  public long  endTicks = 0L;
  public long  selectedTicks = 0L;
  public clsbottomdatepicker  endDatePicker = null;
  public main  mainPage = null;
  public xc  appUtils = null;
    // резюмабле процедура
  public
    static
      class
        ResumableSub_clsEndTime_Click
      extends
        BA.ResumableSub
    {
      public
        ResumableSub_clsEndTime_Click(
          cl.sellara.android.userinvitationsadd parent,
          Object value
        )
      {
        this.parent=parent;
        _value=value;
      }
      cl.sellara.android.userinvitationsadd  parent;

      Object _value;

      boolean _result=false;
      long _dt=0L;

      @Override
        public
          void 
            resume(
              BA ba,
              Object[]  result
            )
        throws
          Exception
      {
        while(true) {
         try {
          // Every case sets the next state before doing its work, so a return from Sleep or Wait
          // For resumes at 29 or 30 and carries on from there.
          switch (state) {
            case (-1):
              return;

            /*  Sub clsEndTime_Click  */
            case (0):
              state=1;

              parent._beforeshowpicker();
              break;

            case (1):
              //if
              state=28;
              // Without an end time the picker is never opened; only the warning toast is shown.
              if (parent.endTicks==0) 
{
state=3;
}
              else 
{
state=5;
}
              break;

            case (3):
              state=28;

              /*  Main.setToast with the ERROR.INITDATE warning  */
              parent.__c.CallSubNew2(ba,(Object)(parent.mainPage.getObject()),"setToast",parent.__c.createMap(new Object[] {(Object)("msg"), (Object)(parent.appUtils._getproperty(ba,"ERROR.INITDATE")), (Object)("template"), (Object)("WARNING")}));

              break;

            case (5):
              state=6;
              break;

            case (6):
              //try
              state=27;
              // From here until state 27 any exception is routed to state 26, which shows it as a
              // message instead of ending the sub.
              catchState=26;
              state=8;
              break;

            case (8):
              state=9;
              catchState=26;
              break;

            case (9):
              //if
              state=12;

              /*  If endDatePicker.IsInitialized Then  */
              if (parent.endDatePicker.IsInitialized()) { 
 state=11;
 }
              break;

            case (11):
              state=12;

              /*  endDatePicker.Panel.RemoveViewFromParent  */
              parent.endDatePicker._panel.RemoveViewFromParent();

              break;

            case (12):
              state=13;

              /*  endDatePicker.Initialize(Me, "clsEnd", rootView)  */
              parent.endDatePicker._initialize(ba,parent,"clsEnd",parent.rootView);

              /*  endDatePicker.Position = 5  */
              parent.endDatePicker._setposition(5);

              /*  endDatePicker.PickerType = endDatePicker.TYPE_DATETIME  */
              parent.endDatePicker._setpickertype(parent.endDatePicker._type_datetime);

              /*  endDatePicker.Title = "[FontAwesome=0xF017/] " & xc.GetProperty("TAG.END")  */
              parent.endDatePicker._title = "[FontAwesome=0xF017/] "+parent.appUtils._getproperty(ba,"TAG.END");

              break;

            case (13):
              //if
              state=16;

              /*  If selectedTicks > 0 Then  */
              if (parent.selectedTicks>0) { 
 state=15;
 }
              break;

            case (15):
              state=16;

              /*  endDatePicker.SetDate(DateTime.DateParse(DateTime.Date(selectedTicks)))  */
              parent.endDatePicker._setdate(parent.__c.DateTime.DateParse(parent.__c.DateTime.Date(parent.selectedTicks)));

              /*  endDatePicker.SetDateTime(DateTime.DateTimeParse(DateTime.Date(selectedTicks), DateTime.Time(selectedTicks)))  */
              parent.endDatePicker._setdatetime(parent.__c.DateTime.DateTimeParse(parent.__c.DateTime.Date(parent.selectedTicks),parent.__c.DateTime.Time(parent.selectedTicks)));

              break;

            case (16):
              state=17;

              /*  endDatePicker.MinDateTime = endTicks  */
              parent.endDatePicker._mindatetime = parent.endTicks;

              break;

            case (17):
              //if
              state=20;

              /*  If endTicks > 0 Then  */
              if (parent.endTicks>0) { 
 state=19;
 }
              break;

            case (19):
              state=20;

              /*  endDatePicker.MinDateTime = endTicks  */
              parent.endDatePicker._mindatetime = parent.endTicks;

              /*  endDatePicker.MaxDateTime = endTicks + 30 * DateTime.TicksPerDay  */
              parent.endDatePicker._maxdatetime = parent.endTicks+30*parent.__c.DateTime.TicksPerDay;

              break;

            case (20):
              state=21;

              parent.endDatePicker._preparelayout();

              /*  Sleep(0)  */
              parent.__c.Sleep(ba,this,0);
              state=29;
              return;
            case 29:
              state=21;

              /*  endDatePicker.Show  */
              parent.endDatePicker._show();

              /*  Wait For clsend_BtnClick(result As Boolean, dt As Long)  */
              parent.__c.WaitFor("clsend_btnclick",ba,this,null);
              state=30;
              return;
            case 30:
              state=21;
              // The event passes the confirm flag first and the picked ticks second.
              _result = (Boolean) result[0];
              _dt = (Long) result[1];
;

              break;

            case (21):
              //if
              state=24;

              /*  If result Then  */
              if (_result) { 
 state=23;
 }
              break;

            case (23):
              state=24;

              /*  selectedTicks = dt  */
              parent.selectedTicks = _dt;

              /*  endTimeSelector.Value = DateTime.Date(selectedTicks)&" "&DateTime.Time(selectedTicks)  */
              parent.endTimeSelector._setvalue(parent.__c.DateTime.Date(parent.selectedTicks)+" "+parent.__c.DateTime.Time(parent.selectedTicks));

              /*  endTimeSelector.Enabled = True  */
              parent.endTimeSelector._enabled = parent.__c.True;

              break;

            case (24):
              state=27;
              break;

            case (26):
              state=27;
              catchState=0;

              /*  xc.ShowMessage(LastException)  */
              parent.appUtils._showmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));

              break;

            case (27):
              state=28;
              catchState=0;
;
              break;

            case (28):
              state=-1;
;
              return;
            }
         } catch (Exception e) {
           // With catchState 0 the exception propagates to the caller; otherwise it jumps to the
           // handler state and is stored for LastException.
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
