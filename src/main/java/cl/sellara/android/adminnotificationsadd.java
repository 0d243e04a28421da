/*
 * Builds and runs a B4XPages screen where an administrator composes a notice for a unit and posts
 * it to the server. _b4xpage_created lays out the action bar, list, keypad, zoom view and loading
 * overlay, then _initstart fills the list with a destination row, a heading and three type
 * buttons. A type press stores notificationType in _extras, and _loadoptions appends the form rows
 * that the property's "<type>Info" string asks for, registering each under "txt"+tag in
 * _formviews. Typing, focus changes, the transport and party buttons, the scanners and the RUT and
 * plate lookups keep _optionsmap's "val…" keys current, so a rebuilt form (after a type change, or
 * a theme or language switch) refills itself from them. SAVE_Click checks the rows in a fixed
 * order, adds photoMail.jpg when a photo row exists, posts the result map, and on success deletes
 * the photo, resets the values and returns to pAdminNotifications.
 */
package cl.sellara.android;

import android.graphics.Bitmap;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example.dateutils;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;

public class adminnotificationsadd
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    public Common __c = null;
    /**
     * Root panel of the page: every row, the keypad, the zoom view and the overlay are children of
     * it. Its tag is "TYPE" after _initstart and "DATA" after _loadoptions.
     */
    public B4XViewWrapper _pageview = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Scratch wrapper that many methods point at whichever view they are styling. Its last target
     * matters in _loadoptions, where the RUT overlay's width is read from _editpanel.getLeft()
     * just after the QR button panel was wrapped into it.
     */
    public B4XViewWrapper _editpanel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * _titletext and _subtitletext hold main._layoutsuffix and main._language as they were when
     * the page was last built; B4XPage_Appear rebuilds the page when either one differs.
     */
    public String _titletext = "";
    public String _subtitletext = "";
    /**
     * Per-notice state: idControl and idUnidad from _setuser, notificationType from the type
     * buttons, vehiculo and the lblVehiculo label from the plate row, and userMenu and listTypes
     * from _initstart. The Initialize call in _initstart or _reload wipes all of it.
     */
    public Map _extras = null;
    /**
     * Maps "txt"+row tag to the row's as_textfieldadvanced, or to the row panel for TRANSPORT and
     * PAX, whose tag map carries req and the buttons. SAVE_Click decides which fields to send only
     * from the keys present here.
     */
    public Map _formviews = null;
    /**
     * Bound to the text field of the most recently loaded xTextFieldSingle layout, so inside
     * _loadoptions it is the row being built at that moment.
     */
    public as_textfieldadvanced _xtextfieldsingle = null;
    public asdraggablebottomcard _bottomcard = null;
    public customlistview _listdata1 = null;
    public clsbottomconfirm _bottomconfirm = null;
    /**
     * Values that survive a form rebuild: valRUT, valName, valTransport, valPAX (-1 for none),
     * valEnterprise, valPPU, valObs and idService. The focus and text handlers also store each
     * field under its bare tag, such as "RUT".
     */
    public Map _optionsmap = null;
    public clskeypad _keypad = null;
    /**
     * _photoimage is the thumbnail of photoMail.jpg, _drawpanel1 the delete icon left of it (event
     * imgDelete) and _drawpanel2 the icon centred over it; all three are created by the IMG row in
     * _loadoptions.
     */
    public ImageViewWrapper _photoimage = null;
    public clsdrawpanel _drawpanel1 = null;
    public clsdrawpanel _drawpanel2 = null;
    public zoomimageview _xzoomimageview = null;
    public mediachooser _mediachooser = null;
    /**
     * Each entry is a map {btn, value, selected}. Both lists are re-initialized each time
     * _loadoptions builds the matching row, so they hold only the current row's buttons.
     */
    public List _transportbuttons = null;
    public List _paxbuttons = null;
    public B4XViewWrapper _headerview = null;
    public clspd _loadingoverlay = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Sub lookup table shared by all instances: the first instance to initialize loads it from the
     * class, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only on the first call, then runs class_globals, which replaces
     * every field with a fresh object. Anything assigned to a field before this call is lost, so
     * _initialize calls it before initializing its maps.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminnotificationsadd");

            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }

        // Shell mode reaches _class_globals by reflection, while the normal runtime raises it as
        // the class_globals event; both paths end in the same method.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass()
                    .getMethod("_class_globals", adminnotificationsadd.class)
                    .invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }


    /**
     * Carga photoMail.jpg recortada en cuadrado, la muestra con bordes redondeados
     * y hace visibles los paneles de dibujo.
     */
    public String _showphoto() throws Exception {

        // With no photo file the method returns before touching the delete and overlay icons, so
        // they keep whatever visibility they had.
        if (!File.Exists(main._imagesdir, "photoMail.jpg")) {
            return "";
        }

        try {
            // The border is drawn on the image view itself: a 2 dip outline in the contrast text
            // colour with 5 dip corners, matching the 5 dip rounding the bitmap gets below.
            _editpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new B4XViewWrapper(),
                    _photoimage.getObject()
            );
            _editpanel.SetColorAndBorder(0, Common.DipToCurrent(2),
                                        col.getContrastTextColor(ba),
                                        Common.DipToCurrent(5));

            CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
            // Loads the file already scaled to fit the thumbnail with its aspect ratio kept, so
            // the crop below works on a small bitmap rather than on the full photo.
            bmp = Common.LoadBitmapResize(main._imagesdir, 
                                          "photoMail.jpg", 
                                          _photoimage.getWidth(), 
                                          _photoimage.getHeight(), 
                                          true); 

            // Side of the largest centred square. For a 300 x 200 bitmap, size is 200, x is 150 -
            // 100 = 50 and y is 100 - 100 = 0, so the crop takes columns 50 to 249 of every row.
            int size = (int) Common.Min(
                    bmp.getWidth(),
                    bmp.getHeight());

            // recorte cuadrado centrado
            int x = (int) (bmp.getWidth() / 2.0 - size / 2.0);
            int y = (int) (bmp.getHeight() / 2.0 - size / 2.0);

            // Both target sides use the view's width, so the result is square even when the
            // thumbnail view is not.
            CanvasWrapper.BitmapWrapper bmp2 = bmp.Crop(x, y, size, size)
                    .Resize(
                            _photoimage.getWidth(),
                            _photoimage.getWidth(),
                            true);

            B4XViewWrapper.B4XBitmapWrapper photoWrapper =
                    (B4XViewWrapper.B4XBitmapWrapper)
                            AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper.B4XBitmapWrapper(),
                                    (Bitmap) bmp2.getObject()
                            );

            // The bitmap goes in as a drawable with 5 dip rounded corners.
            _photoimage.setBitmap(
                    xc.toBitmapDrawable(
                            ba,
                            photoWrapper,
                            Common.DipToCurrent(5)
                    ).getObject()
            );

            _photoimage.setVisible(true);

        } catch (Exception e) {
            // A load or crop failure is shown as a toast, but execution continues after the catch,
            // so the delete and overlay icons are still made visible.
            ba.setLastException(e);
            xc.showToast(ba, BA.ObjectToString(Common.LastException(ba)));
        }

        // Sets the delete icon's left to 1.5 of its widths left of the thumbnail's current left,
        // the same rule the IMG row uses when it first adds the icon.
        _drawpanel1.getBaseView().setLeft(
                (int) (_photoimage.getLeft() - _drawpanel1.getBaseWidth() * 1.5));
        _drawpanel1.getBaseView().setVisible(true);  
        _drawpanel2.getBaseView().setVisible(true);
        return "";
    }

    /**
     * Starts the photo capture flow; the click returns at once while the resumable waits for the
     * camera check and then for the capture.
     */
    public void _addphoto_click(final Object sender) throws Exception {
        new ResumableSub_addPhoto_Click(this, sender).resume(ba, null);
    }

    /**
     * Builds the whole page from scratch into _root1. It also runs from _refreshpage and from
     * B4XPage_Appear after a theme or language change, so every view is removed first and the rows
     * are rebuilt by _initstart.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_pageview = _root1;
_pageview.RemoveAllViews();
// Records the theme suffix and language this build used; B4XPage_Appear compares against them.
_titletext = main._layoutsuffix;
_subtitletext = main._language;
_pageview.setColor(col._backgroundcolor(ba));
_bottomconfirm._initialize(ba, this, "clsBottom", _pageview);
_actionbar._initialize(ba, this, "actionBar");
_actionbar._settitle(xc._gettext(ba, "NOTIFICATIONS.ADD"));
_actionbar._setbackvisible(true);
// The form is sent from the bar's SAVE action, which raises SAVE_Click.
List _actionicons = new List();
_actionicons.Initialize();
_actionicons.Add(Common.createMap(new Object[] {"icon", xc._geticon(ba, 0xf0193), "tag", "SAVE"}).getObject());
_actionbar._setactions(_actionicons);
_actionbar._setcontainer(_pageview);
// Loading xListData binds _listdata, which every later row method adds to, so it has to come
// before _initlistview and _initstart.
_pageview.LoadLayout("xListData", ba);
xc._initlistview(ba, _listdata, 0);
_keypad = new clskeypad(); // a rebuilt page has lost the old keypad's panel
_preparekeypad();
_pageview.LoadLayout("xZoomImageView", ba);
// The zoom view stays hidden until a thumbnail click brings it to the front.
_xzoomimageview._mbase.setVisible(false);
_loadingoverlay._initialize(ba, this, "", _pageview); // laid last: its wait covers the form, its bar and keypad while the notice is sent
_initstart();
return "";
    }

    /**
     * Only hides the root panel; the views and the form values stay for the next appear.
     */
    public String _b4xpage_invisible() throws Exception{
if (_pageview.IsInitialized()) _pageview.setVisible(false);
return "";
    }

    /**
     * Creates and docks the keypad once; while the keypad is initialized, a second call returns at
     * once.
     */
    public String _preparekeypad() throws Exception{
if (_keypad.IsInitialized()) return "";
_keypad._initialize(ba, this, "keyPad");
_keypad._render();
// the extra keys take the keypad's icon font and colours
Object _keyfont = xc._getfont2(ba, xc._iconsize*1.0F);
int _keycolor = col._getfocuscolor(ba), _keytext = col._getcontrasttextcolor(ba);
// Four extra keys sit around the digits: K at column 3 row 4 (code -4) and three icon keys in
// column 4 at rows 1, 2 and 4 (codes -1, -2, -3), all in the icon font and focus colours.
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","3","row","4","text","K","value",-4,"font",_keyfont,"color",_keycolor,"txtColor",_keytext}));
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","1","text",xc._geticontext(ba, 983150),"value",-1,"font",_keyfont,"color",_keycolor,"txtColor",_keytext}));
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","2","text",xc._geticontext(ba, 983476),"value",-2,"font",_keyfont,"color",_keycolor,"txtColor",_keytext}));
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","4","text",xc._geticontext(ba, 983340),"value",-3,"font",_keyfont,"color",_keycolor,"txtColor",_keytext}));
// The keypad panel is docked to the bottom edge: its top is the page height minus the keypad's
// base height, so 1600 - 500 = 1100 for a 1600 px page and a 500 px keypad.
_pageview.AddView((android.view.View) _keypad._getpanel().getObject(), 0, _pageview.getHeight() - _keypad._getbaseheight(), _keypad._getbasewidth(), _keypad._getbaseheight());
// Kept hidden until the RUT field gains focus or its overlay is tapped.
_keypad._hide();
return "";
    }

    /**
     * Only makes sure the keypad exists, by delegating to _preparekeypad; pRUT_Click calls it
     * before showing the keypad.
     */
    public String _gettitle() throws Exception{
return _preparekeypad();
    }

    /**
     * Closes the custom keypad, if it was created, and the soft keyboard. SAVE_Click, _loadoptions
     * and _collapsebottomsheet call it first.
     */
    public String _resetform() throws Exception{
if (_keypad.IsInitialized()) _keypad._hide();
_hidekeyboard();
return "";
    }

    // thumb_Click: the photo's thumbnail opens the photo in the page's zoom view, which Home closes.
    public String _thumb_click() throws Exception{
// Loads the saved file at full size rather than the cropped thumbnail, then fades the zoom view in
// over 200 ms on top of every other view.
_xzoomimageview._setbitmap(B4XViewWrapper.XUI.LoadBitmap(main._imagesdir, "photoMail.jpg"));
_xzoomimageview._mbase.BringToFront();
_xzoomimageview._mbase.SetVisibleAnimated(200, true);
return "";
    }

    // subMenu_Click: a courier picked in the sheet the business field's button opens is the business typed.
    public String _submenu_click(Object o) throws Exception{
// The argument is the raw map of the picked service entry; only its "service" text is copied into
// the business field, and the sheet closes without animation.
Map _entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) o);
((as_textfieldadvanced) _formviews.Get("txtEMPRESA"))._settext(BA.ObjectToString(_entry.Get("service")));
_bottomcard._hide(false);
return "";
    }

    /**
     * The IsInitialized check lets this run before any sheet has been created.
     */
    public String _collapsebottomsheet() throws Exception{
_resetform();
if (_bottomcard.IsInitialized() && _bottomcard._getisopen()) _bottomcard._hide(false);
return "";
    }

    /**
     * Receives the user chosen on the selection page; idControl is the key SAVE_Click checks for a
     * receiver. The destination row's subtitle becomes the unit followed by the display name.
     */
    public String _setuser(Map _user) throws Exception{
_extras.Put("idControl", _user.Get("idControl"));
_extras.Put("idUnidad", _user.Get("idUnidad"));
if (_extras.ContainsKey("userMenu")) {
clsmenuitem _mnu = (clsmenuitem) _extras.Get("userMenu");
_mnu._setsubtitle(BA.ObjectToString(_user.Get("unidad")) + " " + BA.ObjectToString(_user.Get("displayName")));
_mnu._build();
}
return "";
    }

    /**
     * Focus-loss entry point for the RUT field; the lookup itself is done in _lookuprut.
     */
    public String _validaterut(String _rut) throws Exception{
return _lookuprut(_rut);
    }

    /**
     * Only when the returned map holds valid = true and a RUT row exists is the field rewritten as
     * rutFormat, stored as valRUT, and a jobRUT request sent, whose reply _jobdone uses to fill
     * the name and business. Otherwise the field stays as typed and nothing is sent.
     */
    public String _lookuprut(String _rut) throws Exception{
Map _map1 = xc._validaterut(ba, _rut);
if (_map1.Get("valid").equals(true) && _formviews.ContainsKey("txtRUT")) {
as_textfieldadvanced _field = (as_textfieldadvanced) _formviews.Get("txtRUT");
_field._settext(BA.ObjectToString(_map1.Get("rutFormat")));
_optionsmap.Put("valRUT", _field._gettext());
httpjob _job = new httpjob();
_job._initialize(ba, "jobRUT", this);
xc._createjob(ba, "/admin/rut/name", _job, Common.createMap(new Object[] {"RUT", _field._gettext()}));
}
return "";
    }

    /**
     * The plate lookup runs as a resumable because it waits for an HTTP reply.
     */
    public void _validateppu(String _ppu) throws Exception{
new ResumableSub_ValidatePPU(this, _ppu).resume(ba, null);
    }

    /**
     * Appearing may rebuild the page, so it runs as a resumable that can sleep before rebuilding.
     */
    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * Returns the resumable wrapped so the caller can wait for its boolean; the request is already
     * running when it is wrapped.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(
                new Common.ResumableSubWrapper(), request);
    }

    @SuppressWarnings("RedundantThrows")
    public String _btnauto_click() throws Exception {
        // Reached from the btnAUTO panel next to the business field; _loadoptions stored the
        // services list for the current type in that panel's tag.
        PanelWrapper senderPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(this.ba));
        // The sender's tag holds the menu entries to show
        List entries = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) senderPanel.getTag());
        _hidekeyboard();
        // The sheet's header: a bold "Opciones" subtitle 10 dip from the top, with the header made
        // 20 dip taller than the subtitle so it has 10 dip above and below.
        PanelWrapper headerPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(this.ba, "").getObject());
        clssubtitle subtitle = new clssubtitle();
        subtitle._initialize(this.ba, this, "");
        subtitle.setTextColor(col.getTextColor(this.ba)); // the theme's text on the toolbar colour the header is laid with below, as the list page's subtitles
        subtitle.setTitle("Opciones");
        subtitle.setBold(true);
        subtitle.setGravity(0);
        subtitle.setBackgroundColor(col.getToolbarColor(this.ba));
        subtitle.addToLayout((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), headerPanel.getObject()));
        subtitle.getView().setTop(Common.DipToCurrent(10));
        headerPanel.setHeight(subtitle.getView().getHeight() + Common.DipToCurrent(20));
        headerPanel.setColor(col.getOverlayColor(this.ba));
        PanelWrapper bodyPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(this.ba, "").getObject());
        bodyPanel.setColor(col.getBrandColor(this.ba));
        // Loading xListData1 binds _listdata1; it starts 1 dip tall and grows below as rows are
        // added.
        bodyPanel.LoadLayout("xListData1", this.ba);
        this._listdata1._asview().SetLayoutAnimated(0, 0, 0, xc.percentWidth(this.ba, 100.0d), Common.DipToCurrent(1));
        this._listdata1._asview().setColor(col.getBrandColor(this.ba));
        int size = entries.getSize() - 1;
        int i = 0;
        // One selectable menu row per entry, initialized with the subMenu event name and holding
        // the entry map as its data.
        while (i <= size) {
            Map entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) entries.Get(i));
            clsmenuitem menuItem = new clsmenuitem();
            menuItem._initialize(this.ba, this, "subMenu");
            menuItem.setService(BA.ObjectToString(entry.Get("service")));
            menuItem.setSelectable(true);
            menuItem.setData(entry.getObject());
            menuItem.parent = this;
            menuItem.build();
            this._listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), menuItem.getPanel().getObject()), "");
            // Show the entry's icon at the right edge when its file exists
            if (File.Exists(main._imagesdir, BA.ObjectToString(entry.Get("file")))) {
                B4XViewWrapper.B4XBitmapWrapper loadBitmap = B4XViewWrapper.XUI.LoadBitmap(main._imagesdir, BA.ObjectToString(entry.Get("file")));
                ImageViewWrapper imageViewWrapper = new ImageViewWrapper();
                imageViewWrapper.Initialize(this.ba, "");
                // The icon is 40 dip square, 45 dip in from the right edge and centred vertically:
                // in a 60 dip row its top is (60 - 40) / 2 = 10 dip.
                menuItem.getPanel().AddView((View) imageViewWrapper.getObject(), xc.percentWidth(this.ba, 100.0d) - Common.DipToCurrent(45), (menuItem.getPanel().getHeight() - Common.DipToCurrent(40)) / 2, Common.DipToCurrent(40), Common.DipToCurrent(40));
                imageViewWrapper.setBitmap(xc.resizeBitmap(this.ba, loadBitmap, imageViewWrapper.getWidth()).getObject());
            }
            // The list grows with each item until it reaches 60% of the screen height
            if (bodyPanel.getHeight() < xc.percentHeight(this.ba, 60.0d)) {
                // The check comes before each growth, so the last item can push past the limit by
                // up to one item: at 450 px under a 480 px limit, a 70 px item makes the body 520.
                bodyPanel.setHeight(bodyPanel.getHeight() + menuItem.getItemHeight());
                this._listdata1._asview().setHeight(bodyPanel.getHeight());
                this._listdata1._base_resize(this._listdata1._asview().getWidth(), this._listdata1._asview().getHeight());
            }
            i++;
        }
        // After the loop, two header heights are added to the body.
        bodyPanel.setHeight(bodyPanel.getHeight() + (headerPanel.getHeight() * 2));
        this._bottomcard._initialize(this.ba, this, "subMenu");
        // LIGHT layouts get a peek height of 50; every other suffix gets 0.
        if (main._layoutsuffix.equals("LIGHT")) {
            this._bottomcard.setPeekHeight(50);
        } else {
            this._bottomcard.setPeekHeight(0);
        }
        // Both height arguments are the body height less main._refreshcount; the header height and
        // the page width complete the layout.
        this._bottomcard.setLayout(this._pageview, bodyPanel.getHeight() - main._refreshcount, bodyPanel.getHeight() - main._refreshcount, headerPanel.getHeight(), this._pageview.getWidth(), this._bottomcard._orientation_left());
        this._bottomcard.getHeader().AddView((View) headerPanel.getObject(), 0, 0, Common.GetDeviceLayoutValues(this.ba).Width, headerPanel.getHeight());
        headerPanel.setColor(col.getToolbarColor(this.ba));
        this._bottomcard.getBody().AddView((View) bodyPanel.getObject(), 0, 0, Common.GetDeviceLayoutValues(this.ba).Width, bodyPanel.getHeight());
        this._bottomcard.getBody().setColor(col.getBrandColor(this.ba));
        // The corner radius is half the card panel's height.
        this._bottomcard._setcornerradius_header((float) (this._bottomcard.getPanel().getHeight() / 2.0));
        this._bottomcard._show(false);
        return "";
    }

    /**
     * Both scanner buttons first wait on the main page's camera check inside their resumable.
     */
    public void _btnppu_click() throws Exception {
        new ResumableSub_btnPPU_Click(this).resume(this.ba, null);
    }

    public void _btnqr_click() throws Exception {
        new ResumableSub_btnQR_Click(this).resume(this.ba, null);
    }

    @SuppressWarnings("RedundantThrows")
    public String _btntype_click() throws Exception {
        _hidekeyboard();
        this._keypad.hide();
        List types = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) this._extras.Get("listTypes"));
        // listTypes holds the three button views in the order visit, mailing, delivery; all of
        // them are first painted unselected.
        int size = types.getSize() - 1;
        // Reset every type button to the unselected look
        for (int i = 0; i <= size; i++) {
            this._editpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), types.Get(i));
            this._editpanel.SetColorAndBorder(col.getFocusColor(this.ba), 0, 0, Common.DipToCurrent(10));
            this._editpanel.setTextColor(col.getContrastTextColor(this.ba));
        }
        LabelWrapper sender = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(this.ba));
        // Without a label sender nothing is selected and the form is not rebuilt.
        if (sender.IsInitialized()) {
            // Highlight the pressed type and store it as the notification type
            this._editpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sender.getObject());
            this._editpanel.SetColorAndBorder(col.getSelectedColor(this.ba), 0, 0, Common.DipToCurrent(10));
            this._editpanel.setTextColor(Colors.White);
            this._extras.Put("notificationType", sender.getTag());
            // A type change drops the vehicle found for a plate; _loadoptions then rebuilds the
            // form for the new type from _optionsmap.
            this._extras.Put("vehiculo", "");
            _loadoptions();
        }
        return "";
    }

/**
 * Gives every field a fresh, uninitialized object; it runs from innerInitialize, and the maps
 * become usable only after the Initialize calls in _initialize.
 */
public String  _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_editpanel = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_titletext = "";
_subtitletext = "";
_extras = new Map();
_formviews = new Map();
_xtextfieldsingle = new as_textfieldadvanced();
_bottomcard = new asdraggablebottomcard();
_listdata1 = new customlistview();
_bottomconfirm = new clsbottomconfirm();
_optionsmap = new Map();
_keypad = new clskeypad();
_photoimage = new ImageViewWrapper();
_drawpanel1 = new clsdrawpanel();
_drawpanel2 = new clsdrawpanel();
_xzoomimageview = new zoomimageview();
_mediachooser = new mediachooser();
_transportbuttons = new List();
_paxbuttons = new List();
_headerview = new B4XViewWrapper();
_loadingoverlay = new clspd();
return "";
}
// Resets the data maps and, once the list exists, clears it and starts again.
public String  _reload() throws Exception{
// Wiping _extras also drops the receiver and the type, and _initstart then rebuilds the three
// fixed rows. Before _listdata has been bound by a layout, only the maps are reset.
_extras.Initialize();
_formviews.Initialize();
if (_listdata.IsInitialized()) { 
_listdata._clear();
_initstart();
 };
return "";
}
public String  _hidekeyboard() throws Exception{
IME ime = new IME();
ime.Initialize("");
ime.HideKeyboard(ba);
return "";
}
// Back navigation: closes whatever overlay is open, otherwise returns to the notifications page.
public String  _home_click() throws Exception{
if (_actionbar._gethomeenabled()) { 
// Checks run in a fixed order and each press acts on only the first one that matches: the camera's word, zoom view,
// keypad, soft keyboard, then the bottom card. Nothing happens while home is disabled.
if (b4xpages._mainpage(ba)._permissionword != null) { // the camera's word goes as its OK does (Android asks next)
b4xpages._mainpage(ba)._permissionword._close(-3);
 }else if (_xzoomimageview._mbase.getVisible()) { 
_xzoomimageview_click();
 }else if(_keypad._isshowing()) { 
_keypad._hide();
 }else if(xc._keyboardopen) { 
_hidekeyboard();
 }else if(_bottomcard.IsInitialized()) { 
if (_bottomcard._getisopen()) { 
_bottomcard._hide(false);
 }else {
// The bottom card exists but is closed, so the page leaves for pAdminNotifications, running that
// page's B4XPage_Invisible before the current page is set and its B4XPage_Appear after.
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminNotifications"),"B4XPage_Invisible");
xc._setcurrentpage(ba,"pAdminNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminNotifications"),"B4XPage_Appear");
 };
 }else {
// Same sequence when no bottom card was ever created on this page.
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminNotifications"),"B4XPage_Invisible");
xc._setcurrentpage(ba,"pAdminNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminNotifications"),"B4XPage_Appear");
 };
 };
return "";
}
/**
 * Makes the list end where the keyboard begins: newHeight 1200 with the list's top at 150 gives a
 * list 1050 tall, and _base_resize lays the rows out again.
 */
public String  _ime_heightchanged(int newHeight,int oldHeight) throws Exception{
_listdata._asview().setHeight(newHeight-_listdata._asview().getTop());
_listdata._base_resize(_listdata._asview().getWidth(),_listdata._asview().getHeight());
return "";
}
/**
 * Once the file is gone, SAVE_Click's File.Exists check sends an empty image. The form rows stay;
 * only the thumbnail and its two icons are hidden.
 */
public String  _imgdelete_click() throws Exception{
if (File.Exists(main._imagesdir,"photoMail.jpg")) { 
File.Delete(main._imagesdir,"photoMail.jpg");
 };
_drawpanel1._parentview().setVisible(false);
_drawpanel2._parentview().setVisible(false);
_photoimage.setVisible(false);
return "";
}

    
    
/**
 * Rebuilds the form part of the list for the chosen type. Rows from index 3 on are discarded and
 * recreated with values taken from _optionsmap, so entries survive a switch of type.
 */
public String _loadoptions() throws Exception{
		// Re-initialized so each rebuild starts with a fresh sheet under the subMenu event name.
		_bottomcard._initialize(ba,this,"subMenu");

		_pageview.setTag("DATA");

		// keep only the first three rows of the list
		for(int i = _listdata._getsize() - 1; i >= 3 ;i = i + -1) {
			_listdata._removeat(i);
		}
		if (_keypad.IsInitialized()) {
			_keypad.getBaseHeight();
		}

		// Input is closed and _formviews emptied before any row is added, so it ends up holding
		// exactly the rows this build creates.
		this._resetform();
		_formviews.Clear();
		_formviews.Initialize();

try {
		String segTraducido;
		String reqTraducido;
		int reqAuth;

		// Without a property in main.adminData, the form stays cut back to the three fixed rows.
		if (!main.adminData.ContainsKey("property")) {
			return "";
		}
		Map property = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) main.adminData.Get("property"));

		// Maps the type tag to 0, 1 or 2 in the order delivery, mailing, visit; any other value
		// falls through to the default case.
		switch (BA.switchObjectToInt(_extras.Get("notificationType"),"delivery","mailing","visit")) {
		case 0: {
			segTraducido = xc.getLabel(ba,"TAG.DELIVERY");
			// A ReqAuth of 1 in the property gives the authorization label and reqAuth 1; any
			// other number gives the notice-only label and reqAuth 0.
			if ((int) BA.ObjectToNumber(property.Get("deliveryReqAuth")) == 1) {
				reqAuth = 1;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.REQAUTH");
			}
			else {
				reqAuth = 0;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.JUSTNOT");
			}
			break;
		}
		case 1: {
			segTraducido = xc.getLabel(ba,"TAG.MAIL");
			if ((int) BA.ObjectToNumber(property.Get("mailingReqAuth")) == 1) {
				reqAuth = 1;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.REQAUTH");
			}
			else {
				reqAuth = 0;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.JUSTNOT");
			}
			break;
		}
		case 2: {
			segTraducido = xc.getLabel(ba,"TAG.VISIT");
			if ((int) BA.ObjectToNumber(property.Get("visitorsReqAuth")) == 1) {
				reqAuth = 1;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.REQAUTH");
			}
			else {
				reqAuth = 0;
				reqTraducido = xc.getLabel(ba,"NOTIFICATIONS.JUSTNOT");
			}
			break;
		}
		// With no label, the header row below is skipped.
		default: {
			segTraducido = "";
			reqTraducido = "";
			reqAuth = 0;
			break;
		}
		}

		// Header row: the type's name, with the authorization label as its value and one of two
		// icons at its right edge, chosen by reqAuth.
		if (!segTraducido.equals("")) {
			clsmenuitem mnu = new clsmenuitem();
			mnu._initialize(ba,this,"");
			mnu.setShowArrow(false);
			mnu.setTitle(xc.getLabel(ba,"NOTIFICATIONS.TYPE") + " " + segTraducido);
			mnu.setValue(reqTraducido);
			mnu.build();
			_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mnu.getPanel().getObject()),"");

			clsdrawpanel drawPanel = new clsdrawpanel();
			drawPanel._initialize(ba,this,"");
			if (reqAuth != 0) {
				drawPanel.setStyle(xc.getStringRes(ba,983870),xc.getIcon(ba,xc.textSize),col.getAccentColor(ba));
			}
			else {
				drawPanel.setStyle(xc.getStringRes(ba,983198),xc.getIcon(ba,xc.textSize),col.getAccentColor(ba));
			}

			if (mnu.getHeader().IsInitialized()) {
				// Added only when the menu item built a header; the icon sits 5 dip in from the
				// header's right edge.
				mnu.getPanel().AddView((View) (drawPanel.getPanel().getObject()),mnu.getHeader().getWidth() - drawPanel.getWidth() - Common.DipToCurrent(5),mnu.getHeader().getTop(),drawPanel.getWidth(),drawPanel.getHeight());
			}
		}
		// Property keys are the type plus "Info" and "InfoReq", except that visit uses "visitors":
		// delivery reads deliveryInfo and deliveryInfoReq, while visit reads visitorsInfo and
		// visitorsInfoReq.
		String info = BA.ObjectToString(property.Get(BA.ObjectToString(_extras.Get("notificationType").equals("visit")?"visitors":_extras.Get("notificationType")) + "Info"));
		String infoReq = BA.ObjectToString(property.Get(BA.ObjectToString(_extras.Get("notificationType").equals("visit")?"visitors":_extras.Get("notificationType")) + "InfoReq"));
		List lista = new List();
		lista.Initialize();

		// A field is included when its code appears anywhere in the Info string, and is required
		// when it appears in InfoReq. The order of these checks fixes the row order, so Info
		// "PPU,RUT" still shows RUT before PPU.
		if (info.contains("RUT")) {
			// Each row spec carries hint, tag, req, which extra button to add (scanQR, scanPPU,
			// scanIMG, mnuAutocomplete), keyboardType and the value saved in _optionsmap.
			lista.Add(Common.createMap(new Object[]{"hint","RUT","tag","RUT","req",(infoReq.contains("RUT")?1:0),"scanQR",1,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","MASK","value", _optionsmap.Get("valRUT")}).getObject());
		}
		if (info.contains("NOMBRE")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.NAME"),"tag","NOMBRE","req",(infoReq.contains("NOMBRE")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","NORMAL","value",_optionsmap.Get("valName")}).getObject());
		}
		if (info.contains("TRANSPORT")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.TRANSPORT"),"tag","TRANSPORT","req",(infoReq.contains("TRANSPORT")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","NORMAL","value",_optionsmap.Get("valTransport")}).getObject());
		}
		if (info.contains("PAX")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.PAX"),"tag","PAX","req",(infoReq.contains("PAX")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","NORMAL","value",_optionsmap.Get("valPAX")}).getObject());
		}
		if (info.contains("EMPRESA")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.BUSINESS"),"tag","EMPRESA","req",(infoReq.contains("EMPRESA")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",1,"keyboardType","NORMAL","value",_optionsmap.Get("valEnterprise")}).getObject());
		}
		if (info.contains("PPU")) {
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.LPLATE"),"tag","PPU","req",(infoReq.contains("PPU")?1:0),"scanQR",0,"scanPPU",1,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","MASK","value", _optionsmap.Get("valPPU")}).getObject());
		}
		if (info.contains("IMG")) {
			// The photo row's value starts empty; the photo itself lives in photoMail.jpg.
			lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.IMG-ATTACH"),"tag","IMG","req",(infoReq.contains("IMG")?1:0),"scanQR",0,"scanPPU",0,"scanIMG",1,"mnuAutocomplete",0,"keyboardType","NORMAL","value",""}).getObject());
		}
		// Observations are always appended last and are never required.
		lista.Add(Common.createMap(new Object[]{"hint",xc.getLabel(ba,"TAG.OBSERVATIONS"),"tag","OBS","req",0,"scanQR",0,"scanPPU",0,"scanIMG",0,"mnuAutocomplete",0,"keyboardType","NORMAL","value", _optionsmap.Get("valObs")}).getObject());
		
		for(int i = 0; i<= lista.getSize() - 1; i++) {
			Map s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) lista.Get(i));
			
			// TRANSPORT and PAX become rows of toggle buttons; every other tag becomes a text
			// field.
			if (s.Get("tag").equals("TRANSPORT")) {
				B4XViewWrapper flag = B4XViewWrapper.XUI.CreatePanel(ba,"");
				// The row panel starts 60 dip tall and is resized as its parts are added.
				flag.SetLayoutAnimated(0,0,0,xc.percentWidth(ba,100.0),Common.DipToCurrent(60));

				xuilabel lblTransport = new xuilabel();
				lblTransport._initialize(ba,this,"",Common.createMap(new Object[]{"Text","::: " + BA.ObjectToString(s.Get("hint")),"Font",xc.createFont(ba,xc.textSize),"TextColor",col.getMutedTextColor(ba),"Extend","BOTH"}));
				flag.AddView((View) (lblTransport.getView().getObject()),Common.DipToCurrent(25),0,lblTransport.getWidth(),lblTransport.getHeight());

				List listaKeys = new List();
				List lista2 = new List();
				listaKeys.Initialize();
				lista2.Initialize();
				// lista2 holds the five codes saved as valTransport, and listaKeys the icon text
				// shown, index for index.
				lista2.AddAll(Common.ArrayToList(new String[]{"CAR","MOTO","TRUCK","BIKE","WALK"}));
				listaKeys.AddAll(Common.ArrayToList(new String[]{xc.getStringRes(ba,983307),xc.getStringRes(ba,987270),xc.getStringRes(ba,984381),xc.getStringRes(ba,987701),xc.getStringRes(ba,984451)}));

				// Cleared here so _transport_click repaints only this build's buttons.
				_transportbuttons.Initialize();

				// sizes the buttons
				xuilabel lblTransport2 = new xuilabel();
				// A label measuring "888" in the number font; its width becomes each button's
				// height.
				lblTransport2._initialize(ba,this,"",Common.createMap(new Object[]{"Text","888","Font",xc.numberFont(ba,xc.iconSize),"Extend","NONE"}));

				int pos = Common.DipToCurrent(10);
				// Five equal columns after a 10 dip margin. On a 1080 px screen with 10 dip = 30
				// px, posColumn is (1080 - 30) / 5 = 210, and each button is 210 - 30 = 180 px
				// wide, at lefts 30, 240, 450, 660 and 870.
				int posColumn = (int) ((double) (xc.percentWidth(ba,100.0) - pos) / lista2.getSize());

				for(int l = 0; l<= listaKeys.getSize() - 1; l++) {
					LabelWrapper btn = new LabelWrapper();
					btn.Initialize(ba,"TRANSPORT");
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setFont(xc.getIcon(ba,xc.iconSize));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setText(BA.ObjectToCharSequence(listaKeys.Get(l)));
					btn.setTag(lista2.Get(l));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).SetTextAlignment("CENTER","CENTER");
					// A button starts selected when its code equals the stored valTransport, so a
					// rebuilt row shows the earlier choice.
					boolean selected = BA.ObjectToString(s.Get("value")).equals(BA.ObjectToString(lista2.Get(l)));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setTextColor(selected ? Colors.White : col.getMutedTextColor(ba));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).SetColorAndBorder((int) BA.ObjectToNumber(selected ? col.getSelectedColor(ba) : col.getDarkSurfaceColor(ba)),0,0,Common.DipToCurrent(10));
					flag.AddView(btn.getObject(),pos,lblTransport.getBottom(),posColumn - Common.DipToCurrent(10),lblTransport2.getWidth());
					pos = pos + posColumn;
					// The row is made just tall enough for the buttons, and later for the note
					// below them.
					flag.setHeight(btn.getHeight() + btn.getTop());
					_transportbuttons.Add(Common.createMap(new Object[]{"btn",btn.getObject(),"value",lista2.Get(l),"selected",0}).getObject());
				}

				int req = (int) BA.ObjectToNumber(s.Get("req"));
				// reqTraducido is reused here as the required or optional note under the buttons.
				reqTraducido = (req == 1 ? "*" + xc.getLabel(ba,"AUX.REQUIERED") : xc.getLabel(ba,"AUX.OPTIONAL"));

				xuilabel lblTransport3 = new xuilabel();
				lblTransport3._initialize(ba,this,"",Common.createMap(new Object[]{"Text",reqTraducido,"Font",xc.hintFont(ba,xc.textSize),"TextColor",main._layoutsuffix.equals("LIGHT") ? col.getAccentColor(ba) : col.getInfoColor(ba),"Extend","BOTH"})); // the night's purple is lost on the form
				flag.AddView((View) (lblTransport3.getView().getObject()),Common.DipToCurrent(15),flag.getHeight(),lblTransport3.getWidth(),lblTransport3.getHeight());
				flag.setHeight(lblTransport3.getBottom() + Common.DipToCurrent(10));

				// An unset transport becomes "", the value SAVE_Click treats as not chosen.
				if (_optionsmap.Get("valTransport") == null) {
					_optionsmap.Put("valTransport","");
				}
				// SAVE_Click reads req from this tag, and the type entry identifies the row.
				flag.setTag(Common.createMap(new Object[]{"type","TRANSPORT","btns",_transportbuttons.getObject(),"req",(int) BA.ObjectToNumber(s.Get("req")),"value",_optionsmap.Get("valTransport")}).getObject());

				_formviews.Put("txt" + BA.ObjectToString(s.Get("tag")),flag.getObject());

				_listdata._add(flag,"");
			}
			else if (s.Get("tag").equals("PAX")) {
				B4XViewWrapper listFlag = B4XViewWrapper.XUI.CreatePanel(ba,"");
				listFlag.SetLayoutAnimated(0,0,0,xc.percentWidth(ba,100.0),Common.DipToCurrent(60));

				xuilabel lblTransport = new xuilabel();
				lblTransport._initialize(ba,this,"",Common.createMap(new Object[]{"Text","::: " + BA.ObjectToString(s.Get("hint")),"Font",xc.createFont(ba,xc.textSize),"TextColor",col.getMutedTextColor(ba),"Extend","BOTH"}));
				listFlag.AddView((View) (lblTransport.getView().getObject()),Common.DipToCurrent(25),0,lblTransport.getWidth(),lblTransport.getHeight());

				_paxbuttons.Initialize();

				// sizes the buttons
				xuilabel lblTransport2 = new xuilabel();
				lblTransport2._initialize(ba,this,"",Common.createMap(new Object[]{"Text","888","Font",xc.numberFont(ba,xc.iconSize),"Extend","NONE"}));

				int pos = Common.DipToCurrent(10);
				// Six columns for party sizes 0 to 5: with 1050 px left after the margin, each
				// column is 175 px.
				int posColumn = (int) ((double) (xc.percentWidth(ba,100.0) - pos) / 6.0);

				for(int l = 0; l<= 5; l++) {
					LabelWrapper btn = new LabelWrapper();
					btn.Initialize(ba,"PAX");
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setFont(xc.numberFont(ba,xc.iconSize));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setText(BA.ObjectToCharSequence(l));
					btn.setTag(l);
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).SetTextAlignment("CENTER","CENTER");
					// Selected when the stored number, as text, equals the button's number; the
					// default -1 matches none of them.
					boolean selected = BA.ObjectToString(s.Get("value")).equals(BA.NumberToString(l));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).setTextColor(selected ? Colors.White : col.getMutedTextColor(ba));
					((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), btn.getObject())).SetColorAndBorder((int) BA.ObjectToNumber(selected ? col.getSelectedColor(ba) : col.getDarkSurfaceColor(ba)),0,0,Common.DipToCurrent(10));
					listFlag.AddView(btn.getObject(),pos,lblTransport.getBottom(),posColumn - Common.DipToCurrent(10),lblTransport2.getWidth());
					pos = pos + posColumn;
					listFlag.setHeight(btn.getHeight() + btn.getTop());
					_paxbuttons.Add(Common.createMap(new Object[]{"btn",btn.getObject(),"value",l,"selected",0}).getObject());
				}

				int req = (int) BA.ObjectToNumber(s.Get("req"));
				reqTraducido = (req == 1 ? "*" + xc.getLabel(ba,"AUX.REQUIERED") : xc.getLabel(ba,"AUX.OPTIONAL"));

				xuilabel lblTransport3 = new xuilabel();
				lblTransport3._initialize(ba,this,"",Common.createMap(new Object[]{"Text",reqTraducido,"Font",xc.hintFont(ba,xc.textSize),"TextColor",main._layoutsuffix.equals("LIGHT") ? col.getAccentColor(ba) : col.getInfoColor(ba),"Extend","BOTH"})); // the night's purple is lost on the form
				listFlag.AddView((View) (lblTransport3.getView().getObject()),Common.DipToCurrent(10),listFlag.getHeight(),lblTransport3.getWidth(),lblTransport3.getHeight());
				listFlag.setHeight(lblTransport3.getBottom() + Common.DipToCurrent(10));

				// -1 marks that no party size was chosen; SAVE_Click rejects it on a required row.
				if (_optionsmap.Get("valPAX") == null) {
					_optionsmap.Put("valPAX",-1);
				}
				// _pax_click finds this row again by the "PAX" type in this tag.
				listFlag.setTag(Common.createMap(new Object[]{"type","PAX","btns",_paxbuttons.getObject(),"req",(int) BA.ObjectToNumber(s.Get("req")),"value",_optionsmap.Get("valPAX")}).getObject());

				_formviews.Put("txt" + BA.ObjectToString(s.Get("tag")),listFlag.getObject());

				_listdata._add(listFlag,"");
			}
			else {
				B4XViewWrapper flag = B4XViewWrapper.XUI.CreatePanel(ba,"");
				// Starts 200 dip tall as room for the layout; both panels are cut to the field's
				// real height once it is built.
				flag.SetLayoutAnimated(0,0,0,xc.percentWidth(ba,100.0),Common.DipToCurrent(200));

				B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba,"");
				flag.AddView((View) (p.getObject()),Common.DipToCurrent(15),0,xc.percentWidth(ba,100.0) - Common.DipToCurrent(20),Common.DipToCurrent(200));
				// Loading xTextFieldSingle into p rebinds _xtextfieldsingle to the field just
				// loaded. The next line takes it as this row's field, and the button code below
				// positions against it.
				p.LoadLayout("xTextFieldSingle",ba);

				as_textfieldadvanced txt = _xtextfieldsingle;

				// Note shown with the title: "*" plus the required label, or the optional label.
				String fieldInfo = ((int) BA.ObjectToNumber(s.Get("req")) == 1 ? "*" + xc.getLabel(ba,"AUX.REQUIERED") : xc.getLabel(ba,"AUX.OPTIONAL"));

				as_textfieldadvanced field = xc.createTextField(ba,Common.createMap(new Object[]{"object",txt,"panel",p.getObject(),"title",s.Get("hint"),"info",fieldInfo,"text",s.Get("value"),"hint","","ShowClearButton",true}));
				p.setHeight(field.rootPanel.getHeight());
				flag.setHeight(field.rootPanel.getHeight() + Common.DipToCurrent(10));

				// The row spec travels with the field: the focus and text handlers read its tag,
				// and SAVE_Click reads its req.
				field._tag = s.getObject();

				if (!field.getText().trim().equals("")) {
					field.setFocused(true);
				}

				EditTextWrapper txtEdit = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) (field.getTextField().getObject()));
				// Plain text input with each word capitalised.
				txtEdit.setInputType(Bit.Or(InputType.TYPE_CLASS_TEXT,InputType.TYPE_TEXT_FLAG_CAP_WORDS));

				field.applyInputFilter();

				_formviews.Put("txt" + BA.ObjectToString(s.Get("tag")),field);

				// Botón QR
				if (1.0 == BA.ObjectToNumber(s.Get("scanQR"))) {
					// The QR button panel raises btnQR. It is as wide as its icon and as tall as
					// the field, and sits in the field's parent 1.1 icon widths left of the field
					// view.
					PanelWrapper PX = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"btnQR").getObject());
					clsdrawpanel drawPanel = new clsdrawpanel();
					drawPanel._initialize(ba,this,"");
					drawPanel.setStyle(xc.getStringRes(ba,984115),xc.getIcon(ba,xc.iconSize * 1.0F),main._layoutsuffix.equals("LIGHT") ? col.getAccentColor(ba) : col.getInfoColor(ba)); // the night's purple is lost on the form

					_editpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), PX.getObject());
					_editpanel.SetLayoutAnimated(0,0,0,drawPanel.getWidth(),_xtextfieldsingle.getBase().getHeight());

					// The icon is centred vertically: a 56 px tall panel and a 40 px icon give a
					// top of (56 - 40) / 2 = 8.
					_editpanel.AddView((View) (drawPanel.getPanel().getObject()),0,(int) ((_editpanel.getHeight() - drawPanel.getWidth()) / 2.0), drawPanel.getWidth(), drawPanel.getWidth());

					B4XViewWrapper xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xtextfieldsingle.getBase().getParent());
					xview.AddView(PX.getObject(),(int) (_xtextfieldsingle.getFieldView().getLeft() - drawPanel.getWidth() * 1.1), 0, _editpanel.getWidth(), _editpanel.getHeight());
				}

				if (1.0 == BA.ObjectToNumber(s.Get("mnuAutocomplete"))) {
					PanelWrapper PX = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"btnAUTO").getObject());

					List services = new List();
					services.Initialize();
					// Business suggestions come from adminData.services: the delivery type uses
					// its "delivery" list and mailing its "mail" list, visit gets none, and with
					// an empty list no button is added.
					if (main.adminData.ContainsKey("services")) {
						Map servicesMap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) main.adminData.Get("services"));
						if (_extras.Get("notificationType").equals("delivery") && servicesMap.ContainsKey("delivery")) {
							services = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) servicesMap.Get("delivery"));
						}
						if (_extras.Get("notificationType").equals("mailing") && servicesMap.ContainsKey("mail")) {
							services = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) servicesMap.Get("mail"));
						}
						
						if (services.getSize() > 0) {
							clsdrawpanel drawPanel = new clsdrawpanel();
							drawPanel._initialize(ba,this,"");
							drawPanel.setStyle(xc.getStringRes(ba,983673),xc.getIcon(ba,(float) (xc.iconSize * 1.2)),main._layoutsuffix.equals("LIGHT") ? col.getAccentColor(ba) : col.getInfoColor(ba)); // the night's purple is lost on the form

							_editpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), PX.getObject());
							_editpanel.SetLayoutAnimated(0,0,0,drawPanel.getWidth(),_xtextfieldsingle.getBase().getHeight());

							_editpanel.AddView((View) (drawPanel.getPanel().getObject()),0,(int) ((_editpanel.getHeight() - drawPanel.getWidth()) / 2.0), drawPanel.getWidth(), drawPanel.getWidth());

							B4XViewWrapper xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xtextfieldsingle.getBase().getParent());
							xview.AddView(PX.getObject(),(int) (_xtextfieldsingle.getFieldView().getLeft() - drawPanel.getWidth() * 1.1), 0, _editpanel.getWidth(), _editpanel.getHeight());

							// the list of services goes with the button
							PX.setTag(services.getObject());
						}
					}
				}

				if (1.0 == BA.ObjectToNumber(s.Get("scanIMG"))) {
					// The photo row replaces the text row's panel with a fresh one, so the text
					// field built above is not shown. It stays registered as txtIMG, which
					// SAVE_Click requires before it sends a photo.
					flag = B4XViewWrapper.XUI.CreatePanel(ba,"");

					clsmenuitem drawIcon = new clsmenuitem();
					drawIcon._initialize(ba,this,"addPhoto");
					drawIcon.setTitle(xc.getLabel(ba,"TAG.IMG-ATTACH"));
					drawIcon.setIconText(xc.getStringRes(ba,983296));
					drawIcon.setIconFont(xc.getIcon(ba,xc.iconSize));
					drawIcon.setIconColor(col.getInfoColor(ba));
					drawIcon.offset = 0;
					drawIcon.setShowArrow(false);
					drawIcon.build();

					// The thumbnail raises thumb events (_thumb_click). It is a square of the menu
					// item's height, placed 10 dip from the item's right edge and hidden until a
					// photo exists.
					_photoimage.Initialize(ba,"thumb");
					drawIcon.getPanel().AddView(_photoimage.getObject(), drawIcon.getPanel().getWidth() - drawIcon._getheight() - Common.DipToCurrent(10), 0, drawIcon._getheight(), drawIcon._getheight());
					_photoimage.setVisible(false);

					// icon centered over the thumbnail
					_drawpanel2._initialize(ba,this,"");
					_drawpanel2.setStyle(xc.getStringRes(ba,983116),xc.getIcon(ba,(float) (xc.iconSize * 1.5)),Colors.Black);
					// Centred using the icon's height for both offsets: a 120 px thumbnail at left
					// 900 and a 60 px icon put the icon at left 900 + 30 = 930.
					drawIcon.getPanel().AddView((View) (_drawpanel2.getPanel().getObject()), (int) (_photoimage.getLeft() + (_photoimage.getWidth() - _drawpanel2.getHeight()) / 2.0), (int) (_photoimage.getTop() + (_photoimage.getHeight() - _drawpanel2.getHeight()) / 2.0), _drawpanel2.getWidth(), _drawpanel2.getHeight());
					_drawpanel2.getPanel().setVisible(false);

					// delete button left of the thumbnail
					_drawpanel1._initialize(ba,this,"imgDelete");
					_drawpanel1.setStyle(xc.getStringRes(ba,983476),xc.getIcon(ba,(float) (xc.iconSize * 1.5)),Colors.Red);
					// Vertically centred in the item: an item 120 px tall and a 60 px icon give a
					// top of 30.
					drawIcon.getPanel().AddView((View) (_drawpanel1.getPanel().getObject()), (int) (_photoimage.getLeft() - _drawpanel1.getWidth() * 1.5), (int) ((drawIcon._getheight() - _drawpanel1.getHeight()) / 2.0), _drawpanel1.getWidth(), _drawpanel1.getHeight());
					_drawpanel1.getPanel().setVisible(false);

					flag.setHeight(drawIcon.getPanel().getHeight());
					flag.AddView((View) drawIcon.getPanel().getObject(),0,0,drawIcon.getPanel().getWidth(),drawIcon.getPanel().getHeight());
					// Closes input before showing the existing photo, if there is one.
					_resetform();
					_showphoto(); // a photo kept from the type before shows on the rebuilt row, as it is sent with it
				}

				if (1.0 == BA.ObjectToNumber(s.Get("scanPPU"))) {
					// Plate scanner button (event btnPPU), built and placed the same way as the QR
					// button.
					PanelWrapper PX = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"btnPPU").getObject());
					clsdrawpanel drawPanel = new clsdrawpanel();
					drawPanel._initialize(ba,this,"");
					drawPanel.setStyle(xc.getStringRes(ba,984612),xc.getIcon(ba,xc.iconSize * 1.0F),main._layoutsuffix.equals("LIGHT") ? col.getAccentColor(ba) : col.getInfoColor(ba)); // the night's purple is lost on the form

					_editpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), PX.getObject());
					_editpanel.SetLayoutAnimated(0,0,0,drawPanel.getWidth(),_xtextfieldsingle.getBase().getHeight());

					_editpanel.AddView((View) (drawPanel.getPanel().getObject()),0,(int) ((_editpanel.getHeight() - drawPanel.getWidth()) / 2.0), drawPanel.getWidth(), drawPanel.getWidth());

					B4XViewWrapper xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xtextfieldsingle.getBase().getParent());
					xview.AddView(PX.getObject(),(int) (_xtextfieldsingle.getFieldView().getLeft() - drawPanel.getWidth() * 1.1), 0, _editpanel.getWidth(), _editpanel.getHeight());
					
					LabelWrapper label = new LabelWrapper();
					label.Initialize(ba,"");
					// A one-line label under the field, 15 dip in from the field's left, that
					// shows the vehicle returned for the plate.
					flag.AddView(label.getObject(), field.rootPanel.getLeft() + Common.DipToCurrent(15), field.rootPanel.getHeight() + Common.DipToCurrent(5), field.rootPanel.getWidth(), Common.DipToCurrent(1));

					_editpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label.getObject());
					_editpanel.setText(BA.ObjectToCharSequence(""));
					_editpanel.setFont(xc.labelFont(ba,xc.textSize));
					_editpanel.setTextColor(col.getInfoColor(ba));
					// Its height is that of one measured line of text.
					label.setHeight(new StringUtils().MeasureMultilineTextHeight(label.getObject(), BA.ObjectToCharSequence("T")));
					// The row grows to hold the vehicle line under the field, as the transport and party rows do their notes.
					flag.setHeight(label.getTop() + label.getHeight() + Common.DipToCurrent(10));

					// Stored so the plate lookup and the OCR callback can write into it or clear
					// it.
					_extras.Put("lblVehiculo",label.getObject());
				}

				// The RUT row always has the QR button, so _editpanel still wraps that button here
				// and its left bounds the overlay: taps on the field's text area go to pRUT_Click,
				// which opens the keypad.
				if (s.Get("tag").equals("RUT")) {
					// transparent label over the field, left of the button
					LabelWrapper dummyLabel = new LabelWrapper();
					dummyLabel.Initialize(ba,"pRUT");
					// Starts below the field's title label and is as tall as the text field.
					flag.AddView(dummyLabel.getObject(), field.rootPanel.getLeft(), field.getLayout().View.xlbl_Title.getHeight(), _editpanel.getLeft(), field.getTextField().getHeight());
					dummyLabel.setColor(Colors.Transparent);
				}
				_listdata._add(flag,"");
			}
		}

		// empty space at the end of the list
		PanelWrapper spacer = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
		spacer.setColor(Colors.Transparent);
		// Adds 25 dip to the new panel's height as room after the last row.
		spacer.setHeight(spacer.getHeight() + Common.DipToCurrent(25));
		_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), spacer.getObject()),"");
		return "";
	} catch (Exception pe) {
		// Any failure while building is shown as an error; rows added before it stay in the list.
		ba.setLastException(pe);
		xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
	}
	return "";
}

    public Object _initialize(BA ba) throws Exception {
        // innerInitialize has to come first: class_globals inside it creates the maps that are
        // initialized next.
        innerInitialize(ba);
        _formviews.Initialize();
        _extras.Initialize();
        _optionsmap.Initialize();
        _titletext = main._layoutsuffix;
        _subtitletext = main._language;
        b4xpages.getPageManager(this.ba).pageIndex = 0;
        _pageview.IsInitialized();
        return this;
    }

    public String _initlocalvalues() throws Exception {
        // A new notice starts with no photo: one taken for a notice left unsent is not sent with it.
        if (File.Exists(main._imagesdir, "photoMail.jpg")) {
            File.Delete(main._imagesdir, "photoMail.jpg");
        }
        // Defaults that _loadoptions shows as an empty form: empty strings, idService 0, and
        // valPAX -1 for no party size.
        _optionsmap.Put("valRUT", "");
        _optionsmap.Put("valEnterprise", "");
        _optionsmap.Put("idService", 0);
        _optionsmap.Put("valName", "");
        _optionsmap.Put("valPPU", "");
        _optionsmap.Put("valObs", "");
        _optionsmap.Put("valTransport", "");
        _optionsmap.Put("valPAX", -1);
        return "";
    }

    public void _initstart() throws Exception {
        // Runs as a resumable, so the list is built only after a zero sleep.
        new ResumableSub_initStart(this).resume(ba, null);
    }

    public String _jobdone(httpjob job) throws Exception {
        // Only the RUT lookup's job is handled here; the save and plate jobs are initialized with
        // an empty name and are awaited inside their resumables.
        if (job._success && job._jobname.equals("jobRUT")) {
            new Map();
            // Expected reply: {"RUT": {"code", "name", "empresa"}}. Each value is used only when
            // code is 0 and the matching field is on the form, and it is also saved so that a
            // rebuild keeps it.
            Map map = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                    job._getstring()))
                    .ToMap();
            if (map.ContainsKey("RUT")) {
                new Map();
                Map rutInfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) map.Get("RUT"));
                if (rutInfo.ContainsKey("name")
                        && _formviews.ContainsKey("txtNOMBRE")) {
                    as_textfieldadvanced field = (as_textfieldadvanced) _formviews.Get("txtNOMBRE");
                    if ((int) BA.ObjectToNumber(rutInfo.Get("code")) == 0) {
                        field._settext(BA.ObjectToString(rutInfo.Get("name")));
                        _optionsmap.Put("valName",
                                rutInfo.Get("name"));
                    }
                }
                if (rutInfo.ContainsKey("empresa")
                        && _formviews.ContainsKey("txtEMPRESA")) {
                    as_textfieldadvanced field = (as_textfieldadvanced) _formviews.Get("txtEMPRESA");
                    if ((int) BA.ObjectToNumber(rutInfo.Get("code")) == 0) {
                        field._settext(BA.ObjectToString(rutInfo.Get("empresa")));
                        _optionsmap.Put("valEnterprise",
                                rutInfo.Get("empresa"));
                    }
                }
            }
        }
        return "";
    }

    // Keypad codes: digits >= 0, -1 backspace, -2 clear, -3 done, -4 append "K"
    public String _keypad_click(int key) throws Exception {
        as_textfieldadvanced rutField = (as_textfieldadvanced) _formviews.Get("txtRUT");
        // Done closes the keypad and looks up the trimmed text, which reformats it and fetches the
        // name and business.
        if (key == -3) {
            _keypad._hide();
            _lookuprut(rutField._gettext()
                    .trim());
        } else {
            as_textfieldadvanced field = (as_textfieldadvanced) _formviews.Get("txtRUT");
            String text = field._gettext();
            if (key >= 0) {
                // no leading zero
                if (key != 0 || text.length() != 0) {
                    // An empty field ignores 0, while "12" plus 0 becomes "120".
                    field._settext(text
                            + BA.NumberToString(key));
                }
            } else if (-1 == key) {
                // Backspace on "123" gives "12"; on an empty field nothing changes.
                if (Common.Not(text.length() == 0)) {
                    field._settext(text.substring(0,
                            text.length() - 1));
                }
            } else if (-2 == key) {
                field._settext("");
            } else if (-4 == key) {
                // K is appended at any position, so "12345678" becomes "12345678K".
                field._settext(text + "K");
            }
        }
        return "";
    }

    public String _mbase_scanocr(String s) throws Exception {
        // btnPPU_Click hands the plate scanner this page as callback and mBase as event name.
        // Without a plate row the text is dropped.
        if (_formviews.ContainsKey("txtPPU")) {
            ((as_textfieldadvanced) _formviews.Get("txtPPU"))
                    ._settext(s);
            _optionsmap.Put("valPPU", s);
            // The vehicle was the plate's before: a read plate leaves none, as a corrected typed one does.
            _extras.Put("vehiculo", "");
            if (_extras.Get("lblVehiculo") instanceof TextView) ((TextView) _extras.Get("lblVehiculo")).setText("");
        }
        return "";
    }

    public String _mbase_scanqr(String s) throws Exception {
        // btnQR_Click sets up the QR scanner with this page and mBase. Only a text that holds the
        // identity-card type, the document-status marker and the expected host is used, and the
        // run is whatever follows the known prefix up to the first "&", so
        // "12345678-5&TYPE=CEDULA&…" gives "12345678-5".
        try {
            String upper = s.trim().toUpperCase();
            if (upper.contains("TYPE=CEDULA") && upper.contains("DOCSTATUS")
                    && upper.toLowerCase().contains("portal.sidiv.registrocivil.cl")) {
                String run = upper.replace("HTTPS://PORTAL.SIDIV.REGISTROCIVIL.CL/DOCSTATUS?RUN=", "");
                _lookuprut(run.substring(0,
                        run.indexOf("&")));
            }
        } catch (Exception e) {
            // A text with no "&" after the prefix makes substring fail; the error is only logged.
            ba.setLastException(e);
            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public String _pax_click() throws Exception {
        // The sender's tag is the party size, 0 to 5, set by _loadoptions.
        int value = (int) BA.ObjectToNumber(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba))).getTag());
        _optionsmap.Put("valPAX", value);
        int lastPanel = _listdata._getsize() - 1;
        for (int panelIndex = 0; panelIndex <= lastPanel; panelIndex++) {
            // Finds the first list panel whose tag map has type PAX, which is the row built by
            // _loadoptions.
            if (_listdata._getpanel(panelIndex).getTag() instanceof java.util.Map
                    && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _listdata._getpanel(panelIndex).getTag())).ContainsKey("type")
                    && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _listdata._getpanel(panelIndex).getTag())).Get("type").equals("PAX")) {
                new List();
                List buttons = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) _listdata._getpanel(panelIndex).getTag())).Get("btns"));
                int lastButton = buttons.getSize() - 1;
                for (int buttonIndex = 0; buttonIndex <= lastButton; buttonIndex++) {
                    // The chosen size gets white text (-1 is opaque white) on the selected colour;
                    // every other button gets muted text on the dark surface colour.
                    if ((int) BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) buttons.Get(buttonIndex))).Get("value")) == value) {
                        LabelWrapper wrapper = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) buttons.Get(buttonIndex))).Get("btn"));
                        Colors colors = Common.Colors;
                        wrapper.setTextColor(-1);
                        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) buttons.Get(buttonIndex))).Get("btn")))
                                .setColor(col.getSelectedColor(ba));
                    } else {
                        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) buttons.Get(buttonIndex))).Get("btn")))
                                .setTextColor(col.getMutedTextColor(ba));
                        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) buttons.Get(buttonIndex))).Get("btn")))
                                .setColor(col.getDarkSurfaceColor(ba));
                    }
                }
                // ends the outer loop
                panelIndex = 1500;
            }
        }
        return "";
    }

    // TRANSPORT_Click: a transport button of the form (its tag the code, e.g. "CAR") is the chosen transport.
    public String _transport_click() throws Exception {
        TextView sender = (TextView) Common.Sender(ba);
        _optionsmap.Put("valTransport", sender.getTag());
        // Buttons are matched by view identity, so only the pressed one is painted as selected.
        for (int i = 0; i < _transportbuttons.getSize(); i++) {
            B4XViewWrapper b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((java.util.Map) _transportbuttons.Get(i)).get("btn"));
            b.setTextColor(b.getObject() == sender ? Colors.White : col.getMutedTextColor(ba));
            b.SetColorAndBorder((int) BA.ObjectToNumber(b.getObject() == sender ? col.getSelectedColor(ba) : col.getDarkSurfaceColor(ba)), 0, 0, Common.DipToCurrent(10));
        }
        return "";
    }

    public String _photo_click() throws Exception {
        return "";
    }

    public void _prut_click() throws Exception {
        new ResumableSub_pRUT_Click(this).resume(ba, null);
    }

    /**
     * The clear control of the RUT overlay empties the field and closes the keypad.
     */
    public String _prutclear_click() throws Exception {
        ((as_textfieldadvanced) _formviews.Get("txtRUT"))
                ._settext("");
        _keypad._hide();
        return "";
    }

    /**
     * Rebuilds the whole page in place once it has a root view; before that it does nothing.
     */
    public String _refreshpage() throws Exception {
        if (_pageview.IsInitialized()) {
            _b4xpage_created(_pageview);
        }
        return "";
    }

    /**
     * Validation and upload run in a resumable that waits for the HTTP reply.
     */
    public void _save_click() throws Exception {
        new ResumableSub_SAVE_Click(this).resume(ba, null);
    }

    public void _selectuser_click(Object o) throws Exception {
        new ResumableSub_selectUser_Click(this, o).resume(ba, null);
    }

	public String _xtextfieldsingle_focuschanged (boolean hasFocus) throws Exception{
		// The sender's _tag is the row spec set in _loadoptions.
		as_textfieldadvanced sender = (as_textfieldadvanced) Common.Sender(ba);
		Map valuesSender = new Map();
		valuesSender = AbsObjectWrapper.ConvertToWrapper(valuesSender, (java.util.Map) sender._tag);
		
		// Leaving the RUT field reformats it and looks it up, and leaving the plate field asks the
		// server for the vehicle. Entering the RUT field shows the keypad, creating it first if
		// needed.
		if (Common.Not(hasFocus)==true) {
			if (valuesSender.Get("tag").equals("RUT")) {
				String ss = sender._gettext().trim(); 
				_validaterut(ss);
				
			} else if (valuesSender.Get("tag").equals("PPU")) {
				_validateppu(sender._gettext().trim());
			}
		}else {
			if (valuesSender.Get("tag").equals("RUT")) {
				_preparekeypad();
                _keypad._show();
			}
		}
						
		// The keypad is only for the RUT field; hide it when another field is used
		if (valuesSender.Get("tag").equals("RUT") == false) {
			if (_keypad._isvisible() == true) {
                _keypad._hide();
			}
		}
				
		// Stores the trimmed text under the bare tag, such as "RUT", next to the "val…" keys the
		// text handler keeps.
		if (sender._tag instanceof java.util.Map) {
			Map valuesSender1 = new Map();
			valuesSender1 = AbsObjectWrapper.ConvertToWrapper(valuesSender1, (java.util.Map) sender._tag);
			if (valuesSender1.ContainsKey("tag")) {
				_optionsmap.Put(valuesSender1.Get("tag"), sender._gettext().trim());
			}
		}
		
		return "";
	}
	
	public String _xtextfieldsingle_textchanged (String text) throws Exception{
		as_textfieldadvanced sender = (as_textfieldadvanced) Common.Sender(ba);
		
		// Empty text is stored too, so clearing a field clears its value in optionsMap.
		if (text == null);
		else {
			// Every form's typed values are also copied to the keys the form is built again from;
			// errors are logged, not rethrown.
			{
				if (sender._tag instanceof java.util.Map  ) {
					Map valuesSender = new Map();
					valuesSender = AbsObjectWrapper.ConvertToWrapper(valuesSender, (java.util.Map) sender._tag);
					try {
						// Tags map to rebuild keys: OBS to valObs, EMPRESA to valEnterprise,
						// NOMBRE to valName, PPU to valPPU and RUT to valRUT. Other tags, such as
						// IMG, get only the bare-tag entry below.
						if (valuesSender.Get("tag").equals("OBS")) {_optionsmap.Put("valObs",text.trim());}
						if (valuesSender.Get("tag").equals("EMPRESA")) {_optionsmap.Put("valEnterprise",text.trim());}
						if (valuesSender.Get("tag").equals("NOMBRE")) {_optionsmap.Put("valName",text.trim());}
						if (valuesSender.Get("tag").equals("PPU")) {_optionsmap.Put("valPPU",text.trim());}
						if (valuesSender.Get("tag").equals("RUT")) {_optionsmap.Put("valRUT",text.trim());}
					}
					catch (Exception ex) {
						ba.setLastException(ex);
						xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
					}
				}
			}
			if (sender._tag instanceof java.util.Map) {
				Map valuesSender = new Map();
				valuesSender = AbsObjectWrapper.ConvertToWrapper(valuesSender, (java.util.Map) sender._tag);
				if (valuesSender.ContainsKey("tag")) {
					_optionsmap.Put(valuesSender.Get("tag"), text.trim());
				}
			}
		}
		
		return "";
	}
		
	public String _xzoomimageview_click() throws Exception{ 
		_xzoomimageview._mbase.SetVisibleAnimated(200, false);
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored first so that Common.Sender works inside the called sub. Only six
		// names are dispatched directly; any other name returns SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
			return _b4xpage_invisible();
		}
		if (BA.fastSubCompare(sub, "HOME_CLICK")) {
			return _home_click();
		}
		if (BA.fastSubCompare(sub, "INITLOCALVALUES")) {
			return _initlocalvalues();
		}
		if (BA.fastSubCompare(sub, "JOBDONE")) {
			return _jobdone((httpjob) args[0]);
		}
		if (BA.fastSubCompare(sub, "SETUSER")) {
			return _setuser((Map) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

    public void _complete(boolean success) throws Exception {}

	// Lets the user pick a photo, scales it to 1000 px wide and saves it as photoMail.jpg.
	public static class ResumableSub_addPhoto_Click extends BA.ResumableSub {
		Common.ResumableSubWrapper _rs = null;
		boolean _rx = false;
		mediachooser._mediachooserresult _result = null;
		CanvasWrapper.BitmapWrapper _bmp = null;
		float _p = 0.0F;
		CanvasWrapper.BitmapWrapper _newimg = null;
		File.OutputStreamWrapper _ostream = null;
		adminnotificationsadd parent;
		Object _value;

		public ResumableSub_addPhoto_Click(adminnotificationsadd parent, Object value) {
			this.parent = parent;
			this._value = value;
		}

		@Override
		public void resume(BA ba, Object[] args) throws Exception {
			// Each resume call loops over numbered steps until one of them returns to wait. Result
			// steps 13 and 14 store the awaited value and carry on.
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					break;
				case 1:
					state = 4;
					// The media chooser is initialized once, with the event name chooser.
					if (!parent._mediachooser.IsInitialized()) {
						state = 3;
					}
					break;
				case 3:
					state = 4;
					parent._mediachooser._initialize(ba, parent, "chooser");
					break;
				case 4:
					state = 5;
					_rs = new Common.ResumableSubWrapper();
					// Waits for the main page's camera check; step 13 reads its boolean, and only
					// true goes on to the capture.
					_rs = b4xpages._mainpage(ba)._checkcamera(parent._pageview);
					Common.WaitFor("complete", ba, this, _rs);
					state = 13;
					return;
				case 5:
					state = 12;
					if (_rx) {
						state = 7;
					}
					break;
				case 7:
					state = 8;
					Common.WaitFor("complete", ba, this,
							parent._mediachooser._capturephoto());
					state = 14;
					return;
				case 8:
					state = 11;
					if (_result.Success) {
						state = 10;
					}
					break;
				case 10:
					state = 11;
					_bmp = new CanvasWrapper.BitmapWrapper();
					_bmp = Common.LoadBitmap(_result.MediaDir, _result.MediaFile);
					// Scales to exactly 1000 px wide with the height in proportion: a 4000 x 3000
					// photo gives p = 0.25 and a 1000 x 750 image, while a 500 x 400 photo gives p
					// = 2 and is scaled up to 1000 x 800.
					_p = (float) (1000.0 / _bmp.getWidth());
					_newimg = new CanvasWrapper.BitmapWrapper();
					_newimg = _bmp.Resize(1000.0F, _bmp.getHeight() * _p, false);
					_ostream = new File.OutputStreamWrapper();
					// Overwrites any earlier photo, then writes a JPEG at quality 80 and shows it
					// as the thumbnail.
					_ostream = File.OpenOutput(main._imagesdir, "photoMail.jpg", false);
					_newimg.WriteToStream(_ostream.getObject(), 80,
							BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
					_ostream.Close();
					parent._showphoto();
					break;
				case 11:
					state = 12;
					break;
				case 12:
					state = -1;
					break;
				case 13:
					state = 5;
					_rx = (Boolean) args[0];
					break;
				case 14:
					state = 8;
					_result = (mediachooser._mediachooserresult) args[0];
					break;
				default:
					break;
				}
			}
		}
	}

	// Shows the page; rebuilds it when the values held in main have changed since the last visit.
	public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
		boolean _dostart = false;
		adminnotificationsadd parent;

		public ResumableSub_B4XPage_Appear(adminnotificationsadd parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] args) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					parent._pageview.setColor(col._backgroundcolor(ba));
					_dostart = false;
					break;
				case 1:
					state = 4;
					// No rebuild when the theme suffix and language match those of the last build.
					if (parent._titletext.equals(main._layoutsuffix)
							&& parent._subtitletext.equals(main._language)) {
						break;
					}
					state = 3;
					break;
				case 3:
					state = 4;
					parent._titletext = main._layoutsuffix;
					parent._subtitletext = main._language;
					// A zero sleep lets queued events run first; step 10 then marks the page for a
					// rebuild.
					Common.Sleep(ba, this, 0);
					state = 10;
					return;
				case 4:
					state = 9;
					if (_dostart) {
						state = 6;
					}
					break;
				case 6:
					state = 9;
					parent._b4xpage_created(parent._pageview);
					break;
				case 9:
					state = -1;
					// Every appear ends by fading the page in over 300 ms and leaving the keypad
					// in front but hidden.
					parent._pageview.SetVisibleAnimated(300, true);
					parent._keypad._getbase().BringToFront();
					parent._keypad._hide();
					break;
				case 10:
					state = 4;
					_dostart = true;
					break;
				default:
					break;
				}
			}
		}
	}

public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
       public ResumableSub_B4XPage_CloseRequest(adminnotificationsadd parent) {
           this.parent = parent;
       }
       adminnotificationsadd parent;
@Override
        public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
//if
this.state = 4;
// With a hidden action bar, the close is refused without any navigation.
if (parent._actionbar.IsVisible()) { 
this.state = 3;
}
break;

case 3:
// a visible action bar handles the close as a home click; the page itself is never closed
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this, false);
return;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;

            }
        }
    }
}
public static class ResumableSub_btnPPU_Click extends BA.ResumableSub {
public ResumableSub_btnPPU_Click(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;
Common.ResumableSubWrapper _rs = null;
boolean _rx = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// wait until the page view has been shown
this.state = 1;
_rs = new Common.ResumableSubWrapper();
// The camera check's boolean arrives in step 5; only true opens the scanner page.
_rs = b4xpages._mainpage(ba)._checkcamera(parent._pageview);
Common.WaitFor("complete", ba, this, _rs);
this.state = 5;
return;

case 1:
//if
this.state = 4;
if (_rx) { 
this.state = 3;
}
break;

case 3:
// prepare the PPU scanner page, hand it this module as callback and switch to it
this.state = 4;
b4xpages._mainpage(ba)._openpage("pAuxClsScannerPPU");
b4xpages._mainpage(ba).auxScannerPpu._start();
b4xpages._mainpage(ba).auxScannerPpu._callback = parent;
// The start-up box and the location check are turned off on every open: reading a plate opens no gate.
b4xpages._mainpage(ba).auxScannerPpu._pendingstart = false;
b4xpages._mainpage(ba).auxScannerPpu._scantext = xc._gettext(ba,"NOTIFICATIONS.READPPU-INSTRUCTIONS");
// kept as the page's title, which a rebuild after a theme or language switch sets again
b4xpages._mainpage(ba).auxScannerPpu._statustext = xc._gettext(ba,"NOTIFICATIONS.LPLATE-READ");
b4xpages._mainpage(ba).auxScannerPpu._pagename = "pAdminNotificationsAdd";
// The page name and the event name mBase match this page and its _mbase_scanocr handler.
b4xpages._mainpage(ba).auxScannerPpu._eventname = "mBase";
b4xpages._mainpage(ba).auxScannerPpu._camerastarted = false;
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAuxClsScannerPPU"),"B4XPage_Invisible");
xc._hidepage(ba,"pAuxClsScannerPPU");
// After a zero sleep, step 6 sets the scanner's title and starts it.
Common.Sleep(ba,this,0);
this.state = 6;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 1;
_rx = (Boolean) result[0];
break;

case 6:
this.state = 4;
b4xpages._mainpage(ba).auxScannerPpu._actionbar._settitle(xc._gettext(ba,"NOTIFICATIONS.LPLATE-READ"));
b4xpages._mainpage(ba).auxScannerPpu._initstart();
break;

            }
        }
    }
}
public static class ResumableSub_btnQR_Click extends BA.ResumableSub {
public ResumableSub_btnQR_Click(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;
Common.ResumableSubWrapper _rs = null;
boolean _rx = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// wait until the page view has been shown
this.state = 1;
_rs = new Common.ResumableSubWrapper();
_rs = b4xpages._mainpage(ba)._checkcamera(parent._pageview);
Common.WaitFor("complete", ba, this, _rs);
this.state = 5;
return;

case 1:
//if
this.state = 4;
if (_rx) { 
this.state = 3;
}
break;

case 3:
// prepare the QR scanner page, hand it this module as callback and switch to it
this.state = 4;
b4xpages._mainpage(ba)._openpage("pAuxClsScannerQR");
b4xpages._mainpage(ba).auxScannerQr._start();
b4xpages._mainpage(ba).auxScannerQr._callbackmodule = parent;
b4xpages._mainpage(ba).auxScannerQr._messaging = false;
b4xpages._mainpage(ba).auxScannerQr._instructions = xc._gettext(ba,"NOTIFICATIONS.READQR-INSTRUCTIONS");
b4xpages._mainpage(ba).auxScannerQr._pagename = "pAdminNotificationsAdd";
// The page name and the base name mBase match this page and its _mbase_scanqr handler.
b4xpages._mainpage(ba).auxScannerQr._basename = "mBase";
b4xpages._mainpage(ba).auxScannerQr._scanactive = false;
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAuxClsScannerQR"),"B4XPage_Invisible");
xc._hidepage(ba,"pAuxClsScannerQR");
Common.Sleep(ba,this,0);
this.state = 6;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 1;
_rx = (Boolean) result[0];
break;

case 6:
this.state = 4;
// Unlike the plate flow, the scanner is started before its title is set.
b4xpages._mainpage(ba).auxScannerQr._initstart();
b4xpages._mainpage(ba).auxScannerQr._actionbar._settitle(xc._gettext(ba,"INVITATIONS.READQRCODE"));
break;

            }
        }
    }
}

public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;
clsmenuitem _mnu = null;
clssubtitle _subtitle = null;
PanelWrapper _p = null;
List _listtypes = null;
LabelWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
// Building waits for a zero sleep, so the rows appear after the current event finishes.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
//C
this.state = -1;
parent._pageview.setTag((Object)("TYPE"));
// _extras is wiped here too, so a receiver or type chosen earlier is forgotten and the destination
// row is new.
parent._extras.Initialize();
parent._listdata._clear();
// destination menu item
_mnu = new clsmenuitem();
// The destination row is created with the selectUser event name and kept in _extras, so _setuser
// can update its subtitle.
_mnu._initialize(ba,parent,"selectUser");
_mnu._settitle(apputils._gettext(ba,"AUX.DESTINATION"));
_mnu._setsubtitle(" ");
_mnu._sethint(apputils._gettext(ba,"BTN.SELECT"));
_mnu._build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject())),(Object)(""));
parent._extras.Put((Object)("userMenu"),(Object)(_mnu));
// subtitle row
_subtitle = new clssubtitle();
_subtitle._initialize(ba,parent,"");
_subtitle._setvisible(parent.__c.True);
_subtitle._settext(apputils._gettext(ba,"NOTIFICATIONS.TYPEOF"));
_p = new PanelWrapper();
_p = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent._xui.CreatePanel(ba,"").getObject())));
_subtitle._addto2((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())));
_p.setHeight(_subtitle._getview().getHeight());
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),(Object)(""));
_listtypes = new List();
_listtypes.Initialize();
// row with the three notification type buttons
_p = new PanelWrapper();
_p = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent._xui.CreatePanel(ba,"").getObject())));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btnType");
// The tags visit, mailing and delivery are the values _loadoptions switches on; all three buttons
// use the btnType event.
_btn.setTag((Object)("visit"));
// Lefts of 2.5, 35 and 67.5 with a width of 30 in _topixels units leave gaps of 2.5 between the
// buttons: 2.5 + 30 = 32.5 and 35 + 30 = 65.
_p.AddView((View)(_btn.getObject()),apputils._topixels(ba,2.5),(int) (0),apputils._topixels(ba,30),parent.__c.DipToCurrent((int) (50)));
_btn.setText(BA.ObjectToCharSequence(apputils._textfromcode(ba,983194)));
parent._editpanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject()));
parent._editpanel.setFont(apputils._getfont(ba,xc._basefontsize));
parent._editpanel.SetColorAndBorder(col._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
parent._editpanel.setTextColor(col._getcontrasttextcolor(ba));
parent._editpanel.SetTextAlignment("CENTER","CENTER");
_listtypes.Add((Object)(parent._editpanel.getObject()));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btnType");
_btn.setTag((Object)("mailing"));
_p.AddView((View)(_btn.getObject()),apputils._topixels(ba,35),(int) (0),apputils._topixels(ba,30),parent.__c.DipToCurrent((int) (50)));
_btn.setText(BA.ObjectToCharSequence(apputils._textfromcode(ba,983100)));
parent._editpanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject()));
parent._editpanel.setFont(apputils._getfont(ba,xc._basefontsize));
parent._editpanel.SetColorAndBorder(col._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
parent._editpanel.setTextColor(col._getcontrasttextcolor(ba));
parent._editpanel.SetTextAlignment("CENTER","CENTER");
_listtypes.Add((Object)(parent._editpanel.getObject()));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btnType");
_btn.setTag((Object)("delivery"));
_p.AddView((View)(_btn.getObject()),apputils._topixels(ba,35+32.5),(int) (0),apputils._topixels(ba,30),parent.__c.DipToCurrent((int) (50)));
_btn.setText(BA.ObjectToCharSequence(apputils._textfromcode(ba,987270)));
parent._editpanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject()));
// The delivery button's font is 1.4 times the base size.
parent._editpanel.setFont(apputils._getfont(ba,(float) (xc._basefontsize*1.4)));
parent._editpanel.SetColorAndBorder(col._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
parent._editpanel.setTextColor(col._getcontrasttextcolor(ba));
parent._editpanel.SetTextAlignment("CENTER","CENTER");
_listtypes.Add((Object)(parent._editpanel.getObject()));
// The row height is the last button's height plus 10 dip.
_p.setHeight((int) (parent._editpanel.getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),(Object)(""));
// Saved so _btntype_click can repaint the buttons.
parent._extras.Put((Object)("listTypes"),(Object)(_listtypes.getObject()));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_pRUT_Click extends BA.ResumableSub {
public ResumableSub_pRUT_Click(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Makes sure the keypad exists and shows it; then, after zero sleeps, jumps the list to item 5 and
// calls _scrolltoposition, each step running after the events the previous one queued.
parent._gettitle();
parent._keypad._show();
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
//C
this.state = 2;
parent._listdata._jumptoitem((int) (5));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 2;
return;
case 2:
//C
this.state = -1;
;
apputils._scrolltoposition(ba,parent._listdata,(int) (0));
if (true) break;

            }
        }
    }
}

	public static class ResumableSub_SAVE_Click extends BA.ResumableSub {
		public ResumableSub_SAVE_Click(adminnotificationsadd parent) {
this.parent = parent;
}
		adminnotificationsadd parent;
		boolean _cancontinue = false;
		String _txterror = "";
		Map _oresuts = null;
		as_textfieldadvanced _localtxtfield = null;
		Map _mp = null;
		B4XViewWrapper _preq = null;
		Map _errormap = null;
		CanvasWrapper.BitmapWrapper _bmp1 = null;
		httpjob _joblocal = null;
		Map _map1 = null;
		auxerror500 _auxerror = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								// Closes input, then starts the payload with the receiver, unit
								// and type taken from _extras.
								parent._resetform();
								_cancontinue = Common.True;
								_txterror = "";
								_oresuts = new Map();
								_oresuts = Common.createMap(new Object[]{"idControl", parent._extras.Get("idControl"), "idUnidad", parent._extras.Get("idUnidad"), "notificationType", parent._extras.Get("notificationType")});
								if (true) break;

							// validate the required fields
							case 1:
								// Each check runs only while no earlier one has failed, so
								// _txterror holds the first problem in the order receiver, type,
								// RUT, name, transport, party, business, plate.
								this.state = 4;
								if (Common.Not(parent._extras.ContainsKey("idControl")) && _cancontinue) {
									this.state = 3;
								}
								if (true) break;

							case 3:
								this.state = 4;
								_cancontinue = Common.False;
								_txterror = parent._xc._translate(ba, "VALIDATE.RECEIVER");
								if (true) break;

							case 4:
								this.state = 7;
								if (Common.Not(parent._extras.ContainsKey("notificationType")) && _cancontinue) {
									this.state = 6;
								}
								if (true) break;

							case 6:
								this.state = 7;
								_cancontinue = Common.False;
								_txterror = parent._xc._translate(ba, "VALIDATE.NOTIFY-TYPE");
								if (true) break;

							case 7:
								this.state = 16;
								// Fields not on the form are not sent at all. A present field
								// first gets "" and then its trimmed, upper-cased text (" abc "
								// becomes "ABC"), unless it is required and empty.
								if (parent._formviews.ContainsKey("txtRUT") && _cancontinue) {
									this.state = 9;
								}
								if (true) break;

							case 9:
								this.state = 10;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtRUT");
								_oresuts.Put("RUT", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 10:
								this.state = 15;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 12;
								} else {
									this.state = 14;
								}
								if (true) break;

							case 12:
								this.state = 15;
								_cancontinue = Common.False;
								_txterror = parent._xc._translate(ba, "VALIDATE.MUST-RUT");
								if (true) break;

							case 14:
								this.state = 15;
								_oresuts.Put("RUT", _localtxtfield._gettext().trim().toUpperCase());
								if (true) break;

							case 15:
								this.state = 16;
								if (true) break;

							case 16:
								this.state = 25;
								if (parent._formviews.ContainsKey("txtNOMBRE") && _cancontinue) {
									this.state = 18;
								}
								if (true) break;

							case 18:
								this.state = 19;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtNOMBRE");
								_oresuts.Put("nombre", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 19:
								this.state = 24;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 21;
								} else {
									this.state = 23;
								}
								if (true) break;

							case 21:
								this.state = 24;
								_cancontinue = Common.False;
								_txterror = parent._xc._translate(ba, "VALIDATE.MUST-NAME");
								if (true) break;

							case 23:
								this.state = 24;
								_oresuts.Put("nombre", _localtxtfield._gettext().trim().toUpperCase());
								if (true) break;

							case 24:
								this.state = 25;
								if (true) break;

							case 25:
								this.state = 32;
								if (parent._formviews.ContainsKey("txtTRANSPORT") && _cancontinue) {
									this.state = 27;
								}
								if (true) break;

							case 27:
								this.state = 28;
								_preq = new B4XViewWrapper();
								_preq = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._formviews.Get("txtTRANSPORT"));
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _preq.getTag());
								_oresuts.Put("transport", parent._optionsmap.Get("valTransport"));
								if (true) break;

							case 28:
								this.state = 31;
								// Transport is sent from valTransport as stored, not read from the
								// buttons; "" on a required row stops the save.
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && parent._optionsmap.Get("valTransport").equals("")) {
									this.state = 30;
								}
								if (true) break;

							case 30:
								this.state = 31;
								_cancontinue = Common.False;
								_txterror = parent._xc._translate(ba, "VALIDATE.MUST-TRANSPORT");
								if (true) break;

							case 31:
								this.state = 32;
								if (true) break;

							case 32:
								this.state = 39;
								if (parent._formviews.ContainsKey("txtPAX") && _cancontinue) {
									this.state = 34;
								}
								if (true) break;

							case 34:
								this.state = 35;
								_preq = new B4XViewWrapper();
								_preq = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._formviews.Get("txtPAX"));
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _preq.getTag());
								_oresuts.Put("pax", parent._optionsmap.Get("valPAX"));
								if (true) break;

							case 35:
								this.state = 38;
								// -1 on a required party row stops the save; otherwise the stored
								// number is sent.
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && parent._optionsmap.Get("valPAX").equals(-1)) {
									this.state = 37;
								}
								if (true) break;

							case 37:
								this.state = 38;
								_cancontinue = Common.False;
								_txterror = parent._xc._translate(ba, "VALIDATE.MUST-PAX");
								if (true) break;

							case 38:
								this.state = 39;
								if (true) break;

							case 39:
								this.state = 48;
								if (parent._formviews.ContainsKey("txtEMPRESA") && _cancontinue) {
									this.state = 41;
								}
								if (true) break;

							case 41:
								this.state = 42;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtEMPRESA");
								_oresuts.Put("empresa", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 42:
								this.state = 47;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 44;
								} else {
									this.state = 46;
								}
								if (true) break;

							case 44:
								this.state = 47;
								_cancontinue = Common.False;
								_txterror = parent._xc._translate(ba, "VALIDATE.MUST-COMPANY");
								if (true) break;

							case 46:
								this.state = 47;
								_oresuts.Put("empresa", _localtxtfield._gettext().trim().toUpperCase());
								// idService is sent along with the business text.
								_oresuts.Put("idService", parent._optionsmap.Get("idService"));
								if (true) break;

							case 47:
								this.state = 48;
								if (true) break;

							case 48:
								this.state = 57;
								if (parent._formviews.ContainsKey("txtPPU") && _cancontinue) {
									this.state = 50;
								}
								if (true) break;

							case 50:
								this.state = 51;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtPPU");
								_oresuts.Put("PPU", "");
								_oresuts.Put("vehiculo", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 51:
								this.state = 56;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 53;
								} else {
									this.state = 55;
								}
								if (true) break;

							case 53:
								this.state = 56;
								_cancontinue = Common.False;
								_txterror = parent._xc._translate(ba, "VALIDATE.MUST-LP");
								if (true) break;

							case 55:
								this.state = 56;
								_oresuts.Put("PPU", _localtxtfield._gettext().trim().toUpperCase());
								// The vehicle found by the plate lookup, or "" when there is none.
								_oresuts.Put("vehiculo", parent._extras.Get("vehiculo"));
								if (true) break;

							case 56:
								this.state = 57;
								if (true) break;

							case 57:
								this.state = 66;
								if (parent._formviews.ContainsKey("txtOBS") && _cancontinue) {
									this.state = 59;
								}
								if (true) break;

							case 59:
								this.state = 60;
								_localtxtfield = (as_textfieldadvanced) parent._formviews.Get("txtOBS");
								_oresuts.Put("obsEmisor", "");
								_mp = new Map();
								_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _localtxtfield._tag);
								if (true) break;

							case 60:
								this.state = 65;
								if ((int) BA.ObjectToNumber(_mp.Get("req")) == 1 && _localtxtfield._gettext().trim().equals("")) {
									this.state = 62;
								} else {
									this.state = 64;
								}
								if (true) break;

							// an empty observation does not block saving
							case 62:
								this.state = 65;
								if (true) break;

							case 64:
								this.state = 65;
								_oresuts.Put("obsEmisor", _localtxtfield._gettext().trim().toUpperCase());
								if (true) break;

							case 65:
								this.state = 66;
								if (true) break;

							case 66:
								this.state = 98;
								// A failed check shows its message as a WARNING toast through
								// main, and nothing is sent.
								if (Common.Not(_cancontinue)) {
									this.state = 68;
								} else {
									this.state = 70;
								}
								if (true) break;

							case 68:
								this.state = 98;
								_errormap = new Map();
								_errormap = Common.createMap(new Object[]{"msg", _txterror, "template", "WARNING"});
								Common.CallSubNew2(ba, parent._main.getObject(), "setToast", _errormap);
								if (true) break;

							case 70:
								this.state = 71;
								_oresuts.Put("image", "");
								if (true) break;

							// attach the photo, if one was taken
							case 71:
								this.state = 74;
								if (Common.File.Exists(parent._main._imagesdir, "photoMail.jpg") && parent._formviews.ContainsKey("txtIMG")) { // only a form with a photo row sends one
									this.state = 73;
								}
								if (true) break;

							case 73:
								this.state = 74;
								_bmp1 = new CanvasWrapper.BitmapWrapper();
								_bmp1.Initialize(parent._main._imagesdir, "photoMail.jpg");
								// Sent as base64 text of the JPEG; with no photo, "image" stays
								// "".
								_oresuts.Put("image", parent._base64encodedecodeimage.encodeImage(ba, (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _bmp1.getObject()), "JPG"));
								if (true) break;

							case 74:
								this.state = 97;
								// From here on, exceptions land in step 96 instead of escaping,
								// and every path passes through step 97.
								this.catchState = 96;
								this.state = 76;
								if (true) break;

							// send the notification
							case 76:
								this.state = 77;
								this.catchState = 96;
								// The overlay covers the page while the request runs; the reply
								// resumes the flow at step 99.
								parent._loadingoverlay._show(parent._xc._translate(ba, "NOTIFICATIONS.UPDATE"));
								_joblocal = new httpjob();
								_joblocal._initialize(ba, "", parent);
								_joblocal = parent._xc._postjson(ba, "/admin/notifications/add", _joblocal, _oresuts);
								_joblocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
								// The request times out after 10 s.
								_joblocal._getrequest().setTimeout(10000);
								Common.WaitFor("jobdone", ba, this, _joblocal);
								this.state = 99;
								return;

							case 77:
								this.state = 94;
								if (_joblocal._success) {
									this.state = 79;
								} else {
									this.state = 93;
								}
								if (true) break;

							case 79:
								this.state = 80;
								_map1 = new Map();
								_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
								if (true) break;

							case 80:
								this.state = 91;
								// codeLogin -2 takes priority over code and logs the user out.
								// code 0 means success; any other code shows the server's status,
								// translated, as a DANGER toast.
								if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
									this.state = 82;
								} else if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
									this.state = 84;
								} else {
									this.state = 90;
								}
								if (true) break;

							// session expired
							case 82:
								this.state = 91;
								Common.CallSubDelayed(ba, parent._main.getObject(), "unLog");
								if (true) break;

							case 84:
								this.state = 85;
								if (true) break;

							case 85:
								this.state = 88;
								// The sent photo is deleted so the next notice starts without one.
								if (Common.File.Exists(parent._main._imagesdir, "photoMail.jpg")) {
									this.state = 87;
								}
								if (true) break;

							case 87:
								this.state = 88;
								Common.File.Delete(parent._main._imagesdir, "photoMail.jpg");
								if (true) break;

							// back to the notifications list and refresh it
							case 88:
								this.state = 91;
								// Returns to the list page, resets the values and rebuilds this
								// form for the next notice, then asks the list page to refresh
								// after the current event.
								parent._b4xpages._getmanager(ba)._showpage("pAdminNotifications");
								parent._xc._setcurrentpage(ba, "pAdminNotifications");
								parent._initlocalvalues();
								parent._initstart();
								Common.CallSubDelayed(ba, parent._b4xpages._getpage(ba, "pAdminNotifications"), "REFRESH_CLICK");
								if (true) break;

							case 90:
								this.state = 91;
								_errormap = new Map();
								_errormap = Common.createMap(new Object[]{"msg", parent._xc._translate(ba, BA.ObjectToString(_map1.Get("status"))), "template", "DANGER"});
								Common.CallSubNew2(ba, parent._main.getObject(), "setToast", _errormap);
								if (true) break;

							case 91:
								this.state = 94;
								if (true) break;

							case 93:
								this.state = 94;
								_auxerror = new auxerror500();
								// An unsuccessful job shows the error overlay on this page.
								_auxerror._initialize(ba, parent._pageview);
								_auxerror._show();
								if (true) break;

							case 94:
								this.state = 97;
								// The job is released after both success and failure replies. An
								// exception thrown before this step skips it and goes to step 96,
								// which releases the job there.
								_joblocal._release();
								if (true) break;

							case 96:
								this.state = 97;
								this.catchState = 0;
								parent._xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
								if (_joblocal != null) {
									_joblocal._release();
								}
								if (true) break;

							case 97:
								this.state = 98;
								this.catchState = 0;
								// Hides the overlay on success, on failure and after a caught
								// error alike.
								parent._loadingoverlay._hide();
								if (true) break;

							case 98:
								this.state = -1;
								if (true) break;

							case 99:
								this.state = 77;
								_joblocal = (httpjob) result[0];
								if (true) break;

							default:
								if (true) break;
						}
					}
				} catch (Exception e) {
					// With catchState 0 the error is rethrown; otherwise the loop resumes at the
					// catch step with the exception stored.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}

// Looks up the plate on the server and fills the PPU field and the vehicle label from the reply.
public static class ResumableSub_ValidatePPU extends BA.ResumableSub {
public ResumableSub_ValidatePPU(cl.sellara.android.adminnotificationsadd parent,String _ppu) {
this.parent = parent;
this._ppu = _ppu;
}
cl.sellara.android.adminnotificationsadd parent;
String _ppu;
String _url = "";
String _data = "";
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _datamap = null;
cl.sellara.android.as_textfieldadvanced _localtxtfield = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvehiculo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The vehicle is the plate's: a plate the server does not know leaves none (not the one looked up before).
parent._extras.Put((Object)("vehiculo"),"");
if (parent._extras.Get((Object)("lblVehiculo")) instanceof TextView) ((TextView) parent._extras.Get((Object)("lblVehiculo"))).setText("");
// The URL joins main's _statustext and _apipath with admin.auth.aspx and passes the result through
// _buildurl; the body is the form string FLAG=GET.PPU&PPU= followed by the plate.
_url = parent._main._statustext+parent._main._apipath+"admin.auth.aspx";
_data = "FLAG=GET.PPU&PPU="+_ppu;
_url = parent._xc._buildurl(ba,_url);
parent._xc._logrequest(ba,_url+"&"+_data);
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
// The token header carries the value stored under firebaseToken.
_joblocal._getrequest().SetHeader("token",BA.ObjectToString(parent._main._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
// Step 21 stores the finished job and continues at step 1.
this.state = 21;
return;
case 21:
this.state = 1;
_joblocal = (cl.sellara.android.httpjob) result[0];
if (true) break;

case 1:
this.state = 20;
if (_joblocal._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 4:
this.state = 19;
// Only code 0 replies are used: data.PPU replaces the typed plate, and data.vehiculo fills the
// label and _extras.
if (0.0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_datamap = new Map();
_datamap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get((Object)("data")));
if (true) break;

case 7:
this.state = 18;
if (_datamap.ContainsKey((Object)("PPU")) && parent._formviews.ContainsKey((Object)("txtPPU"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_localtxtfield = (cl.sellara.android.as_textfieldadvanced) (parent._formviews.Get((Object)("txtPPU")));
_localtxtfield._settext(BA.ObjectToString(_datamap.Get((Object)("PPU"))));
// Keeps the reply's PPU for the plate row when the form is rebuilt.
parent._optionsmap.Put((Object)("valPPU"),_datamap.Get((Object)("PPU")));
 if (true) break;

case 10:
this.state = 17;
if (_datamap.ContainsKey((Object)("vehiculo"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_lblvehiculo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvehiculo = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(parent._extras.Get((Object)("lblVehiculo")))));
if (true) break;

case 13:
this.state = 16;
// The label exists only if a plate row was built, and the vehicle is saved only then.
if (_lblvehiculo.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_lblvehiculo.setText(BA.ObjectToCharSequence(_datamap.Get((Object)("vehiculo"))));
parent._extras.Put((Object)("vehiculo"),_datamap.Get((Object)("vehiculo")));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = -1;
// Every path ends here, so the job is released after success and failure alike.
_joblocal._release();
if (true) break;

            }
        }
    }
}
// Collapses the bottom sheet, waits briefly, then opens the user selection page.
public static class ResumableSub_selectUser_Click extends BA.ResumableSub {
public ResumableSub_selectUser_Click(cl.sellara.android.adminnotificationsadd parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.adminnotificationsadd parent;
Object _value;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._collapsebottomsheet();
// The 100 ms sleep comes after the sheet is collapsed and before the selection page is opened.
Common.Sleep(ba,this,100);
this.state = 1;
return;
case 1:
this.state = -1;
// Opens the selection page, shows it, runs its B4XPage_Invisible and _initgenerateunit, then calls
// _openpage with the same name, in that order.
b4xpages._mainpage(ba)._openpage("pAdminUserSelect");
parent._b4xpages._getmanager(ba)._showpage("pAdminUserSelect");
((adminuserselect) parent._b4xpages._getpage(ba,"pAdminUserSelect"))._b4xpage_invisible();
((adminuserselect) parent._b4xpages._getpage(ba,"pAdminUserSelect"))._initgenerateunit();
parent._xc._openpage(ba,"pAdminUserSelect");
if (true) break;

            }
        }
    }
}
}
