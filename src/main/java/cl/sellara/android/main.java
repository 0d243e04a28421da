package cl.sellara.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The launcher Activity: the process globals, the stored settings, the pages' start, and the subs others call by name. */
public class main extends Activity {
	public static BA processBA;
	public static main mostCurrent;
	public static b4xpagesmanager pagesManager;
	static boolean paused; // the activity is off the screen (home key, another app)
	static boolean afresh; // the next activity builds its pages anew (the user signed out)
	static boolean quickStart; // this start is a shortcut's: its gate opens on the main page, with no reader opened over it

	/** The server's base URL and the path of its legacy .aspx routes. */
	public static String _statustext = System.getProperty("sellara.server", "http://127.0.0.1:8080");
	public static String _apipath = "/";
	/** The base URL of the address search (Places). */
	public static String _placesurl = System.getProperty("sellara.places", "http://127.0.0.1:8080");
	/** The theme ("LIGHT"/"DARK") and the language code; pages rebuild when either changes. */
	public static String _layoutsuffix = "LIGHT", _language = "";
	/** The key-value store kept in the files dir (settings, identity, tokens, positions). */
	public static Store _uihelper = new Store();
	/** The last login answer (user config), its admin part, and values passed between pages. */
	public static Map _userdata = new Map(), adminData = new Map(), _sessionmap = new Map(), fontMap = new Map(), pendingMap = new Map();
	/** The language strings. */
	public static Map cacheMap = new Map();
	public static String _imagesdir = "";
	public static fileprovider _provider = new fileprovider();
	public static callsubutils callSubHelper;
	public static String _service_uuid = "5e110001-0000-4000-8000-000000000001", _characteristic_uuid_rx = "5e110002-0000-4000-8000-000000000001",
			_characteristic_uuid_tx = "5e110003-0000-4000-8000-000000000001";
	public static String _publishdate = "2024-01-01", _selectedpage = "";
	public static int _refreshcount, _imeheight, imeState, navBarHeight, statusBarHeight, panelTop, screenHeight, _activeview, _retrycount;
	public static boolean _debugmode, _isrecording;
	public static B4XCanvas.B4XRect _bl = new B4XCanvas.B4XRect(), _iconrect = new B4XCanvas.B4XRect(), _screenrect = new B4XCanvas.B4XRect();
	public static IntentWrapper launchIntent = new IntentWrapper();
	public static Sensors phoneSensors = new Sensors();

	public static Class<?> getObject() {
		return main.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		try {
			if (BA.applicationContext != getApplicationContext()) {
				// a new process (under Robolectric, a new test): the process globals start again
				BA.applicationContext = getApplicationContext();
				processBA = new BA(this, null, null, "cl.sellara.android.main");
				processBA.loadHtSubs(main.class);
				Common.StartService(processBA, starter.getObject());
				callSubHelper = new callsubutils();
				callSubHelper._initialize(processBA);
			}
			Activity old = processBA.activity;
			processBA.activity = this;
			processBA.context = this;
			launchIntent.setObject(getIntent());
			// a start from the recent apps or from a saved state brings back the intent already handled: its gate opened then
			quickStart = savedInstanceState == null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0 && getIntent().hasExtra("QUICKOPEN");
			root = new FrameLayout(this);
			setContentView(root);
			screenHeight = getResources().getDisplayMetrics().heightPixels;
			boolean kept = savedInstanceState != null && pagesManager != null && !afresh;
			afresh = false;
			if (kept) { // made again in this process (the screen turned): its pages stay, as B4XPages keeps them
				pagesManager.pageView.RemoveViewFromParent();
				root.addView(pagesManager.pageView.getObject());
				if (toast != null) { toast._pnltoast.RemoveViewFromParent(); root.addView(toast._pnltoast.getObject()); } // a message showing stays
				BA.activityRecreated(old, this); // the pages and their classes act on this activity now
				getWindow().addFlags(old.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				_setcolor();
				return;
			}
			toast = null;
			pagesManager = new b4xpagesmanager();
			pagesManager._initialize(processBA, root);
			b4xmainpage page = new b4xmainpage();
			page._initialize(processBA);
			pagesManager._addpage("MainPage", page);
			pagesManager._showpage("MainPage");
			_setcolor();
			// a new user (no phone number or code yet) starts at the language page
			if ("".equals(_uihelper._getvalue("movil")) || "".equals(_uihelper._getvalue("simValidation"))) xc._openpage(processBA, "pUserLanguage");
			if (quickStart) quickOpen(getIntent());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK && pagesManager._activity_keypress(keyCode)) return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** A link back into the app (the checkout's return): the top page reads it when it appears. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// only a link is read by the top page's Appear: a launcher icon or shortcut leaves the page (and what is typed on it) as it is
		if (intent.getData() != null) pagesManager._raiseevent(pagesManager._gettoppage(), "B4XPage_Appear", null);
		quickOpen(intent);
	}

	/** A launcher shortcut (the card menu's SHORTCUT, QUICKOPEN "a" + idAcceso) opens its access once the main page's cards are laid. */
	static void quickOpen(Intent in) {
		if (in.hasExtra("QUICKOPEN")) Common.CallSubDelayed2(processBA, b4xpages._mainpage(processBA), "quickOpen", in.getStringExtra("QUICKOPEN").substring(1));
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		mostCurrent = this;
		pagesManager._activity_resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		pagesManager._activity_pause(isFinishing());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		for (int i = 0; i < permissions.length; i++)
			if (!anywheresoftware.b4a.objects.RuntimePermissions.answered(permissions[i], results[i] == 0)) pagesManager._activity_permissionresult(permissions[i], results[i] == 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		BA.onActivityResult(resultCode, data);
	}

	static FrameLayout root;
	/** The app's toast over the pages, made on the first message of each activity. */
	public static bctoast toast;

	/** Shows m's "msg" in the app's toast, with m's "icon" (else the toast's own) in its template's colour, at m's "verticalPosition" (percent of the height; else 85). */
	public static void _settoast(Map m) throws Exception {
		if (toast == null) {
			toast = new bctoast();
			toast._initialize(processBA, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), root));
		}
		toast._text = m.ContainsKey("icon") ? BA.ObjectToString(m.Get("icon")) : BA.ObjectToString(Common.Chr(61553));
		// the glyph's own font: the toast's warning sign is FontAwesome's, the callers' icons are Material ones
		toast._font = xc._glyphfont(processBA, toast._text, xc._createfont(processBA, xc.fontsize * 1.5));
		// the toast's ground and text follow the theme, so the template's colour (pale at night) reads on it
		toast._accentcolor = toast._bordercolor = _layoutsuffix.equals("LIGHT") ? -1250835 : col._fieldBackground(processBA);
		toast._textcolor = _layoutsuffix.equals("LIGHT") ? -12698050 : col._gettextcolor(processBA);
		toast._selectedcolor = toast._textcolor; // the countdown ring in the text's colour, as the toast's _initialize sets it
		toast._slot = m.ContainsKey("verticalPosition") ? (int) BA.ObjectToNumber(m.Get("verticalPosition")) : 85;
		switch (String.valueOf(m.Get("template"))) {
			case "DANGER": toast._iconcolor = col._dangercolor(processBA); break;
			case "WARNING": toast._iconcolor = col._warningcolor(processBA); break;
			case "SUCCESS": toast._iconcolor = col._successcolor(processBA); break;
			case "INFO": toast._iconcolor = col._infocolor(processBA); break;
			default: toast._iconcolor = col.getThemeColor(processBA);
		}
		toast._show(BA.ObjectToString(m.Get("msg")));
	}

	/** Forgets the user on this device and starts over at the language page. */
	public static void _unlog() throws Exception {
		for (String k : new String[] {"movil", "simValidation", "simValidationOK", "hashControl", "userData"}) _uihelper._setsetting(k, "");
		for (String k : new String[] {"gridPosition", "dateLogs", "startupScan"}) _uihelper._setsetting(k, 0); // the user's last page, log day and reader at start: the next starts as a new user does
		_userdata.Initialize();
		adminData.Initialize();
		_sessionmap.Initialize();
		xc._setbusy(processBA, false);
		afresh = true;
		mostCurrent.recreate(); // pages built afresh: without a user the start is the language page
	}

	/** A short system sound: "click", "beep", "success" or "fail". */
	public static void _playpool(String name) {
		int fx = "fail".equals(name) ? AudioManager.FX_KEYPRESS_INVALID : "success".equals(name) ? AudioManager.FX_KEYPRESS_RETURN
				: "beep".equals(name) ? AudioManager.FX_KEYPRESS_SPACEBAR : AudioManager.FX_KEY_CLICK;
		((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(fx);
	}

	static int themeColor() {
		return "LIGHT".equals(_layoutsuffix) ? Color.WHITE : 0xFF121212;
	}

	/** Paints the navigation bar (and with status, the status bar) in bg, with dark icons on a light colour. */
	static void bars(int bg, boolean status) {
		if (mostCurrent == null) return;
		Window w = mostCurrent.getWindow();
		boolean light = Color.luminance(bg) > 0.5f;
		w.setNavigationBarColor(bg);
		int flags = w.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
		if (light) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
		if (status) {
			w.setStatusBarColor(bg);
			flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		w.getDecorView().setSystemUiVisibility(flags);
	}

	/** The theme colour dimmed as under a dialog's shade. */
	static int dimmed() {
		int c = themeColor();
		return Color.rgb(Color.red(c) / 2, Color.green(c) / 2, Color.blue(c) / 2);
	}

	public static void _setcolor() {
		bars(themeColor(), true);
		if (mostCurrent != null) mostCurrent.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(themeColor())); // the window's ground, seen through a see-through page (my QR), in the theme as the bars
	}

	public static void _setnavbar() {
		bars(themeColor(), false);
	}

	public static void _setnavbar2() {
		_setnavbar();
	}

	public static void _setnavbarclr() {
		bars(dimmed(), false);
	}

	public static void _setnavbarbottompanel(boolean open) {
		bars(open ? dimmed() : themeColor(), false);
	}

	public static void _setnavbarsubmenu(boolean open) {
		_setnavbarbottompanel(open);
	}

	public static void _setnavbarcustom(int bg, int fg) {
		bars(bg, false);
	}

	public static void _activatesensor() {
		phoneSensors.StartListening(processBA);
	}

	static long lastShake;

	/** A shake (past 2.5 g) opens the accesses whose shake opening is on, at most once in two seconds. */
	public static void _phonesensors_sensorchanged(float[] v) throws Exception {
		if (Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) < 2.5 * SensorManager.GRAVITY_EARTH || System.currentTimeMillis() - lastShake < 2000) return;
		lastShake = System.currentTimeMillis();
		b4xpages._mainpage(processBA)._shakeopen();
	}

	/** The accelerometer, listened to while the main page shows (shake opening). */
	public static class Sensors implements SensorEventListener {
		public void StartListening(BA ba) {
			SensorManager sm = (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
			if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		}

		public void StopListening(BA ba) {
			((SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		}

		@Override
		public void onSensorChanged(SensorEvent e) {
			if (!paused) processBA.raiseEvent(this, "phonesensors_sensorchanged", (Object) e.values); // as B4A drops an event for a paused activity
		}

		@Override
		public void onAccuracyChanged(Sensor s, int accuracy) {
		}
	}

	/** A key-value map saved to a file in the files dir on every change. */
	public static class Store extends Map {
		java.io.File file;

		void load(java.io.File f) throws Exception {
			file = f;
			Initialize();
			if (f.exists()) try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
				getObject().putAll((java.util.Map<?, ?>) in.readObject());
			}
		}

		@Override
		public Object Put(Object key, Object value) {
			Object old = super.Put(key, value);
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
				out.writeObject(getObject());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return old;
		}

		public Object _getvalue(Object key) {
			return Get(key);
		}

		public void _setsetting(Object key, Object value) {
			Put(key, value);
		}

		public boolean _containskey(Object key) {
			return ContainsKey(key);
		}

		public boolean _getboolean(Object key) {
			return Boolean.TRUE.equals(Get(key));
		}

		public void _setboolean(Object key, boolean value) {
			Put(key, value);
		}
	}
}
