/*
 * Runs a named sub on a given module after a delay in milliseconds, using one timer per scheduled
 * call. Every public entry point ends in _schedulecall, through _calldelayed2 with the delayed
 * flag set or through _callnew2 with it cleared. _schedulecall stores the call's details in
 * _pendingtimers under its new timer and starts the timer. When any of these timers ticks,
 * _tmr_tick finds the entry by sender, stops the timer, drops the entry and dispatches the call.
 * _initialize must run first so that ba exists for the timers.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class callsubutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Shared by all instances: the first instance loads the sub table through loadHtSubs and later
     * BA objects are built with the stored table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public Map _pendingtimers = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    /**
     * Builds the BA only once per instance; in shell mode it runs _class_globals by reflection and
     * returns before the class_globals event is raised.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.callsubutils");
            if(htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", cl.sellara.android.callsubutils.class).invoke(this, new Object[] {null});
			   return;
        }
               ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * One pending call: target module, sub name, argument array where null means no arguments, and
 * whether the delayed or the immediate call style is used.
 */
public static class _rundelayeddata{
		public boolean IsInitialized;
		public Object Module;
		public String SubName;
		public Object[] Arg;
		public boolean Delayed;
		/**
		 * Gives a zero-length Arg, so the fill loop runs no times; _schedulecall never calls this,
		 * so IsInitialized stays false on scheduled entries.
		 */
		public void Initialize() {
            IsInitialized = true;
            Module = new Object();
            SubName = "";
            Arg = new Object[0];
            {
			int d0 = Arg.length;
			for (int i0 = 0;i0 < d0;i0++) {
				Arg[i0] = new Object();
			}
            }
            
			Delayed = false;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A null array makes the tick use CallSubDelayed with no arguments.
 */
public String  _calldelayed(Object _module,String _subname,int _delay) throws Exception{
_calldelayed2(_module,_subname,_delay,(Object[])(Common.Null));
return "";
}
// the names callers give these calls; a missing argument array calls the sub without arguments
public String  _callsubdelayed(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _calldelayed2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
public String  _callSubDelayed(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _calldelayed2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
public String  callSubDelayed(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _calldelayed2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
public String  _callsubdelayed2(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _calldelayed2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
public String  _callsubdelayedplus(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _calldelayed2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
public String  _callsubdelayedplus2(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _calldelayed2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
public String  _swiperefresh(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _calldelayed2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
/**
 * These three go through _callnew2, so when the timer fires the tick uses CallSubNew or
 * CallSubNew2 instead of the delayed variants.
 */
public String  _callsubplus(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _callnew2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
public String  _callsubplus2(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _callnew2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
public String  callSub(Object _module,String _subname,int _delay,Object... _args) throws Exception{ return _callnew2(_module,_subname,_delay,_args.length == 0 ? null : _args); }
/**
 * Sets the delayed flag, so the tick dispatches through CallSubDelayed or CallSubDelayed2.
 */
public String  _calldelayed2(Object _module,String _subname,int _delay,Object[] _args) throws Exception{
_schedulecall(_module,_subname,_delay,_args,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _callnew(Object _module,String _subname,int _delay) throws Exception{
_callnew2(_module,_subname,_delay,(Object[])(Common.Null));
return "";
}
/**
 * Clears the delayed flag, so the tick dispatches through CallSubNew or CallSubNew2.
 */
public String  _callnew2(Object _module,String _subname,int _delay,Object[] _args) throws Exception{
_schedulecall(_module,_subname,_delay,_args,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The new Map wrapper is checked with IsInitialized in _schedulecall and initialized there on
 * first use.
 */
public String  _class_globals() throws Exception{
_pendingtimers = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Records the sender and returns SubNotFound for every name; no sub is dispatched here by name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Nothing is merged: scheduling the same sub twice creates two timers and two map entries, and
 * both calls run. Example: delay 500 gives a timer with a 500 ms interval.
 */
public String  _schedulecall(Object _module,String _subname,int _delay,Object[] _args,boolean _delayed) throws Exception{
anywheresoftware.b4a.objects.Timer _t = null;
cl.sellara.android.callsubutils._rundelayeddata _rd = null;
if (_pendingtimers.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_pendingtimers.Initialize();};
_t = new anywheresoftware.b4a.objects.Timer();
// The "tmr" event name is what routes every tick to _tmr_tick.
_t.Initialize(ba,"tmr",_delay);
_rd = new cl.sellara.android.callsubutils._rundelayeddata();
_rd.Module = _module;
_rd.SubName = _subname;
_rd.Arg = _args;
_rd.Delayed = _delayed;
// each timer is keyed to the call it will run when it ticks
_pendingtimers.Put((Object)(_t),(Object)(_rd));
// Enabled only after the entry is stored, so the entry is in the map before the timer can tick.
_t.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _tmr_tick() throws Exception{
anywheresoftware.b4a.objects.Timer _t = null;
cl.sellara.android.callsubutils._rundelayeddata _rd = null;
try { 
// All timers share the tmr event, so the sender is the only way to tell which call is due.
_t = (anywheresoftware.b4a.objects.Timer)(anywheresoftware.b4a.keywords.Common.Sender(getActivityBA()));
// Stopping the timer at once makes each scheduled call fire a single time.
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_rd = (cl.sellara.android.callsubutils._rundelayeddata)(_pendingtimers.Get((Object)(_t)));
// Removing the entry releases the finished call and its timer from the map.
_pendingtimers.Remove((Object)(_t));
// Delayed with null Arg uses CallSubDelayed, delayed with an array uses CallSubDelayed2, and the
// same split applies to CallSubNew and CallSubNew2 when not delayed.
if (_rd.Delayed) { 
if (_rd.Arg== null) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_rd.Module,_rd.SubName);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_rd.Module,_rd.SubName,_rd.Arg);
 };
 }else {
if (_rd.Arg== null) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_rd.Module,_rd.SubName);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_rd.Module,_rd.SubName,_rd.Arg);
 };
 };
 } 
       catch (Exception e) {
			// Stored first so that LastException returns this exception for the message text.
			ba.setLastException(e);
// Any failure in the tick, including a timer with no map entry, is logged as a message and not
// rethrown.
xc._showmessage(getActivityBA(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
}
