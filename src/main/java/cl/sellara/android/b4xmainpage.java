package cl.sellara.android;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import ir.arminkh.screencomponentsize.ScreenComponentSize;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;
import b4a.example3.customlistview;

/**
 * Acts both as a B4A class instance and as the page's event sink: the runtime reaches its subs
 * either through callSub below, which matches upper-case names, or through the htSubs method table
 * that innerInitialize loads once per class. Fields are public so that the other page classes, the
 * resumable subs nested here and the layouts loaded with LoadLayout can read them or bind views to
 * them.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Wait indicator bound to mainView in B4XPage_Created; the resumable subs call _show with a
	 * translated text before an HTTP wait and _hide once the answer is in.
	 */
	public clspd pdHelper = null;
	/**
	 * The page's root handed to B4XPage_Created; the wait indicator, the permission dialogs, the
	 * result views and the access cards are all drawn on it, and B4XPage_Invisible hides it.
	 */
	public B4XViewWrapper mainView = null;
	/**
	 * Top bar added to rootView at creation; its getHeightDp value sizes the logo, the home badge
	 * image and the top of the icon menu, so a change to its height moves all three.
	 */
	public clsactionbar _actionbar = null;
	/**
	 * Home key image on the action bar; loadLogo shows it instead of the logo when the user data
	 * holds that key, and hides it otherwise.
	 */
	public ImageViewWrapper imageBadge = null;
	/**
	 * Sector tab strip bound by the xFlowTab layout. Tab i pairs with pager page i, and each tab's
	 * xTab.Tag holds the property map as normalized for one sector, with that sector's lat, lon
	 * and sector entries, which the tab click and the geo timer read back.
	 */
	public as_tabmenuadvanced _xflowtab = null;
	/**
	 * Despite its name, this timer raises geoOrderTimer_Tick every 7000 ms; it is re-initialized
	 * before each enable so the 7 s count starts over, and _geotimerstatus keeps it off whenever
	 * the autoOrderPropLoc setting is false.
	 */
	public Timer timerQr = null;
	public clsbottomconfirm bottomConfirm = null;
	/**
	 * False until the first B4XPage_Created run sets it; that run reads it first into _appstart,
	 * so only the very first build of an instance can open the scanner at startup.
	 */
	public boolean appStarter = false;
	/**
	 * Pager bound by the xViewPager layout; createPropiedades fills it with one page per tab, each
	 * page panel tagged with its clscardpropiedadbottom, except the no-access notice page, which
	 * holds no list.
	 */
	public asviewpager _xviewpager = null;
	/**
	 * True from class_globals until the first page build, which copies mainView's height into
	 * xc.topOffset once and clears it, so rebuilds keep that first value.
	 */
	public boolean httpUtils2Service = false;
	public boolean colHelper = false;
	/**
	 * Red no-internet banner, built once per instance in B4XPage_Created and moved onto the new
	 * rootView on later builds; its tag keeps the label's TextView so showNoInternet can rewrite
	 * the text in the current language.
	 */
	public B4XViewWrapper noInternetPanel = null;
	public B4XViewWrapper rootView = null;
	/**
	 * Top icon menu bound by the xTabMenu layout; its tabs carry fixed string tags (ADMIN,
	 * NOTIFICATIONS, INVITATIONS, QRSCAN, THEME, AUTOORDER) that showTabMenu sets and both
	 * _updatetopicons and the tab click switch on, so a tag's spelling must match in all three
	 * places.
	 */
	public as_tabmenuadvanced _xtabmenu = null;
	public ImageViewWrapper logoImage = null;
	public Phone phone = null;
	public B4XViewWrapper _pnlsplash = null;
	public B4XViewWrapper.XUI xui = null;
	public B4XCanvas canvas = null;
	public B4XViewWrapper panelOverlay = null;
	/**
	 * Bound to the list view of the xListData layout; every LoadLayout of that layout rebinds this
	 * field, which is why createPropiedades reads it right after each load to pair the new list
	 * with its page.
	 */
	public customlistview _listdata = null;
	public clsbadger badger = null;
	public Map dataMap = null;
	public String apiKey = "";
	public boolean isLoaded = false;
	/**
	 * Draggable card handed in through _setbottommenu; while it is open, a close request hides it
	 * and keeps the page.
	 */
	public asdraggablebottomcard bottomCard = null;
	public boolean isSplashDone = false;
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
	public auxclsscannershow auxScannerShow = null;
	/**
	 * Used as the busy flag of _createpropiedades: true while a rebuild runs, so a call that
	 * arrives during one returns without doing anything.
	 */
	public boolean _locationupdatespaused = false;
	public Map _languagecache = null;
	public userinvitationsdetail userInvitationsDetail;
	public userlanguage userLanguage;
	public usercomments userComments;
	public userlogin userLogin;
	public userlogin2 userLogin2;
	public userlogin3 userLogin3;
	public userlogs userLogs;
	public usernotificationsdetail userNotificationsDetail;
	public adminmenu adminMenu;
	public adminnotifications adminNotifications;
	public adminwifi adminWifi;
	public adminbletags adminBleTags;
	public adminopenmanual adminOpenManual;
	/**
	 * Set the first time onTabsReady starts the geo timer, so later onTabsReady calls leave the
	 * timer alone.
	 */
	public boolean isRetryPending = false;
	public Common __c = null;
	/**
	 * Handle used to reach the main module's static members, such as _uihelper, cacheMap and
	 * callSubHelper.
	 */
	public main mainModule2 = null;
	/**
	 * Instance handle of the xc helper module; the resumable subs call the helper both through
	 * this field and through the class name xc.
	 */
	public xc debugHelper = null;
	public b4xpages pageManager = null;
	/**
	 * Instance handle of the col module, which supplies the theme colours read by the repaint,
	 * badge and dialog code.
	 */
	public col colorPalette = null;
	/**
	 * Holds the single button of the last location dialog after checkLocation stretches it over
	 * the dialog's full width.
	 */
	public B4XViewWrapper dialogButton = null;
	public b4xdialog _permissionword = null; // the word before Android's camera, location or Bluetooth question while it is up
	/**
	 * Read by the geo timer: while true, the timer only runs when main._activeview is 1, and even
	 * then it never switches tabs by itself.
	 */
	public boolean _manualtabselection = false;
	public auxclsscannerqr auxScannerQr = null;
	public globalqrshow globalQrShow = null;
	public globalqrscan globalQrScan = null;
	public usersim userSim = null;
	public adminuser adminUsersList = null;
	public adminlogs adminLogs = null;
	public adminguestsauth adminGuestsAuth = null;
	public adminadduser adminAddUser = null;
	public adminusersdelete adminUsersDelete = null;
	public adminguests adminGuests = null;
	public adminauthorizations adminAuthorizations = null;
	public adminstatusaccess adminStatusAccess = null;
	public adminstatusunit adminStatusUnit = null;
	public adminuserselect adminUserSelect = null;
	public adminadduser2 adminAddUser2 = null;
	public adminnotificationsadd adminNotificationsAdd = null;
	public adminnotificationsdetail adminNotificationsDetail = null;
	public auxclsscannerppu auxScannerPpu = null;
	public LabelWrapper labelHeader = null;
	public B4XViewWrapper panelFooter = null;
	public LabelWrapper labelStatus = null;
	public List userLanguageList = null;
	public B4XViewWrapper userLogin3Page = null;
	public Map mapPending = null;
	public Map mapSent = null;
	public Map mapFailed = null;
	public Map mapRetry = null;
	public Map mapRetryAlt = null;
	public Map mapRetryAlt2 = null;
	public int retryCount = 0;
	public long startTime = 0L;
	public boolean isPaused = false;
	public IME ime = null;
	public int _badgecount = 0;
public int _counter = 0;

	/**
	 * Lays out the whole page on Root1; it runs when the page is first created and again whenever
	 * the page is rebuilt through _checkmd5, _reb4xpage_created or a successful login in the tab
	 * menu click. Each run loads the xFlowTab, xTabMenu and xViewPager layouts onto rootView again
	 * and re-adds the logo, while the banner is built once and then only moved. The steps are
	 * ordered: fonts before any font use, the icon menu before the flow tab placed under it, and
	 * the pager last, sized to what is left.
	 */
	public String _b4xpage_created(B4XViewWrapper Root1) throws Exception{
boolean _appstart = !appStarter; // the page's first build, as the app starts (not a rebuild: a reload, a language, a sign-in)
mainView = Root1;
 // First build only: class_globals sets this flag true, and nothing in this method sets it again.
 if (colHelper             ) {
     colHelper = false  ;
 }
  
 // The root view returned by xc is the parent for the action bar, the tab layouts, the pager, the
 // banner and the logo, while mainView keeps the page colour.
 rootView = xc.GetRootView(ba,mainView)  ;
 // Bound to mainView with an empty event name, so its indicator belongs to this page.
 pdHelper._initialize(ba,this,"",mainView);
 mainView.setColor(col.getOverlayColor(ba));
 
 // ok ends true only when a stored "fonts" map exists and holds all six sizes; each missing key
 // turns it false, and a false value forces applyLayout below even when the screen size is
 // unchanged. Each size found overwrites xc's static of the same name, which every later makeFont
 // or getFont call reads.
 boolean ok = false     ;
 if (main._uihelper.ContainsKey("fonts")) {
     Map fmap = new Map();
     // The stored entry is cast to java.util.Map and wrapped; an entry of another type throws
     // here, and nothing in this method catches it.
     fmap = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) main._uihelper.Get("fonts")));
     if (fmap.IsInitialized()) {
         ok = true;
         if (fmap.ContainsKey("titleSize")) {
             xc.titleSize = (float)(BA.ObjectToNumber(fmap.Get("titleSize")));
         }
         else {
             ok = false;
         }
         if (fmap.ContainsKey("subTitleSize")) {
             xc.subTitleSize = (float)(BA.ObjectToNumber(fmap.Get("subTitleSize")));
         }
         else {
             ok = false;
         }
         if (fmap.ContainsKey("bigSize")) {
             xc.bigSize = (float)(BA.ObjectToNumber(fmap.Get("bigSize")));
         }
         else {
             ok = false;
         }
         if (fmap.ContainsKey("superBigSize")) {
             xc.superBigSize = (float)(BA.ObjectToNumber(fmap.Get("superBigSize")));
         }
         else {
             ok = false;
         }
         if (fmap.ContainsKey("smallSize")) {
             xc.smallSize = (float)(BA.ObjectToNumber(fmap.Get("smallSize")));
         }
         else {
             ok = false;
         }
         if (fmap.ContainsKey("badgeSize")) {
             xc.badgeSize = (float)(BA.ObjectToNumber(fmap.Get("badgeSize")));
         }
         else {
             ok = false;
         }
     }
 }
 // Store the screen size and rebuild the layout when it changed or a font size is missing
 if (!((int) BA.ObjectToNumber(main._uihelper.Get("deviceWidth")) != 0 &&
		(int) BA.ObjectToNumber(main._uihelper.Get("deviceHeight")) != 0 &&
		(int) BA.ObjectToNumber(main._uihelper.Get("deviceWidth")) == anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width &&
		(int) BA.ObjectToNumber(main._uihelper.Get("deviceHeight")) == anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height &&
		ok)) {
     // Reached when a stored size is zero, differs from the device, or a font size was missing.
     // Example: stored 1080 x 1920 on a 1080 x 1920 device with all six sizes keeps the stored
     // fonts; after the screen turns to 1920 x 1080 the widths differ, so the new size is stored
     // and applyLayout recomputes every font size from the new width.
     main._uihelper.Put("deviceWidth",anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
     main._uihelper.Put("deviceHeight",anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height);
     applyLayout ( );
 }
 
 // Event prefix actionBar; the bar gets an empty title, no back arrow and a single icon item
 // tagged CONFIG, drawn in the neutral colour at xc.bigSize, which must already be set by the font
 // step above.
 _actionbar._initialize(ba,this,"actionBar");
 _actionbar.setTitle("");
 _actionbar.setHasBack(false);
 List items = new List();
 items.Initialize();
 items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"icon",xc.getIcon(ba,0xf0bab),"font",xc.getFont(ba,xc.bigSize),"tag","CONFIG","color",col.getNeutralColor(ba)})  .getObject());
 _actionbar.setItems(items);
 _actionbar.addToParent(rootView);
 
 // Painted in the overlay colour and pinned to the top of rootView.
 _actionbar.getView().setColor(col.getOverlayColor(ba));
 _actionbar.getView().setTop(0);
 // Seeds main's keyboard height with the full page height and its keyboard state with the pixel
 // size of 1 dip.
 main._imeheight = (int) (mainView.getHeight());
 main.imeState = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 // Status and navigation bar heights, as the ScreenComponentSize library reports them, are stored
 // in main; the banner placement further down subtracts statusBarHeight.
 ScreenComponentSize n = new ScreenComponentSize();
 int x =  n.NavigationBarHeight()    ;
 int y =  n.StatusBarHeight()    ;
 main.navBarHeight = (int) (x);
 main.statusBarHeight = (int) (y);
 
 // The provider held by main is initialized on every build, not only the first.
 main._provider._initialize(ba);
 
 // Starts the keep-running service on each build; starting a service that already runs does not
 // create a second instance.
 anywheresoftware.b4a.keywords.Common.StartService(ba,keeprunningservice.getObject());
 // First build only: xc.topOffset takes mainView's full height, and the flag is cleared so
 // rebuilds keep that first value.
 if (httpUtils2Service == true) {
     xc.topOffset = (int) (mainView.getHeight());
     httpUtils2Service = false;
 }
 
 // Topic subscription in the messaging module is requested through main's helper with 5000 as its
 // third argument, and only when that helper already exists.
 if (main.callSubHelper.IsInitialized()) {
     main.callSubHelper.callSub(firebasemessaging.getObject(),"SubscribeToTopics",5000);
 }
 // The keepScreenOn setting, read as a boolean, is passed to xc on every build.
 xc.setKeepScreenOn(ba,BA.ObjectToBoolean(main._uihelper.Get("keepScreenOn")));
 // panelTop is the screen height minus the usable height (100%y): with a 1920 px screen and 1776
 // px of usable height it is 144.
 main.panelTop = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height - anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),(ba)));
 
 ScreenComponentSize solos = new ScreenComponentSize();
 
 // A second ScreenComponentSize reading overwrites the bar heights stored above.
 x = (int) (solos.NavigationBarHeight());
 y = (int) (solos.StatusBarHeight());
 
 main.navBarHeight = (int) (x);
 main.statusBarHeight = (int) (y);
 
 // From here on _appstart is false for every later build of this instance, so the startup scan
 // check at the end can fire only once.
 appStarter = true;
 
 // Event name geoOrderTimer routes ticks to _geoordertimer_tick; the timer is left disabled here,
 // and onTabsReady, the tab clicks, page changes and _geotimerstatus turn it on.
 timerQr.Initialize(ba,"geoOrderTimer",7000L);
 timerQr.setEnabled(false);
 
 // Event prefix clsBottom ties the confirm sheet's button to _clsbottom_btnclick.
 bottomConfirm._initialize(ba,this,"clsBottom",mainView);
 // Initialize empties main.fontMap before the seven faces are made at xc.titleSize, so they follow
 // the size just loaded or computed.
 main.fontMap.Initialize();
 main.fontMap .Put("normal",xc.makeFont(ba,xc.titleSize));
 main.fontMap .Put("bold",xc.makeBoldFont(ba,xc.titleSize));
 main.fontMap .Put("black",xc.makeBlackFont(ba,xc.titleSize));
 main.fontMap .Put("light",xc.makeLightFont(ba,xc.titleSize));
 main.fontMap .Put("condensed",xc.makeCondensedFont(ba,xc.titleSize));
 main.fontMap .Put("italic",xc.makeItalicFont(ba,xc.titleSize));
 main.fontMap .Put("thin",xc.makeThinFont(ba,xc.titleSize));
 clsdrawpanel tx= new clsdrawpanel();
 tx._initialize(ba,this,"");
 tx.setText("Pt",xc.makeFont(ba,xc.titleSize),anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 // bmp1 is drawn at full size, while bmp2 is loaded only for its on-screen size: two thirds of the
 // action bar height in both directions, keeping the aspect ratio. Example: a 60 px bar gives a
 // box of at most 40 x 40.
 bmp1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File .getDirAssets(),"vHOME.2.png");
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 bmp2 = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File .getDirAssets(),"vHOME.2.png",(int) ((double)(_actionbar.getHeightDp() * 2) / (double)3),(int) ((double)(_actionbar.getHeightDp() * 2) / (double)3),true);
 // The image fills its box and stays hidden until loadLogo decides between it and the logo.
 imageBadge.Initialize(ba,"LlaveMovilHOME");
 imageBadge.setBitmap(bmp1.getObject());
 imageBadge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 imageBadge.setVisible(false);
 // Placed 10 dip from the left and one sixth of the bar height from its top, e.g. 10 px down on a
 // 60 px bar, sized like bmp2.
 _actionbar.getView().AddView((android.view.View)(imageBadge.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) ((double)(_actionbar.getHeightDp()) / (double)6),bmp2.getWidth(),bmp2.getHeight());
 clsdrawpanel tx1= new clsdrawpanel();
 tx1._initialize(ba,this,"");
 tx1.setText(xc.getIcon(ba,0xf0631),xc.getFont(ba,xc.titleSize),anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 if (main._userdata .ContainsKey("LlaveMovil.HOME") == false) {
     B4XViewWrapper.XUI.CreatePanel(ba,"").SetLayoutAnimated(0,0,_actionbar.getHeightDp(),xc.percentOf(ba,(double) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
 
 // Height of the flow tab strip; the same 25 dip offset places the pager right under the strip.
 int tabTop = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 // Loading the layout binds _xflowtab to the new strip view, so the strip can be styled only from
 // here on.
 rootView.LoadLayout("xFlowTab",ba);
 
 //customize Tab Menu Appearance
 _xflowtab.getTabProperties().BackgroundColor = anywheresoftware.b4a.keywords.Common.Colors .Transparent;
 
 // Tabs stay hidden here; createPropiedades shows the strip only when more than one sector is
 // counted.
 _xflowtab.setTabsVisible(false);
 _xflowtab.tabMenuView.setColor(anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 _xflowtab.getTabProperties().BackgroundColor = anywheresoftware.b4a.keywords.Common.Colors .Transparent;
 // Selected and unselected colours come from the theme; repaintTheme sets them again after a theme
 // switch.
 _xflowtab.getTabProperties().SelectedColor = col.getAccentColor(ba);
 _xflowtab.getTabProperties().UnselectedColor = col.getUnselectedColor(ba);
 _xflowtab.getTabProperties().TextFont = xc._geticonfont(ba,xc.titleSize);
 _xflowtab.refreshTabs();
 
 mainView.setVisible(true);
 
 // The icon menu sits under the action bar, xc.percentOf(100) minus 20 dip wide with a 10 dip
 // margin on each side, and 70 dip tall.
 rootView.LoadLayout("xTabMenu",ba);
 _xtabmenu.tabMenuView.SetLayoutAnimated(0,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_actionbar.getHeightDp(),xc.percentOf(ba,(double) (100)) - anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 // The menu is filled before the flow tab is placed, because the strip's top below is read from
 // the menu's top and height.
 showTabMenu ( );
 
 // Flow tab top = menu top + menu height + 15 dip; e.g. a menu at 168 px that is 210 px tall, with
 // 3 px per dip, puts the strip at 423 px.
 _xflowtab.tabMenuView.SetLayoutAnimated(0,0,_xtabmenu.tabMenuView.getTop() + _xtabmenu.tabMenuView.getHeight() + anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),xc.percentOf(ba,(double) (100)),tabTop);
 rootView.LoadLayout("xViewPager",ba);
 // Pager container, list and list base are all made transparent so the overlay colour of mainView
 // shows through.
 _xviewpager.getPagerContainer().setColor(anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 _xviewpager.getPagerList()._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 _xviewpager.getPagerList()._getbase().setColor(anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 // The pager starts where the flow tab ends and fills the rest of the page, e.g. top 300 on a
 // 1776 px page gives a height of 1476.
 _xviewpager.getPagerContainer().setTop(_xflowtab.tabMenuView.getTop() + tabTop);
 _xviewpager.getPagerContainer().setHeight(rootView.getHeight() - ( _xflowtab.tabMenuView.getTop() + tabTop));
 // The resize call lets the pager lay out its children for the new top and height.
 _xviewpager._base_resize(_xviewpager.getPagerContainer().getWidth(),_xviewpager.getPagerContainer().getHeight());
 
 mainView.setVisible(true);
 
 // Cards are built only when user data is present, and CallSubDelayed runs createPropiedades after
 // this event returns, once the views above are in place.
 if (main._userdata .getSize() > 0) {
     anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"createPropiedades");
 }
 
 // The icon badges and the auto-order state are queued too, after the card build and in this
 // order.
 anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"updateTopIcons");
 anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"autoOrderPropIcon");
 
 appStarter = true;
 
 // hidden red banner with the no-internet message
 if (noInternetPanel.IsInitialized() == false) {
     // The banner starts just below rootView and 1 dip tall, and is resized once its label is
     // measured.
     noInternetPanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
     rootView.AddView((android.view.View)(noInternetPanel.getObject()),(int) (0),rootView.getHeight(),xc.percentOf(ba,(double) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
     LabelWrapper label1 = new LabelWrapper();
     label1.Initialize(ba,"");
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).setFont(xc.makeBoldFont(ba,xc.titleSize));
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).setText(BA.ObjectToCharSequence(xc.getText(ba,"STATUS.NO-INTERNET")));
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).setTextColor(anywheresoftware.b4a.keywords.Common.Colors .White);
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).SetTextAlignment("CENTER","CENTER");
     
     // The label is first added with xc.percentOf(200) as width and 1 dip tall; the
     // SetLayoutAnimated call below gives its final size.
     noInternetPanel.AddView((android.view.View)(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).getObject()),(int) (0),(int) (0),xc.percentOf(ba,(double) (100*2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
     // The tag keeps the TextView so the label can be found again from the banner alone.
     noInternetPanel.setTag(label1.getObject());
     LabelWrapper lbl = new LabelWrapper();
     lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) noInternetPanel.getTag()));
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject())).setFont(xc.makeBoldFont(ba,xc.titleSize));
     // The bold title font is set again before measuring so the measured height fits the text as
     // drawn.
     B4XCanvas.B4XRect rec = xc.measureText(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject()))  ;
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject())).SetLayoutAnimated(0,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),xc.percentOf(ba,(double) (100)),(int) (rec.getHeight()));
     // Banner height = text height + 2 x 10 dip; e.g. 48 px of text with 3 px per dip gives 108
     // px.
     noInternetPanel.setHeight((int) (rec.getHeight() + anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10*2))));
     // Moved to the bottom of the screen: top = main.screenHeight - banner height, e.g. 1920 - 108
     // = 1812.
     noInternetPanel.SetLayoutAnimated(0,(int) (0),(int) (main.screenHeight - noInternetPanel.getHeight()),xc.percentOf(ba,(double) (100)),noInternetPanel.getHeight());
     // The pages' view is lifted so its bottom sits one status bar height above the screen bottom:
     // with a 1920 px screen, a 1776 px page view and a 72 px status bar its top becomes 72.
     b4xpages.getPages(ba).pageView.setTop(main.screenHeight - b4xpages.getPages(ba).pageView.getHeight() - main.statusBarHeight);
     noInternetPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors .Red);
     // Hidden until a server answer fails; the download subs and _jobdone call showNoInternet with
     // the job's success flag.
     noInternetPanel.setVisible(false);
 } else { // made by an earlier build: moved onto this one
     // An Android view can have only one parent, so it is detached from the old root before being
     // added to the new one at the same bounds.
     noInternetPanel.RemoveViewFromParent();
     rootView.AddView((android.view.View)(noInternetPanel.getObject()),noInternetPanel.getLeft(),noInternetPanel.getTop(),noInternetPanel.getWidth(),noInternetPanel.getHeight());
 }
 
 logoImage.Initialize(ba,"");
 // The logo keeps its aspect ratio at 80% of the bar height; e.g. a 400 x 100 logo on a 60 px bar
 // gives ratio 4, a height of 48 and a width of 192.
 B4XViewWrapper.B4XBitmapWrapper bmpja = B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File .getDirAssets(),"logo.0.png");
 double ratio  =          bmpja.getWidth() / bmpja.getHeight();
 int newWIdth  =          (int) ((ratio * _actionbar.getHeightDp()) * 0.8);
 int newHeight  =  (int) (_actionbar.getHeightDp() * 0.8);
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp3 = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File .getDirAssets(),"logo.0.png",(int) (newWIdth),(int) (newHeight),true);
 // Placed 20 dip from the left and 5 dip from the top of rootView, where it overlaps the action
 // bar pinned at top 0.
 rootView.AddView((android.view.View)(logoImage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),newWIdth,newHeight);
 logoImage.setBitmap(bmp3.getObject());
 // loadLogo then shows either this logo or the home badge, never both.
 loadLogo ( );
 // The scanner opens at startup only when startupScan is exactly 1, requested through the helper
 // with 250 as the third argument, on the page's first build only: the setting opens it as the app starts.
 if (_appstart && !main.quickStart && (int) BA.ObjectToNumber(main._uihelper .Get("startupScan")) == 1) {
     main.callSubHelper.callSub(this,"openQRScanner",250);
 }
 
	return "";
}


	/**
	 * Raised by innerInitialize as class_globals on each _initialize call; it gives every field a
	 * new wrapper or default, so running it again drops the views and state held before.
	 * httpUtils2Service and colHelper start true and appStarter false, which marks the next
	 * B4XPage_Created as the first build; isSplashDone starts true.
	 */
	public String _class_globals() throws Exception {
		pdHelper = new clspd();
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
		imageBadge = new ImageViewWrapper();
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
		adminUsersList = new adminuser();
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
		isRetryPending = false;
		bottomConfirm = new clsbottomconfirm();
		appStarter = false;
		userLanguageList = new List();
		userLogin3Page = new B4XViewWrapper();
		mapPending = new Map();
		mapSent = new Map();
		mapFailed = new Map();
		mapRetry = new Map();
		mapRetryAlt = new Map();
		mapRetryAlt2 = new Map();
		retryCount = 0;
		// Creation time in milliseconds, taken from DateTime.getNow.
		startTime = DateTime.getNow();
		isPaused = false;
		_xviewpager = new asviewpager();
		httpUtils2Service = true;
		colHelper = true;
		noInternetPanel = new B4XViewWrapper();
		rootView = new B4XViewWrapper();
		_xtabmenu = new as_tabmenuadvanced();
		logoImage = new ImageViewWrapper();
		ime = new IME();
		_languagecache = new Map();
		return "";
	}

	/**
	 * Opens the user menu page: _openpage creates and registers it the first time,
	 * B4XPage_Invisible is called on it, and xc.openPage then shows it. btnAdmin and several
	 * handlers below follow the same three-step order.
	 */
	public String _config_click() throws Exception {
		_openpage("pUserMenu");
		Common.CallSubNew(ba, b4xpages.getPageById(ba, "pUserMenu"), "B4XPage_Invisible");
		xc.openPage(ba, "pUserMenu");
		return "";
	}


    /**
     * Runs when another page covers this one: main repaints its colours, location updates are
     * removed, and the sensors are stopped through a delayed sensorStatus(false).
     */
    public String _b4xpage_disappear() throws Exception {
        Common.CallSubNew(ba, main.getObject(), "setColor");
        _enablelocation(false);
        Common.CallSubDelayed2(ba, this, "sensorStatus", false);
        return "";
    }

    public String _b4xpage_foreground() throws Exception {
        // Re-enable the QR timer when the scanner page is on top
        if (b4xpages._getmanager(ba)._gettoppage().Id.equals("pauxclsscannershow")) {
            Common.CallSubNew2(ba, auxScannerShow, "qrTimerEnable", true);
        }
        return "";
    }

    /**
     * Callers run this on a page before showing it; here it hides mainView, and does nothing if
     * mainView was never initialized.
     */
    public String _b4xpage_invisible() throws Exception {
        if (mainView.IsInitialized()) {
            mainView.setVisible(false);
        }
        return "";
    }

    /**
     * Same three-step pattern as _config_click, for the admin menu, through the xc._openpage
     * entry.
     */
    public String _btnadmin_click() throws Exception {
        _openpage("pAdminMenu");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminMenu"), "B4XPage_Invisible");
        xc._openpage(ba, "pAdminMenu");
        return "";
    }

    public String _btnadmin2_click() throws Exception {
        return "";
    }

    /**
     * Fire-and-forget: the resumable sub runs until its first wait and this method returns at
     * once.
     */
    public void _btnconfigowner_click(Map map) throws Exception {
        new ResumableSub_btnConfigOwner_Click(this, map).resume(ba, null);
    }

    /**
     * A new userunit page is made, added as pUserUnit, shown and then given the map, on every
     * click. Any exception is stored as LastException and logged, not thrown to the caller.
     */
    public String _btnconfigunit_click(Map map) throws Exception {
        try {
            userunit userUnit = new userunit();
            userUnit._initialize(ba);
            b4xpages._addpage(ba, "pUserUnit", userUnit);
            Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserUnit"), "B4XPage_Invisible");
            b4xpages._showpage(ba, "pUserUnit");
            Common.CallSubNew2(ba, b4xpages._getpage(ba, "pUserUnit"), "setMap", map);
        } catch (Exception e) {
            ba.setLastException(e);
            xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    /**
     * The sender's tag must be a map with lat and lon; the geo URI repeats them as the query, e.g.
     * lat -33.45 and lon -70.66 give geo:-33.45,-70.66?q=-33.45,-70.66, which an ACTION_VIEW
     * intent hands to a map app.
     */
    public String _btndirections_click() throws Exception {
        new B4XViewWrapper();
        B4XViewWrapper wrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(ba));
        new Map();
        Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) wrapper.getTag());
        String uri = "geo:" + BA.ObjectToString(map.Get("lat")) + "," + BA.ObjectToString(map.Get("lon")) + "?q="
                + BA.ObjectToString(map.Get("lat")) + "," + BA.ObjectToString(map.Get("lon"));
        IntentWrapper intent = new IntentWrapper();
        intent.Initialize("android.intent.action.VIEW", uri);
        Common.StartActivity(ba, intent.getObject());
        return "";
    }

    /**
     * Starts the routing sub for a target string and a property id without waiting for it.
     */
    public void _calldelayedtarget(String s, int i) throws Exception {
        new ResumableSub_callDelayedTarget(this, s, i).resume(ba, null);
    }

    /**
     * Starts the notification permission sub and returns its wrapper, so a caller can Wait For
     * complete to get the Boolean it returns.
     */
    public Common.ResumableSubWrapper _checkandrequestnotificationpermission() throws Exception {
        ResumableSub_CheckAndRequestNotificationPermission permission = new ResumableSub_CheckAndRequestNotificationPermission(this);
        permission.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                permission);
    }

    /**
     * Starts the Bluetooth permission check with wrapper as the dialog's parent; Wait For complete
     * on the result yields True only if every needed permission ended up granted.
     */
    public Common.ResumableSubWrapper _checkble(B4XViewWrapper wrapper)
            throws Exception {
        ResumableSub_checkBLE ble = new ResumableSub_checkBLE(this, wrapper);
        ble.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), ble);
    }

    /**
     * Starts the camera permission check; the result is True when the permission was already
     * granted or was granted on request.
     */
    public Common.ResumableSubWrapper _checkcamera(B4XViewWrapper wrapper)
            throws Exception {
        ResumableSub_checkCamera camera = new ResumableSub_checkCamera(this, wrapper);
        camera.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), camera);
    }

    // Opens the comments page when a property requires unit info that is still empty
    public String _checkrequiredinfo() throws Exception {
        // A property needs attention when reqInfoUnidad is 1 and reqInfo is an empty string; one
        // such property among any number is enough to open the comments page once, after which
        // initStart is called on it. Example: properties with (1, "") and (0, "") open the page;
        // (1, "flat 2") alone does not.
        if (main._userdata.ContainsKey("properties")) {
            new List();
            List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) main._userdata.Get("properties"));
            int last = list.getSize() - 1;
            int missingInfo = 0;
            for (int index = 0; index <= last; index++) {
                new Map();
                Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(index));
                if ((int) BA.ObjectToNumber(map.Get("reqInfoUnidad")) == 1 && map.Get("reqInfo").equals("")) {
                    missingInfo = 1;
                }
            }
            if (missingInfo != 0) {
                _openpage("pUserComments");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserComments"),
                        "B4XPage_Invisible");
                xc._openpage(ba, "pUserComments");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserComments"), "initStart");
            }
        }
        return "";
    }

    /**
     * Downloads the update manifest as job VERSION with this page as target; the answer is handled
     * in _jobdone, which opens the manifest's url when its versionCode is newer than the installed
     * one. The request times out after 10000 ms.
     */
    public String _checkfornewversion() throws Exception {
        httpjob job = new httpjob();
        job._initialize(ba, "VERSION", this);
        job._download("https://updates.example/OTA/manifest.json");
        job._getrequest()
                .SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
        job._getrequest()
                .setTimeout(10000);
        return "";
    }

    /**
     * Starts the location check; it yields False only when the permission request was refused.
     */
    public Common.ResumableSubWrapper _checklocation(B4XViewWrapper wrapper)
            throws Exception {
        ResumableSub_checkLocation location = new ResumableSub_checkLocation(this, wrapper);
        location.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                location);
    }

    // Rebuilds the page when the stored properties hash differs from the received one
    public String _checkmd5() throws Exception {
        // Missing hash keys are seeded with empty strings so the comparison below always has two
        // values; stored "" against received "" counts as equal and rebuilds nothing.
        if (Common.Not(main._userdata.ContainsKey("MD5Properties"))) {
            main._userdata.Put("MD5Properties", "");
        }
        if (Common.Not(main._uihelper._containskey("MD5Properties"))) {
            main._uihelper._setsetting("MD5Properties",
                    "");
        }
        // A rebuild needs the pager to exist, so before the first page build this only seeds the
        // keys. Example: stored "a1", received "b2": the setting becomes "b2" before
        // B4XPage_Created runs again, so a second call with the same data finds them equal.
        if (_xviewpager.IsInitialized()
                && !main._uihelper._getvalue("MD5Properties")
                .equals(main._userdata.Get("MD5Properties"))) {
            main._uihelper._setsetting("MD5Properties",
                    main._userdata.Get("MD5Properties"));
            xc._logmessage(ba, "createPropiedades1");
            _b4xpage_created(mainView);
        }
        return "";
    }



	/**
	 * Rebuilds the sector tabs and pager pages from the properties in main._userdata: every sector
	 * with a non-empty access list gets one tab and one page with a bottom card, in property then
	 * sector order. Example: property A with sectors S1 (2 accesses) and S2 (0 accesses) and
	 * property B with S3 (1 access) gives two tabs, for S1 and S3, while the strip is sized for
	 * three sectors. Pages start with empty lists; the tab click for each index fills its list.
	 */
	public String _createpropiedades() throws Exception{
		// Guards against re-entrant rebuilds
		if (_locationupdatespaused==Common.False) { 
			xc._logmessage(ba,"createPropiedades2");
			// Set before any work and cleared at the end, after the catch, so a failure inside
			// still releases the flag.
			_locationupdatespaused = Common.True;
			List _ssecciones = new List();
			_ssecciones.Initialize();
			try {
				boolean _finded = Common.False;
				if (main._userdata.ContainsKey((Object)("properties"))) { 
					List _properties = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(main._userdata.Get((Object)("properties"))));
					// The first pass only measures: 30 dip per sector, counted for every sector
					// whether or not it has accesses; e.g. 3 sectors give 90 dip and a count of 3.
					int _ltotalwidth = (int) (0);
					int _lcantidadsecciones = (int) (0);
					// Measure the tab bar: one tab per sector
					final int groupLen4 = _properties.getSize();
					for (int index4 = 0; index4 < groupLen4;index4++){
						Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_properties.Get(index4)));
						_p = xc._normalizeentry(ba,_p);
						if (_p.ContainsKey((Object)("sectors"))) { 
							List _sectores = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_p.Get((Object)("sectors"))));
							{
								final int step22 = 1;
								final int limit22 = (int) (_sectores.getSize()-1);
								int _z = (int) (0) ;
								for (;_z <= limit22 ;_z = _z + step22 ) {
									_ltotalwidth = (int) (_ltotalwidth+Common.DipToCurrent((int) (30)));
									_lcantidadsecciones = (int) (_lcantidadsecciones+1);
								}
							};
						};
					}
;
					// Pages are cleared before the tabs are removed, so tab i and page i are both
					// rebuilt from index 0.
					_xviewpager._clearpages();
					if (_xflowtab._gettabs().getSize()>0) { 
						// Remove existing tabs from last to first
						{
							final int step46 = -1;
							final int limit46 = (int) (0);
							// Removing from the last index down keeps the indexes still to be
							// removed valid; removing upward would shift later tabs into slots
							// already passed.
							int _todel = (int) (_xflowtab._gettabs().getSize()-1) ;
							for (;_todel >= limit46 ;_todel = _todel + step46 ) {
								_xflowtab._removetab(_todel);
							}
						};
					};
					_xflowtab._refresh();
					// Center the tab bar horizontally
					int _centerpanelwidth = (int) (xc._scalevalue(ba,100.0));
					// startX centres the strip: (panel width - strip width) / 2, e.g. (1080 - 270)
					// / 2 = 405. A strip wider than the panel gets a negative left.
					double _startx = (double) ((_centerpanelwidth-_ltotalwidth)/(double)2);
					_xflowtab._mbase.SetLayoutAnimated((int) (0),(int) (_startx),_xflowtab._mbase.getTop(),_ltotalwidth,Common.DipToCurrent((int) (25)));
					_ssecciones.Initialize();
					// More than one counted sector shows the strip and starts the pager below it;
					// otherwise the strip is hidden and the pager takes its place. Example: strip
					// top 423 and height 75 on a 1776 px root gives a pager at 498 that is 1278 px
					// tall, or at 423 and 1353 px tall when hidden.
					if (_lcantidadsecciones>1) { 
						_xflowtab._mbase.setVisible(Common.True);
						_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().SetLayoutAnimated((int) (0),(int) (0),(int) (_xflowtab._mbase.getTop()+_xflowtab._mbase.getHeight()),xc._scalevalue(ba,100.0),(int) (rootView.getHeight()-(_xflowtab._mbase.getTop()+_xflowtab._mbase.getHeight())));
					}else {
						_xflowtab._mbase.setVisible(Common.False);
						_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().SetLayoutAnimated((int) (0),(int) (0),_xflowtab._mbase.getTop(),xc._scalevalue(ba,100.0),(int) (rootView.getHeight()-_xflowtab._mbase.getTop()));
					};
					// The pager lays out its children for the new bounds before pages are added.
					_updatelayout();
					// Build one tab and page per sector with access
					int _i = 0;
					// _i counts every sector seen, while _tabindex counts only tabs actually
					// added, so _gettab(_tabindex) always addresses the tab just added.
					int _tabindex = 0;
					final int groupLen74 = _properties.getSize();
					for (int index74 = 0; index74 < groupLen74;index74++){
						Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_properties.Get(index74)));
						_p = xc._normalizeentry(ba,_p);
						// A property without a sectors key yields an empty list, so it adds
						// nothing.
						List _sectores = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_p.ContainsKey((Object)("sectors")) ? _p.Get((Object)("sectors")) : new java.util.ArrayList<Object>()));
						{
							final int step83 = 1;
							final int limit83 = (int) (_sectores.getSize()-1);
							int _z = (int) (0) ;
							for (;_z <= limit83 ;_z = _z + step83 ) {
								_i = (int) (_i+1);
								Map _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_sectores.Get(_z)));
								// The same map _p is written for every sector of this property;
								// each sector's tab and card get a copy of it.
								_p.Put((Object)("lat"),_s.Get((Object)("lat")));
								_p.Put((Object)("lon"),_s.Get((Object)("lon")));
								_p.Put((Object)("sector"),(Object)(_s.getObject()));
								List _s_access = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_s.Get((Object)("access"))));
								// A sector with an empty access list gets neither a tab nor a
								// page, which keeps tab i and page i paired.
								if (_s_access.getSize()>0) { 
									{
										final int step94 = 1;
										final int limit94 = (int) (_s_access.getSize()-1);
										int _g = (int) (0) ;
										for (;_g <= limit94 ;_g = _g + step94 ) {
										}
									};
									// The tab is added with a colour value from xc and null
									// bitmaps for both icons.
									_xflowtab._addtab(xc._getcolorvalue(ba,984933),(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null),(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null));
									// The tag holds what xc._normalizeentry returns for _p as it
									// stands for this sector; the geo timer reads lat and lon from
									// it and the tab click builds the page's property card from
									// it.
									_xflowtab._gettab(_tabindex).xTab.Tag = xc._normalizeentry(ba,_p).getObject();
									B4XViewWrapper _list_base = B4XViewWrapper.XUI.CreatePanel(ba,"");
									_list_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getWidth(),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight());
									// Loading xListData into the new base panel rebinds _listdata
									// to that panel's list, so the lines that follow work on this
									// page's list.
									_list_base.LoadLayout("xListData",ba);
									_listdata._asview().setColor(col._getoverlaycolor(ba));
									// Page and list are registered together, so getPage(i) later
									// returns this list for tab i.
									_xviewpager._addpage(_list_base,_listdata);
									// The base is sized to the pager container, and the list is
									// stretched to the container's full height.
									_list_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getWidth(),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight());
									_listdata._asview().SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc._scalevalue(ba,100.0),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight());
									_listdata._base_resize(_listdata._asview().getWidth(),_listdata._asview().getHeight());
									_tabindex = (int) (_tabindex+1);
									clscardpropiedadbottom _card = new clscardpropiedadbottom();
									_card._initialize(ba,b4xmainpage.this,"",xc._normalizeentry(ba,_p));
									// Each bottom card is built from the property as normalized
									// for this sector and drawn before its height is read for
									// placement.
									_card._render();
									// Card sits at the bottom of the page
									_list_base.AddView((android.view.View)(_card._asview().getObject()),(int) (0),(int) (_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight()-_card._asview().getHeight()),xc._scalevalue(ba,100.0),_card._asview().getHeight());
									_list_base.setColor(Colors.Transparent);
									// The page panel's tag keeps its card; postCreate and
									// repaintTheme read it back with getTag.
									_list_base.setTag((Object)(_card));
									_xviewpager._base_resize(_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getWidth(),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight());
									// At least one page now exists, so the notice page below is
									// skipped.
									_finded = Common.True;
								};
							}
						};
					}
;
					// _i counts all sectors, including those without accesses, so only when there
					// is a single sector in all is the strip hidden, without animation.
					if (_i<=1) { 
						_xflowtab._mbase.SetVisibleAnimated((int) (0),Common.False);
					};
					// The first tab's label is widened to 1000 dip and the strip refreshed.
					if (_xflowtab.IsInitialized()) { 
						if (_xflowtab._gettabs().getSize()>0) { 
							_xflowtab._gettab((int) (0)).xTabViews.xlbl_TabText.setWidth(Common.DipToCurrent((int) (1000)));
						};
						_xflowtab._refresh();
					};
				};
				// The geo tick runs once right away; it only switches tabs when auto ordering is
				// on, no tab is held manually and the strip has more than one tab.
				_geoordertimer_tick();
				if (_finded==Common.False) { 
					// No accessible sector: show a notice page
					if (_xviewpager.IsInitialized()) { 
						_xviewpager._clearpages();};
					B4XViewWrapper _divpnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
					clstitle _labelajuste = new clstitle();
					_labelajuste._initialize(ba,b4xmainpage.this,"");
					_labelajuste._settext(xc._translate(ba,"STATUS.NOACCESS.TITLE"));
					_labelajuste._setalignment((int) (0));
					_labelajuste._setbold(Common.True);
					_labelajuste._render();
					// The title sits 50 dip from the top; the description goes 10 dip under the
					// title's bottom, and the panel ends 100 dip below the description's bottom.
					_divpnl.AddView((android.view.View)(_labelajuste._asview().getObject()),(int) (0),Common.DipToCurrent((int) (50)),_labelajuste._asview().getWidth(),_labelajuste._asview().getHeight());
					clssubtitle _labeldatos = new clssubtitle();
					_labeldatos._initialize(ba,b4xmainpage.this,"");
					_labeldatos._settext(xc._translate(ba,"STATUS.NOACCESS.DESC"));
					_labeldatos._setalignment((int) (0));
					_labeldatos._setbold(Common.True);
					_labeldatos._setbackgroundcolor(Common.Colors.Transparent); // on the page's ground, as the title above it: a theme switch repaints that ground only
					_labeldatos._render();
					_divpnl.AddView((android.view.View)(_labeldatos._asview().getObject()),(int) (0),_labelajuste._getbaseheight()+_labelajuste._asview().getTop()+Common.DipToCurrent((int) (10)),_labeldatos._asview().getWidth(),_labeldatos._asview().getHeight());
					_divpnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_labeldatos._asview().getWidth(),(int) (_labeldatos._asview().getHeight()+_labeldatos._asview().getTop()+Common.DipToCurrent((int) (100))));
					_xviewpager._addpage(_divpnl,"");
				}else {
					// Restore the last selected tab
					int _gridposition = (int) (BA.ObjectToNumber(main._uihelper._getvalue("gridPosition")));
					// Selection is restored with userClicked true, which also saves gridPosition
					// and starts the geo timer when auto ordering is on. One page selects 0; auto
					// ordering selects 0 and lets the tick move to the nearest sector; otherwise
					// the saved gridPosition is used when it is a valid page. Example: 3 pages and
					// a saved position of 5 select page 0.
					if (_xviewpager._getpagecount()>0) { 
						if (_xviewpager._getpagecount()==1) { 
							_xflowtab_tabclick2((int) (0),Common.True);
						}else if(BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc"))) { 
							_xflowtab_tabclick2((int) (0),Common.True);
							_geoordertimer_tick();
						}else if(_gridposition<=_xviewpager._getpagecount()-1 && _xviewpager._getpagecount()>1) { 
							_xflowtab_tabclick2(_gridposition,Common.True);
						}else {
							_xflowtab_tabclick2((int) (0),Common.True);
						};
					};
				};
			} 
       catch (Exception e116) {
			// A failure anywhere above is only logged, and the hashes below are still stored.
			ba.setLastException(e116);
			xc._logmessage(ba,BA.ObjectToString(Common.LastException(ba)));};
			// The access hash received is stored as the one now shown.
			if (main._userdata.ContainsKey((Object)("MD5Accesos"))) { 
				main._uihelper._setsetting("MD5Accesos",main._userdata.Get((Object)("MD5Accesos")));};
			// the cards now show these properties: a later answer with another hash rebuilds them
			if (main._userdata.ContainsKey((Object)("MD5Properties"))) main._uihelper._setsetting("MD5Properties",main._userdata.Get((Object)("MD5Properties")));
			_locationupdatespaused = Common.False;
			// Logged when the build ends, whether or not it failed.
			xc._logmessage(ba,"createPropiedades:FINISH");
		};
		return "";
	}



/**
 * Rebuilds the top icon menu in a fixed order: ADMIN when admin data lists properties, then
 * NOTIFICATIONS, INVITATIONS, QRSCAN, THEME, and AUTOORDER once more than one sector exists. It
 * ends with _updatetopicons, which calls back here only when the ADMIN or AUTOORDER tab disagrees
 * with the data it reads; with unchanged data the nested call finds nothing to rebuild and goes on
 * to the badges.
 */
public String  showTabMenu() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _listsectors = null;
int _j = 0;
int _sectorcount = 0;
anywheresoftware.b4a.objects.collections.List _listproperties = null;
anywheresoftware.b4a.objects.collections.Map _mapFinalSettings = null;
// Clear drops the old tabs, so every call starts from an empty menu.
_xtabmenu.Clear();
 // colours and font of the tab bar and its badges
_xtabmenu._backgroundpanel.setColor(col.getOverlayColor(ba));
_xtabmenu.getTabStyle().BackgroundColor = col.getOverlayColor(ba);
_xtabmenu.getTabStyle().SelectedColor = col.getNeutralColor(ba);
_xtabmenu.getBadgeProperties().BackgroundColor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_xtabmenu.getBadgeProperties().TextColor = anywheresoftware.b4a.keywords.Common.Colors.White;
_xtabmenu.getBadgeProperties().TextFont = xc.loadFont(ba,xc.fontName);
_xtabmenu.getTabStyle().UnselectedColor = col.getNeutralColor(ba);
 // the admin tab is only shown when admin data lists at least one property
if (main.adminData.IsInitialized()) { 
if (main.adminData.ContainsKey((Object)("properties"))) { 
_listproperties = new anywheresoftware.b4a.objects.collections.List();
_listproperties = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(main.adminData.Get((Object)("properties")))));
if (_listproperties.getSize()>0) { 
// The same asset serves as selected and unselected icon.
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.admin.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.admin.0.png")));
// Tags identify tabs by meaning rather than position, since ADMIN and AUTOORDER come and go and
// shift the other indexes.
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "ADMIN";
// A negative left padding pulls the badge 19 dip to the left; the notification and invitation tabs
// use 16 dip.
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xBadgeProperties.LeftPadding = -anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(19));
 };
 };
 };
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.notification.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.notification.0.png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "NOTIFICATIONS";
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xBadgeProperties.LeftPadding = -anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(16));
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.guest.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.guest.0.png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "INVITATIONS";
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xBadgeProperties.LeftPadding = -anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(16));
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.qr.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.qr.0.png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "QRSCAN";
 // the theme icon depends on the current theme
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.theme."+BA.ObjectToString((main._layoutsuffix.equals("LIGHT") ? "1" : "0"))+".png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.theme."+BA.ObjectToString((!main._layoutsuffix.equals("LIGHT") ? "0" : "1"))+".png")));
// Both icon expressions pick top.theme.1.png under the LIGHT layout and top.theme.0.png otherwise;
// _updatetopicons repeats the same choice after a theme switch.
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "THEME";
 // the auto-order tab is added once more than one sector exists over all properties
if (main._userdata.ContainsKey((Object)("properties"))) { 
_listproperties = new anywheresoftware.b4a.objects.collections.List();
_listproperties = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(main._userdata.Get((Object)("properties")))));
_i = 0;
_j = 0;
{
final int stepProperties = 1;
final int limitProperties = (int)(_listproperties.getSize()-1);
_i = (int)(0) ;
for (;_i <= limitProperties ;_i = _i + stepProperties ) {
_mapFinalSettings = new anywheresoftware.b4a.objects.collections.Map();
_mapFinalSettings = xc.normalizeSettings(ba,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listproperties.Get(_i)))));
if (_mapFinalSettings.ContainsKey((Object)("sectors"))) { 
_listsectors = new anywheresoftware.b4a.objects.collections.List();
_listsectors = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapFinalSettings.Get((Object)("sectors")))));
{
final int stepSectors = 1;
final int limitSectors = (int)(_listsectors.getSize()-1);
_j = (int)(0) ;
for (;_j <= limitSectors ;_j = _j + stepSectors ) {
// Counting stops at the second sector: setting both loop variables to 1000 pushes them past their
// limits at the next increment. Example: two properties with one sector each add AUTOORDER when
// the second property's sector is reached; a single property with one sector never does.
_sectorcount = _sectorcount + 1;
if (_sectorcount>1) { 
_xtabmenu.addItem("",(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.marker.0.png")),(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.marker.0.png")));
_xtabmenu.getTab((int)(_xtabmenu.getItems().getSize()-1)).xTab.Tag = "AUTOORDER";
 // leave both loops
_i = (int)(1000);
_j = (int)(1000);
 };
 }
};
 };
 }
};
 };
// RefreshLayout draws the new tabs before _updatetopicons sets their badges and theme icon.
_xtabmenu.RefreshLayout();
_updatetopicons();
return "";
}



public String  _getlang() throws Exception{
// Request the language data again when nothing is cached yet or the user's language version is newer than the session's
if (!main.cacheMap.IsInitialized() || !main._userdata.IsInitialized() || !main._userdata.ContainsKey("versionLanguage") || !main.cacheMap.ContainsKey("versionLanguage") || (int) BA.ObjectToNumber(main._userdata.Get("versionLanguage"))>(int) BA.ObjectToNumber(main.cacheMap.Get("versionLanguage"))) { 
// Short-circuit order keeps the Get calls from running on maps that are not initialized or lack
// the key; e.g. user version 3 against cached 2 sends the request, 2 against 2 does not.
xc._trackstep(ba,"getLang2");
// The job is named LANG with this page as target, so its answer reaches _jobdone, which stores the
// map as langMap, sets main.cacheMap and writes lang.<language>.json.
httpjob job = new httpjob();
job._initialize(ba,"LANG",this);
// The request carries the language setting as its only parameter.
httpjob request = xc._buildrequest(ba,"/public/user/lang",job,Common.createMap(new Object[] {"language",main._uihelper._getvalue("language")}));
request._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
request._getrequest().setTimeout(10000);
 };
return "";
}
/**
 * Starts the waiting variant of the language load, which downloads under the same version rules
 * and writes the file itself; callers do not wait for it.
 */
public void  _startlangwait() throws Exception{
ResumableSub_getLangWait rsub = new ResumableSub_getLangWait(this);
rsub.resume(ba, null);
}
/**
 * innerInitialize must run first: it creates ba and raises class_globals, which makes the badger
 * and _languagecache objects the next lines initialize. The manager's page index is reset to 0 on
 * every call.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
b4xpages._getmanager(this.ba)._pageindex = 0;
badger._initialize(this.ba);
_languagecache.Initialize();
return "";
}

    
 
	/**
	 * Creates and registers a page on first use, keyed by its exact, case-sensitive id: a page
	 * object still uninitialized gets _initialize and _addpageandcreate, and any later call for
	 * the same id does nothing. It neither shows nor hides the page; callers show it themselves.
	 * Unknown ids fall into default and do nothing, and the result is always an empty string.
	 */
	public String _openpage(String Page) throws Exception{
		
        String CreateLbl ="";
        switch (BA.switchObjectToInt(Page,"pUserLanguage","pUserLogin","pUserComments","pAuxAddressPicker","pUserLogin2","pUserLogin3","pUserAccesosOrder","pUserPropiedadesOrder","pUserNotifications","pUserMenu","pUserMenuConfig","pUserAdd","pUserAdd2","pUserBLE","pUserBlackLists","pUserBlackListsAdd","pUserELOCK","pUserHOME","pUserInfo","pUserInvitations","pUserInvitationsDetail","pUserInvitationsAdd","pUserLogs","pUserNotificationsDetail","pAdminUserSelect","pAdminBLETags","pAdminWifi","pAdminOpenManual","pAdminUsersList","pAdminLogs","pAdminGuestsAuth","pAdminAddUser","pAdminUsersDelete","pAdminGuests","pAdminAuthorizations","pAdminStatusAccess","pAdminStatusUnit","pAdminNotifications","pAdminAddUser2","pAdminNotificationsAdd","pAdminNotificationsDetail","pAdminMenu","pAdminMenu","pAuxClsScannerQR","pGlobalQRShow","pGlobalQRScan","pAuxClsScannerShow","pAuxClsScannerPPU")) {
			case 0: {
				if (userLanguage.IsInitialized()==false) {
					userLanguage._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserLanguage",userLanguage);
				}
                
                break;
			} 
			case 1: {
				if (userLogin.IsInitialized()==false) {
					userLogin._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserLogin",userLogin);
				}
                
                break;
			} 
			case 2: {
				if (userComments.IsInitialized()==false) {
					userComments._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserComments",userComments);
				}
                
                break;
			} 
			case 3: {
				// The address picker is only checked here, never created or registered.
				if (addressPicker.IsInitialized()==false) {
				}
                
                break;
			} 
			case 4: {
				if (userLogin2.IsInitialized()==false) {
					userLogin2._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserLogin2",userLogin2);
				}
                
                break;
			} 
			case 5: {
				if (userLogin3.IsInitialized()==false) {
					userLogin3._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserLogin3",userLogin3);
				}
                
                break;
			} 
			case 6: {
				if (userAccessOrder.IsInitialized()==false) {
					userAccessOrder._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserAccesosOrder",userAccessOrder);
				}
                
                break;
			} 
			case 7: {
				if (userPropiedadesOrder.IsInitialized()==false) {
					userPropiedadesOrder._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserPropiedadesOrder",userPropiedadesOrder);
				}
                
                break;
			} 
			case 8: {
				if (notifications.IsInitialized()==false) {
					notifications._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserNotifications",notifications);
				}
                
                break;
			} 
			case 9: {
				if (userMenu.IsInitialized()==false) {
					userMenu._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserMenu",userMenu);
				}
                
                break;
			} 
			case 10: {
				if (userMenuConfig.IsInitialized()==false) {
					userMenuConfig._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserMenuConfig",userMenuConfig);
				}
                
                break;
			} 
			case 11: {
				if (userAdd.IsInitialized()==false) {
					userAdd._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserAdd",userAdd);
				}
                
                break;
			} 
			case 12: {
				if (userAdd2.IsInitialized()==false) {
					userAdd2._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserAdd2",userAdd2);
				}
                
                break;
			} 
			case 13: {
				if (userBle.IsInitialized()==false) {
					userBle._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserBLE",userBle);
				}
                
                break;
			} 
			case 14: {
				if (userBlacklists.IsInitialized()==false) {
					userBlacklists._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserBlackLists",userBlacklists);
				}
                
                break;
			} 
			case 15: {
				if (userBlacklistsAdd.IsInitialized()==false) {
					userBlacklistsAdd._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserBlackListsAdd",userBlacklistsAdd);
				}
                
                break;
			} 
			case 16: {
				if (userElock.IsInitialized()==false) {
					userElock._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserELOCK",userElock);
				}
                
                break;
			} 
			case 17: {
				if (userHome.IsInitialized()==false) {
					userHome._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserHOME",userHome);
				}
                
                break;
			} 
			case 18: {
				if (userInfo.IsInitialized()==false) {
					userInfo._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserInfo",userInfo);
				}
                
                break;
			} 
			case 19: {
				if (userInvitations.IsInitialized()==false) {
					userInvitations._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserInvitations",userInvitations);
				}
                
                break;
			} 
			case 20: {
				if (userInvitationsDetail.IsInitialized()==false) {
					userInvitationsDetail._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserInvitationsDetail",userInvitationsDetail);
				}
                
                break;
			} 
			case 21: {
				if (userInvitationsAdd.IsInitialized()==false) {
					userInvitationsAdd._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserInvitationsAdd",userInvitationsAdd);
				}
                
                break;
			} 
			case 22: {
				if (userLogs.IsInitialized()==false) {
					userLogs._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserLogs",userLogs);
				}
                
                break;
			} 
			case 23: {
				if (userNotificationsDetail.IsInitialized()==false) {
					userNotificationsDetail._initialize(ba);
					b4xpages._addpageandcreate(ba,"pUserNotificationsDetail",userNotificationsDetail);
				}
                
                break;
			} 
			case 24: {
				if (adminUserSelect.IsInitialized()==false) {
					adminUserSelect._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminUserSelect",adminUserSelect);
				}
                
                break;
			} 
			case 25: {
				if (adminBleTags.IsInitialized()==false) {
					adminBleTags._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminBLETags",adminBleTags);
				}
                
                break;
			} 
			case 26: {
				if (adminWifi.IsInitialized()==false) {
					adminWifi._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminWifi",adminWifi);
				}
                
                break;
			} 
			case 27: {
				if (adminOpenManual.IsInitialized()==false) {
					adminOpenManual._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminOpenManual",adminOpenManual);
				}
                
                break;
			} 
			case 28: {
				if (adminUsersList.IsInitialized()==false) {
					adminUsersList._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminUsersList",adminUsersList);
				}
                
                break;
			} 
			case 29: {
				if (adminLogs.IsInitialized()==false) {
					adminLogs._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminLogs",adminLogs);
				}
                
                break;
			} 
			case 30: {
				if (adminGuestsAuth.IsInitialized()==false) {
					adminGuestsAuth._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminGuestsAuth",adminGuestsAuth);
				}
                
                break;
			} 
			case 31: {
				if (adminAddUser.IsInitialized()==false) {
					adminAddUser._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminAddUser",adminAddUser);
				}
                
                break;
			} 
			case 32: {
				if (adminUsersDelete.IsInitialized()==false) {
					adminUsersDelete._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminUsersDelete",adminUsersDelete);
				}
                
                break;
			} 
			case 33: {
				if (adminGuests.IsInitialized()==false) {
					adminGuests._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminGuests",adminGuests);
				}
                
                break;
			} 
			case 34: {
				if (adminAuthorizations.IsInitialized()==false) {
					adminAuthorizations._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminAuthorizations",adminAuthorizations);
				}
                
                break;
			} 
			case 35: {
				if (adminStatusAccess.IsInitialized()==false) {
					adminStatusAccess._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminStatusAccess",adminStatusAccess);
				}
                
                break;
			} 
			case 36: {
				if (adminStatusUnit.IsInitialized()==false) {
					adminStatusUnit._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminStatusUnit",adminStatusUnit);
				}
                
                break;
			} 
			case 37: {
				if (adminNotifications.IsInitialized()==false) {
					adminNotifications._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminNotifications",adminNotifications);
				}
                
                break;
			} 
			case 38: {
				if (adminAddUser2.IsInitialized()==false) {
					adminAddUser2._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminAddUser2",adminAddUser2);
				}
                
                break;
			} 
			case 39: {
				if (adminNotificationsAdd.IsInitialized()==false) {
					adminNotificationsAdd._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminNotificationsAdd",adminNotificationsAdd);
				}
                
                break;
			} 
			case 40: {
				if (adminNotificationsDetail.IsInitialized()==false) {
					adminNotificationsDetail._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminNotificationsDetail",adminNotificationsDetail);
				}
                
                break;
			} 
			case 41: {
				if (adminMenu.IsInitialized()==false) {
					adminMenu._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminMenu",adminMenu);
				}
                
                break;
			} 
			case 42: {
				if (adminMenu.IsInitialized()==false) {
					adminMenu._initialize(ba);
					b4xpages._addpageandcreate(ba,"pAdminMenu",adminMenu);
				}
                
                break;
			} 
			case 43: {
				if (auxScannerQr.IsInitialized()==false) {
					// The scanner and QR pages take this page as owner and their own id as event
					// name, unlike the user and admin pages, which are initialized with ba alone.
					auxScannerQr._initialize(ba,this,"pAuxClsScannerQR", "");
					b4xpages._addpageandcreate(ba,"pAuxClsScannerQR",auxScannerQr);
				}
                
                break;
			} 
			case 44: {
				if (globalQrShow.IsInitialized()==false) {
					globalQrShow._initialize(ba,this,"pGlobalQRShow", "");
					b4xpages._addpageandcreate(ba,"pGlobalQRShow",globalQrShow);
				}
                
                break;
			} 
			case 45: {
				if (globalQrScan.IsInitialized()==false) {
					globalQrScan._initialize(ba,this,"pGlobalQRScan", "");
					b4xpages._addpageandcreate(ba,"pGlobalQRScan",globalQrScan);
				}
                
                break;
			} 
			case 46: {
				if (auxScannerShow.IsInitialized()==false) {
					auxScannerShow._initialize(ba,this,"pAuxClsScannerShow", "");
					b4xpages._addpageandcreate(ba,"pAuxClsScannerShow",auxScannerShow);
				}
                
                break;
			} 
			case 47: {
				if (auxScannerPpu.IsInitialized()==false) {
					auxScannerPpu._initialize(ba,this,"pAuxClsScannerPPU", "");
					b4xpages._addpageandcreate(ba,"pAuxClsScannerPPU",auxScannerPpu);
				}
                
                break;
			} 
            default: {
                break;
			} 
        }
        
        return CreateLbl;
    }


    /**
     * Lets the badger style the badge first, then overrides its text colour: a skin above 0 uses
     * the checked colour, 0 or any negative skin the focus colour. An uninitialized badge is
     * passed to the badger but not recoloured.
     */
    public String styleBadgeText(B4XViewWrapper badge, int skin, int skintextcolor) throws Exception
    {
        badger.styleBadge(badge, skin, skintextcolor);
        if (badge.IsInitialized()) {
            if ((skin > 0)) badge.setTextColor(col.getCheckedColor(ba));
            else badge.setTextColor(col.getFocusColor(ba));
        }
        return "";
    }

    /**
     * Keeps the card so the close request can hide it while it is open.
     */
    public String _setbottommenu(asdraggablebottomcard b) throws Exception
    {
        bottomCard = b;
        return "";
    }

    /**
     * Asks the page manager's host for seven Remote_ handlers by name, each with no arguments, in
     * the order shown.
     */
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
        // isRetryPending is set before the timer starts, so later calls never reinitialize it.
        // With one page or fewer, nothing happens.
        if ((_xflowtab.IsInitialized() && _xflowtab.getPages().getSize() > 1 && !isRetryPending)) {
            isRetryPending = true;
            // The timer is stopped before it is re-initialized so no tick of the old count fires,
            // then started; _autoorderpropicon right after calls _geotimerstatus(true), which
            // turns it off again unless autoOrderPropLoc is true.
            timerQr.setEnabled(false);
            timerQr.Initialize(ba, "geoOrderTimer", 7000L);
            timerQr.setEnabled(true);
            _autoorderpropicon();
        }
        return "";
    }

    /**
     * Starts the repaint without waiting for it; _theme_click calls it after toggling the theme.
     */
    public void _repainttheme() throws Exception{
new ResumableSub_repaintTheme(this).resume(ba, null);
}

/**
 * True queues main's ActivateSensor after the current event; false stops the phone sensors at
 * once. B4XPage_Appear and B4XPage_Disappear reach it through CallSubDelayed2.
 */
public String _sensorstatus(boolean state)throws Exception{
if (state) { 
Common.CallSubDelayed(ba,main.getObject(),"ActivateSensor");
 }else {
main.phoneSensors.StopListening(ba);
 };
return "";
}



  /**
   * Brings the top menu in line with the data, then sets each tab's badge and icon by its tag, and
   * finally each property card's mailbox. Any exception is logged under a fixed tag and swallowed,
   * and END is logged either way.
   */
  public String _updatetopicons() throws Exception {
    try {
      if (_xtabmenu.IsInitialized()) {
        // The ADMIN tab, when present, is always first, so checking tab 0 is enough.
        boolean boolSeller = false;
        if (_xtabmenu.getTabs().getSize() > 0
            && _xtabmenu.getTabItem(0).xTab.Tag.equals("ADMIN")) {
          boolSeller = true;
        }
        if (main.adminData.ContainsKey("properties")) {
          List lst = new List();

          lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
              (java.util.List) main.adminData.Get("properties"));

          // Rebuild in either mismatch: admin properties exist but no ADMIN tab, or the list is
          // empty while the tab is shown. Without a properties key in adminData neither case
          // applies and the menu is kept.
          if (lst.getSize() > 0 && boolSeller == false) {
            showTabMenu();
          } else if (lst.getSize() == 0 && boolSeller == true) {
            showTabMenu();
          }
        }
        boolean boolAutoOrder = false;
        // AUTOORDER, when present, is always the last tab, so only the last tag is checked.
        if (_xtabmenu.getTabs().getSize() > 0
            && _xtabmenu.getTabItem(_xtabmenu.getTabs().getSize() - 1).xTab.Tag
                .equals("AUTOORDER")) {
          boolAutoOrder = true;
        }
        // The count stops at 2 by pushing both indexes to 1000, since only whether there is more
        // than one sector matters; e.g. one sector in each of two properties gives 2, a menu that
        // needs AUTOORDER.
        int cntSectors = 0;
        if (main._userdata.ContainsKey("properties")) {
          Map mapProperty;

          List lst = new List();

          lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
              (java.util.List) main._userdata.Get("properties"));

          int tmpSelected2 = -1;
          while (tmpSelected2 < lst.getSize() - 1) {
            tmpSelected2 = tmpSelected2 + 1;

            mapProperty = new Map();
            mapProperty = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) lst.Get(tmpSelected2));

            mapProperty = xc.copyMap(ba, mapProperty);

            if (mapProperty.ContainsKey("sectors")) {
              List lst2 = new List();
              lst2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                  (java.util.List) mapProperty.Get("sectors"));

              int tmpSelected3 = -1;
              while (tmpSelected3 < lst2.getSize() - 1) {
                tmpSelected3 = tmpSelected3 + 1;

                cntSectors = cntSectors + 1;
                if (cntSectors > 1) {
                  // more than one sector is enough, leave both loops
                  tmpSelected2 = 1000;
                  tmpSelected3 = 1000;
                }
              }
            }
          }
        }

        // rebuild the tabs when the auto-order tab does not match the sector count
        if (cntSectors > 1 && boolAutoOrder == false) {
          showTabMenu();
        } else if (cntSectors <= 1 && boolAutoOrder == true) {
          showTabMenu();
        }
        // All counters default to 0, but when the user data holds counters its copy replaces this
        // map entirely, so a key the server omits is not defaulted.
        Map mapCounters = new Map();
        mapCounters.Initialize();
        mapCounters.Put("notifications", 0);
        mapCounters.Put("invitations", 0);
        mapCounters.Put("notificationsNR", 0);
        mapCounters.Put("invitationsRX", 0);
        mapCounters.Put("invitationsTX", 0);
        if (main._userdata.ContainsKey("counters")) {
          Map mapCtrTemp;
          mapCtrTemp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
              (java.util.Map) main._userdata.Get("counters"));

          mapCounters = xc.copyMap(ba, mapCtrTemp);
        }
        int tmpSelected5 = -1;
        // The tab count is read again on every pass, since the showTabMenu calls above may have
        // changed the tabs.
        while (tmpSelected5 < _xtabmenu.getTabs().getSize() - 1) {
          tmpSelected5 = tmpSelected5 + 1;

          // QRSCAN and any other tag match no case and keep their icons and badges.
          switch (BA.switchObjectToInt(_xtabmenu.getTabItem(tmpSelected5).xTab.Tag,
              "ADMIN",
              "THEME",
              "AUTOORDER",
              "NOTIFICATIONS",
              "INVITATIONS")) {
            // The admin badge shows pendingAuthGlobal from adminData's counters, or 0 when those
            // counters are missing, and the menu is redrawn.
            case 0: {
              boolean boolFound = false;
              if (main.adminData.IsInitialized()
                  && main.adminData.ContainsKey("counters")) {
                Map _ctrmap = new Map();
                _ctrmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) main.adminData.Get("counters"));

                _xtabmenu.setTabBadge(tmpSelected5,
                    (int) (BA.ObjectToNumber(_ctrmap.Get("pendingAuthGlobal"))));
                boolFound = true;
              }
              if (Common.Not(boolFound)) {
                _xtabmenu.setTabBadge(tmpSelected5, 0);
              }
              _xtabmenu.redraw();
              break;
            }
            // Under the LIGHT layout both theme icons become top.theme.1.png, otherwise
            // top.theme.0.png, matching the choice made in showTabMenu.
            case 1: {
              if (main._layoutsuffix.equals("LIGHT")) {
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconSelected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.theme.1.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconUnselected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.theme.1.png")
                .getObject());
              }
              else {
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconSelected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.theme.0.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconUnselected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.theme.0.png")
                .getObject());
              }
              _xtabmenu.redraw();
              break;
            }
            // Only a stored Boolean true counts as on, since equals(true) compares against a boxed
            // Boolean; the marker icon and its colours switch between the info colour when on and
            // the neutral colour when off.
            case 2: {
              if (main._uihelper._getvalue("autoOrderPropLoc").equals(true)) {
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconSelected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.marker.1.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconUnselected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.marker.1.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTabProperties.SelectedColor = col.getInfoColor(ba);
                _xtabmenu.getTabItem(tmpSelected5).xTabProperties.UnselectedColor = col.getInfoColor(ba);
              }
              else {
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconSelected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.marker.0.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTab.IconUnselected = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                       .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                       Common.LoadBitmap(Common.File.getDirAssets(), "top.marker.0.png")
                .getObject());
                _xtabmenu.getTabItem(tmpSelected5).xTabProperties.SelectedColor = col.getNeutralColor(ba);
                _xtabmenu.getTabItem(tmpSelected5).xTabProperties.UnselectedColor = col.getNeutralColor(ba);
              }
              _xtabmenu.redraw();
              break;
            }
            // Unread notifications win over the total: notificationsNR 2 and notifications 5 show
            // 2 in the info colour; 0 and 5 show 5 in the checked colour; 0 and 0 clear the badge.
            case 3: {
              if ((int) (BA.ObjectToNumber(mapCounters.Get("notificationsNR"))) > 0) {
                _xtabmenu.setTabBadge(tmpSelected5,
                    (int) (BA.ObjectToNumber(mapCounters.Get("notificationsNR"))));
                _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.BackgroundColor = col.getInfoColor(ba);
                _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.TextColor = col.getInvertedColor(ba);
              }
              else if ((int) (BA.ObjectToNumber(mapCounters.Get("notifications"))) > 0) {
                _xtabmenu.setTabBadge(tmpSelected5,
                    (int) (BA.ObjectToNumber(mapCounters.Get("notifications"))));
                _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.BackgroundColor = col.getCheckedColor(ba);
                _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.TextColor = col.getInvertedColor(ba);
              }
              else {
                _xtabmenu.setTabBadge(tmpSelected5, 0);
              }
              break;
            }
            // The invitations badge always takes invitationsRX, including 0, in the info colour.
            case 4: {
              _xtabmenu.setTabBadge(tmpSelected5,
                  (int) (BA.ObjectToNumber(mapCounters.Get("invitationsRX"))));
              _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.BackgroundColor = col.getInfoColor(ba);
              _xtabmenu.getTabItem(tmpSelected5).xBadgeProperties.TextColor = col.getInvertedColor(ba);
              break;
            }
          }
        }
      }
      // and each property card's mailbox, which the build counts once
      for (Map mp : pagerItems()) if (mp.ContainsKey("propiedad")) ((clscardpropiedadtop) mp.Get("propiedad")).setBadgeVisible(unreadOf(((clscardpropiedadtop) mp.Get("propiedad"))._propertydata));
    } catch (Exception e) {
      ba.setLastException(e);
      Common.LogImpl("33539061", BA.ObjectToString(Common.LastException(ba)), 0);
    }

    Common.LogImpl("33539063", "END", 0);
    return "";
  }


    /**
     * Selects the saved gridPosition page when it is within the current page count, and otherwise
     * leaves the pager as it is.
     */
    public String _xflowtab_default() throws Exception {
        int _page = (int) BA.ObjectToNumber((main._uihelper.Get("gridPosition")));
        if (_page <= this._xviewpager._getpagecount() - 1) {
            this._xviewpager._setpage(_page);
        }
        return "";
    }

    /**
     * A tap on a flow tab counts as a user choice, which saves gridPosition and moves the pager.
     */
    public String _xflowtab_tabclick(int _value) throws Exception {
        this._xflowtab_tabclick2(_value, true);
        return "";
    }

    /**
     * Starts the tab click sub; with userClicked false it only fills the tab's list if empty,
     * which buildPages relies on.
     */
    public void _xflowtab_tabclick2(int _value, boolean _userclicked) throws Exception {
        new ResumableSub_xFlowTab_TabClick2(this, _value, _userclicked).resume(ba, null);
    }

    /**
     * Entry for delayed calls with an argument array: index first, userClicked optional and false
     * when absent. The neighbour builds queued by the tab click pass only the index, so they fill
     * those pages without moving the selection.
     */
    public String _xflowtab_tabclickalt(Object[] _parameters) throws Exception {
        boolean _userclicked = _parameters.length > 1 ? BA.ObjectToBoolean(_parameters[(int) 1]) : false;
        _xflowtab_tabclick2((int) BA.ObjectToNumber(_parameters[(int) 0]), _userclicked);
        return "";
    }

    public String _xlistdata_scrollchanged(int firstVisibleItem) throws Exception {
        return "";
    }

    /**
     * Acts as a tap on the first tab whose tag equals _tag exactly; when no tab matches or the
     * menu is not built, nothing happens.
     */
    public String _xtabmenu_search(String _tag) throws Exception {
        if (this._xtabmenu.IsInitialized()) {
            int limit3 = this._xtabmenu._gettabs().getSize() - 1;
            for (int i = 0; i <= limit3; i++) {
                if (this._xtabmenu._gettab(i).xTab.Tag.equals(_tag)) {
                    _xtabmenu_tabclick(i);
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Starts the top menu tap sub for the tapped index without waiting for it.
     */
    public void _xtabmenu_tabclick(int _value) throws Exception {
        new ResumableSub_xTabMenu_TabClick(this, _value).resume(ba, null);
    }

    /**
     * Starts the page change sub for the new index without waiting for it.
     */
    public void _xviewpager_pagechange(int _page) throws Exception {
        new ResumableSub_xViewPager_PageChange(this, _page).resume(ba, null);
    }

    /**
     * Fast dispatch used by the runtime: the sender is stored first so Common.Sender works inside
     * the called sub, then the upper-case name picks the method and the boxed arguments are cast
     * to its parameter types. Any name not listed returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "AUTOORDERPROPICON")) {
            return _autoorderpropicon();
        } else if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created(
                    (B4XViewWrapper) args[0]);
        } else if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        } else if (BA.fastSubCompare(sub, "BTNCONFIGUNIT_CLICK")) {
            return _btnconfigunit_click(
                    (Map) args[0]);
        } else if (BA.fastSubCompare(sub, "CHECKFORNEWVERSION")) {
            return _checkfornewversion();
        } else if (BA.fastSubCompare(sub, "CHECKMD5")) {
            return _checkmd5();
        } else if (BA.fastSubCompare(sub, "CREATEPROPIEDADES")) {
            return _createpropiedades();
        } else if (BA.fastSubCompare(sub, "DELAYOPEN")) {
            return _delayopen(
                    (Object[]) args[0]);
        } else if (BA.fastSubCompare(sub, "ENABLELOCATION")) {
            return _enablelocation(
                    (Boolean) args[0]);
        } else if (BA.fastSubCompare(sub, "FIREBASEUPDATE")) {
            return _firebaseupdate(
                    (Map) args[0]);
        } else if (BA.fastSubCompare(sub, "GEOTIMERSTATUS")) {
            return _geotimerstatus(
                    (Boolean) args[0]);
        } else if (BA.fastSubCompare(sub, "GETLANG")) {
            return _getlang();
        } else if (BA.fastSubCompare(sub, "REB4XPAGE_CREATED")) {
            return _reb4xpage_created();
        } else if (BA.fastSubCompare(sub, "REMOTE_CREATEPROPIEDADES")) {
            return _remote_createpropiedades();
        } else if (BA.fastSubCompare(sub, "REMOTE_URL")) {
            return _remote_url(
                    (Object[]) args[0]);
        } else if (BA.fastSubCompare(sub, "SENSORSTATUS")) {
            return _sensorstatus(
                    (Boolean) args[0]);
        } else if (BA.fastSubCompare(sub, "SETBOTTOMMENU")) {
            return _setbottommenu(
                    (asdraggablebottomcard) args[0]);
        } else if (BA.fastSubCompare(sub, "UPDATETOPICONS")) {
            return _updatetopicons();
        } else if (BA.fastSubCompare(sub, "XFLOWTAB_DEFAULT")) {
            return _xflowtab_default();
        } else if (BA.fastSubCompare(sub, "XFLOWTAB_TABCLICK")) {
            return _xflowtab_tabclick(
                    ((Number) args[0]).intValue());
        } else if (BA.fastSubCompare(sub, "XFLOWTAB_TABCLICKALT")) {
            return _xflowtab_tabclickalt(
                    (Object[]) args[0]);
        } else if (BA.fastSubCompare(sub, "XTABMENU_SEARCH")) {
            return _xtabmenu_search(
                    (String) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _b4xpage_permissionresult(String permission, boolean result) throws Exception {
    }

    public void _clsbottom_btnclick(Object b) throws Exception {
    }

    public void _complete(int count) throws Exception {
    }

    public boolean _pnull_click() throws Exception {
        return false;
    }


/**
 * Resumable form of B4XPage_CloseRequest: resume runs a switch on the inherited state field until
 * it reaches a return, and ReturnFromResumableSub hands the Boolean to whoever waits for complete.
 * It yields false while the bottom card is open, after hiding it, so the page stays; otherwise
 * true, which lets the page close.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				Common.ReturnFromResumableSub(this, null);
				return;
			case 0:
				this.state = 1;
				continue;
				
			case 1:
				this.state = 10;
				
				// An uninitialized card goes straight to state 10 and true.
				if (parent.bottomCard.IsInitialized()) { 
					this.state = 3;
				}
				continue;
				
			case 3:
				this.state = 4;
				continue;
				
			case 4:
				this.state = 9;
				
				// an open bottom card is closed instead of closing the page
				if (parent.bottomCard._getisopen()) { 
					this.state = 6;
					continue;
				}
				this.state = 8;
				continue;
				
			case 6:
				this.state = 9;
				parent.bottomCard._hide(false);
				Common.ReturnFromResumableSub(this, false);
				return;
				
			case 8:
				this.state = 9;
				Common.ReturnFromResumableSub(this, true);
				return;
				
			case 9:
				this.state = 10;
				continue;
				
			case 10:
				this.state = -1;
				Common.ReturnFromResumableSub(this, true);
				return;

			default:
				continue;
			}
		}
	
}
}
/**
 * Opens the device page for a property, then posts its idPropiedad to devices.aspx and fills the
 * page from the answer. Code 0 hands the answer's propiedad map to the page; any other code shows
 * the status in a DANGER toast and reloads the user data; a failed request shows the error page.
 * Exceptions are routed through catchState to state 17.
 */
public static class ResumableSub_btnConfigOwner_Click extends BA.ResumableSub {
public ResumableSub_btnConfigOwner_Click(b4xmainpage parent,Map _mp) {
this.parent = parent;
this._mp = _mp;
}
b4xmainpage parent;
Map _mp;
userdevice _puserdevice = null;
String _url = "";
String _data = "";
httpjob _joblocal = null;
Map _map1 = null;
auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
      try {
        while (true) {
		switch (state) {
			case -1:
			return;
			case 0:
				this.state = 1;
				continue;
				
			case 1:
				//Try
				this.state = 18;
				// From here on, any exception in the request states lands in state 17, which logs
				// it and releases the job, skipping the dialog hide in state 15.
				this.catchState = 17;
				this.state = 3;
				continue;
				
			case 3:
				this.state = 4;
				this.catchState = 17;
				// A new device page is created, added, notified with B4XPage_Invisible and shown
				// on each click, before the request is sent.
				_puserdevice = new userdevice();
				_puserdevice._initialize(ba);
				b4xpages._addpageandcreate(ba, "pUserDevice", _puserdevice);
				Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserDevice"), "B4XPage_Invisible");
				b4xpages._showpage(ba, "pUserDevice");
				parent.pdHelper._show(xc.getString(ba, "STATUS.VERIFICATION"));
				// The URL is main._statustext followed by the API path and devices.aspx, then
				// passed through xc.resolveUrl.
				_url = main._statustext+main._apipath+"devices.aspx";
				// Form body with one field, e.g. property 42 gives idPropiedad=42.
				_data = "idPropiedad="+BA.ObjectToString(_mp.Get("idPropiedad"));
				_url = xc.resolveUrl(ba,_url);
				xc.logMessage(ba,_url+"&"+_data);
				_joblocal = new httpjob();
				_joblocal._initialize(ba,"",parent);
				_joblocal._poststring(_url,_data);
				OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
				// The stored push token setting goes in the token header.
				request.SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
				_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
				_joblocal._getrequest().setTimeout(10000);
				// Suspends until this job raises jobdone; the runtime then calls resume with the
				// job in result[0], landing in state 19.
				Common.WaitFor("jobdone", ba, this, _joblocal);
				this.state = 19;
				return;
			case 19:
				this.state = 4;
				_joblocal = (httpjob) result[0];
				continue;
				
			case 4:
				this.state = 15;
				if (_joblocal._success) { 
					this.state = 6;
					continue;
				}
				this.state = 14;
				continue;
				
			case 6:
				this.state = 7;
				_map1 = new Map();
				_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
				continue;
				
			case 7:
				this.state = 12;
				// code 0 means the server accepted the request
				if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) { 
					this.state = 9;
					continue;
				}
				this.state = 11;
				continue;
				
			case 9:
				this.state = 12;
				Common.CallSubNew2(ba,b4xpages._getpage(ba, "pUserDevice"),"setMap",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("propiedad")));
				continue;
				
			case 11:
				this.state = 12;
				// A refused request shows the server's status text as a DANGER toast and reloads
				// the user data through _reload.
				Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {"msg",_map1.Get("status"),"template","DANGER"}));
				parent._reload();
				continue;
				
			case 12:
				this.state = 15;
				continue;
				
			case 14:
				this.state = 15;
				_auxerror = new auxerror500();
				// over the device page opened above, not the main page hidden beneath it
				_auxerror._initialize(ba,b4xpages._getmanager(ba)._gettoppage().Root);
				_auxerror._show();
				continue;
				
			case 15:
				this.state = 18;
				// State 15 runs after every answer, success or not, hiding the indicator and
				// releasing the job.
				parent.pdHelper._hide();
				_joblocal._release();
				continue;
				
			case 17:
				this.state = 18;
				this.catchState = 0;
				xc.logMessage(ba,BA.ObjectToString(Common.LastException(ba)));
				if (_joblocal != null) _joblocal._release();
				continue;
				
			case 18:
				this.state = -1;
				this.catchState = 0;
				continue;

			default:
				continue;
			}
		}
      } catch (Exception e) {
        // Outside the try region catchState is 0 and the exception goes to the caller; inside it,
        // the next loop pass resumes at the catch state with LastException set.
        if (this.catchState == 0) {
          throw e;
        }
        this.state = this.catchState;
        ba.setLastException(e);
      }
    }
	
}
}


	/**
	 * Routes a target string to a page. USER.NOTIFICATION and USER.VISIT open the notifications or
	 * invitations page; ADMIN.AUTH.USER and ADMIN.AUTH.GUEST look up the admin property with the
	 * given id and, if its functions allow, refresh the admin data and open the matching
	 * authorizations page. ADMIN.AUTH.SERVICE and ADMIN.AUTH.FACILITY show and close the wait
	 * dialog and open nothing.
	 */
	public static class ResumableSub_callDelayedTarget extends BA.ResumableSub {
		public ResumableSub_callDelayedTarget(cl.sellara.android.b4xmainpage parent, String _target,int _idpropiedad) {
			this.parent = parent;
			this._target = _target;
			this._idpropiedad = _idpropiedad;
		}
		cl.sellara.android.b4xmainpage parent;
		String _target;
		int _idpropiedad;
		boolean _showwaitdialog = false;
		anywheresoftware.b4a.objects.PanelWrapper _p = null;
		anywheresoftware.b4a.objects.collections.List _adminpropiedades = null;
		int _i = 0;
		anywheresoftware.b4a.objects.collections.Map _adminpropiedad = null;
		String _adminfunctions = "";
		b4xdialog _dialog = null;
		Common.ResumableSubWrapper _rs = null;
		boolean _result = false;
		int step26;
		int limit26;
		int step46;
		int limit46;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					xc._logsub(ba, "callDelayedTarget");
					_showwaitdialog = false;
					continue;

case 1:
					// the authorization targets show a wait dialog
					this.state = 4;
					if (_target.contains("ADMIN.AUTH.USER") || _target.contains("ADMIN.AUTH.SERVICE") || _target.contains("ADMIN.AUTH.FACILITY") || _target.contains("ADMIN.AUTH.GUEST")) {
						this.state = 3;
					}
					continue;

case 3:
					this.state = 4;
					_showwaitdialog = true;
					continue;

case 4:
					this.state = 7;
					if (_showwaitdialog) {
						this.state = 6;
					}
					continue;

case 6:
					this.state = 7;
					parent.xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
					_dialog = new b4xdialog();
					_dialog._initialize(ba, parent.mainView);
					_dialog = xc._preparedialog(ba, _dialog);
					_p = new anywheresoftware.b4a.objects.PanelWrapper();
					_p = xc._createpanel(ba, parent.mainView, xc._translate(ba, "STATUS.UPDATING"), "download.complete.json");
					_dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", "");
					// Sleep(0) gives the dialog a chance to draw before the work below starts.
					Common.Sleep(ba, this, 0);
					this.state = 53;
					return;

case 53:
					this.state = 7;
					continue;

case 7:
					this.state = 8;
					_adminpropiedades = new anywheresoftware.b4a.objects.collections.List();
					// adminData's properties list is read for every target, before the switch.
					_adminpropiedades = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) main.adminData.Get("properties"));
					continue;

case 8:
					//select
					this.state = 49;
					// Matching is exact; a target not in the list goes straight to state 49, which
					// only closes the dialog if one was shown.
					switch (BA.switchObjectToInt(_target,"USER.NOTIFICATION","USER.VISIT","ADMIN.AUTH.USER","ADMIN.AUTH.GUEST")) {
						case 0: {
							this.state = 10;
							continue;
						}
						case 1: {
							this.state = 12;
							continue;
						}
						case 2: {
							this.state = 14;
							continue;
						}
						case 3: {
							this.state = 32;
							continue;
						}
					}
					continue;

case 10:
					this.state = 49;
					parent._openpage("pUserNotifications");
					anywheresoftware.b4a.keywords.Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserNotifications"),"B4XPage_Invisible");
					xc._showpage(ba, "pUserNotifications");
					continue;

case 12:
					this.state = 49;
					parent._openpage("pUserInvitations");
					anywheresoftware.b4a.keywords.Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInvitations"),"B4XPage_Invisible");
					xc._showpage(ba, "pUserInvitations");
					continue;

case 14:
					this.state = 15;
					continue;

case 15:
					this.state = 30;
					this.step26 = 1;
					// State-machine for loop: state 54 tests the bound, states 17 to 29 handle one
					// property, and state 55 adds the step and tests again.
					this.limit26 = _adminpropiedades.getSize()-1;
					_i = 0;
					this.state = 54;
					continue;

case 54:
					this.state = 30;
					if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) this.state = 17;
					continue;

case 55:
					this.state = 54;
					_i += this.step26;
					continue;

case 17:
					this.state = 18;
					_adminpropiedad = new anywheresoftware.b4a.objects.collections.Map();
					_adminpropiedad = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _adminpropiedades.Get(_i));
					continue;

case 18:
					//If
					this.state = 29;
					// The id from the call is compared as a number with the stored idPropiedad,
					// e.g. 12 matches a stored 12.0.
					if (_idpropiedad==anywheresoftware.b4a.BA.ObjectToNumber(_adminpropiedad.Get("idPropiedad"))) {
						this.state = 20;
					}
					continue;

case 20:
					this.state = 21;
					_adminfunctions = BA.ObjectToString(_adminpropiedad.Get("functions"));
					continue;

case 21:
					//If
					this.state = 28;
					// Substring test, so any functions string containing AUTH passes, GUEST.AUTH
					// included.
					if (_adminfunctions.contains("AUTH")) {
						this.state = 23;
					}
					continue;

case 23:
					this.state = 24;
					parent.pdHelper._show(xc._translate(ba, "NOTIFICATIONS.UPDATE"));
					_rs = new Common.ResumableSubWrapper();
					// Logs in again for the admin property with units included; the Boolean result
					// is True only when the login answer carried code 0.
					_rs = b4xpages._mainpage(ba)._downloadresume(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"idPropiedadAdmin",xc._getadminid(ba),"units",true,"wait",xc._translate(ba, "NOTIFICATIONS.UPDATE")}));
					anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
					this.state = 56;
					return;

				case 56:
					this.state = 24;
					_result = (Boolean) result[0];
					continue;

case 24:
					//If
					this.state = 27;
					if (_result) {
						this.state = 26;
					}
					continue;

case 26:
					this.state = 27;
					parent._openpage("pAdminAuthorizations");
					anywheresoftware.b4a.keywords.Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminAuthorizations"),"B4XPage_Invisible");
					xc._showpage(ba, "pAdminAuthorizations");
					// _openpage only registers the admin menu; it does not show it over the
					// authorizations page shown just above.
					parent._openpage("pAdminMenu");
					continue;

case 27:
					this.state = 28;
					// The indicator is hidden whether or not the refresh worked.
					parent.pdHelper._hide();
					continue;

case 28:
					// ends the loop over the properties
					this.state = 29;
					// After the first property whose id matches, the loop ends, even when its
					// functions lack AUTH.
					_i = 1000;
					continue;

case 29:
					this.state = 55;
					continue;

case 30:
					this.state = 49;
					continue;

case 32:
					this.state = 33;
					continue;

case 33:
					this.state = 48;
					this.step46 = 1;
					this.limit46 = _adminpropiedades.getSize()-1;
					_i = 0;
					this.state = 57;
					continue;

case 57:
					this.state = 48;
					// Same loop shape as the AUTH branch, for the guest target.
					if ((step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46)) this.state = 35;
					continue;

case 58:
					this.state = 57;
					_i += this.step46;
					continue;

case 35:
					this.state = 36;
					_adminpropiedad = new anywheresoftware.b4a.objects.collections.Map();
					_adminpropiedad = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _adminpropiedades.Get(_i));
					continue;

case 36:
					//If
					this.state = 47;
					if (_idpropiedad==anywheresoftware.b4a.BA.ObjectToNumber(_adminpropiedad.Get("idPropiedad"))) {
						this.state = 38;
					}
					continue;

case 38:
					this.state = 39;
					_adminfunctions = BA.ObjectToString(_adminpropiedad.Get("functions"));
					continue;

case 39:
					//If
					this.state = 46;
					// The guest target needs GUEST.AUTH somewhere in the property's functions.
					if (_adminfunctions.contains("GUEST.AUTH")) {
						this.state = 41;
					}
					continue;

case 41:
					this.state = 42;
					parent.pdHelper._show(xc._translate(ba, "NOTIFICATIONS.UPDATE"));
					_rs = new Common.ResumableSubWrapper();
					_rs = b4xpages._mainpage(ba)._downloadresume(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"idPropiedadAdmin",xc._getadminid(ba),"units",true,"wait",xc._translate(ba, "NOTIFICATIONS.UPDATE")}));
					anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
					this.state = 59;
					return;

				case 59:
					this.state = 42;
					_result = (Boolean) result[0];
					continue;

case 42:
					//If
					this.state = 45;
					if (_result) {
						this.state = 44;
					}
					continue;

case 44:
					this.state = 45;
					parent._openpage("pAdminGuestsAuth");
					anywheresoftware.b4a.keywords.Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminGuestsAuth"),"B4XPage_Invisible");
					xc._showpage(ba, "pAdminGuestsAuth");
					parent._openpage("pAdminMenu");
					continue;

case 45:
					this.state = 46;
					parent.pdHelper._hide();
					continue;

case 46:
					// ends the loop over the properties
					this.state = 47;
					_i = 1000;
					continue;

case 47:
					this.state = 58;
					continue;

case 48:
					this.state = 49;
					continue;

case 49:
					//If
					this.state = 52;
					if (_showwaitdialog) {
						this.state = 51;
					}
					continue;

case 51:
					this.state = 52;
					// -3 closes the dialog with the cancel response.
					_dialog._close(-3);
					continue;

case 52:
					this.state = -1;
					continue;

				default:
					continue;
			}
        }
		}
	}


	// Returns True when notifications may be shown; on Android 13+ it asks for POST_NOTIFICATIONS
	// while the main page is on top and the SIM validation passed.
	public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
		public ResumableSub_CheckAndRequestNotificationPermission(cl.sellara.android.b4xmainpage parent) {
			this.parent = parent;
		}
		cl.sellara.android.b4xmainpage parent;
		JavaObject _ctxt = null;
		int _targetsdkversion = 0;
		JavaObject _notificationsmanager = null;
		boolean _notificationsenabled = false;
		boolean _arenotificationspaused = false;
		RuntimePermissions _rp = null;
		String _permission = "";
		boolean _result = false;
        @Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
{
Common.ReturnFromResumableSub(this, null);
return;}
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// POST_NOTIFICATIONS exists from Android 13 (SDK 33); older systems need no runtime request, so
// True is returned at once.
if (parent.phone.getSdkVersion()<33) { 
this.state = 3;
} ;
if (true) break;

case 3:
//C
this.state = 6;
if (true) {
        Common.ReturnFromResumableSub(this, parent.__c.True);return;};
if (true) break;

case 6:
//C
this.state = 7;
_ctxt = new JavaObject();
_ctxt.InitializeContext(ba);
// The app's own targetSdkVersion is read through reflection; an app targeting below 33 is not
// asked either.
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(parent.__c.Null)).GetField("targetSdkVersion")));
if (true) break;

case 7:
//if
this.state = 12;
if (_targetsdkversion<33) { 
this.state = 9;
} ;
if (true) break;

case 9:
//C
this.state = 12;
if (true) {
        Common.ReturnFromResumableSub(this, parent.__c.True);return;};
if (true) break;

case 12:
//C
this.state = 13;
_notificationsmanager = new JavaObject();
_notificationsmanager = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")})));
// Notifications already enabled for the app end the check with True.
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(parent.__c.Null)));
_arenotificationspaused = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsPaused",(Object[])(parent.__c.Null)));
if (true) break;

case 13:
//if
this.state = 18;
if (_notificationsenabled) { 
this.state = 15;
} ;
if (true) break;

case 15:
//C
this.state = 18;
if (true) {
        Common.ReturnFromResumableSub(this, parent.__c.True);return;};
if (true) break;

case 18:
//C
this.state = 19;
_rp = new RuntimePermissions();
if (true) break;

case 19:
//if
this.state = 30;
// The request is made only while the page manager reports the main page on top; from any other
// page the sub returns True without asking.
if (parent.pageManager._getmanager(ba)._gettoppage()!= null && parent.pageManager._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5(ba) && parent.pageManager._getmanager(ba).IsInitialized() && parent.pageManager._getmanager(ba)._gettoppage().Id.equals("mainpage")) { 
this.state = 21;
}if (true) break;

case 21:
//if
this.state = 22;
;
if (true) break;

case 22:
//C
this.state = 29;
// The permission is asked for only when it is missing, not yet asked on this page, and the stored
// SIM validation value is exactly "OK". Otherwise the result is True without asking.
if (_rp.Check("android.permission.POST_NOTIFICATIONS")==parent.__c.False && !parent.notificationsAsked && parent.mainModule2._uihelper._containskey("simValidationOK") && parent.mainModule2._uihelper._getvalue("simValidationOK").equals("OK")) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_rp = new RuntimePermissions();
parent.notificationsAsked = true; // asked once: a refusal is not asked again each time the page shows
_rp.CheckAndRequest(ba,"android.permission.POST_NOTIFICATIONS");
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 31;
return;
case 31:
//C
this.state = 25;
// result carries the permission name and the grant, in that order.
_permission = (String) result[0];
this._result = (Boolean) result[1];
;
if (true) break;

case 25:
//if
this.state = 28;
if (_result==parent.__c.False) { 
this.state = 27;
;
 }if (true) break;

case 27:
//C
this.state = 28;
;
if (true) break;

case 28:
//C
this.state = 29;
if (true) {
        // The grant is returned as is, so a refusal yields False.
        Common.ReturnFromResumableSub(this, _result);return;};
if (true) break;

case 29:
//C
this.state = 30;
;
if (true) break;

case 30:
//C
this.state = -1;
;
if (true) {
        // Every path that did not ask ends here with True.
        Common.ReturnFromResumableSub(this, parent.__c.True);return;};
if (true) break;

            }
        }
    }
}
// On Android 12+ checks the Bluetooth permissions; if one is missing it shows an explanation
// dialog and then requests each missing permission. Returns whether all of them were granted.
public static class ResumableSub_checkBLE extends BA.ResumableSub {
/**
 * _rt is the view the explanation dialog is drawn on.
 */
public ResumableSub_checkBLE(cl.sellara.android.b4xmainpage parent, anywheresoftware.b4a.objects.B4XViewWrapper _rt) {
this.parent = parent;
this._rt = _rt;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.objects.B4XViewWrapper _rt;
boolean _cancontinue = false;
RuntimePermissions _rp = null;
String _permission = "";
Object[] group4;
int index4;
int groupLen4;
Object[] group18;
int index18;
int groupLen18;
b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
boolean _result = false;


@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
{
Common.ReturnFromResumableSub(this, null);
return;}
case 0:
//C
this.state = 1;
// Starts true; the first loop sets it false if any of the three permissions is missing. Example:
// SCAN granted and CONNECT missing makes it false and opens the dialog.
_cancontinue = parent.__c.True;
_rp = new RuntimePermissions();
if (true) break;

case 1:
//if
this.state = 29;
// Bluetooth runtime permissions exist from Android 12 (SDK 31); below that the sub returns True
// without checks.
if (parent.phone.getSdkVersion()>=31) { 
this.state = 3;
;
 }if (true) break;

case 3:
//C
this.state = 4;
;
if (true) break;

case 4:
//for
this.state = 13;
group4 = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT","android.permission.BLUETOOTH_ADVERTISE"};
index4 = 0;
groupLen4 = group4.length;
this.state = 30;
if (true) break;
case 30:
//C
this.state = 13;
if (index4 < groupLen4) {
this.state = 6;
_permission = BA.ObjectToString(group4[index4]);
if (true) break;
}
if (true) break;

case 31:
//C
this.state = 30;
index4++;
if (true) break;

case 6:
//C
this.state = 7;
parent.debugHelper.logMessage(ba,_permission+":"+BA.ObjectToString(_rp.Check(_permission)));
if (true) break;

case 7:
//if
this.state = 12;
if (_rp.Check(_permission)==parent.__c.False) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
_cancontinue = parent.__c.False;
if (true) break;

case 12:
//C
this.state = 31;
;
if (true) break;

case 13:
//if
this.state = 28;
if (parent.__c.Not(_cancontinue)) { 
this.state = 15;
;
 }if (true) break;

case 15:
//C
this.state = 16;
// Reset to true so the result reflects only the answers to the requests that follow.
_cancontinue = parent.__c.True;
parent.xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,_rt);
_dialog = parent.debugHelper.styleDialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent.debugHelper.loadPanel(ba,_rt,parent.debugHelper.getText(ba,"AUX.REQUEST-BLE"),"BLE.json");
_rs = new Common.ResumableSubWrapper();
// The dialog has a single OK button; the requests below follow whatever its answer was.
_rs = _dialog._showcustom((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),"","","OK");
parent.debugHelper.setDialogColors(ba,_dialog,parent.colorPalette.getInfoColor(ba),parent.colorPalette.getInvertedColor(ba));
parent._permissionword = _dialog;
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 32;
return;
case 32:
//C
this.state = 16;
parent._permissionword = null;
_rx = (Integer) result[0];
;
if (true) break;

case 16:
//for
this.state = 27;
group18 = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT","android.permission.BLUETOOTH_ADVERTISE"};
index18 = 0;
groupLen18 = group18.length;
this.state = 33;
if (true) break;
case 33:
//C
this.state = 27;
if (index18 < groupLen18) {
this.state = 18;
_permission = BA.ObjectToString(group18[index18]);
if (true) break;
}
if (true) break;

case 34:
//C
this.state = 33;
index18++;
if (true) break;

case 18:
//C
this.state = 19;
parent.debugHelper.logMessage(ba,_permission+":"+BA.ObjectToString(_rp.Check(_permission)));
if (true) break;

case 19:
//if
this.state = 26;
// Only permissions still missing are requested, one at a time, each waiting for its own permission
// result.
if (_rp.Check(_permission)==parent.__c.False) { 
this.state = 21;
;
 }if (true) break;

case 21:
//C
this.state = 22;
_rp.CheckAndRequest(ba,_permission);
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 35;
return;
case 35:
//C
this.state = 22;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 22:
//if
this.state = 25;
if (_result==parent.__c.False) { 
this.state = 24;
;
 }if (true) break;

case 24:
//C
this.state = 25;
_cancontinue = parent.__c.False;
if (true) break;

case 25:
//C
this.state = 26;
;
if (true) break;

case 26:
//C
this.state = 34;
// A 500 ms pause follows each permission, requested or not, before the next is checked.
parent.__c.Sleep(ba,this,500);
this.state = 36;
return;
case 36:
//C
this.state = 34;
;
if (true) break;

case 27:
//C
this.state = 28;
;
if (true) break;

case 28:
//C
this.state = 29;
;
if (true) break;

case 29:
//C
this.state = -1;
;
if (true) {
// True only when no request in the second loop was refused.
Common.ReturnFromResumableSub(this,_cancontinue);return;}
if (true) break;

            }
        }
    }
}


/**
 * Camera permission check: an already granted permission returns True; otherwise an explanation
 * dialog is shown on _rt, then the permission is requested and its grant returned.
 */
public static class ResumableSub_checkCamera extends BA.ResumableSub {
public ResumableSub_checkCamera(cl.sellara.android.b4xmainpage parent,B4XViewWrapper _rt) {
this.parent = parent;
this._rt = _rt;
}
cl.sellara.android.b4xmainpage parent;
B4XViewWrapper _rt;
boolean _cancontinue = false;
RuntimePermissions _rp = null;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
_cancontinue = Common.False;
_rp = new RuntimePermissions();
if (true) break;

case 1:
this.state = 12;
if (Common.Not(_rp.Check(_rp.PERMISSION_CAMERA))) { 
this.state = 3;
}else {
this.state = 11;
}
if (true) break;

case 3:
// explain the camera permission in a dialog before requesting it
this.state = 4;
parent.xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,_rt);
_dialog = parent.debugHelper.styleDialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent.debugHelper.createPanel(ba,_rt,parent.debugHelper.getText(ba,"AUX.ENABLE-CAMERA"),"enable.camera.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showdialog((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),"","","OK");
parent.debugHelper.colorDialog(ba,_dialog,parent.colorPalette.getMainColor(ba),parent.colorPalette.getInvertedColor(ba));
parent._permissionword = _dialog;
Common.WaitFor("complete", ba, this, _rs);
this.state = 13;
return;
case 13:
// dialog closed: request the camera permission
this.state = 4;
parent._permissionword = null;
_rx = (Integer) result[0];
// Requested after the dialog closes, whatever button was used.
_rp.CheckAndRequest(ba,_rp.PERMISSION_CAMERA);
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 4:
this.state = 9;
if (Common.Not(_result)) { 
this.state = 6;
}else {
this.state = 8;
}
if (true) break;

case 6:
this.state = 9;
 if (true) break;

case 8:
this.state = 9;
_cancontinue = Common.True;
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
_cancontinue = Common.True;
 if (true) break;

case 12:
this.state = -1;
// A Sleep(0) precedes the return on every path, so the caller always resumes in a later message.
Common.Sleep(ba,this,0);
this.state = 15;
return;
case 15:
this.state = -1;
Common.ReturnFromResumableSub(this, _cancontinue);
return;

            }
        }
    }
    
}
/**
 * Location check: when xc reports a location status other than 1 it shows an explanation dialog,
 * then requests ACCESS_FINE_LOCATION and, if granted, tells the page on top through
 * Remote_Location(true) and Remote_UpdateDistances. It starts true, so a status of 1 returns True
 * without asking, and only a refused request returns False.
 */
public static class ResumableSub_checkLocation extends BA.ResumableSub {
public ResumableSub_checkLocation(cl.sellara.android.b4xmainpage parent,B4XViewWrapper _rt) {
this.parent = parent;
this._rt = _rt;
}
cl.sellara.android.b4xmainpage parent;
B4XViewWrapper _rt;
boolean _cancontinue = false;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
_cancontinue = Common.True;
if (true) break;

case 1:
this.state = 10;
if (parent.debugHelper.getLocationStatus(ba)!=1) { 
this.state = 3;
}if (true) break;

case 3:
// explain the location permission in a dialog before requesting it
this.state = 4;
parent.xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,_rt);
_dialog = parent.debugHelper.styleDialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent.debugHelper.createPanel(ba,_rt,parent.debugHelper.getText(ba,"STATUS.DISTANCE"),"enable.location.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showdialog((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),"","",parent.debugHelper.getText(ba,"BTN.CONTINUE").toUpperCase());
parent.debugHelper.colorDialog(ba,_dialog,parent.colorPalette.getMainColor(ba),parent.colorPalette.getInvertedColor(ba));
// stretch the single button (cancel response) across the dialog
parent.dialogButton = new B4XViewWrapper();
parent.dialogButton = _dialog._getbutton(-3);
parent.dialogButton.setWidth(_dialog._base.getWidth());
parent.dialogButton.setLeft(0);
parent.dialogButton.SetTextAlignment("CENTER","RIGHT");
parent._permissionword = _dialog;
Common.WaitFor("complete", ba, this, _rs);
this.state = 11;
return;
case 11:
this.state = 4;
parent._permissionword = null;
_rx = (Integer) result[0];
Common.Sleep(ba,this,0);
this.state = 12;
return;
case 12:
// dialog closed: request the fine location permission
this.state = 4;
_rp = new RuntimePermissions();
// Only fine location is requested, whatever the dialog's answer was.
_rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 4:
this.state = 9;
if (_result) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
// notify the top page that location is now available
this.state = 9;
b4xpagesmanager._b4xpageinfo _toppage1 = parent.pageManager.getmanager(ba)._gettoppage();
// The top page is looked up for each event; when it is this page, _remote_location turns location
// updates on and _remote_updatedistances refreshes the access cards.
parent.pageManager.getmanager(ba)._raiseevent(_toppage1,"Remote_Location",new Object[]{Common.True});
b4xpagesmanager._b4xpageinfo _toppage2 = parent.pageManager.getmanager(ba)._gettoppage();
parent.pageManager.getmanager(ba)._raiseevent(_toppage2,"Remote_UpdateDistances",(Object[]) Common.Null);
 if (true) break;

case 8:
this.state = 9;
_cancontinue = Common.False;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
Common.ReturnFromResumableSub(this, _cancontinue);
return;

            }
        }
    }
    
}



/**
 * Login download used through _download: copies idPropiedadAdmin and units from the params, shows
 * the wait text if given, posts to the login endpoint and, for an unnamed job, waits for the
 * answer. Code 0 saves the login, checks the properties hash, stores each admin value and
 * re-checks the language, returning True; codeLogin -2 logs the user out. A job given a jobName is
 * not awaited here, and the sub returns False right away.
 */
public static class ResumableSub_downLoad extends BA.ResumableSub {
public ResumableSub_downLoad(cl.sellara.android.b4xmainpage parent,anywheresoftware.b4a.objects.collections.Map _objparams) {
this.parent = parent;
this._objparams = _objparams;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _objparams;
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _oresults = null;
String _jobname = "";
anywheresoftware.b4a.objects.collections.Map _map1 = null;
boolean _retorno = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_oresults = new anywheresoftware.b4a.objects.collections.Map();
_oresults.Initialize();
_jobname = "";
if (true) break;

case 1:
this.state = 28;
if (_objparams.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// Copy the known request parameters into the job's payload
this.state = 9;
if (_objparams.ContainsKey((Object)("idPropiedadAdmin"))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_oresults.Put((Object)("idPropiedadAdmin"),_objparams.Get((Object)("idPropiedadAdmin")));
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (_objparams.ContainsKey((Object)("units"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_oresults.Put((Object)("units"),_objparams.Get((Object)("units")));
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (_objparams.ContainsKey((Object)("wait"))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent.pdHelper._show(BA.ObjectToString(_objparams.Get((Object)("wait"))));
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
if (_objparams.ContainsKey((Object)("jobName"))) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_jobname = BA.ObjectToString(_objparams.Get((Object)("jobName")));
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 29;
// The job is re-initialized with the requested name before xc builds the request from the
// collected payload.
_joblocal._initialize(ba,_jobname,parent);
_joblocal = parent.debugHelper._createjob(ba,"/users/user/login",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
if (true) break;

case 29:
// Only unnamed jobs are awaited here
this.state = 76;
if ((_jobname).equals("")) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 77;
return;
case 77:
this.state = 32;
_joblocal = (cl.sellara.android.httpjob) result[0];
// the red banner shows while the server can't be reached
parent.showNoInternet(!_joblocal._success);
 if (true) break;

case 32:
this.state = 66;
// Only a successful job is parsed; a failed one skips to hiding the wait text and returns False.
if (_joblocal._success) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The body must be a JSON object, which ToMap turns into a Map.
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
 if (true) break;

case 35:
this.state = 65;
// codeLogin -2 is tested before code, so an answer with codeLogin -2 and code 0 logs out and saves
// nothing.
if ((int) (BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))) == -2) { 
this.state = 37;
}else if((int) (BA.ObjectToNumber(_map1.Get((Object)("code")))) == 0) { 
this.state = 39;
}if (true) break;

case 37:
// Session rejected by the server: log the user out
this.state = 65;
parent.__c.CallSubDelayed(ba,(Object)(parent.mainModule2.getObject()),"unLog");
 if (true) break;

case 39:
this.state = 40;
// The login is saved before _checkmd5, which compares the newly saved MD5Properties with the
// stored one and may rebuild the page.
parent.debugHelper._savelogin(ba,_map1);
parent._checkmd5();
_retorno = true;
 if (true) break;

case 40:
// Store each admin value the server returned
this.state = 43;
// Each admin key is written only when the answer holds it; a key missing from the answer is not
// written.
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("adminFunctions"))) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
parent.debugHelper._setadminvalue(ba,"adminFunctions",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("adminFunctions")));
 if (true) break;

case 43:
this.state = 46;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("units"))) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
parent.debugHelper._setadminvalue(ba,"units",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("units")));
 if (true) break;

case 46:
this.state = 49;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("idPropiedad"))) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
parent.debugHelper._setadminvalue(ba,"idPropiedad",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("idPropiedad")));
 if (true) break;

case 49:
this.state = 52;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("SNPropiedad"))) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
parent.debugHelper._setadminvalue(ba,"SNPropiedad",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("SNPropiedad")));
 if (true) break;

case 52:
this.state = 55;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("accesses"))) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent.debugHelper._setadminvalue(ba,"accesses",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("accesses")));
 if (true) break;

case 55:
this.state = 58;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("property"))) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
parent.debugHelper._setadminvalue(ba,"property",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("property")));
 if (true) break;

case 58:
this.state = 61;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("properties"))) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
parent.debugHelper._setadminvalue(ba,"properties",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("properties")));
 if (true) break;

case 61:
this.state = 64;
if (_map1.ContainsKey((Object)("admin")) && ((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).ContainsKey((Object)("counters"))) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
parent.debugHelper._setadminvalue(ba,"counters",((anywheresoftware.b4a.objects.collections.Map)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _map1.Get((Object)("admin")))).Get((Object)("counters")));
 if (true) break;

case 64:
this.state = 65;
// The language check runs twice, queued on the main page to run after this event and once now;
// each sends a request only when the version comparison calls for it.
parent.__c.CallSubDelayed(ba,(Object)(parent.pageManager._mainpage(ba)),"getLang");
parent._getlang();
 if (true) break;

case 65:
this.state = 66;
 if (true) break;

case 66:
// Hide the wait indicator if one was requested
this.state = 75;
// The wait text is hidden only when one was given, matching the show at state 18.
if (_objparams.IsInitialized()) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
this.state = 74;
if (_objparams.ContainsKey((Object)("wait"))) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 74;
parent.pdHelper._hide();
 if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
this.state = 76;
 if (true) break;

case 76:
this.state = -1;
// the waiter (downloadDynamic) gets True once the login was saved
parent.__c.ReturnFromResumableSub(this,_retorno);
return;

default:
if (true) break;

            }
        }
}
}
/**
 * Runs the login download for an admin property without a wait text, then on success creates the
 * admin menu page, re-checks the language and refreshes the menu. Callers do not wait for it.
 */
public static class ResumableSub_downloadDynamic extends BA.ResumableSub {
public ResumableSub_downloadDynamic(cl.sellara.android.b4xmainpage parent,int _idpropiedad) {
this.parent = parent;
this._idpropiedad = _idpropiedad;
}
cl.sellara.android.b4xmainpage parent;
int _idpropiedad;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = parent._download(parent.__c.createMap(new Object[]{(Object)("idPropiedadAdmin"),(Object)(_idpropiedad)}));
parent.debugHelper._trackevent(ba,"downloadDynamic");
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._openpage("pAdminMenu");
parent._getlang();
parent._refreshmenu();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

default:
if (true) break;

            }
        }
}
}


    // Logs in with the given parameters and stores the returned admin data.
    public static class ResumableSub_downLoadResume extends BA.ResumableSub {
        /**
         * False unless the answer carries code 0 without codeLogin -2; it is returned to the
         * waiter at state 78.
         */
        boolean _retorno = false;
        httpjob _joblocal = null;
        Map _oresults = null;
        Map _map1 = null;
        b4xmainpage parent;
        Map _objparams;

        public ResumableSub_downLoadResume(b4xmainpage parent, Map map) {
            this.parent = parent;
            _objparams = map;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        {
                            Common common = parent.__c;
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        }
                    case 0:
                        {
                            state = 1;
                            Common common = parent.__c;
                            _retorno = false;
                            (_joblocal = new httpjob())._initialize(ba, "", parent);
                            (_oresults = new Map()).Initialize();
                            continue;
                        }
                    case 1:
                        state = 34;
                        // Params are optional: an uninitialized map sends an empty payload and
                        // shows no wait text. Example: idPropiedadAdmin 7, units true and a wait
                        // text send both values and show the text.
                        if (_objparams.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        if (_objparams.ContainsKey("idPropiedadAdmin")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 9;
                            _oresults.Put("idPropiedadAdmin", _objparams.Get("idPropiedadAdmin"));
                            continue;
                        }
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 15;
                        // Besides the keys _download copies, this variant also forwards
                        // idPropiedadChange and units.users.
                        if (_objparams.ContainsKey("idPropiedadChange")) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        {
                            state = 15;
                            _oresults.Put("idPropiedadChange", _objparams.Get("idPropiedadChange"));
                            continue;
                        }
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 21;
                        if (_objparams.ContainsKey("units")) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        {
                            state = 21;
                            _oresults.Put("units", _objparams.Get("units"));
                            continue;
                        }
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 27;
                        if (_objparams.ContainsKey("units.users")) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        {
                            state = 27;
                            _oresults.Put("units.users", _objparams.Get("units.users"));
                            continue;
                        }
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = 33;
                        if (_objparams.ContainsKey("wait")) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        {
                            state = 33;
                            parent.pdHelper._show(BA.ObjectToString(_objparams.Get("wait")));
                            continue;
                        }
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        {
                            state = 35;
                            // The job is built by xc._preparejob on the login endpoint with the
                            // collected payload, given a browser User-Agent and a 10000 ms
                            // timeout, and then awaited; jobdone resumes it at state 79.
                            _joblocal._initialize(ba, "", parent);
                            xc xcModule = parent.debugHelper;
                            (_joblocal = xc._preparejob(ba, "/users/user/login", _joblocal, _oresults))
                                    ._getrequest()
                                    .SetHeader("User-Agent",
                                    "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                            _joblocal._getrequest()
                                    .setTimeout(10000);
                            Common common = parent.__c;
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 79;
                            return;
                        }
                    case 35:
                        state = 69;
                        if (_joblocal._success) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                _joblocal._getstring()))
                                .ToMap();
                        continue;
                    case 38:
                        state = 68;
                        // codeLogin -2 is checked first and logs the user out through main's
                        // unLog; otherwise code 0 saves the response.
                        if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                            state = 40;
                            continue;
                        }
                        if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                            state = 42;
                        }
                        continue;
                    case 40:
                        {
                            state = 68;
                            Common common = parent.__c;
                            main mainModule = parent.mainModule2;
                            Common.CallSubDelayed(ba, main.getObject(), "unLog");
                            continue;
                        }
                    case 42:
                        {
                            state = 43;
                            xc xcModule = parent.debugHelper;
                            // The response is saved before the admin values, which are then
                            // written one key at a time.
                            xc._saveloginresponse(ba, _map1);
                            continue;
                        }
                    case 43:
                        state = 46;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("adminFunctions")) {
                            state = 45;
                        }
                        continue;
                    case 45:
                        {
                            state = 46;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "adminFunctions",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("adminFunctions"));
                            continue;
                        }
                    case 46:
                        state = 49;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("units")) {
                            state = 48;
                        }
                        continue;
                    case 48:
                        {
                            state = 49;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "units",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("units"));
                            continue;
                        }
                    case 49:
                        state = 52;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("idPropiedad")) {
                            state = 51;
                        }
                        continue;
                    case 51:
                        {
                            state = 52;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "idPropiedad",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("idPropiedad"));
                            continue;
                        }
                    case 52:
                        state = 55;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("SNPropiedad")) {
                            state = 54;
                        }
                        continue;
                    case 54:
                        {
                            state = 55;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "SNPropiedad",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("SNPropiedad"));
                            continue;
                        }
                    case 55:
                        state = 58;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("accesses")) {
                            state = 57;
                        }
                        continue;
                    case 57:
                        {
                            state = 58;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "accesses",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("accesses"));
                            continue;
                        }
                    case 58:
                        state = 61;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("property")) {
                            state = 60;
                        }
                        continue;
                    case 60:
                        {
                            state = 61;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "property",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("property"));
                            continue;
                        }
                    case 61:
                        state = 64;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("properties")) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        {
                            state = 64;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "properties",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("properties"));
                            continue;
                        }
                    case 64:
                        state = 67;
                        if (_map1.ContainsKey("admin") && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _map1.Get("admin"))).ContainsKey("counters")) {
                            state = 66;
                        }
                        continue;
                    case 66:
                        {
                            state = 67;
                            xc xcModule = parent.debugHelper;
                            xc._setvalue(ba, "counters",
                                    ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _map1.Get("admin"))).Get("counters"));
                            continue;
                        }
                    case 67:
                        {
                            state = 68;
                            Common common = parent.__c;
                            _retorno = true;
                            Common common2 = parent.__c;
                            b4xpages pages = parent.pageManager;
                            // Unlike _download, only the queued language check runs here.
                            Common.CallSubDelayed(ba, b4xpages._mainpage(ba), "getLang");
                            continue;
                        }
                    case 68:
                        state = 69;
                        continue;
                    case 69:
                        state = 78;
                        if (_objparams.IsInitialized()) {
                            state = 71;
                        }
                        continue;
                    case 71:
                        state = 72;
                        continue;
                    case 72:
                        state = 77;
                        if (_objparams.ContainsKey("wait")) {
                            state = 74;
                        }
                        continue;
                    case 74:
                        {
                            state = 77;
                            parent.pdHelper._hide();
                            continue;
                        }
                    case 77:
                        state = 78;
                        continue;
                    case 78:
                        {
                            state = -1;
                            Common common = parent.__c;
                            Common.ReturnFromResumableSub(this, _retorno);
                            return;
                        }
                    case 79:
                        // resumed after the "jobdone" event
                        state = 35;
                        _joblocal = (httpjob) result[0];
                        // the red banner shows while the server can't be reached
                        parent.showNoInternet(!_joblocal._success);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    
/**
 * Geo ordering tick: when auto ordering is on and more than one tab exists, it measures from the
 * stored lat and lon to each tab's and selects the nearest tab if it is not the current one.
 * Example: distances of 1200, 350 and 800 m pick tab 1; if tab 1 is already current nothing
 * changes.
 */
public static class ResumableSub_geoOrderTimer_Tick extends BA.ResumableSub {
public ResumableSub_geoOrderTimer_Tick(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
LocationWrapper _location1 = null;
LocationWrapper _location2 = null;
int _actualdistance = 0;
int _maxdistance = 0;
int _position = 0;
int _i = 0;
Map _propmap = null;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 27;
// Nothing can be ordered before the strip exists.
if (parent._xflowtab.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 26;
// auto ordering by location is enabled and, while a tab is held manually, only on the main view
if (BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc"))
        && (!parent._manualtabselection || main._activeview == 1)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 25;
// With a single tab there is nothing to choose between.
if (parent._xflowtab._gettabs().getSize()>1) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_location1 = new LocationWrapper();
_location2 = new LocationWrapper();
_actualdistance = 0;
// Start value for the minimum: a tab 9999999 m or more away is never chosen, and with no closer
// tab _position stays -1 and nothing is selected.
_maxdistance = (int) (9999999);
// Both points are built from strings: the settings hold lat and lon as text, as locationListener
// writes them, and each tab tag holds the sector's values.
_location1.Initialize2(BA.ObjectToString(main._uihelper._getvalue("lat")),BA.ObjectToString(main._uihelper._getvalue("lon")));
_position = (int) (-1);
if (true) break;

case 10:
//for
this.state = 17;
step9 = 1;
limit9 = (int) (parent._xflowtab._gettabs().getSize()-1);
_i = (int) (0) ;
this.state = 28;
if (true) break;

case 12:
this.state = 13;
_propmap = new Map();
_propmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._xflowtab._gettab(_i).xTab.Tag);
_location2.Initialize2(BA.ObjectToString(_propmap.Get("lat")),BA.ObjectToString(_propmap.Get("lon")));
// DistanceTo returns metres, truncated here to an int.
_actualdistance = (int) (_location1.DistanceTo(_location2.getObject()));
if (true) break;

case 13:
//if
this.state = 16;
if (_actualdistance<_maxdistance) { 
this.state = 15;
}if (true) break;

case 15:
// remember the nearest tab so far
this.state = 16;
_position = _i;
_maxdistance = (int) (_actualdistance);
if (true) break;

case 16:
this.state = 29;
if (true) break;

case 17:
//if
this.state = 24;
// A tie keeps the first tab found, since only a strictly smaller distance replaces the minimum.
if (_position >= 0 && _position != parent._xflowtab._getcurrentindex()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
//if
this.state = 23;
// Checked again here: while a tab is held manually the tick may run but never switches.
if (!parent._manualtabselection) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
xc._writelog(ba, "geoOrderTimer_Tick");
// userClicked true saves gridPosition and restarts the 7 s timer through the tab click.
parent._xflowtab_tabclick2(_position, true);
Common.Sleep(ba,this,(int) (0));
this.state = 30;
return;
case 30:
this.state = 23;
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = -1;
if (true) break;

case 28:
//if
this.state = 17;
if (step9 > 0 && _i <= limit9 || step9 < 0 && _i >= limit9) this.state = 12;
if (true) break;

case 29:
this.state = 28;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

            }
        }
    }
}
/**
 * Refreshes the user's data: posts data=none to the login endpoint and, on code 0, saves the user
 * and updates the access cards, the property cards and the top icons. codeLogin -2 logs out; any
 * other code shows the translated status as a DANGER toast. The job is released on every path.
 */
public static class ResumableSub_getDB extends BA.ResumableSub {
public ResumableSub_getDB(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;
httpjob _joblocal = null;
Map _oresuts = null;
Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_oresuts = new Map();
_oresuts = Common.createMap(new Object[] {(Object)("data"),(Object)("none")});
_joblocal = xc._createjob(ba,"/users/user/login",_joblocal, _oresuts);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 19;
return;
case 19:
this.state = 4;
_joblocal = (httpjob) result[0];
// the red banner shows while the server can't be reached
parent.showNoInternet(!_joblocal._success);
if (true) break;

case 4:
//if
this.state = 15;
if (_joblocal._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 7:
//if
this.state = 14;
if ((int)(BA.ObjectToNumber(_map1.Get("codeLogin")))==-2) { 
this.state = 9;
}else if((int)(BA.ObjectToNumber(_map1.Get("code")))==0) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 9:
// session rejected by the server
this.state = 14;
Common.CallSubDelayed(ba,main.getObject(),"unLog");
if (true) break;

case 11:
this.state = 14;
// The user is saved first because the three updates after it read main._userdata.
xc._saveuser(ba,_map1);
parent._remote_updateaccesos();
parent._remote_updatepropiedades();
parent._updatetopicons();
if (true) break;

case 13:
this.state = 14;
Common.CallSubNew2(ba,main.getObject(), "setToast",Common.createMap(new Object[] {(Object)("msg"),(Object)(xc._translatestatus(ba,BA.ObjectToString(_map1.Get("status")))),(Object)("template"),(Object)("DANGER")}));
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 18;
_joblocal._release();
if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
// The null check covers an exception thrown before the job was created.
if (_joblocal != null) _joblocal._release();
if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
if (true) break;
}
} 
catch (Exception e) {
if (catchState == 0) throw e;
this.state = catchState;
ba.setLastException(e);}
}
}
}


// Downloads the language map when there is no cached copy or the user's language version is newer.
public static class ResumableSub_getLangWait extends BA.ResumableSub {

public ResumableSub_getLangWait(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
boolean _cancontinue = false;
JSONParser.JSONGenerator _jsong = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
httpjob _joblocal = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
Common __c = parent.__c;

    while (true) {
try {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_cancontinue = __c.False;
if (true) break;

case 1:
//if
this.state = 16;
// A missing map or a missing version key leaves nothing to compare, so the language is downloaded;
// with both present it is downloaded only when the user's version is greater.
if (parent.mainModule2.cacheMap.IsInitialized() && parent.mainModule2._userdata.IsInitialized()) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 13;
if (parent.mainModule2._userdata.ContainsKey((Object)("versionLanguage")) && parent.mainModule2.cacheMap.ContainsKey((Object)("versionLanguage"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
if ((int)(BA.ObjectToNumber(parent.mainModule2._userdata.Get((Object)("versionLanguage"))))>(int)(BA.ObjectToNumber(parent.mainModule2.cacheMap.Get((Object)("versionLanguage"))))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_cancontinue = __c.True;
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
_cancontinue = __c.True;
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
_cancontinue = __c.True;
 if (true) break;

case 16:
//if
this.state = 29;
// No download when the cached language is current; the sub then ends.
if (_cancontinue) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_joblocal = new httpjob();
// The name jobLANG does not match the LANG case in _jobdone; this sub waits for the job and stores
// the answer itself.
_joblocal._initialize(ba,"jobLANG",parent);
_joblocal = parent.debugHelper._createjob(ba,"/public/user/lang",_joblocal,__c.createMap(new Object[]{(Object)("language"),(Object)(parent.mainModule2._uihelper._getvalue("language"))}));
_joblocal._setheaderdefaults().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._setheaderdefaults().setTimeout((int) (10000));
if (true) break;

case 19:
//if
this.state = 22;
if (parent.mainModule2.cacheMap.IsInitialized()==__c.False) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// A fixed wait text is shown only when no language map is cached.
parent.pdHelper._show("Aguarde unos momentos");
 if (true) break;

case 22:
this.state = 23;
;
__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 30;
return;
case 30:
this.state = 23;
_joblocal = (httpjob) result[0];
;
if (true) break;

case 23:
this.state = 28;
this.catchState = 27;
this.state = 25;
if (true) break;

case 25:
this.state = 28;
this.catchState = 27;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// Parsing runs inside the try region from state 23, so a failed job or bad JSON lands in state 27
// and is only logged.
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.GetJsonObjectWrapper())).ToMap();
parent.mainModule2._uihelper._setsetting("langMap",_map1.getObject());
parent.mainModule2.cacheMap = _map1;
_jsong = new JSONParser.JSONGenerator();
_jsong.Initialize(parent.mainModule2.cacheMap);
// The map is also written to disk as lang.<language>.json in main's images folder, e.g.
// lang.es.json for language es.
__c.File.WriteString(parent.mainModule2._imagesdir,"lang."+BA.ObjectToString(parent.mainModule2._uihelper._getvalue("language"))+".json",_jsong.ToString());
parent.debugHelper._logmessage(ba,"LANGUAGE COMPLETE");
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
parent.debugHelper._logmessage(ba,BA.ObjectToString(__c.LastException(ba)));
 if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
// Reached after both success and a caught failure, so the job is always released and the wait
// dialog hidden.
_joblocal._release();
parent.pdHelper._hide();
 if (true) break;

case 29:
this.state = -1;
 if (true) break;

            }
        } catch (Exception e0) {
if (catchState == 0)
    throw e0;
else {
    state = catchState;
ba.setLastException(e0);}
        }
    }
}
}
/**
 * Handler for jobs this page starts without waiting, such as VERSION and LANG. It runs straight
 * through in one resume call: updates the banner, parses the answer and acts on the job name, then
 * releases the job. Parse errors are logged, and the job is released either way.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {

public ResumableSub_JobDone(cl.sellara.android.b4xmainpage parent,httpjob _job1) {
this.parent = parent;
this._joblocal = _job1;
}
int limit71;
int step71;
cl.sellara.android.b4xmainpage parent;
httpjob _joblocal;
Map _map1 = null;
int _totalpropsold = 0;
int _totalpropsnew = 0;
JSONParser _json = null;
String _strupdate = "";
List _lst = null;
Map _map2 = null;
int _i = 0;
Object _value = null;
IntentWrapper _it = null;
JSONParser.JSONGenerator _jsong = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// the red banner shows while the server can't be reached
parent.showNoInternet(!_joblocal._success);
try {
if (_joblocal._success) {
_json = new JSONParser();
_json.Initialize(_joblocal._getstring());
// NextObject expects the body to start with a JSON object.
_map1 = _json.NextObject();
switch (BA.switchObjectToInt(_joblocal._jobname,"VERSION","LANG")) {
case 0: {
// a newer version in the manifest opens its download page
_strupdate = BA.ObjectToString(_map1.Get("url"));
// Compared with the installed versionCode from the package manager, e.g. 57 in the manifest
// against 56 installed opens the url in an ACTION_VIEW intent.
if (BA.ObjectToNumber(_map1.Get("versionCode")) > BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionCode) {
_it = new IntentWrapper();
_it.Initialize("android.intent.action.VIEW",_strupdate);
Common.StartActivity(ba,_it.getObject());
}
break;
}
case 1: {
// Same storage as the waiting language sub: the langMap setting, main.cacheMap and the
// lang.<language>.json file.
main._uihelper._setsetting("langMap",_map1.getObject());
main.cacheMap = _map1;
_jsong = new JSONParser.JSONGenerator();
_jsong.Initialize(main.cacheMap);
Common.File.WriteString(main._imagesdir,"lang."+BA.ObjectToString(main._uihelper._getvalue("language"))+".json",_jsong.ToString());
break;
}
}
}
} catch (Exception e) {
ba.setLastException(e);
xc._logmessage(ba,BA.ObjectToString(Common.LastException(ba)));
}
_joblocal._release();
}
}

/**
 * Click handler for the list menu buttons: the sender panel's tag map names the action, and each
 * tag opens a page, toggles a setting or starts the scanner. A sender that is not an initialized
 * panel does nothing.
 */
public static class ResumableSub_listMenuButtons_Click extends BA.ResumableSub {
public ResumableSub_listMenuButtons_Click(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.objects.PanelWrapper _ptemp = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _oresults = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_ptemp = new anywheresoftware.b4a.objects.PanelWrapper();
_ptemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
if (true) break;

case 1:
this.state = 44;
if (_ptemp.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The button's tag holds a map whose "tag" entry names the menu action.
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ptemp.getTag())));
if (true) break;

case 4:
this.state = 43;
// An unknown tag matches nothing and ends the sub.
if (_m.Get((Object)("tag")).equals("THEME")) {
    this.state = 6;
}
else if (_m.Get((Object)("tag")).equals("ORDER")) {
    this.state = 8;
}
else if (_m.Get((Object)("tag")).equals("ADMIN")) {
    this.state = 10;
}
else if (_m.Get((Object)("tag")).equals("NOTIFICATIONS")) {
    this.state = 12;
}
else if (_m.Get((Object)("tag")).equals("INVITATIONS")) {
    this.state = 14;
}
else if (_m.Get((Object)("tag")).equals("GRID")) {
    this.state = 16;
}
else if (_m.Get((Object)("tag")).equals("HOME")) {
    this.state = 24;
}
else if (_m.Get((Object)("tag")).equals("ELOCK")) {
    this.state = 26;
}
else if (_m.Get((Object)("tag")).equals("QRSCAN")) {
    this.state = 28;
}
if (true) break;

case 6:
this.state = 43;
parent._theme_click();
 if (true) break;

case 8:
this.state = 43;
parent._autoorder_click();
 if (true) break;

case 10:
this.state = 43;
parent._openpage("pAdminMenu");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.pageManager._getpagebyname(ba,"pAdminMenu"),"B4XPage_Invisible");
// _openpage registers the page, B4XPage_Invisible is called on it, then xc's removePage is called
// with the same id.
parent.debugHelper.removePage(ba,"pAdminMenu");
 if (true) break;

case 12:
this.state = 43;
parent._openpage("pUserNotifications");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.pageManager._getpagebyname(ba,"pUserNotifications"),"B4XPage_Invisible");
parent.debugHelper.removePage(ba,"pUserNotifications");
 if (true) break;

case 14:
this.state = 43;
parent._openpage("pUserInvitations");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.pageManager._getpagebyname(ba,"pUserInvitations"),"B4XPage_Invisible");
parent.debugHelper.removePage(ba,"pUserInvitations");
 if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
// Toggles the stored grid style between "list" and "grid".
this.state = 22;
if (parent.mainModule2._uihelper._getvalue("gridStyle").equals("list")) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
parent.mainModule2._uihelper._setsetting("gridStyle","grid");
 if (true) break;

case 21:
this.state = 22;
parent.mainModule2._uihelper._setsetting("gridStyle","list");
 if (true) break;

case 22:
this.state = 43;
parent._autoorderpropicon();
parent.debugHelper._logmessage(ba,"CreatePropiedades GRID");
// The icon state is refreshed and then the cards are rebuilt with the new grid style stored.
parent._createpropiedades();
 if (true) break;

case 24:
this.state = 43;
parent._openpage("pUserHOME");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.pageManager._getpagebyname(ba,"pUserHOME"),"B4XPage_Invisible");
parent.debugHelper.removePage(ba,"pUserHOME");
 if (true) break;

case 26:
this.state = 43;
parent._openpage("pUserELOCK");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.pageManager._getpagebyname(ba,"pUserELOCK"),"B4XPage_Invisible");
parent.debugHelper.removePage(ba,"pUserELOCK");
 if (true) break;

case 28:
this.state = 29;
// The scanner branch returns here with no wait pending, so this run of the sub ends.
parent._openqrscanner();
if (true) return ;

case 29:
// Swaps the stored mobile number and SIM validation code between two fixed values.
this.state = 34;
if (parent.mainModule2._uihelper._getvalue("movil").equals("56900000001")) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
parent.mainModule2._uihelper._setsetting("movil","56900000002");
parent.mainModule2._uihelper._setsetting("simValidation","<SIM_VALIDATION_CODE_1>");
 if (true) break;

case 33:
this.state = 34;
parent.mainModule2._uihelper._setsetting("movil","56900000001");
parent.mainModule2._uihelper._setsetting("simValidation","<SIM_VALIDATION_CODE_2>");
 if (true) break;

case 34:
this.state = 35;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_oresults = new anywheresoftware.b4a.objects.collections.Map();
_oresults.Initialize();
_joblocal._initialize(ba,"",parent);
_joblocal = parent.debugHelper._sendrequest(ba,"/users/user/login",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
// Waits for the login response; resumes at state 45.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 45;
return;
case 45:
this.state = 35;
_joblocal = (httpjob) result[0];
if (true) break;

case 35:
this.state = 42;
if (_joblocal._success) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 38:
this.state = 41;
if ((int) BA.ObjectToNumber(_map1.Get((Object)("codeLogin"))) == 0) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
parent.debugHelper._saveuser(ba,_map1);
Common.CallSubNew2(ba,parent.mainModule2.getObject(),"setToast",Common.createMap(new Object[] {"msg","Usuario Instalado","template","SUCCESS"}));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent.pageManager._getactivepage(ba),"reB4XPage_Created");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.pageManager._getactivepage(ba),"B4XPage_Invisible");
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Opens the QR scanner page only when the location check and then the camera check both return
 * True; a False from the first skips the second. The scanner gets this page as callback module and
 * a translated instruction text, opens, and after a Sleep(0) its action bar title is set.
 */
public static class ResumableSub_openQRScanner extends BA.ResumableSub {

public ResumableSub_openQRScanner(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _rx = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// location check
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// The checks run on the main page module and draw their dialogs on mainView.
_rs = parent.pageManager._getmainpagemodule(ba)._checklocation(parent.mainView);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 9;
return;

case 9:
this.state = 1;
_rx = (Boolean) result[0];
continue;

case 1:
this.state = 8;
// A refused location check ends the sub without checking the camera.
if (_rx) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
// camera check
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = parent.pageManager._getmainpagemodule(ba)._checkcamera(parent.mainView);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 10;
return;

case 10:
this.state = 4;
_rx = (Boolean) result[0];
continue;

case 4:
this.state = 7;
if (_rx) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
parent.pageManager._getmainpagemodule(ba)._openpage("pAuxClsScannerQR");
// This page receives the scanner's callbacks; all fields are set before _openscanner is called.
parent.pageManager._getmainpagemodule(ba).auxScannerQr._callbackmodule = parent;
parent.pageManager._getmainpagemodule(ba).auxScannerQr._messaging = parent.__c.True;
parent.pageManager._getmainpagemodule(ba).auxScannerQr._instructions = parent.debugHelper._gettext(ba,"OPEN.QR-INSTRUCTIONS");
parent.pageManager._getmainpagemodule(ba).auxScannerQr._pagename = "";
parent.pageManager._getmainpagemodule(ba).auxScannerQr._basetag = "mBase";
parent.pageManager._getmainpagemodule(ba).auxScannerQr._scanactive = parent.__c.True;
parent.pageManager._getmainpagemodule(ba).auxScannerQr._openscanner();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent.pageManager._getpage(ba,"pAuxClsScannerQR"),"B4XPage_Invisible");
parent.debugHelper._releasepage(ba,"pAuxClsScannerQR");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 11;
return;

case 11:
this.state = 7;
parent.pageManager._getmainpagemodule(ba).auxScannerQr._actionbar._settitle(parent.debugHelper._gettext(ba,"INVITATIONS.READQR"));
continue;

case 7:
this.state = 8;
continue;

case 8:
this.state = -1;
continue;

default:
continue;
}
}
}
}

/**
 * Result event of the access cards, which are created with the event prefix pAcceso. With a result
 * map and success, code 1 plays the success sound and code -1 the fail sound plus a result view
 * with the status, and then the user data is downloaded again; a True result rebuilds the property
 * cards through Remote_UpdatePropiedades. Without a result map only the fail sound plays; an
 * unsuccessful call with a result map does nothing.
 */
public static class ResumableSub_pAcceso_Result extends BA.ResumableSub {

public ResumableSub_pAcceso_Result(cl.sellara.android.b4xmainpage parent,boolean _success,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._success = _success;
this._data = _data;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _result = null;
cl.sellara.android.auxresult _auxresultobj = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _isok = false;
boolean _success;
anywheresoftware.b4a.objects.collections.Map _data;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _data.Get("result"));
continue;

case 1:
this.state = 23;
if (_result.IsInitialized()) {
this.state = 3;
}else {
this.state = 22;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 20;
if (_success) {
this.state = 6;
}else {
this.state = 19;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
if ((int) BA.ObjectToNumber(_result.Get("code"))==1) {
this.state = 9;
}
continue;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent.mainModule2.getObject(),"playPool","success");
continue;

case 10:
this.state = 13;
if ((int) BA.ObjectToNumber(_result.Get("code"))==-1) {
this.state = 12;
}
continue;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent.mainModule2.getObject(),"playPool","fail");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 24;
return;

case 24:
this.state = 13;
// show the failure result, then continue with the resume download
_auxresultobj = new cl.sellara.android.auxresult();
_auxresultobj._initialize(ba,parent.mainView,parent.__c.False,BA.ObjectToString(_result.Get("status")));
_auxresultobj._show();
continue;

case 13:
this.state = 14;
parent.debugHelper._logcall(ba,"downLoadResume(Null)");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Called with xc._nullmap as params, then waits for the Boolean result.
_rs = parent.pageManager._getmainpagemodule(ba)._downloadresume(parent.debugHelper._nullmap);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 25;
return;

case 25:
this.state = 14;
_isok = (Boolean) result[0];
continue;

case 14:
this.state = 17;
if (_isok) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
// CallSubNew runs Remote_UpdatePropiedades on this page by name at once.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this.parent,"Remote_UpdatePropiedades");
continue;

case 17:
this.state = 20;
continue;

case 19:
this.state = 20;
continue;

case 20:
this.state = 23;
continue;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent.mainModule2.getObject(),"playPool","fail");
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 26;
return;

case 26:
this.state = 23;
continue;

case 23:
this.state = -1;
continue;

default:
continue;
}
}
}
}

/**
 * Aligns each page's bottom card with the bottom of its page: one Sleep(0) per page lets layout
 * run before the heights are read. Example: a 1278 px page with a 240 px card puts the card's top
 * at 1038.
 */
public static class ResumableSub_postCreate extends BA.ResumableSub {

public ResumableSub_postCreate(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
int _i = 0;
int step1;
int limit1;
cl.sellara.android.clscardpropiedadbottom _pbottom = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
//for
this.state = 4;
step1 = 1;
// The page count is read once, so pages added while this runs are not aligned.
limit1 = parent._xviewpager._getpagecount()-1;
_i = 0;
this.state = 5;
continue;

case 5:
this.state = 4;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
continue;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 7;
return;

case 7:
this.state = 6;
// align the bottom card with the bottom edge of its page
_pbottom = (cl.sellara.android.clscardpropiedadbottom) parent._xviewpager._getpanel(_i).getTag();
_pbottom._asview().setTop(parent._xviewpager._getpanel(_i).getHeight()-_pbottom._asview().getHeight());
continue;

case 6:
this.state = 5;
_i += step1;
continue;

case 4:
this.state = -1;
continue;

default:
continue;
}
}
}
}

public static class ResumableSub_postInitPages extends BA.ResumableSub {

public ResumableSub_postInitPages(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
continue;

case 3:
this.state = 4;
// Pages are added before adminMenu is initialized.
parent._openpage("pAdminMenu");
parent._openpage("pAuxClsScannerQR");
parent._openpage("pAuxClsScannerShow");
parent._openpage("pAuxClsScannerPPU");
parent.adminMenu._initialize(ba);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 5;
return;

case 5:
this.state = 4;
continue;

case 4:
this.state = -1;
continue;

default:
continue;
}
}
}
}


    // Updates the property cards from the remote settings, or rebuilds them all
    // when the stored MD5 differs from the remote one.
    public static class ResumableSub_Remote_UpdatePropiedades extends BA.ResumableSub {
        int limit16;
        int step16;
        boolean _docreatepropiedades = false;
        List _propiedades = null;
        int _i = 0;
        Map _propiedad = null;
        clscardpropiedadtop _clspropiedadtop = null;
        b4xmainpage parent;

        public ResumableSub_Remote_UpdatePropiedades(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 39;
                                catchState = 38;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 38;
                                continue;
                            case 4:
                                state = 36;
                                // Runs only when both the settings store and the user data exist;
                                // otherwise the sub ends at once.
                                if (main._uihelper.IsInitialized()) {
                                    if (main._userdata.IsInitialized()) {
                                        state = 6;
                                    }
                                }
                                continue;
                            case 6:
                                state = 7;
                                _docreatepropiedades = false;
                                continue;
                            case 7:
                                state = 14;
                                // The stored and the received hash are both "MD5Properties". If
                                // either key is missing, no rebuild is forced and the per-card
                                // update path runs.
                                if (main._uihelper._containskey("MD5Properties")) {
                                    if (main._userdata.ContainsKey("MD5Properties")) {
                                        state = 9;
                                    }
                                }
                                continue;
                            case 9:
                                state = 10;
                                continue;
                            case 10: {
                                state = 13;
                                Object storedMd5 = main._uihelper._getvalue("MD5Properties");
                                // Compared with equals, so the same hash text counts as unchanged;
                                // e.g. "a1" stored and "a1" received keep the cards and take the
                                // per-card path.
                                if (!storedMd5.equals(main._userdata.Get("MD5Properties"))) {
                                    state = 12;
                                }
                                continue;
                            }
                            case 12:
                                state = 13;
                                _docreatepropiedades = true;
                                // Stored before the rebuild, as _checkmd5 does.
                                main._uihelper._setsetting("MD5Properties", main._userdata.Get("MD5Properties"));
                                continue;
                            case 13:
                                state = 14;
                                continue;
                            case 14:
                                state = 35;
                                if (_docreatepropiedades) {
                                    state = 16;
                                    continue;
                                }
                                state = 18;
                                continue;
                            case 16:
                                state = 35;
                                // The rebuild waits one Sleep(0) before calling
                                // _createpropiedades.
                                Common.Sleep(_ba, this, 0);
                                state = 40;
                                return;
                            case 18:
                                state = 19;
                                continue;
                            case 19:
                                state = 34;
                                if (main._userdata.ContainsKey("properties")) {
                                    state = 21;
                                }
                                continue;
                            case 21:
                                state = 22;
                                _propiedades = new List();
                                _propiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) main._userdata.Get("properties"));
                                continue;
                            case 22:
                                state = 33;
                                step16 = 1;
                                limit16 = _propiedades.getSize() - 1;
                                // Per-card path: each property with an idPropiedad updates its
                                // card on the pager, if one is shown, and a Sleep(0) follows every
                                // property, with or without a card, so the UI keeps running
                                // between updates. Example: 5 properties take 5 message-loop
                                // turns.
                                _i = 0;
                                state = 41;
                                continue;
                            case 24:
                                state = 25;
                                _propiedad = new Map();
                                _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _propiedades.Get(_i));
                                continue;
                            case 25:
                                state = 32;
                                if (_propiedad.ContainsKey("idPropiedad")) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 28;
                                // An uninitialized card comes back when the property has no card
                                // on the pager; it is skipped.
                                _clspropiedadtop = parent._getcardpropiedadtop(
                                        (int) BA.ObjectToNumber(_propiedad.Get("idPropiedad")));
                                continue;
                            case 28:
                                state = 31;
                                if (_clspropiedadtop.IsInitialized()) {
                                    state = 30;
                                }
                                continue;
                            case 30:
                                state = 31;
                                _clspropiedadtop._updatedata(_propiedad);
                                continue;
                            case 31:
                                state = 32;
                                Common.Sleep(_ba, this, 0);
                                state = 43;
                                return;
                            case 32:
                                state = 42;
                                continue;
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = 35;
                                continue;
                            case 35:
                                state = 36;
                                continue;
                            case 36:
                                state = 39;
                                continue;
                            case 38:
                                state = 39;
                                catchState = 0;
                                continue;
                            case 39:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 40:
                                state = 35;
                                xc._logevent(_ba, "createPropiedades5");
                                parent._createpropiedades();
                                continue;
                            case 41:
                                state = 33;
                                if (step16 > 0 && _i <= limit16 || step16 < 0 && _i >= limit16) {
                                    state = 24;
                                }
                                continue;
                            case 42:
                                state = 41;
                                _i += step16;
                                continue;
                            case 43:
                                state = 32;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    _ba.setLastException(e);
                }
            }
        }
    }


/**
 * Repaints the page after a theme switch: main's nav bar first, then the flow tab, the logo, every
 * page's bottom card and list items, and last the page grounds and the top tab bar. Lists are
 * walked item by item; each item map says whether it holds a property card or an access card.
 */
public static class ResumableSub_repaintTheme extends BA.ResumableSub {
public ResumableSub_repaintTheme(cl.sellara.android.b4xmainpage parent) {
this.parent = parent;
}
cl.sellara.android.b4xmainpage parent;
int _i = 0;
b4a.example3.customlistview _clv = null;
cl.sellara.android.clscardpropiedadbottom _pbottom = null;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
cl.sellara.android.clscardpropiedadtop _clsp = null;
cl.sellara.android.clscardacceso _clsa = null;
anywheresoftware.b4a.objects.collections.Map _clr = null;
int step9;
int limit9;
int step16;
int limit16;
int step22;
int limit22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// main's setNavBar2 is queued before the Sleep(0), and _setnavbar runs after it.
parent.__c.CallSubDelayed(ba,(Object)(parent.mainModule2.getObject()),BA.ObjectToString("setNavBar2"));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 39;
return;
case 39:
this.state = 1;
parent._setnavbar();
 if (true) break;

case 1:
//if
this.state = 38;
// If the tab control is not initialized, this jumps straight to the end. Pages, list items,
// mainView and rootView are then left unpainted too.
if (parent._xflowtab.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xflowtab._mbase.setColor(parent.__c.Colors.Transparent);
parent._xflowtab._gettabproperties().BackgroundColor = parent.__c.Colors.Transparent;
parent._xflowtab._gettabproperties().SelectedColor = parent.colorPalette.getAccentColor(ba);
parent._xflowtab._gettabproperties().UnselectedColor = parent.colorPalette.getUnselectedColor(ba);
 if (true) break;

case 4:
//for each tab
this.state = 7;
step9 = 1;
limit9 = (int) (parent._xflowtab._gettabs().getSize()-1);
_i = (int) (0) ;
this.state = 40;
if (true) break;

case 40:
this.state = 7;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 6;
if (true) break;

case 6:
this.state = 41;
// Each tab's own properties take the same colours as the strip's defaults.
parent._xflowtab._gettab(_i).xTabProperties.SelectedColor = parent.colorPalette.getAccentColor(ba);
parent._xflowtab._gettab(_i).xTabProperties.UnselectedColor = parent.colorPalette.getUnselectedColor(ba);
 if (true) break;

case 41:
this.state = 40;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 7:
this.state = 8;
parent._xflowtab._refresh();
parent._actionbar.getActionView().setColor(parent.__c.Colors.Transparent);
// The logo is reloaded at its current view size, keeping the aspect ratio.
parent.logoImage.setBitmap(parent.__c.LoadBitmapResize(parent.__c.File.getDirAssets(),"logo.0.png",parent.logoImage.getWidth(),parent.logoImage.getHeight(),parent.__c.True).getObject());
 if (true) break;

case 8:
//for each page
this.state = 37;
step16 = 1;
limit16 = (int) (parent._xviewpager.getPageCount()-1);
_i = (int) (0) ;
this.state = 42;
if (true) break;

case 42:
this.state = 37;
if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) this.state = 10;
if (true) break;

case 10:
this.state = 11;
// the notice page of a user without accesses holds no list and no card
if (!(parent._xviewpager.getListAt(_i) instanceof b4a.example3.customlistview)) { this.state = 43; break; }
_clv = (b4a.example3.customlistview)(parent._xviewpager.getListAt(_i));
// The page panel's tag is read as its bottom card; only an initialized card gets the new button
// colour.
_pbottom = (cl.sellara.android.clscardpropiedadbottom)(parent._xviewpager._getpanel(_i).getTag());
 if (true) break;

case 11:
//if
this.state = 16;
if (_pbottom.IsInitialized()) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 16;
_pbottom._btndirections._settextcolor(parent.colorPalette.getContrastTextColor(ba));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
//if
this.state = 36;
// An uninitialized list skips the item walk.
if (_clv.IsInitialized()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_clv._asview().setColor(parent.__c.Colors.Transparent);
 if (true) break;

case 20:
//for each list item
this.state = 35;
step22 = 1;
limit22 = (int) (_clv._getsize()-1);
_j = (int) (0) ;
this.state = 44;
if (true) break;

case 44:
this.state = 35;
if ((step22 > 0 && _j <= limit22) || (step22 < 0 && _j >= limit22)) this.state = 22;
if (true) break;

case 22:
this.state = 23;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_clv._getvalue(_j))));
 if (true) break;

case 23:
//if
this.state = 34;
// Property items get title, sector, config button and mail label colours; access items get every
// label and panel recoloured.
if (_mp.ContainsKey((Object)("propiedad"))) { 
this.state = 25;
}else if(_mp.ContainsKey((Object)("acceso"))) { 
this.state = 33;
}if (true) break;

case 25:
this.state = 26;
_clsp = (cl.sellara.android.clscardpropiedadtop)(_mp.Get((Object)("propiedad")));
_clsp._mtitlelabel.setTextColor(parent.colorPalette.getTitleTextColor(ba));
if (_clsp._msectorlabel.IsInitialized()) _clsp._msectorlabel.setTextColor(parent.colorPalette.getTitleTextColor(ba));
 if (true) break;

case 26:
//if
this.state = 31;
if (_clsp._mconfigbutton.IsInitialized()) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 31;
_clsp._mconfigbutton.setTextColor(parent.colorPalette.getStatusTextColor(ba));
 if (true) break;

case 31:
this.state = 34;
// The mail label uses a fixed grey (141, 141, 141) in both themes.
_clsp._mmaillabel.setTextColor(parent.__c.Colors.RGB((int) (141),(int) (141),(int) (141)));
 if (true) break;

case 33:
this.state = 34;
_clsa = (cl.sellara.android.clscardacceso)(_mp.Get((Object)("acceso")));
_clr = new anywheresoftware.b4a.objects.collections.Map();
// The access colours come from the card's own data, so the status circle keeps its state colour
// across themes.
_clr = parent.debugHelper.getAccessColors(ba,_clsa._data);
_clsa._asview().setColor(parent.colorPalette.getToolbarColor(ba));
_clsa._xaccessname._settextcolor(parent.colorPalette.getContrastTextColor(ba));
_clsa._xstatusaccess._settextcolor(parent.colorPalette.getCheckedColor(ba));
_clsa._xcirclestatus.setTextColor(parent.__c.Colors.White);
_clsa._xcirclestatus.setColor((int)(BA.ObjectToNumber(_clr.Get((Object)("color")))));
_clsa._confirmloglabel.setColor(parent.colorPalette.getPanelColor(ba));
_clsa._confirmloglabel.setTextColor(parent.colorPalette.getSecondaryTextColor(ba));
_clsa._xshake._settextcolor(parent.colorPalette.getSecondaryTextColor(ba));
_clsa._xdetaillabel._settextcolor(parent.colorPalette.getTextColor(ba));
_clsa._xfooterlabel._settextcolor(parent.colorPalette.getSecondaryTextColor(ba));
_clsa._detailtotext._settextcolor(parent.colorPalette.getTextColor(ba));
_clsa._openingview.setColor(parent.colorPalette.getToolbarColor(ba));
_clsa._asview().setColor(parent.colorPalette.getOverlayColor(ba));
// The circle is redrawn with a 5 dip border in the toolbar colour and a corner radius of half its
// width, e.g. 30 px for a 60 px circle, which keeps it round.
_clsa._xcirclestatus.SetColorAndBorder((int)(BA.ObjectToNumber(_clr.Get((Object)("color")))),parent.__c.DipToCurrent((int) (5)),parent.colorPalette.getToolbarColor(ba),(int) (_clsa._xcirclestatus.getWidth()/(double)2));
// _setmap with the card's own data lets the card redraw from it.
_clsa._setmap(_clsa._data);
 if (true) break;

case 34:
this.state = 45;
 if (true) break;

case 45:
this.state = 44;
_j = ((int)(0 + _j + step22)) ;
if (true) break;

case 35:
this.state = 36;
 if (true) break;

case 36:
this.state = 43;
 if (true) break;

case 43:
this.state = 42;
_i = ((int)(0 + _i + step16)) ;
if (true) break;

case 37:
this.state = 38;
parent.mainView.setColor(parent.colorPalette.getOverlayColor(ba));
parent.rootView.setColor(parent.colorPalette.getOverlayColor(ba));
// the top tab bar takes the new ground too, as showTabMenu gives it
parent._xtabmenu._backgroundpanel.setColor(parent.colorPalette.getOverlayColor(ba));
parent._xtabmenu.getTabStyle().BackgroundColor = parent.colorPalette.getOverlayColor(ba);
parent._xtabmenu.RefreshLayout();
 if (true) break;

case 38:
this.state = -1;
 if (true) break;
            }
        }
    }
}


/**
 * Fills and selects a flow tab's page. The list is built only while empty: a disabled property
 * card first, then one access card per access and, with more than one access, a 140 dip spacer.
 * Empty neighbouring pages, wrapping around at the ends, are queued to be built 1000 ms later.
 * With _exchange true the choice is saved, the tab selected and the pager moved; with false the
 * sub runs to its end without any Sleep, so the page is filled before the call returns.
 */
public static class ResumableSub_xFlowTab_TabClick2 extends BA.ResumableSub {
int limit33;
int step33;
Map _propiedad = null;
customlistview _clv = null;
clscardpropiedadtop _clspropiedad = null;
Map _sector = null;
List _accesos = null;
int _countaccesos = 0;
int _i = 0;
Map _acceso = null;
String _openmode = "";
clscardacceso _clsacceso2 = null;
Map _maporder = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ps = null;
int _before = 0;
int _after = 0;
b4xmainpage parent;
int _index;
boolean _exchange;

public ResumableSub_xFlowTab_TabClick2(b4xmainpage parent,int _index,boolean _exchange) {
this.parent = parent;
this._index = _index;
this._exchange = _exchange;
}

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
state = 1;
if (true) break;

case 1:
//if
state = 4;
// Auto ordering restarts the 7 s timer on every tab click.
if ((parent.mainModule2._uihelper._getvalue("autoOrderPropLoc")).equals((Object)(parent.__c.True))) { 
this.state = 3;
}if (true) break;

case 3:
//C
state = 4;
parent.timerQr.setEnabled(parent.__c.False);
parent.timerQr.Initialize(ba,"geoOrderTimer",(long) (7000));
parent.timerQr.setEnabled(parent.__c.True);
if (true) break;

case 4:
//C
state = 5;
_propiedad = new anywheresoftware.b4a.objects.collections.Map();
_clv = new b4a.example3.customlistview();
if (true) break;

case 5:
//if
state = 19;
if (parent._xflowtab.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
//C
state = 8;
 if (true) break;

case 8:
//if
state = 11;
// An index past the last tab leaves the property and list uninitialized, so no page is built and
// the tab is not selected.
if (_index<=parent._xflowtab.getItems().getSize()-1) { 
this.state = 10;
}if (true) break;

case 10:
//C
state = 11;
_propiedad.Initialize();
_propiedad = parent.debugHelper.normalizeMap(ba,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent._xflowtab.getTab(_index).xTab.Tag))));
_clv = (b4a.example3.customlistview)(parent._xviewpager.getPage(_index));
if (true) break;

case 11:
//if
state = 18;
if (_exchange) { 
this.state = 13;
}if (true) break;

case 13:
//C
state = 14;
 if (true) break;

case 14:
//if
state = 17;
if (_index<=parent._xflowtab.getItems().getSize()-1) { 
this.state = 16;
}if (true) break;

case 16:
//C
state = 17;
// The chosen index is stored as gridPosition, which createPropiedades' restore and
// _xflowtab_default read back.
parent.mainModule2._uihelper._setsetting("gridPosition",(Object)(_index));
parent._xflowtab.setSelectedIndex(_index);
parent._xflowtab.refresh();
if (true) break;

case 17:
//C
state = 18;
;
if (true) break;

case 18:
//C
state = 19;
;
if (true) break;

case 19:
//if
state = 41;
// A list that already holds items is left as it is, so tapping a tab again does not duplicate its
// cards.
if (_clv.IsInitialized() && _clv._getsize()==0 && _propiedad.IsInitialized()) { 
this.state = 21;
}if (true) break;

case 21:
//C
state = 22;
_clv._clear();
_clspropiedad = new cl.sellara.android.clscardpropiedadtop();
// The card is built from the tab tag's normalized property and added first, so it is item 0 of the
// list.
_clspropiedad._initialize(ba,parent,"",_propiedad);
_clspropiedad._menabled = parent.__c.False;
_clspropiedad.build();
// The mailbox badge shows this property's unread notifications from unreadOf.
_clspropiedad.setBadgeVisible(parent.unreadOf(_propiedad));
_clspropiedad.getPanel().setColor(parent.__c.Colors.Transparent);
// Item values are maps keyed propiedad or acceso; pagerItems, repaintTheme and the card lookups
// rely on these keys.
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_clspropiedad.getPanel().getObject()))),(java.lang.Object)(parent.__c.createMap(new Object[] {(Object)("propiedad"),(Object)(_clspropiedad)}).getObject()));
_sector = new anywheresoftware.b4a.objects.collections.Map();
_sector = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_propiedad.Get((Object)("sector")))));
_accesos = new anywheresoftware.b4a.objects.collections.List();
_accesos = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_sector.Get((Object)("access")))));
_countaccesos = 0;
if (true) break;

case 22:
//for
state = 37;
step33 = 1;
limit33 = (int) (_accesos.getSize()-1);
_i = (int) (0) ;
this.state = 92;
if (true) break;

case 24:
//C
state = 25;
_acceso = new anywheresoftware.b4a.objects.collections.Map();
_acceso = parent.debugHelper.normalizeMap(ba,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_accesos.Get(_i)))));
// accessType decides the card's open mode.
_openmode = BA.ObjectToString(_acceso.Get((Object)("accessType")));
if (true) break;

case 25:
//if
state = 30;
// HTTP accesses open in APP mode and QR.CODE accesses in READ.QR mode; any other type keeps its
// own name. Example: accessType QR.CODE gives open mode READ.QR.
if ((_openmode).equals("HTTP")) { 
this.state = 27;
}if (true) break;

case 27:
//C
state = 30;
_openmode = "APP";
if (true) break;

case 30:
//C
state = 31;
;
if (true) break;

case 31:
//if
state = 36;
if ((_openmode).equals("QR.CODE")) { 
this.state = 33;
}if (true) break;

case 33:
//C
state = 36;
_openmode = "READ.QR";
if (true) break;

case 36:
//C
state = 93;
// Each access map also gets the list it sits in and the number of accesses in its sector before it
// is normalized again.
_acceso.Put((Object)("listData"),(Object)(_clv));
_acceso.Put((Object)("countAccesos"),(Object)(_accesos.getSize()));
_acceso = parent.debugHelper.normalizeMap(ba,_acceso);
_clsacceso2 = new cl.sellara.android.clscardacceso();
// Event prefix pAcceso sends the card's result event to _pacceso_result.
_clsacceso2._initialize(ba,parent,"pAcceso",_acceso,parent.mainView);
_clsacceso2._openmode = _openmode;
_clsacceso2._opentype = "NORMAL";
_clsacceso2._clickenabled = true;
_clsacceso2._buildlayout();
_clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_clsacceso2._asview().getObject()))),(java.lang.Object)(parent.__c.createMap(new Object[] {(Object)("acceso"),(Object)(_clsacceso2)}).getObject()));
// The card view's tag carries idAcceso, idSector, sector, acceso, hashAutorizado and idPropiedad.
_maporder = new anywheresoftware.b4a.objects.collections.Map();
_maporder.Initialize();
_maporder.Put((Object)("idAcceso"),(Object)(_acceso.Get((Object)("idAcceso"))));
_maporder.Put((Object)("idSector"),(Object)(_sector.Get((Object)("idSector"))));
_maporder.Put((Object)("sector"),(Object)(_sector.Get((Object)("sector"))));
_maporder.Put((Object)("acceso"),(Object)(_acceso.Get((Object)("acceso"))));
_maporder.Put((Object)("hashAutorizado"),(Object)(_acceso.Get((Object)("hashAutorizado"))));
_maporder.Put((Object)("idPropiedad"),(Object)(_propiedad.Get((Object)("idPropiedad"))));
_clsacceso2._asview().setTag((Object)(_maporder.getObject()));
if (true) break;

case 37:
//if
state = 40;
// A 140 dip spacer closes a list with more than one access.
if (_accesos.getSize()>1) { 
this.state = 39;
}if (true) break;

case 39:
//C
state = 40;
_ps = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ps = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent.debugHelper.createView(ba,parent.__c.DipToCurrent((int) (140))).getObject())));
_ps.setColor(parent.__c.Colors.Transparent);
_clv._add(_ps,(java.lang.Object)(parent.__c.createMap(new Object[] {(Object)("spacer"),(Object)("")}).getObject()));
if (true) break;

case 40:
//C
state = 41;
;
if (true) break;

case 41:
//if
state = 84;
// With a single page there are no neighbours to prepare.
if (parent._xviewpager.getPageCount()>1) { 
this.state = 43;
}if (true) break;

case 43:
//C
state = 44;
// Neighbours wrap around: with 3 pages, index 0 has 2 before and 1 after, and index 2 has 1 before
// and 0 after.
_before = (int) (_index-1);
_after = (int) (_index+1);
if (true) break;

case 44:
//if
state = 49;
if (_before<0) { 
this.state = 46;
}if (true) break;

case 46:
//C
state = 49;
_before = (int) (parent._xviewpager.getPageCount()-1);
if (true) break;

case 49:
//C
state = 50;
;
if (true) break;

case 50:
//if
state = 55;
if (_after>parent._xviewpager.getPageCount()-1) { 
this.state = 52;
}if (true) break;

case 52:
//C
state = 55;
_after = (int) (0);
if (true) break;

case 55:
//C
state = 56;
_clv = (b4a.example3.customlistview)(parent._xviewpager.getPage(_before));
if (true) break;

case 56:
//if
state = 69;
if (_clv.IsInitialized()) { 
this.state = 58;
}if (true) break;

case 58:
//C
state = 59;
 if (true) break;

case 59:
//if
state = 68;
// Only an empty neighbour is queued, with just its index, so TabClickAlt builds it with
// userClicked false and the selection stays.
if (_clv._getsize()==0) { 
this.state = 61;
}if (true) break;

case 61:
//C
state = 62;
 if (true) break;

case 62:
//if
state = 67;
if (parent.mainModule2.callSubHelper.IsInitialized()) { 
this.state = 64;
}if (true) break;

case 64:
//C
state = 67;
parent.mainModule2.callSubHelper.callSubDelayed(parent,"xFlowTab_TabClickAlt",1000,new Object[] {(Object)(_before)});
if (true) break;

case 67:
//C
state = 68;
;
if (true) break;

case 68:
//C
state = 69;
;
if (true) break;

case 69:
//C
state = 70;
_clv = (b4a.example3.customlistview)(parent._xviewpager.getPage(_after));
if (true) break;

case 70:
//if
state = 83;
if (_clv.IsInitialized()) { 
this.state = 72;
}if (true) break;

case 72:
//C
state = 73;
 if (true) break;

case 73:
//if
state = 82;
if (_clv._getsize()==0) { 
this.state = 75;
}if (true) break;

case 75:
//C
state = 76;
 if (true) break;

case 76:
//if
state = 81;
if (parent.mainModule2.callSubHelper.IsInitialized()) { 
this.state = 78;
}if (true) break;

case 78:
//C
state = 81;
parent.mainModule2.callSubHelper.callSubDelayed(parent,"xFlowTab_TabClickAlt",1000,new Object[] {(Object)(_after)});
if (true) break;

case 81:
//C
state = 82;
;
if (true) break;

case 82:
//C
state = 83;
;
if (true) break;

case 83:
//C
state = 84;
;
if (true) break;

case 84:
//if
state = 91;
// _exchange true also moves the pager: after a Sleep(0) swipe and touch are turned on, the current
// page is set if in range, and then both are turned off again.
if (_exchange && parent._xviewpager.IsInitialized()) { 
this.state = 86;
}if (true) break;

case 86:
//C
state = 87;
parent.__c.Sleep(ba,this,(int) (0));
this.state = 94;
return;

case 87:
//if
state = 90;
if (_index<=parent._xviewpager.getPageCount()-1) { 
this.state = 89;
}if (true) break;

case 89:
//C
state = 90;
parent._xviewpager.setCurrentPage(_index);
if (true) break;

case 90:
//C
state = 91;
parent._xviewpager.setSwipeEnabled(parent.__c.False);
parent._xviewpager.setTouchEnabled(parent.__c.False);
if (true) break;

case 91:
//C
state = -1;
;
if (true) break;

case 92:
//C
state = 37;
if ((step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33)) this.state = 24;
if (true) break;
case 93:
//C
state = 92;
_i = _i + step33 ;
if (true) break;
case 94:
//C
state = 87;
parent._xviewpager.setSwipeEnabled(parent.__c.True);
parent._xviewpager.setTouchEnabled(parent.__c.True);
if (true) break;
default:
continue;
}
}
}
}

/**
 * Handles a tap on the top icon menu by its tab's tag: ADMIN opens the admin menu, QRSCAN opens
 * the scan or the show page as the QR.GLOBALTYPE setting says, THEME toggles the theme,
 * NOTIFICATIONS and INVITATIONS open their pages, and AUTOORDER toggles geo ordering. A negative
 * index or an unknown tag does nothing.
 */
public static class ResumableSub_xTabMenu_TabClick extends BA.ResumableSub {
public ResumableSub_xTabMenu_TabClick(b4xmainpage parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4xmainpage parent;
int _index;
Common.ResumableSubWrapper _rs = null;
boolean _rx = false;
httpjob _joblocal = null;
Map _oresults = null;
Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 50;
                if (_index>=0) {
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                break;

            case 4:
                // dispatch on the tag of the tapped tab
                this.state = 49;
                switch (BA.switchObjectToInt(parent._xtabmenu._gettab(_index).xTab.Tag,"ADMIN","QRSCAN","THEME","NOTIFICATIONS","INVITATIONS","AUTOORDER")) {
                    case 0:
                        this.state = 6;
                        break;
                    case 1:
                        this.state = 8;
                        break;
                    case 2:
                        this.state = 40;
                        break;
                    case 3:
                        this.state = 42;
                        break;
                    case 4:
                        this.state = 44;
                        break;
                    case 5:
                        this.state = 46;
                        break;
                    default:
                        this.state = 48;
                        break;
                }
                break;

            case 6:
                this.state = 49;
                parent._openpage("pAdminMenu");
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pAdminMenu"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pAdminMenu");
                break;

            case 8:
                this.state = 9;
                break;

            case 9:
                this.state = 22;
                // A QR.GLOBALTYPE other than SCAN or SHOW goes to state 22 and ends the sub with
                // nothing opened.
                if (parent.mainModule2._uihelper._getvalue("QR.GLOBALTYPE").equals("SCAN")) {
                    this.state = 11;
                } else if (parent.mainModule2._uihelper._getvalue("QR.GLOBALTYPE").equals("SHOW")) {
                    this.state = 21;
                }
                break;

            case 11:
                this.state = 12;
                _rs = new Common.ResumableSubWrapper();
                // Camera permission is checked first. A false result skips the location check and
                // the scan page. Its questions show on the page on top (my QR's switch leads here too).
                _rs = parent.pageManager._mainpage(ba)._checkcamera(parent.pageManager._getmanager(ba)._gettoppage().Root);
                Common.WaitFor("complete", ba, this, _rs);
                this.state = 51;
                return;

            case 12:
                this.state = 19;
                if (_rx) {
                    this.state = 14;
                }
                break;

            case 14:
                this.state = 15;
                _rs = new Common.ResumableSubWrapper();
                // Location is checked only after the camera check returned True; a False skips the
                // scan page.
                _rs = parent.pageManager._mainpage(ba)._checklocation(parent.pageManager._getmanager(ba)._gettoppage().Root);
                Common.WaitFor("complete", ba, this, _rs);
                this.state = 52;
                return;

            case 15:
                this.state = 18;
                if (_rx) {
                    this.state = 17;
                }
                break;

            case 17:
                this.state = 18;
                parent.pageManager._mainpage(ba)._openpage("pGlobalQRScan");
                // The scan page reports to this page and is reset for a fresh first load before it
                // is refreshed and shown.
                parent.pageManager._mainpage(ba).globalQrScan.ownerPage = parent;
                parent.pageManager._mainpage(ba).globalQrScan.title = parent.debugHelper._gettext(ba,"QR.SCAN");
                parent.pageManager._mainpage(ba).globalQrScan._actionbar.setActionBar(parent.debugHelper._gettext(ba,"QR.SCAN2"));
                parent.pageManager._mainpage(ba).globalQrScan.pageName = "";
                parent.pageManager._mainpage(ba).globalQrScan.pageBase = "mBase";
                parent.pageManager._mainpage(ba).globalQrScan.isReady = true;
                parent.pageManager._mainpage(ba).globalQrScan.isFirstLoad = true;
                parent.pageManager._mainpage(ba).globalQrScan.refresh();
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pGlobalQRScan"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pGlobalQRScan");
                Common.Sleep(ba,this,0);
                this.state = 53;
                return;

            case 18:
                this.state = 19;
                break;

            case 19:
                this.state = 22;
                break;

            case 21:
                this.state = 22;
                parent._openpage("pGlobalQRShow");
                parent.pageManager._mainpage(ba).globalQrShow.ownerPage = parent;
                parent.pageManager._mainpage(ba).globalQrShow.title = parent.debugHelper._gettext(ba,"QR.SHOW");
                parent.pageManager._mainpage(ba).globalQrShow.title2 = parent.debugHelper._gettext(ba,"QR.SHOW2");
                parent.pageManager._mainpage(ba).globalQrShow._previouspage = "";
                parent.pageManager._mainpage(ba).globalQrShow.pageBase = "mBase";
                // The show page gets a params map of type access with an empty pass code.
                parent.pageManager._mainpage(ba).globalQrShow.setParams(Common.createMap(new Object[] {"type","access","passCode",""}));
                parent.pageManager._mainpage(ba).globalQrShow.isFirstShow = true;
                parent.pageManager._mainpage(ba).globalQrShow.refresh();
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pGlobalQRShow"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pGlobalQRShow");
                Common.Sleep(ba,this,0);
                this.state = 54;
                return;

            case 22:
                this.state = 23;
                // The QR branch returns here with no wait pending, so this run of the sub ends.
                return;

            case 23:
                // rotates the stored mobile number and its SIM validation code
                this.state = 30;
                if (parent.mainModule2._uihelper._getvalue("movil").equals("56900000001")) {
                    this.state = 25;
                } else if (parent.mainModule2._uihelper._getvalue("movil").equals("56900000002")) {
                    this.state = 27;
                } else if (parent.mainModule2._uihelper._getvalue("movil").equals("56900000003")) {
                    this.state = 29;
                }
                break;

            case 25:
                this.state = 30;
                parent.mainModule2._uihelper._setsetting("movil","56900000002");
                parent.mainModule2._uihelper._setsetting("simValidation","SIM_VALIDATION_CODE_2");
                break;

            case 27:
                this.state = 30;
                parent.mainModule2._uihelper._setsetting("movil","56900000003");
                parent.mainModule2._uihelper._setsetting("simValidation","SIM_VALIDATION_CODE_3");
                break;

            case 29:
                this.state = 30;
                parent.mainModule2._uihelper._setsetting("movil","56900000001");
                parent.mainModule2._uihelper._setsetting("simValidation","SIM_VALIDATION_CODE_1");
                break;

            case 30:
                this.state = 31;
                _joblocal = new httpjob();
                _joblocal._initialize /*String*/ (ba,"",parent);
                _oresults = new Map();
                _oresults.Initialize();
                _joblocal._initialize /*String*/ (ba,"",parent);
                _joblocal = parent.debugHelper._postjob(ba,"/users/user/login",_joblocal,_oresults);
                _joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                _joblocal._getrequest().setTimeout(10000);
                Common.WaitFor("jobdone", ba, this, _joblocal);
                this.state = 55;
                return;

            case 31:
                this.state = 38;
                if (_joblocal._success) {
                    this.state = 33;
                }
                break;

            case 33:
                this.state = 34;
                _map1 = new Map();
                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                break;

            case 34:
                this.state = 37;
                if ((int) BA.ObjectToNumber(_map1.Get("codeLogin"))==0) {
                    this.state = 36;
                }
                break;

            case 36:
                this.state = 37;
                parent.debugHelper._saveuser(ba,_map1);
                Common.CallSubNew2(ba,parent.mainModule2.getObject(),"setToast",Common.createMap(new Object[] {"msg","Usuario Instalado","template","SUCCESS"}));
                parent._b4xpage_created /*String*/ (parent.mainView);
                break;

            case 37:
                this.state = 38;
                break;

            case 38:
                this.state = 49;
                break;

            case 40:
                this.state = 49;
                // The icon menu is refreshed right after the toggle, so the theme icon follows the
                // new layout.
                parent._theme_click /*String*/ ();
                parent._updatetopicons /*String*/ ();
                break;

            case 42:
                this.state = 49;
                parent._openpage("pUserNotifications");
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pUserNotifications"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pUserNotifications");
                break;

            case 44:
                this.state = 49;
                parent._openpage("pUserInvitations");
                Common.CallSubNew(ba, parent.pageManager._getpage(ba,"pUserInvitations"), "B4XPage_Invisible");
                parent.debugHelper.removePage(ba,"pUserInvitations");
                break;

            case 46:
                this.state = 49;
                // _autoorder_click flips the setting; _updatetopicons then swaps the marker icon
                // and its colours.
                parent._autoorder_click();
                parent._updatetopicons /*String*/ ();
                break;

            case 48:
                this.state = 49;
                break;

            case 49:
                this.state = 50;
                break;

            case 50:
                this.state = -1;
                break;

            // Resume points: 51 and 52 take the camera and location results, 53 and 54 set titles
            // after the pages show, and 55 takes the finished job.
            case 51:
                this.state = 12;
                _rx = (Boolean) result[0];
                break;

            case 52:
                this.state = 15;
                _rx = (Boolean) result[0];
                break;

            case 53:
                this.state = 18;
                parent.pageManager._mainpage(ba).globalQrScan.title2 = parent.debugHelper._gettext(ba,"QR.SCAN2");
                parent.pageManager._mainpage(ba).globalQrScan.title = parent.debugHelper._gettext(ba,"QR.SCAN");
                parent.pageManager._mainpage(ba).globalQrScan.refresh();
                break;

            case 54:
                this.state = 22;
                parent.pageManager._mainpage(ba).globalQrShow.title = parent.debugHelper._gettext(ba,"QR.SHOW");
                parent.pageManager._mainpage(ba).globalQrShow._actionbar.setActionBar(parent.debugHelper._gettext(ba,"QR.SHOW2"));
                break;

            case 55:
                this.state = 31;
                _joblocal = (httpjob) result[0];
                break;

            default:
                break;
            }
        }
    }
}


    // Resumable handler for a page change: syncs the tab menu, stores the grid position
    // and restarts the geo order timer when automatic ordering is enabled.
    public static class ResumableSub_xViewPager_PageChange extends BA.ResumableSub {
        b4xmainpage parent;
        int _index;

        public ResumableSub_xViewPager_PageChange(b4xmainpage parent, int index) {
            this.parent = parent;
            _index = index;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 12;
                        // Nothing happens before the flow tab exists, except the final Sleep(0).
                        if (parent._xflowtab.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // The strip follows the pager only for indexes it has; the tab click and
                        // gridPosition below run for any index.
                        if (_index < parent._xflowtab._gettabs().getSize()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent._xflowtab._setcurrentindex(_index);
                        continue;
                    case 7:
                        state = 8;
                        parent._xflowtab._refresh();
                        // userClicked true also stores gridPosition, so the setsetting after it
                        // writes the same value again.
                        parent._xflowtab_tabclick2(_index, true);
                        main._uihelper._setsetting("gridPosition", _index);
                        continue;
                    case 8: {
                        state = 11;
                        Object autoOrder = main._uihelper._getvalue("autoOrderPropLoc");
                        if (autoOrder.equals(true)) {
                            state = 10;
                        }
                        continue;
                    }
                    case 10:
                        state = 11;
                        parent.timerQr.setEnabled(false);
                        // With auto ordering on, a page change restarts the 7 s count before the
                        // next geo tick.
                        parent.timerQr.Initialize(ba, "geoOrderTimer", 7000L);
                        parent.timerQr.setEnabled(true);
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        Common.Sleep(ba, this, 0);
                        state = 13;
                        return;
                    case 13:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

	/**
	 * Shared by every instance: the first innerInitialize loads the sub table by reflection and
	 * later instances reuse it.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * ba is created only on the first call, but class_globals is raised on every call, so calling
	 * _initialize again resets all fields to new objects.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.b4xmainpage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

boolean notificationsAsked; // the notifications permission was asked for on this page
// each time the main page shows, a property still missing its unit information asks for it, the tab badges follow
// the counters, shakes are listened to, and the location is followed again while auto-order is on
public String _b4xpage_appear() throws Exception{
_checkrequiredinfo();
_updatetopicons();
if (b4xpages._getmanager(ba)._gettoppage().Id.equals("mainpage")) { // not when the unit-information form opened over it
_enablelocation(BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc")));
Common.CallSubDelayed2(ba, this, "sensorStatus", true);
}
_checkandrequestnotificationpermission(); // asks once the main page shows to a validated user
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
// Returns the wrapper at once; its complete event carries the Boolean from the sub.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper _download(Map _objparams) throws Exception{
// Callers wait for complete and get True after a saved login for an unnamed job.
ResumableSub_downLoad rsub = new ResumableSub_downLoad(this,_objparams);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void _downloaddynamic(int _idpropiedad) throws Exception{
new ResumableSub_downloadDynamic(this,_idpropiedad).resume(ba, null);
}
public Common.ResumableSubWrapper _downloadresume(Map _objparams) throws Exception{
// Same contract as _download with the extra keys; the authorization routing and pAcceso_Result
// wait for its Boolean.
ResumableSub_downLoadResume rsub = new ResumableSub_downLoadResume(this,_objparams);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void _geoordertimer_tick() throws Exception{
// Timer handler for geoOrderTimer, also called directly after a rebuild or a toggle; each call
// starts a new run.
new ResumableSub_geoOrderTimer_Tick(this).resume(ba, null);
}
public void _getdb() throws Exception{
new ResumableSub_getDB(this).resume(ba, null);
}
public void _jobdone(httpjob _job1) throws Exception{
// Handler for jobdone of jobs started without Wait For; it runs in one pass.
new ResumableSub_JobDone(this,_job1).resume(ba, null);
}
public void _listmenubuttons_click() throws Exception{
new ResumableSub_listMenuButtons_Click(this).resume(ba, null);
}
public void _openqrscanner() throws Exception{
new ResumableSub_openQRScanner(this).resume(ba, null);
}
public void _pacceso_result(boolean _success,Map _data) throws Exception{
new ResumableSub_pAcceso_Result(this,_success,_data).resume(ba, null);
}
public void _postcreate() throws Exception{
new ResumableSub_postCreate(this).resume(ba, null);
}
public void _postinitpages() throws Exception{
new ResumableSub_postInitPages(this).resume(ba, null);
}
public void _remote_updatepropiedades() throws Exception{
new ResumableSub_Remote_UpdatePropiedades(this).resume(ba, null);
}
// Geo auto-order: the timer runs only while the setting is on; the location follows it.
public String _autoorderpropicon() throws Exception{
_enablelocation(BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc")));
// geotimerstatus(true) leaves the timer running only while the setting is on; with it off the
// timer stops.
_geotimerstatus(true);
_updatetopicons();
return "";
}
public String _autoorder_click() throws Exception{
// Flips the stored setting; e.g. false becomes true, location updates start, the timer runs and a
// tick follows at once rather than 7 s later.
main._uihelper._setsetting("autoOrderPropLoc",!BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc")));
_autoorderpropicon();
if (BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc"))) _geoordertimer_tick();
return "";
}
public String _geotimerstatus(boolean _enabled) throws Exception{
// An uninitialized timer is left alone; otherwise it runs only when both the argument and the
// setting are true.
if (timerQr.IsInitialized()) timerQr.setEnabled(_enabled && BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc")));
return "";
}
/**
 * Stores each fix as text for lat and lon and a double for accuracy, the form geoOrderTimer reads
 * back with Initialize2.
 */
public android.location.LocationListener locationListener = l -> {
main._uihelper._setsetting("lat",String.valueOf(l.getLatitude()));
main._uihelper._setsetting("lon",String.valueOf(l.getLongitude()));
main._uihelper._setsetting("accuracy",(double) l.getAccuracy());
// the cards of the page on top show the distance from where she now is
b4xpages._getmanager(ba)._raiseevent(b4xpages._getmanager(ba)._gettoppage(),"Remote_UpdateDistances",(Object[]) Common.Null);
};
// Location updates write lat/lon into the settings, where geoOrderTimer and the cards' distances read them.
public String _enablelocation(boolean _enabled) throws Exception{
android.location.LocationManager lm = (android.location.LocationManager) BA.applicationContext.getSystemService(android.content.Context.LOCATION_SERVICE);
if (!_enabled) {
// Turning off removes this listener from every provider at once.
lm.removeUpdates(locationListener);
return "";
}
// Only enabled providers are used; each one's last known fix is fed to the listener first, so
// distances update before any new fix, and updates then come no more often than every 5000 ms with
// no minimum distance, on the main thread's looper.
for (String p : lm.getProviders(true)) {
if (lm.getLastKnownLocation(p) != null) locationListener.onLocationChanged(lm.getLastKnownLocation(p));
lm.requestLocationUpdates(p,5000L,0f,locationListener,android.os.Looper.getMainLooper());
}
return "";
}
public String _theme_click() throws Exception{
// The theme is toggled in xc before the repaint reads the new colours.
xc._toggletheme(ba);
_repainttheme();
return "";
}
public String _setnavbar() throws Exception{
main._setcolor();
return "";
}
// args[0]: the page to open once the current event has finished.
public String _delayopen(Object[] _args) throws Exception{
// The page id is handed to xc's openPage after the current event finishes.
Common.CallSubDelayed2(ba,xc.class,"openPage",_args[0]);
return "";
}
// A push message: its data refreshes the user's data and counters from the server.
public String _firebaseupdate(Map _data) throws Exception{
_getdb();
return "";
}
// "TESTS" (from the config page's hidden SDK clicks) is kept in the settings as the app's mode.
public String _setmode(String _mode) throws Exception{
main._uihelper._setsetting("mode",_mode);
return "";
}
public String _reb4xpage_created() throws Exception{
// Rebuilds the whole page on mainView; listMenuButtons queues it on the active page after a new
// login.
_b4xpage_created(mainView);
return "";
}
// The main page's scanner (pGlobalQRScan, pageBase "mBase") hands the read QR here: a gate's own QR opens that gate,
// as its card's scan does; else a guard validates a guest's invitation QR (its JSON) or an invitation's code
public String _mbase_scanqr(String _value) throws Exception{
// All pages are filled first so every access card exists to be matched.
buildPages();
// A card whose macQRReader list contains the value handles it with its own scan, and that result
// is returned.
for (clscardacceso c : accessCards()) if (c._data.Get("macQRReader") instanceof java.util.List && ((java.util.List<?>) c._data.Get("macQRReader")).contains(_value)) return c._mbase_scanqr(_value);
auxgateopen _gate = new auxgateopen();
// Event prefix mBaseQR sends the gate's answer to _mbaseqr_result.
_gate._initialize(ba,this,"mBaseQR",mainView);
_gate._openmode = "SHOW.QR";
// A value starting with { is read as an invitation's JSON and parsed into the gate's invitation
// source, opening as GUEST; any other value goes on as a code with open type NORMAL.
boolean _invitation = _value.startsWith("{");
_gate._opentype = _invitation ? "GUEST" : "NORMAL";
_gate._qrcode = _value;
if (_invitation) _gate._invitationsource = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _value)).ToMap().getObject();
_gate._open();
return "";
}
// The gate's answer to that QR: its status told in a toast (a refusal without an answer as an unreachable server).
public String _mbaseqr_result(boolean _ok, Map _data) throws Exception{
// A null, uninitialized data map or one without result gives an empty map, so the status falls
// back to STATUS.DESTERR.
Map _result = _data != null && _data.IsInitialized() && _data.ContainsKey("result") ? (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _data.Get("result")) : new Map();
String _status = _result.IsInitialized() && _result.ContainsKey("status") ? BA.ObjectToString(_result.Get("status")) : "STATUS.DESTERR";
// the call may succeed while the gate refuses: only a result code of 1 is an opening
boolean _opened = _ok && _result.IsInitialized() && BA.ObjectToNumber(_result.Get("code")) == 1;
// The status key is translated and shown as SUCCESS only when the gate opened; e.g. ok true with
// code 0 shows as DANGER.
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {"msg",xc._translate(ba,_status),"template",_opened ? "SUCCESS" : "DANGER"}));
return "";
}
// After another page changed a property on the server: its data is fetched again and the cards rebuilt from it.
public String _remote_createpropiedades() throws Exception{
_getdb();
return "";
}
// args: url, then optional title; the url is opened in the browser.
public String _remote_url(Object[] _args) throws Exception{
IntentWrapper it = new IntentWrapper();
// Only args[0], the url, is read.
it.Initialize("android.intent.action.VIEW",BA.ObjectToString(_args[0]));
Common.StartActivity(ba,it.getObject());
return "";
}
public String _reload() throws Exception{
_getdb();
return "";
}
public String _refreshmenu() throws Exception{
// Raises B4XPage_Appear on the admin menu page, then refreshes the top icons.
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminMenu"),"B4XPage_Appear");
_updatetopicons();
return "";
}
public String _updatelayout() throws Exception{
_xviewpager._base_resize(_xviewpager.getPagerContainer().getWidth(),_xviewpager.getPagerContainer().getHeight());
return "";
}
// The no-internet banner, in the language the user has now (it was made before a new user chose one).
void showNoInternet(boolean visible) throws Exception{
if (!noInternetPanel.IsInitialized()) return; // not built yet: nothing to show
((TextView) noInternetPanel.getTag()).setText(xc.getText(ba,"STATUS.NO-INTERNET"));
// The text is set again before each change so it uses the language loaded now; the tag is the
// label's TextView stored when the banner was built.
noInternetPanel.setVisible(visible);
}
// The property's unread notifications, which its card's mailbox shows.
int unreadOf(Map _propiedad) throws Exception{
int _unread = 0;
// A notification counts when its fechaLectura is an empty string and its idPropiedad equals the
// property's; e.g. three notifications for property 7, one of them read, give 2. The user data
// must hold a notifications list, or the loop fails.
for (Object _n : (java.util.List<?>) main._userdata.Get("notifications")) if (BA.ObjectToString(((java.util.Map<?, ?>) _n).get("fechaLectura")).equals("") && BA.ObjectToNumber(((java.util.Map<?, ?>) _n).get("idPropiedad")) == BA.ObjectToNumber(_propiedad.Get("idPropiedad"))) _unread++;
return _unread;
}
// The item maps of every list on the pager (the no-access notice page holds no list).
java.util.List<Map> pagerItems() throws Exception{
java.util.List<Map> items = new java.util.ArrayList<>();
// Pages that are not lists, like the no-access notice, are skipped, and uninitialized lists yield
// nothing.
for (int i = 0; i < _xviewpager.getPageCount(); i++) {
if (!(_xviewpager.getPage(i) instanceof customlistview)) continue;
customlistview clv = (customlistview) _xviewpager.getPage(i);
for (int j = 0; clv.IsInitialized() && j < clv._getsize(); j++) items.add((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) clv._getvalue(j)));
}
return items;
}
// The property card (list item "propiedad") of the given property on the pager, or an uninitialized one.
public clscardpropiedadtop _getcardpropiedadtop(int _idpropiedad) throws Exception{
for (Map mp : pagerItems())
if (mp.ContainsKey("propiedad") && _idpropiedad == BA.ObjectToNumber(((clscardpropiedadtop) mp.Get("propiedad"))._propertydata.Get("idPropiedad"))) return (clscardpropiedadtop) mp.Get("propiedad");
return new clscardpropiedadtop();
}
// The access cards (list item "acceso") on the pager.
java.util.List<clscardacceso> accessCards() throws Exception{
java.util.List<clscardacceso> cards = new java.util.ArrayList<>();
for (Map mp : pagerItems()) if (mp.ContainsKey("acceso")) cards.add((clscardacceso) mp.Get("acceso"));
return cards;
}
// Builds each page not built yet (at start only the selected sector's is), as its tab's click does.
void buildPages() throws Exception{
// userClicked false fills each page's list if empty without changing the selection or
// gridPosition; that run of the tab click has no Sleep, so every list is filled when this returns.
// Neighbour builds it queues later find their lists filled and add nothing.
for (int i = 0; i < _xviewpager.getPageCount(); i++) _xflowtab_tabclick2(i, false);
}
// A launcher shortcut's access: its card opens as a tap from the app does.
public String _quickopen(String _idacceso) throws Exception{
buildPages();
for (clscardacceso c : accessCards()) if (_idacceso.equals(BA.ObjectToString(c._data.Get("idAcceso")))) {
b4xpages._getmanager(ba)._showpage("MainPage"); // the card answers the opening on this page: it comes back over the page the app showed
// Only the first matching card opens, and its click result is returned.
return c._clickfromapp();
}
return "";
}
// A shake of the phone: the accesses whose shake opening is on open as a tap from the app does.
public String _shakeopen() throws Exception{
buildPages();
// Every card with phoneShake 1 opens, not just the first; e.g. two shake-enabled gates both open
// on one shake.
for (clscardacceso c : accessCards()) if (c._data.ContainsKey("phoneShake") && 1 == BA.ObjectToNumber(c._data.Get("phoneShake"))) c._clickfromapp();
return "";
}
public String _remote_location(boolean _enabled) throws Exception{
_enablelocation(_enabled);
return "";
}
// Each access card on the pager refreshes its own distance.
public String _remote_updatedistances() throws Exception{
for (clscardacceso c : accessCards()) c._remote_updatedistances();
return "";
}
// Redraws every access card on the pager from its grant (hashAutorizado) in the user's data as last received; a card
// whose grant is not there keeps its own data.
public String _remote_updateaccesos() throws Exception{
// Grants are indexed by hashAutorizado over every property, sector and access; when two accesses
// share a hash the later one wins. Entries that are not lists are skipped at each level.
java.util.Map<Object, Object> grants = new java.util.HashMap<>();
if (main._userdata.Get("properties") instanceof java.util.List)
for (Object p : (java.util.List<?>) main._userdata.Get("properties")) if (((java.util.Map<?, ?>) p).get("sectors") instanceof java.util.List)
for (Object s : (java.util.List<?>) ((java.util.Map<?, ?>) p).get("sectors")) if (((java.util.Map<?, ?>) s).get("access") instanceof java.util.List)
for (Object a : (java.util.List<?>) ((java.util.Map<?, ?>) s).get("access")) grants.put(((java.util.Map<?, ?>) a).get("hashAutorizado"), a);
for (clscardacceso card : accessCards()) {
Object grant = grants.get(card._data.Get("hashAutorizado"));
// A card whose hash is in the index is redrawn from that grant; otherwise from its own data.
card._setmap(grant == null ? card._data : (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) grant));
}
return "";
}
// Font sizes follow the screen width (a 360 dip wide screen gets the base sizes) and are stored as "fonts".
public void applyLayout() throws Exception{
// Scale factor = width in dip / 360, where width in dip is pixels over the density scale: 1080 px
// at scale 3 gives 360 dip and f = 1, so titleSize 16; 1440 px at scale 3.5 gives about 411 dip, f
// about 1.14 and titleSize about 18.3.
float f = (float) (Common.GetDeviceLayoutValues(ba).Width / Common.GetDeviceLayoutValues(ba).Scale / 360.0);
xc.titleSize = 16 * f;
xc.subTitleSize = 14 * f;
xc.bigSize = 20 * f;
xc.superBigSize = 28 * f;
xc.smallSize = 12 * f;
xc.badgeSize = 10 * f;
// Stored with all six keys, so the next B4XPage_Created finds a complete fonts map and skips this
// step while the screen size stays the same.
main._uihelper.Put("fonts",Common.createMap(new Object[] {"titleSize",xc.titleSize,"subTitleSize",xc.subTitleSize,"bigSize",xc.bigSize,"superBigSize",xc.superBigSize,"smallSize",xc.smallSize,"badgeSize",xc.badgeSize}).getObject());
}
// The home key badge stands in for the logo on devices that carry the LlaveMovil.HOME key.
public void loadLogo() throws Exception{
imageBadge.setVisible(main._userdata.ContainsKey("LlaveMovil.HOME"));
// Exactly one of the two images is visible after this.
logoImage.setVisible(!imageBadge.getVisible());
}
/**
 * The current page as last saved in gridPosition, not read from the pager.
 */
public int _getcurrentpage() throws Exception{ return (int) BA.ObjectToNumber(main._uihelper._getvalue("gridPosition")); }
}
