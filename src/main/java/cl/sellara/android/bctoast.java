/*
 * Runs a toast-style notification panel over a parent view. _initialize must come first: it builds
 * the hidden panel from the "BCToast" layout and detaches the first view of _bb1's container, and
 * _show relies on both. Each _show strips the views tagged "to remove" by the previous show. It
 * then rebuilds the content (drawn icon, divider, coloured label, countdown ring), fades the panel
 * in and starts _tmr. The tick, or a click on the panel, leads to _hide, which stops the timer and
 * fades the panel out.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bctoast extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances: the first innerInitialize fills it through loadHtSubs, and later BA
     * instances reuse the same map.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _pnltoast = null;
    public B4XViewWrapper.XUI _xui = null;
    public int _counter = 0;
    public bblabel _bb1 = null;
    public bctextengine _te = null;
    public B4XViewWrapper _labelview = null;
    /**
     * Milliseconds. _class_globals sets 3000, _initialize overwrites it with 5000, and _show gives
     * the value to both _tmr and the countdown ring.
     */
    public int _duration = 0;
    public int _textcolor = 0;
    public int _padding = 0;
    public int _smallgap = 0;
    public int _panelheight = 0;
    public int _slot = 0;
    public int _gap = 0;
    public clscirculartimer _clrtimer = null;
    public Timer _tmr = null;
    public String _text = "";
    public B4XViewWrapper.B4XFont _font = null;
    public int _iconcolor = 0;
    public int _accentcolor = 0;
    public int _bordercolor = 0;
    public int _borderwidth = 0;
    public int _selectedcolor = 0;
    public int _radius = 0;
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
     * Creates this instance's BA only once, then resets every field through _class_globals, by
     * reflection in shell mode and otherwise through raiseEvent2.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.bctoast");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", bctoast.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Runs from innerInitialize, so any value set on these fields before _initialize is replaced
     * by these defaults.
     */
    public String _class_globals() throws Exception {
        _pnltoast = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _counter = 0;
        _bb1 = new bblabel();
        _te = new bctextengine();
        _labelview = new B4XViewWrapper();
        _duration = 3000;
        _textcolor = -12698050;
        _padding = Common.DipToCurrent(15);
        _smallgap = Common.DipToCurrent(10);
        _panelheight = Common.DipToCurrent(100);
        // vertical position of the toast, in percent of the parent height
        _slot = 85;
        _gap = Common.DipToCurrent(20);
        _clrtimer = new clscirculartimer();
        _tmr = new Timer();
        _text = "";
        _font = new B4XViewWrapper.B4XFont();
        _iconcolor = 0;
        _accentcolor = 0;
        _bordercolor = 0;
        _borderwidth = 0;
        _selectedcolor = 0;
        _radius = 0;
        return "";
    }

    /**
     * The timer is disabled first so no further tick arrives; the fade-out runs only while the
     * panel is visible, so a second call just disables the timer again.
     */
    public String _hide() throws Exception {
        _tmr.setEnabled(false);
        if (_pnltoast.getVisible()) {
            _pnltoast.SetVisibleAnimated(200, false);
        }
        return "";
    }

    /**
     * The parent must already have its size. The start width is parent width minus 30dip and _gap
     * (20dip), so a 400dip parent gives 350dip.
     */
    public String _initialize(BA ba, B4XViewWrapper parent) throws Exception {
        innerInitialize(ba);
        // The icon text drawn by clsdrawpanel is one character built from this code point.
        _text = BA.ObjectToString(Common.Chr(61553));
        _accentcolor = -1250835;
        _bordercolor = -1250835;
        _borderwidth = 0;
        _font = xc.createFont(this.ba, (float) (xc.fontsize * 1.5));
        _iconcolor = col.getThemeColor(this.ba);
        _duration = 5000;
        parent.AddView((View) (_pnltoast = B4XViewWrapper.XUI.CreatePanel(this.ba, "pnl")).getObject(), 0, 0,
                parent.getWidth() - (Common.DipToCurrent(30) + _gap), _panelheight);
        _pnltoast.LoadLayout("BCToast", this.ba);
        _radius = Common.DipToCurrent(20);
        // The border width is 0 here, so the white border is not drawn; _show later reapplies the
        // colours with _borderwidth and _bordercolor.
        _pnltoast.SetColorAndBorder(_accentcolor, Common.DipToCurrent(0), Colors.White, _radius);
        _pnltoast.setVisible(false);
        _te._initialize(this.ba, _pnltoast);
        // Detached from _bb1's container; _show later uses its size and position to offset and
        // centre the moved views.
        _labelview = _bb1.container.GetView(0);
        _labelview.RemoveViewFromParent();
        _bb1.bold = true;
        // The countdown ring is later coloured with _selectedcolor, so it starts out in the text
        // colour.
        _selectedcolor = _textcolor;
        // Wraps the native ViewGroup of the toast panel to reach setElevation.
        final PanelWrapper pw1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _pnltoast.getObject());
        pw1.setElevation(Common.DipToCurrent(5));
        return "";
    }

    /**
     * Handles the "pnl" event of the panel created in _initialize, so a tap hides the toast before
     * the timer ends.
     */
    public String _pnl_click() throws Exception {
        _hide();
        return "";
    }

    public String _show(String toastText) throws Exception {
        _bb1.style.DefaultColor = _textcolor;
        _labelview.RemoveViewFromParent();
        // removes the views that were added by the previous toast (each one below is tagged for it)
        final BA.IterableList group = _pnltoast.GetAllViewsRecursive();
        final int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper vself = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            if (vself.getTag().equals("to remove")) {
                vself.RemoveViewFromParent();
            }
        }

        final clsdrawpanel dp = new clsdrawpanel();
        dp._initialize(ba, this, "");
        dp.setup(_text, _font, _iconcolor);

        _pnltoast.setWidth(_pnltoast.getParent().getWidth() - _padding * 2);
        _pnltoast.setHeight(_panelheight);
        // Reapplied on every show so changed colour, border or radius fields take effect.
        _pnltoast.SetColorAndBorder(_accentcolor, _borderwidth, _bordercolor, _radius);

        final clsdrawpanel dPanel = new clsdrawpanel();
        dPanel._initialize(ba, this, "");
        dPanel.setup(_text, _font, _iconcolor);
        _pnltoast.AddView((View) dPanel.getPanel().getObject(), Common.DipToCurrent(20), _smallgap,
                dPanel.getBodyWidth(), dPanel.getBodyHeight());
        dPanel.getPanel().setTag("to remove");
        _pnltoast.setWidth(xc.percentWidth(ba, 80.0));

        // thin vertical line between the icon and the text
        final LabelWrapper iconLabel = new LabelWrapper();
        iconLabel.Initialize(ba, "");
        // The divider sits 10dip right of the icon width, is 1dip wide and starts at the icon's
        // top.
        _pnltoast.AddView(iconLabel.getObject(), Common.DipToCurrent(10) + dPanel.getIconWidth(), dPanel.getIconTop(),
                Common.DipToCurrent(1), dPanel.getBodyHeight());
        iconLabel.setColor(_textcolor);
        iconLabel.setTag("to remove");

        final clsbblabel bb2 = new clsbblabel();
        bb2._initialize(ba, this, "");
        bb2.bold = true;
        // Example: a 320 px panel and a 40 px icon leave 320 - 40 - 40dip for the label text.
        bb2._labelwidth = _pnltoast.getWidth() - dPanel.getIconWidth() - Common.DipToCurrent(40);
        // getRowColor's result loses its first two characters before it becomes the #colour of the
        // Color tag around the text.
        bb2.setText("[Color=#" + Common.SmartStringFormatter("", col.getRowColor(ba, _textcolor).substring(2)) + "]"
                + Common.SmartStringFormatter("", toastText) + "[/Color]");
        _pnltoast.AddView((View) bb2.getPanel().getObject(), dPanel.getIconWidth() + Common.DipToCurrent(15),
                dPanel.getIconTop(), bb2.getWidth(), bb2.getHeight());
        bb2.getPanel().setTag("to remove");
        // Makes the divider at least as tall as the label, so it spans the taller of the two.
        iconLabel.setHeight((int) Common.Max(iconLabel.getHeight(), bb2.getHeight()));

        _labelview.getWidth();
        // Only used to centre the panel on the _slot line.
        final int height = _labelview.getHeight() + _smallgap * 2;
        B4XViewWrapper parent = new B4XViewWrapper();
        parent = _pnltoast.getParent();
        // Example: parent height 1000, _slot 85 and height 60 put the top at 850 - 30 = 820. A
        // left of 10% of the width with an 80% width centres the panel horizontally. The panel
        // height is the divider height plus 2 * _smallgap.
        _pnltoast.SetLayoutAnimated(0, xc.percentWidth(ba, 10.0), (int) (parent.getHeight() * _slot / 100.0 - height / 2.0),
                _pnltoast.getWidth(), iconLabel.getHeight() + _smallgap * 2);
        // Keeps the toast above sibling views added to the parent after _initialize.
        _pnltoast.BringToFront();
        // These shifts move _labelview's origin to (_padding, _smallgap) when the container views
        // are moved below.
        final int lastLeft = _padding - _labelview.getLeft();
        int lastTop = _smallgap - _labelview.getTop();

        // Runs after the panel height is set, so the divider extends 5dip beyond the label at top
        // and bottom without changing the panel size.
        iconLabel.setHeight(iconLabel.getHeight() + Common.DipToCurrent(10));
        iconLabel.setTop(iconLabel.getTop() - Common.DipToCurrent(5));

        final B4XViewWrapper reparent = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // A 30dip square in the top-right corner of the panel, 10dip from the top, that holds the
        // countdown ring layout.
        _pnltoast.AddView((View) reparent.getObject(), _pnltoast.getWidth() - Common.DipToCurrent(30),
                Common.DipToCurrent(10), Common.DipToCurrent(30), Common.DipToCurrent(30));
        reparent.setTag("to remove");
        reparent.LoadLayout("clrTimer", ba);
        reparent.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
        // The ring's empty track matches the panel background and its countdown uses
        // _selectedcolor. Its disc, drawn over the ring, stays see-through as the designer leaves
        // it (in the panel's colour it would cover the countdown).
        _clrtimer._colorempty = _pnltoast.getColor();
        _clrtimer._colorfull = _selectedcolor;

        // moves the rendered text views of the label into the toast panel
        while (_bb1.container.getNumberOfViews() > 0) {
            // Always takes index 0 because each removal shifts the rest down; the loop ends when
            // the container is empty. Each view lands _gap + 150dip further right than its shifted
            // left position.
            final B4XViewWrapper p1 = _bb1.container.GetView(0);
            p1.RemoveViewFromParent();
            p1.setTag("to remove");
            _pnltoast.AddView((View) p1.getObject(), p1.getLeft() + lastLeft + _gap + Common.DipToCurrent(150),
                    p1.getTop() + lastTop, p1.getWidth(), p1.getHeight());
        }
        _pnltoast.SetVisibleAnimated(200, true);
        _counter++;

        // Ring and timer share _duration, so the ring's countdown runs over the same span as the
        // timer that hides the toast.
        _clrtimer._setduration(_duration);
        _tmr.Initialize(ba, "tmr", _duration);
        _tmr.setEnabled(true);
        return "";
    }

    /**
     * An exception from _hide is recorded on ba and shown through xc.showError instead of leaving
     * the timer event.
     */
    public String _tmr_tick() throws Exception {
        try {
            _hide();
        } catch (Exception e) {
            ba.setLastException(e);
            xc.showError(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "SHOW")) {
            return _show((String) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
