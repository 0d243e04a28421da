package cl.sellara.android;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Main page that rebuilds the property tabs and pager pages from main._settingsmap.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public customlistview _listdata = null;
	public boolean _locationupdatespaused = false;
	public as_tabmenuadvanced _xflowtab = null;
	public asviewpager _xviewpager = null;

	/**
	 * Rebuilds the tabs and pages and always returns an empty string. A call that arrives while a
	 * rebuild is already running does nothing, because _locationupdatespaused is true until the
	 * end.
	 */
	public String _createproperties() throws Exception{
		// Guards against re-entrant rebuilds
		if (_locationupdatespaused==Common.False) { 
			xc._logmessage(ba,"createPropiedades2");
			_locationupdatespaused = Common.True;
			List _ssecciones = new List();
			_ssecciones.Initialize();
			try {
				boolean _finded = Common.False;
				if (main._userdata.ContainsKey((Object)("properties"))) { 
					List _properties = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(main._userdata.Get((Object)("properties"))));
					// All sectors are counted here, including those with no access. A tab is
					// created later only for sectors that have access.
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
									// Each sector adds a fixed 30 dip. For example, four sectors
									// give a bar 120 dip wide.
									_ltotalwidth = (int) (_ltotalwidth+Common.DipToCurrent((int) (30)));
									_lcantidadsecciones = (int) (_lcantidadsecciones+1);
								}
							};
						};
					}
;
					_xviewpager._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0();
					if (_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getSize()>0) { 
						// Remove existing tabs from last to first
						{
							final int step46 = -1;
							final int limit46 = (int) (0);
							// Going from the highest index down keeps every remaining index valid
							// if removing a tab shifts the tabs after it.
							int _todel = (int) (_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getSize()-1) ;
							for (;_todel >= limit46 ;_todel = _todel + step46 ) {
								_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5(_todel);
							}
						};
					};
					_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5();
					// Center the tab bar horizontally
					int _centerpanelwidth = (int) (xc._scalevalue(ba,100.0));
					// The subtraction is done in ints and then halved as a double. The int cast
					// below truncates toward zero. For example, with a center width of 400 and a
					// total of 120, startx is 140. The result is negative when the tabs are wider
					// than the panel.
					double _startx = (double) ((_centerpanelwidth-_ltotalwidth)/(double)2);
					_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.SetLayoutAnimated((int) (0),(int) (_startx),_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getTop(),_ltotalwidth,Common.DipToCurrent((int) (25)));
					_ssecciones.Initialize();
					// The bar is shown only when the settings contain more than one sector,
					// whether or not those sectors have access. With the bar hidden, the pager
					// starts at the bar's top instead of below it.
					if (_lcantidadsecciones>1) { 
						_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.setVisible(Common.True);
						_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().SetLayoutAnimated((int) (0),(int) (0),(int) (_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getTop()+_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getHeight()),xc._scalevalue(ba,100.0),(int) (Common.GetDeviceLayoutValues(ba).Height-(_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getTop()+_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getHeight())));
					}else {
						_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.setVisible(Common.False);
						_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().SetLayoutAnimated((int) (0),(int) (0),_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getTop(),xc._scalevalue(ba,100.0),(int) (Common.GetDeviceLayoutValues(ba).Height-_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getTop()));
					};
					_updatelayout();
					// Build one tab and page per sector with access
					int _i = 0;
					int _tabindex = 0;
					final int groupLen74 = _properties.getSize();
					for (int index74 = 0; index74 < groupLen74;index74++){
						Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_properties.Get(index74)));
						_p = xc._normalizeentry(ba,_p);
						List _sectores = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_p.Get((Object)("sectors"))));
						{
							final int step83 = 1;
							final int limit83 = (int) (_sectores.getSize()-1);
							int _z = (int) (0) ;
							for (;_z <= limit83 ;_z = _z + step83 ) {
								// _i counts every sector. _tabindex counts only the tabs actually
								// added, so it is the index of the tab created just below.
								_i = (int) (_i+1);
								Map _s = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_sectores.Get(_z)));
								// The same map _p is written for every sector of this property.
								// Its lat, lon and sector hold the current sector's values at the
								// moment its card is built.
								_p.Put((Object)("lat"),_s.Get((Object)("lat")));
								_p.Put((Object)("lon"),_s.Get((Object)("lon")));
								_p.Put((Object)("sector"),(Object)(_s.getObject()));
								List _s_access = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_s.Get((Object)("access"))));
								// A sector with an empty access list gets no tab and no page, and
								// it does not set _finded.
								if (_s_access.getSize()>0) { 
									{
										final int step94 = 1;
										final int limit94 = (int) (_s_access.getSize()-1);
										int _g = (int) (0) ;
										for (;_g <= limit94 ;_g = _g + step94 ) {
										}
									};
									_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(xc._getcolorvalue(ba,984933),(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null),(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.Null));
									_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(_tabindex).xTab.Tag = xc._normalizeentry(ba,_p).getObject();
									B4XViewWrapper _list_base = B4XViewWrapper.XUI.CreatePanel(ba,"");
									// The page is sized before its layout loads, and sized again
									// after it joins the pager.
									_list_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getWidth(),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight());
									_list_base.LoadLayout("xListData",ba);
									_listdata._asview().setColor(col._getoverlaycolor(ba));
									_xviewpager._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5(_list_base,_listdata);
									_list_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getWidth(),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight());
									_listdata._asview().SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc._scalevalue(ba,100.0),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight());
									// The list is resized to match the page width and height it
									// was just given.
									_listdata._base_resize(_listdata._asview().getWidth(),_listdata._asview().getHeight());
									_tabindex = (int) (_tabindex+1);
									clscardpropiedadbottom _card = new clscardpropiedadbottom();
									_card._initialize(ba,b4xmainpage.this,"",_p);
									_card._data = _p;
									_card._render();
									// Card sits at the bottom of the page
									_list_base.AddView((android.view.View)(_card._asview().getObject()),(int) (0),(int) (_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight()-_card._asview().getHeight()),xc._scalevalue(ba,100.0),_card._asview().getHeight());
									_list_base.setColor(Colors.Transparent);
									// The card is stored in the page's tag.
									_list_base.setTag((Object)(_card));
									_xviewpager._base_resize(_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getWidth(),_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getHeight());
									_finded = Common.True;
								};
							}
						};
					}
;
					// This is checked again after the build, using the count of all sectors.
					if (_i<=1) { 
						_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.SetVisibleAnimated((int) (0),Common.False);
					};
					if (_xflowtab.IsInitialized()) { 
						if (_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3().getSize()>0) { 
							_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1((int) (0)).xTabViews.xlbl_TabText.setWidth(Common.DipToCurrent((int) (1000)));
						};
						_xflowtab._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5();
					};
				};
				// Runs whether or not any sector was found.
				_geoordertimer_tick();
				// _finded is still false when the settings have no "properties" key or when no
				// sector has access.
				if (_finded==Common.False) { 
					// No accessible sector: show a notice page
					if (_xviewpager.IsInitialized()) { 
						_xviewpager._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0();};
					B4XViewWrapper _divpnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
					clstitle _labelajuste = new clstitle();
					_labelajuste._initialize(ba,b4xmainpage.this,"");
					_labelajuste._settext(xc._translate(ba,"STATUS.NOACCESS.TITLE"));
					_labelajuste._setalignment((int) (0));
					_labelajuste._setbold(Common.True);
					_labelajuste._render();
					_divpnl.AddView((android.view.View)(_labelajuste._asview().getObject()),(int) (0),Common.DipToCurrent((int) (50)),_labelajuste._asview().getWidth(),_labelajuste._asview().getHeight());
					clssubtitle _labeldatos = new clssubtitle();
					_labeldatos._initialize(ba,b4xmainpage.this,"");
					_labeldatos._settext(xc._translate(ba,"STATUS.NOACCESS.DESC"));
					_labeldatos._setalignment((int) (0));
					_labeldatos._setbold(Common.True);
					_labeldatos._render();
					// The subtitle goes 10 dip below the title. For example, with the title at 50
					// dip and a base height of 40, it starts at 100.
					_divpnl.AddView((android.view.View)(_labeldatos._asview().getObject()),(int) (0),_labelajuste._getbaseheight()+_labelajuste._asview().getTop()+Common.DipToCurrent((int) (10)),_labeldatos._asview().getWidth(),_labeldatos._asview().getHeight());
					// The panel height covers the subtitle plus a 100 dip bottom margin.
					_divpnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_labeldatos._asview().getWidth(),(int) (_labeldatos._asview().getHeight()+_labeldatos._asview().getTop()+Common.DipToCurrent((int) (100))));
					_xviewpager._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5(_divpnl,"");
				}else {
					// Restore the last selected tab
					int _gridposition = (int) (BA.ObjectToNumber(main._uihelper._getvalue("gridPosition")));
					// With a single page, or with auto ordering on, the first tab is always
					// selected. A saved position is used only when there are at least two pages
					// and the position is no higher than the last page index.
					if (_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2()>0) { 
						if (_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2()==1) { 
							_xflowtab_tabclick2((int) (0),Common.True);
						}else if(BA.ObjectToBoolean(main._uihelper._getvalue("autoOrderPropLoc"))) { 
							_xflowtab_tabclick2((int) (0),Common.True);
							_geoordertimer_tick();
						}else if(_gridposition<=_xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2()-1 && _xviewpager._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2()>1) { 
							_xflowtab_tabclick2(_gridposition,Common.True);
						}else {
							_xflowtab_tabclick2((int) (0),Common.True);
						};
					};
				};
			} 
       catch (Exception e116) {
			ba.setLastException(e116);
			xc._logmessage(ba,BA.ObjectToString(Common.LastException(ba)));};
			if (main._userdata.ContainsKey((Object)("MD5Accesos"))) { 
				// The stored MD5Accesos is updated even when the build above failed.
				main._uihelper._setsetting("MD5Accesos",main._userdata.Get((Object)("MD5Accesos")));};
			// Clearing the flag here, after the catch, allows later rebuilds even if this one
			// threw.
			_locationupdatespaused = Common.False;
			xc._logmessage(ba,"createPropiedades:FINISH");
		};
		return "";
	}
}
