package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Screen for setting up a device's property: a name field, an address field, location info and a
 * map, all added in order to the _listdata list.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public customlistview _listdata1 = null;
	public Map _data = null;
	public Map _controls = null;
	public long _deadline = 0L;
	public as_textfieldadvanced _xtextfieldsingle = null;
	public as_textfieldadvanced _xtextfieldmulti = null;
	public xc _xc = null;
	public col _colors = null; // helper para los colores

	/**
	 * Runs as a state machine so it can pause on WaitFor and continue later. "state" is the next
	 * step, and "catchState" is where an exception jumps to.
	 */
	public static class ResumableSub_initPropiedad extends BA.ResumableSub {
		B4XViewWrapper _p2 = null;
		B4XViewWrapper _p3 = null;
		as_textfieldadvanced _localtxtfieldadvanced = null;
		clsdrawpanel _clsdraw = null;
		xuilabel _geoinfo = null;
		B4XViewWrapper _pinfo = null;
		B4XViewWrapper _pmap = null;
		boolean _success = false;
		MapFragmentWrapper.CameraPositionWrapper _cp = null;
		PanelWrapper _pnlmapcover = null;
		userdevice parent;

		/**
		 * Each call runs states until one returns. State -1 ends the routine, and state 11 is
		 * where it picks up after the map callback.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;

						case 0:
							state = 1;
							parent._actionbar._settitle(xc._getstring(ba, "DEVICECONFIG.CONFIGPROP"));
							parent._listdata._clear();
							continue;

						case 1:
							state = 6;
							this.catchState = 5;
							// try
							state = 3;
							continue;

						case 3:
							state = 6;
							this.catchState = 5;
							continue;

						case 5:
							// catch
							state = 6;
							this.catchState = 0;
							xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
							continue;

						case 6:
							state = 7;
							this.catchState = 0;

							// creo el contenedor del campo de texto
							_p2 = new B4XViewWrapper();
							_p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
							_p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(200));

							_p3 = new B4XViewWrapper();
							_p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
							// Inner panel sits 10dip in from each side, so it is 20dip narrower
							// than the row.
							_p2.AddView((View) (_p3.getObject()), Common.DipToCurrent(10), 0,
									xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20),
									Common.DipToCurrent(200));

							_p3.LoadLayout("xTextFieldSingle", ba);

							_localtxtfieldadvanced = parent._xtextfieldsingle;
							_localtxtfieldadvanced = xc._createtextfield(ba, Common.createMap(new Object[] {
									"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title",
									xc._getstring(ba, "DEVICECONFIG.PROPNAME"), "info", "", "text",
									parent._data.Get("SNPropiedad"), "hint", "Ej: CASA", "ShowClearButton", true }));

							_p3.setHeight(_localtxtfieldadvanced._view.getHeight());
							// The row is 10dip taller than the field, leaving a gap below it.
							_p2.setHeight(_localtxtfieldadvanced._view.getHeight() + Common.DipToCurrent(10));

							_localtxtfieldadvanced._reset();
							_localtxtfieldadvanced._fieldkey = "PROPIEDAD";
							parent._controls.Put("SNPropiedad", _localtxtfieldadvanced);
							parent._listdata._add(_p2, "");

							// actualizo el valor
							_localtxtfieldadvanced._setvalue(BA.ObjectToString(parent._data.Get("SNPropiedad")));

							// ROW 2
							_clsdraw = new clsdrawpanel();
							_clsdraw._initialize(ba, parent, "");
							_clsdraw._setfont("Pt", xc._getfont(ba, xc._font_text), Colors.Transparent);

							// creo el contenedor del campo de texto
							_p2 = new B4XViewWrapper();
							_p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");

							// The address row is six font lines tall.
							_p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0),
									_clsdraw._getlineheight() * 6);

							// agrego el campo de texto al contenedor
							_p3 = new B4XViewWrapper();
							_p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
							_p2.AddView((View) (_p3.getObject()), Common.DipToCurrent(10), 0,
									xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), _clsdraw._getlineheight() * 6);

							_p3.LoadLayout("xTextFieldMulti", ba);

							_localtxtfieldadvanced = parent._xtextfieldmulti;
							_localtxtfieldadvanced = xc._createtextfield(ba, Common.createMap(new Object[] {
									"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title",
									xc._getstring(ba, "DEVICECONFIG.ADDRESS"), "height",
									_clsdraw._getlineheight() * 6, "info", "", "text", parent._data.Get("direccion"),
									"hint", "Ej: Calle 1", "ShowClearButton", true,
									"type", "MULTI", "height", _clsdraw._getlineheight() * 6 }));

							_p3.setHeight(_localtxtfieldadvanced._view.getHeight());
							_p2.setHeight(_localtxtfieldadvanced._view.getHeight() + Common.DipToCurrent(10));

							_localtxtfieldadvanced._fieldkey = "DIRECCION";
							parent._controls.Put("direccion", _localtxtfieldadvanced);

							// reseteo el campo
							_localtxtfieldadvanced._reset();

							// The text view is 20dip narrower than its container p3.
							_localtxtfieldadvanced._gettextview().setWidth(
									xc._percentwidth(ba, 100.0) - Common.DipToCurrent(40));

							// Agrego el campo de texto al padre
							parent._listdata._add(_p2, "");

							_localtxtfieldadvanced._setvalue(BA.ObjectToString(parent._data.Get("direccion")));

							// indico donde va el contenedor del mapa
							parent._listdata1._asview().setTop(
									parent._listdata._getpanel(0).getHeight() + parent._listdata._getpanel(1).getHeight()
											+ parent._actionbar._getbarheight());

							// agrego la información de geo localización
							_geoinfo = new xuilabel();
							_geoinfo._initialize(ba, parent, "", Common.createMap(new Object[] {
									"Text", xc._getstring(ba, "DEVICECONFIG.ADDRESS.INFO"), "Font",
									xc._getlabelfont(ba, xc._font_title), "TextColor",
									col._getradiocolor(ba), "SingleLine", false, "MaxWidth",
									Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(30) }));

							_pinfo = new B4XViewWrapper();
							_pinfo = B4XViewWrapper.XUI.CreatePanel(ba, "");
							_pinfo.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0),
									_geoinfo._getheight() + Common.DipToCurrent(10));

							// Label is placed 15dip from the left. Its MaxWidth of 100%x minus
							// 30dip leaves a matching 15dip on the right.
							_pinfo.AddView((View) (_geoinfo._getview().getObject()), Common.DipToCurrent(15), 0,
									_geoinfo._getwidth(), _geoinfo._getheight());
							// agrego al padre
							parent._listdata._add(_pinfo, "");

							// Ahora genero el panel con el mapa
							_pmap = new B4XViewWrapper();
							_pmap = B4XViewWrapper.XUI.CreatePanel(ba, "");

							// Map panel is square, with its height equal to the full screen width.
							_pmap.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0),
									xc._percentwidth(ba, 100.0));
							_pmap.LoadLayout("gMapF", ba);

							_pmap.SetColorAndBorder(Colors.Transparent, 0, Colors.Transparent, Common.DipToCurrent(10));
							parent._listdata._add(_pmap, "");

							parent._controls.Put("pMap", _pmap.getObject());

							// Ahora me aseguro de que el mapa se haya cargado
							Common.WaitFor("complete", ba, this, parent._getmapstate());
							state = 11;
							return;

						case 7:
							// if
							state = 10;
							// Marker, camera and click cover are only added when the map loaded.
							// Otherwise it goes straight to state 10.
							if (parent._maploaded) {
								state = 9;
							}
							continue;

						case 9:
							state = 10;
							_cp = new MapFragmentWrapper.CameraPositionWrapper();
							_cp.Initialize(
									BA.ObjectToNumber(parent._data.Get("lat")),
									BA.ObjectToNumber(parent._data.Get("lon")), 14.0F);

							parent._marker = parent._gmap.AddMarker(BA.ObjectToNumber(parent._data.Get("lat")),
									BA.ObjectToNumber(parent._data.Get("lon")),
									xc._getstring(ba, "DEVICECONFIG.MYLOCATION"));
							parent._gmap.MoveCamera(_cp.getObject());

							// creo el panel para capturar los clicks en el mapa
							_pnlmapcover = new PanelWrapper();
							// Transparent panel over the whole map. Its "mapClick" events receive
							// the taps instead of the map.
							_pnlmapcover = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(
									new PanelWrapper(), (ViewGroup) (B4XViewWrapper.XUI
											.CreatePanel(ba, "mapClick").getObject())));
							_pmap.AddView(_pnlmapcover.getObject(), 0, 0, xc._percentwidth(ba, 100.0),
									xc._percentwidth(ba, 100.0));

							_pnlmapcover.setColor(Colors.Transparent);
							continue;

						case 10:
							state = -1;

							// Ahora obtengo el color configurado
							parent._devicecolors = xc._loadcolors(ba, parent._getdevicekey());
							// Deadline is 3000 ms (3 s) from now.
							parent._deadline = DateTime.getNow() + 3000L;
							continue;

						case 11:
							state = 7;
							_success = (Boolean) result[0];
							parent._maploaded = _success;
							continue;

						default:
							continue;
						}
					}
				} catch (Exception e) {
					// With catchState 0 there is no handler, so the exception propagates.
					// Otherwise it jumps to the catch state, and LastException holds the error.
					if (this.catchState == 0)
						throw e;
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	public static class ResumableSub_initstart extends BA.ResumableSub {
		clsmenuitem _cacceso = null;
		clsmenuitem _cusuarios = null;
		LabelWrapper _warniconc = null;
		clsdrawpanel _warnicon = null;
		userdevice parent;

		/**
		 * Keeps the owning screen so the resumable steps can reach its fields.
		 */
		public ResumableSub_initstart(userdevice parent) {
			this.parent = parent;
		}
	}
}
