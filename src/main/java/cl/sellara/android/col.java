/*
 * Supplies the app's colour palette as a static module. Most getters return one of two fixed ARGB
 * ints, chosen by testing whether the shared `main._layoutsuffix` equals "LIGHT". Any other value
 * gets the dark colour. Getters ending in Str return the same kind of value as decimal text, and
 * several getters parse a hex literal through `_hexToColor` on every call. A few helpers split,
 * scale or format colour ints. The block at the end is one-line aliases that forward to earlier
 * getters. Nothing is cached, so a theme change shows on the next call. `greyLevel` and `xui` hold
 * nothing useful until `_process_globals` has run.
 */
package cl.sellara.android;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class col {
    /**
     * Single instance made when the class loads. Its `_main` field is read by the theme getters
     * but never set in this class. The theme test itself reads `main._layoutsuffix` through the
     * class name, so it does not depend on this instance.
     */
    private static col mostCurrent = new col();
    /**
     * Holds an RGB int widened to double. It stays 0.0 until `_process_globals` assigns it.
     */
    public static double greyLevel = 0.0;
    /**
     * Stays null until `_process_globals` creates it. No getter here reads it, so the palette
     * works without it.
     */
    public static B4XViewWrapper.XUI xui = null;
    /**
     * References to the app's other modules. None is assigned in this class, and only `_main` is
     * ever read, through `mostCurrent`.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _xc = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Always throws, whatever the state. This module exposes only static members and has no object
     * to hand out.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Fixed grey, the same in both themes. `_outlinetextcolor` forwards here.
     */
    public static int _dimGrey(BA ba) throws Exception {
        Colors colors = Common.Colors;
        return Colors.RGB(110, 110, 110);
    }

    /**
     * Str getters return the colour int's decimal text from `BA.NumberToString`. A caller must
     * parse that text back to an int before using it as a colour.
     */
    public static String _paleBlueStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        // The test is exact and case-sensitive. "light", an empty string or any other text all
        // take the dark branch. A null `_layoutsuffix` throws NullPointerException before any
        // colour is returned. Every theme getter below uses this same test.
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-3019532);
        }
        // In the dark theme this returns the colour from _accentcolor, which gives the same value in
        // both themes.
        return BA.NumberToString(_accentcolor(ba));
    }

    /**
     * Pairs with `_cyanInverseStr`: the inverse getter's dark value is this getter's light value.
     */
    public static String _cyanStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-14762803);
        }
        return BA.NumberToString(-1049861);
    }

    /**
     * The light value here is shared by `_blueInverseStr`'s light branch and by the dark branch of
     * every ...LightStr getter. Changing it here alone leaves those unchanged.
     */
    public static String _cyanInverseStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1);
        }
        return BA.NumberToString(-14762803);
    }

    /**
     * This getter's dark value is reused as `_redLightStr`'s light value.
     */
    public static String _redStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1426129);
        }
        return BA.NumberToString(-72478);
    }

    /**
     * The light value equals `_redStr`'s dark value. The dark value is the one `_cyanInverseStr`
     * gives in light mode. The purple, blue-grey, green, teal and amber Light getters follow the
     * same pattern with their own base getter.
     */
    public static String _redLightStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-72478);
        }
        return BA.NumberToString(-1);
    }

    /**
     * Separate from `getHoverColor`, which forwards to `_getmediumtextcolor` instead. Changing
     * this pair does not affect that alias.
     */
    public static int _gethovercolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1315861;
        }
        return -14737633;
    }

    /**
     * `_blueInverseStr`'s dark value repeats this getter's light value.
     */
    public static String _blueStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-13206539);
        }
        return BA.NumberToString(-1708033);
    }

    public static String _blueInverseStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1);
        }
        return BA.NumberToString(-13206539);
    }

    /**
     * Fixed orange, the same in both themes.
     */
    public static int _orange(BA ba) throws Exception {
        Colors colors = Common.Colors;
        return Colors.RGB(255, 102, 0);
    }

    /**
     * The dark value reappears as `_purpleLightStr`'s light value, as in the red pair.
     */
    public static String _purpleStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-5560662);
        }
        return BA.NumberToString(-1655323);
    }

    public static String _purpleLightStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1655323);
        }
        return BA.NumberToString(-1);
    }

    /**
     * The dark value reappears as `_blueGreyLightStr`'s light value.
     */
    public static String _blueGreyStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-10584694);
        }
        return BA.NumberToString(-3221284);
    }

    public static String _blueGreyLightStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-3221284);
        }
        return BA.NumberToString(-1);
    }

    /**
     * The dark value reappears as `_greenLightStr`'s light value.
     */
    public static String _greenStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-13653937);
        }
        return BA.NumberToString(-2295837);
    }

    public static String _greenLightStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-2295837);
        }
        return BA.NumberToString(-1);
    }

    /**
     * The dark value reappears as `_tealLightStr`'s light value.
     */
    public static String _tealStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-16737404);
        }
        return BA.NumberToString(-5053990);
    }

    public static String _tealLightStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-5053990);
        }
        return BA.NumberToString(-1);
    }

    /**
     * The dark value reappears as `_amberLightStr`'s light value.
     */
    public static String _amberStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-808424);
        }
        return BA.NumberToString(-199721);
    }

    public static String _amberLightStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-199721);
        }
        return BA.NumberToString(-1);
    }

    // Multiplies the red, green and blue channels by factor (capped at 255); alpha is kept.
    public static int _scaleColor(BA ba, int color, float factor) throws Exception {
        Bit alphaMask = Common.Bit;
        Bit alphaShift = Common.Bit;
        // `ShiftRight` keeps the sign, so a colour whose alpha is 128 or more shifts to a negative
        // number. The `And` with 255 then recovers the plain 0–255 alpha. Each colour channel
        // below is masked the same way.
        int alpha = Bit.And(255, Bit.ShiftRight(color, 24));
        Bit redMask = Common.Bit;
        Bit redShift = Common.Bit;
        // `Common.Min` returns a double, and the int cast truncates. Example: red 101 with factor
        // 1.5 gives 151.5, so red becomes 151. Red 200 with factor 1.5 gives 300, which is capped
        // to 255.
        int red = (int) Common.Min(255.0, Bit.And(255, Bit.ShiftRight(color, 16)) * factor);
        Bit greenMask = Common.Bit;
        Bit greenShift = Common.Bit;
        int green = (int) Common.Min(255.0, Bit.And(255, Bit.ShiftRight(color, 8)) * factor);
        Bit blueMask = Common.Bit;
        Bit blueShift = Common.Bit;
        // Blue is computed inline. Example: alpha 128, red 100, green 200, blue 50 with factor 1.5
        // gives alpha 128, red 150, green 255 (capped), blue 75.
        return B4XViewWrapper.XUI.Color_ARGB(alpha, red, green,
                (int) Common.Min(255.0, Bit.And(255, Bit.ShiftRight(color, 0)) * factor));
    }

    /**
     * Alpha 18 out of 255 makes this tint almost transparent. It only faintly shades what lies
     * beneath. Each theme uses its own RGB.
     */
    public static String _navyTintStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return BA.NumberToString(Colors.ARGB(18, 0, 0, 153));
        }
        Colors colors = Common.Colors;
        return BA.NumberToString(Colors.ARGB(18, 102, 102, 255));
    }

    /**
     * Uses the same alpha of 18 as `_navyTintStr`, with different RGB per theme.
     */
    public static String _blueTintStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return BA.NumberToString(Colors.ARGB(18, 0, 102, 204));
        }
        Colors colors = Common.Colors;
        return BA.NumberToString(Colors.ARGB(18, 43, 149, 255));
    }

    /**
     * `_getdefaultcolor` forwards here.
     */
    public static int _defaultcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1118482;
        }
        return -11184811;
    }

    /**
     * Besides its aliases `getBackgroundColor` and `_getbackgroundcolor`, `_getstatusbarcolor`'s
     * light branch returns this value. Changing the light value here also changes the light status
     * bar.
     */
    public static int _background(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1;
        }
        return -16312288;
    }

    /**
     * Aliases at the end of the class forward here, including `getBrandColor` and `_getbrand`.
     * Those two therefore follow this background, not `_getbrandcolor`.
     */
    public static int _backgroundcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -328966;
        }
        return -12961222;
    }

    /**
     * The caller supplies the alpha, expected in 0–255. The RGB is white in light mode and black
     * in dark mode. Example: alpha 128 gives roughly half-transparent white over a light layout.
     */
    public static int _overlay(BA ba, int alpha) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return B4XViewWrapper.XUI.Color_ARGB(alpha, 255, 255, 255);
        }
        return B4XViewWrapper.XUI.Color_ARGB(alpha, 0, 0, 0);
    }

    /**
     * A fixed pair of ARGB ints per theme, with no alias forwarding here.
     */
    public static int getTransparentColor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return 1728053247;
        }
        return 1713973804;
    }

    /**
     * Many aliases near the end forward here. `getInvertedColor` returns this pair swapped. A
     * two-argument overload with the same name, near the end of the class, returns hex text
     * instead. Java picks between them by argument count.
     */
    public static int _getcontrasttextcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return -16777216;
        }
        Colors colors = Common.Colors;
        return -1;
    }

    /**
     * Built with `Colors.RGB`, so alpha is opaque. The grey is dark (40) in light mode and light
     * (230) in dark mode. `_textcolor`, `getStrongTextColor` and `_defaulttextcolor` are separate
     * text colours with their own values.
     */
    public static int _gettextcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return Colors.RGB(40, 40, 40);
        }
        Colors colors = Common.Colors;
        return Colors.RGB(230, 230, 230);
    }

    /**
     * Greys at 80 and 190. Several aliases forward here, including `getRippleBaseColor` and
     * `getHoverColor`, so a change here recolours all of their callers.
     */
    public static int _getmediumtextcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return Colors.RGB(80, 80, 80);
        }
        Colors colors = Common.Colors;
        return Colors.RGB(190, 190, 190);
    }

    /**
     * Greys at 120 and 150, closer together than the other text greys. `_hintcolor` and
     * `_xcolorhelptext` forward here.
     */
    public static int getMutedTextColor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return Colors.RGB(120, 120, 120);
        }
        Colors colors = Common.Colors;
        return Colors.RGB(150, 150, 150);
    }

    /**
     * Light mode returns the same int as `_getcontrasttextcolor`'s light branch. Dark mode is an
     * RGB grey at 200. The title-text aliases forward here.
     */
    public static int _defaulttextcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return -16777216;
        }
        Colors colors = Common.Colors;
        return Colors.RGB(200, 200, 200);
    }

    /**
     * Parses the hex string on each call through `_hexToColor`. Six digits there get "FF"
     * prepended as the alpha byte.
     */
    public static int _getcheckedcolor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#3D5AFE");
        }
        return _hexToColor(ba, "#89B3F8");
    }

    /**
     * Parsed the same way as `_getcheckedcolor`, one hex literal per theme.
     */
    public static int _getfocuscolor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#D4DAFB");
        }
        return _hexToColor(ba, "#333F53");
    }

    /**
     * Both branches return the same number, so the text is identical in either theme.
     */
    public static String getSignalText(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-5460835);
        }
        return BA.NumberToString(-5460835);
    }

    /**
     * A fixed pair of colour ints per theme.
     */
    public static int _fieldBackground(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -921103;
        }
        return -13879491;
    }

    /**
     * A fixed pair of colour ints per theme.
     */
    public static int _framecolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -3552823;
        }
        return -12821901;
    }

    /**
     * The same value in either theme, since the comparison result does not change what is
     * returned.
     */
    public static int _badgecolor(BA ba) {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -703434;
    }

    /**
     * _dangercolor, _deletecolor and _getcancelcolor return the same pair of values, so a change meant
     * for all three must be made in each.
     */
    public static int _dangercolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -119758;
        }
        return -2136472;
    }

    public static int _deletecolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -119758;
        }
        return -2136472;
    }

    public static int _getcancelcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -119758;
        }
        return -2136472;
    }

    /**
     * A fixed pair of ARGB ints per theme. `_backdropcolor` has no aliases.
     */
    public static int _backdropcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -285212673;
        }
        return -587202560;
    }

    /**
     * `getPanelColor` and `_panelcolor` forward here.
     */
    public static int _getpanelcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1052684;
        }
        return -11842741;
    }

    /**
     * The divider aliases forward here. `getRippleBaseColor` does not; it goes to
     * `_getmediumtextcolor`.
     */
    public static int _getripplebasecolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1644825;
        }
        return -13355980;
    }

    /**
     * Returns one value whatever the theme.
     */
    public static int getNeutralColor(BA ba) {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -7697782;
    }

    /**
     * The dark value equals `getToolbarColor`'s dark value. The card aliases forward here.
     */
    public static int getDarkSurfaceColor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1382164;
        }
        return -13421773;
    }

    /**
     * `_foregroundcolor` and `_text` forward here. The dark value is reused as `_bordercolor`'s
     * light value.
     */
    public static int _textcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -13158601;
        }
        return -1776670;
    }

    /**
     * Has no alias. It is only reached by calling it by this name.
     */
    public static int getStrongTextColor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -15461356;
        }
        return -263173;
    }

    /**
     * Hex literals are parsed per call, as in `_getcheckedcolor`.
     */
    public static int getRadioColor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#01C852");
        }
        return _hexToColor(ba, "#80C994");
    }

    /**
     * Parsed per call. It is not linked to `_successcolor`, so the two must be changed separately.
     */
    public static int _successBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#C8F0D8");
        }
        return _hexToColor(ba, "#313F35");
    }

    /**
     * Returns the same value in either theme. `_paleBlueStr`'s dark branch, the link aliases and
     * the dialog aliases all reach it. It is a different value from `getAccentColor`, which the
     * accent aliases use.
     */
    public static int _accentcolor(BA ba) {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -16745217;
    }

    /**
     * `getInfoColor`, `GetInfoColor` and `_infocolor` forward here.
     */
    public static int _getinfocolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -15896835;
        }
        return -5714961;
    }

    /**
     * Returns one value whatever the theme.
     */
    public static int _getskycolor(BA ba) {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -6500609;
    }

    /**
     * Fixed opaque RGB, the same in both themes.
     */
    public static int _photocolor(BA ba) {
        Colors colors = Common.Colors;
        return Colors.RGB(245, 245, 245);
    }

    /**
     * The dark value matches `getDarkSurfaceColor`'s dark value. The toolbar aliases forward here.
     */
    public static int getToolbarColor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -855310;
        }
        return -13421773;
    }

    /**
     * The light value equals `_textcolor`'s dark value. `_getbordercolor` forwards here.
     */
    public static int _bordercolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1776670;
        }
        return -11382965;
    }

    /**
     * Returns one value whatever the theme.
     */
    public static int _getbasecolor(BA ba) {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -10197916;
    }

    /**
     * Returns one value whatever the theme.
     */
    public static int _mintGreen(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -2822694;
    }

    /**
     * `_primarycolor`, `getPrimaryColor`, `_getprimarycolor`, `getMainColor`, `_getcolor` and
     * `getThemeColor` all forward here.
     */
    public static int _getbrandcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -16745473;
        }
        return -8077313;
    }

    /**
     * Alpha is fixed at 120 out of 255, with white in light mode and black in dark mode.
     * `_overlay` builds the same kind of colour with a caller-chosen alpha.
     */
    public static int _translucentOverlay(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return Colors.ARGB(120, 255, 255, 255);
        }
        Colors colors = Common.Colors;
        return Colors.ARGB(120, 0, 0, 0);
    }

    /**
     * Opaque RGB returned as decimal text, like the other Str getters.
     */
    public static String _lavenderStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return BA.NumberToString(Colors.RGB(212, 208, 251));
        }
        Colors colors = Common.Colors;
        return BA.NumberToString(Colors.RGB(220, 206, 251));
    }

    /**
     * Both branches parse the same literal, so the result is the same in either theme.
     * `_getaccentcolor` and `GetAccentColor` forward here, not to `_accentcolor`.
     */
    public static int getAccentColor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#661FFF");
        }
        return _hexToColor(ba, "#661FFF");
    }

    /**
     * Parsed per call. `_getseparatorcolor` and `getSeparatorColor` forward here.
     */
    public static int _separatorcolor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#DCCEFB");
        }
        return _hexToColor(ba, "#2B1D4A");
    }

    /**
     * Parsed per call. `_geterrorcolor` forwards here.
     */
    public static int _colorerror(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#F54436");
        }
        return _hexToColor(ba, "#F18B82");
    }

    /**
     * Parsed per call. This background has no alias.
     */
    public static int _errorBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#F9D6D3");
        }
        return _hexToColor(ba, "#473331");
    }

    /**
     * Four icon aliases forward here.
     */
    public static int _iconcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -6447715;
        }
        return -4144960;
    }

    /**
     * Five overlay aliases forward here. Note that `_getOverlayColor` and `GetOverlayColor` differ
     * from each other only by letter case.
     */
    public static int _getoverlaycolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -460552;
        }
        return -14606047;
    }

    /**
     * Returns one value whatever the theme.
     */
    public static int _green(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -16660398;
    }

    /**
     * `_colorsuccess` forwards here.
     */
    public static int _successcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -14572743;
        }
        return -4137531;
    }

    /**
     * A fixed pair of colour ints per theme.
     */
    public static int _darkGreen(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -15237329;
        }
        return -2823975;
    }

    /**
     * `getCheckboxColor` and `_checkboxcolor` forward here.
     */
    public static int _getcheckboxcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -8344011;
        }
        return -7024996;
    }

    /**
     * Returns one value whatever the theme.
     */
    public static int getMantColor(BA ba) {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -2522337;
    }

    /**
     * This gives the reverse of _getcontrasttextcolor: the light value here equals _getcontrasttextcolor's dark
     * value, and the dark value equals its light one.
     */
    public static int getInvertedColor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return -1;
        }
        Colors colors = Common.Colors;
        return -16777216;
    }

    /**
     * Turns the int into its bytes and then into hex text: eight digits with no "#", alpha
     * included. Both this method and `_hexToColor` use a fresh ByteConverter with default
     * settings, so passing this output to `_hexToColor` returns the original int.
     */
    public static String _tohex(BA ba, int color) throws Exception {
        ByteConverter converter = new ByteConverter();
        return converter.HexFromBytes(converter.IntsToBytes(new int[]{color}));
    }

    /**
     * Fixed opaque grey, the same in both themes.
     */
    public static int _lightcolor(BA ba) {
        Colors colors = Common.Colors;
        return Colors.RGB(215, 215, 215);
    }

    /**
     * Returns four ints in the order alpha, red, green, blue, each in 0–255. Example: alpha 255,
     * red 16, green 32, blue 48 gives [255, 16, 32, 48].
     */
    public static int[] _argbtochannels(BA ba, int color) throws Exception {
        Bit alphaMask = Common.Bit;
        Bit alphaShift = Common.Bit;
        int[] channels = new int[4];
        // The mask keeps only the top byte, and the unsigned shift brings it down with zeros. An
        // alpha of 255 therefore comes out as 255, not -1 as a sign-keeping shift would give.
        channels[0] = Bit.UnsignedShiftRight(Bit.And(color, -16777216), 24);
        Bit redMask = Common.Bit;
        Bit redShift = Common.Bit;
        channels[1] = Bit.UnsignedShiftRight(Bit.And(color, 16711680), 16);
        Bit greenMask = Common.Bit;
        Bit greenShift = Common.Bit;
        channels[2] = Bit.UnsignedShiftRight(Bit.And(color, 65280), 8);
        Bit blueMask = Common.Bit;
        // Blue already sits in the lowest byte, so masking alone is enough.
        channels[3] = Bit.And(color, 255);
        return channels;
    }

    /**
     * Ignores any alpha. Only the first six hex digits are read, as red, green and blue. Given
     * eight digits (AARRGGBB), it would read the alpha pair as red.
     */
    public static double _colorFromHexRGB(BA ba, String hex) throws Exception {
        // `replace` removes every "#", not just a leading one.
        String digits = hex.replace("#", "");
        Bit redBits = Common.Bit;
        // The string needs at least six characters after the "#" are removed. Otherwise substring
        // throws StringIndexOutOfBoundsException. Example: "#102030" gives red 16, green 32, blue
        // 48.
        int red = Bit.ParseInt(digits.substring(0, 2), 16);
        Bit greenBits = Common.Bit;
        int green = Bit.ParseInt(digits.substring(2, 4), 16);
        Bit blueBits = Common.Bit;
        int blue = Bit.ParseInt(digits.substring(4, 6), 16);
        Colors colors = Common.Colors;
        // `Colors.RGB` yields an int, which is widened to this method's double return type.
        // Callers must cast it back to use it as a colour.
        return Colors.RGB(red, green, blue);
    }

    // Accepts RRGGBB or AARRGGBB, optionally prefixed with "#" or "0x"; six digits get an opaque alpha.
    public static int _hexToColor(BA ba, String hex) throws Exception {
        ByteConverter converter = new ByteConverter();
        // Uppercasing lets a lower-case "0x" prefix match the "0X" check below. Only one prefix is
        // removed, so "#0x..." keeps its "0X".
        String digits = hex.toUpperCase();
        if (digits.startsWith("#")) {
            digits = digits.substring(1);
        } else if (digits.startsWith("0X")) {
            digits = digits.substring(2);
        }
        // Six digits gain "FF" in front, giving four bytes. Any other length is decoded as given.
        // The first int read from the bytes is returned. Example: "#102030" becomes "FF102030"
        // before decoding.
        return converter.IntsFromBytes(converter.HexToBytes(digits.length() == 6 ? "FF" + digits : digits))[0];
    }

    /**
     * Fixed opaque RGB, the same in both themes.
     */
    public static int _slateGrey(BA ba) throws Exception {
        Colors colors = Common.Colors;
        return Colors.RGB(115, 115, 135);
    }

    /**
     * A fixed pair of colour ints per theme, with no alias.
     */
    public static int _captionText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -9671572;
        }
        return -5000269;
    }

    /**
     * Sets the module's two statics; until it runs, `greyLevel` is 0.0 and `xui` is null. It
     * returns an empty string. No colour getter depends on it.
     */
    public static String _process_globals() throws Exception {
        Colors colors = Common.Colors;
        greyLevel = Colors.RGB(150, 150, 150);
        xui = new B4XViewWrapper.XUI();
        return "";
    }

    /**
     * Returns 0 for every input colour. The channel split is not returned; call `_argbtochannels`
     * directly to get the channels.
     */
    public static int _applycolor(BA ba, int color) throws Exception {
        _argbtochannels(ba, color);
        return 0;
    }

    /**
     * Light mode delegates to `_background`, so it follows any change made there. Dark mode
     * returns its own fixed value. The status bar and header aliases forward here.
     */
    public static int _getstatusbarcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _background(ba);
        }
        return -14537416;
    }

    /**
     * `_greyChipBorderStr` returns exactly the same pair, so the chip's border and background
     * match unless both are changed.
     */
    public static String _greyChipBackgroundStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1250835);
        }
        return BA.NumberToString(-12303292);
    }

    /**
     * `_closedcolor` returns this pair swapped between themes.
     */
    public static int _redChipBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -2573;
        }
        return -2146258;
    }

    /**
     * The light value equals `_redChipBackground`'s dark value and the dark value its light one.
     * `getOfflineColor` returns the light value in every theme.
     */
    public static int _closedcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -2146258;
        }
        return -2573;
    }

    /**
     * `getSelectedRowColor` and `getSelectedRow` forward here.
     */
    public static int _getselectedrowcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -788483;
        }
        return -13594699;
    }

    /**
     * This swaps _getselectedrowcolor's two values between themes. _getsecondarycolor and
     * _blueChipIcon repeat the light text value as fixed colours.
     */
    public static int _blueChipText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -13594699;
        }
        return -788483;
    }

    /**
     * Returns one value whatever the theme.
     */
    public static int _whiteSmoke(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -657931;
    }

    /**
     * Returns one value whatever the theme. `getUnselectedColor` forwards here.
     */
    public static int _inactivecolor(BA ba) {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -11382181;
    }

    /**
     * `_activecolor` returns this pair swapped.
     */
    public static int _opencolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -589831;
        }
        return -13718400;
    }

    /**
     * This swaps _opencolor's two values between themes. getOnlineColor repeats the
     * light text value.
     */
    public static int _activecolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -13718400;
        }
        return -589831;
    }

    /**
     * Identical to `_greyChipBackgroundStr` in both themes.
     */
    public static String _greyChipBorderStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1250835);
        }
        return BA.NumberToString(-12303292);
    }

    /**
     * `_warningtextcolor` forwards here. `_warningcolor` returns this pair swapped.
     */
    public static int _noticecolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1812;
        }
        return -156923;
    }

    /**
     * This swaps _noticecolor's two values between themes. _colorpending repeats the
     * light text value.
     */
    public static int _warningcolor(BA ba) {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -156923;
        }
        return -1812;
    }

    /**
     * From here to the alias block, each getter returns one constant without reading the theme.
     */
    public static int _darkcolor(BA ba) {
        return -16764007;
    }

    public static int getApprovedColor(BA ba) {
        return -16732160;
    }

    public static int _highlightcolor(BA ba) {
        return -231566340;
    }

    public static int _getcreamcolor(BA ba) {
        return -4169;
    }

    /**
     * A fixed ARGB int, as are `_translucentGreen` and `_translucentOrange`. None of the three
     * reads the theme.
     */
    public static int _translucentRed(BA ba) throws Exception {
        return 1157565208;
    }

    public static int _translucentGreen(BA ba) throws Exception {
        return 1140895744;
    }

    public static int _translucentOrange(BA ba) throws Exception {
        return 1157600256;
    }

    public static int _getsecondarycolor(BA ba) {
        return -13594699;
    }

    /**
     * Fixed at `_closedcolor`'s light value, whatever the theme.
     */
    public static int getOfflineColor(BA ba) {
        return -2146258;
    }

    public static int _blueChipIcon(BA ba) throws Exception {
        return -13594699;
    }

    /**
     * Fixed at `_activecolor`'s light value, whatever the theme.
     */
    public static int getOnlineColor(BA ba) {
        return -13718400;
    }

    /**
     * Fixed at `_warningcolor`'s light value, whatever the theme.
     */
    public static int _colorpending(BA ba) {
        return -156923;
    }

    /**
     * Each alias calls its target on every use, so it always reflects the target's current value
     * and the current theme.
     */
    public static int getOverlayColor(BA ba) { return _getoverlaycolor(ba); }
    public static int _overlaycolor(BA ba) { return _getoverlaycolor(ba); } // a page's ground, as its callers use it
    public static int _getOverlayColor(BA ba) { return _getoverlaycolor(ba); }
    public static int GetOverlayColor(BA ba) { return _getoverlaycolor(ba); }
    public static int _getovcolor(BA ba) { return _getoverlaycolor(ba); }
    public static int getContrastTextColor(BA ba) { return _getcontrasttextcolor(ba); }
    public static int GetContrastTextColor(BA ba) { return _getcontrasttextcolor(ba); }
    public static int _getcontrastcolor(BA ba) { return _getcontrasttextcolor(ba); }
    public static int _getcontrasttext(BA ba) { return _getcontrasttextcolor(ba); }
    public static int _getnavbarforegroundcolor(BA ba) { return _getcontrasttextcolor(ba); }
    public static int _contrasttextcolor(BA ba) { return _getcontrasttextcolor(ba); }
    public static int _geticontextcolor(BA ba) { return _getcontrasttextcolor(ba); }
    public static int getStatusTextColor(BA ba) { return _getcontrasttextcolor(ba); }
    public static int _primarytextcolor(BA ba) { return _getcontrasttextcolor(ba); }
    public static int getInfoColor(BA ba) { return _getinfocolor(ba); }
    public static int GetInfoColor(BA ba) { return _getinfocolor(ba); }
    public static int _infocolor(BA ba) { return _getinfocolor(ba); }
    /**
     * These five forward to `_backgroundcolor`, including `getBrandColor` and `_getbrand`. The
     * `_getbrandcolor` aliases begin below.
     */
    public static int backgroundColor(BA ba) { return _backgroundcolor(ba); }
    public static int _bgcolor(BA ba) { return _backgroundcolor(ba); }
    public static int _getsurfacecolor(BA ba) { return _backgroundcolor(ba); }
    public static int getBrandColor(BA ba) { return _backgroundcolor(ba); } // the ground its callers lay sheets and panels with
    public static int _getbrand(BA ba) { return _backgroundcolor(ba); } // the ground the card menu lays its rows on
    public static int _primarycolor(BA ba) { return _getbrandcolor(ba); }
    public static int getPrimaryColor(BA ba) { return _getbrandcolor(ba); }
    public static int _getprimarycolor(BA ba) { return _getbrandcolor(ba); }
    public static int getMainColor(BA ba) { return _getbrandcolor(ba); }
    public static int _getcolor(BA ba) { return _getbrandcolor(ba); }
    public static int getThemeColor(BA ba) { return _getbrandcolor(ba); }
    /**
     * These forward to a hex-parsing getter, so they declare Exception like their target.
     */
    public static int getCheckedColor(BA ba) throws Exception { return _getcheckedcolor(ba); }
    public static int GetCheckedColor(BA ba) throws Exception { return _getcheckedcolor(ba); }
    public static int _checkedcolor(BA ba) throws Exception { return _getcheckedcolor(ba); }
    public static int getFocusColor(BA ba) throws Exception { return _getfocuscolor(ba); }
    public static int _focuscolor(BA ba) throws Exception { return _getfocuscolor(ba); }
    public static int getStatusBarColor(BA ba) { return _getstatusbarcolor(ba); }
    public static int getStatusBar(BA ba) { return _getstatusbarcolor(ba); }
    public static int _getheadercolor(BA ba) { return _getstatusbarcolor(ba); }
    public static int _gettitlebackcolor(BA ba) { return _getstatusbarcolor(ba); }
    public static int _headercolor(BA ba) { return _getstatusbarcolor(ba); }
    /**
     * These two reach the same-in-both-themes `getAccentColor`, not `_accentcolor`.
     */
    public static int _getaccentcolor(BA ba) throws Exception { return getAccentColor(ba); }
    public static int GetAccentColor(BA ba) throws Exception { return getAccentColor(ba); }
    public static int getTextColor(BA ba) { return _gettextcolor(ba); }
    /**
     * Both return `_getcontrasttextcolor`'s values with the themes swapped.
     */
    public static int _getinvertedcolor(BA ba) { return getInvertedColor(ba); }
    public static int _buttontextcolor(BA ba) { return getInvertedColor(ba); }
    public static int _getmutedtextcolor(BA ba) { return getMutedTextColor(ba); }
    public static int _hintcolor(BA ba) { return getMutedTextColor(ba); }
    public static int _xcolorhelptext(BA ba) { return getMutedTextColor(ba); }
    public static int _getdarksurfacecolor(BA ba) { return getDarkSurfaceColor(ba); }
    public static int getCardColor(BA ba) { return getDarkSurfaceColor(ba); }
    public static int _cardcolor(BA ba) { return getDarkSurfaceColor(ba); }
    public static int _gettoolbarcolor(BA ba) { return getToolbarColor(ba); }
    public static int _barbackgroundcolor(BA ba) { return getToolbarColor(ba); }
    public static int _toolbarcolor(BA ba) { return getToolbarColor(ba); }
    /**
     * These two go to `_background`, not to `_backgroundcolor`.
     */
    public static int getBackgroundColor(BA ba) { return _background(ba); }
    public static int _getbackgroundcolor(BA ba) { return _background(ba); }
    public static int _getradiocolor(BA ba) throws Exception { return getRadioColor(ba); }
    public static int _radiocolor(BA ba) throws Exception { return getRadioColor(ba); }
    public static int getSecondaryTextColor(BA ba) { return _getmediumtextcolor(ba); }
    public static int _getsecondarytextcolor(BA ba) { return _getmediumtextcolor(ba); }
    public static int _secondarytextcolor(BA ba) { return _getmediumtextcolor(ba); }
    public static int getSubtitleColor(BA ba) { return _getmediumtextcolor(ba); }
    public static int _labeltextcolor(BA ba) { return _getmediumtextcolor(ba); }
    public static int getRippleBaseColor(BA ba) { return _getmediumtextcolor(ba); } // text and icons its callers draw with
    /**
     * Four divider aliases forward to `_getripplebasecolor`.
     */
    public static int _dividercolor(BA ba) { return _getripplebasecolor(ba); }
    public static int _getlinecolor(BA ba) { return _getripplebasecolor(ba); }
    public static int getDividerColor(BA ba) { return _getripplebasecolor(ba); }
    public static int _xcolorhelpdivider(BA ba) { return _getripplebasecolor(ba); }
    public static int getCheckboxColor(BA ba) { return _getcheckboxcolor(ba); }
    public static int _checkboxcolor(BA ba) { return _getcheckboxcolor(ba); }
    public static int iconColor(BA ba) { return _iconcolor(ba); }
    public static int _geticoncolor(BA ba) { return _iconcolor(ba); }
    public static int getIconColor(BA ba) { return _iconcolor(ba); }
    public static int getActionIconColor(BA ba) { return _iconcolor(ba); }
    public static int getSelectedRowColor(BA ba) { return _getselectedrowcolor(ba); }
    public static int getSelectedColor(BA ba) { return _getsecondarycolor(ba); } // a chosen button's ground under white (the concierge's vehicle and party size)
    public static int getSelectedRow(BA ba) { return _getselectedrowcolor(ba); }
    public static int getPanelColor(BA ba) { return _getpanelcolor(ba); }
    public static int _panelcolor(BA ba) { return _getpanelcolor(ba); }
    /**
     * These link aliases go to `_accentcolor`, the same target the dialog aliases use.
     */
    public static int _getlinkcolor(BA ba) { return _accentcolor(ba); }
    public static int getLinkColor(BA ba) { return _accentcolor(ba); }
    public static int _linkcolor(BA ba) { return _accentcolor(ba); }
    public static int _getseparatorcolor(BA ba) throws Exception { return _separatorcolor(ba); }
    public static int getSeparatorColor(BA ba) throws Exception { return _separatorcolor(ba); }
    public static int _foregroundcolor(BA ba) { return _textcolor(ba); }
    public static int _outlinetextcolor(BA ba) throws Exception { return _dimGrey(ba); } // on the fixed light grey of an unfilled button
    public static int _text(BA ba) { return _textcolor(ba); }
    public static int getHoverColor(BA ba) { return _getmediumtextcolor(ba); } // a log line's text
    public static int getTitleTextColor(BA ba) { return _defaulttextcolor(ba); }
    public static int _gettitletextcolor(BA ba) { return _defaulttextcolor(ba); }
    public static int _gettitlecolor(BA ba) { return _defaulttextcolor(ba); }
    public static int _geterrorcolor(BA ba) throws Exception { return _colorerror(ba); }
    public static int _getdialogcolor(BA ba) { return _accentcolor(ba); } // a dialog's buttons' ground under the white text its callers give, strong in both themes as the other dialogs' info blue
    /**
     * Reaches `_accentcolor` through two hops, `_getdialogcolor` then `_accentcolor`.
     */
    public static int _dialogcolor(BA ba) { return _getdialogcolor(ba); }
    public static int _colorsuccess(BA ba) { return _successcolor(ba); }
    public static int _getbordercolor(BA ba) { return _bordercolor(ba); }
    public static int _getdangercolor(BA ba) { return _dangercolor(ba); }
    public static int _getdefaultcolor(BA ba) { return _defaultcolor(ba); }
    public static int getUnselectedColor(BA ba) { return _inactivecolor(ba); }
    public static int getWarningColor(BA ba) { return _warningcolor(ba); }
    public static int _warningtextcolor(BA ba) { return _noticecolor(ba); } // the warning chip's other colour: its text reads on it
    /**
     * These five all return `_tohex`'s eight hex digits for the given colour. The one named
     * `_getcontrasttextcolor` differs from the theme getter only by its int parameter.
     */
    public static String getRowColor(BA ba, int color) throws Exception { return _tohex(ba, color); }
    public static String _tintcolor(BA ba, int color) throws Exception { return _tohex(ba, color); }
    public static String _getcontrasttextcolor(BA ba, int color) throws Exception { return _tohex(ba, color); }
    public static String _colortohex(BA ba, int color) throws Exception { return _tohex(ba, color); }
    public static String colorToHex(BA ba, int color) throws Exception { return _tohex(ba, color); }
}
