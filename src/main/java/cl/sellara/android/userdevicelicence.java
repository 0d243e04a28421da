package cl.sellara.android;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _pancontent = null;
    public B4XViewWrapper _lblusers = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * Read here with the keys deviceUsersMin, deviceUsersLicence, daysToExpire, nextRenew, and
     * usuarios, which is cast to java.util.List.
     */
    public Map _devicedata = null;
    public Map _viewsmap = null;

    /**
     * Rebuilds the list as the renew view: conditions text, user counter row, total button, a
     * collapsed checkout button and a bottom spacer. The list is tagged RENEW. Any exception is
     * logged and the method still returns an empty string.
     */
    public String _btnrenew_click(Object _sender) throws Exception {
        _b4xpage_invisible();
        _listdata._clear();
        _listdata._asview().setTag("RENEW");
        _actionbar._settext(xc._gettext(ba, "DEVICECONFIG.RENEW"));
        try {
            StringBuilderWrapper sb = new StringBuilderWrapper();
            sb.Initialize();
            xc._gettext(ba, "DEVICECONFIG.RENEWCOND1");
            sb.Append(xc._gettext(ba, "DEVICECONFIG.RENEWCOND1")
                    .replace("UUU", BA.ObjectToString(_devicedata.Get("deviceUsersMin"))));
            // The extra-users sentence is added only when the licence exceeds the minimum. For
            // example, 8 minus 5 puts 3 in place of UUU.
            if ((int) BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence"))
                    > (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersMin"))) {
                sb.Append(" " + xc._gettext(ba, "DEVICECONFIG.RENEWCOND2")
                        .replace("UUU",
                        BA.NumberToString((int) BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence"))
                        - (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersMin")))));
            }
            // A negative daysToExpire takes the expired wording with only the renew date. Zero or
            // more also fills in the remaining days.
            if ((int) BA.ObjectToNumber(_devicedata.Get("daysToExpire")) < 0) {
                sb.Append("\n\n" + xc._gettext(ba, "DEVICECONFIG.RENEWCOND3")
                        .replace("DDD", BA.ObjectToString(_devicedata.Get("nextRenew"))));
            } else {
                sb.Append("\n\n" + xc._gettext(ba, "DEVICECONFIG.RENEWCOND4")
                        .replace("DDD", BA.ObjectToString(_devicedata.Get("daysToExpire")))
                        .replace("NNN", BA.ObjectToString(_devicedata.Get("nextRenew"))));
            }
            sb.Append("\n\n" + xc._gettext(ba, "DEVICECONFIG.RENEWCOND5")
                    .replace("UUU",
                    BA.NumberToString(((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _devicedata.Get("usuarios"))).getSize())));
            // This extra note appears only when the current user list is longer than the licence
            // minimum.
            if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _devicedata.Get("usuarios"))).getSize()
                    > (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersMin"))) {
                sb.Append("\n\n" + xc._gettext(ba, "DEVICECONFIG.RENEWCOND6")
                        .replace("UUU",
                        BA.NumberToString(((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _devicedata.Get("usuarios"))).getSize())));
            }
            clsmenuitem menuitem = new clsmenuitem();
            menuitem._initialize(ba, this, "");
            menuitem._settext(xc._gettext(ba, "DEVICECONFIG.CONFIG"));
            menuitem._setdescription(sb.ToString());
            menuitem._setclickable(false);
            menuitem._iconprops = Common.createMap(new Object[]{"icon",
                    xc._iconchar(ba, 985501), "color", col._primarycolor(ba)});
            menuitem._build();
            menuitem._setpadding(0);
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    menuitem._view().getObject()), "");

            // row with the "-" button, the user count and the "+" button
            B4XViewWrapper panel = new B4XViewWrapper();
            panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
            panel.SetLayoutAnimated(0, 0, 0, xc._percentx(ba, 100.0), Common.DipToCurrent(10));
            clsbuttoncustom btnplus = new clsbuttoncustom();
            // Plus and minus share the btnUsersL event prefix, so _step (+1 or -1) is what tells
            // them apart.
            btnplus._initialize(ba, this, "btnUsersL");
            btnplus._step = 1;
            btnplus._settext("+");
            btnplus._setstyle(btnplus._btn_info);
            btnplus._settextsize(xc._textsize(ba, xc._fontsizemedium));
            btnplus._build();
            panel.AddView(btnplus._view().getObject(),
                    xc._percentx(ba, 100.0) - btnplus._getwidth() - Common.DipToCurrent(10), 0,
                    btnplus._getwidth(), btnplus._getheight());
            // The panel takes the button height, replacing the initial 10dip.
            panel.setHeight(btnplus._getheight());
            LabelWrapper label = new LabelWrapper();
            label.Initialize(ba, "");
            (_lblusers = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    label.getObject())).setFont(xc._font(ba, xc._fontsizemedium));
            _lblusers.setTextColor(col._primarycolor(ba));
            // Shows the extra licensed users above the minimum, clamped at 0. For example, licence
            // 8 and minimum 5 gives 3, while licence 3 and minimum 5 gives 0.
            _lblusers.setText(BA.ObjectToCharSequence(Common.Round(Common.Max(0,
                    (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersLicence"))
                    - (int) BA.ObjectToNumber(_devicedata.Get("deviceUsersMin"))))));
            _lblusers.SetTextAlignment("CENTER", "CENTER");
            _lblusers.SetLayoutAnimated(0, 0, 0, btnplus._getwidth(), btnplus._getheight());
            // The label sits left of the plus button with a 10dip gap and is 1.5 times the button
            // width.
            panel.AddView((View) _lblusers.getObject(),
                    (int) (btnplus._getleft() - btnplus._getwidth() * 1.5 - Common.DipToCurrent(10)), 0,
                    (int) (btnplus._getwidth() * 1.5), btnplus._getheight());
            // The label is stored under the key lblUsers.
            _viewsmap.Put("lblUsers", label.getObject());
            clsbuttoncustom btnminus = new clsbuttoncustom();
            btnminus._initialize(ba, this, "btnUsersL");
            btnminus._step = -1;
            btnminus._settext("-");
            btnminus._setstyle(btnminus._btn_info);
            btnminus._settextsize(xc._textsize(ba, xc._fontsizemedium));
            btnminus._build();
            // The minus button is placed from the label's left edge, so the label has to be added
            // to the panel first. For example, with a 360 px width, a 48 px button and a 10 px
            // gap, plus sits at 302, the label at 220 (72 wide), and minus at 162.
            panel.AddView(btnminus._view().getObject(),
                    _lblusers.getLeft() - btnminus._getwidth() - Common.DipToCurrent(10), 0,
                    btnminus._getwidth(), btnminus._getheight());
            panel.setHeight(btnminus._getheight());
            _listdata._add(panel, "");
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._spacer(ba, Common.DipToCurrent(30)).getObject()), "");

            clsbutton btncalculate = new clsbutton();
            btncalculate._initialize(ba, this, "btnCalculateRenew");
            btncalculate._settext(xc._gettext(ba, "DEVICECONFIG.TOTAL"));
            btncalculate._setwidth(xc._percentx(ba, 100.0) - Common.DipToCurrent(20));
            btncalculate._setleft(Common.DipToCurrent(10));
            btncalculate._setstyle(btncalculate._btn_info);
            btncalculate._build();
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    btncalculate._view().getObject()), "");
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._spacer(ba, Common.DipToCurrent(1)).getObject()), 1);

            clsbutton btncheckout = new clsbutton();
            btncheckout._initialize(ba, this, "btnCheckOutRenew");
            btncheckout._settext("Checkout");
            btncheckout._setwidth(xc._percentx(ba, 100.0) - Common.DipToCurrent(20));
            btncheckout._setleft(Common.DipToCurrent(10));
            btncheckout._setstyle(btncheckout._btn_info);
            btncheckout._build();
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    btncheckout._view().getObject()), btncheckout._getheight());
            // the checkout item stays collapsed until the total is calculated
            customlistview list = _listdata;
            // The checkout button is the last item at this point, so index size - 1 collapses it
            // to 1 pixel. This must run before the 70dip spacer is added, or the spacer would be
            // resized instead.
            list._resizeitem(list._getsize() - 1, 1);
            // The content fades in over 300 ms once the list is filled.
            _pancontent.SetVisibleAnimated(300, true);
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._spacer(ba, Common.DipToCurrent(70)).getObject()), Common.DipToCurrent(70));
            return "";
        } catch (Exception e) {
            ba.setLastException(e);
            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
            return "";
        }
    }

    public void _btntransaction_click(Object _tag) throws Exception {
        // This returns as soon as the resumable sub first pauses, not when it finishes.
        new ResumableSub_btnTransaction_Click(this, _tag).resume(ba, null);
    }
}
