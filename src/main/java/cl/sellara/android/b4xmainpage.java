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

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public clspd pdHelper = null;
	public B4XViewWrapper mainView = null;
	public clsactionbar _actionbar = null;
	public ImageViewWrapper imageBadge = null;
	public as_tabmenuadvanced _xflowtab = null;
	public Timer timerQr = null;
	public clsbottomconfirm bottomConfirm = null;
	public boolean appStarter = false;
	public asviewpager _xviewpager = null;
	public boolean httpUtils2Service = false;
	public boolean colHelper = false;
	public B4XViewWrapper noInternetPanel = null;
	public B4XViewWrapper rootView = null;
	public as_tabmenuadvanced _xtabmenu = null;
	public ImageViewWrapper logoImage = null;

	public String _b4xpage_created(B4XViewWrapper Root1) throws Exception{
mainView = Root1;
 if (colHelper             ) {
     colHelper = false  ;
 }
  
 rootView = xc.GetRootView(ba,mainView)  ;
 pdHelper._initialize(ba,this,"",mainView);
 mainView.setColor(col.getOverlayColor(ba));
 
 // ok ends true only when a "fonts" map is present, initialized and holds all six size keys; any
 // missing key, or no map at all, leaves it false and forces the layout pass below.
 boolean ok = false     ;
 if (main._uihelper.ContainsKey("fonts")) {
     Map fmap = new Map();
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
     // The current size is saved so a later start on the same screen, with a complete fonts map,
     // skips applyLayout.
     main._uihelper.Put("deviceWidth",anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
     main._uihelper.Put("deviceHeight",anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height);
     applyLayout ( );
 }
 
 // The action bar has to exist before any call to getHeightDp, which sizes the badge, tab menu and
 // logo below.
 _actionbar._initialize(ba,this,"actionBar");
 _actionbar.setTitle("");
 _actionbar.setHasBack(false);
 List items = new List();
 items.Initialize();
 items.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"icon",xc.getIcon(ba,0xf0bab),"font",xc.getFont(ba,xc.bigSize),"tag","CONFIG","color",col.getNeutralColor(ba)})  .getObject());
 _actionbar.setItems(items);
 _actionbar.addToParent(rootView);
 
 _actionbar.getView().setColor(col.getOverlayColor(ba));
 _actionbar.getView().setTop(0);
 main._imeheight = (int) (mainView.getHeight());
 main.imeState = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 ScreenComponentSize n = new ScreenComponentSize();
 int x =  n.NavigationBarHeight()    ;
 int y =  n.StatusBarHeight()    ;
 main.navBarHeight = (int) (x);
 main.statusBarHeight = (int) (y);
 
 main._provider._initialize(ba);
 
 anywheresoftware.b4a.keywords.Common.StartService(ba,keeprunningservice.getObject());
 // topOffset is taken from mainView once, and only on a start where the flag was set; clearing the
 // flag stops it being taken again.
 if (httpUtils2Service == true) {
     xc.topOffset = (int) (mainView.getHeight());
     httpUtils2Service = false;
 }
 
 // Topic subscription is requested only when the helper has been initialized.
 if (main.callSubHelper.IsInitialized()) {
     main.callSubHelper.callSub(firebasemessaging.getObject(),"SubscribeToTopics",5000);
 }
 xc.setKeepScreenOn(ba,BA.ObjectToBoolean(main._uihelper.Get("keepScreenOn")));
 // panelTop is the gap between the device height and 100 percent of the usable height, e.g. 1920 -
 // 1776 = 144.
 main.panelTop = (int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height - anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),(ba)));
 
 ScreenComponentSize solos = new ScreenComponentSize();
 
 x = (int) (solos.NavigationBarHeight());
 y = (int) (solos.StatusBarHeight());
 
 main.navBarHeight = (int) (x);
 main.statusBarHeight = (int) (y);
 
 appStarter = true;
 
 // The timer raises geoOrderTimer every 7000 ms but starts disabled, so nothing ticks until it is
 // enabled.
 timerQr.Initialize(ba,"geoOrderTimer",7000L);
 timerQr.setEnabled(false);
 
 bottomConfirm._initialize(ba,this,"clsBottom",mainView);
 // Every font variant is built from titleSize, which by this point holds either the stored value
 // or the one set by the layout pass.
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
 bmp1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File .getDirAssets(),"vHOME.2.png");
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 // bmp2 only supplies the badge's size, two thirds of the action bar height; a 60 px bar gives a
 // 40 x 40 box, and the badge shows bmp1 stretched into it by FILL gravity.
 bmp2 = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File .getDirAssets(),"vHOME.2.png",(int) ((double)(_actionbar.getHeightDp() * 2) / (double)3),(int) ((double)(_actionbar.getHeightDp() * 2) / (double)3),true);
 imageBadge.Initialize(ba,"LlaveMovilHOME");
 imageBadge.setBitmap(bmp1.getObject());
 imageBadge.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 imageBadge.setVisible(false);
 // A top of one sixth of the bar height centres the badge: with a 60 px bar, 10 px above, 40 px
 // badge, 10 px below.
 _actionbar.getView().AddView((android.view.View)(imageBadge.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) ((double)(_actionbar.getHeightDp()) / (double)6),bmp2.getWidth(),bmp2.getHeight());
 clsdrawpanel tx1= new clsdrawpanel();
 tx1._initialize(ba,this,"");
 tx1.setText(xc.getIcon(ba,0xf0631),xc.getFont(ba,xc.titleSize),anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 if (main._userdata .ContainsKey("LlaveMovil.HOME") == false) {
     B4XViewWrapper.XUI.CreatePanel(ba,"").SetLayoutAnimated(0,0,_actionbar.getHeightDp(),xc.percentOf(ba,(double) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
 
 int tabTop = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 // LoadLayout assigns _xflowtab, so its properties can only be set after this call.
 rootView.LoadLayout("xFlowTab",ba);
 
 //customize Tab Menu Appearance
 _xflowtab.getTabProperties().BackgroundColor = anywheresoftware.b4a.keywords.Common.Colors .Transparent;
 
 _xflowtab.setTabsVisible(false);
 _xflowtab.tabMenuView.setColor(anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 _xflowtab.getTabProperties().BackgroundColor = anywheresoftware.b4a.keywords.Common.Colors .Transparent;
 _xflowtab.getTabProperties().SelectedColor = col.getToolbarColor(ba);
 _xflowtab.getTabProperties().UnselectedColor = col.getUnselectedColor(ba);
 _xflowtab.getTabProperties().TextFont = xc.getFont(ba,xc.titleSize);
 _xflowtab.refreshTabs();
 
 mainView.setVisible(true);
 
 rootView.LoadLayout("xTabMenu",ba);
 // The tab menu sits under the action bar with a 10 dip margin on each side and a fixed 70 dip
 // height.
 _xtabmenu.tabMenuView.SetLayoutAnimated(0,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_actionbar.getHeightDp(),xc.percentOf(ba,(double) (100)) - anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 showTabMenu ( );
 
 // The flow tab sits 15 dip below the tab menu, so the tab menu must already be laid out; its
 // height is tabTop.
 _xflowtab.tabMenuView.SetLayoutAnimated(0,0,_xtabmenu.tabMenuView.getTop() + _xtabmenu.tabMenuView.getHeight() + anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),xc.percentOf(ba,(double) (100)),tabTop);
 rootView.LoadLayout("xViewPager",ba);
 _xviewpager.getPagerContainer().setColor(anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 _xviewpager.getPagerList()._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 _xviewpager.getPagerList()._getbase().setColor(anywheresoftware.b4a.keywords.Common.Colors .Transparent);
 // The pager starts where the flow tab ends and fills the rest of the screen, e.g. top 300 on a
 // 1920 px screen gives a height of 1620.
 _xviewpager.getPagerContainer().setTop(_xflowtab.tabMenuView.getTop() + tabTop);
 _xviewpager.getPagerContainer().setHeight(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Height - ( _xflowtab.tabMenuView.getTop() + tabTop));
 // The container size has just been set by hand, so the pager is resized to match it.
 _xviewpager._base_resize(_xviewpager.getPagerContainer().getWidth(),_xviewpager.getPagerContainer().getHeight());
 
 mainView.setVisible(true);
 
 // Queued calls run only after this method returns, when every view above is in place;
 // createPropiedades is queued only while pendingMap has entries.
 if (main.pendingMap .getSize() > 0) {
     anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"createPropiedades");
 }
 
 anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"updateTopIcons");
 anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"autoOrderPropIcon");
 
 appStarter = true;
 
 // hidden red banner with the no-internet message
 if (noInternetPanel.IsInitialized() == false) {
     noInternetPanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
     rootView.AddView((android.view.View)(noInternetPanel.getObject()),(int) (0),rootView.getHeight(),xc.percentOf(ba,(double) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
     LabelWrapper label1 = new LabelWrapper();
     label1.Initialize(ba,"");
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).setFont(xc.makeBoldFont(ba,xc.titleSize));
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).setText(BA.ObjectToCharSequence(xc.getText(ba,"STATUS.NO-INTERNET")));
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).setTextColor(anywheresoftware.b4a.keywords.Common.Colors .White);
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).SetTextAlignment("CENTER","CENTER");
     
     // The width given here is replaced below, once the label is laid out to the measured text
     // height.
     noInternetPanel.AddView((android.view.View)(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label1.getObject())).getObject()),(int) (0),(int) (0),xc.percentOf(ba,(double) (100*2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
     // The label is kept in the tag so it can be read back from the panel alone.
     noInternetPanel.setTag(label1.getObject());
     LabelWrapper lbl = new LabelWrapper();
     lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) noInternetPanel.getTag()));
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject())).setFont(xc.makeBoldFont(ba,xc.titleSize));
     B4XCanvas.B4XRect rec = xc.measureText(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject()))  ;
     ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject())).SetLayoutAnimated(0,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),xc.percentOf(ba,(double) (100)),(int) (rec.getHeight()));
     // The panel is the measured text height plus 10 dip above and 10 dip below, e.g. 24 px of
     // text at density 1 gives 44 px.
     noInternetPanel.setHeight((int) (rec.getHeight() + anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10*2))));
     // The panel is anchored to the bottom edge of screenHeight and stays hidden until shown
     // elsewhere.
     noInternetPanel.SetLayoutAnimated(0,(int) (0),(int) (main.screenHeight - noInternetPanel.getHeight()),xc.percentOf(ba,(double) (100)),noInternetPanel.getHeight());
     b4xpages.getPages(ba).pageView.setTop(main.screenHeight - b4xpages.getPages(ba).pageView.getHeight() - main.statusBarHeight);
     noInternetPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors .Red);
     noInternetPanel.setVisible(false);
 }
 
 logoImage.Initialize(ba,"");
 B4XViewWrapper.B4XBitmapWrapper bmpja = B4XViewWrapper.XUI.LoadBitmap(anywheresoftware.b4a.keywords.Common.File .getDirAssets(),"logo.0.png");
 // A 400 x 100 logo gives ratio 4; with a 60 px bar the logo is drawn at 192 x 48, which is 80
 // percent of the bar height, keeping its aspect.
 double ratio  =          bmpja.getWidth() / bmpja.getHeight();
 int newWIdth  =          (int) ((ratio * _actionbar.getHeightDp()) * 0.8);
 int newHeight  =  (int) (_actionbar.getHeightDp() * 0.8);
 anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp3 = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File .getDirAssets(),"logo.0.png",(int) (newWIdth),(int) (newHeight),true);
 rootView.AddView((android.view.View)(logoImage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),newWIdth,newHeight);
 logoImage.setBitmap(bmp3.getObject());
 loadLogo ( );
 // The scanner opens at startup only when startupScan is exactly 1, requested through the helper
 // with 250 as the third argument.
 if ((int) BA.ObjectToNumber(main._uihelper .Get("startupScan")) == 1) {
     main.callSubHelper.callSub(this,"openQRScanner",250);
 }
 
	return "";
}
}
