package cl.sellara.android;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper iconMap = null;
    public Map cardData = null;
    public B4XViewWrapper _xcirclestatus = null;
    public xuilabel _xstatusaccess = null;
    public xuilabel _xaccessname = null;
    public xuilabel _xlock = null;
    public xuilabel _xshake = null;

    /**
     * Lays the card out inside iconMap from cardData and always returns "".
     */
    public String buildCard() throws Exception {
        Map card = new Map();
        // getCardInfo reads cardData before the next line replaces it, so these two calls must
        // stay in this order.
        card = xc.getCardInfo(ba, cardData);
        cardData = xc.getCardData(ba, cardData);

        // outer card panel and its content panel
        B4XViewWrapper iconsView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iconMap.getObject());
        iconsView.SetLayoutAnimated(0, 0,0,xc.getScaledSize(ba, 100d), xc.getScaledSize(ba, 25d) + Common.DipToCurrent(10));
        iconMap.setColor(col.getOverlayColor(ba));
        // The lane is inset 10 dip on each side, so its width is the scaled 100 minus 20 dip.
        iconMap.AddView((View) pendingLane.getObject(), Common.DipToCurrent(10), 0, xc.getScaledSize(ba, 100d) - Common.DipToCurrent(20), xc.getScaledSize(ba, 25d));
        pendingLane.SetColorAndBorder(col.getToolbarColor(ba), 0, 0, Common.DipToCurrent(20));

        // round label with the access short name
        lblIcon.Initialize(ba, "");
        // The label is sized from the lane's first height, before the lane is stretched near the
        // end, so it stays at 70% of that height. A 100 px lane gives a 70 px square.
        pendingLane.AddView(lblIcon.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(10), (int) (pendingLane.getHeight() * 0.7d), (int) (pendingLane.getHeight() * 0.7d));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblIcon.getObject())).setFont(xc.getFontSized(ba, (float) (xc.FONT_BASE * 1.2d)));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblIcon.getObject())).setTextColor(col.getAccentColor(ba));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblIcon.getObject())).setText(BA.ObjectToCharSequence(card.Get("shortName")));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblIcon.getObject())).SetTextAlignment("CENTER", "CENTER");
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblIcon.getObject())).SetColorAndBorder(col.getPanelColor(ba), 0,0,(int) (lblIcon.getWidth()/2d));
        lblIcon.setSingleLine(true);

        _xshake._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 989217), "Font", xc.getFont(ba, xc.FONT_SMALL),
            "TextColor", Common.Colors.RGB(141,141,141), "PaddingHorizontal", Common.DipToCurrent(4), "Visible", false, "Extend", "NONE"}));

        pendingLane.AddView((View) _xshake.getView().getObject(), (int) (lblIcon.getLeft() - (lblIcon.getWidth()/2d)-(_xshake.getWidth()/2d)), (int) (lblIcon.getHeight() + lblIcon.getTop() - (_xshake.getHeight() * 1.5d)), _xshake.getWidth(), _xshake.getHeight());
        // This overwrites the AddView position and centres the label under the round label. With
        // left 10, width 70 and shake width 30 the left is 30. The setTop below aligns its bottom
        // with the round label's bottom.
        _xshake.setLeft((int) (lblIcon.getLeft() + (lblIcon.getWidth() - _xshake.getWidth())/2d));
        _xshake.setTextColor(col.getAccentColor(ba));
        _xshake.setTop(lblIcon.getHeight() + lblIcon.getTop() - _xshake.getHeight());
        _xshake.setVisible();

        // Enabled only when the key exists and its value is exactly 1. Otherwise the enabled state
        // is left unchanged.
        if (card.ContainsKey("phoneShake") && (int) BA.ObjectToNumber(card.Get("phoneShake")) == 1) {
            _xshake.setEnabled(true);
        }

        // status circle over the lower right of the name label
        LabelWrapper lblCircle = new LabelWrapper();
        lblCircle.Initialize(ba, "");
        // Offset by 65% and sized at 55% of the round label, the circle overlaps its lower right
        // corner and reaches 20% past it. A 70 px label gives a 38 px circle at offset 45.
        pendingLane.AddView(lblCircle.getObject(), (int) (lblIcon.getLeft() + (lblIcon.getWidth()* 0.65d)), (int) (lblIcon.getTop() + (lblIcon.getHeight()* 0.65d)), (int) (lblIcon.getHeight() * 0.55d), (int) (lblIcon.getHeight() * 0.55d));
        _xcirclestatus = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblCircle.getObject());
        _xcirclestatus.setText(BA.ObjectToCharSequence(card.Get("icon")));
        _xcirclestatus.setFont(xc.getFont(ba, xc.FONT_LARGE));
        _xcirclestatus.setTextColor(Common.Colors.White);
        _xcirclestatus.SetTextAlignment("CENTER", "CENTER");
        // The border uses the lane's toolbar colour, so it looks like a gap cut out of the round
        // label.
        _xcirclestatus.SetColorAndBorder((int) BA.ObjectToNumber(card.Get("color")), Common.DipToCurrent(5), col.getToolbarColor(ba), (int) (_xcirclestatus.getWidth()/2d));

        _xlock._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 983873), "Font", xc.getFont(ba, xc.FONT_BASE),
            "TextColor", Common.Colors.RGB(141,141,141), "PaddingHorizontal", Common.DipToCurrent(4)}));

        pendingLane.AddView((View) _xlock.getView().getObject(), pendingLane.getWidth()- _xlock.getWidth() - Common.DipToCurrent(15), lblIcon.getTop(), _xlock.getWidth(), _xlock.getHeight());

        _xaccessname._initialize(ba, this, "", Common.createMap(new Object[]{"Text", card.Get("acceso"), "Font", xc.getBoldFont(ba, xc.FONT_LARGE), "TextColor", col.getTextColor(ba), "Extend", "BOTH"}));
        pendingLane.AddView((View) _xaccessname.getView().getObject(), lblIcon.getLeft() + lblIcon.getWidth() + Common.DipToCurrent(10), lblIcon.getTop(), _xaccessname.getWidth(), _xaccessname.getHeight());

        _xstatusaccess._initialize(ba, this, "", Common.createMap(new Object[]{"Font", xc.getFontFromKey(ba, xc.FONT_KEY), "TextColor", col.getTextColor(ba), "Extend", "BOTH", "Text", card.Get("status")}));
        // This sits under the circle, so moving or resizing the circle shifts the status line and
        // the final lane height.
        pendingLane.AddView((View) _xstatusaccess.getView().getObject(), lblIcon.getLeft(), _xcirclestatus.getTop() + _xcirclestatus.getHeight(), _xstatusaccess.getWidth(), _xstatusaccess.getHeight());

        // distance text and its icon under the lock label
        lblDistance._initialize(ba, this, "", Common.createMap(new Object[]{"Text", "0.00KM", "Font", xc.getFontFromKey(ba, xc.FONT_KEY), "TextColor", col.getTextColor(ba), "Extend", "NONE", "PaddingHorizontal", Common.DipToCurrent(4)}));
        // It is added at x 0 only to get a width. The left is set once the icon's position is
        // known, overlapping the icon by 2 dip.
        pendingLane.AddView((View) lblDistance.getView().getObject(), 0,_xcirclestatus.getTop() + _xcirclestatus.getHeight(), lblDistance.getWidth(), lblDistance.getHeight());
        lblDistanceIcon._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 983890), "Font", xc.getFont(ba, xc.FONT_LARGE), "TextColor", col.getSecondaryTextColor(ba), "Extend", "NONE", "PaddingHorizontal", Common.DipToCurrent(4)}));
        // The icon starts a quarter of the way into the lock label, and its bottom lines up with
        // the status line's bottom.
        pendingLane.AddView((View) lblDistanceIcon.getView().getObject(), (int) (_xlock.getLeft() + (_xlock.getWidth()/4d)), _xstatusaccess.getBottom() - lblDistanceIcon.getHeight(), lblDistanceIcon.getWidth(), lblDistanceIcon.getHeight());
        lblDistance.setLeft(lblDistanceIcon.getLeft() - lblDistance.getWidth() + Common.DipToCurrent(2));

        // hidden "closed" tag centred on the status line, with its icons
        lblCloseTag._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.translate(ba, "TAG.CLOSE"), "Font", xc.getFontFromKey(ba, xc.FONT_KEY), "TextColor", col.getTextColor(ba), "Extend", "BOTH",
            "PaddingHorizontal", Common.DipToCurrent(4), "CornerRadius", Common.DipToCurrent(5), "PaddingVertical", Common.DipToCurrent(3), "BorderWidth", Common.DipToCurrent(2), "BorderColor",
            col.getTextColor(ba), "Visible", false}));
        // Centred horizontally in the lane and vertically on the status line's midpoint.
        pendingLane.AddView((View) lblCloseTag.getView().getObject(), (int) (pendingLane.getWidth()/2d - lblCloseTag.getWidth()/2d), (int) (_xstatusaccess.getBottom() - _xstatusaccess.getHeight()/2d - lblCloseTag.getHeight()/2d), lblCloseTag.getWidth(), lblCloseTag.getHeight());

        lblTagIcon._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 986758), "Font", xc.getFont(ba, xc.FONT_LARGE), "TextColor", col.getTextColor(ba), "Extend", "NONE", "PaddingHorizontal", Common.DipToCurrent(4), "Visible", false}));
        pendingLane.AddView((View) lblTagIcon.getView().getObject(), lblCloseTag.getLeft() - lblTagIcon.getWidth(), lblCloseTag.getTop(), lblTagIcon.getWidth(), lblTagIcon.getHeight());

        lblErrorIcon._initialize(ba, this, "", Common.createMap(new Object[]{"Text", xc.getText(ba, 986764), "Font", xc.getFont(ba, xc.FONT_LARGE), "TextColor", Common.Colors.Red, "Extend", "NONE", "PaddingHorizontal", Common.DipToCurrent(4), "Visible", false}));
        // Both icons share the spot left of the tag and start hidden. The setTop calls then line
        // their bottoms up with the tag's bottom.
        pendingLane.AddView((View) lblErrorIcon.getView().getObject(), lblCloseTag.getLeft() - lblErrorIcon.getWidth(), lblCloseTag.getTop(), lblErrorIcon.getWidth(), lblErrorIcon.getHeight());
        lblTagIcon.setTop(lblCloseTag.getBottom() - lblTagIcon.getHeight());
        lblErrorIcon.setTop(lblCloseTag.getBottom() - lblErrorIcon.getHeight());

        // The final lane height is the status line's bottom plus 10 dip, replacing the first
        // scaled height.
        pendingLane.setHeight(_xstatusaccess.getBottom() + Common.DipToCurrent(10));

        // The outer panel stays 10 dip taller than the lane, as in its first layout.
        iconMap.setHeight(pendingLane.getHeight() + Common.DipToCurrent(10));
        // Runs after every view exists, with cardData as replaced at the start.
        updateCard(cardData);

        return "";
    }


    /**
     * Does nothing and always returns "".
     */
    public String reset() throws Exception {
        return "";
    }


}
