// Stand-in for a BLE radio and its devices (the B4A BleManager2): stand-in devices that answer the app's JSON commands.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * Settings (system properties): sellara.ble.devices = "name|id;name|id" (default: the two devices of
 * stubs/server's seed), sellara.ble.state = on|off, sellara.ble.wifi (the networks a device sees). A device offers the services the scan
 * asked for; each service has the characteristics the app's main module names for it. A device takes commands
 * written to its receive characteristic (_characteristic_uuid_rx) and answers on its transmit one
 * (_characteristic_uuid_tx), one DataAvailable event per message once notifications are on there.
 */
public class BleManager2 {
    public static final int STATE_POWERED_OFF = 10, STATE_POWERED_ON = 12;
    private BA ba;
    private String ev;
    private boolean scanning;
    private String device;
    private final ArrayList<String> services = new ArrayList<>();
    private final HashMap<String, String> notifyChar = new HashMap<>();
    private final HashMap<String, byte[]> values = new HashMap<>();
    /** What each device (by id) keeps: the last Wi-Fi settings committed to it. */
    public static final HashMap<String, JSONObject> saved = new HashMap<>();

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul) + "_";
        ba.raiseEventFromUI(this, ev + "statechanged", getState());
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public int getState() {
        return System.getProperty("sellara.ble.state", "on").equals("off") ? STATE_POWERED_OFF : STATE_POWERED_ON;
    }

    public void Scan2(List serviceIds, boolean allowDuplicates) {
        services.clear();
        if (serviceIds != null && serviceIds.IsInitialized()) for (Object s : serviceIds.getObject()) services.add(String.valueOf(s));
        scanning = getState() == STATE_POWERED_ON;
        for (String d : System.getProperty("sellara.ble.devices", "LlaveMovil_112233|30:AE:A4:11:22:33;LlaveMovil_B3C4D5|A4:CF:12:B3:C4:D5").split(";")) {
            final String[] nd = d.split("\\|");
            Map adv = new Map();
            adv.Initialize();
            adv.Put(9, nd[0].getBytes(StandardCharsets.UTF_8));
            BA.handler().post(() -> {
                if (scanning) ba.raiseEvent(this, ev + "devicefound", nd[0], nd[1], adv, -60.0);
            });
        }
    }

    public void StopScan() {
        scanning = false;
    }

    public void Connect3(String id, boolean autoConnect, int mtu) {
        device = id;
        List l = new List();
        l.Initialize();
        for (String s : services) l.Add(s);
        ba.raiseEventFromUI(this, ev + "connected", l);
    }

    public void Disconnect() {
        if (device == null) return;
        device = null;
        notifyChar.clear();
        values.clear();
        ba.raiseEventFromUI(this, ev + "disconnected");
    }

    public boolean RequestMtu(int mtu) {
        ba.raiseEventFromUI(this, ev + "mtuchanged", true, mtu);
        return true;
    }

    public void SetNotify(Object service, String characteristic, boolean enable) {
        if (enable) notifyChar.put(String.valueOf(service), characteristic);
    }

    /** Raises DataAvailable with every characteristic of the service and its last value. */
    public void ReadData(Object service) {
        Map m = new Map();
        m.Initialize();
        for (String c : characteristics(String.valueOf(service))) m.Put(c, values.containsKey(c) ? values.get(c) : new byte[0]);
        ba.raiseEventFromUI(this, ev + "dataavailable", String.valueOf(service), m);
    }

    public void WriteData(String service, String characteristic, byte[] data) throws Exception {
        ArrayList<String> chars = characteristics(service); // [tx, rx]
        if (chars.size() < 2 || !characteristic.equals(chars.get(1))) return; // not what the device reads
        JSONObject cmd = new JSONObject(new String(data, StandardCharsets.UTF_8));
        String method = cmd.optString("method"), mac = device.replace(":", "").toUpperCase(BA.cul);
        for (String k : new String[]{"netSSID", "netPass"}) if (cmd.has(k)) cmd.put(k, cmd.getString(k).replaceAll("\\\\(.)", "$1")); // as xc.encodeValue escaped them
        ArrayList<String> out = new ArrayList<>();
        switch (method) {
            case "Wifi.Scan":
                out.add("{\"method\":\"status\",\"device\":\"" + mac + "\"}");
                for (String[] w : networks())
                    out.add(new JSONObject().put("method", "Wifi.Result").put("ssid", w[0]).put("mac", w[1]).put("rssi", Integer.parseInt(w[2])).put("secure", !w[3].isEmpty()).toString());
                out.add("{\"method\":\"Wifi.Finish\"}");
                break;
            case "status":
                out.add("{\"method\":\"status\",\"device\":\"" + mac + "\"}");
                break;
            case "Wifi.Setup": // joins only a network in range with its password
                boolean joined = false;
                for (String[] w : networks()) joined |= w[0].equals(cmd.optString("netSSID")) && w[3].equals(cmd.optString("netPass"));
                out.add("{\"method\":\"Wifi.Setup\",\"wifiConnected\":" + joined + "}");
                break;
            case "Wifi.Commit":
                saved.put(device, cmd);
                out.add("{\"method\":\"Wifi.Commit\"}");
                break;
            case "LM.OpenRelayBLE":
                out.add("{\"id\":" + cmd.optInt("id") + ",\"result\":{\"code\":0}}");
                break;
        }
        String replyChar = chars.get(0);
        for (String s : out) {
            final byte[] b = s.getBytes(StandardCharsets.UTF_8);
            BA.handler().post(() -> {
                if (device == null) return;
                values.put(replyChar, b);
                if (!replyChar.equals(notifyChar.get(service))) return;
                Map m = new Map();
                m.Initialize();
                m.Put(replyChar, b);
                ba.raiseEvent(this, ev + "dataavailable", service, m);
            });
        }
    }

    /** The Wi-Fi networks in range, sellara.ble.wifi = "ssid|mac|rssi|password;..." (no password: an open network). */
    private static ArrayList<String[]> networks() {
        ArrayList<String[]> r = new ArrayList<>();
        for (String w : System.getProperty("sellara.ble.wifi", "Casa|A4:2B:B0:11:22:33|-48|casa1234;Visitas|A4:2B:B0:44:55:66|-71|").split(";")) r.add(w.split("\\|", -1));
        return r;
    }

    /** The characteristics of a service, as the app's main module names them (_service_uuid → _characteristic_uuid_tx/_rx). */
    private static ArrayList<String> characteristics(String service) {
        ArrayList<String> r = new ArrayList<>();
        try {
            Class<?> main = Class.forName(BA.applicationContext.getPackageName() + ".main");
            String[][] groups = {{"_service_uuid", "_characteristic_uuid_tx", "_characteristic_uuid_rx"}};
            for (String[] g : groups)
                if (service.equals(String.valueOf(main.getField(g[0]).get(null))))
                    for (int i = 1; i < g.length; i++) r.add(String.valueOf(main.getField(g[i]).get(null)));
        } catch (ReflectiveOperationException e) {
            BA.Log("BLE stand-in: " + e);
        }
        return r;
    }
}
