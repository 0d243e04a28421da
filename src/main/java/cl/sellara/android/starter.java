package cl.sellara.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseMessaging;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.TimeZone;

/** The process start: the files dir, the stored settings with their defaults, and main's values read from them. */
public class starter extends Service {
	public static BA processBA;

	public static Class<?> getObject() {
		return starter.class;
	}

	public static void _service_create() throws Exception {
		main._imagesdir = BA.applicationContext.getFilesDir().getPath();
		anywheresoftware.b4a.keywords.DateTime.setDateFormat("dd-MM-yyyy"); // the user's formats (pages that change them restore these)
		anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm");
		main.Store s = main._uihelper;
		s.load(new java.io.File(main._imagesdir, "settings.kvs"));
		Object[] defaults = {"movil", "", "simValidation", "", "simValidationOK", "", "whatsapp", "", "telegram", "", "language", "",
				"theme", "LIGHT", "QR.GLOBALTYPE", "SHOW", "torchEnabled", false, "autoOrderPropLoc", false, "startupScan", 0,
				"keepScreenOn", false, "deviceWidth", 0, "deviceHeight", 0, "gridStyle", "grid", "gridPosition", 0, "lat", "0", "lon", "0", "accuracy", 0, "dateLogs", 0, "contactos", new java.util.ArrayList<>(),
				"firebaseToken", FirebaseMessaging.getToken(), "TimeZoneOffset", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0};
		for (int i = 0; i < defaults.length; i += 2) if (!s.ContainsKey(defaults[i])) s.Put(defaults[i], defaults[i + 1]);
		for (Map m : new Map[] {main._userdata, main.adminData, main._sessionmap, main.cacheMap, main.fontMap, main.pendingMap}) m.Initialize();
		main._language = BA.ObjectToString(s.Get("language"));
		main._layoutsuffix = BA.ObjectToString(s.Get("theme"));
		if (s.Get("langMap") instanceof java.util.Map) main.cacheMap.setObject((java.util.Map<Object, Object>) s.Get("langMap"));
		// a returning user's data as last received: the main page builds her cards from it (its MD5 is kept with it)
		if (!"".equals(s.Get("userData")) && s.Get("userData") != null) xc._saveuser(processBA, ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), s.Get("userData"))).ToMap());
		main._provider._initialize(processBA);
	}

	/** Runs Service_Create once per process, as the first start does. */
	public static void _service_start(Object startingIntent) throws Exception {
		if (processBA != null && processBA.context == BA.applicationContext) return;
		processBA = new BA(BA.applicationContext, null, null, "cl.sellara.android.starter");
		processBA.loadHtSubs(starter.class);
		_service_create();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			_service_start(intent);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
