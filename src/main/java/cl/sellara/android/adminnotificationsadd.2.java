package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public clskeypad keypad;
    public B4XViewWrapper pageView;
    public B4XViewWrapper titleText;
    public Map dataMap;
    public asdraggablebottomcard bottomCard;
    public customlistview _listdata1;

    @SuppressWarnings("RedundantThrows")
    public String _btnauto_click() throws Exception {
        PanelWrapper senderPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(this.ba));
        // The sender's tag holds the menu entries to show
        List entries = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) senderPanel.getTag());
        closeInputs();
        PanelWrapper headerPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(this.ba, "").getObject());
        clssubtitle subtitle = new clssubtitle();
        subtitle._initialize(this.ba, this, "");
        subtitle.setTextColor(-1);
        subtitle.setTitle("Opciones");
        subtitle.setBold(true);
        subtitle.setGravity(0);
        subtitle.setBackgroundColor(col.getToolbarColor(this.ba));
        subtitle.addToLayout((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), headerPanel.getObject()));
        subtitle.getView().setTop(Common.DipToCurrent(10));
        // The header is the subtitle height plus 20dip, which leaves 10dip above and below it
        // because the subtitle sits at top 10dip. A 40dip subtitle gives a 60dip header.
        headerPanel.setHeight(subtitle.getView().getHeight() + Common.DipToCurrent(20));
        headerPanel.setColor(col.getOverlayColor(this.ba));
        PanelWrapper bodyPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(this.ba, "").getObject());
        bodyPanel.setColor(col.getBrandColor(this.ba));
        bodyPanel.LoadLayout("xListData1", this.ba);
        // The list starts 1dip tall and only grows inside the loop below.
        this._listdata1._asview().SetLayoutAnimated(0, 0, 0, xc.percentWidth(this.ba, 100.0d), Common.DipToCurrent(1));
        this._listdata1._asview().setColor(col.getBrandColor(this.ba));
        // Last index, not count. An empty entry list gives -1, so the loop is skipped and the body
        // keeps its initial height.
        int size = entries.getSize() - 1;
        int i = 0;
        while (i <= size) {
            Map entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) entries.Get(i));
            clsmenuitem menuItem = new clsmenuitem();
            menuItem._initialize(this.ba, this, "subMenu");
            menuItem.setService(BA.ObjectToString(entry.Get("service")));
            menuItem.setSelectable(true);
            menuItem.setData(entry.getObject());
            menuItem.parent = this;
            menuItem.build();
            this._listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), menuItem.getPanel().getObject()), "");
            // Show the entry's icon at the right edge when its file exists
            if (File.Exists(main._imagesdir, BA.ObjectToString(entry.Get("file")))) {
                B4XViewWrapper.B4XBitmapWrapper loadBitmap = B4XViewWrapper.XUI.LoadBitmap(main._imagesdir, BA.ObjectToString(entry.Get("file")));
                ImageViewWrapper imageViewWrapper = new ImageViewWrapper();
                imageViewWrapper.Initialize(this.ba, "");
                // The 40dip icon is placed 45dip from the right edge, leaving a 5dip margin. It is
                // centred vertically: a 60dip item gives top (60 - 40) / 2 = 10dip.
                menuItem.getPanel().AddView((View) imageViewWrapper.getObject(), xc.percentWidth(this.ba, 100.0d) - Common.DipToCurrent(45), (menuItem.getPanel().getHeight() - Common.DipToCurrent(40)) / 2, Common.DipToCurrent(40), Common.DipToCurrent(40));
                // The bitmap is scaled to the view's width, so this must come after AddView sets
                // that width.
                imageViewWrapper.setBitmap(xc.resizeBitmap(this.ba, loadBitmap, imageViewWrapper.getWidth()).getObject());
            }
            // The list grows with each item until it reaches 60% of the screen height
            if (bodyPanel.getHeight() < xc.percentHeight(this.ba, 60.0d)) {
                bodyPanel.setHeight(bodyPanel.getHeight() + menuItem.getItemHeight());
                this._listdata1._asview().setHeight(bodyPanel.getHeight());
                this._listdata1._base_resize(this._listdata1._asview().getWidth(), this._listdata1._asview().getHeight());
            }
            i++;
        }
        // Extra room below the items, twice the header height.
        bodyPanel.setHeight(bodyPanel.getHeight() + (headerPanel.getHeight() * 2));
        this.bottomCard._initialize(this.ba, this, "subMenu");
        // Only the LIGHT layout leaves a visible peek.
        if (main._layoutsuffix.equals("LIGHT")) {
            this.bottomCard.setPeekHeight(50);
        } else {
            this.bottomCard.setPeekHeight(0);
        }
        this.bottomCard.setLayout(this.pageView, bodyPanel.getHeight() - main._refreshcount, bodyPanel.getHeight() - main._refreshcount, headerPanel.getHeight(), this.pageView.getWidth(), this.bottomCard._orientation_left());
        this.bottomCard.getHeader().AddView((View) headerPanel.getObject(), 0, 0, Common.GetDeviceLayoutValues(this.ba).Width, headerPanel.getHeight());
        // This replaces the overlay color set earlier, so the shown header uses the toolbar color.
        headerPanel.setColor(col.getToolbarColor(this.ba));
        this.bottomCard.getBody().AddView((View) bodyPanel.getObject(), 0, 0, Common.GetDeviceLayoutValues(this.ba).Width, bodyPanel.getHeight());
        this.bottomCard.getBody().setColor(col.getBrandColor(this.ba));
        // Half the card height as radius gives fully rounded header corners.
        this.bottomCard._setcornerradius_header((float) (this.bottomCard.getPanel().getHeight() / 2.0));
        this.bottomCard._show(false);
        return "";
    }

    /**
     * Runs asynchronously and returns before the flow finishes.
     */
    public void _btnppu_click() throws Exception {
        new ResumableSub_btnPPU_Click(this).resume(this.ba, null);
    }

    /**
     * Runs asynchronously and returns before the flow finishes.
     */
    public void _btnqr_click() throws Exception {
        new ResumableSub_btnQR_Click(this).resume(this.ba, null);
    }

    @SuppressWarnings("RedundantThrows")
    public String _btntype_click() throws Exception {
        closeInputs();
        this.keypad.hide();
        List types = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) this.dataMap.Get("listTypes"));
        int size = types.getSize() - 1;
        // Reset every type button to the unselected look
        for (int i = 0; i <= size; i++) {
            this.titleText = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), types.Get(i));
            this.titleText.SetColorAndBorder(col.getFocusColor(this.ba), 0, 0, Common.DipToCurrent(10));
            this.titleText.setTextColor(col.getContrastTextColor(this.ba));
        }
        LabelWrapper sender = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(this.ba));
        // With no label sender, every button stays unselected and the stored type is left
        // unchanged.
        if (sender.IsInitialized()) {
            // Highlight the pressed type and store it as the notification type
            this.titleText = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sender.getObject());
            this.titleText.SetColorAndBorder(col.getToolbarColor(this.ba), 0, 0, Common.DipToCurrent(10));
            this.titleText.setTextColor(Colors.White);
            this.dataMap.Put("notificationType", sender.getTag());
            // A new type clears the chosen vehicle before the options are reloaded.
            this.dataMap.Put("vehiculo", "");
            loadOptions();
        }
        return "";
    }
}
