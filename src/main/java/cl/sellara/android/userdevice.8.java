package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Page that lists the users registered on a device, shows how much of the user licence is taken
 * and offers the add and transfer actions.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public B4XViewWrapper _panel = null;
    public B4XViewWrapper _hostpanel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map data = null;
    public B4XViewWrapper _currentview = null;

    /**
     * Rebuilds the whole list from freshly loaded data. Row order is: title, usage bar, 30dip gap,
     * one row per user, divider, add-user row, then the transfer row when it applies. Always
     * returns "".
     */
    public String  _createlist() throws Exception {
        _loadData();
        _b4xpage_invisible();
        _listdata._asview().setTag((Object)("USERS"));
        _listdata._clear();
        new List();
        List _lousuarios = new List();
        // The "usuarios" entry of data is wrapped as a List, so each element is read below as a
        // Map of one user.
        _lousuarios = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(data.Get((Object)("usuarios"))));
        List _menuactionitems = new List();
        _menuactionitems.Initialize();
        // Offer "add user" only while the licence still has free slots
        if ((_lousuarios.getSize()<BA.ObjectToNumber(data.Get((Object)("deviceUsersLicence"))))) { 
            _menuactionitems.Add((Object)(Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(this.ba,(int) (983060))),(Object)("color"),(Object)(col._primarycolor(this.ba)),(Object)("font"),(Object)(xc._loadiconfont(this.ba,xc._icon_font)),(Object)("visible"),(Object)(true),(Object)("tag"),(Object)("ADDUSER")}).getObject()));
        };
        _actionbar._settitle(xc._gettext(this.ba,"TAG.USERS")+" "+BA.ObjectToString(data.Get((Object)("SNPropiedad"))));
        _actionbar._setmenuitems(_menuactionitems);
        clstitle _title01 = new clstitle();
        _title01._initialize(this.ba,this,"");
        _title01._settitle("::: "+xc._gettext(this.ba,"DEVICECONFIG.VACANCY"));
        _title01._setspacing((int) (0));
        _title01._build();
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_title01._getview()).getObject())),(Object)(""));
        int _percent = (int) (0);
        // With no users the percentage stays 0 and the licence value is never divided by.
        if (_lousuarios.getSize()>0) {
            // The result is truncated to an int, e.g. 2 users on a licence of 3 gives 100/3*2 =
            // 66.67, stored as 66.
            _percent = (int) (100.0/(double)BA.ObjectToNumber(data.Get((Object)("deviceUsersLicence")))*_lousuarios.getSize());
        };
        // Temporary label, only used to measure the height of the usage bar
        LabelWrapper _measurelabel = new LabelWrapper();
        _measurelabel.Initialize(this.ba,"");
        // The label is attached to the current view before its text height is measured.
        _currentview.AddView((View)(_measurelabel.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (1)));
        _hostpanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_measurelabel.getObject())));
        _hostpanel.setFont(xc._loadfont(this.ba,xc._text_font));
        _hostpanel.setText(BA.ObjectToCharSequence("100%"));
        // The bar row is 1.5 times the measured height of "100%" in the text font, so the
        // percentage label fits inside it.
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc._createspacer(this.ba,(int) ((xc._measuretext(this.ba,_hostpanel).getHeight())*1.5)).getObject()))),(Object)(""));
        // Once the height is known the measuring label is detached so it does not stay on the
        // current view.
        _hostpanel.RemoveViewFromParent();
        // The spacer just added is the last item, and its panel is reused as the host of the bar.
        _hostpanel = _listdata._getpanel((int) (_listdata._getsize()-1));
        _hostpanel.setColor(col._barbackgroundcolor(this.ba));
        LabelWrapper _hostpanel2 = new LabelWrapper();
        _hostpanel2.Initialize(this.ba,"");
        // The bar starts 1dip wide and grows to its real width in the next step.
        _hostpanel.AddView((View)(_hostpanel2.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (1)),_hostpanel.getHeight());
        _hostpanel2.setColor(col._accentcolor(this.ba));
        B4XViewWrapper _bar = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_hostpanel2.getObject())));
        // Animates over 500ms to the same share of the screen width, e.g. 66% of a 1080px width
        // gives 712px.
        _bar.SetLayoutAnimated((int) (500),(int) (0),(int) (0),(int) (xc._percentx(this.ba,100.0)*_percent/100.0),_hostpanel.getHeight());
        LabelWrapper _hostpanel2_1 = new LabelWrapper();
        _hostpanel2_1.Initialize(this.ba,"");
        B4XViewWrapper _label = new B4XViewWrapper();
        _label = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_hostpanel2_1.getObject())));
        _hostpanel.AddView((View)(_label.getObject()),(int) (_hostpanel2.getWidth()-Common.DipToCurrent((int) (10))),(int) (0),Common.DipToCurrent((int) (1)),_hostpanel.getHeight());
        _label.setText(BA.ObjectToCharSequence(BA.NumberToString(_percent)+"%"));
        _label.SetTextAlignment("CENTER","CENTER");
        _label.setFont(xc._loadfont(this.ba,xc._text_font));
        B4XCanvas.B4XRect _textsize = xc._measuretext(this.ba,_label);
        _label.setWidth((int) (_textsize.getWidth()));
        // Past half the bar the percentage is drawn inside it, else to its right
        if ((_percent>50)) { 
            _label.setTextColor(Colors.White);
            _label.setLeft((int) (_label.getLeft()-_textsize.getWidth()-Common.DipToCurrent((int) (10))));
        }else {
            _label.setTextColor(col._primarycolor(this.ba));
            // The label starts 10dip to the right of the bar's final end.
            _label.setLeft((int) (xc._percentx(this.ba,100.0)*_percent/100.0+Common.DipToCurrent((int) (10))));
        };
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc._createspacer(this.ba,Common.DipToCurrent((int) (30))).getObject()))),(Object)(""));
        boolean _ownermaster = false;
        {
            final int step95 = 1;
            final int limit95 = (int) (_lousuarios.getSize()-1);
            // With an empty user list the loop does not run and no user rows are added.
            for (int _i = 0; _i <= limit95 ;_i = _i + step95 ) {
                Map _usuario = new Map();
                _usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lousuarios.Get(_i)));
                clsmenuitem _menuitem01 = new clsmenuitem();
                _menuitem01._initialize(this.ba,this,"usuario");
                _menuitem01._settitle(BA.ObjectToString(_usuario.Get((Object)("apellido")))+", "+BA.ObjectToString(_usuario.Get((Object)("nombre"))));
                _menuitem01._setsubtitle(xc._formatphone(this.ba,BA.ObjectToString(_usuario.Get((Object)("movil"))))+BA.ObjectToString(((int) ((BA.ObjectToNumber(_usuario.Get((Object)("isOwner")))))==1?" (Admin)":"")));
                _menuitem01._setenabled(Common.True);
                // The raw user map is kept as the tag so the "usuario" events get the whole
                // record.
                _menuitem01._tag = _usuario.getObject();
                // Status icon precedence: an owner wins over a match on idControlNotify, and every
                // other user gets the plain icon. The flag below is set when any listed user has
                // isOwner 1.
                if (((int) BA.ObjectToNumber(_usuario.Get((Object)("isOwner")))==1)) { 
                    _menuitem01._statusicon = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(this.ba,(int) (989372))),(Object)("color"),(Object)(Colors.RGB((int) (255),(int) (200),(int) (0)))});
                    _ownermaster = Common.True;
                }else if (((int) BA.ObjectToNumber(_usuario.Get((Object)("idControlNotify")))==(int) BA.ObjectToNumber(main._userdata.Get((Object)("idControl"))))) { 
                    _menuitem01._statusicon = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(this.ba,(int) (987499))),(Object)("color"),(Object)(col._highlightcolor(this.ba))});
                }else {
                    _menuitem01._seticon(xc._geticon(this.ba,(int) (983194)));
                    _menuitem01._setalign(_menuitem01._align_top);
                    _menuitem01._seticonfont(xc._loadiconfont(this.ba,xc._icon_font));
                    _menuitem01._settextcolor(col._textcolor(this.ba));
                };
                _menuitem01._build();
                _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_menuitem01._getview()).getObject())),(Object)(""));
            }
        };
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc._createdivider(this.ba,Common.DipToCurrent((int) (30)),col._highlightcolor(this.ba))).getObject())),(Object)(""));
        clsmenuitem _mnuadduser = new clsmenuitem();
        // Unlike the action bar item, this add-user row is added whatever the licence count is.
        _mnuadduser._initialize(this.ba,this,"btnAddUser2");
        _mnuadduser._settitle(xc._gettext(this.ba,"DEVICECONFIG.ADDUSER").toUpperCase());
        _mnuadduser._setcolor(col._accentcolor(this.ba));
        _mnuadduser._setfont(xc._loadfont(this.ba,xc._small_font));
        _mnuadduser._build();
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_mnuadduser._getview()).getObject())),(Object)(""));

        // Only the owner may transfer the device, and only when there is someone to transfer it to
        if ((_ownermaster && _lousuarios.getSize()>1)) { 
            clsmenuitem _mnutransferusuario = new clsmenuitem();
            _mnutransferusuario._initialize(this.ba,this,"btnTransferUsuario");
            _mnutransferusuario._settitle(xc._gettext(this.ba,"DEVICECONFIG.TRANSFER").toUpperCase());
            _mnutransferusuario._setcolor(col._accentcolor(this.ba));
            _mnutransferusuario._setfont(xc._loadfont(this.ba,xc._small_font));
            _mnutransferusuario._build();
            _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_mnutransferusuario._getview()).getObject())),(Object)(""));
        };
        // The panel is shown with a 300ms fade only after every row has been added.
        _panel.SetVisibleAnimated((int) (300),Common.True);
        return "";
    }

    /**
     * Starts the resumable sub and returns at once without waiting for it to finish.
     */
    public void  _initusuario() throws Exception{
        ResumableSub_initUsuario rsub = new ResumableSub_initUsuario(this);
        rsub.resume(ba, null);
    }

}
