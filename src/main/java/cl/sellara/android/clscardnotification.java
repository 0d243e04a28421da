/*
 * Builds one notification card as a tree of views inside a base panel and passes its taps on to a
 * callback object. _initialize stores the callback, the event name and the item map, loads the
 * zoom layout into the given view and prepares the base panel. _addto then runs _buildcard, which
 * places labels, an icon, an optional divider and a photo icon, sizes the card from its contents,
 * and finally adds the base panel to a parent. If the photo is not yet in the images directory, an
 * HTTP job downloads it and _jobdone saves it under the name that the photo views hold. Taps reach
 * the callback as the subs "<eventname>_Click" and "<eventname>_ZoomImage", and only when the
 * callback has them.
 */
package cl.sellara.android;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A B4A class that implements SubDelegator, so the runtime can call its subs by name through
 * callSub.
 */
public class clscardnotification extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * The sub table is shared by every instance. The first instance loads it by reflection in
	 * innerInitialize, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public String _eventname = "";
	public Object _callback = null;
	public PanelWrapper _mbase = null;
	public B4XViewWrapper.XUI _xui = null;
	public Object _pholder = null;
	public B4XViewWrapper _mtext = null;
	public Map _datamap = null;
	public Map _item = null;
	/**
	 * Chooses the card layout (unit tag, destination row, divider and tap panel over the photo) or
	 * the plain layout (property text, and a photo with its own "pPhoto" event name).
	 */
	public boolean _iscard = false;
	public zoomimageview _xzoomimageview = null;
	public boolean _iszoomed = false;
	public clsdrawpanel _divider = null;
	public clsdrawpanel _photo = null;
	/**
	 * The base panel's height, copied when _buildcard finishes.
	 */
	public int _height = 0;
	public B4XViewWrapper _mtextvisita = null;
	public B4XViewWrapper _txtinfodate = null;
	public PanelWrapper _pdrawpanel = null;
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
	 * Creates this instance's BA only once, then runs class_globals to reset every field. In shell
	 * mode it runs through reflection; otherwise it runs as a raised event. _initialize calls this
	 * before it sets anything, because the reset would wipe values assigned earlier.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardnotification");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
	
		}
		if (BA.isShellModeRuntimeCheck(ba)) {this.getClass().getMethod("_class_globals", cl.sellara.android.clscardnotification.class).invoke(this, new Object[] {null});}
		else {ba.raiseEvent2(null, true, "class_globals", false);}
	}

	/**
	 * Builds the card first so that the base panel has its final width and height. It then adds
	 * the base panel to the parent at the panel's own left, top and size.
	 */
	public String _addto(B4XViewWrapper _p1) throws Exception {
		_buildcard();
		_p1.AddView(_mbase.getObject(), _mbase.getLeft(), _mbase.getTop(), _mbase.getWidth(), _mbase.getHeight());
		return "";
	}

	public String _class_globals() throws Exception {
		_eventname = "";
		_callback = new Object();
		_mbase = new PanelWrapper();
		_xui = new B4XViewWrapper.XUI();
		_pholder = new Object();
		_mtext = new B4XViewWrapper();
		_datamap = new Map();
		_item = new Map();
		_iscard = false;
		_xzoomimageview = new zoomimageview();
		_iszoomed = false;
		_divider = new clsdrawpanel();
		_photo = new clsdrawpanel();
		_height = 0;
		_mtextvisita = new B4XViewWrapper();
		_txtinfodate = new B4XViewWrapper();
		_pdrawpanel = new PanelWrapper();
		return "";
	}

	/**
	 * For designer use it only adopts the given panel as the base. The label and the properties
	 * are not read.
	 */
	public String _designercreateview(PanelWrapper _base, LabelWrapper _lbl1, Map _props) throws Exception {
		_mbase = _base;
		return "";
	}

	/**
	 * Draws dashes of length _spacing, stepping by twice _spacing so that each gap equals a dash.
	 * With spacing 4 and a view height of 20, the step is 8, so _i takes 0, 8 and 16, and three
	 * segments are drawn, each running from _i to _i+4. A spacing of 0 gives a step of 0, which
	 * fails both loop tests, so nothing is drawn.
	 */
	public String _drawhatch(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _color,int _width,int _spacing,boolean _horizontal) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
int _i = 0;
int _i1 = 0;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(_view.getObject()));
if (_horizontal) { 
{
final int step73 = (int) (_spacing*2);
final int limit73 = _view.getHeight();
for (_i = (int) (0); (step73 > 0 && _i <= limit73) || (step73 < 0 && _i >= limit73) ; _i = ((int)(0 + _i + step73))) {
_canvas.DrawLine((float) (0),(float) (_i),(float) (0),(float) (_i+_spacing),_color,(float) (_width));
 }
};
 }else {
{
final int step76 = (int) (_spacing*2);
final int limit76 = _view.getWidth();
for (_i1 = (int) (0); (step76 > 0 && _i1 <= limit76) || (step76 < 0 && _i1 >= limit76) ; _i1 = ((int)(0 + _i1 + step76))) {
_canvas.DrawLine((float) (_i1),Common.DipToCurrent((int) (0)),(float) (_i1+_spacing),Common.DipToCurrent((int) (0)),_color,(float) (_width));
 }
};
 };
// Invalidate makes the view redraw with the new lines.
_view.Invalidate();
return "";
}

	/**
	 * Most labels follow the same three steps. Each is added at 1x1 so it has a parent,
	 * xc._createlabel fills in its text and font, and SetLayoutAnimated with duration 0 then
	 * places it using its measured height. Rows are stacked through running top offsets, so the
	 * order of the steps below decides the vertical layout.
	 */
	public String _buildcard() throws Exception {
		PanelWrapper _pcard = null;
		try {
			_mbase.setColor(col._getoverlaycolor(ba));
			int _padding = Common.DipToCurrent(5);
			Map _cellcard = xc._getcardmap(ba, _item);

			// a temporary label measures the icon width that sizes the card
			LabelWrapper _txtaux = new LabelWrapper();
			_txtaux.Initialize(ba, "");
			// The measuring label is attached only long enough to measure the icon glyph, and it
			// is detached again just below.
			_mbase.AddView(_txtaux.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			_mtext = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _txtaux.getObject());
			_mtext.setFont(xc._geticonfont(ba, xc._textsizeprimary));
			_mtext.setText(BA.ObjectToCharSequence(xc._gettextresource(ba, 984155)));
			// This glyph width sizes the icon square, offsets the status label, and sets the
			// card's starting height of four times its value.
			int _wradio = (int) xc._measuretext(ba, _mtext).getWidth();
			_mtext.RemoveViewFromParent();

			// The base takes the full device width. The card is inset 10dip on each side, which is
			// why its width subtracts 20dip.
			_mbase.setWidth(Common.GetDeviceLayoutValues(ba).Width);
			_mbase.setTag(this);

			_pcard = new PanelWrapper();
			_pcard = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
					(ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
			_mbase.AddView(_pcard.getObject(), Common.DipToCurrent(10), 0,
					Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20), _wradio * 4);
			_mtext = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pcard.getObject());
			// Only the toolbar colour and 10dip rounded corners are set here; the border width is
			// 0.
			_mtext.SetColorAndBorder(col._gettoolbarcolor(ba), 0, 0, Common.DipToCurrent(10));

			LabelWrapper _lblstatus = new LabelWrapper();
			_lblstatus.Initialize(ba, "");
			_pcard.AddView(_lblstatus.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			xc._createlabel(ba, Common.createMap(new Object[]{"label", _lblstatus.getObject(), "Text",
					_cellcard.Get("status"), "Font", xc._getfontalt(ba, xc._textsizeprimary), "hAlign", "LEFT"}));
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblstatus.getObject()))
					.SetLayoutAnimated(0, _wradio + Common.DipToCurrent(15), _padding, _lblstatus.getWidth(),
					_lblstatus.getHeight());
			// The bottom edge of the status label, which is where the unit row starts.
			int _1stheight = _lblstatus.getHeight() + _lblstatus.getTop();

			clsdrawpanel _pratingclas = new clsdrawpanel();
			_pratingclas._initialize(ba, this, "");

			LabelWrapper _lblicon = new LabelWrapper();
			_lblicon.Initialize(ba, "");
			_pcard.AddView(_lblicon.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			_mtext = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblicon.getObject());
			_mtext.setTextColor((int) BA.ObjectToNumber(_cellcard.Get("color")));
			_mtext.setFont(xc._geticonfont(ba, xc._textsizeprimary));
			_mtext.setText(BA.ObjectToCharSequence(xc._gettextresource(ba, 983343)));
			_mtext.setWidth(_wradio);
			_mtext.setHeight(_wradio);
			_mtext.setLeft(Common.DipToCurrent(10));
			_mtext.setTop(Common.DipToCurrent(5));
			_mtext.SetTextAlignment("CENTER", "CENTER");
			_pratingclas._getview().setLeft(_mtext.getLeft() + _mtext.getWidth() + Common.DipToCurrent(10));
			// Keeps a reference to the coloured icon label after _mtext is pointed at other views.
			_mtextvisita = _mtext;

			// The unit row sits 5dip below the status label, and its layout adds a further 5dip.
			int _unittop = _1stheight + Common.DipToCurrent(5);
			LabelWrapper _lblunit = new LabelWrapper();
			_lblunit.Initialize(ba, "");
			_pcard.AddView(_lblunit.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			// In card mode the row shows the localized unit tag followed by "unidad". Otherwise it
			// shows the raw SNPropiedad value.
			if (_iscard) {
				xc._createlabel(ba, Common.createMap(new Object[]{"label", _lblunit.getObject(), "Text",
						xc._getlocalizedtext(ba, "TAG.UNIT") + ": " + BA.ObjectToString(_item.Get("unidad")),
						"Font", xc._getfontbody(ba, xc._textsizesecondary), "hAlign", "LEFT"}));
			} else {
				xc._createlabel(ba, Common.createMap(new Object[]{"label", _lblunit.getObject(), "Text",
						_item.Get("SNPropiedad"), "Font", xc._getfontbody(ba, xc._textsizesecondary), "hAlign", "LEFT"}));
			}
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblunit.getObject()))
					.SetLayoutAnimated(0, Common.DipToCurrent(15), _unittop + Common.DipToCurrent(5),
					_pcard.getWidth() - Common.DipToCurrent(25), _lblunit.getHeight() + Common.DipToCurrent(5));
			// _nexttop marks the bottom of the rows placed so far. Only the card-mode destination
			// row moves it further down.
			int _nexttop = _lblunit.getHeight() + _lblunit.getTop() + Common.DipToCurrent(5);

			LabelWrapper _lbldestination = new LabelWrapper();
			_lbldestination.Initialize(ba, "");
			_pcard.AddView(_lbldestination.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			if (_iscard) {
				xc._createlabel(ba, Common.createMap(new Object[]{"label", _lbldestination.getObject(), "Text",
						xc._getlocalizedtext(ba, "AUX.DESTINATION") + ": " + BA.ObjectToString(_item.Get("displayName")),
						"Font", xc._getfontsecondary(ba, xc._textsizesecondary), "hAlign", "LEFT"}));
				((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbldestination.getObject()))
						.SetLayoutAnimated(0, Common.DipToCurrent(15), _nexttop, _pcard.getWidth() - Common.DipToCurrent(25),
						_lbldestination.getHeight() + Common.DipToCurrent(5));
				_nexttop = _lbldestination.getHeight() + _lbldestination.getTop() + Common.DipToCurrent(5);
			}

			// The divider content is placed just to the right of the status label, on the same top
			// line.
			if (_iscard) {
				_divider._initialize(ba, this, "");
				_divider._setcontent(xc._gettextresource(ba, 983560), xc._getfont(ba, xc._textsizeprimary),
						col._getcontrastcolor(ba));
				_pcard.AddView((View) _divider._getview().getObject(),
						_lblstatus.getLeft() + _lblstatus.getWidth() + Common.DipToCurrent(5), _lblstatus.getTop(),
						_divider._getwidth(), _divider._getheight());
				// An empty fechaLectura hides the divider. Any other value leaves it shown.
				if (_item.Get("fechaLectura").equals("")) {
					_divider._getview().setVisible(false);
				}
				_photo._initialize(ba, this, "");
				// The image name is hashNotificacion plus ".jpg". The tap panel's tag and the save
				// in _jobdone use the same name, so the cache check, the saved file and the zoom
				// request all refer to one file.
				_photo._setimagename(BA.ObjectToString(_item.Get("hashNotificacion")) + ".jpg");
				_photo._setcontent(xc._gettextresource(ba, 983785),
						xc._getfont(ba, (float) (xc._textsizesecondary * 1.5)), col._getcontrastcolor(ba));
				_pcard.AddView((View) _photo._getview().getObject(),
						_pcard.getWidth() - _photo._getwidth() - Common.DipToCurrent(10), _lblstatus.getTop(),
						_photo._getwidth(), _photo._getheight());
				// transparent panel over the photo icon that opens the zoomed image
				PanelWrapper _pphotopanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
						(ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "pPhotoPanel").getObject());
				// Starting 10dip further left and growing the panel by 10dip makes the tap target
				// larger than the icon it covers.
				_pcard.AddView(_pphotopanel.getObject(), _photo._getleft() - Common.DipToCurrent(10),
						_photo._gettop(), _photo._getwidth() + Common.DipToCurrent(10),
						_photo._getheight() + Common.DipToCurrent(10));
				_pphotopanel.setTag(BA.ObjectToString(_item.Get("hashNotificacion")) + ".jpg");
				_pphotopanel.setColor(Colors.Transparent);
				// Only over a photo: without one the card's corner opens the card like the rest of it.
				_pphotopanel.setVisible(!_item.Get("photoUrl").equals(""));
			} else {
				// The event name "pPhoto" matches the handler _pphoto_clickvalue.
				_photo._initialize(ba, this, "pPhoto");
				_photo._setimagename(BA.ObjectToString(_item.Get("hashNotificacion")) + ".jpg");
				_photo._setcontent(xc._gettextresource(ba, 983785),
						xc._getfont(ba, (float) (xc._textsizesecondary * 1.5)), col._getcontrastcolor(ba));
				_pcard.AddView((View) _photo._getview().getObject(),
						_pcard.getWidth() - _photo._getwidth() - Common.DipToCurrent(10), _lblstatus.getTop(),
						_photo._getwidth(), _photo._getheight());
			}

			// The photo stays hidden unless photoUrl is non-empty. A download starts only when the
			// file is missing from the images directory, so later builds reuse the saved file.
			_photo._getview().setVisible(false);
			if (!_item.Get("photoUrl").equals("")) {
				_photo._getview().setVisible(true);
				if (Common.Not(File.Exists(main._imagesdir, BA.ObjectToString(_photo._getimagename())))) {
					httpjob _job1 = new httpjob();
					// The job is named "jobIMAGE" and targets this object, so its completion
					// arrives through callSub "JOBDONE" and is then handled in _jobdone.
					_job1._initialize(ba, "jobIMAGE", this);
					_job1._tag = _lblicon.getTag();
					_job1._download(BA.ObjectToString(_item.Get("photoUrl")));
				}
			}

			// Three title columns share one top edge, 15dip below _nexttop. On a 400px card, the
			// time column starts at 15dip with width 100, date starts at 15dip+100 with width 100,
			// and type starts at 15dip+200 with width 200.
			LabelWrapper _lbltimetitle = new LabelWrapper();
			_lbltimetitle.Initialize(ba, "");
			_pcard.AddView(_lbltimetitle.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			xc._createlabel(ba, Common.createMap(new Object[]{"label", _lbltimetitle.getObject(), "Text",
					xc._getlocalizedtext(ba, "INVITATIONSADD.TIME"), "Font",
					xc._getfontcaption(ba, xc._textsizeprimary), "hAlign", "LEFT"}));
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltimetitle.getObject()))
					.SetLayoutAnimated(0, Common.DipToCurrent(15), _nexttop + Common.DipToCurrent(15),
					(int) (_pcard.getWidth() / 4.0), _lbltimetitle.getHeight() + Common.DipToCurrent(5));

			LabelWrapper _lbldatetitle = new LabelWrapper();
			_lbldatetitle.Initialize(ba, "");
			_pcard.AddView(_lbldatetitle.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			xc._createlabel(ba, Common.createMap(new Object[]{"label", _lbldatetitle.getObject(), "Text",
					xc._getlocalizedtext(ba, "INVITATIONSADD.DATE"), "Font",
					xc._getfontcaption(ba, xc._textsizeprimary), "hAlign", "LEFT"}));
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbldatetitle.getObject()))
					.SetLayoutAnimated(0, (int) (Common.DipToCurrent(15) + _pcard.getWidth() / 4.0),
					_nexttop + Common.DipToCurrent(15), (int) (_pcard.getWidth() / 4.0),
					_lbldatetitle.getHeight() + Common.DipToCurrent(5));

			LabelWrapper _lbltypetitle = new LabelWrapper();
			_lbltypetitle.Initialize(ba, "");
			_pcard.AddView(_lbltypetitle.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			xc._createlabel(ba, Common.createMap(new Object[]{"label", _lbltypetitle.getObject(), "Text",
					xc._getlocalizedtext(ba, "NOTIFICATIONS.TYPE"), "Font",
					xc._getfontcaption(ba, xc._textsizeprimary), "hAlign", "LEFT"}));
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltypetitle.getObject()))
					.SetLayoutAnimated(0, (int) (Common.DipToCurrent(15) + _pcard.getWidth() / 2.0),
					_nexttop + Common.DipToCurrent(15), (int) (_pcard.getWidth() / 2.0),
					_lbltypetitle.getHeight() + Common.DipToCurrent(5));

			// Each value sits directly under the bottom of the time title and lines up with the
			// left edge of its own title.
			LabelWrapper _lbltime = new LabelWrapper();
			_lbltime.Initialize(ba, "");
			_pcard.AddView(_lbltime.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			xc._createlabel(ba, Common.createMap(new Object[]{"label", _lbltime.getObject(), "Text",
					_item.Get("hora"), "Font", xc._getfontbody(ba, xc._textsizeprimary), "hAlign", "LEFT"}));
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltime.getObject()))
					.SetLayoutAnimated(0, _lbltimetitle.getLeft(), _lbltimetitle.getHeight() + _lbltimetitle.getTop(),
					_lbltimetitle.getWidth(), _lbltime.getHeight() + Common.DipToCurrent(5));

			LabelWrapper _lbldate = new LabelWrapper();
			_lbldate.Initialize(ba, "");
			_pcard.AddView(_lbldate.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			// The fechaShort value is passed through the localized-text lookup rather than shown
			// as it is.
			xc._createlabel(ba, Common.createMap(new Object[]{"label", _lbldate.getObject(), "Text",
					xc._getlocalizedtext(ba, BA.ObjectToString(_item.Get("fechaShort"))),
					"Font", xc._getfontbody(ba, xc._textsizeprimary), "hAlign", "LEFT"}));
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbldate.getObject()))
					.SetLayoutAnimated(0, _lbldatetitle.getLeft(), _lbltimetitle.getHeight() + _lbltimetitle.getTop(),
					_lbldate.getWidth(), _lbldate.getHeight() + Common.DipToCurrent(5));

			// VISIT, DELIVERY and MAIL map to their own tags. Any other type falls back to the
			// not-reported tag.
			String _typetext = xc._getlocalizedtext(ba, "TAG.NOT-REPORTED");
			if (_item.Get("type").equals("VISIT")) {
				_typetext = xc._getlocalizedtext(ba, "TAG.VISIT");
			} else if (_item.Get("type").equals("DELIVERY")) {
				_typetext = xc._getlocalizedtext(ba, "TAG.DELIVERY");
			} else if (_item.Get("type").equals("MAIL")) {
				_typetext = xc._getlocalizedtext(ba, "TAG.MAIL");
			}
			LabelWrapper _lbltype = new LabelWrapper();
			_lbltype.Initialize(ba, "");
			_pcard.AddView(_lbltype.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
			xc._createlabel(ba, Common.createMap(new Object[]{"label", _lbltype.getObject(), "Text", _typetext,
					"Font", xc._getfontbody(ba, xc._textsizeprimary), "hAlign", "LEFT"}));
			((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltype.getObject()))
					.SetLayoutAnimated(0, _lbltypetitle.getLeft(), _lbltimetitle.getHeight() + _lbltimetitle.getTop(),
					_lbltypetitle.getWidth(), _lbltype.getHeight() + Common.DipToCurrent(5));

			// The card ends 10dip below the type row, and the base adds another 10dip. The result
			// is written back into the item map under "height" so the owner of the map can read
			// it.
			_pcard.setHeight(_lbltype.getHeight() + _lbltype.getTop() + Common.DipToCurrent(10));
			_mbase.BringToFront();
			_mbase.setHeight(_pcard.getHeight() + Common.DipToCurrent(10));
			_item.Put("height", _mbase.getHeight());

			// The logo has its own try block, so a logo failure is logged while the card already
			// built stays in place.
			try {
				if (!_item.Get("logoUrl").equals("")) {
					// The file name is the last segment of the URL. For example, ".../logos/a.png"
					// gives "a.png". The logo appears only if that file is already in the images
					// directory; nothing downloads it here.
					String[] _parts = Regex.Split("/", BA.ObjectToString(_item.Get("logoUrl")));
					String _filename = _parts[_parts.length - 1];
					if (File.Exists(main._imagesdir, _filename)) {
						// Loaded at 40dip square with its aspect ratio kept, then resized to the
						// image view's width.
						B4XViewWrapper.B4XBitmapWrapper _bbase = B4XViewWrapper.XUI.LoadBitmapResize(main._imagesdir,
								_filename, Common.DipToCurrent(40), Common.DipToCurrent(40), true);
						ImageViewWrapper _ilogo = new ImageViewWrapper();
						_ilogo.Initialize(ba, "");
						_pcard.AddView(_ilogo.getObject(), _pcard.getWidth() - Common.DipToCurrent(45),
								_lbltypetitle.getTop(), Common.DipToCurrent(40), Common.DipToCurrent(40));
						_ilogo.setBitmap(xc._resizeimage(ba, _bbase, _ilogo.getWidth()).getObject());
					}
				}
			} catch (Exception e116) {
				ba.setLastException(e116);
				xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
			}
		} catch (Exception e) {
			ba.setLastException(e);
			xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
		}
		// Stores the card panel and the base height for later use by the owner.
		_pdrawpanel = _pcard;
		_height = _mbase.getHeight();
		return "";
	}

	public PanelWrapper _getbase() throws Exception {
		return _mbase;
	}

	/**
	 * Reads the live base height rather than the _height field.
	 */
	public int _getheight() throws Exception {
		return _mbase.getHeight();
	}

	public Map _getitem() throws Exception {
		return _item;
	}

	/**
	 * innerInitialize has to come first because class_globals resets every field. The caller's map
	 * then replaces the freshly initialized one.
	 */
	public String _initialize(BA _ba, Object _callbackobject, B4XViewWrapper _mf, String _eventname1, Map _itemmap) throws Exception {
		innerInitialize(_ba);
		_eventname = _eventname1;
		_callback = _callbackobject;
		_datamap.Initialize();
		_item.Initialize();
		_item = _itemmap;
		_mf.LoadLayout("xZoomImageView", ba);
		_mf.setColor(col._getoverlaycolor(ba));
		_xzoomimageview._zoomview.setVisible(false); // the whole view, which would lie over the page and take its taps
		// The event name "mBase" routes taps on the base panel to _mbase_click.
		_mbase.Initialize(ba, "mBase");
		_mbase.setColor(col._getoverlaycolor(ba));
		return "";
	}

	/**
	 * Only a successful "jobIMAGE" is saved. The bitmap is written as JPEG at quality 100 into the
	 * images directory under the photo's image name. The finally block closes the stream even if
	 * the write throws.
	 */
	public String _jobdone(httpjob _job) throws Exception {
		if (_job._jobname.equals("jobIMAGE") && _job._success) {
			File.OutputStreamWrapper _out = File.OpenOutput(main._imagesdir,
					BA.ObjectToString(_photo._getimagename()), false);
			try {
				_job._getbitmap().WriteToStream(_out.getObject(), 100,
						BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
			} finally {
				_out.Close();
			}
			xc._logmessage(ba, "DOWNLOAD COMPLETE:" + BA.ObjectToString(_photo._getimagename()));
		}
		// The job is released whether it failed, succeeded or had a different name.
		_job._release();
		return "";
	}

	/**
	 * Passes the item map, not the view, to the callback's click sub.
	 */
	public String _mbase_click() throws Exception {
		if (B4XViewWrapper.XUI.SubExists(ba, _callback, _eventname + "_Click", 1)) {
			Common.CallSubNew2(ba, _callback, _eventname + "_Click", _item);
		}
		return "";
	}

	/**
	 * Forwards the value it receives unchanged as the argument of the zoom sub.
	 */
	public String _pphoto_clickvalue(Object _path) throws Exception {
		if (B4XViewWrapper.XUI.SubExists(ba, _callback, _eventname + "_ZoomImage", 1)) {
			Common.CallSubNew2(ba, _callback, _eventname + "_ZoomImage", _path);
		}
		return "";
	}

	/**
	 * The sender is the tapped overlay panel, and its tag holds the image file name set in
	 * _buildcard.
	 */
	public String _pphotopanel_click() throws Exception {
		PanelWrapper _pphotopanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
				(ViewGroup) Common.Sender(ba));
		if (B4XViewWrapper.XUI.SubExists(ba, _callback, _eventname + "_ZoomImage", 1)) {
			Common.CallSubNew2(ba, _callback, _eventname + "_ZoomImage", _pphotopanel.getTag());
		}
		return "";
	}

	/**
	 * Shows or hides the divider. Only the card layout initializes and adds the divider.
	 */
	public String _setunvisibledcard(boolean _visible) throws Exception {
		_divider._getview().setVisible(_visible);
		return "";
	}

	/**
	 * Replaces the item map without rebuilding the views, so the change shows only after the next
	 * _buildcard.
	 */
	public String _setmap(Map _map) throws Exception {
		_item = _map;
		return "";
	}

	public String _show() throws Exception {
		return "";
	}

	/**
	 * Stores the sender first so that Sender works inside the called sub. Only the names JOBDONE,
	 * SETMAP and SHOW are handled here; any other name returns SubNotFound.
	 */
	@Override
	public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
		BA.senderHolder.set(_sender);
		if (BA.fastSubCompare(_sub, "JOBDONE")) {
			return _jobdone((httpjob) _args[0]);
		}
		if (BA.fastSubCompare(_sub, "SETMAP")) {
			return _setmap((Map) _args[0]);
		}
		if (BA.fastSubCompare(_sub, "SHOW")) {
			return _show();
		}
		return BA.SubDelegator.SubNotFound;
	}
}
