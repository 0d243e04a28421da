/*
 * Drives one door-opening attempt. Depending on _openmode and _opentype it sends a server request
 * (APP), runs a Bluetooth LE exchange with a key device (BLE), sends a scanned QR (READ.QR), or
 * validates or posts a shown QR (SHOW.QR). The host calls _initialize, supplies configuration
 * through _setparams or callSub "SETMAP", sets the mode fields and then calls _open. Each path is
 * a resumable sub whose state machine waits on dialogs, HTTP jobs, permission results and BLE
 * events, and reports back by raising <_eventname>_Result(success, payload) and queueing
 * changeUse. In BLE mode the ble event handlers chain scan, connect, MTU request, notification
 * setup, JSON write and reply parsing. These handlers share _params, _datamap, _subscribed and the
 * 5-second _bletimer, whose tick turns a stalled exchange into a failure.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;




public class auxgateopen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first innerInitialize fills it from this class's methods, and
     * each later BA reuses it, so the sub lookup is built once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _callbacktarget = null;
    public PanelWrapper panel = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Set to this instance by _initialize and to the base panel's previous tag by
     * _designercreateview; whichever of the two runs last decides its value.
     */
    public Object _t = null;
    public String _s = "";
    /**
     * Carries the JSON command from ResumableSub_BLE_Connected to ResumableSub_BLE_DataAvailable
     * under the key "json"; BLELocationTags also passes it as the payload of a false _Result.
     */
    public Map _datamap = null;
    /**
     * Configuration for the current access, such as ids, hashes, allowed distances,
     * BLEPositionTags and deviceMAC, plus openMode, openType and result once an attempt runs; most
     * _Result calls pass this map.
     */
    public Map _params = null;
    public B4XViewWrapper _hostview = null;
    /**
     * Picks the route or payload within a mode: NORMAL, GUEST, VISIT, VISITDIRECT or SERVICE are
     * the values compared.
     */
    public String _opentype = "";
    /**
     * Read by _open's first switch: APP, BLE, READ.QR or SHOW.QR; any other value goes straight to
     * the end state with no result raised.
     */
    public String _openmode = "";
    /**
     * Manager for the key-device connection, raising the BLE_* events handled below; a BLE-mode
     * _open initializes it again on every attempt.
     */
    public BleManager2 ble = null;
    /**
     * Guards a BLE open for 5 s; ResumableSub_Open treats an enabled timer as a scan already under
     * way and refuses to start another.
     */
    public Timer _bletimer = null;
    /**
     * Set when the connected device offers the RPC service and cleared by the next DataAvailable
     * run, so the command is written once per connection.
     */
    public boolean _subscribed = false;
    /**
     * Ids, with colons removed, of every device seen during a position scan; reinitialized at the
     * start of each scan.
     */
    public List _positiontagids = null;
    /**
     * Second manager used only for position-tag ranging, with the BLE2 event prefix, so ranging
     * events never reach the key-device handlers.
     */
    public BleManager2 bleManager = null;
    /**
     * DateTime tick count at which the ranging loop stops; moved into the past to stop it early.
     */
    public long scanDeadline = 0L;
    /**
     * Outcome of BLELocationTags: -2 after a failed location check, -1 when Bluetooth is off, 0
     * when the 3 s scan saw no configured tag, 1 when one was seen.
     */
    public int openResult = 0;
    public clspd _loader = null;
    public dateutils _dateutils = null;
    public main _mainactivity = null;
    public xc _apputils = null;
    public col _colorhelper = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _pages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA only on first call. The class globals are then run by reflection in shell
     * mode or as a class_globals event, which resets every field before _initialize sets its own
     * values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxgateopen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", auxgateopen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Runs as a resumable sub because it sleeps before asking for the MTU; the list holds the ids of
 * the services discovered on the device.
 */
public void _ble_connected(anywheresoftware.b4a.objects.collections.List _ids) throws Exception{
new ResumableSub_BLE_Connected(this,_ids).resume(ba, null);
}
/**
 * Every read or notification on the device starts a new run; _subscribed tells the first run,
 * which writes the command, from the later one, which reads the reply.
 */
public void _ble_dataavailable(String _uuid,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
new ResumableSub_BLE_DataAvailable(this,_uuid,_data).resume(ba, null);
}
	/**
	 * Reached from the scan started by a BLE-mode _open, which is filtered to main._service_uuid;
	 * the three log lines only trace what was found.
	 */
	public String  _ble_devicefound(String _name,String _id,anywheresoftware.b4a.objects.collections.Map _data,double _rssi) throws Exception{
xc._log(ba,"NAME:"+_name);
xc._log(ba,"Id:"+_id.replace(":",""));
xc._log(ba,BA.ObjectToString(_data));
// Connect only to the key device whose name ends with the last 6 characters of the configured MAC
if ((_name).equals("LlaveMovil_"+xc._lastchars(ba,BA.ObjectToString(_params.Get((Object)("deviceMAC"))),(int)(6)))) { 
// Scanning stops before connecting; the timer enabled by _open keeps running, so a connection that
// never completes still ends in tmrBLE_Tick after 5 s.
ble.StopScan();
ble.Connect3(_id,anywheresoftware.b4a.keywords.Common.True,2);
 };
return "";
}
/**
 * Any disconnect, including the one after a finished exchange, queues changeUse(false) on the
 * caller.
 */
public String  _ble_disconnected() throws Exception{
xc._log(ba,"BLE_Disconnected");
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_callbacktarget),"changeUse",(Object)(anywheresoftware.b4a.keywords.Common.False));
return "";
}
/**
 * Raised after BLE_Connected requests a 512-byte MTU; only a success moves the exchange on.
 */
public String  _ble_mtuchanged(boolean _success,int _mtu) throws Exception{
xc._log(ba,"BLE_MtuChanged");
if (_success) { 
try { 
// ReadData raises BLE_DataAvailable with this service's characteristics, which starts the
// subscribe-and-write step.
ble.ReadData(main._service_uuid);
 } 
       catch (Exception e) {
			// A failed read is only logged; the running _bletimer then reports the failure when it
			// expires.
			ba.setLastException(e);
xc._log(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
 }else {
// A refused MTU only clears the caller's busy state; no _Result is raised here, so the failure is
// reported by tmrBLE_Tick when the timer fires.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_callbacktarget),"changeUse",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
return "";
}
/**
 * Called for each device bleManager reports while BLELocationTags is ranging.
 */
public String  _ble2_devicefound(String _name,String _id,anywheresoftware.b4a.objects.collections.Map _data,double _rssi) throws Exception{
// Every device is recorded, whether or not it matches; for example id 11:22:33 is stored as
// 112233.
_positiontagids.Add((Object)(_id.replace(":","")));
// A configured position tag matched by id or by name ends the location scan
if (((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_params.Get((Object)("BLEPositionTags"))))).IndexOf((Object)(_id.replace(":",""))) >= 0 || ((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_params.Get((Object)("BLEPositionTags"))))).IndexOf((Object)(_name)) >= 0) { 
bleManager.StopScan();
openResult = (int) (1);
// Putting the deadline 1 s in the past makes the next deadline check in BLELocationTags end its
// wait loop, which then returns openResult 1.
scanDeadline = DateTime.getNow()-1000L;
 };
return "";
}
/**
 * Starts the ranging sub and returns its wrapper so a caller can Wait For its complete event,
 * whose value is the final openResult.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _requestdistance() throws Exception{
ResumableSub_BLELocationTags rsub = new ResumableSub_BLELocationTags(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Gives each field a new instance or default; run through innerInitialize, so both _initialize and
 * the designer path start from initialized collections and managers.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_callbacktarget = new Object();
panel = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_t = new Object();
_s = "";
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_params = new anywheresoftware.b4a.objects.collections.Map();
_hostview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_opentype = "";
_openmode = "";
ble = new anywheresoftware.b4a.objects.BleManager2();
_bletimer = new anywheresoftware.b4a.objects.Timer();
_subscribed = anywheresoftware.b4a.keywords.Common.False;
_positiontagids = new anywheresoftware.b4a.objects.collections.List();
bleManager = new anywheresoftware.b4a.objects.BleManager2();
scanDeadline = 0L;
openResult = (int) (0);
_loader = new clspd();
return "";
}
/**
 * Designer entry point: the designer's panel becomes the base in place of the one _initialize
 * creates; _lbl and _props are not read.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
panel = _base;
// Keep the panel's original tag and store this instance in it instead
_t = _base.getTag();
_base.setTag(this);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return panel;
}
public int  _getheight() throws Exception{
return panel.getHeight();
}


	/* ====== VARIABLES DE ESTADO ====== */

	public String statusText = "";

	/**
	 * Inicializa la clase con la vista que la contiene y prepara el panel,
	 * el timer de conexión BLE (5 segundos) y el overlay de carga.
	 */
	public String _initialize(BA ba, Object callback, String eventPrefix, B4XViewWrapper wrapper) throws Exception {
		// innerInitialize must come first because it runs the class globals, which would overwrite
		// any field assigned before it.
		innerInitialize(ba);
		_hostview = wrapper;
		// _params starts as an empty map here; _setparams later replaces it with a new map rather
		// than filling this one.
		_params.Initialize();
		_eventname = eventPrefix;
		_callbacktarget = callback;
		_datamap.Initialize();
		_params.Initialize();
		_t = this;
		// The base panel raises its events under the mBase prefix.
		panel.Initialize(this.ba, "mBase");
		statusText = "";
		// Only initialized here, not enabled; a BLE-mode _open initializes it again and enables it
		// when it starts a scan.
		_bletimer.Initialize(this.ba, "tmrBLE", 5000L);
		// The loading overlay is attached to this class's own panel, and the SHOW.QR path shows
		// and hides it.
		_loader._initialize(this.ba, this, "",
				(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject()));
		return "";
	}

	/**
	 * Escribe un comando en una característica BLE.
	 *
	 * @param ServiceUUID - UUID del servicio
	 * @param CharacteristicUUID - UUID de la característica
	 * @param txt - Texto/comando a escribir
	 * @return true si fue exitoso, false si hubo error
	 */
	public boolean _sendjson(String ServiceUUID, String CharacteristicUUID,String txt) throws Exception {
		ByteConverter bc = new ByteConverter();
		try {

			// The text is sent as UTF-8 bytes in one WriteData call; a failure is logged and
			// returned as false rather than thrown.
			ble.WriteData(ServiceUUID, CharacteristicUUID, bc.StringToBytes(txt, "utf8"));
			return true;
		}
		catch (Exception e1) {
			ba.setLastException(e1);
			xc.logStatus(ba, BA.ObjectToString(Common.LastException(ba)));
			return false;
		}
	}
	/**
	 * Establece la configuración de conexión BLE.
	 *
	 * @param m - Parámetros de configuración
	 * @return String vacío para compatibilidad con delegadores
	 */
	public String _setparams(Map m) throws Exception {
		// This replaces the map built in _initialize with a converted copy of m.
		_params = xc.convertMap(ba, m);
		return "";
	}

	/**
	 * Establece el texto de estado que se mostrará en la UI.
	 * NO muestra el spinner automáticamente.
	 *
	 * @param t - Texto a mostrar
	 * @return String vacío para compatibilidad con delegadores
	 */
	public String setStatusText(String t) throws Exception {
		this.statusText = t;
		return "";
	}

	/**
	 * Evento: Timer de conexión BLE expiró.
	 * Cancela el intento y notifica el fallo.
	 */
	public String _tmrble_tick() throws Exception {
		// The timer is disabled first so it fires once per attempt; scan and connection are
		// stopped before _notifyfailure shows the dialog and raises _Result false.
		_bletimer.setEnabled(false);
		ble.StopScan();
		ble.Disconnect();
		xc.logStatus(ba, "FAIL OPEN");
		_notifyfailure();
		return "";
	}


	/**
	 * These empty handlers carry the names of events the resumable subs Wait For
	 * (b4xpage_permissionresult, ble2_statechanged, complete, jobdone); the waiting sub receives
	 * the parameters itself.
	 */
	public void _b4xpage_permissionresult(String r, boolean b) throws Exception {

	}

	public void _ble2_statechanged(int state) throws Exception {

	}

	public void _complete(boolean ok) throws Exception {

	}

	public void _jobdone(httpjob job) throws Exception {

	}

	// ========================================================================
	// MÉTODOS DE INTERFAZ PÚBLICA (para delegadores)
	// ========================================================================

	/**
	 * Inicia el proceso de apertura de puerta.
	 *
	 * @throws Exception si hay error crítico en el proceso de conexión
	 */
	public void _open() throws Exception {
		// Returns at once; the attempt runs inside ResumableSub_Open and reports through
		// <_eventname>_Result and changeUse.
		new ResumableSub_Open(this).resume(ba, null);
	}

	/**
	 * Falla apertura BLE por timeout o error de conexión.
	 */
	public void _notifyfailure() throws Exception{
		// Used by the BLE timer tick, an empty reply and a reply that fails to parse; each run
		// stops scan and connection at its end.
		new ResumableSub_openFailBLE(this).resume(ba, null);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// SETMAP is the only sub this delegator answers; any other name returns SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "SETMAP"))
			return _setparams((Map) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Evento: conexión BLE establecida.
	 * Arma el comando JSON de apertura de relé, busca el servicio RPC entre
	 * los servicios descubiertos y, si no lo encuentra, desconecta.
	 */
	public static class ResumableSub_BLE_Connected extends BA.ResumableSub {
		/**
		 * limit8, step8 and _i are the loop's bounds and counter over _services; the numbered
		 * states stand in for the loop's jumps.
		 */
		int limit8;
		int step8;
		Map _mp = null;
		JSONParser.JSONGenerator _jsong = null;
		String _json = "";
		int _i = 0;
		auxgateopen parent;
		List _services;

		public ResumableSub_BLE_Connected(auxgateopen parent, List services) {
			this.parent = parent;
			_services = services;
		}

		/**
		 * State 0 builds the command, states 1, 9 and 10 run the loop, 3 and 4 compare one
		 * service, 6 and 11 sleep and request the MTU, and 8 disconnects when nothing matched.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						xc.logStatus(ba, "BLE_Connected");
						_mp = new Map();
						// The command has a fixed id of 5 and idLog 0. Relay and access fields
						// come from _params, hashControl from main.userData, and simValidation and
						// movil from main.uiHelper.
						_mp = Common.createMap(new Object[]{"method", "LM.OpenRelayBLE", "id", 5, "params",
								Common.createMap(new Object[]{"relay", parent._params.Get("relay"), "idLog", 0,
										"hashControl", main._userdata.Get("hashControl"),
										"idAcceso", parent._params.Get("idAcceso"),
										"hashAcceso", parent._params.Get("hashAcceso"),
										"hashAutorizado", parent._params.Get("hashAutorizado"),
										"simValidation", main._uihelper._getvalue("simValidation"),
										"movil", main._uihelper._getvalue("movil"),
										"deviceBLEKey", parent._params.Get("deviceBLEKey")}).getObject()});
						_jsong = new JSONParser.JSONGenerator();
						_jsong.Initialize(_mp);
						_json = _jsong.ToString();
						xc.logStatus(ba, _json);
						// The generated JSON is kept in _datamap under "json", so it outlives this
						// resumable sub.
						parent._datamap.Put("json", _json);
						continue;
					case 1:
						// Recorre los servicios descubiertos
						state = 8;
						step8 = 1;
						// For an empty list limit8 is -1, so state 9 fails at once and state 8
						// disconnects; for 3 services _i runs 0, 1, 2.
						limit8 = _services.getSize() - 1;
						_i = 0;
						state = 9;
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 7;
						// Service ids are compared as exact, case-sensitive strings.
						if (BA.ObjectToString(_services.Get(_i)).equals(main._service_uuid)) {
							state = 6;
						}
						continue;
					case 6:
						// Servicio RPC encontrado
						state = 7;
						parent._subscribed = true;
						// Sleep(1) lets queued messages run; the sub comes back at state 11.
						Common.Sleep(ba, this, 1);
						state = 11;
						return;
					case 7:
						state = 10;
						continue;
					case 8:
						state = -1;
						// Reached only when no discovered service equals main._service_uuid.
						parent.ble.Disconnect();
						// CallSubDelayed2 queues changeUse(false) on _callbacktarget to run after the
						// current event finishes, rather than calling it directly.
						Common.CallSubDelayed2(ba, parent._callbacktarget, "changeUse", false);
						continue;
					case 9:
						state = 8;
						if (step8 > 0 && _i <= limit8 || step8 < 0 && _i >= limit8) {
							state = 3;
						}
						continue;
					case 10:
						state = 9;
						_i += step8;
						continue;
					case 11:
						state = 7;
						// The method then returns with no Sleep or Wait For pending, so the loop
						// stops at the first matching service and state 8 runs only when none
						// matched.
						parent.ble.RequestMtu(512);
						return;
					default:
						continue;
				}
			}
		}
	}
    /**
     * ResumableSub_BLE_DataAvailable logs and translates maps through this field, while
     * ResumableSub_Open uses _apputils.
     */
    public cl.sellara.android.apputils appUtils = null;

// Handles data arriving on the RPC service: finds the tx/rx characteristics, parses the
// JSON reply and reports the result to the caller.
public static class ResumableSub_BLE_DataAvailable extends BA.ResumableSub {
       public ResumableSub_BLE_DataAvailable(cl.sellara.android.auxgateopen parent,String _serviceid,anywheresoftware.b4a.objects.collections.Map _characteristics) {
           this.parent = parent;
           this._serviceid = _serviceid;
           this._characteristics = _characteristics;
       }
       cl.sellara.android.auxgateopen parent;
       String _serviceid = "";
       anywheresoftware.b4a.objects.collections.Map _characteristics = null;
       /**
        * True when the receive or transmit characteristic is among this run's keys.
        */
       boolean _foundchar = false;
       /**
        * After the key loop _ctx holds the receive characteristic, which is written to, and _crx
        * the transmit one, whose value carries the reply.
        */
       String _ctx = "";
       String _crx = "";
       String _k = "";
       byte[] ble = null;
       String _jsons = "";
       anywheresoftware.b4a.objects.collections.Map _map1 = null;
       int _resultcode = 0;
       /**
        * group6, index6 and groupLen6 walk the characteristic keys by index.
        */
       anywheresoftware.b4a.BA.IterableList group6;
       int index6;
       int groupLen6;

@Override
public void resume(BA _ba, Object[] result) throws Exception{
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.appUtils._log(_ba,"BLE_DataAvailable");
if (true) break;

case 1:
//if
this.state = 61;
// Data from any other service skips everything and ends at state 61.
if (main._service_uuid.equals(_serviceid)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_foundchar = false;
_ctx = "";
_crx = "";
if (true) break;

case 4:
//for
this.state = 14;
// The key list and its size are taken once before the loop; states 62 and 63 then step through it
// by index.
this.group6 = _characteristics.Keys();
index6 = 0;
groupLen6 = group6.getSize();
this.state = 62;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// The app writes to the device's receive characteristic and reads what it sends on its transmit one.
if ((_k).equals(main._characteristic_uuid_rx)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_foundchar = anywheresoftware.b4a.keywords.Common.True;
_ctx = _k;
 if (true) break;

case 10:
//if
this.state = 13;
if ((_k).equals(main._characteristic_uuid_tx)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_foundchar = anywheresoftware.b4a.keywords.Common.True;
_crx = _k;
 if (true) break;

case 13:
this.state = 63;
if (true) break;

case 62:
this.state = 14;
if (index6 < groupLen6) {
this.state = 6;
_k = BA.ObjectToString(group6.Get(index6));
}
if (true) break;

case 63:
this.state = 62;
index6++;
if (true) break;

case 14:
//if
this.state = 25;
// The write branch runs only on the first run after BLE_Connected set _subscribed, and only when a
// known characteristic was found.
if (parent._subscribed && main._service_uuid.equals(_serviceid) && _foundchar) { 
this.state = 16;
}else {
this.state = 24;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
//try
this.state = 22;
this.catchState = 21;
this.state = 19;
if (true) break;

case 19:
this.state = 22;
this.catchState = 21;
// Cleared before the write so the notification carrying the reply takes the other branch and
// reaches the parsing states.
parent._subscribed = Common.False;
// Turns on notifications for the transmit characteristic, so the device's reply raises
// BLE_DataAvailable again with its value under _crx.
parent.ble.SetNotify(main._service_uuid,_crx,Common.True);
Common.Sleep(_ba,this,(int) (1));
this.state = 64;
return;
case 64:
this.state = 22;
// The command stored by BLE_Connected under "json" goes to the receive characteristic.
parent._sendjson(_serviceid,_ctx,BA.ObjectToString(parent._datamap.Get((Object)("json"))));
// the request has been written; this run ends here
return;

case 21:
this.state = 22;
this.catchState = 0;
// An error while subscribing or writing is logged, and the run goes on to the reply check in state
// 25.
parent.appUtils._log(_ba,BA.ObjectToString(Common.LastException(_ba)));
 if (true) break;

case 22:
this.state = 25;
this.catchState = 0;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 60;
// Reply handling needs the transmit characteristic's value in this batch; without it the run ends.
if (_characteristics.ContainsKey((Object)(_crx))) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
ble = new byte[(int) (0)];
// The empty array is replaced at once by the characteristic's value, which is then decoded as
// UTF-8.
ble = (byte[])(_characteristics.Get((Object)(_crx)));
_jsons = Common.BytesToString(ble,(int) (0),ble.length,"utf8");
parent.appUtils._log(_ba,"CONV:"+_jsons);
// changeUse(false) is queued as soon as any reply arrives, before the reply is judged.
Common.CallSubDelayed2(_ba,parent._callbacktarget,"changeUse",(Object)(Common.False));
if (true) break;

case 28:
//if
this.state = 59;
if ((_jsons).equals("")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 59;
// An empty reply counts as a failed open and shows the BLE failure dialog.
parent._notifyfailure();
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
//try
this.state = 58;
this.catchState = 57;
this.state = 35;
if (true) break;

case 35:
this.state = 36;
this.catchState = 57;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The reply is parsed, translated, narrowed to its result object and translated again; any
// exception in these steps goes to state 57.
_map1 = ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), _jsons)).ToMap();
_map1 = parent.appUtils._translatemap(_ba,_map1);
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map1.Get((Object)("result")))));
_map1 = parent.appUtils._translatemap(_ba,_map1);
_resultcode = (int) (0);
if (true) break;

case 36:
//if
this.state = 41;
// Example: code 0 gives _resultcode 1 and stores code 1; code 3 gives -1, stores code -1 and a
// status from STATUS.ACCESSBUSY with SSS replaced by the freeOn value.
if (0.0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) {
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_resultcode = (int) (1);
_map1.Put((Object)("code"),(Object)(1));
 if (true) break;

case 40:
this.state = 41;
_resultcode = (int) (-1);
_map1.Put((Object)("code"),(Object)(-1));
_map1.Put((Object)("status"),(Object)(parent.appUtils._getstatustext(_ba,"STATUS.ACCESSBUSY").replace("SSS",BA.ObjectToString(_map1.Get((Object)("freeOn"))))));
 if (true) break;

case 41:
this.state = 42;
// The whole result map is stored in _params under result, so the caller reads the outcome from the
// _params payload.
parent._params = parent.appUtils._translatemap(_ba,parent._params);
parent._params.Put((Object)("result"),(Object)(_map1.getObject()));
if (true) break;

case 42:
//if
this.state = 55;
// openMode BLE satisfies this test on its own, so a BLE open raises _Result true with _params even
// for a busy code; the caller tells the cases apart by result.code.
if (1==_resultcode || parent._openmode.equals("BLE")) { 
this.state = 44;
}else {
this.state = 50;
}if (true) break;

case 44:
this.state = 45;
parent.appUtils._log(_ba,"OPEN OK");
// A one-tick Sleep lets the queued changeUse(false) run before the result is raised.
Common.Sleep(_ba,this,(int) (1));
this.state = 65;
return;
case 65:
this.state = 45;
if (true) break;

case 45:
//if
this.state = 48;
if (parent._xui.SubExists(_ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
Common.CallSubNew3(_ba,parent._callbacktarget,parent._eventname+"_Result",(Object)(Common.True),(Object)(parent._params));
 if (true) break;

case 48:
this.state = 55;
if (true) break;

case 50:
this.state = 51;
if (true) break;

case 51:
//if
this.state = 54;
if (parent._xui.SubExists(_ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
// The false result passes Null as payload rather than _params.
Common.CallSubNew3(_ba,parent._callbacktarget,parent._eventname+"_Result",(Object)(Common.False),(Object)(Common.Null));
 if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 58;
if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
parent.appUtils._log(_ba,BA.ObjectToString(Common.LastException(_ba)));
// A reply that cannot be processed is logged and turned into the standard BLE failure dialog.
parent._notifyfailure();
 if (true) break;

case 58:
this.state = 59;
this.catchState = 0;
if (true) break;

case 59:
this.state = 60;
// Each reply that reached state 27 ends here: the timer goes off so tmrBLE_Tick cannot report
// again, then a 100 ms pause and a disconnect.
parent._bletimer.setEnabled(Common.False);
Common.Sleep(_ba,this,(int) (100));
this.state = 66;
return;
case 66:
this.state = 60;
parent.ble.Disconnect();
 if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = -1;
if (true) break;
        }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            _ba.setLastException(e);
        }
    }
}
}

    /**
     * Checks location, then Bluetooth, then ranges configured position tags with bleManager for up
     * to 3 s, and completes with openResult as its value.
     */
    public static class ResumableSub_BLELocationTags extends BA.ResumableSub {
        public ResumableSub_BLELocationTags(auxgateopen parent) {
            this.parent = parent;
        }
        auxgateopen parent;
        Common.ResumableSubWrapper _rs = null;
        boolean _rx1 = false;
        /**
         * State reported by the first BLE2_StateChanged after bleManager is initialized.
         */
        int _status = 0;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        int _rx = 0;
        List _services = null;
        boolean _hasend = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // openResult: -2 = not checked, -1 = BLE check needed / not ready, 0 = BLE ready
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // Reset first so a refused location ends with -2 rather than a value
                        // left over from an earlier run.
                        parent.openResult = -2;
                        _rs = new Common.ResumableSubWrapper();
                        // The main page's location check completes with a boolean that state 35
                        // reads.
                        _rs = b4xpages._mainpage(ba)._checklocation(parent._hostview);
                        Common.WaitFor("complete", ba, this, _rs);
                        // The state is set after WaitFor because the sub only resumes once this
                        // method has returned. The location check's result is then read in state 35.
                        state = 35;
                        return;
                    case 1:
                        state = 34;
                        // Only a passed location check, which leaves openResult at -1, goes on to
                        // Bluetooth; a failed one returns -2 straight away.
                        if (parent.openResult == -1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 11;
                        // bleManager is initialized once and kept, so only the first ranging run
                        // waits for its state event.
                        if (!parent.bleManager.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent.bleManager.Initialize(ba, "BLE2");
                        // Waits for the BLE2_StateChanged event; the sub resumes in state 36 with
                        // the new state.
                        Common.WaitFor("ble2_statechanged", ba, this, null);
                        state = 36;
                        return;
                    case 7:
                        state = 10;
                        if (_status == BleManager2.STATE_POWERED_ON) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        break;
                    case 10:
                        state = 11;
                        break;
                    case 11:
                        state = 20;
                        // The adapter state is read again here, so the branch follows getState()
                        // rather than the waited status.
                        if (parent.bleManager.getState() == BleManager2.STATE_POWERED_ON) {
                            state = 13;
                        }
                        else if (parent.bleManager.getState() != BleManager2.STATE_POWERED_ON) {
                            state = 15;
                        }
                        continue;
                    case 13:
                        state = 20;
                        // 0 means ready; state 20 starts a scan only for this value.
                        parent.openResult = 0;
                        break;
                    case 15:
                        // Bluetooth is off: ask the user to enable it
                        state = 16;
                        parent._xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba, parent._hostview);
                        _dialog = xc._styledialog(ba, _dialog);
                        _p = new PanelWrapper();
                        _p = xc._createmessagepanel(ba, parent._hostview, xc._gettext(ba, "STATUS.POWERBLE"), "enable.bluetooth.json");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object) (_p.getObject())), "", "", "OK");
                        xc._setdialogcolors(ba, _dialog, col._getprimarycolor(ba), Colors.White);
                        // The caller's busy state is cleared and a false _Result with _datamap is
                        // raised before the dialog is awaited.
                        Common.CallSubDelayed2(ba, parent._callbacktarget, "changeUse", Common.False);
                        continue;
                    case 16:
                        state = 19;
                        // The callback is made only if the caller defines <_eventname>_Result
                        // with exactly two parameters. A missing handler is skipped rather than
                        // raising an error.
                        if (B4XViewWrapper.XUI.SubExists(ba, parent._callbacktarget, parent._eventname + "_Result", 2)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        Common.CallSubNew3(ba, parent._callbacktarget, parent._eventname + "_Result", Common.False, parent._datamap);
                        continue;
                    case 19:
                        state = 20;
                        // When the dialog closes, state 37 sets openResult to -1, so no scan runs
                        // and -1 is returned.
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 37;
                        return;
                    case 20:
                        state = 33;
                        if (parent.openResult == 0) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 23;
                        // Example: started at time T, the loop runs until a check after T+3000 ms,
                        // unless BLE2_DeviceFound sees a tag first and moves the deadline to
                        // before T.
                        parent.scanDeadline = DateTime.getNow() + 3000L;
                        parent._positiontagids.Initialize();
                        _services = new List();
                        _services.Initialize();
                        _services.Add(main._service_uuid);
                        // The scan is filtered to main._service_uuid and reports each device once.
                        parent.bleManager.Scan2(_services, Common.False);
                        _hasend = Common.False;
                        continue;
                    case 23:
                        state = 32;
                        if (!_hasend) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        break;
                    case 26:
                        state = 31;
                        // The test is strict, so the loop ends on the first check made after the
                        // deadline.
                        if (parent.scanDeadline < DateTime.getNow()) {
                            state = 28;
                        }
                        else {
                            state = 30;
                        }
                        continue;
                    case 28:
                        state = 31;
                        _hasend = Common.True;
                        break;
                    case 30:
                        state = 31;
                        // Sleep(0) yields to the message queue so BLE2 events can run between
                        // checks; the sub resumes at state 38 and loops.
                        Common.Sleep(ba, this, 0);
                        state = 38;
                        return;
                    case 31:
                        state = 23;
                        break;
                    case 32:
                        state = 33;
                        // Covers the timeout case, where nothing else stops the scan.
                        parent.bleManager.StopScan();
                        break;
                    case 33:
                        state = 34;
                        break;
                    case 34:
                        state = -1;
                        // Raises complete for the Wait For in ResumableSub_Open, passing the final
                        // openResult.
                        Common.ReturnFromResumableSub(this, parent.openResult);
                        return;
                    case 35:
                        state = 1;
                        // True from the location check becomes -1, which lets the Bluetooth step
                        // run; false leaves the -2 set in state 0.
                        _rx1 = (boolean)(result[0]);
                        parent.openResult = (int) (BA.ObjectToNumber((_rx1) ? Integer.valueOf(-1) : Integer.valueOf(parent.openResult)));
                        if (true) break;
                    case 36:
                        state = 7;
                        _status = (Integer) result[0];
                        if (true) break;
                    case 37:
                        state = 20;
                        _rx = (Integer) result[0];
                        parent.openResult = -1;
                        if (true) break;
                    case 38:
                        state = 31;
                        if (true) break;
                    default:
                        continue;
                }
            }
        }
    }


public Object _invitationsource = null;
public String _qrcode = "";

/**
 * Runs one open attempt: state 1 dispatches on _openmode and each branch finishes in state 190.
 */
public static class ResumableSub_Open extends BA.ResumableSub {
        public ResumableSub_Open(auxgateopen parent) {
            this.parent = parent;
        }
/**
 * Gate for the APP request, cleared by the fused-location step and by the distance and ranging
 * checks.
 */
boolean _cancontinue = false;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;
/**
 * Value returned by _requestdistance: -2, -1, 0 or 1.
 */
int _isok = 0;
String _url = "";
String _data = "";
String _route = "";
Map _mdata = null;
httpjob _joblocal = null;
Map _map1 = null;
List _services = null;
Map _invitation = null;
auxgateopen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Mode and type are written into _params first, so every _Result callback that passes
// _params carries them.
parent._params.Put((Object)("openMode"),(Object)(parent._openmode));
parent._params.Put((Object)("openType"),(Object)(parent._opentype));
_cancontinue = Common.True;
if (true) break;

case 1:
//dispatch on the open mode
this.state = 190;
if ((parent._openmode).equals("APP")) { 
this.state = 3;
}else if((parent._openmode).equals("BLE")) { 
this.state = 107;
}else if((parent._openmode).equals("READ.QR")) { 
this.state = 139;
}else if((parent._openmode).equals("SHOW.QR") && (parent._opentype).equals("GUEST")) { 
this.state = 165;
}else if((parent._openmode).equals("SHOW.QR")) { 
this.state = 175;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 73;
// When fused location is flagged, user type 1 only refreshes distances, and any other user type
// gets the enable-location dialog.
if ((parent._params.Get((Object)("isFusedLocation"))).equals(true)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 20;
if (parent._apputils._getusertype(ba)==1) { 
this.state = 9;
}else if(parent._apputils._getusertype(ba)!=1) { 
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 20;
// The refresh event is raised on the top page through the pages manager.
parent._pages._getmanager(ba)._raiseevent(parent._pages._getmanager(ba)._gettoppage(),"Remote_UpdateDistances",(Object[]) Common.Null);
if (true) break;

case 11:
//C
this.state = 12;
if (true) break;

case 12:
//if
this.state = 15;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
// The caller receives a false result before the location dialog appears.
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.False,parent._params);
if (true) break;

case 15:
//location is off: ask the user to enable it
this.state = 16;
Common.CallSubDelayed2(ba,parent._callbacktarget,"changeUse",Common.False);
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"STATUS.DISTANCE"),"enable.location.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","",parent._apputils._getstring(ba,"BTN.CONTINUE").toUpperCase());
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
// Resumes in 191, which asks for fine location permission and waits for the page's permission
// result before returning to state 16.
Common.WaitFor("complete", ba, this, _rs);
this.state = 191;
return;

case 16:
//if
this.state = 19;
if (_result) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
// With permission granted the top page is told location is on and to recompute distances.
parent._pages._getmanager(ba)._raiseevent(parent._pages._getmanager(ba)._gettoppage(),"Remote_Location",new Object[]{true});
parent._pages._getmanager(ba)._raiseevent(parent._pages._getmanager(ba)._gettoppage(),"Remote_UpdateDistances",(Object[]) Common.Null);
if (true) break;

case 19:
//C
this.state = 20;
// _cancontinue is cleared whatever the permission answer, so this attempt sends no request.
_cancontinue = Common.False;
if (true) break;

case 20:
//if
this.state = 46;
// An allowDistanceOpen of zero skips the distance gate.
if (BA.ObjectToNumber(parent._params.Get((Object)("allowDistanceOpen")))>0.0 && _cancontinue) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
if (true) break;

case 23:
//distance minus accuracy must not exceed the allowed distance
this.state = 45;
// Example: allowDistanceOpen 50, distance 80 and accuracy 20 give 60 > 50, too far; distance 60
// and accuracy 15 give 45, close enough to continue.
if (parent._apputils._getdistance(ba,parent._params)-BA.ObjectToNumber(parent._mainactivity._uihelper._getvalue("accuracy"))>BA.ObjectToNumber(parent._params.Get((Object)("allowDistanceOpen")))) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
_cancontinue = Common.False;
if (true) break;

case 26:
//if
this.state = 37;
// With position tags configured, a tag seen by ranging can still allow the open.
if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) parent._params.Get((Object)("BLEPositionTags")))).getSize()>0) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
_cancontinue = Common.False;
if (true) break;

case 29:
//if
this.state = 36;
if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) parent._params.Get((Object)("BLEPositionTags")))).getSize()>0) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
_rs = new Common.ResumableSubWrapper();
_rs = parent._requestdistance();
Common.WaitFor("complete", ba, this, _rs);
this.state = 194;
return;

case 32:
//if
this.state = 35;
// A negative ranging result leaves _cancontinue false, 0 sets it false, and 1 sets it true.
if (_isok>=0) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
_cancontinue = _isok==1;
if (true) break;

case 35:
//C
this.state = 36;
if (true) break;

case 36:
//C
this.state = 37;
if (true) break;

case 37:
//if
this.state = 44;
// The too-far dialog depends on openResult, not on _isok, so it can appear even when ranging set
// _cancontinue true.
if (parent.openResult==0) { 
this.state = 39;
}if (true) break;

case 39:
//too far from the access
this.state = 40;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.DISTANCE").replace("XXX",parent._apputils._formatdistance(ba,BA.ObjectToNumber(parent._params.Get((Object)("allowDistanceOpen"))))),"location.search.access.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
if (true) break;

case 40:
//if
this.state = 43;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 43;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.False,parent._params);
if (true) break;

case 43:
//C
this.state = 44;
// Resumes in 195, which clears the caller's busy state after the dialog closes.
Common.WaitFor("complete", ba, this, _rs);
this.state = 195;
return;

case 44:
//C
this.state = 45;
if (true) break;

case 45:
//C
this.state = 46;
if (true) break;

case 46:
//if
this.state = 72;
// The authorized-user gate repeats the same checks with allowDistanceOpenAutorizado, and runs only
// when that key is present and not null.
if (parent._params.ContainsKey((Object)("allowDistanceOpenAutorizado")) && (parent._params.Get((Object)("allowDistanceOpenAutorizado")))!= null) { 
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 49;
if (true) break;

case 49:
//if
this.state = 71;
if (BA.ObjectToNumber(parent._params.Get((Object)("allowDistanceOpenAutorizado")))>0.0 && _cancontinue) { 
this.state = 51;
}if (true) break;

case 51:
//C
this.state = 52;
if (true) break;

case 52:
//if
this.state = 70;
if (parent._apputils._getdistance(ba,parent._params)-BA.ObjectToNumber(parent._mainactivity._uihelper._getvalue("accuracy"))>BA.ObjectToNumber(parent._params.Get((Object)("allowDistanceOpenAutorizado")))) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
_cancontinue = Common.False;
if (true) break;

case 55:
//if
this.state = 62;
if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) parent._params.Get((Object)("BLEPositionTags")))).getSize()>0) { 
this.state = 57;
}if (true) break;

case 57:
//C
this.state = 58;
_rs = new Common.ResumableSubWrapper();
_rs = parent._requestdistance();
Common.WaitFor("complete", ba, this, _rs);
this.state = 196;
return;

case 58:
//if
this.state = 61;
if (_isok>=0) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 61;
_cancontinue = _isok==1;
if (true) break;

case 61:
//C
this.state = 62;
if (true) break;

case 62:
//if
this.state = 69;
if (parent.openResult==0) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.DISTANCE").replace("XXX",parent._apputils._formatdistance(ba,BA.ObjectToNumber(parent._params.Get((Object)("allowDistanceOpenAutorizado"))))),"location.search.access.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
if (true) break;

case 65:
//if
this.state = 68;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 67;
}if (true) break;

case 67:
//C
this.state = 68;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.False,parent._params);
if (true) break;

case 68:
//C
this.state = 69;
Common.WaitFor("complete", ba, this, _rs);
this.state = 197;
return;

case 69:
//C
this.state = 70;
if (true) break;

case 70:
//C
this.state = 71;
if (true) break;

case 71:
//C
this.state = 72;
if (true) break;

case 72:
//C
this.state = 73;
if (true) break;

case 73:
//if
this.state = 105;
// Only an attempt that passed every gate builds and sends the request.
if (_cancontinue) { 
this.state = 75;
}if (true) break;

case 75:
//C
this.state = 76;
_url = "";
_data = "";
_route = "";
_mdata = new Map();
_mdata.Initialize();
if (true) break;

case 76:
//if
this.state = 87;
if ((parent._opentype).equals("NORMAL")) { 
this.state = 78;
}else if((parent._opentype).equals("GUEST")) { 
this.state = 80;
}else if((parent._opentype).equals("VISIT")) { 
this.state = 82;
}else if((parent._opentype).equals("VISITDIRECT")) { 
this.state = 84;
}else if((parent._opentype).equals("SERVICE")) { 
this.state = 86;
}if (true) break;

case 78:
//C
this.state = 87;
_route = "/access/users/open";
_mdata.Initialize();
// NORMAL opens as a user, identified by idControl from the main user data.
_mdata = Common.createMap(new Object[]{(Object)("accessMode"),(Object)("APP"),(Object)("idAcceso"),parent._params.Get((Object)("idAcceso")),(Object)("idControl"),parent._mainactivity._userdata.Get((Object)("idControl"))});
if (true) break;

case 80:
//C
this.state = 87;
_route = "/users/invitations/open";
_mdata.Initialize();
// GUEST sends the invitation's passCode together with the current coordinates and phone number.
_mdata = Common.createMap(new Object[]{(Object)("type"),(Object)("APP"),(Object)("idAcceso"),parent._params.Get((Object)("idAcceso")),(Object)("passCode"),parent._params.Get((Object)("passCode")),(Object)("lat"),parent._mainactivity._uihelper._getvalue("lat"),(Object)("lon"),parent._mainactivity._uihelper._getvalue("lon"),(Object)("movil"),parent._mainactivity._userdata.Get((Object)("movil"))});
if (true) break;

case 82:
//C
this.state = 87;
if (true) break;

case 84:
//C
this.state = 87;
_route = "/admin/notifications/open";
_mdata.Initialize();
// VISITDIRECT opens through a notification, passing idNotificacion.
_mdata = Common.createMap(new Object[]{(Object)("type"),(Object)("APP"),(Object)("idAcceso"),parent._params.Get((Object)("idAcceso")),(Object)("idNotificacion"),parent._params.Get((Object)("idNotificacion")),(Object)("idControl"),parent._mainactivity._userdata.Get((Object)("idControl"))});
if (true) break;

case 86:
//C
this.state = 87;
if (true) break;

case 87:
//if
this.state = 104;
if (_mdata.IsInitialized()) { 
this.state = 89;
}if (true) break;

case 89:
//C
this.state = 90;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
// The header and the 10 s timeout are set on the returned job's request before the Wait For.
_joblocal = parent._apputils._sendrequest(ba,_route,_joblocal,_mdata);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
// Resumes in 198, which stores the finished job and clears the caller's busy state.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 198;
return;

case 90:
//if
this.state = 103;
if (_joblocal._success) { 
this.state = 92;
}else {
this.state = 98;
}if (true) break;

case 92:
//C
this.state = 93;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
// Only the "result" entry of the response is copied. The caller gets _params with openMode,
// openType and result.
parent._params.Put((Object)("result"),_map1.Get((Object)("result")));
if (true) break;

case 93:
//if
this.state = 96;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 95;
}if (true) break;

case 95:
//C
this.state = 96;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.True,parent._params);
if (true) break;

case 96:
//C
this.state = 103;
if (true) break;

case 98:
//C
this.state = 99;
if (true) break;

case 99:
//if
this.state = 102;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 101;
}if (true) break;

case 101:
//C
this.state = 102;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.False,parent._params);
if (true) break;

case 102:
//request failed: show the communication error
this.state = 103;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.COM2"),"error.500.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
Common.WaitFor("complete", ba, this, _rs);
this.state = 199;
return;

case 103:
//C
this.state = 104;
// The job is released on both outcomes, after any error dialog has closed.
_joblocal._release();
if (true) break;

case 104:
//C
this.state = 105;
if (true) break;

case 105:
//C
this.state = 190;
if (true) break;

case 107:
//C
this.state = 108;
_cancontinue = Common.True;
// Each BLE attempt initializes ble again with the BLE prefix, which routes its events to the
// _ble_* handlers.
parent.ble.Initialize(ba,"BLE");
if (true) break;

case 108:
//if
this.state = 137;
if (_cancontinue) { 
this.state = 110;
}if (true) break;

case 110:
//C
this.state = 111;
// A 1 s pause before the adapter state is read; the sub resumes in state 200.
Common.Sleep(ba,this,(int) (1000));
this.state = 200;
return;

case 111:
//if
this.state = 136;
// Any adapter state other than powered off or on ends with changeUse false and _Result false with
// a Null payload instead of _params.
if (parent.ble.getState()==BleManager2.STATE_POWERED_OFF) { 
this.state = 113;
}else if(parent.ble.getState()==BleManager2.STATE_POWERED_ON) { 
this.state = 119;
}else {
this.state = 131;
}if (true) break;

case 113:
//bluetooth is off: ask the user to enable it
this.state = 114;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"STATUS.POWERBLE"),"enable.bluetooth.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
Common.CallSubDelayed2(ba,parent._callbacktarget,"changeUse",Common.False);
if (true) break;

case 114:
//if
this.state = 117;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 116;
}if (true) break;

case 116:
//C
this.state = 117;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.False,parent._params);
if (true) break;

case 117:
//C
this.state = 136;
Common.WaitFor("complete", ba, this, _rs);
this.state = 201;
return;

case 119:
//C
this.state = 120;
if (true) break;

case 120:
//a running timer means a scan is already in progress
this.state = 129;
// A running timer means an earlier scan or exchange is still in progress, so this attempt only
// shows a busy toast.
if (!parent._bletimer.getEnabled()) { 
this.state = 122;
}else {
this.state = 128;
}if (true) break;

case 122:
//C
this.state = 123;
if (true) break;

case 123:
//if
this.state = 126;
// Only NORMAL starts a scan; other types pass through with no scan and no result.
if ((parent._opentype).equals("NORMAL")) { 
this.state = 125;
}if (true) break;

case 125:
//C
this.state = 126;
// changeUse(true) marks the caller busy; the BLE handlers and failure paths later queue
// changeUse(false).
Common.CallSubDelayed2(ba,parent._callbacktarget,"changeUse",Common.True);
parent._apputils._logmessage(ba,"Scaning BLE");
// The 5 s timer starts with the scan and covers discovery, connection, MTU, write and reply
// together.
parent._bletimer.Initialize(ba,"tmrBLE",5000L);
parent._bletimer.setEnabled(Common.True);
_services = new List();
_services.Initialize();
_services.Add((Object)(parent._mainactivity._service_uuid));
parent.ble.Scan2(_services,Common.False);
if (true) break;

case 126:
//C
this.state = 129;
if (true) break;

case 128:
//C
this.state = 129;
// The busy toast goes through the main activity's setToast with the WARNING template.
Common.CallSubNew2(ba,parent._mainactivity.getObject(),"setToast",Common.createMap(new Object[]{(Object)("msg"),(Object)(parent._apputils._getstring(ba,"STATUS.BLEBUSY")),(Object)("template"),(Object)("WARNING")}));
if (true) break;

case 129:
//C
this.state = 136;
if (true) break;

case 131:
//C
this.state = 132;
Common.CallSubDelayed2(ba,parent._callbacktarget,"changeUse",Common.False);
if (true) break;

case 132:
//if
this.state = 135;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 134;
}if (true) break;

case 134:
//C
this.state = 135;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.False,Common.Null);
if (true) break;

case 135:
//C
this.state = 136;
if (true) break;

case 136:
//C
this.state = 137;
if (true) break;

case 137:
//C
this.state = 190;
if (true) break;

case 139:
//C
this.state = 140;
if (true) break;

case 140:
//if
this.state = 163;
// READ.QR opens only for GUEST and NORMAL; both send the scanned _qrcode, passCode, position,
// phone and idAcceso, and differ only in route.
if ((parent._opentype).equals("GUEST") || (parent._opentype).equals("NORMAL")) { 
this.state = 142;
}if (true) break;

case 142:
//C
this.state = 143;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
if (true) break;

case 143:
//if
this.state = 148;
if ((parent._opentype).equals("NORMAL")) { 
this.state = 145;
}else if((parent._opentype).equals("GUEST")) { 
this.state = 147;
}if (true) break;

case 145:
//C
this.state = 148;
_mdata = Common.createMap(new Object[]{(Object)("type"),(Object)("READ.QR"),(Object)("QR"),(Object)(parent._qrcode),(Object)("passCode"),parent._params.Get((Object)("passCode")),(Object)("lat"),parent._mainactivity._uihelper._getvalue("lat"),(Object)("lon"),parent._mainactivity._uihelper._getvalue("lon"),(Object)("movil"),parent._mainactivity._userdata.Get((Object)("movil")),(Object)("idAcceso"),parent._params.Get((Object)("idAcceso"))});
_joblocal = parent._apputils._sendrequest(ba,"/access/users/openqr",_joblocal,_mdata);
if (true) break;

case 147:
//C
this.state = 148;
_mdata = Common.createMap(new Object[]{(Object)("type"),(Object)("READ.QR"),(Object)("QR"),(Object)(parent._qrcode),(Object)("passCode"),parent._params.Get((Object)("passCode")),(Object)("lat"),parent._mainactivity._uihelper._getvalue("lat"),(Object)("lon"),parent._mainactivity._uihelper._getvalue("lon"),(Object)("movil"),parent._mainactivity._userdata.Get((Object)("movil")),(Object)("idAcceso"),parent._params.Get((Object)("idAcceso"))});
_joblocal = parent._apputils._sendrequest(ba,"/users/invitations/open",_joblocal,_mdata);
if (true) break;

case 148:
//C
this.state = 149;
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 202;
return;

case 149:
//if
this.state = 162;
if (_joblocal._success) { 
this.state = 151;
}else {
this.state = 157;
}if (true) break;

case 151:
//C
this.state = 152;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
// The response is normalized and stored before its code is adjusted.
_map1 = parent._apputils._normalize(ba,_map1);
parent._apputils._storeresult(ba,_map1);
//a zero code is reported as 1
_map1.Put((Object)("code"),(int) BA.ObjectToNumber(_map1.Get((Object)("code")))==0 ? Integer.valueOf(1) : _map1.Get((Object)("code")));
parent._params = parent._apputils._normalize(ba,parent._params);
if (true) break;

case 152:
//if
this.state = 155;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 154;
}if (true) break;

case 154:
//C
this.state = 155;
// Success passes the parsed response, not _params, unlike APP mode.
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.True,_map1);
if (true) break;

case 155:
//C
this.state = 162;
if (true) break;

case 157:
//C
this.state = 158;
if (true) break;

case 158:
//if
this.state = 161;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 160;
}if (true) break;

case 160:
//C
this.state = 161;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.False,parent._params);
if (true) break;

case 161:
//request failed: show the communication error
this.state = 162;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.COM2"),"error.500.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
Common.WaitFor("complete", ba, this, _rs);
this.state = 203;
return;

case 162:
//C
this.state = 163;
_joblocal._release();
if (true) break;

case 163:
//C
this.state = 190;
if (true) break;

case 165:
//C
this.state = 166;
_invitation = new Map();
_invitation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map) parent._invitationsource);
_invitation.Put((Object)("idPropiedadAdmin"),(Object)(parent._apputils._getpropertyid(ba)));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
// The invitation, with the admin's property id added, is sent for validation.
_joblocal = parent._apputils._sendrequest(ba,"/admin/guests/validateqr",_joblocal,_invitation);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
// Resumes in 204, which stores the job and clears the caller's busy state.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 204;
return;

case 166:
//if
this.state = 173;
// A failed validation is reported as the plain QR path's is: a false result and the communication error.
if (_joblocal._success) { 
this.state = 168;
}else {
this.state = 184;
}if (true) break;

case 168:
//C
this.state = 169;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
_map1 = parent._apputils._normalize(ba,_map1);
parent._params = parent._apputils._normalize(ba,parent._params);
if (true) break;

case 169:
//if
this.state = 172;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 171;
}if (true) break;

case 171:
//C
this.state = 172;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.True,_map1);
if (true) break;

case 172:
//C
this.state = 173;
if (true) break;

case 173:
//C
this.state = 190;
_joblocal._release();
if (true) break;

case 175:
//C
this.state = 176;
// The URL is built from the main activity's _statustext and _apipath fields and then passed
// through _buildurl.
_url = parent._mainactivity._statustext+parent._mainactivity._apipath+"invitations.aspx";
// Posted form-encoded. idPropiedad comes from the admin data, not from _params.
_data = "FLAG=QR.CODE&idInvitacionInvitadoAcceso="+parent._qrcode+"&idPropiedad="+BA.ObjectToString(parent._mainactivity.adminData.Get((Object)("idPropiedad")));
_url = parent._apputils._buildurl(ba,_url);
parent._apputils._logmessage(ba,_url+"&"+_data);
// The loader shown here is hidden in state 189, which both the success and the
// failure paths reach.
parent._loader._show(parent._apputils._getstring(ba,"STATUS.UPDATING"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
// Posted as a form string; the token header carries the stored firebaseToken value.
_joblocal._poststring(_url,_data);
OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
request.SetHeader("token",BA.ObjectToString(parent._mainactivity._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 205;
return;

case 176:
//if
this.state = 189;
if (_joblocal._success) { 
this.state = 178;
}else {
this.state = 184;
}if (true) break;

case 178:
//C
this.state = 179;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
_map1 = parent._apputils._normalize(ba,_map1);
parent._params = parent._apputils._normalize(ba,parent._params);
if (true) break;

case 179:
//if
this.state = 182;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 181;
}if (true) break;

case 181:
//C
this.state = 182;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.True,_map1);
if (true) break;

case 182:
//C
this.state = 189;
if (true) break;

case 184:
//C
this.state = 185;
if (true) break;

case 185:
//if
this.state = 188;
if (parent._xui.SubExists(ba,parent._callbacktarget,parent._eventname+"_Result",(int) (2))) { 
this.state = 187;
}if (true) break;

case 187:
//C
this.state = 188;
Common.CallSubNew3(ba,parent._callbacktarget,parent._eventname+"_Result",Common.False,parent._params);
if (true) break;

case 188:
//request failed: show the communication error
this.state = 189;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.COM2"),"error.500.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
// The navigation bar colour is set before the dialog, and setNavBar is queued after it closes in
// state 206.
Common.CallSubNew(ba,parent._mainactivity.getObject(),"setNavBarClr");
Common.WaitFor("complete", ba, this, _rs);
this.state = 206;
return;

case 189:
//C
this.state = 190;
parent._loader._hide();
_joblocal._release();
if (true) break;

case 190:
//C
this.state = -1;
if (true) break;

case 191:
//location dialog closed
this.state = 16;
// The dialog's button result is read, then Sleep(0) yields once before the permission request.
_rx = (Integer) result[0];
Common.Sleep(ba,this,(int) (0));
this.state = 192;
return;

case 192:
//C
this.state = 16;
_rp = new RuntimePermissions();
// CheckAndRequest leads to the permission result event that this sub waits for next.
_rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
Common.LogImpl("3174981147",BA.ObjectToString(_rp.Check("android.permission.ACCESS_FINE_LOCATION")),0);
Common.LogImpl("3174981148",BA.ObjectToString(_rp.Check("android.permission.ACCESS_COARSE_LOCATION")),0);
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 193;
return;

case 193:
//C
this.state = 16;
// Only the grant flag decides the next step; the permission name is just kept.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 194:
//C
this.state = 32;
_isok = (Integer) result[0];
if (true) break;

case 195:
//C
this.state = 44;
_rx = (Integer) result[0];
Common.CallSubDelayed2(ba,parent._callbacktarget,"changeUse",Common.False);
if (true) break;

case 196:
//C
this.state = 58;
_isok = (Integer) result[0];
if (true) break;

case 197:
//C
this.state = 69;
_rx = (Integer) result[0];
Common.CallSubDelayed2(ba,parent._callbacktarget,"changeUse",Common.False);
if (true) break;

case 198:
//C
this.state = 90;
// jobdone hands back the finished job, whose success flag state 90 checks.
_joblocal = (httpjob) result[0];
Common.CallSubDelayed2(ba,parent._callbacktarget,"changeUse",Common.False);
if (true) break;

case 199:
//C
this.state = 103;
_rx = (Integer) result[0];
if (true) break;

case 200:
//C
this.state = 111;
if (true) break;

case 201:
//C
this.state = 136;
_rx = (Integer) result[0];
if (true) break;

case 202:
//C
this.state = 149;
_joblocal = (httpjob) result[0];
if (true) break;

case 203:
//C
this.state = 162;
_rx = (Integer) result[0];
if (true) break;

case 204:
//C
this.state = 166;
_joblocal = (httpjob) result[0];
Common.CallSubDelayed2(ba,parent._callbacktarget,"changeUse",Common.False);
if (true) break;

case 205:
//C
this.state = 176;
_joblocal = (httpjob) result[0];
if (true) break;

case 206:
//C
this.state = 189;
_rx = (Integer) result[0];
Common.CallSubDelayed(ba,parent._mainactivity.getObject(),"setNavBar");
if (true) break;

default:
if (true) break;
}
}
}
}


	/** Resumable body of openFailBLE: shows the BLE failure dialog, reports the result and stops BLE. */
	public static class ResumableSub_openFailBLE extends BA.ResumableSub {
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		Common.ResumableSubWrapper _rs = null;
		int _rx = 0;
		auxgateopen parent;

		public ResumableSub_openFailBLE(auxgateopen parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			// State 0 logs and queues changeUse(false), 1 checks for a _Result handler, 3 builds
			// the dialog, 6 raises _Result, 7 waits, and 8 stops scanning and disconnects.
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						xc._log(ba, "openFailBLE");
						Common.CallSubDelayed2(ba, parent._callbacktarget, "changeUse", false);
						continue;
					case 1:
						state = 8;
						// Without a two-parameter _Result handler no dialog is shown and the sub
						// goes straight to stopping BLE.
						if (B4XViewWrapper.XUI.SubExists(ba, parent._callbacktarget, parent._eventname + "_Result", 2)) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						parent._xui = new B4XViewWrapper.XUI();
						(_dialog = new b4xdialog())._initialize(ba, parent._hostview);
						_dialog = xc._preparedialog(ba, _dialog);
						_p = new PanelWrapper();
						_p = xc._createdialogpanel(ba, parent._hostview, xc._translate(ba, "OPEN.BLE-FAIL"),
								"ble.scan.json");
						_rs = new Common.ResumableSubWrapper();
						_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
								_p.getObject()), "", "", "OK");
						xc._styledialog(ba, _dialog, col._getinfocolor(ba), col._getinvertedcolor(ba));
						continue;
					case 4:
						state = 7;
						if (B4XViewWrapper.XUI.SubExists(ba, parent._callbacktarget, parent._eventname + "_Result", 2)) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						// The failure result (false, _params) goes to the parent before the dialog
						// is dismissed, not after.
						Common.CallSubNew3(ba, parent._callbacktarget, parent._eventname + "_Result", false, parent._params);
						continue;
					case 7:
						// wait for the dialog to complete; resumes in state 9
						state = 8;
						Common.WaitFor("complete", ba, this, _rs);
						state = 9;
						return;
					case 8:
						state = -1;
						// Runs on both paths, whether or not a dialog was shown.
						parent.ble.StopScan();
						parent.ble.Disconnect();
						continue;
					case 9:
						state = 8;
						_rx = (Integer) os[0];
						continue;
					default:
						continue;
				}
			}
		}
	}
}
