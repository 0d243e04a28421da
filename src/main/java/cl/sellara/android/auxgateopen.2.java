package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Clase auxgateopen - Controlador de puertas GATE usando Bluetooth Low Energy (BLE)
 *
 * Esta clase implementa la funcionalidad para conectarse a controladores de acceso
 * a través de Bluetooth y enviar comandos para abrir puertas.
 */
public class auxgateopen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;

	/* ====== VARIABLES DE ESTADO ====== */
	public boolean relayFound = false; // Marca si encontramos el servicio RPC

	public clspd loadingOverlay = null;
	public B4XViewWrapper rootView = null;
	public String eventName = "";
	public Object parentView = null;
	public Object owner = null;
	public Map dataMap = null;
	public String statusText = "";
	public Map config = null;
	public PanelWrapper panel = null;
	public BleManager2 ble = null;
	public Timer bleTimer = null;
	public main mainActivity = null;
	public xc utils = null;

	/**
	 * Inicializa la clase con la vista que la contiene y prepara el panel,
	 * el timer de conexión BLE (5 segundos) y el overlay de carga.
	 */
	public String _initialize(BA ba, Object callback, String eventPrefix, B4XViewWrapper wrapper) throws Exception {
		innerInitialize(ba);
		rootView = wrapper;
		config.Initialize();
		eventName = eventPrefix;
		parentView = callback;
		dataMap.Initialize();
		config.Initialize();
		owner = this;
		panel.Initialize(this.ba, "mBase");
		statusText = "";
		// A single 5000 ms interval is the timeout for the BLE attempt. Its tick stops the scan,
		// disconnects and reports the failure.
		bleTimer.Initialize(this.ba, "tmrBLE", 5000L);
		loadingOverlay._initialize(this.ba, this, "",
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
	public boolean writeBle(String ServiceUUID, String CharacteristicUUID,String txt) throws Exception {
		ByteConverter bc = new ByteConverter();
		try {

			// The text is encoded as UTF-8. A write error is stored as the last exception and
			// logged, and false is returned instead of throwing.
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
	public String setConfig(Map m) throws Exception {
		// This replaces the map built in _initialize with a converted copy of m. loadConfig does
		// the same.
		config = xc.convertMap(ba, m);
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
		// The timer is disabled first so the timeout handler fires once, not every 5 seconds.
		bleTimer.setEnabled(false);
		ble.StopScan();
		ble.Disconnect();
		xc.logStatus(ba, "FAIL OPEN");
		openFailBLE();
		return "";
	}

	/**
	 * Carga la configuración de conexión BLE a partir de un Map.
	 */
	public String loadConfig(Map m) throws Exception {
		config = xc.convertMap(ba, m);
		return "";
	}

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
	public void open() throws Exception {
		// Each call starts a new resumable sub from state 0 with no result.
		new ResumableSub_Open(this).resume(ba, null);
	}

	/**
	 * Falla apertura BLE por timeout o error de conexión.
	 */
	public void openFailBLE() throws Exception{
		new ResumableSub_openFailBLE(this).resume(ba, null);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is recorded before dispatch. Only "SETMAP" is handled, and its first argument
		// must be a Map.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "SETMAP"))
			return setConfig((Map) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Evento: conexión BLE establecida.
	 * Arma el comando JSON de apertura de relé, busca el servicio RPC entre
	 * los servicios descubiertos y, si no lo encuentra, desconecta.
	 */
	public static class ResumableSub_BLE_Connected extends BA.ResumableSub {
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
						// come from config, hashControl from main.userData, and simValidation and
						// movil from main.uiHelper.
						_mp = Common.createMap(new Object[]{"method", "LM.OpenRelayBLE", "id", 5, "params",
								Common.createMap(new Object[]{"relay", parent.config.Get("relay"), "idLog", 0,
										"hashControl", main._userdata.Get("hashControl"),
										"idAcceso", parent.config.Get("idAcceso"),
										"hashAcceso", parent.config.Get("hashAcceso"),
										"hashAutorizado", parent.config.Get("hashAutorizado"),
										"simValidation", main._uihelper._getvalue("simValidation"),
										"movil", main._uihelper._getvalue("movil"),
										"deviceBLEKey", parent.config.Get("deviceBLEKey")}).getObject()});
						_jsong = new JSONParser.JSONGenerator();
						_jsong.Initialize(_mp);
						_json = _jsong.ToString();
						xc.logStatus(ba, _json);
						// The generated JSON is kept in dataMap under "json", so it outlives this
						// resumable sub.
						parent.dataMap.Put("json", _json);
						continue;
					case 1:
						// Recorre los servicios descubiertos
						state = 8;
						step8 = 1;
						limit8 = _services.getSize() - 1;
						_i = 0;
						state = 9;
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 7;
						// Only an exact string match of a discovered service against
						// main._rpc_uuid leads to the relay branch; any other service just
						// advances the index.
						if (BA.ObjectToString(_services.Get(_i)).equals(main._service_uuid)) {
							state = 6;
						}
						continue;
					case 6:
						// Servicio RPC encontrado
						state = 7;
						parent.relayFound = true;
						// Sleep(1) hands control back to the message loop, and the sub picks up
						// again in state 11, where the MTU request is made.
						Common.Sleep(ba, this, 1);
						state = 11;
						return;
					case 7:
						state = 10;
						continue;
					case 8:
						state = -1;
						parent.ble.Disconnect();
						// CallSubDelayed2 queues changeUse(false) on parentView to run after the
						// current event finishes, rather than calling it directly.
						Common.CallSubDelayed2(ba, parent.parentView, "changeUse", false);
						continue;
					case 9:
						state = 8;
						// With step8 = 1 the loop visits indexes 0 through size - 1. An empty
						// service list gives limit8 = -1, so it goes straight to state 8, which
						// disconnects and reports changeUse(false).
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
						parent.ble.RequestMtu(512);
						return;
					default:
						continue;
				}
			}
		}
	}
}
