package cl.sellara.android;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;

public class xuilabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public B4XViewWrapper _mbase = null;
public B4XCanvas _cvs = null;
public String  _draw() throws Exception{
if (_singleline) {
	B4XCanvas.B4XRect clearRect = new B4XCanvas.B4XRect();
	B4XCanvas.B4XRect heightRect;
	// the height is measured on sample glyphs, depending on which parts of the line are kept
	switch (BA.switchObjectToInt(_textheightmode, "", "BOTH", "TOP", "BOTTOM", "NONE")) {
		case 1:
			heightRect = _cvs.MeasureText("\u00c0p", _font);
			break;
		case 2:
			heightRect = _cvs.MeasureText("\u00c0", _font);
			break;
		case 3:
			heightRect = _cvs.MeasureText("pA", _font);
			break;
		default:
			// Reached for "NONE" and for an empty mode, so the height follows the glyphs of the
			// actual text.
			heightRect = _cvs.MeasureText(_text, _font);
			break;
	}
	// Height is the measured sample height plus the larger of the two paddings, once for the top
	// and once for the bottom.
	int labelHeight = (int) (heightRect.getHeight() + Common.Max(_padding, _verticalpadding) * 2.0);
	int textLeft = (int) heightRect.getLeft();
	int textTop = (int) heightRect.getTop();
	B4XCanvas.B4XRect textRect = _cvs.MeasureText(_text, _font);
	// Width adds 2 dip of slack plus the larger padding on both sides; for example, a text width
	// of 100 with padding 4 and horizontal padding 6 gives 100 + 2 dip + 12.
	int labelWidth = (int) (textRect.getWidth() + Common.DipToCurrent(2) + Common.Max(_padding, _horizontalpadding) * 2.0);
	B4XCanvas.B4XRect ellipsisRect = new B4XCanvas.B4XRect();
	clearRect.Initialize(0.0F, 0.0F, labelWidth, labelHeight);
	_canvaspanel.SetLayoutAnimated(0, _canvaspanel.getLeft(), _canvaspanel.getTop(),
			_canvaspanel.getLeft() + labelWidth, _canvaspanel.getTop() + labelHeight);
	_backgroundpanel.SetLayoutAnimated(0, _backgroundpanel.getLeft(), _backgroundpanel.getTop(),
			_backgroundpanel.getLeft() + labelWidth, _backgroundpanel.getTop() + labelHeight);
	if (_maxwidth == 0) {
		// Never resized below 1 dip, so empty text still leaves a valid canvas.
		_cvs.Resize((float) Common.Max(Common.DipToCurrent(1), labelWidth),
				(float) Common.Max(Common.DipToCurrent(1), labelHeight));
	} else {
		int canvasWidth;
		if (labelWidth > _maxwidth) {
			// leave room for the ellipsis
			ellipsisRect = _ellipsiscanvas.MeasureText("...", _font);
			// The canvas is narrowed by the ellipsis width so the clipped text ends where the
			// ellipsis panel begins.
			canvasWidth = (int) (_maxwidth - ellipsisRect.getWidth());
			_canvaspanel.SetLayoutAnimated(0, _canvaspanel.getLeft(), _canvaspanel.getTop(),
					_canvaspanel.getLeft() + _maxwidth, _canvaspanel.getTop() + labelHeight);
			_backgroundpanel.SetLayoutAnimated(0, _backgroundpanel.getLeft(), _backgroundpanel.getTop(),
					_backgroundpanel.getLeft() + _maxwidth, _backgroundpanel.getTop() + labelHeight);
		} else {
			canvasWidth = labelWidth;
		}
		_cvs.Resize((float) Common.Max(Common.DipToCurrent(1), canvasWidth),
				(float) Common.Max(Common.DipToCurrent(1), labelHeight));
	}
	_cvs.ClearRect(_cvs.getTargetRect());
	_cvs.DrawRect(clearRect, 0, true, Common.DipToCurrent(1));
	// Offsetting by the negative measured left and top places the glyph bounds exactly at the
	// padding, not at the baseline.
	_cvs.DrawText(ba, _text, (float) (-textLeft + Common.Max(_padding, _horizontalpadding)),
			(float) (-textTop + Common.Max(_padding, _verticalpadding)), _font, _textcolor,
			BA.getEnumFromString(Paint.Align.class, "LEFT"));
	if (_showellipsis) {
		int maxWidth = _maxwidth;
		if (labelWidth > maxWidth && maxWidth > 0) {
			// ellipsisRect is measured only in this same case, labelWidth over a positive
			// maxwidth; otherwise it is still the empty rect from above.
			int ellipsisLeft = (int) (maxWidth - ellipsisRect.getWidth());
			double ellipsisTop = textRect.getHeight() - textRect.getBottom();
			_ellipsispanel.SetLayoutAnimated(0, ellipsisLeft, (int) (ellipsisTop + ellipsisRect.getHeight() / 2.0),
					(int) ellipsisRect.getWidth(), (int) ellipsisRect.getHeight());
			_ellipsispanel.setColor(-256);
			_ellipsiscanvas.Resize(ellipsisRect.getWidth(), ellipsisRect.getHeight());
			_ellipsiscanvas.ClearRect(_ellipsiscanvas.getTargetRect());
			_ellipsiscanvas.DrawText(ba, "...", -ellipsisRect.getLeft(), -ellipsisRect.getTop(), _font, _textcolor,
					BA.getEnumFromString(Paint.Align.class, "LEFT"));
		}
	}
	_backgroundpanel.SetColorAndBorder(_backgroundcolor, _borderwidth, _bordercolor, _cornerradius);
	if (_circle) {
		// The background becomes a square of the larger side, and a radius of half that side makes
		// it round.
		int size = (int) Common.Max(_backgroundpanel.getWidth(), _backgroundpanel.getHeight());
		_backgroundpanel.setWidth(size);
		_backgroundpanel.setHeight(size);
		_backgroundpanel.SetColorAndBorder(_backgroundcolor, _borderwidth, _bordercolor,
				(int) (_backgroundpanel.getWidth() / 2.0));
	}
} else {
	_backgroundpanel.setWidth(_maxwidth);
	_label.setFont(_font);
	_label.setTextColor(_textcolor);
	_label.setText(BA.ObjectToCharSequence(_text));
	_label.setWidth(_maxwidth - _padding * 2);
	((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _label.getObject()))
			.setSingleLine(false);
	StringUtils utils = new StringUtils();
	_label.setColor(0);
	_label.setWidth(_maxwidth);
	_label.setHeight(utils.MeasureMultilineTextHeight((TextView) _label.getObject(),
			BA.ObjectToCharSequence(_label.getText())));
	_backgroundpanel.setWidth(_maxwidth);
	_label.SetLayoutAnimated(0, _padding, _padding, _backgroundpanel.getWidth() - _padding * 2,
			_label.getHeight());
	// The background is the measured label height plus padding above and below.
	_backgroundpanel.setHeight(_label.getHeight() + _padding * 2);
	_backgroundpanel.SetColorAndBorder(_backgroundcolor, _borderwidth, _bordercolor, _cornerradius);
	_canvaspanel.SetLayoutAnimated(0, 0, 0, _backgroundpanel.getWidth(), _backgroundpanel.getHeight());
}
// patches in the background color turn the chosen rounded corners back into square ones
if (_cornerradius > 0) {
	if (_squaretopleft) {
		_cornertopleft = B4XViewWrapper.XUI.CreatePanel(ba, "");
		int size = _cornerradius;
		_backgroundpanel.AddView((View) _cornertopleft.getObject(), 0, 0, size, size);
		_cornertopleft.setColor(_backgroundcolor);
	}
	if (_squaretopright) {
		_cornertopright = B4XViewWrapper.XUI.CreatePanel(ba, "");
		int size = _cornerradius;
		_backgroundpanel.AddView((View) _cornertopright.getObject(), _backgroundpanel.getWidth() - size, 0, size, size);
		_cornertopright.setColor(_backgroundcolor);
	}
	if (_squarebottomleft) {
		_cornerbottomleft = B4XViewWrapper.XUI.CreatePanel(ba, "");
		int size = _cornerradius;
		_backgroundpanel.AddView((View) _cornerbottomleft.getObject(), 0, _backgroundpanel.getHeight() - size, size, size);
		_cornerbottomleft.setColor(_backgroundcolor);
	}
	if (_squarebottomright) {
		_cornerbottomright = B4XViewWrapper.XUI.CreatePanel(ba, "");
		View cornerView = (View) _cornerbottomright.getObject();
		int left = _backgroundpanel.getWidth() - _cornerradius;
		int height = _backgroundpanel.getHeight();
		int size = _cornerradius;
		_backgroundpanel.AddView(cornerView, left, height - size, size, size);
		_cornerbottomright.setColor(_backgroundcolor);
	}
}
_mbase.setVisible(_visible);
_mbase.SetLayoutAnimated(0, _mbase.getLeft(), _mbase.getTop(), _backgroundpanel.getWidth(), _backgroundpanel.getHeight());
// Done last so the text panel sits above its siblings after all layout changes.
_canvaspanel.BringToFront();
return "";
}
/**
 * Stores the sender before dispatching; numeric arguments are read through Number, so any boxed
 * numeric type works; an unknown name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub,"BASE_RESIZE"))
	return _base_resize(((Number) args[0]).doubleValue(),((Number) args[1]).doubleValue());
if (BA.fastSubCompare(sub,"SETCOLOR"))
	return _setcolor(((Number) args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
