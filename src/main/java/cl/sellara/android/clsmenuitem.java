package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsmenuitem
extends B4AClass.ImplB4AClass
implements BA.SubDelegator
{


    /**
     * Static, so every instance shares one sub table; only the first instance fills it, and later
     * instances pass the cached map to their BA.
     */
    private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public clsdrawpanel _dp = null;
	public String _caption = "";
	public Object _id = null;
	public PanelWrapper _mpanel = null;
	public boolean _enabled = false;
	public B4XViewWrapper.XUI _xui = null;
	public Object _item = null;
	public PanelWrapper _headpanel = null;
	public PanelWrapper _footpanel = null;
	public long _ultimoclick = 0L;
	public long _touchtime = 0L;
	public B4XViewWrapper _baseview = null;
	public Map _props = null;
	public clsbadgermenu _parentmenu = null;
	public PanelWrapper _iconpanel = null;
	public String _titletext = "";
	public B4XViewWrapper.B4XFont _titlefont = null;
	public int _titlecolor = 0;
	public String _titlealign = "";
	public String _value = "";
	public boolean _checked = false;
	public boolean _selected = false;
	public Object _tag = null;
	public int _index = 0;
	public Map _extra = null;
	public String _icon = "";
	public LabelWrapper _lbltitle = null;
	public B4XViewWrapper.B4XFont _iconfont = null;
	public LabelWrapper _lblicon = null;
	public int _iconcolor = 0;
	public B4XViewWrapper.B4XFont _badgefont = null;
	public xuilabel _titlelabel = null;
	public int _itemheight = 0;
	public LabelWrapper _lblbadge = null;
	public String _badgetext = "";
	public LabelWrapper _lblsubtitle = null;
	public boolean _showbadge = false;
	public B4XViewWrapper.B4XFont _subtitlefont = null;
	public int _subtitlecolor = 0;
	public String _subtitle = "";
	public int _badgecolor = 0;
	public String _iconalign = "";
	public int _iconsize = 0;
	public clsdrawpanel _dpleft = null;
	public clsdrawpanel _dpright = null;
	public clsdrawpanel _dpbadge = null;
	public Map _settings = null;
	public String _valign = "";
	public String _align_top = "";
	public String _align_mid = "";
	public String _align_bot = "";
	public boolean _autoheight = false;
	public int _padding = 0;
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

    private void innerInitialize(BA ba) throws Exception {
		// A second call keeps the existing BA, so the context is created only once per instance.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "cl.sellara.android.clsmenuitem");
            // The first instance loads the subs from this class by reflection and stores them for
            // all later instances.
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
					
        }
        // In shell mode _class_globals is invoked by reflection with a null argument; otherwise it
        // is raised as the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", clsmenuitem.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
	}
// Builds the item's panel and adds it to the given parent view with the panel's own bounds
public String _addtoview(B4XViewWrapper wrapper) throws Exception{
// _buildview must run first, because AddView reads the left, top, width and height from _mpanel,
// and those exist only after the panel is built.
_buildview();
wrapper.AddView(_mpanel.getObject(),_mpanel.getLeft(),_mpanel.getTop(),_mpanel.getWidth(),_mpanel.getHeight());
return "";
}
}
