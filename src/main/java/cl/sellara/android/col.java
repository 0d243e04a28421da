package cl.sellara.android;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

/**
 * This is a static colour palette. Each themed method returns its light value only when
 * main._layoutsuffix equals exactly "LIGHT", and the comparison is case-sensitive. Any other
 * suffix gets the dark value. The methods ending in "Str" return the signed ARGB int as decimal
 * text, not as hex.
 */
public class col {
    private static col mostCurrent = new col();
    public static double greyLevel = 0.0;
    public static B4XViewWrapper.XUI xui = null;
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
     * This module is used only through its static members, so asking it for an instance object
     * always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static int _dimGrey(BA ba) throws Exception {
        Colors colors = Common.Colors;
        return Colors.RGB(110, 110, 110);
    }

    public static String _paleBlueStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-3019532);
        }
        // In the dark theme this returns the colour from _linkBlue, which gives the same value in
        // both themes.
        return BA.NumberToString(_linkBlue(ba));
    }

    public static String _cyanStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-14762803);
        }
        return BA.NumberToString(-1049861);
    }

    /**
     * The dark value is the same number _cyanStr returns in the light theme. Change both together
     * if they should stay paired.
     */
    public static String _cyanInverseStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1);
        }
        return BA.NumberToString(-14762803);
    }

    public static String _redStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1426129);
        }
        return BA.NumberToString(-72478);
    }

    /**
     * The light value equals _redStr's dark value. The other "LightStr" methods follow the same
     * pairing with their base colour.
     */
    public static String _redLightStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-72478);
        }
        return BA.NumberToString(-1);
    }

    public static int _greyBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1315861;
        }
        return -14737633;
    }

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
            return "";
        }
        // The dark value is the same number _blueStr returns in the light theme.
        return BA.NumberToString(-13206539);
    }

    public static int _orange(BA ba) throws Exception {
        Colors colors = Common.Colors;
        return Colors.RGB(255, 102, 0);
    }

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
        // The signed shift can leave a negative value when alpha is 128 or more, and the And with
        // 255 removes it. 0x80... shifted right by 24 gives -128, and -128 And 255 gives 128.
        int alpha = Bit.And(255, Bit.ShiftRight(color, 24));
        Bit redMask = Common.Bit;
        Bit redShift = Common.Bit;
        // Each channel is multiplied and then capped at 255. The cast truncates toward zero. With
        // factor 1.5, a channel of 200 gives 300, which is capped to 255, and 100 gives 150. With
        // factor 0.5, 101 gives 50.5, which becomes 50.
        int red = (int) Common.Min(255.0, Bit.And(255, Bit.ShiftRight(color, 16)) * factor);
        Bit greenMask = Common.Bit;
        Bit greenShift = Common.Bit;
        int green = (int) Common.Min(255.0, Bit.And(255, Bit.ShiftRight(color, 8)) * factor);
        Bit blueMask = Common.Bit;
        Bit blueShift = Common.Bit;
        return B4XViewWrapper.XUI.Color_ARGB(alpha, red, green,
                (int) Common.Min(255.0, Bit.And(255, Bit.ShiftRight(color, 0)) * factor));
    }

    /**
     * The alpha of 18 out of 255 is about 7% opacity, so this is only a faint tint. The dark theme
     * uses a lighter blue at the same alpha.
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
     * This uses the same alpha of 18 as _navyTintStr, with a different hue per theme.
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

    public static int _disablecolor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1118482;
        }
        return -11184811;
    }

    public static int _background(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1;
        }
        return -16312288;
    }

    public static int _surface(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -328966;
        }
        return -12961222;
    }

    /**
     * alpha is expected in 0..255. The overlay is white in the light theme and black in the dark
     * one, so it lightens or darkens whatever lies beneath it.
     */
    public static int _overlay(BA ba, int alpha) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return B4XViewWrapper.XUI.Color_ARGB(alpha, 255, 255, 255);
        }
        return B4XViewWrapper.XUI.Color_ARGB(alpha, 0, 0, 0);
    }

    public static int _translucentSurface(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return 1728053247;
        }
        return 1713973804;
    }

    public static int _primaryText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return -16777216;
        }
        Colors colors = Common.Colors;
        return -1;
    }

    public static int _strongText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return Colors.RGB(40, 40, 40);
        }
        Colors colors = Common.Colors;
        return Colors.RGB(230, 230, 230);
    }

    public static int _secondaryText(BA ba) throws Exception {
        // The light value is darker than the dark-theme value, so text stays readable against that
        // theme's background.
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return Colors.RGB(80, 80, 80);
        }
        Colors colors = Common.Colors;
        return Colors.RGB(190, 190, 190);
    }

    public static int _hintText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return Colors.RGB(120, 120, 120);
        }
        Colors colors = Common.Colors;
        return Colors.RGB(150, 150, 150);
    }

    public static int _titleText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return -16777216;
        }
        Colors colors = Common.Colors;
        return Colors.RGB(200, 200, 200);
    }

    /**
     * The hex strings are parsed on every call through _hexToColor, so each literal must stay
     * valid six- or eight-digit hex.
     */
    public static int _accentBlue(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#3D5AFE");
        }
        return _hexToColor(ba, "#89B3F8");
    }

    /**
     * This is parsed by _hexToColor each call, and six digits make the colour fully opaque.
     */
    public static int _accentBlueBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#D4DAFB");
        }
        return _hexToColor(ba, "#333F53");
    }

    public static String _neutralStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-5460835);
        }
        return BA.NumberToString(-5460835);
    }

    public static int _fieldBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -921103;
        }
        return -13879491;
    }

    public static int _fieldBorder(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -3552823;
        }
        return -12821901;
    }

    public static int _errorRed(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -703434;
    }

    /**
     * _dangerColor, _dangerText and _dangerIcon return the same pair of values, so a change meant
     * for all three must be made in each.
     */
    public static int _dangerColor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -119758;
        }
        return -2136472;
    }

    public static int _dangerText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -119758;
        }
        return -2136472;
    }

    public static int _dangerIcon(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -119758;
        }
        return -2136472;
    }

    public static int _frostedOverlay(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -285212673;
        }
        return -587202560;
    }

    public static int _panelBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1052684;
        }
        return -11842741;
    }

    public static int _divider(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1644825;
        }
        return -13355980;
    }

    public static int _mediumGrey(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -7697782;
    }

    public static int _cardBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1382164;
        }
        return -13421773;
    }

    public static int _bodyText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -13158601;
        }
        return -1776670;
    }

    public static int _headingText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -15461356;
        }
        return -263173;
    }

    public static int _successGreen(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#01C852");
        }
        return _hexToColor(ba, "#80C994");
    }

    public static int _successBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#C8F0D8");
        }
        return _hexToColor(ba, "#313F35");
    }

    public static int _linkBlue(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -16745217;
    }

    public static int _infoBlue(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -15896835;
        }
        return -5714961;
    }

    public static int _skyBlue(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -6500609;
    }

    public static int _offWhite(BA ba) throws Exception {
        Colors colors = Common.Colors;
        return Colors.RGB(245, 245, 245);
    }

    public static int _rowBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -855310;
        }
        return -13421773;
    }

    public static int _borderColor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1776670;
        }
        return -11382965;
    }

    public static int _darkGrey(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -10197916;
    }

    public static int _mintGreen(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -2822694;
    }

    public static int _primaryBlue(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -16745473;
        }
        return -8077313;
    }

    /**
     * The alpha of 120 out of 255 gives about 47% opacity over what lies beneath. White is used in
     * the light theme and black in the dark one.
     */
    public static int _translucentOverlay(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return Colors.ARGB(120, 255, 255, 255);
        }
        Colors colors = Common.Colors;
        return Colors.ARGB(120, 0, 0, 0);
    }

    public static String _lavenderStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return BA.NumberToString(Colors.RGB(212, 208, 251));
        }
        Colors colors = Common.Colors;
        return BA.NumberToString(Colors.RGB(220, 206, 251));
    }

    public static int _violet(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#661FFF");
        }
        return _hexToColor(ba, "#661FFF");
    }

    public static int _cardborder(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#DCCEFB");
        }
        return _hexToColor(ba, "#2B1D4A");
    }

    public static int _errorColor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#F54436");
        }
        return _hexToColor(ba, "#F18B82");
    }

    public static int _errorBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return _hexToColor(ba, "#F9D6D3");
        }
        return _hexToColor(ba, "#473331");
    }

    public static int _iconGrey(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -6447715;
        }
        return -4144960;
    }

    public static int _screenBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -460552;
        }
        return -14606047;
    }

    public static int _green(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -16660398;
    }

    public static int _positiveGreen(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -14572743;
        }
        return -4137531;
    }

    public static int _darkGreen(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -15237329;
        }
        return -2823975;
    }

    public static int _limeGreen(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -8344011;
        }
        return -7024996;
    }

    public static int _ochre(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -2522337;
    }

    /**
     * This gives the reverse of _primaryText: the light value here equals _primaryText's dark
     * value, and the dark value equals its light one.
     */
    public static int _chromecastcolor(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            Colors colors = Common.Colors;
            return -1;
        }
        Colors colors = Common.Colors;
        return -16777216;
    }

    /**
     * A new converter is created on each call, so no shared state carries over between calls.
     */
    public static String _colorToHex(BA ba, int color) throws Exception {
        ByteConverter converter = new ByteConverter();
        // One int becomes four bytes, which gives eight hex digits with no "#" prefix. With the
        // converter's default byte order the alpha byte comes first. _hexToColor accepts this
        // eight-digit form back.
        return converter.HexFromBytes(converter.IntsToBytes(new int[]{color}));
    }

    public static int _lightGrey(BA ba) throws Exception {
        Colors colors = Common.Colors;
        return Colors.RGB(215, 215, 215);
    }

    /**
     * This returns a new four-element array on each call. Index 0 is alpha and index 3 is blue.
     */
    public static int[] _argbtochannels(BA ba, int color) throws Exception {
        Bit alphaMask = Common.Bit;
        Bit alphaShift = Common.Bit;
        int[] channels = new int[4];
        // The mask is applied before an unsigned shift, so the alpha comes out as 0..255 even when
        // the top bit is set. For 0x80FF4000 the result is [128, 255, 64, 0], in the order alpha,
        // red, green, blue.
        channels[0] = Bit.UnsignedShiftRight(Bit.And(color, -16777216), 24);
        Bit redMask = Common.Bit;
        Bit redShift = Common.Bit;
        channels[1] = Bit.UnsignedShiftRight(Bit.And(color, 16711680), 16);
        Bit greenMask = Common.Bit;
        Bit greenShift = Common.Bit;
        channels[2] = Bit.UnsignedShiftRight(Bit.And(color, 65280), 8);
        Bit blueMask = Common.Bit;
        channels[3] = Bit.And(color, 255);
        return channels;
    }

    /**
     * Only opaque colours come out of this method; use _hexToColor when the alpha must be kept.
     */
    public static double _colorFromHexRGB(BA ba, String hex) throws Exception {
        // replace removes every "#" in the string, not just a leading one.
        String digits = hex.replace("#", "");
        Bit redBits = Common.Bit;
        // At least six hex digits must remain, or substring throws. Non-hex characters make
        // ParseInt throw. Anything after the sixth digit is ignored, so an AARRGGBB string would
        // be read as AARRGG. The result is always opaque and is returned widened to a double.
        int red = Bit.ParseInt(digits.substring(0, 2), 16);
        Bit greenBits = Common.Bit;
        int green = Bit.ParseInt(digits.substring(2, 4), 16);
        Bit blueBits = Common.Bit;
        int blue = Bit.ParseInt(digits.substring(4, 6), 16);
        Colors colors = Common.Colors;
        return Colors.RGB(red, green, blue);
    }

    // Accepts RRGGBB or AARRGGBB, optionally prefixed with "#" or "0x"; six digits get an opaque alpha.
    public static int _hexToColor(BA ba, String hex) throws Exception {
        // A new converter is created on each call.
        ByteConverter converter = new ByteConverter();
        // The string is upper-cased before the prefix checks, so a lower-case "0x" is matched as
        // "0X" and both spellings are stripped. A leading "#" is checked first, so "#0x..." only
        // loses the "#".
        String digits = hex.toUpperCase();
        if (digits.startsWith("#")) {
            digits = digits.substring(1);
        } else if (digits.startsWith("0X")) {
            digits = digits.substring(2);
        }
        // Six digits get "FF" prepended so the first byte becomes an opaque alpha. For example
        // "#3D5AFE" is read as the bytes FF 3D 5A FE. Eight digits are used as given, so the alpha
        // must come first.
        return converter.IntsFromBytes(converter.HexToBytes(digits.length() == 6 ? "FF" + digits : digits))[0];
    }

    public static int _slateGrey(BA ba) throws Exception {
        Colors colors = Common.Colors;
        return Colors.RGB(115, 115, 135);
    }

    public static int _captionText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -9671572;
        }
        return -5000269;
    }

    /**
     * This initialises the process-wide statics, greyLevel and xui. xui is left null until this
     * runs.
     */
    public static String _process_globals() throws Exception {
        Colors colors = Common.Colors;
        // greyLevel holds the packed ARGB int of this grey widened to a double, not a 0..1 level.
        greyLevel = Colors.RGB(150, 150, 150);
        xui = new B4XViewWrapper.XUI();
        return "";
    }

    public static int _applycolor(BA ba, int color) throws Exception {
        _argbtochannels(ba, color);
        return 0;
    }

    public static int _headerBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            // The light header follows _background, so changing _background also changes the light
            // header.
            return _background(ba);
        }
        return -14537416;
    }

    public static String _greyChipBackgroundStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1250835);
        }
        return BA.NumberToString(-12303292);
    }

    public static int _redChipBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -2573;
        }
        return -2146258;
    }

    /**
     * This uses _redChipBackground's two values in swapped order, so text and background trade
     * places between themes. Change both methods together.
     */
    public static int _redChipText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -2146258;
        }
        return -2573;
    }

    public static int _blueChipBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -788483;
        }
        return -13594699;
    }

    /**
     * This swaps _blueChipBackground's two values between themes. _blueChipAccent and
     * _blueChipIcon repeat the light text value as fixed colours.
     */
    public static int _blueChipText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -13594699;
        }
        return -788483;
    }

    public static int _whiteSmoke(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -657931;
    }

    public static int _zincGrey(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        main._layoutsuffix.equals("LIGHT");
        return -11382181;
    }

    public static int _greenChipBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -589831;
        }
        return -13718400;
    }

    /**
     * This swaps _greenChipBackground's two values between themes. _greenChipAccent repeats the
     * light text value.
     */
    public static int _greenChipText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -13718400;
        }
        return -589831;
    }

    /**
     * This returns the same numbers as _greyChipBackgroundStr in both themes.
     */
    public static String _greyChipBorderStr(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return BA.NumberToString(-1250835);
        }
        return BA.NumberToString(-12303292);
    }

    public static int _orangeChipBackground(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -1812;
        }
        return -156923;
    }

    /**
     * This swaps _orangeChipBackground's two values between themes. _orangeChipAccent repeats the
     * light text value.
     */
    public static int _orangeChipText(BA ba) throws Exception {
        main mainModule = mostCurrent._main;
        if (main._layoutsuffix.equals("LIGHT")) {
            return -156923;
        }
        return -1812;
    }

    public static int _navy(BA ba) throws Exception {
        return -16764007;
    }

    public static int _brightGreen(BA ba) throws Exception {
        return -16732160;
    }

    public static int _translucentBlue(BA ba) throws Exception {
        return -231566340;
    }

    public static int _cream(BA ba) throws Exception {
        return -4169;
    }

    public static int _translucentRed(BA ba) throws Exception {
        return 1157565208;
    }

    public static int _translucentGreen(BA ba) throws Exception {
        return 1140895744;
    }

    public static int _translucentOrange(BA ba) throws Exception {
        return 1157600256;
    }

    public static int _blueChipAccent(BA ba) throws Exception {
        return -13594699;
    }

    public static int _redChipAccent(BA ba) throws Exception {
        return -2146258;
    }

    public static int _blueChipIcon(BA ba) throws Exception {
        return -13594699;
    }

    public static int _greenChipAccent(BA ba) throws Exception {
        return -13718400;
    }

    public static int _orangeChipAccent(BA ba) throws Exception {
        return -156923;
    }
}
