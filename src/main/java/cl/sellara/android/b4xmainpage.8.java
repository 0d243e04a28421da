package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    public clsbadger badger = null;
    public asdraggablebottomcard bottomCard = null;
    public as_tabmenuadvanced _xflowtab = null;
    public Timer timerQr = null;
    public boolean auxScannerShow = false;

    public String styleBadgeText(B4XViewWrapper badge, int skin, int skintextcolor) throws Exception
    {
        badger.styleBadge(badge, skin, skintextcolor);
        if (badge.IsInitialized()) {
            // Set after styleBadge, so this colour is the final one. A skin above zero uses the
            // checked colour; zero or below uses the focus colour.
            if ((skin > 0)) badge.setTextColor(col.getCheckedColor(ba));
            else badge.setTextColor(col.getFocusColor(ba));
        }
        return "";
    }

    public String setBottomCard(asdraggablebottomcard b) throws Exception
    {
        bottomCard = b;
        return "";
    }

    public String refreshUpdates() throws Exception
    {
        b4xpages.GetManager(ba).getTarget(b4xpages.GetManager(ba).getHost(), "Remote_AdminUpdateNotifications", (Object[]) Common.Null);
        b4xpages.GetManager(ba).getTarget(b4xpages.GetManager(ba).getHost(), "Remote_UpdateLocalCounters", (Object[]) Common.Null);
        b4xpages.GetManager(ba).getTarget(b4xpages.GetManager(ba).getHost(), "Remote_AdminUpdateInvitations", (Object[]) Common.Null);
        b4xpages.GetManager(ba).getTarget(b4xpages.GetManager(ba).getHost(), "Remote_UpdatePropiedades", (Object[]) Common.Null);
        b4xpages.GetManager(ba).getTarget(b4xpages.GetManager(ba).getHost(), "Remote_UpdateInvitations_Badges", (Object[]) Common.Null);
        b4xpages.GetManager(ba).getTarget(b4xpages.GetManager(ba).getHost(), "Remote_UpdateUserInvitations", (Object[]) Common.Null);
        b4xpages.GetManager(ba).getTarget(b4xpages.GetManager(ba).getHost(), "Remote_UpdateAccesos", (Object[]) Common.Null);
        return "";
    }

    // Starts the geo order timer once, as soon as the tab menu holds more than one page.
    public String onTabsReady() throws Exception
    {
        // auxScannerShow is set before the timer starts, so later calls never reinitialize it.
        // With one page or fewer, nothing happens.
        if ((_xflowtab.IsInitialized() && _xflowtab.getPages().getSize() > 1 && !auxScannerShow)) {
            auxScannerShow = true;
            // Disabled before Initialize so any running cycle stops. It then ticks geoOrderTimer
            // every 7000 ms, which is 7 seconds.
            timerQr.setEnabled(false);
            timerQr.Initialize(ba, "geoOrderTimer", 7000L);
            timerQr.setEnabled(true);
            _autoorderpropicon();
        }
        return "";
    }

    public void _repainttheme() throws Exception{
// Starts the resumable sub and returns without waiting for it to finish.
new ResumableSub_repaintTheme(this).resume(ba, null);
}

public String _sensorstatus(boolean state)throws Exception{
if (state) { 
// Activation is queued to run later in main, while stopping takes effect at once.
Common.CallSubDelayed(ba,main.getObject(),"ActivateSensor");
 }else {
main.phoneSensors.StopListening(ba);
 };
return "";
}
}
