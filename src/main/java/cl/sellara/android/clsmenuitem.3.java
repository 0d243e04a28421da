package cl.sellara.android;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

public class clsmenuitem extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public PanelWrapper basePanel = null;
	public B4XViewWrapper titleView = null;
	public clsbadgermenu badgeMenu = null;
	public String menuTitle = "";
	public B4XViewWrapper.B4XFont menuFont = null;
	public int textColor = 0;
	public String menuText = "";
	public boolean useCustomIcon = false;
	public Map menuData = null;
	public LabelWrapper _lbltitle = null;
	public int titleColor = 0;
	public String _align_top = "";
	public String _align_mid = "";
	public String _align_bot = "";

    public String buildItem() throws Exception {
		// Clearing first lets the item be rebuilt without stacking old views.
		this.basePanel.RemoveAllViews();
		this.basePanel.setColor(col._getoverlaycolor(this.ba));
		this.basePanel.setWidth(Common.GetDeviceLayoutValues(this.ba).Width);
		int loc_height = 0;
		// Content starts 20dip from the left and ends 10dip from the right edge.
		int loc_left = Common.DipToCurrent(20 + 0);
		int loc_right = this.basePanel.getWidth() - Common.DipToCurrent(0 + 10);
		//---add leading icon---
		this.arrowPanel._initialize(this.ba,this, "");
		if (this.useCustomIcon) {
			this.arrowPanel.setContent(this.menuTitle, this.menuFont, this.textColor);
			this.basePanel.AddView((android.view.View)this.arrowPanel.getView().getObject(), loc_left, 0, this.arrowPanel.getWidth(), this.arrowPanel.getHeight());
			xc.GetString(this.ba, 987672);
			clsdrawpanel loc_panelicon;
			loc_panelicon = new clsdrawpanel();
			loc_panelicon._initialize(this.ba,this,"");
			loc_panelicon.setContent(xc.GetString(this.ba, 987672), xc.GetFont(this.ba, xc.DROIDFONTICONS), col._gethovercolor(this.ba));
			loc_left = loc_left + loc_panelicon.getWidth();
		} else {
			this.arrowPanel.setContent(xc.GetString(this.ba, 983513), xc.GetFont(this.ba, xc.defaultFont), Common.Colors.Transparent);
			// Hidden parts are still added 1dip wide, so the centring code below can reposition
			// them without checks.
			this.basePanel.AddView((android.view.View)this.arrowPanel.getView().getObject(), loc_left, 0, Common.DipToCurrent(1), this.arrowPanel.getHeight());
			this.arrowPanel.getView().setVisible(false);
			loc_left = loc_left + arrowPanel.getWidth();
			loc_left = loc_left + Common.DipToCurrent(5);
		}
		//---add trailing icon---
		this.textPanel._initialize(this.ba,this, "");
		String loc_icon = xc.GetString(this.ba, 983362);
		this.textPanel.setContent(loc_icon, xc.GetFont(this.ba, xc.DROIDFONTICONS), col._getfocuscolor(this.ba));
		if (this.hasSubtitle) {
			// Right-side parts are laid out from right to left, each moving loc_right 3dip past
			// its left edge, so their order here fixes their order on screen.
			this.basePanel.AddView((android.view.View)this.textPanel.getView().getObject(), loc_right - this.textPanel.getWidth(), 0, this.textPanel.getWidth(), this.textPanel.getHeight());
			loc_right = this.textPanel.getLeft() - Common.DipToCurrent(3);
		} else {
			this.basePanel.AddView((android.view.View)this.textPanel.getView().getObject(), loc_right, 0, Common.DipToCurrent(1), this.textPanel.getHeight());
			this.textPanel.getView().setVisible(false);
		}
		//---add tick icon---
		this.badgeTick._initialize(this.ba,this, "hasTick");
		if (this.hasTick) {
			this.badgeTick.setContent(this.tickText, this.tickFont, this.tickColor);
			this.basePanel.AddView((android.view.View)this.badgeTick.getView().getObject(), loc_right - this.badgeTick.getWidth(), 0, this.badgeTick.getWidth(), this.badgeTick.getHeight());
			loc_right = this.badgeTick.getLeft() - Common.DipToCurrent(3);
			this.badgeTick.getView().setVisible(this.tickChecked);
		} else {
			this.badgeTick.setContent(xc.GetString(this.ba, 983513), xc.GetFont(this.ba, xc.defaultFont), Common.Colors.Transparent);
			this.basePanel.AddView((android.view.View)this.badgeTick.getView().getObject(), loc_left, 0, this.badgeTick.getWidth(), this.badgeTick.getHeight());
			this.badgeTick.getView().setVisible(false);
		}
		//---holder panel for the badge---
		PanelWrapper loc_panel = this.badgePanel = (PanelWrapper)AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)B4XViewWrapper.XUI.CreatePanel(this.ba, "").getObject());
		// The 20x20dip holder sits 30dip left of whatever loc_right the trailing icon and tick
		// left.
		this.basePanel.AddView(loc_panel.getObject(), loc_right - Common.DipToCurrent(30), 0, Common.DipToCurrent(20), Common.DipToCurrent(20));
		//---badge caption---
		if (this.caption.equals("") == false) {
			this.badgeLabel._initialize(this.ba,this, "", Common.createMap(new Object[]{(Object)"Text", (Object)this.caption, (Object)"Font", (Object)this.badgeFont, (Object)"TextColor", (Object)this.badgeColor, (Object)"Extend", (Object)"BOTH"}));
			this.basePanel.AddView((android.view.View)this.badgeLabel.getView().getObject(), loc_right - this.badgeLabel.getWidth(), 0, this.badgeLabel.getWidth(), this.badgeLabel.getHeight());
			loc_right = this.badgeLabel.getLeft() - Common.DipToCurrent(3);
		} else {
			this.badgeLabel._initialize(this.ba,this, "", Common.createMap(new Object[]{(Object)"Text", (Object)".", (Object)"Font", (Object)this.badgeFont, (Object)"TextColor", (Object)this.badgeColor, (Object)"Extend", (Object)"BOTH"}));
			this.basePanel.AddView((android.view.View)this.badgeLabel.getView().getObject(), loc_left, 0, Common.DipToCurrent(1), this.badgeLabel.getHeight());
			loc_right = loc_right - Common.DipToCurrent(1);
			this.badgeLabel.setVisible(false);
		}
		//---icon from item data---
		clsdrawpanel loc_iconlocal = new clsdrawpanel();
		if (this.iconData.IsInitialized()) {
			loc_iconlocal._initialize(this.ba,this, "");
			String loc_defaulticon = xc.GetString(this.ba, 989735);
			B4XViewWrapper.B4XFont loc_deffont = xc.GetFont(this.ba, xc.DROIDFONTICONS);
			String loc_defcolor = BA.NumberToString(col._getcontrastcolor(this.ba));
			B4XViewWrapper.B4XFont loc_iconfont = loc_deffont;
			String loc_iconcolor = loc_defcolor;
			String loc_itemicon = loc_defaulticon;
			// A "font" entry must hold a B4XFont, or the cast throws.
			if (this.iconData.ContainsKey((Object)"font")) loc_iconfont = (B4XViewWrapper.B4XFont)this.iconData.Get((Object)"font");
			if (this.iconData.ContainsKey((Object)"color")) loc_iconcolor = BA.ObjectToString(this.iconData.Get((Object)"color"));
			if (this.iconData.ContainsKey((Object)"icon")) loc_itemicon = BA.ObjectToString(this.iconData.Get((Object)"icon"));
			// The colour passes through text, so a "color" entry must parse as a number or
			// Double.parseDouble throws; for example, -16777216 becomes "-16777216" and then
			// -16777216 again.
			loc_iconlocal.setContent(loc_itemicon, loc_iconfont, (int)Double.parseDouble(loc_iconcolor));
			this.basePanel.AddView((android.view.View)loc_iconlocal.getView().getObject(), Common.DipToCurrent(20), 0, loc_iconlocal.getWidth(), loc_iconlocal.getHeight());
			// This overrides the left edge set by the leading icon; with a 24dip icon at 20dip,
			// the title starts at 20+24+15 = 59dip.
			loc_left = loc_iconlocal.getRight() + Common.DipToCurrent(15);
			// The item icon takes over arrowPanel, so the alignment block below positions this
			// icon.
			this.arrowPanel = loc_iconlocal;
		}
		//---add menu title---
		this._lbltitle.Initialize(this.ba, "");
		// The label gets its final width before it is measured, because the measured height
		// depends on the width; the 1dip height is only a placeholder until then.
		this.basePanel.AddView((android.view.View)this._lbltitle.getObject(), loc_left, 0, loc_right - loc_left, Common.DipToCurrent(1));
		this.titleView = (B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)this._lbltitle.getObject());
		this.titleView.setText(BA.ObjectToCharSequence((Object)this.menuText));
		this.titleView.setFont(this.titleFont);
		this.titleView.setTextColor(this.titleColor);
		this.titleView.SetTextAlignment("CENTER", "LEFT");
		StringUtils _c = new StringUtils();
		this._lbltitle.setSingleLine(Common.Not(this.multiLine));
		this._lbltitle.setHeight(_c.MeasureMultilineTextHeight(this._lbltitle.getObject(), BA.ObjectToCharSequence((Object)this._lbltitle.getText())));
		//---add subtitle (kept with a height of one pixel when empty)---
		this.subtitleLabel.Initialize(this.ba, "");
		if (this.subtitle.equals("") == false) {
			// The subtitle is 20dip narrower than the title.
			this.basePanel.AddView((android.view.View)this.subtitleLabel.getObject(), loc_left, this._lbltitle.getHeight(), (loc_right - loc_left) - Common.DipToCurrent(20), Common.DipToCurrent(1));
			this.titleView = (B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)this.subtitleLabel.getObject());
			this.titleView.setText(BA.ObjectToCharSequence((Object)this.subtitle));
			this.titleView.setFont(xc.GetTextFont(this.ba, xc.defaultFont));
			this.titleView.setTextColor(col._getcheckedcolor(this.ba));
			this.titleView.SetTextAlignment("CENTER", "LEFT");
			_c = new StringUtils();
			this.subtitleLabel.setHeight(_c.MeasureMultilineTextHeight(this.subtitleLabel.getObject(), BA.ObjectToCharSequence((Object)this.subtitleLabel.getText())));
			loc_height = this.subtitleLabel.getHeight();
		} else {
			// An empty subtitle is still added, so the total height and the subtitle top below can
			// always read it.
			this.basePanel.AddView((android.view.View)this.subtitleLabel.getObject(), loc_left, this._lbltitle.getHeight(), (loc_right - loc_left) - Common.DipToCurrent(20), Common.DipToCurrent(1));
		}
		// The title top is still 0 here, so the height is title + subtitle + verticalPadding; for
		// example, 40 + 1 + 10 gives 51.
		this.basePanel.setHeight(this._lbltitle.getHeight() + this.subtitleLabel.getHeight() + this.verticalPadding + this._lbltitle.getTop());
		//---center everything vertically---
		this.textPanel.setTop((int)((double)(this.basePanel.getHeight() - this.textPanel.getHeight()) / 2));
		this.badgeTick.setTop((int)((double)(this.basePanel.getHeight() - this.badgeTick.getHeight()) / 2));
		this.badgeLabel.setTop((int)((double)(this.basePanel.getHeight() - this.badgeLabel.getHeight()) / 2));
		// loc_height stays 0 without a subtitle, so only the title is centred and the 1dip
		// placeholder is ignored.
		this._lbltitle.setTop((int)((double)(this.basePanel.getHeight() - (this._lbltitle.getHeight() + loc_height)) / 2));
		this.subtitleLabel.setTop(this._lbltitle.getHeight() + this._lbltitle.getTop());
		this.subtitleLabel.setTop(this._lbltitle.getHeight() + this._lbltitle.getTop());
		// If alignment matches none of the three values, arrowPanel keeps top 0.
		if (this.alignment.equals(this._align_mid)) {
			this.arrowPanel.setTop((int)((double)(this.basePanel.getHeight() - this.arrowPanel.getHeight()) / 2));
		} else if (this.alignment.equals(this._align_bot)) {
			this.arrowPanel.setTop(this.basePanel.getHeight() - this.arrowPanel.getHeight());
		} else if (this.alignment.equals(this._align_top)) {
			this.arrowPanel.setTop(this._lbltitle.getTop());
		}
		if (loc_iconlocal.IsInitialized()) {
			if (this.alignment.equals(this._align_mid)) {
				loc_iconlocal.setTop((int)((double)(this.basePanel.getHeight() - loc_iconlocal.getHeight()) / 2));
			} else if (this.alignment.equals(this._align_bot)) {
				loc_iconlocal.setTop(this.basePanel.getHeight() - loc_iconlocal.getHeight());
			} else if (this.alignment.equals(this._align_top)) {
				loc_iconlocal.setTop(this._lbltitle.getTop());
			}
		}
		// Twice the textPanel height is subtracted, so the badge holder sits above centre; with a
		// 60 high row and a 24 high textPanel, top = (60 - 48) / 2 = 6.
		this.badgePanel.setTop((int)((double)(this.basePanel.getHeight() - this.textPanel.getHeight() * 2) / 2));
		this.titleView = (B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)this.badgePanel.getObject());
		this.titleView.setColor(Common.Colors.Transparent);
		// The height must be final before it is stored in menuData and itemHeight.
		this.menuData.Put((Object)"height", (Object)this.basePanel.getHeight());
		this.itemHeight = this.basePanel.getHeight();
		// The badge is registered last, after its holder has its final position.
		this.badgeMenu.addBadge((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)this.badgePanel.getObject()), this.badgeKind, this.badgeKey);
		return "";
	}
}
