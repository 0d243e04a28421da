// Stand-in for the AS_TabMenuAdvanced custom view: a row of tabs (text or icon, badge) raising TabClick.
package cl.sellara.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class as_tabmenuadvanced extends asviewbase {
    public B4XViewWrapper tabMenuView = _mbase, _backgroundpanel = _mbase;
    final List tabs = new List();
    final tabproperties props = new tabproperties();
    final badgeproperties badge = new badgeproperties();
    int current;

    public static class tabproperties {
        public int BackgroundColor, SelectedColor = Color.WHITE, UnselectedColor = Color.GRAY;
        public Object TextFont;
    }

    public static class badgeproperties {
        public int BackgroundColor = Color.RED, TextColor = Color.WHITE, LeftPadding;
        public Object TextFont;
    }

    public static class tabitem {
        public Object Tag = "", Text = "";
        public B4XViewWrapper.B4XBitmapWrapper IconSelected, IconUnselected;
    }

    public static class tabviews {
        public B4XViewWrapper xpnl_Tab, xlbl_TabText, xiv_TabIcon, xlbl_Badge;
    }

    public static class tab {
        public tabitem xTab = new tabitem();
        public tabviews xTabViews = new tabviews();
        public tabproperties xTabProperties = new tabproperties();
        public badgeproperties xBadgeProperties = new badgeproperties();
        public int badgeValue;
    }

    @Override
    void build(LabelWrapper lbl, Map p) {
        tabMenuView = _backgroundpanel = _mbase;
        tabs.Initialize();
    }

    @Override
    void arrange() {
        int n = tabs.getSize();
        _mbase.setColor(props.BackgroundColor);
        for (int i = 0; i < n; i++) {
            tab t = (tab) tabs.Get(i);
            tabviews v = t.xTabViews;
            boolean sel = i == current;
            int w = width / n, c = sel ? t.xTabProperties.SelectedColor : t.xTabProperties.UnselectedColor;
            v.xpnl_Tab.SetLayoutAnimated(0, i * w, 0, w, height);
            B4XViewWrapper.B4XBitmapWrapper icon = sel ? t.xTab.IconSelected : t.xTab.IconUnselected;
            boolean hasIcon = icon != null && icon.IsInitialized();
            ((ImageView) v.xiv_TabIcon.getObject()).setImageBitmap(hasIcon ? (Bitmap) icon.getObject() : null);
            int is = Math.min(w, height) * 3 / 5;
            v.xiv_TabIcon.SetLayoutAnimated(0, (w - is) / 2, (height - is) / 2, is, is);
            v.xlbl_TabText.setText(BA.ObjectToCharSequence(t.xTab.Text));
            v.xlbl_TabText.setTextColor(c);
            Object f = props.TextFont != null ? props.TextFont : t.xTabProperties.TextFont;
            if (f instanceof B4XViewWrapper.B4XFont) v.xlbl_TabText.setFont((B4XViewWrapper.B4XFont) f);
            v.xlbl_TabText.SetLayoutAnimated(0, 0, 0, w, height);
            int bs = dip(18);
            v.xlbl_Badge.setVisible(t.badgeValue > 0);
            v.xlbl_Badge.setText(BA.ObjectToCharSequence(t.badgeValue > 99 ? "99+" : String.valueOf(t.badgeValue)));
            v.xlbl_Badge.SetColorAndBorder(t.xBadgeProperties.BackgroundColor, 0, 0, bs / 2);
            v.xlbl_Badge.setTextColor(t.xBadgeProperties.TextColor);
            v.xlbl_Badge.SetLayoutAnimated(0, (w + is) / 2 - bs / 2 + t.xBadgeProperties.LeftPadding, (height - is) / 2 - bs / 3, bs, bs);
        }
    }

    public String addItem(String text, B4XViewWrapper.B4XBitmapWrapper icon, B4XViewWrapper.B4XBitmapWrapper iconSelected) { return _addtab((Object) text, icon, iconSelected); }

    public String _addtab(Object text, B4XViewWrapper.B4XBitmapWrapper icon, B4XViewWrapper.B4XBitmapWrapper iconSelected) {
        tab t = new tab();
        t.xTab.Text = text;
        t.xTab.IconUnselected = icon;
        t.xTab.IconSelected = iconSelected;
        t.xTabProperties.SelectedColor = props.SelectedColor;
        t.xTabProperties.UnselectedColor = props.UnselectedColor;
        t.xBadgeProperties.BackgroundColor = badge.BackgroundColor;
        t.xBadgeProperties.TextColor = badge.TextColor;
        tabviews v = t.xTabViews;
        B4XViewWrapper p = v.xpnl_Tab = panel();
        v.xiv_TabIcon = wrap(new ImageView(ctx()));
        v.xlbl_TabText = label("", 14, Color.GRAY);
        v.xlbl_Badge = label("", 10, Color.WHITE);
        for (B4XViewWrapper c : new B4XViewWrapper[]{v.xiv_TabIcon, v.xlbl_TabText, v.xlbl_Badge})
            p.AddView((android.view.View) c.getObject(), 0, 0, 1, 1);
        ((android.view.View) p.getObject()).setOnClickListener(x -> {
            current = tabs.IndexOf(t);
            arrange();
            raise("TabClick", current);
        });
        _mbase.AddView((android.view.View) p.getObject(), 0, 0, 1, 1);
        tabs.Add(t);
        arrange();
        return "";
    }

    public String _removetab(int index) {
        ((tab) tabs.Get(index)).xTabViews.xpnl_Tab.RemoveViewFromParent();
        tabs.RemoveAt(index);
        current = Math.max(0, Math.min(current, tabs.getSize() - 1));
        arrange();
        return "";
    }

    public void Clear() { while (tabs.getSize() > 0) _removetab(tabs.getSize() - 1); }
    public tab getTab(int i) { return (tab) tabs.Get(i); }
    public tab getTabItem(int i) { return getTab(i); }
    public tab _gettab(int i) { return getTab(i); }
    public List getItems() { return tabs; }
    public List getTabs() { return tabs; }
    public List getPages() { return tabs; }
    public List _gettabs() { return tabs; }
    public tabproperties getTabProperties() { return props; }
    public tabproperties getTabStyle() { return props; }
    public tabproperties _gettabproperties() { return props; }
    public badgeproperties getBadgeProperties() { return badge; }
    public int _getcurrentindex() { return current; }

    public String _setcurrentindex(int i) {
        current = i;
        arrange();
        return "";
    }

    public void setSelectedIndex(int i) { _setcurrentindex(i); }

    public void setTabBadge(int i, int value) {
        getTab(i).badgeValue = value;
        arrange();
    }

    public void setTabsVisible(boolean b) { _mbase.setVisible(b); }

    /** Redraws the tabs; tab properties not set one by one follow the menu's tab properties. */
    public String _refresh() {
        arrange();
        return "";
    }

    public void refresh() { arrange(); }
    public void redraw() { arrange(); }
    public void RefreshLayout() { arrange(); }

    public void refreshTabs() {
        for (int i = 0; i < tabs.getSize(); i++) {
            getTab(i).xTabProperties.SelectedColor = props.SelectedColor;
            getTab(i).xTabProperties.UnselectedColor = props.UnselectedColor;
        }
        arrange();
    }
}
