package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import b4a.example3.customlistview;

/**
 * This builds a bottom-sheet picker as a vertical list of rows inside bottomCard. The pickerType
 * value is compared with _type_datetime, _type_date and _type_time to choose which rows appear.
 */
public class clsbottomdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper panelView = null;
    public asdraggablebottomcard bottomCard = null;
    public customlistview _listdata = null;
    public String titleText = "";
    public String footerText = "";
    public as_datepickertimeline _xdatetimeline = null;
    public int pickerType = 0;
    public int _type_datetime = 0;
    public int _type_date = 0;
    public int _type_time = 0;
    public B4XViewWrapper badgeView = null;
    public long minDateMillis = 0L;
    public long maxDateMillis = 0L;
    public as_timerpicker _xtimepicker = null;

    /**
     * Rows are added in order: footer header, date timeline, time picker, divider, then buttons.
     * Every exception is caught and shown, and "" is returned on both success and failure.
     */
    public String buildPicker() throws Exception {
        try {
            footerCard = xc.createBottomCard(ba, footerCard, footerText);

            PanelWrapper panel_backcolor = new PanelWrapper();
            // panel_backcolor is never attached to any view. Only its height is read, later by the
            // card creation and by the total body height.
            panel_backcolor = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());

            if (!(titleText.equals(""))) {
                titleView._initialize(ba, this, "");

                titleView.maxWidth = xc.scaledDp(ba, 100.0) - Common.DipToCurrent(20);
                titleView.autoFit = true;
                titleView.backgroundColor = col.getBrandColor(ba);

                // substring(2) drops the first two characters of the hex string, and only the
                // remaining digits go into the Color tag.
                titleView.draw("[Color=#" + Common.SmartStringFormatter("", col.colorToHex(ba, col.getInfoColor(ba)).substring(2)) + "][Font=bold size=" + Common.SmartStringFormatter("", xc.normalTextSize) + "]" + Common.SmartStringFormatter("", titleText) + "[/Font][/Color]");

                // The header height is set only when a title exists. It is the measured title
                // height plus 50 dip, and it later becomes the card's header height.
                panel_backcolor.setHeight(titleView.getHeight() + Common.DipToCurrent(50));
            };

            if (footerText.equals("")) {
            };

            panel_backcolor.setColor(col.getBrandColor(ba));

            PanelWrapper panel_headerheight = new PanelWrapper();
            panel_headerheight = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());

            panel_headerheight.setColor(col.getBrandColor(ba));
            panel_headerheight.LoadLayout("xListData", ba);

            // The list starts 1 dip tall. Each added row must add its own height so the list's
            // height always equals the sum of its rows. Skipping a height update clips the sheet.
            _listdata._asview().SetLayoutAnimated(0, 0, 0, xc.scaledDp(ba, 100.0), Common.DipToCurrent(1));

            _listdata._base_resize(_listdata._asview().getWidth(), _listdata._asview().getHeight());

            _listdata._asview().setColor(col.getBrandColor(ba));

            if (!(footerText.equals(""))) {
                B4XViewWrapper headerPanel = new B4XViewWrapper();
                headerPanel = B4XViewWrapper.XUI.CreatePanel(ba, "");

                headerPanel.SetLayoutAnimated(0, 0, 0, xc.scaledDp(ba, 100.0), footerView.getView().getHeight());
                headerPanel.AddView(footerView.getView().getObject(), Common.DipToCurrent(10), 0, footerView.getView().getWidth(), footerView.getView().getHeight());
                _listdata._add(headerPanel, "");
                // This sets the height instead of adding, which replaces the 1 dip starting
                // height. It counts the footer's top offset as well.
                _listdata._asview().setHeight(footerView.getView().getHeight() + footerView.getView().getTop());
                _listdata._base_resize(_listdata._asview().getWidth(), _listdata._asview().getHeight());

                headerPanel.setColor(col.getBrandColor(ba));

                B4XViewWrapper spacer = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createSpacer(ba, Common.DipToCurrent(10)).getObject());
                _listdata._add(spacer, "");
                _listdata._asview().setHeight(_listdata._asview().getHeight() + Common.DipToCurrent(10));
                // Index size minus 1 is the row just added, and the colour is applied to that
                // row's container.
                _listdata._getpanel(_listdata._getsize() - 1).setColor(col.getBrandColor(ba));
            }

            if (pickerType == _type_datetime || pickerType == _type_date) {
                // Separador antes del selector de fechas
                B4XViewWrapper spacer = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createSpacer(ba, Common.DipToCurrent(10)).getObject());
                _listdata._add(spacer, "");
                _listdata._asview().setHeight(_listdata._asview().getHeight() + Common.DipToCurrent(10));
                _listdata._getpanel(_listdata._getsize() - 1).setColor(col.getBrandColor(ba));

                B4XViewWrapper _pnltline = new B4XViewWrapper();

                _pnltline = B4XViewWrapper.XUI.CreatePanel(ba, "");
                _pnltline.SetLayoutAnimated(0, 0, 0, xc.scaledDp(ba, 100.0), Common.DipToCurrent(100));

                _listdata._add(_pnltline, "");
                _listdata._asview().setHeight(_listdata._asview().getHeight() + _pnltline.getHeight());

                try {
                    _pnltline.LoadLayout("xDateTimeline", ba);
                    // A bound of 0 or less means no bound is applied, so an epoch-0 or earlier
                    // date cannot be used as a limit.
                    if (minDateMillis > 0) {
                        _xdatetimeline.setMinDate(minDateMillis);
                    }
                    if (maxDateMillis > 0) {
                        _xdatetimeline.setMaxDate(maxDateMillis);
                    }
                    // A selected date of 0 or less falls back to the current time, and both the
                    // selected and the visible date are set.
                    if (selectedDateMillis > 0) {
                        _xdatetimeline.setSelectedDate(selectedDateMillis);
                        _xdatetimeline.setCurrentDate(selectedDateMillis);
                    } else {
                        _xdatetimeline.setSelectedDate(xc.currentMillis(ba));
                        _xdatetimeline.setCurrentDate(xc.currentMillis(ba));
                    }
                    _xdatetimeline.setWeekNames(_xdatetimeline._createasdatepickertimeline_weeknameshort("Lun", "Mar", "Mie", "Jue", "Vie", "Sáb", "Dom"));
                    _xdatetimeline.setMonthNames(_xdatetimeline._createasdatepickertimeline_monthnameshort("Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"));
                    _xdatetimeline.getBodyProperties().DateTextColor = col.getInfoColor(ba);
                    _xdatetimeline.getBodyProperties().MonthTextColor = col.getRadioColor(ba);
                    _xdatetimeline.getBodyProperties().WeekDayTextColor = col.getRadioColor(ba);
                    _xdatetimeline.getBodyProperties().WeekDayTextFont = xc.makeFont(ba, xc.smallTextSize);
                    _xdatetimeline.getBodyProperties().MonthTextFont = xc.makeFont(ba, xc.smallTextSize);
                    _xdatetimeline.getBodyProperties().DateTextFont = xc.dateFont(ba, (float) (xc.largeTextSize * 1.2));
                    // The subtitle colour arrives as a string and is parsed as a number. A
                    // non-numeric value throws, and the inner catch then shows the error. The
                    // panel is still made transparent and the rest of the sheet is still built.
                    _xdatetimeline.getDateProperties().Color = (int) Double.parseDouble(col.getSubtitleColor(ba));
                    _xdatetimeline.getBodyProperties().CurrentDateColor = col.getDarkSurfaceColor(ba);
                    _xdatetimeline.getBodyProperties().BodyColor = col.getBrandColor(ba);
                    _xdatetimeline.applyBodyProperties();
                } catch (Exception e) {
                    ba.setLastException(e);
                    xc.showError(ba, BA.ObjectToString(Common.LastException(ba)));
                }
                _pnltline.setColor(Colors.Transparent);
            }

            if (pickerType == _type_datetime || pickerType == _type_time) {
                B4XViewWrapper pnltimepicker = new B4XViewWrapper();
                pnltimepicker = B4XViewWrapper.XUI.CreatePanel(ba, "");
                pnltimepicker.SetLayoutAnimated(0, 0, 0, xc.scaledDp(ba, 100.0), xc.scaledDp(ba, 65) + Common.DipToCurrent(45));

                B4XViewWrapper pnlclock = new B4XViewWrapper();
                pnlclock = B4XViewWrapper.XUI.CreatePanel(ba, "");
                // The left margin is half of 35 while the clock is 65 wide. In a row scaledDp(100)
                // wide this leaves about 17.5 on each side, centring the clock.
                pnltimepicker.AddView((View) pnlclock.getObject(), (int) (xc.scaledDp(ba, 35) / 2.0), Common.DipToCurrent(20), xc.scaledDp(ba, 65), xc.scaledDp(ba, 65));

                // Circular background behind the clock
                B4XViewWrapper pnlbackground = new B4XViewWrapper();
                pnlbackground = B4XViewWrapper.XUI.CreatePanel(ba, "");
                // The circle extends 10 dip past the clock on every side. A square clock gives a
                // square background, and a radius of half the width turns it into a circle.
                pnltimepicker.AddView((View) pnlbackground.getObject(), pnlclock.getLeft() - Common.DipToCurrent(10), pnlclock.getTop() - Common.DipToCurrent(10), pnlclock.getWidth() + Common.DipToCurrent(20), pnlclock.getHeight() + Common.DipToCurrent(20));
                pnlbackground.SetColorAndBorder(col.getFocusColor(ba), 0, 0, (int) (pnlbackground.getWidth() / 2.0));

                // This is computed from the clock's geometry before the layout loads. The time row
                // starts 10 dip below the clock, plus the 5 dip offset used below.
                int hourcontent = pnlclock.getHeight() + pnlclock.getTop() + Common.DipToCurrent(10);

                pnlclock.LoadLayout("xTimePicker", ba);
                pnlclock.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                _xtimepicker.panelView.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                _xtimepicker.setBackgroundColor(Colors.Transparent);
                _xtimepicker.setTextColor(col.getInfoColor(ba));
                _xtimepicker.setClockColor(col.getTransparentColor(ba));
                _xtimepicker.setSelectorColor(col.getTransparentColor(ba));
                _xtimepicker.setTextSize((int) xc.smallTextSize);
                _xtimepicker.setSelectorPadding(Common.DipToCurrent(5));
                // The mode, value and format are all set before refreshView, so the clock redraws
                // once with the final state.
                _xtimepicker.switchMode(_xtimepicker._getcurrentmode_hourselection());
                _xtimepicker.setPickerValue(timePickerValue);
                _xtimepicker.setTimeFormat(_xtimepicker._gettimeformat_12h());
                _xtimepicker.refreshView();
                pnlclock.BringToFront();

                xuilabel lblhour = new xuilabel();
                // lblhour is never added to a view. It only measures the "00" text at 1.5 times
                // the normal size. Its width and height size both time boxes and grow
                // pnltimepicker by its height plus 20 dip.
                lblhour._initialize(ba, this, "", Common.createMap(new Object[]{"TextColor", col.getMutedTextColor(ba), "Font", xc.timeFont(ba, (float) (xc.normalTextSize * 1.5)), "Text", "00", "Extend", "NONE", "SingleLine", true}));
                pnltimepicker.setHeight(pnltimepicker.getHeight() + lblhour.getHeight() + Common.DipToCurrent(20));

                xuilabel lblseparator = new xuilabel();
                lblseparator._initialize(ba, this, "", Common.createMap(new Object[]{"TextColor", col.getMutedTextColor(ba), "Font", xc.timeFont(ba, xc.normalTextSize), "Text", ":", "Extend", "NONE", "SingleLine", true}));

                // This centres the separator horizontally on scaledDp(50). Its top is recomputed
                // once the minute label exists.
                pnltimepicker.AddView((View) lblseparator.getView().getObject(), (int) ((double) xc.scaledDp(ba, 50.0) - lblseparator.getWidth() / 2.0), hourcontent + Common.DipToCurrent(5), lblseparator.getWidth(), lblseparator.getHeight());

                LabelWrapper lblhour2 = new LabelWrapper();
                lblhour2.Initialize(ba, "xTimeHour");
                // The box is lblhour's width plus 20 and starts lblhour's width plus 22 left of
                // the separator. Its right edge therefore sits 2 dip left of the separator,
                // matching the 2 dip gap before the minute box.
                pnltimepicker.AddView((View) (hourLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblhour2.getObject())).getObject(), lblseparator.getLeft() - lblhour.getWidth() - Common.DipToCurrent(22), hourcontent + Common.DipToCurrent(5), lblhour.getWidth() + Common.DipToCurrent(20), lblhour.getHeight() + Common.DipToCurrent(30));

                hourLabel.setFont(xc.timeFont(ba, (float) (xc.normalTextSize * 1.5)));
                hourLabel.setText(BA.ObjectToCharSequence("00"));
                hourLabel.SetTextAlignment("CENTER", "CENTER");
                hourLabel.setTextColor(col.getContrastTextColor(ba));
                hourLabel.SetColorAndBorder(col.getFocusColor(ba), 0, 0, Common.DipToCurrent(10));

                LabelWrapper lblminute2 = new LabelWrapper();
                lblminute2.Initialize(ba, "xTimeMinute");
                pnltimepicker.AddView((View) (minuteLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblminute2.getObject())).getObject(), lblseparator.getRight() + Common.DipToCurrent(2), hourLabel.getTop(), lblhour.getWidth() + Common.DipToCurrent(20), lblhour.getHeight() + Common.DipToCurrent(30));

                minuteLabel.setFont(xc.timeFont(ba, (float) (xc.normalTextSize * 1.5)));
                minuteLabel.setText(BA.ObjectToCharSequence("00"));
                minuteLabel.SetTextAlignment("CENTER", "CENTER");
                minuteLabel.setTextColor(col.getContrastTextColor(ba));
                minuteLabel.SetColorAndBorder(col.getFocusColor(ba), 0, 0, Common.DipToCurrent(10));

                // Center the separator vertically on the minute label
                lblseparator.setTop((int) (minuteLabel.getTop() + (minuteLabel.getHeight() - lblseparator.getHeight()) / 2.0));

                _listdata._add(pnltimepicker, "");
                _listdata._asview().setHeight(_listdata._asview().getHeight() + pnltimepicker.getHeight());

                // The hour and minute are read through DateTime, so they follow its time zone. The
                // clock gets the 24-hour hour, while the label shows the 12-hour form.
                _xtimepicker.setHour(DateTime.GetHour(selectedTimeMillis));
                _xtimepicker.setMinute(DateTime.GetMinute(selectedTimeMillis));

                int _hours = DateTime.GetHour(selectedTimeMillis);
                // This converts the hour to 12-hour form by subtracting 12 only above 12. For
                // example 13 shows "01" and 23 shows "11", 12 stays "12", and hour 0 shows "00".
                if (_hours > 12) {
                    _hours = _hours - 12;
                }
                hourLabel.setText(BA.ObjectToCharSequence(xc.padLeft(ba, BA.NumberToString(_hours), 2)));

                minuteLabel.setText(BA.ObjectToCharSequence(xc.padLeft(ba, BA.NumberToString(DateTime.GetMinute(selectedTimeMillis)), 2)));

                LabelWrapper lblfirst = new LabelWrapper();
                lblfirst.Initialize(ba, "xAMPM");
                // AM and PM each take half the minute box height minus 2 dip, and PM starts 2 dip
                // below the midpoint. With an 80 px box, AM covers 0–38 and PM covers 42–80,
                // leaving a 4 dip gap.
                pnltimepicker.AddView((View) (amLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblfirst.getObject())).getObject(), minuteLabel.getLeft() + minuteLabel.getWidth() + Common.DipToCurrent(5), minuteLabel.getTop(), Common.DipToCurrent(50), (int) (minuteLabel.getHeight() / 2.0 - Common.DipToCurrent(2)));
                amLabel.setFont(xc.timeFont(ba, xc.smallTextSize));
                amLabel.setText(BA.ObjectToCharSequence("AM"));
                amLabel.setTag("AM");
                amLabel.SetTextAlignment("CENTER", "CENTER");
                amLabel.setTextColor(col.getContrastTextColor(ba));
                amLabel.SetColorAndBorder(col.getFocusColor(ba), 0, 0, Common.DipToCurrent(10));

                LabelWrapper lblsecond = new LabelWrapper();
                lblsecond.Initialize(ba, "xAMPM");
                pnltimepicker.AddView((View) (pmLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblsecond.getObject())).getObject(), minuteLabel.getLeft() + minuteLabel.getWidth() + Common.DipToCurrent(5), (int) (minuteLabel.getTop() + minuteLabel.getHeight() / 2.0 + Common.DipToCurrent(2)), Common.DipToCurrent(50), (int) (minuteLabel.getHeight() / 2.0 - Common.DipToCurrent(2)));

                pmLabel.setFont(xc.timeFont(ba, xc.smallTextSize));
                pmLabel.setText(BA.ObjectToCharSequence("PM"));
                pmLabel.setTag("PM");
                pmLabel.SetTextAlignment("CENTER", "CENTER");
                pmLabel.setTextColor(col.getContrastTextColor(ba));
                pmLabel.SetColorAndBorder(col.getFocusColor(ba), 0, 0, Common.DipToCurrent(10));

                // Hours 0 to 11 highlight AM and 12 to 23 highlight PM. amSelected records which
                // label holds the accent colour, so it must be set on both branches.
                if ((DateTime.GetHour(selectedTimeMillis)) < 12) {
                    amLabel.setTextColor(Colors.White);
                    amLabel.setColor(col.getAccentColor(ba));
                    amSelected = true;
                    pmLabel.setTextColor(col.getContrastTextColor(ba));
                    pmLabel.setColor(col.getFocusColor(ba));
                }
                else {
                    pmLabel.setTextColor(Colors.White);
                    pmLabel.setColor(col.getAccentColor(ba));
                    amSelected = false;
                    amLabel.setTextColor(col.getContrastTextColor(ba));
                    amLabel.setColor(col.getFocusColor(ba));
                }
            }

            B4XViewWrapper.XUI.CreatePanel(ba, "");
            B4XViewWrapper spacer = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createSpacer(ba, Common.DipToCurrent(20)).getObject());
            _listdata._asview().setHeight(_listdata._asview().getHeight() + spacer.getHeight());
            _listdata._add(spacer, "");

            // Divider line across the middle of the spacer
            LabelWrapper lblxline = new LabelWrapper();
            lblxline.Initialize(ba, "");
            // The 1 dip line sits at half the spacer's height.
            spacer.AddView(lblxline.getObject(), 0, (int) (spacer.getHeight() / 2.0), xc.scaledDp(ba, 100.0), Common.DipToCurrent(1));
            spacer.setColor(col.getBrandColor(ba));
            lblxline.setColor(col.getDividerColor(ba));

            B4XViewWrapper bnapanel = new B4XViewWrapper();
            bnapanel = B4XViewWrapper.XUI.CreatePanel(ba, "");

            clsdrawpanel btn1 = new clsdrawpanel();
            clsbutton btn3 = new clsbutton();
            clsbutton btn2 = new clsbutton();
            clsbutton btn4 = new clsbutton();

            xuilabel btn5 = new xuilabel();
            // btn5 is never added to bnapanel. Its measured width, doubled, sets the width of the
            // close, delete and today buttons.
            btn5._initialize(ba, this, "btnAction", Common.createMap(new Object[]{"Text", xc.getStringRes(ba, 984544), "TextColor", col.getAccentColor(ba), "Font", xc.buttonFont(ba, xc.normalTextSize), "Extend", "NONE", "SingleLine", true}));

            btn4._initialize(ba, this, "btnClose");
            btn4.setText(xc.getStringRes(ba, 984544));
            btn4.setFont(xc.buttonFont(ba, xc.normalTextSize));
            btn4.setButtonStyle(btn4._btn_transparent);
            btn4.setWidth(btn5.getWidth() * 2);
            btn4.draw();

            // The close button sits right-aligned with a 20 dip margin. The delete button sits at
            // 20 dip on the left and the today button is centred.
            bnapanel.AddView((View) btn4.getView().getObject(), xc.scaledDp(ba, 100.0) - btn4.getWidth() - Common.DipToCurrent(20), 0, btn4.getWidth(), btn4.getHeight());

            btn4.textLabel.setTextColor(col.getAccentColor(ba));

            // The row height follows the close button's bottom edge plus 10 dip. When the today
            // caption is shown, it is overwritten to follow the caption instead.
            bnapanel.setHeight(btn4.getBottom() + Common.DipToCurrent(10));

            if (showDeleteButton) {
                // The delete button appears only for date or datetime pickers, even when
                // showDeleteButton is true.
                if (pickerType == _type_datetime || pickerType == _type_date) {
                    btn3._initialize(ba, this, "btnDelete");
                    btn3.setText(xc.getStringRes(ba, 983476));
                    btn3.setFont(xc.buttonFont(ba, xc.normalTextSize));
                    btn3.setButtonStyle(btn3._btn_transparent);
                    btn3.setWidth(btn5.getWidth() * 2);
                    btn3.draw();

                    bnapanel.AddView((View) btn3.getView().getObject(), Common.DipToCurrent(20), 0, btn3.getWidth(), btn3.getHeight());
                }
            }

            if (showTodayButton) {
                btn2._initialize(ba, this, "btnToday");
                btn2.setText(xc.getStringRes(ba, 983286));
                btn2.setFont(xc.buttonFont(ba, xc.normalTextSize));
                btn2.setButtonStyle(btn2._btn_transparent);
                btn2.setWidth(btn5.getWidth() * 2);
                btn2.draw();

                bnapanel.AddView((View) btn2.getView().getObject(), (int) ((xc.scaledDp(ba, 100.0) - btn2.getWidth()) / 2.0), 0, btn2.getWidth(), btn2.getHeight());

                // The caption shares the "btnToday" event name with btn2, so tapping either one
                // reaches the same handler.
                btn1._initialize(ba, this, "btnToday");
                btn1.draw("Hoy", xc.captionFont(ba, xc.smallTextSize), col.getInfoColor(ba));

                bnapanel.AddView((View) btn1.getView().getObject(), (int) ((xc.scaledDp(ba, 100.0) - btn1.getWidth()) / 2.0), Common.DipToCurrent(3) + btn2.getBottom(), btn1.getWidth(), btn1.getHeight());

                bnapanel.setHeight(btn1.getBottom() + Common.DipToCurrent(10));
            }

            _listdata._add(bnapanel, "");
            _listdata._asview().setHeight(_listdata._asview().getHeight() + bnapanel.getHeight());
            _listdata._getpanel(_listdata._getsize() - 1).setColor(col.getBrandColor(ba));
            _listdata._base_resize(_listdata._asview().getWidth(), _listdata._asview().getHeight());

            // The body height is the list height plus a third of the header height. For example, a
            // 600 list with a 90 header gives 630.
            panel_headerheight.setHeight((int) (_listdata._asview().getHeight() + panel_backcolor.getHeight() / 3.0));

            // The LIGHT theme dims the background with alpha 50, and every other mode uses 0.
            if (main._layoutsuffix.equals("LIGHT")) {
                bottomCard.setBackgroundAlpha(50);
            } else {
                bottomCard.setBackgroundAlpha(0);
            }
            // The system bar height is subtracted from both card heights so the sheet ends above
            // it.
            bottomCard.create(panelView, panel_headerheight.getHeight() - main._refreshcount, panel_headerheight.getHeight() - main._refreshcount, panel_backcolor.getHeight(), panelView.getWidth(), bottomCard._orientation_left());
            bottomCard._setcornerradius_header(Common.DipToCurrent(20));
            bottomCard._g_hide_duration = 200;

            bottomCard.getHeaderPanel().AddView(titleView.getView().getObject(), Common.DipToCurrent(10), Common.DipToCurrent(30), titleView.getView().getWidth(), titleView.getView().getHeight());

            LabelWrapper lbl = new LabelWrapper();
            lbl.Initialize(ba, "");
            badgeView = new B4XViewWrapper();
            badgeView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject());

            // The badge is scaledDp(20) wide at scaledDp(40), which centres it in a scaledDp(100)
            // width. It is 6 dip tall with a 3 dip radius, so it forms a pill.
            bottomCard.getHeaderPanel().AddView((View) badgeView.getObject(), xc.scaledDp(ba, 40.0), Common.DipToCurrent(5), xc.scaledDp(ba, 20.0), Common.DipToCurrent(6));
            badgeView.SetColorAndBorder(col.getInfoColor(ba), 0, 0, Common.DipToCurrent(3));

            _listdata._asview().setColor(col.getBrandColor(ba));
            bottomCard.getBodyPanel().AddView(panel_headerheight.getObject(), 0, 0, Common.GetDeviceLayoutValues(ba).Width, panel_headerheight.getHeight());
            bottomCard.getBodyPanel().setColor(col.getBrandColor(ba));
            bottomCard.getHeaderPanel().setColor(col.getBrandColor(ba));
            bottomCard.getBase().setColor(Colors.Transparent);

            if (btn5.IsInitialized()) {
                btn5.getView().BringToFront();
            }
            return "";
        } catch (Exception e) {
            ba.setLastException(e);
            xc.showError(ba, BA.ObjectToString(Common.LastException(ba)));
            return "";
        }
    }

}
