package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import b4a.example3.customlistview;

/**
 * Page class that holds every sub-page, view wrapper and state map as public fields, so the subs
 * of this class can reach them directly.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public clspd progressDialog = null;
	public Phone phone = null;
	public B4XViewWrapper _pnlsplash = null;
	public B4XViewWrapper mainView = null;
	public B4XViewWrapper.XUI xui = null;
	public B4XCanvas canvas = null;
	public B4XViewWrapper panelOverlay = null;
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public clsbadger badger = null;
	public Map dataMap = null;
	public String apiKey = "";
	public boolean isLoaded = false;
	public asdraggablebottomcard bottomCard = null;
	public ImageViewWrapper imageLogo = null;
	public boolean isSplashDone = false;
	public as_tabmenuadvanced _xflowtab = null;
	public usernotifications notifications = null;
	public usermenu userMenu = null;
	public usermenuconfig userMenuConfig = null;
	public useradd userAdd = null;
	public useradd2 userAdd2 = null;
	public userble userBle = null;
	public userblacklists userBlacklists = null;
	public userblacklistsadd userBlacklistsAdd = null;
	public userelock userElock = null;
	public userhome userHome = null;
	public useraccesosorder userAccessOrder = null;
	public userpropiedadesorder userPropiedadesOrder = null;
	public auxaddresspicker addressPicker = null;
	public userinfo userInfo = null;
	public userinvitations userInvitations = null;
	public userinvitationsadd userInvitationsAdd = null;
	public bblabel _xbbl = null;
	public asviewpager _xviewpager = null;
	public as_tabmenuadvanced _xtabmenu = null;

	/**
	 * Creates a fresh instance for each field and returns an empty string as B4A subs do. Any
	 * field read before this runs is still null.
	 */
	public String _class_globals() throws Exception {
		progressDialog = new clspd();
		phone = new Phone();
		_pnlsplash = new B4XViewWrapper();
		mainView = new B4XViewWrapper();
		xui = new B4XViewWrapper.XUI();
		canvas = new B4XCanvas();
		panelOverlay = new B4XViewWrapper();
		_actionbar = new clsactionbar();
		_listdata = new customlistview();
		badger = new clsbadger();
		dataMap = new Map();
		apiKey = "YOUR_GOOGLE_API_KEY";
		isLoaded = false;
		bottomCard = new asdraggablebottomcard();
		imageLogo = new ImageViewWrapper();
		isSplashDone = true;
		_xflowtab = new as_tabmenuadvanced();
		notifications = new usernotifications();
		userMenu = new usermenu();
		userMenuConfig = new usermenuconfig();
		userAdd = new useradd();
		userAdd2 = new useradd2();
		userBle = new userble();
		userBlacklists = new userblacklists();
		userBlacklistsAdd = new userblacklistsadd();
		userElock = new userelock();
		userHome = new userhome();
		userAccessOrder = new useraccesosorder();
		userPropiedadesOrder = new userpropiedadesorder();
		addressPicker = new auxaddresspicker();
		notifications = new usernotifications();
		userInfo = new userinfo();
		userInvitations = new userinvitations();
		userInvitationsAdd = new userinvitationsadd();
		userInvitationsDetail = new userinvitationsdetail();
		userLanguage = new userlanguage();
		userSim = new usersim();
		userComments = new usercomments();
		userLogin = new userlogin();
		userLogin2 = new userlogin2();
		userLogin3 = new userlogin3();
		userLogs = new userlogs();
		userNotificationsDetail = new usernotificationsdetail();
		adminMenu = new adminmenu();
		adminNotifications = new adminnotifications();
		adminWifi = new adminwifi();
		adminBleTags = new adminbletags();
		adminOpenManual = new adminopenmanual();
		adminUsersList = new adminuserslist();
		adminLogs = new adminlogs();
		adminGuestsAuth = new adminguestsauth();
		adminAddUser = new adminadduser();
		adminUsersDelete = new adminusersdelete();
		adminGuests = new adminguests();
		adminAuthorizations = new adminauthorizations();
		adminStatusAccess = new adminstatusaccess();
		adminStatusUnit = new adminstatusunit();
		adminNotifications = new adminnotifications();
		adminUserSelect = new adminuserselect();
		adminAddUser2 = new adminadduser2();
		adminNotificationsAdd = new adminnotificationsadd();
		adminNotificationsDetail = new adminnotificationsdetail();
		auxScannerQr = new auxclsscannerqr();
		auxScannerShow = new auxclsscannershow();
		globalQrShow = new globalqrshow();
		globalQrScan = new globalqrscan();
		auxScannerPpu = new auxclsscannerppu();
		labelHeader = new LabelWrapper();
		panelFooter = new B4XViewWrapper();
		_xbbl = new bblabel();
		labelStatus = new LabelWrapper();
		timerQr = new Timer();
		// Flags and counters start cleared, so nothing counts as pending, processing or paused
		// until a later step sets it.
		isRetryPending = false;
		bottomConfirm = new clsbottomconfirm();
		isProcessing = false;
		userLanguageList = new List();
		userLogin3Page = new B4XViewWrapper();
		// The pending, sent, failed and retry maps start empty on every run.
		mapPending = new Map();
		mapSent = new Map();
		mapFailed = new Map();
		mapRetry = new Map();
		mapRetryAlt = new Map();
		mapRetryAlt2 = new Map();
		retryCount = 0;
		// Takes the current time in ticks, which are milliseconds since the epoch, when the
		// globals are set up.
		startTime = DateTime.getNow();
		isPaused = false;
		_xviewpager = new asviewpager();
		isVisibleA = true;
		isVisibleB = true;
		appStarter = new B4XViewWrapper();
		bottomConfirm2 = new B4XViewWrapper();
		_xtabmenu = new as_tabmenuadvanced();
		navBarIV = new ImageViewWrapper();
		ime = new IME();
		return "";
	}

	/**
	 * Shows "pUserMenu", then calls its "B4XPage_Invisible" sub, then opens it. The same id must
	 * be used in all three calls.
	 */
	public String _config_click() throws Exception {
		showPage("pUserMenu");
		// The page is looked up by its id at the moment of the call and its sub is invoked by
		// name, so renaming either breaks this call without a compile error.
		Common.CallSubNew(ba, b4xpages.getPageById(ba, "pUserMenu"), "B4XPage_Invisible");
		xc.openPage(ba, "pUserMenu");
		return "";
	}

	/**
	 * Creates the "createPropiedades" page before calling initPropiedades, so that call runs after
	 * the page exists.
	 */
	public String _createpropiedades() throws Exception {
		xc.createPage(ba, "createPropiedades");
		initPropiedades();
		return "";
	}
}
