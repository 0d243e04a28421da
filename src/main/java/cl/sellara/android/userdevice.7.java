package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * This screen lists the values held in the "deviceShadow" entry of dataMap as read-only rows in
 * _listdata, with spacers between groups.
 */
public class userdevice
    extends
        B4AClass.ImplB4AClass
    implements
        BA.SubDelegator
{
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map dataMap = null;

    /**
     * This method rebuilds the device status list from dataMap. It assumes _actionbar, _listdata
     * and dataMap are already set, and it always returns an empty string.
     */
    public String refreshStatus() throws Exception
    {
        this._actionbar.setTitle(xc.getLabel(this.ba , "DEVICECONFIG.DEVICESTATUS"));
        // The list is cleared first so that calling this again replaces the rows instead of
        // appending a second set.
        this._listdata._clear();
        // The tag marks the list as currently holding the status rows.
        this._listdata._asview().setTag((Object) ("STATUS"));
        // Without a "deviceShadow" entry, only the title is set and the list stays empty. With one
        // present, both spacers are added even when none of the keys below exist.
        if (this.dataMap.Get((Object) ("deviceShadow")) != null) {
            // Each key is optional, and a row appears only when its key is present. The order of
            // these checks fixes the display order: ssid, rssi, device, ip, netmask, gateway,
            // temp.
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("ssid"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                                .Get((Object) ("ssid"))));
                _item.setLabel("SSID");
                // Status rows only display values, so they are made non-clickable.
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (984169))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                // The item must be built before its view is read for insertion into the list.
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("rssi"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                // The raw value is shown as received with a unit suffix. The icon below is chosen
                // separately from the same value.
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                                 .Get((Object) ("rssi"))) + " dbi");
                _item.setLabel("RSSI");
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                // rssi is negative; its magnitude picks the signal-strength icon
                int _signal = (int)(BA.ObjectToNumber(
                               (Object)(
                               ((Map)(
                               AbsObjectWrapper.ConvertToWrapper(
                               new Map(), 
                               this.dataMap.Get((Object)("deviceShadow"))))
                               ).Get((Object)("rssi"))
                               ))) * (-1);
                // The cast truncates before negation, so a reading of -67.9 becomes 67 and picks
                // the second icon. Buckets by magnitude are under 67, 67 to 69, 70 to 79, and 80
                // or more, so -60 gets the first icon and -85 the last. A positive reading yields
                // a negative value and falls into the first bucket.
                if (_signal < 67) {
                    _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985278))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                }
                else if (_signal < 70) {
                    _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985277))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                }
                else if (_signal < 80) {
                    _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985276))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                }
                else {
                    _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985279))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                }
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            // This spacer splits the wireless rows (SSID, RSSI) from the address rows that follow.
            // It is added whether or not either wireless row was added.
            this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),
                    xc.getSpacer(this.ba, (int) (Common.DipToCurrent(25)))
                            .getObject()), "");
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("device"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                // The "device" entry is shown under the MAC address label.
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                                  .Get((Object) ("device"))));
                _item.setLabel(xc.getLabel(this.ba , "GENERIC.MACADD"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (987058))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("ip"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                              .Get((Object) ("ip"))));
                _item.setLabel(xc.getLabel(this.ba , "GENERIC.IPADD"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985696))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("netmask"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                                 .Get((Object) ("netmask"))));
                _item.setLabel(xc.getLabel(this.ba , "NETWORK.IPMASK"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (983831))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("gateway"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                                  .Get((Object) ("gateway"))));
                _item.setLabel(xc.getLabel(this.ba , "NETWORK.IPGATEWAY"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (987271))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            // This spacer separates the address rows from the temperature row and is added even
            // when no address keys are present.
            this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),
                    xc.getSpacer(this.ba, (int) (Common.DipToCurrent(25)))
                            .getObject()), "");
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("temp"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                // The temperature is shown as received, followed by a degree sign and unit text.
                // No conversion or rounding is applied.
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this.dataMap.Get((Object) ("deviceShadow"))))
                                  .Get((Object) ("temp"))) + "\u00ba Celcius");
                _item.setLabel(xc.getLabel(this.ba , "DEVICECONFIG.DEVICETEMP"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.options = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (984336))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
        }
        // The return value carries no result, and callers get an empty string on every path that
        // does not throw.
        return "";
    }
}
