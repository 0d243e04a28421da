package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String _eventname = "";
    public Object _callback = null;
    public PanelWrapper _panel = null;
    public Map _contactsmap = null;
    public String _mode = "";
    public Map _selectedmap = null;
    public contactsutils _contactsutil = null;
    public String _sharedcode = "";
    public String _sharedtext = "";
    public Timer _tmrsearch = null;

    public Object _initialize(BA ba, Object callback, String eventName, String mode) throws Exception {
        // Must run first: it sets this.ba, which every following call passes on.
        innerInitialize(ba);
        // The timer raises tmrSearch_Tick every 1000 ms once it is enabled.
        _tmrsearch.Initialize(this.ba, "tmrSearch", 1000L);
        // Snapshots of main's shared values; later changes in main are not seen here.
        _sharedtext = main._layoutsuffix;
        _sharedcode = main._language;
        _eventname = eventName;
        _callback = callback;
        _contactsmap.Initialize();
        _mode = mode;
        // Each new instance resets the shared page manager counter to 0.
        b4xpages._getmanager(this.ba)._counter = 0;
        _selectedmap.Initialize();
        _selectedmap.Clear();
        _contactsutil._initialize(this.ba);
        return this;
    }

    /**
     * Does nothing when the panel was never initialized.
     */
    public String _initstart() throws Exception{
        // Detach the panel from its parent view when it was already created
        if (_panel.IsInitialized()) {
            new B4XViewWrapper();
            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panel.getObject()))
                    .RemoveViewFromParent();
        }
        return "";
    }
}
