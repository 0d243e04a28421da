package cl.sellara.android;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper detailsPanel = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper usersLabel = null;
    public customlistview _listdata2 = null;
    public clsbottompanel bottomPanel = null;
    public xc helperModule = null;
    public col colors = null;

    public static class ResumableSub_btnTransaction_Click extends BA.ResumableSub {
        Map _transaction = null;
        Object _value;
        B4XViewWrapper _px = null;
        clssubtitle _subtitle = null;
        clsmenuitem _clsmenu = null;
        int step122;
        int limit122;
        int step139;
        int limit139;
        B4XViewWrapper _pe = null;
        B4XViewWrapper _pi = null;
        LabelWrapper _lbl = null;
        B4XCanvas.B4XRect _rc = null;
        int _lmw = 0;
        int _pih = 0;
        int _pix = 0;
        LabelWrapper _bglbl = null;
        LabelWrapper _lblv = null;

        int _i = 0;
        LabelWrapper _lblline = null;
        Map _item = null;
        clslabelitem _cls = null;
        userdevicelicence parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each case sets the next state and breaks. The loop keeps dispatching until state -1
            // returns, or a Sleep returns and later re-enters through resume.
            while (true) {
                try {
                    switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _transaction = new Map();
                        _transaction = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _value);
                        if (true) break;
                    case 1:
                        //if
                        this.state = 4;
                        // An already initialized bottom panel is detached first. Otherwise the old
                        // base panel would stay in its parent when _initialize builds a new one.
                        if (parent.bottomPanel.IsInitialized()) {this.state = 3;}if (true) break;
                    case 3:
                        this.state = 4;
                        parent.bottomPanel._panel.RemoveViewFromParent();
                        if (true) break;
                    case 4:
                        this.state = 5;
                        parent.bottomPanel._initialize(ba,parent,"bottomPanel", parent.detailsPanel);
                        _px = new B4XViewWrapper();
                        _px = parent.xui.CreatePanel(ba,"");
                        // The content panel starts 1 dip high. Its real height is set in state 29,
                        // once the list has reached its final height.
                        _px.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.helperModule.percentWidth(ba,100.0),parent.__c.DipToCurrent((int) (1)));
                        _px.setColor(parent.colors.getBrandColor(ba));
                        _px.LoadLayout("xListData2",ba);
                if (true) break;

                case 5:
                //try
                        this.state = 32;
                        // Any exception thrown while building states 7 to 29 jumps to state 31.
                        // There it is only logged and the sub ends, so the bottom panel is never
                        // shown for that transaction.
                        this.catchState = 31;
                        this.state = 7;
                if (true) break;

                case 7:
                        this.state = 8;
                        this.catchState = 31;
                        _subtitle = new clssubtitle();
                        _subtitle._initialize(ba,parent,"");
                        _subtitle.setText("::: "+parent.helperModule.getLang(ba,"DEVICECONFIG.TXDATA"));
                        _subtitle.fillGaps();
                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitle.getPanel().getObject()),"");
                        _subtitle.getPanel().setColor(parent.colors.getBrandColor(ba));
                        parent._listdata2._asview().setColor(parent.colors.getBrandColor(ba));
                        // The list view height grows by each added view's height, so it always
                        // equals the sum of its items. States 29 to 308 rely on this total to size
                        // the list and the content panel.
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_subtitle.getPanel().getHeight()));

                        _clsmenu = new clsmenuitem();
                        _clsmenu._initialize(ba,parent,"");
                        // This text is a fallback. Statuses 1, 0, -1 and -2 overwrite it in states
                        // 10 to 16. Any other status keeps "Anulada", and no icon data is
                        // assigned.
                        _clsmenu.setText(BA.ObjectToString((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==-1?"Rechazada":"Anulada"));
                        _clsmenu.setTitle(parent.helperModule.getLang(ba,"DEVICECONFIG.LICPAYSTATUS"));
                if (true) break;

                case 8:
                //select on the payment status
                        this.state = 17;
                        // The status is read four times. Only 1, 0, -1 and -2 select a branch, and
                        // every other value goes straight to state 17.
                        if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==1) {
                                this.state = 10;
                        } else if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==0) {
                                this.state = 12;
                        } else if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==-1) {
                                this.state = 14;
                        } else if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==-2) {
                                this.state = 16;
                        }
                        if (true) break;

                case 10:
                        this.state = 17;
                        _clsmenu.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(parent.helperModule.codepointToString(ba,988112)),(Object)("color"),(Object)(parent.colors.getApprovedColor(ba))});
                        _clsmenu.setText(parent.helperModule.getLang(ba,"GENERIC.APROVED"));
                if (true) break;

                case 12:
                        this.state = 17;
                        _clsmenu.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(parent.helperModule.codepointToString(ba,986021)),(Object)("color"),(Object)(parent.colors.getSelectedRowColor(ba))});
                        _clsmenu.setText(parent.helperModule.getLang(ba,"GENERIC.PENDING"));
                if (true) break;

                case 14:
                        this.state = 17;
                        _clsmenu.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(parent.helperModule.codepointToString(ba,987054)),(Object)("color"),(Object)(parent.colors.getInfoColor(ba))});
                        _clsmenu.setText(parent.helperModule.getLang(ba,"GENERIC.REJECTED"));
                if (true) break;

                case 16:
                        this.state = 17;
                        _clsmenu.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(parent.helperModule.codepointToString(ba,987123)),(Object)("color"),(Object)(parent.colors.getInfoColor(ba))});
                        _clsmenu.setText(parent.helperModule.getLang(ba,"GENERIC.VOIDED"));
                if (true) break;

                case 17:
                        this.state = 18;
                        _clsmenu.setThreed(false);
                        _clsmenu.fillGaps();
                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsmenu.getPanel().getObject()),"");
                        _clsmenu.getPanel().setColor(parent.colors.getBrandColor(ba));
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_clsmenu.getFinalHeight()));
                if (true) break;

                case 18:
                //if
                        this.state = 25;
                // The card, authorization code and date block is built only for approved
                // transactions (status 1). All others skip to the service subtitle.
                if ((int) BA.ObjectToNumber(_transaction.Get((Object)("statusTBK")))==1) { 
                        this.state = 20;
                }if (true) break;

                case 20:
                        this.state = 21;
                        _pe = new B4XViewWrapper();
                        _pe = parent.xui.CreatePanel(ba,"");
                        _pi = new B4XViewWrapper();
                        _pi = parent.xui.CreatePanel(ba,"");
                        // The inner panel is inset 20 dip on each side: width is 100% minus 40
                        // dip. For a 360 dip screen, that is 320 dip.
                        _pe.AddView((View)(_pi.getObject()),parent.__c.DipToCurrent((int) (20)),(int) (0),(int) (parent.helperModule.percentWidth(ba,100.0)-parent.__c.DipToCurrent((int) (40))),parent.__c.DipToCurrent((int) (1)));
                        _pe.setColor(parent.colors.getOverlayColor(ba));
                        _pi.SetColorAndBorder(parent.colors.getDarkSurfaceColor(ba),parent.__c.DipToCurrent((int) (1)),parent.colors.getInfoColor(ba),parent.__c.DipToCurrent((int) (10)));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent.usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent.usersLabel.setFont(parent.helperModule.getStyle(ba,parent.helperModule.style_card));
                        parent.usersLabel.setTextColor(parent.colors.getInfoColor(ba));
                        parent.usersLabel.setText(BA.ObjectToCharSequence("Cod. Auto."));
                        _pi.AddView((View)(parent.usersLabel.getObject()),(int) (0),(int) (0),(int) (parent.helperModule.percentWidth(ba,100.0)),parent.__c.DipToCurrent((int) (100)));
                        // width of the widest caption, measured before the label is removed again
                        _rc = parent.helperModule.measureMultilineText(ba,parent.usersLabel);
                        _lmw = (int) (_rc.getWidth());
                        parent.usersLabel.RemoveViewFromParent();
                        // The row height is twice the height of "Ag" in the card font, using a
                        // sample with both a tall letter and a descender. For a 20 px text height,
                        // each row is 40 px and the three-row panel is 120 px.
                        _pih = (int) (parent.helperModule.measureTextHeight(ba,"Ag",parent.helperModule.getStyleFont(ba,parent.helperModule.style_card))*2);
                        _pix = (int) (0);
                        _bglbl = new LabelWrapper();
                        _bglbl.Initialize(ba,"");
                        // The background label starts 15 dip right of the widest caption and runs
                        // to the right edge. Its height stays at 1 dip until the row count is
                        // known.
                        _pi.AddView((View)(_bglbl.getObject()),_lmw+parent.__c.DipToCurrent((int) (15)),(int) (0),_pi.getWidth()-_lmw-parent.__c.DipToCurrent((int) (15)),parent.__c.DipToCurrent((int) (1)));
                        _bglbl.setColor(parent.colors.getCardColor(ba));
                        // usersLabel is reused as a scratch wrapper for each new label. After this
                        // block it refers to the last label added, not to a fixed view.
                        parent.usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _bglbl.getObject());
                        parent.usersLabel.SetColorAndBorder(parent.colors.getCardColor(ba),parent.__c.DipToCurrent((int) (1)),parent.colors.getInfoColor(ba),parent.__c.DipToCurrent((int) (10)));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent.usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent.usersLabel.setFont(parent.helperModule.getStyle(ba,parent.helperModule.style_card));
                        parent.usersLabel.setTextColor(parent.colors.getInfoColor(ba));
                        parent.usersLabel.setText(BA.ObjectToCharSequence(parent.helperModule.getLang(ba,"GENERIC.CREDITCARD")));
                        parent.usersLabel.SetTextAlignment("CENTER","LEFT");
                        // Captions sit in a left column 10 dip in and lmw wide. Each one is
                        // stacked at _pix, which advances by one row height: 0, pih, then 2 * pih.
                        _pi.AddView((View)(parent.usersLabel.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_pix),(int) (_lmw),(int) (_pih));
                        _pix = (int) (_pix+_pih);
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent.usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent.usersLabel.setFont(parent.helperModule.getStyle(ba,parent.helperModule.style_card));
                        parent.usersLabel.setTextColor(parent.colors.getInfoColor(ba));
                        parent.usersLabel.setText(BA.ObjectToCharSequence(parent.helperModule.getLang(ba,"GENERIC.AUTHCODESHORT")));
                        parent.usersLabel.SetTextAlignment("CENTER","LEFT");
                        _pi.AddView((View)(parent.usersLabel.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_pix),(int) (_lmw),(int) (_pih));
                        _pix = (int) (_pix+_pih);
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent.usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent.usersLabel.setFont(parent.helperModule.getStyle(ba,parent.helperModule.style_card));
                        parent.usersLabel.setTextColor(parent.colors.getInfoColor(ba));
                        parent.usersLabel.setText(BA.ObjectToCharSequence(parent.helperModule.getLang(ba,"GENERIC.DATE")));
                        parent.usersLabel.SetTextAlignment("CENTER","LEFT");
                        _pi.AddView((View)(parent.usersLabel.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_pix),(int) (_lmw),(int) (_pih));
                        // Three caption rows fix the inner panel height. The outer panel and the
                        // background label are then matched to it so they cover the same area.
                        _pi.setHeight((int) (_pih*3));
                        _pe.setHeight(_pi.getHeight());
                        _bglbl.setHeight(_pi.getHeight());
                        _lblv = new LabelWrapper();
                        _lblv.Initialize(ba,"");
                        // This strip is 10 dip wide at the background's left edge and inset 1 dip
                        // at top and bottom. That leaves the border lines above and below it
                        // visible.
                        _pi.AddView((View)(_lblv.getObject()),(int) (_bglbl.getLeft()),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (10)),(int) (_pi.getHeight()-parent.__c.DipToCurrent((int) (2))));
                        _lblv.setColor(parent.colors.getCardColor(ba));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent.usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent.usersLabel.setFont(parent.helperModule.getStyle2(ba,parent.helperModule.style_nb));
                        parent.usersLabel.setTextColor(parent.colors.getInfoColor(ba));
                        // The mask is fixed text. cardNumber is appended as received, so only what
                        // the map holds after the mask is shown.
                        parent.usersLabel.setText(BA.ObjectToCharSequence("**** **** **** "+BA.ObjectToString(_transaction.Get((Object)("cardNumber")))));
                        parent.usersLabel.SetTextAlignment("CENTER","RIGHT");
                        // Values start at the background's left edge and stop 10 dip short of the
                        // right edge. They share the caption rows' y positions: 0, pih, 2 * pih.
                        _pi.AddView((View)(parent.usersLabel.getObject()),(int) (_bglbl.getLeft()),(int) (0),(int) (_pi.getWidth()-_bglbl.getLeft()-parent.__c.DipToCurrent((int) (10))),(int) (_pih));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent.usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent.usersLabel.setFont(parent.helperModule.getStyle2(ba,parent.helperModule.style_nb));
                        parent.usersLabel.setTextColor(parent.colors.getInfoColor(ba));
                        parent.usersLabel.setText(BA.ObjectToCharSequence(""+BA.ObjectToString(_transaction.Get((Object)("authCode")))));
                        parent.usersLabel.SetTextAlignment("CENTER","RIGHT");
                        _pi.AddView((View)(parent.usersLabel.getObject()),(int) (_bglbl.getLeft()),(int) (_pih),(int) (_pi.getWidth()-_bglbl.getLeft()-parent.__c.DipToCurrent((int) (10))),(int) (_pih));
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba,"");
                        parent.usersLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent.usersLabel.setFont(parent.helperModule.getStyle2(ba,parent.helperModule.style_nb));
                        parent.usersLabel.setTextColor(parent.colors.getInfoColor(ba));
                        parent.usersLabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(_transaction.Get((Object)("datePurchase")))+" - "+BA.ObjectToString(_transaction.Get((Object)("timePurchase")))));
                        parent.usersLabel.SetTextAlignment("CENTER","RIGHT");
                        _pi.AddView((View)(parent.usersLabel.getObject()),(int) (_bglbl.getLeft()),(int) (_pih*2),(int) (_pi.getWidth()-_bglbl.getLeft()-parent.__c.DipToCurrent((int) (10))),(int) (_pih));
                if (true) break;
                case 21:
                //for
                        this.state = 24;
                        // i runs from 1 to 2, drawing one separator at each boundary between the
                        // three rows (y = pih and y = 2 * pih).
                        step122 = 1;
                        limit122 = (int) (2);
                        _i = (int) (1) ;
                        this.state = 33;
                if (true) break;
                case 23:
                        this.state = 34;
                        _lblline = new LabelWrapper();
                        _lblline.Initialize(ba,"");
                        _pi.AddView((View)(_lblline.getObject()),(int) (0),(int) (_pih*_i),_pi.getWidth(),parent.__c.DipToCurrent((int) (1)));
                        _lblline.setColor(parent.colors.getInfoColor(ba));
                if (true) break;
                case 24:
                        this.state = 25;
                        parent._listdata2._add(_pe,"");
                        _pe.setColor(parent.colors.getBrandColor(ba));
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_pe.getHeight()));
                if (true) break;
                case 25:
                        this.state = 26;
                        _subtitle = new clssubtitle();
                        _subtitle._initialize(ba,parent,"");
                        _subtitle.setText("::: "+parent.helperModule.getLang(ba,"DEVICECONFIG.DETSERVICE"));
                        _subtitle.fillGaps();

                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitle.getPanel().getObject()),"");
                        _subtitle.getPanel().setColor(parent.colors.getBrandColor(ba));
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_subtitle.getPanel().getHeight()));
                if (true) break;

                case 26:
                //for
                        this.state = 29;
                        step139 = 1;
                        // The upper bound is size - 1 with step 1, so an empty "items" list gives
                        // limit -1. The check in state 35 then fails at once and no item rows are
                        // added.
                        limit139 = (int) (((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _transaction.Get((Object)("items")))).getSize()-1) ;
                        _i = (int) (0) ;
                        this.state = 35;
                if (true) break;
                case 28:
                        this.state = 36;
                        _item = new Map();
                        // The "items" list is wrapped again on every pass, and each element is
                        // read as a map with "product" and "amountStr".
                        _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _transaction.Get((Object)("items")))).Get(_i));
                        _cls = new clslabelitem();
                        _cls._initialize(ba,parent,"");
                        _cls.setLabel(BA.ObjectToString(_item.Get((Object)("product"))));
                        _cls.setText(BA.ObjectToString(_item.Get((Object)("amountStr"))));
                        _cls.fillGaps();
                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cls.getPanel().getObject()),"");
                        _cls.getPanel().setColor(parent.colors.getBrandColor(ba));
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+_cls.getFinalHeight()));
                if (true) break;

                case 29:
                        this.state = 32;
                        // A 50 dip empty view ends the list. Its height is added by hand because
                        // it has no final-height accessor.
                        parent._listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.helperModule.getEmpty(ba,parent.__c.DipToCurrent((int) (50))).getObject()),"");
                        parent._listdata2._asview().setHeight((int) (parent._listdata2._asview().getHeight()+parent.__c.DipToCurrent((int) (50))));
                        // The list is resized to the accumulated height so all added items are
                        // laid out without inner scrolling.
                        parent._listdata2._base_resize(parent.helperModule.percentWidth(ba,100.0),parent._listdata2._asview().getHeight());
                        // The content panel is 30 dip taller than the list. For a 400 dip list,
                        // that makes it 430 dip.
                        _px.setHeight((int) (parent._listdata2._asview().getHeight()+parent.__c.DipToCurrent((int) (30))));
                        // The title carries the purchase id, and the bottom panel receives its
                        // content panel before fillGaps builds it.
                        parent.bottomPanel._title = "[Fontawesome=0xF0AB/] #"+BA.ObjectToString(_transaction.Get((Object)("idDevicePurchase")));
                        parent.bottomPanel.modalHide = false;
                        parent.bottomPanel._containerdiv = _px;
                        parent.bottomPanel._generate();
                        // Sleep(0) hands control back to the message loop, and resume re-enters at
                        // state 37. The panel is therefore shown only after the views added above
                        // have been processed, not inside this same pass.
                        parent.__c.Sleep(ba,this,(int) (0));
                        this.state = 37;
                        return;
                case 31:
                        this.state = 32;
                        this.catchState = 0;
                        // The exception is logged and not rethrown, and catchState is cleared so
                        // later errors propagate.
                        parent.helperModule.consoleAlert(ba,BA.ObjectToString(parent.__c.LastException(ba)));
                if (true) break;
                case 32:
                        this.state = -1;
                        this.catchState = 0;
                if (true) break;
                case 33:
                //for check
                        this.state = 24;
                        // This is the shared for-loop test. With a positive step, the body runs
                        // while _i <= limit, otherwise control leaves to state 24.
                        if ((step122 > 0 && _i <= limit122) || (step122 < 0 && _i >= limit122)) this.state = 23;
                if (true) break;
                case 34:
                        this.state = 33;
                        _i = _i + step122 ;
                if (true) break;
                case 35:
                //for check
                        this.state = 29;
                        if ((step139 > 0 && _i <= limit139) || (step139 < 0 && _i >= limit139)) this.state = 28;
                if (true) break;
                case 36:
                        this.state = 35;
                        _i = _i + step139 ;
                if (true) break;
                case 37:
                        this.state = 32;
                        parent.bottomPanel._show();
                if (true) break;
                default:
                if (true) break;
                    }
                } catch (Exception e) {
                    // Outside a try block catchState is 0, so the exception propagates to the
                    // caller. Inside one, control resumes at the catch state with the exception
                    // recorded.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
