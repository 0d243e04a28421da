/*
 * Builds and lays out a card view for one invitation record held in a map, and forwards card
 * clicks to a caller-supplied callback. _initialize must run first: it sets up the runtime
 * context, stores the callback, event name and data map. _addtoparent then calls _buildview, which
 * asks xc for the colours and status text, measures an icon glyph and sizes the whole layout from
 * that width, then attaches the card to the parent. _setmap replaces the data map, but the card
 * only shows it after it is built again.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Card that shows an invitation: direction icon, date and time range with status,
 * and either the host or the number of guests.
 */
public class clscardinvitationdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table shared by every instance; it is filled once, by the first instance to
	 * initialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _meventname = "";
	public Object _mcallback = null;
	public PanelWrapper _mbase = null;
	public B4XViewWrapper.XUI _xui = null;
	public Object _tag = null;
	public StringUtils _stringutils = null;
	public B4XViewWrapper _view = null;
	public Map _cache = null;
	public Map _datamap = null;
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
	 * Creates the BA context only on first use, so calling it again keeps the existing context. In
	 * shell mode _class_globals is called through reflection; otherwise it is raised as the
	 * class_globals event.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "cl.sellara.android.clscardinvitationdetail");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", clscardinvitationdetail.class).invoke(this, new Object[]{null});
			return;
		}
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}

	// Builds the card and adds it to the given parent at the card's own position and size.
	public String _addtoparent(B4XViewWrapper parent) throws Exception {
		_buildview();
		parent.AddView(_mbase.getObject(), _mbase.getLeft(), _mbase.getTop(), _mbase.getWidth(), _mbase.getHeight());
		return "";
	}

	public String _class_globals() throws Exception {
		_meventname = "";
		_mcallback = new Object();
		_mbase = new PanelWrapper();
		_xui = new B4XViewWrapper.XUI();
		_tag = new Object();
		_stringutils = new StringUtils();
		_view = new B4XViewWrapper();
		_cache = new Map();
		_datamap = new Map();
		return "";
	}

	/**
	 * Designer hook that only adopts the given panel as the base; the label and properties are
	 * ignored.
	 */
	public String _designercreateview(PanelWrapper base, LabelWrapper lbl, Map props) throws Exception {
		_mbase = base;
		return "";
	}

	/**
	 * Reads INOUT, fechaInicio, fechaTermino, horaInicio, horaTermino, users, and host or the
	 * short date keys from the data map. INOUT must be present, because .equals is called on its
	 * value. Every run initializes _mbase again.
	 */
	public String _buildview() throws Exception {
		Map data = new Map();
		// colours and status text for this invitation
		data = xc._getcardstyle(ba, _datamap);

		// The "mBase" event prefix routes clicks on the panel to _mbase_click.
		_mbase.Initialize(ba, "mBase");

		// a temporary label measures the icon width that sizes the card
		LabelWrapper lblMeasure = new LabelWrapper();
		lblMeasure.Initialize(ba, "");
		_mbase.AddView((View) lblMeasure.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
		_view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblMeasure.getObject());
		_view.setFont(xc._geticonfont(ba, xc._normalfontsize));
		_view.setText(BA.ObjectToCharSequence(Common.Chr(61529)));
		// The measured glyph width, hachar, drives the whole layout. For example, a width of 20 px
		// gives an inner panel 80 px high and an icon label 40 by 80 px.
		int hachar = (int) xc._measuretext(ba, _view).getWidth();
		// The measuring label is removed once its width is read, so it never appears on the card.
		_view.RemoveViewFromParent();
		_mbase.setColor(Colors.Transparent);
		_mbase.setWidth(Common.PerXToCurrent(100.0F, ba));
		_mbase.setTag(this);

		PanelWrapper inner = new PanelWrapper();
		inner = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());

		// The inner panel has a 10 dip margin on each side, hence the full width minus 20 dip. Its
		// height is four glyph widths.
		_mbase.AddView((View) inner.getObject(), Common.DipToCurrent(10), 0, Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(20), hachar * 4);
		_view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), inner.getObject());
		_view.SetColorAndBorder((int) BA.ObjectToNumber(data.Get("color")), 0, 0, Common.DipToCurrent(10));

		// icon for outgoing or incoming invitations
		char iconFA = Common.Chr(61529);
		// Any INOUT value other than OUT selects the second icon.
		if (_datamap.Get("INOUT").equals("OUT"))
			iconFA = Common.Chr(61657);
		else
			iconFA = Common.Chr(61658);

		LabelWrapper lblIcon = new LabelWrapper();
		lblIcon.Initialize(ba, "");
		inner.AddView((View) lblIcon.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
		_view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblIcon.getObject());
		_view.setTextColor((int) BA.ObjectToNumber(data.Get("txtColor")));
		_view.setFont(xc._geticonfont(ba, xc._normalfontsize));
		_view.setText(BA.ObjectToCharSequence(iconFA));

		_view.setWidth(hachar * 2);
		_view.setHeight(hachar * 4);
		// The inner panel takes the icon label's height, so the icon alone sets the card's height.
		inner.setHeight(_view.getHeight());
		_view.SetTextAlignment("CENTER", "CENTER");

		LabelWrapper lblTime = new LabelWrapper();
		lblTime.Initialize(ba, "");
		// The time label starts 10 dip to the right of the icon. With a 40 px icon at x 0 and a
		// dip scale of 1, it sits at x 50 and fills the rest of the inner width.
		inner.AddView((View) lblTime.getObject(), _view.getLeft() + _view.getWidth() + Common.DipToCurrent(10), Common.DipToCurrent(5), inner.getWidth() - (_view.getLeft() + _view.getWidth() + Common.DipToCurrent(10)), Common.DipToCurrent(20));
		_view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblTime.getObject());

		_view.setFont(xc._gettitlefont(ba, xc._titlefontsize));

		// same day: only the times; otherwise the short dates as well
		if (_datamap.Get("fechaTermino").equals(_datamap.Get("fechaInicio"))) {
			_view.setText(BA.ObjectToCharSequence(BA.ObjectToString(_datamap.Get("horaInicio")) + "\u00B7" + BA.ObjectToString(_datamap.Get("horaTermino"))));
		} else {
			_view.setText(BA.ObjectToCharSequence(BA.ObjectToString(_datamap.Get("fechaInicioShort")) + " " + BA.ObjectToString(_datamap.Get("horaInicio")) + "\u00B7" + BA.ObjectToString(_datamap.Get("fechaTerminoShort")) + " " + BA.ObjectToString(_datamap.Get("horaTermino"))));
		}
		// The status from the card style is appended after the range built above.
		_view.setText(BA.ObjectToCharSequence(_view.getText() + " \u00B7 " + BA.ObjectToString(data.Get("status"))));

		_view.setTextColor((int) BA.ObjectToNumber(data.Get("txtColor")));

		B4XCanvas.B4XRect rect = xc._measuretext(ba, _view);
		// The label gets 1.3 times the measured text height as padding; a text 20 px high gives a
		// label 26 px high.
		_view.setHeight((int) (rect.getHeight() * 1.3));

		LabelWrapper lblGuests = new LabelWrapper();
		lblGuests.Initialize(ba, "");
		// lblTime wraps the same view as the adjusted _view, so its height here is already the
		// padded one. The guest line therefore starts right under the time text.
		inner.AddView((View) lblGuests.getObject(), _view.getLeft(), lblTime.getHeight() + lblTime.getTop(), _view.getWidth(), Common.DipToCurrent(40));
		_view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblGuests.getObject());
		_view.setFont(xc._getbodyfont(ba, xc._normalfontsize));

		List users0 = new List();
		// Only the size of the users list is used, and only for outgoing invitations.
		users0 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _datamap.Get("users"));

		// incoming invitations show the host, outgoing ones the number of guests
		if (_datamap.Get("INOUT").equals("IN"))
			_view.setText(BA.ObjectToCharSequence(_datamap.Get("host")));
		else
			_view.setText(BA.ObjectToCharSequence(BA.NumberToString(users0.getSize()) + " Invitados"));

		lblGuests.setEllipsize("END");
		lblGuests.setSingleLine(true);

		// The height is measured after single-line mode and ellipsizing are set, so it fits one
		// line of text.
		_view.setHeight(_stringutils.MeasureMultilineTextHeight(lblGuests.getObject(), BA.ObjectToCharSequence(lblGuests.getText())));

		_view.setTextColor((int) BA.ObjectToNumber(data.Get("txtColor")));

		// The card adds a 5 dip bottom gap under the inner panel. The labels' heights do not enter
		// this total.
		_mbase.setHeight(inner.getHeight() + Common.DipToCurrent(5));
		return "";
	}

	public PanelWrapper _getbase() throws Exception {
		return _mbase;
	}

	public int _getheight() throws Exception {
		return _mbase.getHeight();
	}

	public Map _getmap() throws Exception {
		return _datamap;
	}

	/**
	 * The map is stored by reference, so later changes to it made by the caller are visible to the
	 * card.
	 */
	public String _initialize(BA ba, Object callback, String eventName, Map data) throws Exception {
		innerInitialize(ba);
		_meventname = eventName;
		_mcallback = callback;
		_cache.Initialize();
		_datamap.Initialize();
		_datamap = data;
		return "";
	}

	/**
	 * The callback is called only if it has a sub named eventName_Click that takes one argument.
	 * That sub receives the data map.
	 */
	public String _mbase_click() throws Exception {
		if (B4XViewWrapper.XUI.SubExists(ba, _mcallback, _meventname + "_Click", 1)) {
			Common.CallSubNew2(ba, _mcallback, _meventname + "_Click", _datamap);
		}
		return "";
	}

	public String _setmap(Map data) throws Exception {
		_datamap = data;
		return "";
	}

	public String _show() throws Exception {
		return "";
	}

	/**
	 * Dispatches only SETMAP and SHOW by name; any other name returns SubNotFound.
	 */
	@Override
	public Object callSub(String s, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(s, "SETMAP")) {
			return _setmap((Map) args[0]);
		}
		if (BA.fastSubCompare(s, "SHOW")) {
			return _show();
		}
		return BA.SubDelegator.SubNotFound;
	}
}
