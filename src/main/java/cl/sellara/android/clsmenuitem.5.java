package cl.sellara.android;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class clsmenuitem extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String eventName = "";
    public Object module = null;
    public PanelWrapper basePanel = null;
    public Map dataMap = null;
    public clsbadgermenu badgeMenu = null;
    public String iconText = "";
    public B4XViewWrapper.B4XFont iconFont = null;
    public int iconColor = 0;
    public boolean isReady = false;
    public Object itemValue = null;
    public Map extraMap = null;
    public int checkedColor = 0;
    public String _align_top = "";

    // Rebuilds the icon view with the current text, font and color and centers it vertically in the item.
    public B4XViewWrapper _geticonview() throws Exception {
        if (isReady && drawPanel.IsInitialized()) {
            // The old icon view is detached before being rebuilt, so the item never holds two icon
            // views.
            drawPanel._asview().RemoveViewFromParent();
            drawPanel._initialize(ba, this, "");
            drawPanel._seticon(iconText, iconFont, iconColor);
            basePanel.AddView((View) drawPanel._asview().getObject(), Common.DipToCurrent(20), 0,
                    drawPanel._getwidth(), drawPanel._getheight());
            clsdrawpanel panel = drawPanel;
            // Centers the icon vertically; for example, an item height of 60 and an icon height of
            // 24 give a top of 18.
            double d = itemHeight - panel._getheight();
            panel._settop((int) (d / 2.0));
            return drawPanel._asview();
        }
        if (isReady && drawPanel.IsInitialized()) {
            return drawPanel._asview();
        }
        // When not ready, this returns a fresh view that is not attached to the item.
        clsdrawpanel emptyPanel = new clsdrawpanel();
        emptyPanel._initialize(ba, this, "");
        return emptyPanel._asview();
    }

    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        innerInitialize(ba);
        this.defaultHeight = Common.DipToCurrent(40);
        this.eventName = eventName;
        this.module = callback;
        this.dataMap.Initialize();
        this.smallIconFont = xc._iconfont(this.ba, xc._smallfontsize);
        this.textColor = col._textcolor(this.ba);
        this.markIcon = xc._iconchar(this.ba, 983340);
        this.accentColor = col._accentcolor(this.ba);
        this.extraMap.Initialize();
        this.badgeMenu._initialize(this.ba);
        this.iconFont = xc._iconfont(this.ba, xc._defaultfontsize);
        this.iconColor = col._iconcolor(this.ba);
        this.checkedColor = col._checkedcolor(this.ba);
        this.verticalAlign = _align_top;
        double d = xc._largefontsize;
        // The title font is 1.2 times the large size; for example, 20 gives 24.
        this.titleFont = xc._textfont(this.ba, (float) (d * 1.2));
        this.textFont = xc._textfont(this.ba, xc._defaultfontsize);
        // The shared icon size is measured once, from a sample icon.
        if (main._iconrect.getLeft() == 0.0f) {
            this.samplePanel._initialize(this.ba, this, "");
            this.samplePanel._seticon(xc._iconchar(this.ba, 983484), this.iconFont, this.iconColor);
            B4XCanvas.B4XRect b4XRect = main._iconrect;
            double d1 = this.samplePanel._getheight();
            // The shared icon size is 1.5 times the sample height; for example, a height of 20
            // gives 30 by 30.
            b4XRect.setWidth((float) (d1 * 1.5));
            B4XCanvas.B4XRect b4XRect2 = main._iconrect;
            double d2 = this.samplePanel._getheight();
            b4XRect2.setHeight((float) (d2 * 1.5));
        }
        // The "mBase" event prefix routes clicks to _mbase_click.
        this.basePanel.Initialize(this.ba, "mBase");
        this.basePanel.setTag(this);
        return "";
    }

    public String _mbase_click() throws Exception {
        // The callback fires only if it takes exactly one argument. It receives itemValue, which
        // may be null.
        if (B4XViewWrapper.XUI.SubExists(ba, this.module, this.eventName + "_Click", 1)) {
            Common.CallSubNew2(ba, this.module, this.eventName + "_Click", this.itemValue);
        }
        return "";
    }
}
