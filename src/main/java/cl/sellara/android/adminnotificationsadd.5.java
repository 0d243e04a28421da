package cl.sellara.android;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper pageView = null;
    public customlistview _listdata = null;
    public String _titletext = "";
    public String _subtitletext = "";
    public Map _extras = null;
    public Map _fieldmap = null;
    public Map _optionsmap = null;
    public clskeypad _keypad = null;

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _fieldmap.Initialize();
        _extras.Initialize();
        _titletext = main._layoutsuffix;
        _subtitletext = main._language;
        b4xpages.getPageManager(this.ba).pageIndex = 0;
        pageView.IsInitialized();
        return this;
    }

    /**
     * Resets the form values: idService starts at the number 0, and the text values start empty.
     */
    public String _initlocalvalues() throws Exception {
        _optionsmap.Put("valRUT", "");
        _optionsmap.Put("valEnterprise", "");
        _optionsmap.Put("idService", 0);
        _optionsmap.Put("valName", "");
        _optionsmap.Put("valPPU", "");
        _optionsmap.Put("valObs", "");
        return "";
    }

    public void _initstart() throws Exception {
        // Starts the resumable sub, and this call returns at its first wait.
        new ResumableSub_initStart(this).resume(ba, null);
    }

    public String _jobdone(httpjob job) throws Exception {
        // Only a successful "jobRUT" result is handled; any other job is ignored.
        if (job._success && job._jobname.equals("jobRUT")) {
            new Map();
            Map map = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                    job._getstring()))
                    .ToMap();
            if (map.ContainsKey("RUT")) {
                new Map();
                Map rutInfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) map.Get("RUT"));
                if (rutInfo.ContainsKey("name")
                        && _fieldmap.ContainsKey("txtNOMBRE")) {
                    as_textfieldadvanced field = (as_textfieldadvanced) _fieldmap.Get("txtNOMBRE");
                    // The name and company fields are filled only when the nested "code" is 0.
                    // Each update also copies the value into _optionsmap so it stays in step with
                    // the field.
                    if ((int) BA.ObjectToNumber(rutInfo.Get("code")) == 0) {
                        field._settext(BA.ObjectToString(rutInfo.Get("name")));
                        _optionsmap.Put("valName",
                                rutInfo.Get("name"));
                    }
                }
                if (rutInfo.ContainsKey("empresa")
                        && _fieldmap.ContainsKey("txtEMPRESA")) {
                    as_textfieldadvanced field = (as_textfieldadvanced) _fieldmap.Get("txtEMPRESA");
                    if ((int) BA.ObjectToNumber(rutInfo.Get("code")) == 0) {
                        field._settext(BA.ObjectToString(rutInfo.Get("empresa")));
                        _optionsmap.Put("valEnterprise",
                                rutInfo.Get("empresa"));
                    }
                }
            }
        }
        return "";
    }

    // Keypad codes: digits >= 0, -1 backspace, -2 clear, -3 done, -4 append "K"
    public String _keypad_click(int key) throws Exception {
        as_textfieldadvanced rutField = (as_textfieldadvanced) _fieldmap.Get("txtRUT");
        // Done hides the keypad and looks up the trimmed RUT text.
        if (key == -3) {
            _keypad._hide();
            _lookuprut(rutField._gettext()
                    .trim());
        } else {
            as_textfieldadvanced field = (as_textfieldadvanced) _fieldmap.Get("txtRUT");
            String text = field._gettext();
            if (key >= 0) {
                // no leading zero
                if (key != 0 || text.length() != 0) {
                    field._settext(text
                            + BA.NumberToString(key));
                }
            } else if (-1 == key) {
                // Backspace on an empty field does nothing.
                if (Common.Not(text.length() == 0)) {
                    field._settext(text.substring(0,
                            text.length() - 1));
                }
            } else if (-2 == key) {
                field._settext("");
            } else if (-4 == key) {
                field._settext(text + "K");
            }
        }
        return "";
    }

    public String _mbase_scanocr(String s) throws Exception {
        // Does nothing when the page has no txtPPU field.
        if (_fieldmap.ContainsKey("txtPPU")) {
            ((as_textfieldadvanced) _fieldmap.Get("txtPPU"))
                    ._settext(s);
            _optionsmap.Put("valPPU", s);
        }
        return "";
    }

    public String _mbase_scanqr(String s) throws Exception {
        try {
            String upper = s.trim().toUpperCase();
            // The text is already uppercased, so it is lowercased again to match the lowercase
            // host name.
            if (upper.contains("TYPE=CEDULA") && upper.contains("DOCSTATUS")
                    && upper.toLowerCase().contains("portal.sidiv.registrocivil.cl")) {
                String run = upper.replace("HTTPS://PORTAL.SIDIV.REGISTROCIVIL.CL/DOCSTATUS?RUN=", "");
                _lookuprut(run.substring(0,
                        run.indexOf("&")));
            }
        } catch (Exception e) {
            // If the URL has no "&", indexOf gives -1 and substring throws. That lands here, so
            // the scan is logged and no lookup runs.
            ba.setLastException(e);
            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    public String _pax_click() throws Exception {
        int value = (int) BA.ObjectToNumber(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba))).getTag());
        // valPAX is set only here, never by _initlocalvalues.
        _optionsmap.Put("valPAX", value);
        // On an empty list this is -1, so the loop does not run. The same holds for the buttons
        // below.
        int lastPanel = _listdata._getsize() - 1;
        for (int panelIndex = 0; panelIndex <= lastPanel; panelIndex++) {
            // The outer loop is ended after the first panel tagged with type "PAX", so only that
            // panel's buttons get restyled.
            if (_listdata._getpanel(panelIndex).getTag() instanceof java.util.Map
                    && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _listdata._getpanel(panelIndex).getTag())).ContainsKey("type")
                    && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _listdata._getpanel(panelIndex).getTag())).Get("type").equals("PAX")) {
                new List();
                List buttons = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) _listdata._getpanel(panelIndex).getTag())).Get("btns"));
                int lastButton = buttons.getSize() - 1;
                for (int buttonIndex = 0; buttonIndex <= lastButton; buttonIndex++) {
                    // The button whose "value" equals the tapped label's tag is highlighted, and
                    // every other button in the panel is reset to normal colors.
                    if ((int) BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) buttons.Get(buttonIndex))).Get("value")) == value) {
                        LabelWrapper wrapper = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) buttons.Get(buttonIndex))).Get("btn"));
                        Colors colors = Common.Colors;
                        // As an Android color int, -1 is 0xFFFFFFFF, opaque white.
                        wrapper.setTextColor(-1);
                        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) buttons.Get(buttonIndex))).Get("btn")))
                                .setColor(col._accent(ba));
                    } else {
                        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) buttons.Get(buttonIndex))).Get("btn")))
                                .setTextColor(col._text(ba));
                        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) buttons.Get(buttonIndex))).Get("btn")))
                                .setColor(col._background(ba));
                    }
                }
                // ends the outer loop
                panelIndex = 1500;
            }
        }
        return "";
    }

    public String _photo_click() throws Exception {
        return "";
    }

    public void _prut_click() throws Exception {
        new ResumableSub_pRUT_Click(this).resume(ba, null);
    }

    /**
     * Clears the RUT and also closes the keypad.
     */
    public String _prutclear_click() throws Exception {
        ((as_textfieldadvanced) _fieldmap.Get("txtRUT"))
                ._settext("");
        _keypad._hide();
        return "";
    }

    public String _refreshpage() throws Exception {
        // Before the page view exists this is a no-op; after that it rebuilds the page through
        // _b4xpage_created.
        if (pageView.IsInitialized()) {
            _b4xpage_created(pageView);
        }
        return "";
    }

    public void _save_click() throws Exception {
        new ResumableSub_SAVE_Click(this).resume(ba, null);
    }

    public void _selectuser_click(Object o) throws Exception {
        new ResumableSub_selectUser_Click(this, o).resume(ba, null);
    }
}
