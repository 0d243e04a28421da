package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class adminadduser2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	
	public B4XViewWrapper panel = null;
	public Map fieldValues = null;
	/**
	 * 0 means no date chosen, because only values above 0 are used.
	 */
	public long dateStart = 0L;
	public long dateEnd = 0L;
	public clsbottomdatepicker starterRef = null;
	public xc appUtils = null;

    // Opens the bottom date picker for the end date and stores the picked value.
    public static class ResumableSub_dateEndAutorizado_Click extends BA.ResumableSub {

        public ResumableSub_dateEndAutorizado_Click(adminadduser2 parent,
                Object _value) {
            this.parent = parent;
            this._value = _value;
        }

        adminadduser2 parent;
        long _dt = 0L;
        Object _value;
        boolean _result = false;
        clsmenuitem _dateendautorizado = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    break;
                case 1:
                    state = 4;
                    // On a repeated click, the earlier picker view is detached before
                    // re-initializing, so only one picker stays attached to the panel.
                    if (parent.starterRef.IsInitialized()) {
                        state = 3;
                    }
                    break;
                case 3:
                    state = 4;
                    parent.starterRef.view.RemoveViewFromParent();
                    break;
                case 4:
                    state = 5;
                    parent.starterRef._initialize(ba, parent, "clsEnd",
                            parent.panel);
                    parent.starterRef.setType(parent.starterRef._type_date);
                    parent.starterRef.title = "[FontAwesome=0xF274/] "
                            + xc.getString(ba, "AUX.SELECT");
                    parent.starterRef.initialDate = xc.getTheme(ba);
                    break;
                // The initial date falls back from xc.getTheme to dateStart, and then to dateEnd
                // when each one is set. The last one that is set wins.
                case 5:
                    state = 8;
                    if (parent.dateStart > 0) {
                        state = 7;
                    }
                    break;
                case 7:
                    state = 8;
                    parent.starterRef.initialDate = parent.dateStart;
                    break;
                case 8:
                    state = 13;
                    if (parent.dateEnd > 0) {
                        state = 10;
                    }
                    break;
                case 10:
                    state = 13;
                    parent.starterRef.setInitialDate(parent.dateEnd);
                    break;
                case 13:
                    state = 14;
                    parent.starterRef.busy = Common.True;
                    parent.starterRef.hide();
                    // Sleep(0) yields once, and execution resumes at state 20, not 14. State 14 is
                    // reached only after the picker's button event.
                    Common.Sleep(ba, this, 0);
                    this.state = 20;
                    return;
                case 14:
                    state = 19;
                    if (_result) {
                        state = 16;
                    } else {
                        state = 18;
                    }
                    break;
                case 16:
                    state = 19;
                    parent.dateEnd = _dt;
                    _dateendautorizado
                            .setValue(DateTime.Date(parent.dateEnd));
                    break;
                // On cancel, the label is reset and dateEnd returns to 0, which is the unset
                // value.
                case 18:
                    state = 19;
                    _dateendautorizado.setValue(xc.getString(ba,
                            "BTN.SELECT"));
                    parent.dateEnd = 0;
                    break;
                case 19:
                    state = -1;
                    break;
                case 20:
                    state = 14;
                    parent.starterRef._show();
                    // The picker was initialized with the "clsEnd" prefix, so its button event
                    // arrives as "clsend_btnclick". Renaming either one leaves this wait without a
                    // match.
                    Common.WaitFor("clsend_btnclick", ba, this, null);
                    this.state = 21;
                    return;
                case 21:
                    state = 14;
                    // The event must supply a Boolean and then a Long, or these casts throw.
                    _result = (Boolean) result[0];
                    _dt = (Long) result[1];
                    // The "dateEndAutorizado" entry must hold a clsmenuitem.
                    _dateendautorizado = (clsmenuitem) parent.fieldValues
                            .Get("dateEndAutorizado");
                    break;
                }
            }
        }
    }
}
