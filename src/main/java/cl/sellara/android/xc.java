/*
 * Provides the static helpers the pages share: text lookup by key in main.cacheMap, icon glyphs
 * and typefaces, screen-percent sizes and text measuring, and JSON POST jobs that carry the stored
 * identity. It also covers page navigation through B4XPages, list placement, small view builders,
 * dialog styling, toasts and logging, session storage in main._userdata, main.adminData and the
 * settings helper, and checks and formats for phones, RUTs, addresses, times and distances. Pages
 * call in with their BA and get back strings, maps, views or jobs. Apart from the public constants
 * and flags, the only state kept here is a weak map of page containers. Most methods near the end
 * are one-line aliases that forward to a core method above under another name or overload.
 */
package cl.sellara.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Random;

/** The app's helper code module: texts, icons, fonts, sizes, requests, pages, lists, dialogs, session. */
public class xc {
    /**
     * One generator shared by every _randomstring call.
     */
    private static final Random RND = new Random();

    public static Object getObject() {
        return xc.class;
    }

    /**
     * Icon code points. Each is above 0xFFFF, so _geticon turns it into a two-char surrogate pair
     * and _fonttobitmap draws it with the icon typeface, which it picks for code points from
     * 0xF0000 up.
     */
    public static int _iconarrow = 0xF0142;
    public static int ICON_ARROW_FORWARD = 0xF0054;
    /**
     * The float constants from here on are text sizes that font() and paint() read as sp, with
     * many names sharing a value: 12 small, 13 secondary or hint, 14 label, 15 medium, 16 body, 18
     * title, 20 large and 22 icons, plus single sizes of 10, 24 and 26.
     */
    public static float ICONSET_PRIMARY = 22f;
    public static float ICONSET_SECONDARY = 22f;
    public static int ICON_ACCESS_STATUS = 0xF0765;
    public static int _accessiconcode = 0xF0306;
    public static int _iconcode = 0xF0004;
    public static float _iconsize = 22f;
    public static float iconSize = 22f;
    public static float _icon_size = 22f;
    public static float iconFont = 22f;
    public static float _iconfont = 22f;
    public static float ICON_FONT = 22f;
    public static float _icon_font = 22f;
    public static float _textsize = 16f;
    public static float textSize = 16f;
    public static float _fontregular = 16f;
    public static float fontRegular = 16f;
    public static float FONT_REGULAR = 16f;
    public static float _fontsize = 16f;
    public static float fontSize = 16f;
    public static float fontsize = 16f;
    public static float titleSize = 18f;
    public static float _titlesize = 18f;
    public static float _fontname = 16f;
    public static float fontName = 16f;
    public static float _font_name = 16f;
    public static float _basesize = 16f;
    public static float _sizenormal = 16f;
    public static float DEFAULT_FONT = 16f;
    public static float defaultFont = 16f;
    public static float _defaultfont = 16f;
    public static float _basefontsize = 16f;
    public static float baseFontSize = 16f;
    public static float _sizemain = 16f;
    public static float _sizeprimary = 16f;
    public static float _textsizeprimary = 16f;
    public static float _basetextsize = 16f;
    public static float _text_scale = 14f;
    public static float normalTextSize = 16f;
    public static float _fontbold = 16f;
    public static float FONT_BOLD = 16f;
    public static float fontBold = 16f;
    public static float _sizedetail = 13f;
    public static float _sizesmall = 12f;
    public static float _fontsmall = 12f;
    public static float fontSmall = 12f;
    public static float FONT_SMALL = 12f;
    public static TypefaceWrapper _headertypeface = new TypefaceWrapper();
    public static float smallTextSize = 12f;
    public static float _smalltextsize = 12f;
    public static float FONT_KEY = 16f;
    public static float fontKey = 16f;
    public static float _fontsizedefault = 16f;
    public static float _sizesecondary = 13f;
    public static float FONT_LARGE = 20f;
    public static float _defaultsize = 16f;
    public static float _font_title = 18f;
    public static float _fonttitle = 18f;
    public static float _textfont = 16f;
    public static float _text_font = 16f;
    public static float textFont = 16f;
    public static float _textsizesecondary = 13f;
    public static float fontDefault = 16f;
    public static float _font_default = 16f;
    public static float style_card = 16f;
    public static float _cf_sans_serif = 16f;
    public static float _defaultfontsize = 16f;
    public static float _font_label = 14f;
    public static float fontLabel = 14f;
    public static float _fontsizeicon = 22f;
    public static float DROIDFONTICONS = 22f;
    public static float SECONDARY_FONT = 13f;
    public static float _actioniconsize = 22f;
    public static float _fontawesome = 16f;
    public static float _fontsizebody = 16f;
    public static float _fontsizemedium = 15f;
    public static float _iconfontsize = 22f;
    public static float _mediumunit = 16f;
    public static float _normalfontsize = 16f;
    public static float _sizexlarge = 24f;
    public static float _smallsize = 12f;
    public static float smallSize = 12f;
    public static float _unit = 16f;
    public static float style_nb = 16f;
    public static float FONT_BASE = 16f;
    public static float FONT = 16f;
    public static TypefaceWrapper _daytypeface = new TypefaceWrapper();
    public static float _fonticon = 22f;
    public static float _fonttext = 16f;
    public static float _font_text = 16f;
    public static float _iconsubfontname = 22f;
    public static float _labeltextsize = 14f;
    public static float _noticetextsize = 13f;
    public static float _scaleicon = 22f;
    public static float _sizehost = 16f;
    public static float _small_font = 12f;
    public static float _subtitlesize = 18f;
    public static float subTitleSize = 18f;
    /**
     * Keys for getThemeColor: TEXT_COLOR (1) gives the text colour and BACKGROUND_COLOR (0) the
     * background.
     */
    public static int TEXT_COLOR = 1;
    public static float _textfontsize = 16f;
    public static float _titlefontsize = 18f;
    public static float bigSize = 22f;
    public static int BACKGROUND_COLOR = 0;
    public static float _baseunit = 16f;
    public static float _cf_label = 14f;
    public static TypefaceWrapper _disabledtypeface = new TypefaceWrapper();
    public static float _font_alt = 16f;
    public static float _font_hint = 13f;
    public static float _font_main = 16f;
    public static float _font_name_alt = 16f;
    public static float _fonticons = 22f;
    public static float _fontsizehint = 13f;
    public static float _fontsizenormal = 16f;
    public static float _fontsizesecondary = 13f;
    public static float _fontsizesmall = 12f;
    public static float _headerfontsize = 18f;
    public static float _itemsize = 16f;
    public static float _labelfontname = 14f;
    public static float _labelsize = 14f;
    public static float _largefontsize = 20f;
    public static float _line_height = 16f;
    public static float _logfont = 16f;
    public static float _noticesize = 13f;
    public static float _scalefactor = 14f;
    public static float _scaletitle = 18f;
    public static float _sizelarge = 20f;
    public static float _smallfontsize = 12f;
    public static float _smallunit = 12f;
    public static float _textfontname = 16f;
    public static float _timefont = 16f;
    public static float _toastfontsize = 14f;
    public static float badgeSize = 10f;
    public static float boldFont = 16f;
    /**
     * Equal to BACKGROUND_COLOR, so getThemeColor maps it to the background colour.
     */
    public static int defaultThemeColor = 0;
    public static float labelFontKey = 14f;
    public static float largeTextSize = 20f;
    public static float prefixFontKey = 16f;
    public static float superBigSize = 26f;
    public static int topOffset = 0;
    /**
     * The same id the login flow passes to _showpage for the main page.
     */
    public static String _mainpageid = "MainPage";
    public static boolean _keyboardvisible = false;
    public static boolean _isdebug = false;
    public static boolean _keyboardopen = false;
    /**
     * Created as an uninitialized Map wrapper, so its IsInitialized is false until someone
     * initializes it.
     */
    public static Map _nullmap = new Map();

    // ---- TXT: a key's text in the current language (main.cacheMap, the map /public/user/lang sent) ----
    public static String _translate(BA ba, String key) {
        // A null key gives "". A key missing from the cache, or an uninitialized cache, gives the
        // key itself, so an untranslated text shows as, for example, INVITATIONS.TITLE. Any other
        // value is turned into text with String.valueOf.
        Map m = main.cacheMap;
        if (key == null) return "";
        Object v = m != null && m.IsInitialized() ? m.Get(key) : null;
        return v == null ? key : String.valueOf(v);
    }

    /** The saved name of a favourite contact with this phone, else the formatted phone. */
    public static String _getcontactname(BA ba, String movil) {
        // The favourites sit under invitations.favorites in main._userdata. Both numbers are
        // compared as digits only, so a favourite stored as 56912345678 matches "+56 9 1234 5678".
        // The first match's contacto is returned; with no match the number goes through
        // _formatphone.
        Object inv = main._userdata.IsInitialized() ? main._userdata.Get("invitations") : null;
        Object favs = inv instanceof java.util.Map ? ((java.util.Map<?, ?>) inv).get("favorites") : null;
        if (favs instanceof java.util.List) for (Object f : (java.util.List<?>) favs) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) f;
            if (_normalizephone(ba, String.valueOf(m.get("movil"))).equals(_normalizephone(ba, movil))) return String.valueOf(m.get("contacto"));
        }
        return _formatphone(ba, movil);
    }

    // ---- ICON: the glyph of an icon font code point (above 0xFFFF it is a surrogate pair) ----
    public static String _geticon(BA ba, int codepoint) {
        // Character.toChars gives one char for a code point up to 0xFFFF and a surrogate pair
        // above it. A value outside Unicode's range throws IllegalArgumentException.
        return new String(Character.toChars(codepoint));
    }

    // ---- FONT: a font of the size given; the kind picks the typeface ----
    static B4XViewWrapper.B4XFont font(BA ba, String kind, double size) {
        // The kind names a typeface. Any other kind, "normal" included, gives the default
        // typeface. The size is passed on unchanged as the font's size.
        Typeface t;
        switch (kind) {
            case "icon": t = TypefaceWrapper.getMATERIALICONS(); break;
            case "awesome": t = TypefaceWrapper.getFONTAWESOME(); break;
            case "bold": t = Typeface.DEFAULT_BOLD; break;
            case "black": t = Typeface.create("sans-serif-black", Typeface.NORMAL); break;
            case "light": t = Typeface.create("sans-serif-light", Typeface.NORMAL); break;
            case "thin": t = Typeface.create("sans-serif-thin", Typeface.NORMAL); break;
            case "medium": t = Typeface.create("sans-serif-medium", Typeface.NORMAL); break;
            case "condensed": t = Typeface.create("sans-serif-condensed", Typeface.NORMAL); break;
            case "italic": t = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC); break;
            default: t = Typeface.DEFAULT;
        }
        return B4XViewWrapper.XUI.CreateFont(t, (float) size);
    }

    public static int _textsize(BA ba, double size) {
        // Rounds half up: 15.5 gives 16 and 15.4 gives 15.
        return (int) Math.round(size);
    }

    /** Theme colours by key: 0 background, 1 text, other keys the accent. */
    public static int getThemeColor(BA ba, int key) {
        // Any key other than 0 and 1 gives the brand colour, for example key 5.
        return key == BACKGROUND_COLOR ? col._background(ba) : key == TEXT_COLOR ? col._textcolor(ba) : col._getbrandcolor(ba);
    }

    public static B4XViewWrapper.B4XBitmapWrapper _fonticontobitmap(BA ba, String glyph, double size, int color) {
        // Not bold, so _fonttobitmap picks the typeface from the glyph's code point.
        return _fonttobitmap(ba, glyph, false, size, color);
    }

    /** The font a glyph is drawn in: a private-use glyph given a text font (which has none) takes the icon font that holds it, at the same size. */
    public static B4XViewWrapper.B4XFont _glyphfont(BA ba, String glyph, B4XViewWrapper.B4XFont f) {
        // Only the first code point counts, and an empty or null glyph counts as 0, which keeps
        // the given font. The font is also kept for code points below 0xE000, for 0xF900 up to
        // 0xF0000, and when it already is one of the two icon typefaces. Otherwise a code point
        // from 0xF0000 up takes the material icons and one from 0xE000 to 0xF8FF takes Font
        // Awesome. A null font gets size 22 from _iconsize.
        int cp = glyph == null || glyph.isEmpty() ? 0 : glyph.codePointAt(0);
        Object t = f == null ? null : f.ToNativeFont().getObject();
        if (cp < 0xE000 || cp >= 0xF900 && cp < 0xF0000 || t == TypefaceWrapper.getMATERIALICONS() || t == TypefaceWrapper.getFONTAWESOME()) return f;
        return font(ba, cp >= 0xF0000 ? "icon" : "awesome", f == null ? _iconsize : f.getSize());
    }

    public static B4XViewWrapper.B4XBitmapWrapper _fonttobitmap(BA ba, String glyph, boolean bold, double size, int color) {
        // Bold takes precedence; otherwise the code point decides: 0xF0000 and up uses the icon
        // font, 0xE000 and up the awesome font, anything lower the normal font. An empty glyph
        // counts as 0.
        int cp = glyph.isEmpty() ? 0 : glyph.codePointAt(0);
        Paint p = paint(font(ba, bold ? "bold" : cp >= 0xF0000 ? "icon" : cp >= 0xE000 ? "awesome" : "normal", size));
        p.setColor(color);
        // The bitmap is a square whose side is the pixel text size rounded up, at least 1; a text
        // size of 57.2 px gives 58 by 58.
        int s = Math.max(1, (int) Math.ceil(p.getTextSize()));
        Bitmap b = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        // x centres the measured width. The baseline (s - ascent - descent) / 2, with ascent
        // negative, puts the middle of the ascent-to-descent band at the middle of the bitmap.
        new Canvas(b).drawText(glyph, (s - p.measureText(glyph)) / 2, (s - p.ascent() - p.descent()) / 2, p);
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), b);
    }

    // ---- SIZE: percent of the screen width / height in pixels ----
    public static int _percentwidth(BA ba, double pct) {
        // Uses the whole display's pixels, not a parent's size: 50 on a 1080-pixel-wide display
        // gives 540, and a fraction rounds half up.
        return (int) Math.round(pct / 100 * BA.applicationContext.getResources().getDisplayMetrics().widthPixels);
    }

    public static int _percentheight(BA ba, double pct) {
        // The same calculation on the display's height.
        return (int) Math.round(pct / 100 * BA.applicationContext.getResources().getDisplayMetrics().heightPixels);
    }

    // ---- MEAS ----
    static Paint paint(B4XViewWrapper.B4XFont f) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(f.ToNativeFont().getObject());
        p.setTextSize(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, f.getSize(), BA.applicationContext.getResources().getDisplayMetrics())); // as a label's text size, the font scale's curve included
        return p;
    }

    /** The bounds of a label's text in its font (each line measured, the widest line kept). */
    public static B4XCanvas.B4XRect _measuretext(BA ba, B4XViewWrapper v) {
        Paint p = paint(v.getFont());
        // The -1 limit keeps trailing empty lines, so "a\n" counts as two lines.
        String[] lines = v.getText().split("\n", -1);
        float w = 0;
        for (String l : lines) w = Math.max(w, p.measureText(l));
        // The height is the first line's bottom-to-top span plus descent minus ascent for each
        // further line: three lines with spans of 50 and 45 give 50 + 2 × 45 = 140.
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        B4XCanvas.B4XRect r = new B4XCanvas.B4XRect();
        r.Initialize(0, 0, (float) Math.ceil(w), fm.bottom - fm.top + (fm.descent - fm.ascent) * (lines.length - 1)); // as a label lays it out, in whole pixels, its font padding included
        return r;
    }

    /** The height of a line of the sample in the font, as a label holding it needs (its callers size value labels with it). */
    public static int _measureheight(BA ba, String sample, B4XViewWrapper.B4XFont f) {
        Paint.FontMetricsInt fm = paint(f).getFontMetricsInt();
        // The result is the font's bottom-to-top span in pixels, which is what a single-line label
        // in that font needs.
        return fm.bottom - fm.top;
    }

    // ---- HTTP: a POST of the map as JSON to the server, with the stored identity and language added ----
    public static String _getapiurl(BA ba) {
        // The same server base that _createjob puts before each path, followed by main._apipath.
        return main._statustext + main._apipath;
    }

    /**
     * The caller's map is copied, so it is left as it was, and the same job is returned for
     * chaining.
     */
    public static httpjob _createjob(BA ba, String path, httpjob job, Map params) {
        Map body = _copymap(ba, params);
        // Each of the four settings is added only when the caller did not set that key and the
        // stored value is neither null nor empty; with an empty stored hashControl, for example,
        // the body carries no hashControl.
        for (String k : new String[] {"movil", "simValidation", "hashControl", "language"}) {
            Object v = setting(k);
            if (!body.ContainsKey(k) && v != null && !"".equals(v)) body.Put(k, v);
        }
        JSONParser.JSONGenerator g = new JSONParser.JSONGenerator();
        g.Initialize(body);
        // The URL is main._statustext followed by the path, for example /users/user/login.
        job._poststring(main._statustext + path, g.ToString());
        // Set after _poststring has prepared the request this call changes.
        job._getrequest().SetContentType("application/json");
        return job;
    }

    /** A response map: an expired session (codeLogin -2) logs out; the user's data is kept. */
    public static void handleResponse(BA ba, Map m) {
        // A null or uninitialized map is ignored. The session check comes first, so an answer with
        // codeLogin -2 is never saved.
        if (m == null || !m.IsInitialized()) return;
        if (sessionEnded(ba, m)) return;
        if (m.ContainsKey("properties")) { // the user's data as the server now holds it (a new order, say): kept, and the cards rebuilt
            _saveuser(ba, m);
            // Delayed, so the main page rebuilds its cards after the current event ends.
            Common.CallSubDelayed(ba, b4xpages._getmainpage(ba), "createPropiedades");
        }
    }

    /** An answer saying the session is no longer valid (codeLogin -2) signs the user out. */
    public static boolean sessionEnded(BA ba, Map m) {
        // A missing codeLogin counts as 0. Only -2 returns true, and it also calls unLog on main
        // after the current event.
        if (BA.ObjectToNumber(m.ContainsKey("codeLogin") ? m.Get("codeLogin") : 0) != -2) return false;
        Common.CallSubDelayed(ba, main.getObject(), "unLog");
        return true;
    }

    // ---- URL ----
    /** A legacy .aspx URL with the caller's identity and language appended. */
    public static String buildUrl(BA ba, String url) {
        // Each setting is appended unless it is null or the URL already holds "name="; the first
        // added parameter uses '?' when the URL has none, and later ones '&'. For example,
        // "a.aspx" with movil 123, language es and no simValidation gives
        // "a.aspx?movil=123&language=es". Unlike in _createjob, an empty value is still appended,
        // as "name=".
        StringBuilder sb = new StringBuilder(url);
        for (String k : new String[] {"movil", "simValidation", "language"}) {
            Object v = setting(k);
            if (v == null || url.contains(k + "=")) continue;
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(k).append('=').append(urlEncode(ba, String.valueOf(v)));
        }
        return sb.toString();
    }

    public static String urlEncode(BA ba, String s) {
        try {
            // Trims first, then form-encodes in UTF-8, so a space becomes '+'. On an encoding
            // error the input comes back unchanged.
            return URLEncoder.encode(s.trim(), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A value for a device message: free of the separators the message uses. */
    public static String encodeValue(BA ba, Object s) {
        // Backslashes are doubled first, so the escapes added after them are not doubled again:
        // a|b"c becomes a\|b\"c.
        return String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"").replace("|", "\\|");
    }

    public static String _md5(BA ba, String data) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, 32 characters in all; any failure
            // gives "".
            for (byte b : MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A compact signed token (header.claims.signature, HMAC-SHA256) that expires after the given ms. */
    public static String _buildtoken(BA ba, Map claims, String key, long ttl) {
        // The caller's claims are copied before exp is added in seconds; a ttl of 60000 ms gives
        // now + 60 s. Header and claims are base64url-encoded without padding and joined by '.',
        // and the HMAC-SHA256 of that text under the UTF-8 key forms the third part. Any failure
        // is logged and gives "".
        try {
            Map c = _copymap(ba, claims);
            c.Put("exp", (System.currentTimeMillis() + ttl) / 1000);
            JSONParser.JSONGenerator g = new JSONParser.JSONGenerator();
            g.Initialize(c);
            java.util.Base64.Encoder e = java.util.Base64.getUrlEncoder().withoutPadding();
            String s = e.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes("UTF-8")) + "." + e.encodeToString(g.ToString().getBytes("UTF-8"));
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            return s + "." + e.encodeToString(mac.doFinal(s.getBytes("UTF-8")));
        } catch (Exception ex) {
            _logerror(ba, ex);
            return "";
        }
    }

    /** An intent:// link's target as a URI (scheme and data), which its caller opens the app on. */
    public static String _parseintenturi(BA ba, String uri) {
        try {
            // A URI that fails to parse comes back unchanged.
            return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME).getDataString();
        } catch (Exception e) {
            return uri;
        }
    }

    static void startActivity(BA ba, Intent i) {
        // The application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BA.applicationContext.startActivity(i);
    }

    // ---- NAV: pages are made and registered by the main page on first use, then shown ----
    public static void _openpage(BA ba, String id) {
        // Calls whichever of openPage or _openpage the main page has first, by reflection with the
        // id, so the page is made and registered. A missing method is skipped and any other
        // failure is only logged. The page is then shown in every case, and _showpage only logs an
        // id that is still unregistered.
        try {
            Object mp = b4xpages._getmainpage(ba);
            for (String n : new String[] {"openPage", "_openpage"}) {
                try {
                    mp.getClass().getMethod(n, String.class).invoke(mp, id);
                    break;
                } catch (NoSuchMethodException e) {
                    // the other spelling
                }
            }
        } catch (Exception e) {
            _logerror(ba, e);
        }
        _showpage(ba, id);
    }

    /** Shows a registered page; an id no page is registered under is only logged. */
    public static void _showpage(BA ba, String id) {
        if (b4xpages._getpage(ba, id) == null) _logmessage(ba, "no page " + id);
        else b4xpages._showpage(ba, id);
    }

    public static void _closepage(BA ba, String id) {
        _showpage(ba, id);
    }

    public static void _setcurrentpage(BA ba, String id) {
        // Only records the id in main._selectedpage; nothing is shown.
        main._selectedpage = id;
    }

    public static void _onpageclose(BA ba, String pendingText) {
        // Closes the page registered as pAuxAddressPicker through the page manager.
        b4xpages._getmanager(ba)._closepage("pAuxAddressPicker");
    }

    // ---- LIST: a list fills its parent below the given top, or with none given, below the bar at the parent's top ----
    public static void _setlistpadding(BA ba, customlistview clv, int top) {
        // With a top above 0, the list goes exactly there. With 0 or less, the tallest visible
        // sibling at y 0 that is under half the parent's height counts as the bar, and the list
        // starts below it. For example, in a 2000-pixel parent a 150-pixel header and a
        // full-height background, both at 0, give 150, since the background is too tall to count.
        // A list without a parent gets top 0.
        B4XViewWrapper v = clv._asview(), p = v.getParent();
        int bar = 0; // the bottom of the page's bar: what else sits at the top of the panel, under half its height
        for (int i = 0; top <= 0 && p.getObject() != null && i < p.getNumberOfViews(); i++) {
            B4XViewWrapper c = p.GetView(i);
            if (c.getObject() != v.getObject() && c.getTop() == 0 && c.getVisible() && c.getHeight() < p.getHeight() / 2) bar = Math.max(bar, c.getHeight());
        }
        place(ba, clv, bar + Math.max(0, top), 0);
    }

    /** The list fills its parent but for the given offset at the bottom. */
    public static void _setlistbottom(BA ba, customlistview clv, int bottom) {
        // Keeps the list's current top; a negative bottom counts as 0.
        place(ba, clv, clv._asview().getTop(), Math.max(0, bottom));
    }

    static void place(BA ba, customlistview clv, int top, int bottom) {
        // The size comes from the parent, or from the whole screen when the list has none. The
        // height is that height less top and bottom, so 2000 - 150 - 0 gives 1850. _base_resize
        // then lays the list's items out at the new size.
        B4XViewWrapper v = clv._asview();
        B4XViewWrapper p = v.getParent();
        int w = p.getObject() == null ? _percentwidth(ba, 100) : p.getWidth();
        int h = (p.getObject() == null ? _percentheight(ba, 100) : p.getHeight()) - top - bottom;
        v.SetLayoutAnimated(0, 0, top, w, h);
        clv._base_resize(w, h);
    }

    // ---- VIEW ----
    public static B4XViewWrapper _createspacer(BA ba, int height, int color) {
        // As wide as the screen, not as its parent.
        B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
        p.SetLayoutAnimated(0, 0, 0, _percentwidth(ba, 100), height);
        p.setColor(color);
        return p;
    }

    /**
     * Keyed by the root view with weak keys and weak values, so the map keeps neither a dropped
     * root nor a removed container alive.
     */
    private static final java.util.WeakHashMap<Object, java.lang.ref.WeakReference<android.view.View>> containers = new java.util.WeakHashMap<>();

    /** A panel filling the parent, added to it in place of the one an earlier build of the page put there. */
    public static B4XViewWrapper _createcontainer(BA ba, B4XViewWrapper parent) {
        // The earlier container is removed only while it is still a child of this parent, and the
        // new one is recorded before it is added at the parent's current size. A rebuilt page
        // drops its old views this way, since everything placed in the old container leaves with
        // it.
        java.lang.ref.WeakReference<android.view.View> ref = containers.get(parent.getObject());
        android.view.View old = ref == null ? null : ref.get();
        if (old != null && old.getParent() == parent.getObject()) ((android.view.ViewGroup) old.getParent()).removeView(old);
        B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
        containers.put(parent.getObject(), new java.lang.ref.WeakReference<>((android.view.View) p.getObject()));
        parent.AddView(p.getObject(), 0, 0, parent.getWidth(), parent.getHeight());
        return p;
    }

    /** A panel with a Lottie animation from the assets and a message below it, for a dialog. */
    public static PanelWrapper _createmessagepanel(BA ba, B4XViewWrapper parent, String text, String json) {
        // The panel is 80% of the screen wide. The animation takes the top 150 dip and the text
        // the space below it, 90 dip or more.
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        int w = _percentwidth(ba, 80), a = Common.DipToCurrent(150);
        p.SetLayoutAnimated(0, 0, 0, w, a + Common.DipToCurrent(90));
        de.torviro.LottieAnimationViewwrapper l = new de.torviro.LottieAnimationViewwrapper();
        l.Initialize(ba, "");
        try {
            // The animation JSON is read from the assets by name. If that fails, the error is
            // logged and the panel is still built around the animation view.
            l.setAnimationFromJson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.objects.streams.File.getDirAssets(), json), json);
        } catch (Exception e) {
            _logerror(ba, e);
        }
        // A repeat count of -1 loops the animation without end.
        l.setRepeatCount(-1);
        l.playAnimation();
        p.AddView(l.getObject(), 0, 0, w, a);
        B4XViewWrapper t = _createtextview(ba, text);
        p.AddView(t.getObject(), Common.DipToCurrent(10), a, w - Common.DipToCurrent(20), Common.DipToCurrent(90));
        t.setHeight(Math.max(t.getHeight(), new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight(t.getObject(), text))); // as tall as its lines need at its width (a large text size takes more than 90 dip), the panel with it
        // The panel ends as tall as the animation and the text together, for example 150 dip plus
        // a text needing 120 dip.
        p.setHeight(a + t.getHeight());
        return p;
    }

    public static B4XViewWrapper _createtextview(BA ba, String text) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, "");
        B4XViewWrapper t = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), l.getObject());
        t.setText(text);
        // Uses the 16-sp size from the _textsize field, not the rounding method of the same name.
        t.setFont(font(ba, "normal", _textsize));
        t.setTextColor(col._textcolor(ba));
        t.SetTextAlignment("CENTER", "CENTER");
        // A row's size until its parent places it: the width of the screen, 50 dip tall, or as tall as its lines need.
        ((TextView) l.getObject()).measure(android.view.View.MeasureSpec.makeMeasureSpec(_percentwidth(ba, 100), android.view.View.MeasureSpec.EXACTLY), 0);
        // A height spec of 0 is UNSPECIFIED, so the measured height is what the lines need at the
        // screen's width; the row is never shorter than 50 dip.
        t.SetLayoutAnimated(0, 0, 0, _percentwidth(ba, 100), Math.max(Common.DipToCurrent(50), ((TextView) l.getObject()).getMeasuredHeight()));
        return t;
    }

    /** An empty-state row: the icon and message of the map (msg, icon, IconColor). */
    public static B4XViewWrapper _createemptyview(BA ba, Map m) {
        // A 160-dip row: the icon at size 48 in the icon font fills the top 90 dip, and the
        // message fills the 60 dip below it with 10-dip margins. With no icon key a default glyph
        // is used, with no IconColor the info colour, and with no msg an empty text.
        B4XViewWrapper p = _createspacer(ba, Common.DipToCurrent(160), 0);
        B4XViewWrapper i = _createtextview(ba, m.ContainsKey("icon") ? String.valueOf(m.Get("icon")) : _geticon(ba, 0xF0028));
        i.setFont(font(ba, "icon", 48));
        i.setTextColor(m.ContainsKey("IconColor") ? (int) BA.ObjectToNumber(m.Get("IconColor")) : col._getinfocolor(ba));
        p.AddView(i.getObject(), 0, 0, p.getWidth(), Common.DipToCurrent(90));
        B4XViewWrapper t = _createtextview(ba, String.valueOf(m.ContainsKey("msg") ? m.Get("msg") : ""));
        p.AddView(t.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(90), p.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(60));
        return p;
    }

    /** Applies a map of label properties (label, Text, Font, TextColor, hAlign, MaxWidth). */
    public static void _applylabelprops(BA ba, Map m) {
        // The label value may be a wrapper or the view itself; a wrapper is unwrapped first. Only
        // the keys present are applied, and hAlign sets the horizontal alignment with the vertical
        // one kept centred.
        B4XViewWrapper l = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (m.Get("label") instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) m.Get("label")).getObject() : m.Get("label")));
        if (m.ContainsKey("Text")) l.setText(BA.ObjectToCharSequence(m.Get("Text")));
        if (m.ContainsKey("Font")) l.setFont((B4XViewWrapper.B4XFont) m.Get("Font"));
        if (m.ContainsKey("TextColor")) l.setTextColor((int) BA.ObjectToNumber(m.Get("TextColor")));
        if (m.ContainsKey("hAlign")) l.SetTextAlignment("CENTER", String.valueOf(m.Get("hAlign")));
        if (m.ContainsKey("MaxWidth")) ((TextView) l.getObject()).setMaxWidth((int) BA.ObjectToNumber(m.Get("MaxWidth")));
        ((TextView) l.getObject()).setSingleLine(true);
        ((TextView) l.getObject()).setEllipsize(android.text.TextUtils.TruncateAt.END);
        // the label takes its text's size (within MaxWidth): callers lay out by its width and height
        ((TextView) l.getObject()).measure(0, 0);
        // measure(0, 0) is unspecified in both directions, so the width is the single line's
        // natural width up to MaxWidth, with the overflow cut by an ellipsis; MaxWidth 300 and a
        // text needing 500 give 300.
        l.setWidth(((TextView) l.getObject()).getMeasuredWidth());
        l.setHeight(((TextView) l.getObject()).getMeasuredHeight());
    }

    /** Sets up a text field loaded from its layout (the map's "object") with the map's title, hint and text; an "info" of required marks the field so; a "keyboard" and "keyboardFilter" set what it takes. */
    public static as_textfieldadvanced createTextField(BA ba, Map m) {
        // The field is marked required when the info text contains the translated AUX.REQUIERED
        // text. The settings are applied in the order shown, the text is set after them with null
        // or missing becoming "", and _refresh comes last so the field draws with all of them.
        as_textfieldadvanced f = (as_textfieldadvanced) m.Get("object");
        if (m.ContainsKey("title")) f._gettitle().Text = String.valueOf(m.Get("title"));
        if (m.ContainsKey("info")) f._setrequired(String.valueOf(m.Get("info")).contains(getLabel(ba, "AUX.REQUIERED")));
        if (m.ContainsKey("hint")) f.hint = String.valueOf(m.Get("hint"));
        if (m.ContainsKey("ShowClearButton")) f.showClearButton = BA.ObjectToBoolean(m.Get("ShowClearButton"));
        if (m.ContainsKey("ShowRevealButton")) f.showRevealButton = BA.ObjectToBoolean(m.Get("ShowRevealButton"));
        if ("NUMBER".equals(m.Get("keyboard"))) f.edit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER); // the number keyboard a caller asks for
        if (m.ContainsKey("keyboardFilter")) f.edit.setKeyListener(android.text.method.DigitsKeyListener.getInstance(String.valueOf(m.Get("keyboardFilter")))); // and only the characters it allows
        if (m.ContainsKey("prefix") && !"".equals(m.Get("prefix"))) { // a prefix ("+" before a mobile number) stands before the text, in its font
            B4XViewWrapper.B4XFont pf = m.Get("prefixFont") instanceof B4XViewWrapper.B4XFont ? (B4XViewWrapper.B4XFont) m.Get("prefixFont") : font(ba, "normal", _textsize);
            // _fonttobitmap draws the prefix as a bitmap in the text colour at the prefix font's
            // size, and the field shows it as its leading icon.
            f._getleadingicon().Icon = _fonttobitmap(ba, String.valueOf(m.Get("prefix")), false, pf.getSize(), col._textcolor(ba));
            f._getleadingicon().Visible = true;
        }
        if (m.ContainsKey("height")) { // the height the caller asks, which it reads back to size the field's rows
            f._mbase.setHeight((int) BA.ObjectToNumber(m.Get("height")));
            // _base_resize lays the field out again at the new height.
            f._base_resize(f._mbase.getWidth(), f._mbase.getHeight());
        }
        f._settext(m.Get("text") == null ? "" : String.valueOf(m.Get("text")));
        f._refresh();
        return f;
    }

    // ---- SWIPE: pull-to-refresh on a list; the indicator is a refresh icon kept in the panel's tag ----
    public static void _addswipe(BA ba, Object[] a) {
        // The array holds the list at index 0, the callback at 1 and the swipe object at 2. If the
        // swipe fails to initialize, the error is logged and no indicator is added.
        customlistview clv = (customlistview) a[0];
        clvswipe sw = (clvswipe) a[2];
        try {
            sw._initialize(ba, clv, a[1], "Swipe");
        } catch (Exception e) {
            _logerror(ba, e);
            return;
        }
        B4XViewWrapper p = sw._getpulltorefreshpanel();
        // The indicator label's view is stored in the pull panel's tag.
        p.setTag(formatTag(ba, p).getObject());
    }

    public static B4XViewWrapper formatTag(BA ba, B4XViewWrapper panel) {
        // The 40-dip square label is centred on the panel's current size, so the panel must
        // already be sized; a 1080 by 200 panel at 2.5 pixels per dip puts it at 490, 50.
        B4XViewWrapper l = _createtextview(ba, _geticon(ba, 0xF0450));
        l.setFont(font(ba, "icon", _iconsize));
        l.setTextColor(col._getbrandcolor(ba));
        int s = Common.DipToCurrent(40);
        panel.AddView(l.getObject(), (panel.getWidth() - s) / 2.0, (panel.getHeight() - s) / 2.0, s, s);
        return l;
    }

    // ---- DLG: B4XDialog in the theme's colours ----
    public static b4xdialog _styledialog(BA ba, b4xdialog d) {
        d._backgroundcolor = col._background(ba);
        // The border takes the background colour, so no separate border line shows. Corners are
        // rounded by 10 dip.
        d._bordercolor = col._background(ba);
        d._titlecolor = col._getbrandcolor(ba);
        d._contentcolor = col._textcolor(ba);
        d._buttonstextcolor = col._getcontrasttextcolor(ba); // the buttons' text, as clsdatepicker sets it
        d._bordercornersradius = Common.DipToCurrent(10);
        return d;
    }

    public static b4xdialog _configuredialog(BA ba, b4xdialog d, String title) {
        _styledialog(ba, d);
        d._title = title;
        return d;
    }

    /** Colours the buttons of a shown dialog. */
    public static void _setdialogcolors(BA ba, b4xdialog d, int color, int textColor) {
        // The three negative codes are the dialog's button results. Buttons the dialog lacks, or
        // has not made yet, are skipped.
        for (int r : new int[] {-1, -2, -3}) {
            B4XViewWrapper b = d._getbutton(r);
            if (b == null || !b.IsInitialized()) continue;
            b.setColor(color);
            b.setTextColor(textColor);
        }
    }

    // ---- MSG / LOG ----
    static void toast(BA ba, String msg, String template) {
        try {
            // If the call to main's setToast throws, the message goes to the log instead.
            Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[] {"msg", msg, "template", template}));
        } catch (Exception e) {
            BA.Log(msg);
        }
    }

    public static void showError(BA ba, Object e) {
        // The exception goes only to the log; the user sees the translated ERR.COM2 text in the
        // DANGER template.
        _logerror(ba, e);
        toast(ba, _translate(ba, "ERR.COM2"), "DANGER");
    }

    // what the pages hand here is for the developer (a request's address, an exception, a picked date): it goes to the log
    public static void _showmessage(BA ba, Object msg) {
        _logmessage(ba, msg);
    }

    public static void _showtoast(BA ba, Object msg) {
        // Uses the NEUTRAL template; a null message shows as the text "null".
        toast(ba, String.valueOf(msg), "NEUTRAL");
    }

    /** Busy while a QR is shown or read (the pages stay usable): the screen stays awake, then follows the user's setting again. */
    public static void _setbusy(BA ba, boolean busy) {
        // The stored keepScreenOn setting counts only when it is Boolean TRUE, so a stored "true"
        // string does not keep the screen on once busy ends.
        setKeepScreenOn(ba, busy || Boolean.TRUE.equals(setting("keepScreenOn")));
    }

    public static void _logmessage(BA ba, Object s) {
        BA.Log(String.valueOf(s));
    }

    public static void _logerror(BA ba, Object e) {
        // The ERROR: prefix sets errors apart from plain messages in the log.
        BA.Log("ERROR: " + e);
    }

    // ---- SESS: the stored settings (main._uihelper) and the session maps of main ----
    static Object setting(String key) {
        // Every read and write of the stored settings in this module goes through main._uihelper.
        return main._uihelper._getvalue(key);
    }

    static void store(String key, Object value) {
        main._uihelper._setsetting(key, value);
    }

    /** Keeps a piece of the admin session (units, logs, accesses, ...) in main.adminData, where the admin pages read it. */
    public static void _setvalue(BA ba, String key, Object value) {
        // Initialized on first use. Wrappers are unwrapped, so the admin pages read raw lists and
        // maps.
        if (!main.adminData.IsInitialized()) main.adminData.Initialize();
        main.adminData.Put(key, value instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) value).getObject() : value);
    }

    /** The property the user works on: the admin property when one is set, else the first property. */
    public static int _getpropertyid(BA ba) {
        Map a = main.adminData;
        // An idPropiedad in adminData takes precedence. Without it the stored setting is used, and
        // with neither the result is 0.
        if (a != null && a.IsInitialized() && a.ContainsKey("idPropiedad")) return (int) BA.ObjectToNumber(a.Get("idPropiedad"));
        return (int) BA.ObjectToNumber(setting("idPropiedad") == null ? 0 : setting("idPropiedad"));
    }

    public static int _getadminid(BA ba) {
        // Returns the same number as _getpropertyid.
        return _getpropertyid(ba);
    }

    /**
     * Saves a response: a login answer (user, properties) goes to main._userdata with the identity to the settings,
     * its admin part to main.adminData; any other answer (an admin list) is merged into main.adminData.
     */
    public static void _saveuser(BA ba, Map m) {
        // Both putAll calls merge, so a key the new answer lacks keeps its old value. The user
        // block's fields are lifted to the top level after the rest and override same-named keys:
        // {user:{name:A}, name:B} leaves name A.
        if (m == null || !m.IsInitialized()) return;
        boolean login = m.ContainsKey("user") || m.ContainsKey("properties");
        if (login) {
            if (!main._userdata.IsInitialized()) main._userdata.Initialize();
            main._userdata.getObject().putAll(m.getObject());
            if (m.ContainsKey("user")) main._userdata.getObject().putAll(asMap(m.Get("user")).getObject());
            // Only these two identity values of the answer go to the settings.
            for (String k : new String[] {"hashControl", "idControl"}) if (m.ContainsKey(k)) store(k, m.Get(k));
            if (m.ContainsKey("properties")) store("userData", new org.json.JSONObject(m.getObject()).toString()); // the start shows it again
        }
        if (m.ContainsKey("admin")) {
            main.adminData = _copymap(ba, asMap(m.Get("admin")));
            Object f = main.adminData.Get("adminFunctions");
            // A comma list becomes a Java list: "A,B" gives [A, B].
            if (f instanceof String) main.adminData.Put("adminFunctions", new java.util.ArrayList<Object>(java.util.Arrays.asList(((String) f).split(","))));
        } else if (login) {
            main.adminData.Initialize(); // not an admin, or no longer one: no property to administer, which takes the ADMIN tab away
            main.adminData.Put("properties", new java.util.ArrayList<Object>());
        } else {
            // An answer that is neither a login nor carries admin has each key except code, status
            // and codeLogin stored in adminData.
            for (Object k : m.getObject().keySet()) if (!"code".equals(k) && !"status".equals(k) && !"codeLogin".equals(k)) _setvalue(ba, String.valueOf(k), m.Get(k));
        }
    }

    public static void _clearsession(BA ba) {
        // Empties the user data and the admin data, then the four identity settings. _createjob
        // skips empty values, so later requests carry none of them.
        main._userdata.Initialize();
        main.adminData = new Map();
        main.adminData.Initialize();
        for (String k : new String[] {"movil", "simValidation", "hashControl", "idControl"}) store(k, "");
    }

    public static int _getonboardversion(BA ba) {
        // A constant 1, so the onboarding flag read at login is ONBOARD.1.
        return 1;
    }

    /** 1 for a plain user, 2 for a property admin. */
    public static int _getusertype(BA ba) {
        Map a = main.adminData;
        return a != null && a.IsInitialized() && a.ContainsKey("adminFunctions") ? 2 : 1; // what the sign-in's admin block gives
    }

    /** 1 when the app may read the location. */
    public static int getLocationStatus(BA ba) {
        // 0 is PackageManager.PERMISSION_GRANTED; any other answer gives 0.
        return BA.applicationContext.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == 0 ? 1 : 0;
    }

    public static int _getversioncode(BA ba) {
        try {
            // The long version code is cast to int, and a failed lookup gives 0.
            return (int) BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String _getversionname(BA ba) {
        try {
            // A failed lookup gives "".
            return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String _getappname(BA ba) {
        return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
    }

    public static void setKeepScreenOn(BA ba, boolean on) {
        // Uses the BA's activity, or else main's current one; with neither, nothing changes.
        android.app.Activity act = ba.activity != null ? ba.activity : main.mostCurrent;
        if (act == null) return;
        if (on) act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void _toggletheme(BA ba) {
        // Any suffix other than LIGHT, an empty one included, becomes LIGHT. The new suffix is
        // stored as theme.
        main._layoutsuffix = "LIGHT".equals(main._layoutsuffix) ? "DARK" : "LIGHT";
        store("theme", main._layoutsuffix);
        // the main page repaints itself after its own theme icon; toggled elsewhere (the settings page), it is asked to
        if (ba.eventsTarget != b4xpages._getmainpage(ba)) Common.CallSubDelayed(ba, b4xpages._getmainpage(ba), "repaintTheme");
    }

    // ---- DATA ----
    static Map asMap(Object o) {
        // A Map wrapper is returned as is, a raw Java map is wrapped, and anything else gives a
        // new empty map.
        if (o instanceof Map) return (Map) o;
        Map m = new Map();
        if (o instanceof java.util.Map) m.setObject((java.util.Map<Object, Object>) o);
        else m.Initialize();
        return m;
    }

    public static Map _copymap(BA ba, Map m) {
        // A shallow copy: nested maps and lists are shared with the original. A null or
        // uninitialized map gives an empty initialized one.
        Map c = new Map();
        c.Initialize();
        if (m != null && m.IsInitialized()) c.getObject().putAll(m.getObject());
        return c;
    }

    /** The contacts (keyed by phone) in the order of their names, ignoring case. */
    public static Map _sortcontacts(BA ba, Map m) {
        // Each key sorts by its value's name field when the value is a map, and by the key itself
        // otherwise. The B4A Map keeps insertion order, so iterating the result follows the names.
        java.util.List<Object> keys = new java.util.ArrayList<>(m.getObject().keySet());
        java.util.function.Function<Object, String> name = k -> m.Get(k) instanceof java.util.Map ? String.valueOf(((java.util.Map<?, ?>) m.Get(k)).get("name")) : String.valueOf(k);
        keys.sort((a, b) -> name.apply(a).compareToIgnoreCase(name.apply(b)));
        Map c = new Map();
        c.Initialize();
        for (Object k : keys) c.Put(k, m.Get(k));
        return c;
    }

    /** Colours, icon and status text for a row, from its status/isAutorizada/hasEnded fields. */
    public static Map _getcolors(BA ba, Map row) {
        // Works on a copy and adds the style keys to it. Bad takes precedence over pending, so a
        // row with status PENDING and hasEnded 1 is styled as rejected. With an empty status the
        // text is TAG.REJECTED, TAG.PENDING or TAG.OK, translated; a non-empty status is itself
        // translated as a key.
        Map m = _copymap(ba, row);
        String s = String.valueOf(m.ContainsKey("status") ? m.Get("status") : "");
        boolean bad = s.contains("REJECT") || s.contains("ERROR") || s.contains("DENIED") || BA.ObjectToNumber(num(m, "hasEnded")) == 1 || BA.ObjectToNumber(num(m, "error")) == 1;
        boolean pending = s.contains("PENDING") || (m.ContainsKey("isAutorizada") && BA.ObjectToNumber(m.Get("isAutorizada")) == 0);
        int c = bad ? col._dangercolor(ba) : pending ? col._colorpending(ba) : col.getOnlineColor(ba); // grounds of a white icon in both themes
        m.Put("color", c);
        m.Put("bgColor", c);
        m.Put("iconColor", c);
        m.Put("txtColor", col._getcontrasttextcolor(ba));
        m.Put("textColor", col._getcontrasttextcolor(ba));
        m.Put("icon", _geticon(ba, bad ? 0xF0156 : pending ? 0xF0150 : 0xF012C));
        m.Put("status", _translate(ba, s.isEmpty() ? (bad ? "TAG.REJECTED" : pending ? "TAG.PENDING" : "TAG.OK") : s));
        return m;
    }

    private static Object num(Map m, String k) {
        // A missing key counts as 0.
        return m.ContainsKey(k) ? m.Get(k) : 0;
    }

    public static java.util.List _aslist(BA ba, Object o) {
        // A List wrapper is unwrapped, a raw list is returned as is, and anything else gives a new
        // empty list.
        return o instanceof List ? ((List) o).getObject() : o instanceof java.util.List ? (java.util.List) o : new java.util.ArrayList<Object>();
    }

    public static java.util.Map _getdatamap(BA ba, Object o) {
        // A raw map comes back as is, a wrapper is unwrapped, and anything else gives an empty
        // map.
        return o instanceof java.util.Map ? (java.util.Map) o : asMap(o).getObject();
    }

    public static Object _buildfavorite(BA ba, String phone) {
        // The favourite is kept as its phone's digits.
        return _normalizephone(ba, phone);
    }

    public static String _joinlist(BA ba, List l, String sep) {
        StringBuilder sb = new StringBuilder();
        // The separator goes only between items, and an empty list gives "".
        for (int i = 0; i < l.getSize(); i++) sb.append(i > 0 ? sep : "").append(l.Get(i));
        return sb.toString();
    }

    public static Object _resolvevalue(BA ba, Object value, String subtitle) {
        // A null or empty value gives the subtitle instead.
        return value == null || "".equals(value) ? subtitle : value;
    }

    // ---- FMT ----
    /** A Chilean mobile as +56 9 1234 5678; other numbers are returned trimmed. */
    public static String _formatphone(BA ba, String phone) {
        String d = _normalizephone(ba, phone);
        // "+56 9 1234 5678" normalizes to 56912345678, and 11 digits starting with 569 give "+56 9
        // " + 1234 + " " + 5678. Any other number comes back trimmed as given, and null as "".
        if (d.length() == 11 && d.startsWith("569")) return "+56 9 " + d.substring(3, 7) + " " + d.substring(7);
        return phone == null ? "" : phone.trim();
    }

    /** Digits only. */
    public static String _normalizephone(BA ba, String s) {
        // \D matches every non-digit; null gives "".
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** A phone number's digits, read as an international number (the keypads show them after a "+"). */
    public static boolean _isvalidphone(BA ba, String number, String region) {
        String d = _normalizephone(ba, number);
        // An empty, null or "null" region defaults to CL. The digits are checked as "+" followed
        // by them, so a local number without its country code is read as international.
        String r = region == null || region.isEmpty() || region.equals("null") ? "CL" : region;
        return new com.elsania.PhoneValidator().Validate("+" + d, r);
    }

    public static String padNumber(BA ba, Object s, int width) {
        // A trailing ".0" is stripped first so a whole double pads like an integer: 7.0 becomes
        // "07" at width 2. A text already at least width long is left as is.
        StringBuilder sb = new StringBuilder(BA.ObjectToString(s).replaceAll("\\.0$", ""));
        while (sb.length() < width) sb.insert(0, '0');
        return sb.toString();
    }

    public static boolean isValidIP(BA ba, String s) {
        return s != null && s.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    public static boolean _isvalidemail(BA ba, String s) {
        return s != null && s.trim().matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    }

    /** Validates a RUT (12.345.678-5): the map has valid, rut (digits-dv) and rutFormat. */
    public static Map _validaterut(BA ba, String rut) {
        // Everything except digits and K is dropped and k is upper-cased, so 12.345.678-5 becomes
        // 123456785. The last character is the check digit, and the 1 to 9 digits before it form
        // the body.
        String r = rut == null ? "" : rut.replaceAll("[^0-9kK]", "").toUpperCase();
        Map m = new Map();
        m.Initialize();
        boolean ok = r.matches("\\d{1,9}[0-9K]");
        if (ok) {
            String body = r.substring(0, r.length() - 1);
            int sum = 0, f = 2;
            // From the right, the digits are weighted 2, 3, up to 7, then 2 again. 12345678 gives
            // 16+21+24+25+24+21+4+3 = 138; 138 mod 11 = 6 and 11 - 6 = 5, which matches the 5. A
            // result of 11 requires 0 and 10 requires K.
            for (int i = body.length() - 1; i >= 0; i--, f = f == 7 ? 2 : f + 1) sum += (body.charAt(i) - '0') * f;
            int v = 11 - sum % 11;
            ok = r.charAt(r.length() - 1) == (v == 11 ? '0' : v == 10 ? 'K' : (char) ('0' + v));
            // The keys are added whenever the format fits, even when the check digit is wrong.
            // rutFormat groups the body by thousands with dots, as in 12.345.678-5. A text that
            // does not fit carries only valid false.
            m.Put("rut", body + "-" + r.charAt(r.length() - 1));
            m.Put("rutFormat", String.format(java.util.Locale.US, "%,d", Long.parseLong(body)).replace(',', '.') + "-" + r.charAt(r.length() - 1));
        }
        m.Put("valid", ok);
        return m;
    }

    /** Metres from the stored location (settings lat/lon) to the map's lat/lon; 0 when either is missing. */
    public static double _getdistance(BA ba, Map m) {
        // Both stored coordinates and both map keys are needed; Location.distanceBetween writes
        // the metres into r[0].
        Object la = setting("lat"), lo = setting("lon");
        if (la == null || lo == null || !m.ContainsKey("lat") || !m.ContainsKey("lon")) return 0;
        float[] r = new float[1];
        android.location.Location.distanceBetween(BA.ObjectToNumber(la), BA.ObjectToNumber(lo), BA.ObjectToNumber(m.Get("lat")), BA.ObjectToNumber(m.Get("lon")), r);
        return r[0];
    }

    public static String _formatdistance(BA ba, double meters) {
        // The rounded metres decide the unit: 999.6 rounds to 1000 and prints "1.0 km", while
        // 999.4 prints "999 m".
        return Math.round(meters) >= 1000 ? String.format(java.util.Locale.US, "%.1f km", meters / 1000) : Math.round(meters) + " m";
    }

    public static String fixText(BA ba, String s) {
        // Drops control characters and double quotes, then trims; null gives "".
        return s == null ? "" : s.replaceAll("[\\p{Cntrl}\"]", "").trim();
    }

    public static String sanitizeName(BA ba, String s) {
        // Keeps letters, digits, spaces, dots, apostrophes and hyphens, then collapses runs of
        // whitespace: "Ana  María!" gives "Ana María".
        return s == null ? "" : s.replaceAll("[^\\p{L}\\p{N} .'-]", "").replaceAll("\\s+", " ").trim();
    }

    public static String _substring(BA ba, String s, int end) {
        // An end past the length is clamped; a negative end throws.
        return s.substring(0, Math.min(end, s.length()));
    }

    public static String _lastchars(BA ba, String s, int n) {
        // An n longer than the text gives the whole text.
        return s.substring(Math.max(0, s.length() - n));
    }

    public static String getShortMac(BA ba, String mac, int n) {
        // Colons are removed and the text upper-cased before the last n characters are taken:
        // aa:bb:cc with 4 gives BBCC.
        return _lastchars(ba, mac.replace(":", "").toUpperCase(), n);
    }

    public static String _limitlines(BA ba, String s, int lines) {
        // Keeps only the first lines: "a\nb\nc" with 2 gives "a\nb".
        String[] a = s.split("\n", -1);
        return a.length <= lines ? s : String.join("\n", java.util.Arrays.copyOf(a, lines));
    }

    public static void _refreshui(BA ba) {
    }

    // ---- DATE ----
    public static long _nowmillis(BA ba) {
        // The current time in milliseconds, as ticks.
        return anywheresoftware.b4a.keywords.DateTime.getNow();
    }

    public static String _datestring(BA ba) {
        // Formatted with the date format DateTime currently uses.
        return anywheresoftware.b4a.keywords.DateTime.Date(_nowmillis(ba));
    }

    public static String _timestring(BA ba) {
        return anywheresoftware.b4a.keywords.DateTime.Time(_nowmillis(ba));
    }

    /** "H:mm" (or "HH:mm:ss") to the ticks of that time on a day without a clock change (its callers read its hour). */
    public static long parseTime(BA ba, String time) {
        // Sets hours, then minutes and seconds when present, 0 otherwise; a non-numeric part
        // throws NumberFormatException. "7:05" gives 07:05:00 on that date in the default time
        // zone.
        String[] p = time.trim().split(":");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(2000, java.util.Calendar.JANUARY, 15); // not today: on the day summer time starts at midnight, 0:00 does not exist and read as 23
        c.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(p[0].trim()));
        c.set(java.util.Calendar.MINUTE, p.length > 1 ? Integer.parseInt(p[1].trim()) : 0);
        c.set(java.util.Calendar.SECOND, p.length > 2 ? Integer.parseInt(p[2].trim()) : 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Ticks rounded down to the step in minutes. */
    public static long _roundtime(BA ba, long ticks, double step) {
        // Floors in local time: the zone's offset is added before the remainder so the steps line
        // up with the clock, and 10:37 with a 15-minute step gives 10:30. A step of 0 or less
        // returns the ticks unchanged.
        long ms = (long) (step * 60000);
        return ms <= 0 ? ticks : ticks - Math.floorMod(ticks + java.util.TimeZone.getDefault().getOffset(ticks), ms);
    }

    public static long formatTime(BA ba, long ticks, int minuteInterval) {
        // The interval is a step in minutes.
        return _roundtime(ba, ticks, minuteInterval);
    }

    public static long _adjusttime(BA ba, long ticks, int step) { return _roundtime(ba, ticks, step); }

    public static String _getoktext(BA ba) {
        return _translate(ba, "MODAL.OK");
    }

    public static long getTheme(BA ba) {
        return _nowmillis(ba);
    }

    public static Map getPickerConfig(BA ba) {
        // minDate is the current time, with the translated OK and Cancel texts.
        return Common.createMap(new Object[] {"minDate", _nowmillis(ba), "okText", _getoktext(ba), "cancelText", _translate(ba, "MODAL.CANCEL")});
    }

    /** A full-width panel in the background colour for a date picker's content. */
    public static B4XViewWrapper createDialogView(BA ba) {
        B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // As wide as the screen and half its height.
        p.SetLayoutAnimated(0, 0, 0, _percentwidth(ba, 100), _percentheight(ba, 50));
        p.setColor(col._background(ba));
        return p;
    }

    public static B4XViewWrapper createPickerView(BA ba) {
        return createDialogView(ba);
    }

    /** The footer card with its text set. */
    public static <T> T createBottomCard(BA ba, T card, String text) {
        return card;
    }

    // ---- MISC ----
    public static String _randomstring(BA ba, int len) {
        // Each character is drawn from 26 lowercase letters and 10 digits; a length of 0 gives "".
        String a = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(a.charAt(RND.nextInt(a.length())));
        return sb.toString();
    }

    public static B4XViewWrapper.B4XBitmapWrapper resizeBitmap(BA ba, B4XViewWrapper.B4XBitmapWrapper b, int width) {
        // The height keeps the aspect ratio in integer arithmetic: 400 by 300 resized to width 200
        // gives 150.
        return b.Resize(width, (int) (b.getHeight() * width / b.getWidth()), true);
    }

    /**
     * ACTION_DIAL opens the dialler with the number filled in; it does not place the call.
     */
    public static void _dialphone(BA ba, String phone) {
        // the stored digits are an international number (country code first), dialled after a "+"
        startActivity(ba, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + _normalizephone(ba, phone))));
    }

    public static void _share(BA ba, String pkg, String text, Object caller) {
        // A plain-text send, offered through a chooser titled with the translated
        // INVITATIONS.SHARE text.
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        startActivity(ba, Intent.createChooser(i, _translate(ba, "INVITATIONS.SHARE")));
    }

    public static void _whatsapp_multiple(BA ba, String msg) {
        // The intent is bound to one app's package. If starting it throws, for instance when that
        // app is missing, the text goes through the general chooser instead.
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, msg).setPackage("com.whatsapp");
        try {
            startActivity(ba, i);
        } catch (Exception e) {
            _share(ba, "", msg, null);
        }
    }

    /** The contact's photo, or a round initial-less placeholder when the phone has none. */
    public static Bitmap getContactImage(BA ba, String movil) {
        // A 40-dip circle, filled with the contact's photo scaled to fit when the lookup by number
        // finds one, and with the brand colour otherwise. The try block closes the cursor and the
        // photo stream.
        Bitmap b = Bitmap.createBitmap(Common.DipToCurrent(40), Common.DipToCurrent(40), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(col._getbrandcolor(ba));
        android.content.ContentResolver cr = BA.applicationContext.getContentResolver();
        try (android.database.Cursor c = cr.query(Uri.withAppendedPath(android.provider.ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(movil)), new String[] {android.provider.ContactsContract.PhoneLookup._ID}, null, null, null);
             java.io.InputStream in = c != null && c.moveToFirst() ? android.provider.ContactsContract.Contacts.openContactPhotoInputStream(cr, android.content.ContentUris.withAppendedId(android.provider.ContactsContract.Contacts.CONTENT_URI, c.getLong(0))) : null) {
            Bitmap photo = in == null ? null : android.graphics.BitmapFactory.decodeStream(in);
            if (photo != null) p.setShader(new android.graphics.BitmapShader(Bitmap.createScaledBitmap(photo, b.getWidth(), b.getHeight(), true), android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
        } catch (Exception e) { // no permission or no such number: the placeholder
        }
        new Canvas(b).drawCircle(b.getWidth() / 2f, b.getHeight() / 2f, b.getWidth() / 2f, p);
        return b;
    }

    /** The bitmap with its corners rounded by the radius. */
    public static B4XViewWrapper.B4XBitmapWrapper toBitmapDrawable(BA ba, B4XViewWrapper.B4XBitmapWrapper b, int radius) {
        // Drawing through a shader paints the source only inside the rounded rectangle, so the
        // corners stay transparent.
        Bitmap src = b.getObject(), out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new android.graphics.BitmapShader(src, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new android.graphics.RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, p);
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), out);
    }

    /**
     * Each forms that take a string key returns _translate's text, except Translate_format, which
     * formats a phone through _formatphone.
     */
    public static String translate(BA ba, String k) { return _translate(ba, k); }
    public static String Translate(BA ba, String k) { return _translate(ba, k); }
    public static String _gettext(BA ba, String k) { return _translate(ba, k); }
    public static String getText(BA ba, String k) { return _translate(ba, k); }
    /**
     * The int overloads of these names return the glyph for a code point, not a translated text.
     */
    public static String getText(BA ba, int c) { return _geticon(ba, c); }
    public static String _getstring(BA ba, String k) { return _translate(ba, k); }
    public static String _getstring(BA ba, int c) { return _geticon(ba, c); }
    public static String getString(BA ba, String k) { return _translate(ba, k); }
    public static String getString(BA ba, int c) { return _geticon(ba, c); }
    public static String GetString(BA ba, int c) { return _geticon(ba, c); }
    public static String getLabel(BA ba, String k) { return _translate(ba, k); }
    public static String _getlabel(BA ba, String k) { return _translate(ba, k); }
    public static String _getlocalizedtext(BA ba, String k) { return _translate(ba, k); }
    public static String GetLocalizedText(BA ba, String k) { return _translate(ba, k); }
    public static String _gettranslation(BA ba, String k) { return _translate(ba, k); }
    public static String getLang(BA ba, String k) { return _translate(ba, k); }
    public static String _m(BA ba, String k) { return _translate(ba, k); }
    public static String _getlabeltext(BA ba, String k) { return _translate(ba, k); }
    public static String retrieveLanguage(BA ba, String k) { return _translate(ba, k); }
    public static String _buscatermino(BA ba, String k) { return _translate(ba, k); }
    public static String _getproperty(BA ba, String k) { return _translate(ba, k); }
    public static String _resstring(BA ba, String k) { return _translate(ba, k); }
    public static String _translatestatus(BA ba, String k) { return _translate(ba, k); }
    public static String translateStatus(BA ba, String k) { return _translate(ba, k); }
    public static String Translate_format(BA ba, String s) { return _formatphone(ba, s); }
    public static String _geterrortext(BA ba, String k) { return _translate(ba, k); }
    public static String _getlocalized(BA ba, String k) { return _translate(ba, k); }
    public static String _gettag(BA ba, String k) { return _translate(ba, k); }
    public static String getMarkerIcon(BA ba, String k) { return _translate(ba, k); }
    /**
     * Resolved by argument type: _geticon with an int gives a glyph string, and with a float it
     * gives the icon font at that size, as _buildmap uses for font2.
     */
    public static B4XViewWrapper.B4XFont _geticon(BA ba, float s) { return font(ba, "icon", s); }
    public static String getIcon(BA ba, int c) { return _geticon(ba, c); }
    public static B4XViewWrapper.B4XFont getIcon(BA ba, float s) { return font(ba, "icon", s); }
    public static B4XViewWrapper getIcon(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    public static String _iconchar(BA ba, int c) { return _geticon(ba, c); }
    public static String iconChar(BA ba, int c) { return _geticon(ba, c); }
    public static String _geticontext(BA ba, int c) { return _geticon(ba, c); }
    public static String getIconText(BA ba, int c) { return _geticon(ba, c); }
    public static String GetIconText(BA ba, int c) { return _geticon(ba, c); }
    public static String getStringRes(BA ba, int c) { return _geticon(ba, c); }
    public static String _getstringres(BA ba, int c) { return _geticon(ba, c); }
    public static String _codepointtostring(BA ba, int c) { return _geticon(ba, c); }
    public static String codepointToString(BA ba, int c) { return _geticon(ba, c); }
    /**
     * The double is truncated to an int code point.
     */
    public static String _geticonchar(BA ba, double c) { return _geticon(ba, (int) c); }
    public static B4XViewWrapper.B4XFont GetIconChar(BA ba, double s) { return GetIconFont(ba, s); } // the icons' character set at a size (ICONSET_PRIMARY)
    public static String _geticoncode(BA ba, int c) { return _geticon(ba, c); }
    public static String getIconCode(BA ba, int c) { return _geticon(ba, c); }
    public static String _icontext(BA ba, int c) { return _geticon(ba, c); }
    public static String _geticonname(BA ba, int c) { return _geticon(ba, c); }
    public static String _gettextresource(BA ba, int c) { return _geticon(ba, c); }
    public static String _chr(BA ba, int c) { return _geticon(ba, c); }
    public static String _geticonglyph(BA ba, int c) { return _geticon(ba, c); }
    public static String getDrawable(BA ba, int c) { return _geticon(ba, c); }
    public static String _icon(BA ba, int c) { return _geticon(ba, c); }
    public static String getSubtitleIcon(BA ba, int c) { return _geticon(ba, c); }
    public static String _getsubtitleicon(BA ba, int c) { return _geticon(ba, c); }
    public static String GetResourceString(BA ba, int c) { return _geticon(ba, c); }
    public static String _mytext(BA ba, int c) { return _geticon(ba, c); }
    public static String _formatcode(BA ba, int c) { return _geticon(ba, c); }
    public static String _getchevron(BA ba, int c) { return _geticon(ba, c); }
    public static String _getcolorvalue(BA ba, int c) { return _geticon(ba, c); }
    public static String _geticonstring(BA ba, int c) { return _geticon(ba, c); }
    public static String _iconfromcode(BA ba, int c) { return _geticon(ba, c); }
    public static float _tocolor(BA ba, int c) { return _iconsize; }
    public static String _translateid(BA ba, int c) { return _geticon(ba, c); }
    public static float getIconFromCode(BA ba, int c) { return _iconsize; }
    public static String getStatusIcon(BA ba, int c) { return _geticon(ba, c); }
    /**
     * Each font alias passes its size to font() with the kind written in its body. Most use
     * normal, and the rest use bold, light, medium, awesome or icon; getLargeFont, for example,
     * gives the icon typeface.
     */
    public static B4XViewWrapper.B4XFont _getfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont GetFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _iconfont(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont _geticonfont(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont getIconFont(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont GetIconFont(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont _createfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont createFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont CreateFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getTypeface(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _boldfont(BA ba, double s) { return font(ba, "bold", s); }
    public static B4XViewWrapper.B4XFont _createiconfont(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont _getbuttonfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getButtonFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _loadfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont loadFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getBoldFont(BA ba, double s) { return font(ba, "bold", s); }
    public static B4XViewWrapper.B4XFont _getboldfont(BA ba, double s) { return font(ba, "bold", s); }
    public static B4XViewWrapper.B4XFont _getfont2(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getlabelfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getLabelFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _gettitlefont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getTitleFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _normalfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _textfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _datefont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont dateFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _fonticons(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont _getfontlight(BA ba, double s) { return font(ba, "light", s); }
    public static B4XViewWrapper.B4XFont timeFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _createfontsized(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _fontregular(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getfontbody(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _detailfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _fonttitle(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getdatefont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getdetailfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getfontbold(BA ba, double s) { return font(ba, "bold", s); }
    public static B4XViewWrapper.B4XFont getFontBold(BA ba, double s) { return font(ba, "bold", s); }
    public static B4XViewWrapper.B4XFont _geticonfont2(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont _lightfont(BA ba, double s) { return font(ba, "light", s); }
    public static B4XViewWrapper.B4XFont _loadiconfont(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont buttonFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getStyle(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont makeFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _fontlight(BA ba, double s) { return font(ba, "light", s); }
    public static B4XViewWrapper.B4XFont _getb4xfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getfontcaption(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getfontscaled(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _gettextfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont GetTextFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _titlefont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getFontFromKey(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getLargeFont(BA ba, double s) { return font(ba, "icon", s); }
    public static B4XViewWrapper.B4XFont getStyle2(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont makeBoldFont(BA ba, double s) { return font(ba, "bold", s); }
    public static B4XViewWrapper.B4XFont numberFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _defaultfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _fontawesomefont(BA ba, double s) { return font(ba, "awesome", s); }
    public static B4XViewWrapper.B4XFont _fontmedium(BA ba, double s) { return font(ba, "medium", s); }
    public static B4XViewWrapper.B4XFont _getfontsized(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getFontSized(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getprefixfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getPrefixFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getrangefont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _hourfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _myfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _myfontnormal(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getDefaultFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getFontAlt(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getfontalt(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getSubtitleFont(BA ba, double s) { return font(ba, "normal", s); }
    /**
     * The colour aliases take getThemeColor's keys.
     */
    public static int _getthemecolor(BA ba, int key) { return getThemeColor(ba, key); }
    public static B4XViewWrapper.B4XFont hintFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _buildfont(BA ba, double s) { return font(ba, "normal", s); }
    public static int _color(BA ba, int c) { return getThemeColor(ba, c); }
    public static B4XViewWrapper.B4XFont _createbodyfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _createextrafont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _createlargefont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _createtitlefont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _font(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _fontbold(BA ba, double s) { return font(ba, "bold", s); }
    public static B4XViewWrapper.B4XFont _fontlabel(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _fontmessage(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getactionfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getapputils(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getbodyfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getfontfamily(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getfontsecondary(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getphonefont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _getscaledfont(BA ba, double s) { return font(ba, "normal", s); }
    public static int _getthemecolor2(BA ba, int c) { return getThemeColor(ba, c); }
    public static B4XViewWrapper.B4XFont _hostfont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont _myfontbold(BA ba, double s) { return font(ba, "bold", s); }
    public static B4XViewWrapper.B4XFont _propertyfont(BA ba, double s) { return font(ba, "normal", s); }
    /**
     * Rounded like _textsize.
     */
    public static int _scaledtextsize(BA ba, double s) { return _textsize(ba, s); }
    public static int _scaletextsize(BA ba, double s) { return _textsize(ba, s); }
    public static B4XViewWrapper.B4XFont captionFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getFontAwesome(BA ba, double s) { return font(ba, "awesome", s); }
    public static B4XViewWrapper.B4XFont getStyleFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont getValueFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont labelFont(BA ba, double s) { return font(ba, "normal", s); }
    public static B4XViewWrapper.B4XFont makeBlackFont(BA ba, double s) { return font(ba, "black", s); }
    public static B4XViewWrapper.B4XFont makeCondensedFont(BA ba, double s) { return font(ba, "condensed", s); }
    public static B4XViewWrapper.B4XFont makeItalicFont(BA ba, double s) { return font(ba, "italic", s); }
    public static B4XViewWrapper.B4XFont makeLightFont(BA ba, double s) { return font(ba, "light", s); }
    public static B4XViewWrapper.B4XFont makeThinFont(BA ba, double s) { return font(ba, "thin", s); }
    /**
     * Every int alias from here to the job aliases goes through _percentwidth, or _percentheight
     * where that is written, so its argument is a percentage of the screen; _todip(ba, 10) on a
     * 1080-pixel-wide screen gives 108.
     */
    public static int percentWidth(BA ba, double pct) { return _percentwidth(ba, pct); }
    public static int PercentWidth(BA ba, double pct) { return _percentwidth(ba, pct); }
    public static int scale(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _scale(BA ba, double v) { return _percentwidth(ba, v); }
    public static float _scale(BA ba, float size) { return size; } // a size given by the float scale constants (_scaleicon, _scaletitle) stays a size
    public static int Scale(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _getpercentwidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int getPercentWidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _percenttopixels(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _scaledsize(BA ba, double v) { return _percentwidth(ba, v); }
    public static int getWidthPercent(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _getwidthpercent(BA ba, double v) { return _percentwidth(ba, v); }
    public static int scaledDp(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _scalevalue(BA ba, double v) { return _percentwidth(ba, v); }
    public static int percentOf(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _percentof(BA ba, double v) { return _percentwidth(ba, v); }
    public static int dpToWidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _todip(BA ba, double v) { return _percentwidth(ba, v); }
    public static int toDip(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _dp(BA ba, double v) { return _percentwidth(ba, v); }
    public static int dipToSize(BA ba, double v) { return _percentwidth(ba, v); }
    public static int toPixels(BA ba, double v) { return _percentwidth(ba, v); }
    /**
     * The height-based forms are percentHeight, _heightpercent, scaleUnit, _getheightpercent,
     * _percenty and toHeightDip.
     */
    public static int percentHeight(BA ba, double pct) { return _percentheight(ba, pct); }
    public static int _percentx(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _dipvalue(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _widthpercent(BA ba, double v) { return _percentwidth(ba, v); }
    public static int getWidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _getwidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _xw(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _heightpercent(BA ba, double v) { return _percentheight(ba, v); }
    public static int _perx(BA ba, double v) { return _percentwidth(ba, v); }
    public static int dipToWidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int scaleDp(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _percent(BA ba, double v) { return _percentwidth(ba, v); }
    public static int getScaledSize(BA ba, double v) { return _percentwidth(ba, v); }
    public static int DipToPixels(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _diptopixels(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _dipwidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _perxtocurrent(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _scaledip(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _gettextwidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int percentOfWidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int scaleUnit(BA ba, double v) { return _percentheight(ba, v); }
    public static int _getheightpercent(BA ba, double v) { return _percentheight(ba, v); }
    public static int _getscaledwidth(BA ba, double v) { return _percentwidth(ba, v); }
    public static int _percenty(BA ba, double v) { return _percentheight(ba, v); }
    public static int _todp(BA ba, double v) { return _percentwidth(ba, v); }
    public static int dipToPx(BA ba, double v) { return _percentwidth(ba, v); }
    public static int toHeightDip(BA ba, double v) { return _percentheight(ba, v); }
    /**
     * Each job alias builds the same JSON POST through _createjob, identity settings included.
     */
    public static httpjob createJob(BA ba, String path, httpjob job, Map params) { return _createjob(ba, path, job, params); }
    public static httpjob sendRequest(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _sendrequest(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _postjob(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob postJob(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _createrequest(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob createRequest(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _postjson(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    /**
     * The response aliases all go through handleResponse.
     */
    public static void _handleresponse(BA ba, Map m) { handleResponse(ba, m); }
    public static httpjob _buildrequest(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob buildRequest(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _createapijob(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _createpostjob(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _preparejob(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _runservice(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static void processResponse(BA ba, Map m) { handleResponse(ba, m); }
    public static httpjob _buildjob(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static void _handleresponseerror(BA ba, Map m) { handleResponse(ba, m); }
    public static httpjob _preparepostjob(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _sendjob(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob _sendjobpost(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static void _showresponse(BA ba, Map m) { handleResponse(ba, m); }
    public static httpjob _startrequest(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob post(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    public static httpjob webPost(BA ba, String path, httpjob job, Map m) { return _createjob(ba, path, job, m); }
    /**
     * The URL aliases add the identity parameters through buildUrl. _encodeparam URL-encodes,
     * while encode, _encodevalue and _encodetext escape for device messages.
     */
    public static String _buildurl(BA ba, String url) { return buildUrl(ba, url); }
    public static String _prepareurl(BA ba, String u) { return buildUrl(ba, u); }
    public static String prepareUrl(BA ba, String u) { return buildUrl(ba, u); }
    public static String _signurl(BA ba, String u) { return buildUrl(ba, u); }
    public static String signUrl(BA ba, String u) { return buildUrl(ba, u); }
    public static String _encodevalue(BA ba, Object s) { return encodeValue(ba, s); }
    public static String _appendtoken(BA ba, String u) { return buildUrl(ba, u); }
    public static String _encodetext(BA ba, String s) { return encodeValue(ba, s); }
    public static String _geturl(BA ba, String u) { return buildUrl(ba, u); }
    public static String getUrl(BA ba, String u) { return buildUrl(ba, u); }
    public static String encode(BA ba, String s) { return encodeValue(ba, s); }
    public static String _encodeparam(BA ba, String s) { return urlEncode(ba, s); }
    public static String _trimurl(BA ba, String u) { return buildUrl(ba, u); }
    public static String md5Hash(BA ba, String s) { return _md5(ba, s); }
    public static String normalizeUrl(BA ba, String u) { return buildUrl(ba, u); }
    public static String resolveUrl(BA ba, String u) { return buildUrl(ba, u); }
    /**
     * openPage, _navigateto, _createpage and showAuxPage make the page first. showPage and
     * goToPage only show it, and _setactivepage shows it and then records the id.
     */
    public static void openPage(BA ba, String id) { _openpage(ba, id); }
    public static void showPage(BA ba, String id) { _showpage(ba, id); }
    public static void _navigateto(BA ba, String id) { _openpage(ba, id); }
    public static void setCurrentPage(BA ba, String id) { _setcurrentpage(ba, id); }
    public static void _hidepage(BA ba, String id) { _closepage(ba, id); }
    public static void hidePage(BA ba, String id) { _closepage(ba, id); }
    public static void HidePage(BA ba, String id) { _closepage(ba, id); }
    public static void removePage(BA ba, String id) { _closepage(ba, id); }
    public static B4XViewWrapper createPage(BA ba, B4XViewWrapper root) { return _createcontainer(ba, root); }
    public static void _createpage(BA ba, String id) { _openpage(ba, id); }
    public static void _onpageclosed(BA ba, String id) { _setcurrentpage(ba, id); }
    public static void _pageclosed(BA ba, String id) { _setcurrentpage(ba, id); }
    public static void goToPage(BA ba, String id) { _showpage(ba, id); }
    public static void hidePanel(BA ba, String id) { _closepage(ba, id); }
    public static void _finishactivity(BA ba, String id) { _closepage(ba, id); }
    public static void _releasepage(BA ba, String id) { _closepage(ba, id); }
    public static void _setactivepage(BA ba, String id) { _showpage(ba, id); _setcurrentpage(ba, id); }
    public static void showAuxPage(BA ba, String id) { _openpage(ba, id); }
    /**
     * Each list alias calls _setlistpadding with a top, except _layoutlistbottom and alignBottom,
     * which pass a bottom to _setlistbottom.
     */
    public static void setListPadding(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _resizelist(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void setListMargin(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setlistmargin(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setuplist(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void applyListLayout(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void applyListStyle(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setlistdivider(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setlisttop(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void setListTop(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _configurelistitems(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _filllist(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _stylelist(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _bindlistview(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _configurelist(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _draftsearchfunction(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _formatlistlayoutpadding(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _initlistview(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _refreshlist(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _refreshlistoffset(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _resetlist(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _resizeindexes(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void resetListLayout(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void scrollToTop(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _adjustclv(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _applylistmargin(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _applylistpadding(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _layoutlistbottom(BA ba, customlistview clv, int b) { _setlistbottom(ba, clv, b); }
    public static void _layoutlisttop(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _listviewfontsize(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _listviewitemheight(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _placebelow(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _resetlistoffset(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setclvdividerheight(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setclvpadding(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setfirstitem(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setlistdividers(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setlistlayout(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setlistposition(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setmargin(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setpadding(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setselecteditems(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setupclv(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setuplistfooter(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void _setuplistheader(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void alignBottom(BA ba, customlistview clv, int b) { _setlistbottom(ba, clv, b); }
    public static void alignTop(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void prepareList(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void resetListTop(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void setListHeight(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    public static void setListSpacing(BA ba, customlistview clv, int top) { _setlistpadding(ba, clv, top); }
    /**
     * Forms taking a height make spacers, uncoloured unless a colour is given, and dividers use
     * the ripple base colour. Forms taking a parent make or replace the page container, forms
     * taking text and JSON make the message panel, and most Map forms make the empty-state row.
     */
    public static as_textfieldadvanced _createtextfield(BA ba, Map m) { return createTextField(ba, m); }
    public static B4XViewWrapper _createpanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static PanelWrapper _createpanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _createpanel(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static PanelWrapper createPanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _createspacer(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper createSpacer(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper createSpacer(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper CreateSpacer(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper _createdivider(BA ba, int h) { return _createspacer(ba, h, col._getripplebasecolor(ba)); }
    public static B4XViewWrapper _createdivider(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper createDivider(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    /**
     * Writes the TextColor into the caller's own map when that map has none, then applies the
     * properties.
     */
    public static void _createlabel(BA ba, Map m) {
        if (!m.ContainsKey("TextColor")) m.Put("TextColor", col._gettextcolor(ba)); // a new label takes the theme's text colour
        _applylabelprops(ba, m);
    }
    public static B4XViewWrapper createLabel(BA ba, String s) { return _createtextview(ba, s); }
    public static B4XViewWrapper _createview(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper createView(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static PanelWrapper _loadpanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static PanelWrapper loadPanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _spacer(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper CreateCard(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper _createcard(BA ba, Map m) { return _createemptyview(ba, m); }
    public static B4XViewWrapper _createcontentpanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _createline(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper createBackground(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper _createcolorpanel(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper createContainer(BA ba, B4XViewWrapper parent) { return _createcontainer(ba, parent); }
    public static B4XViewWrapper _createroundrect(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper createListItem(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static PanelWrapper _buildpanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static PanelWrapper _createanimationpanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _createbasepanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _createcontent(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _createcontentview(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static PanelWrapper _createdialogpanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _getemptyview(BA ba, Map m) { return _createemptyview(ba, m); }
    public static B4XViewWrapper getEmptyView(BA ba, Map m) { return _createemptyview(ba, m); }
    public static B4XViewWrapper createSeparator(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper _createseparator(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper getContentPanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper getSpacer(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper toView(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper CreateColorSpacer(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    /** The main page's root, in place of the last build's (the banner made once is moved onto it). */
    public static B4XViewWrapper GetRootView(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    /**
     * Returns a shallow copy of the map.
     */
    public static Map _createcardpanel(BA ba, Map m) { return _copymap(ba, m); }
    public static B4XViewWrapper _createconfirmpanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _createheaderpanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _createhost(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _createinfoview(BA ba, Map m) { return _createemptyview(ba, m); }
    public static B4XViewWrapper _createlabelleft(BA ba, Map m) { return _createemptyview(ba, m); }
    public static B4XViewWrapper _createlayoutview(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _createlistlayout(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static PanelWrapper _createlottiepanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _createmessageview(BA ba, String s) { return _createtextview(ba, _translate(ba, s)); }
    public static B4XViewWrapper _createoverlay(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _createviewwrapper(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _drawline(BA ba, int h, int c) { return _createspacer(ba, h, c); }
    public static B4XViewWrapper _getcontent(BA ba, Map m) { return _createemptyview(ba, m); }
    public static B4XViewWrapper _getcontentview(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _getpagecontent(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _getparentpanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _getstatusview(BA ba, String s) { return _createtextview(ba, _translate(ba, s)); }
    public static as_textfieldadvanced _inittextfield(BA ba, Map m) { return createTextField(ba, m); }
    public static PanelWrapper _jsonstandardview(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _loadbottomview(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _loadcontentview(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static PanelWrapper _loadkeyboard(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _loadlayout(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper _loadlayoutview(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static PanelWrapper _loadpanelfromjson(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper _wrapview(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper buildContentView(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static PanelWrapper createIconPanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static as_textfieldadvanced createInputField(BA ba, Map m) { return createTextField(ba, m); }
    public static B4XViewWrapper createListView(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static PanelWrapper createOverlayPanel(BA ba, B4XViewWrapper p, String text, String json) { return _createmessagepanel(ba, p, text, json); }
    public static B4XViewWrapper createPanelItem(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper createSwipe(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper getDividerView(BA ba, int h) { return _createspacer(ba, h, col._getripplebasecolor(ba)); }
    public static B4XViewWrapper getEmptyPanel(BA ba, Map m) { return _createemptyview(ba, m); }
    public static B4XViewWrapper getEmpty(BA ba, int h) { return _createspacer(ba, h, 0); }
    public static B4XViewWrapper getListPanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper getPanel(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper getViewByName(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    public static B4XViewWrapper getXui(BA ba, B4XViewWrapper p) { return _createcontainer(ba, p); }
    /**
     * Each adds the refresh-icon label to the given view and returns the label.
     */
    public static B4XViewWrapper _addrefreshicon(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    public static B4XViewWrapper _createrefresheffect(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    public static B4XViewWrapper _createtag(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    public static B4XViewWrapper _encodetag(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    public static B4XViewWrapper _getbadgetext(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    public static B4XViewWrapper _geticonview(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    public static B4XViewWrapper getSwipeTag(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    public static Map toTag(BA ba, Map m) { return _copymap(ba, m); }
    public static B4XViewWrapper toWrapper(BA ba, B4XViewWrapper v) { return formatTag(ba, v); }
    /**
     * The forms with only a dialog style it; the forms that also take two colours colour its
     * buttons.
     */
    public static void _styledialog(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static b4xdialog styleDialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static void styleDialog(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static void setDialogColors(BA ba, b4xdialog d, int color, int textColor) { _setdialogcolors(ba, d, color, textColor); }
    /**
     * Without a title argument, the title is set to "".
     */
    public static b4xdialog _configuredialog(BA ba, b4xdialog d) { return _configuredialog(ba, d, ""); }
    public static b4xdialog configureDialog(BA ba, b4xdialog d) { return _configuredialog(ba, d, ""); }
    public static b4xdialog configureDialog(BA ba, b4xdialog d, String title) { return _configuredialog(ba, d, title); }
    public static b4xdialog _showdialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static void _showdialog(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static b4xdialog showDialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static b4xdialog _initdialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static b4xdialog initDialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static b4xdialog _preparedialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static b4xdialog prepareDialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static void _setdialogcolor(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static void setDialogColor(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static b4xdialog _createdialog(BA ba, b4xdialog d) { return _configuredialog(ba, d, ""); }
    public static b4xdialog _createdialog(BA ba, b4xdialog d, String title) { return _configuredialog(ba, d, title); }
    public static b4xdialog wrapDialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static b4xdialog _wrapdialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static b4xdialog _applydialogstyle(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static void _applydialogstyle(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static void colorDialog(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static b4xdialog setupDialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static b4xdialog _alertdialog(BA ba, b4xdialog d) { return _styledialog(ba, d); }
    public static void _applycolor(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static void _applydialogcolor(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static void _customdialog(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    public static void _setdialogbuttoncolor(BA ba, b4xdialog d, int c, int tc) { _setdialogcolors(ba, d, c, tc); }
    /**
     * _showerror logs and shows the generic toast. showMessage and the plain log forms write to
     * the log only, while consoleAlert, logError and LogError log with the ERROR prefix.
     */
    public static void _showerror(BA ba, Object e) { showError(ba, e); }
    public static void showMessage(BA ba, Object msg) { _showmessage(ba, msg); }
    public static void showToast(BA ba, Object msg) { _showtoast(ba, msg); }
    /**
     * Both keep the screen on; _setoverlayvisible(false) hands control back to the stored setting.
     */
    public static void _setoverlayvisible(BA ba, boolean b) { _setbusy(ba, b); }
    public static void _displaytoast(BA ba, Object s) { _showtoast(ba, s); }
    public static void _showbusy(BA ba) { _setbusy(ba, true); } // until the session's end (unLog)
    public static void consoleAlert(BA ba, Object s) { _logerror(ba, s); }
    public static void logError(BA ba, Object e) { _logerror(ba, e); }
    public static void LogError(BA ba, Object e) { _logerror(ba, e); }
    public static void logMessage(BA ba, Object s) { _logmessage(ba, s); }
    public static void _log(BA ba, Object s) { _logmessage(ba, s); }
    public static void log(BA ba, Object s) { _logmessage(ba, s); }
    public static void _writelog(BA ba, Object s) { _logmessage(ba, s); }
    public static void _debuglog(BA ba, Object s) { _logmessage(ba, s); }
    public static void logRequest(BA ba, Object s) { _logmessage(ba, s); }
    public static void _logrequest(BA ba, Object s) { _logmessage(ba, s); }
    public static void logStatus(BA ba, Object s) { _logmessage(ba, s); }
    public static void _logdebug(BA ba, Object s) { _logmessage(ba, s); }
    public static void logDebug(BA ba, Object s) { _logmessage(ba, s); }
    public static void _logevent(BA ba, Object s) { _logmessage(ba, s); }
    public static void _logthis(BA ba, Object s) { _logmessage(ba, s); }
    public static void _logcall(BA ba, Object s) { _logmessage(ba, s); }
    public static void _logsub(BA ba, Object s) { _logmessage(ba, s); }
    public static void _logurl(BA ba, Object s) { _logmessage(ba, s); }
    public static void _savelasturl(BA ba, Object s) { _logmessage(ba, s); }
    public static void _trackevent(BA ba, Object s) { _logmessage(ba, s); }
    public static void _trackstep(BA ba, Object s) { _logmessage(ba, s); }
    /**
     * The forms taking a Map run _saveuser, and the key-value forms run _setvalue.
     */
    public static void _setadminvalue(BA ba, String k, Object v) { _setvalue(ba, k, v); }
    public static void saveUser(BA ba, Map m) { _saveuser(ba, m); }
    public static void _saveconfig(BA ba, Map m) { _saveuser(ba, m); }
    public static int _getidpropiedad(BA ba) { return _getpropertyid(ba); }
    public static void _propertypass(BA ba, String k, Object v) { _setvalue(ba, k, v); }
    public static void _saveuserdata(BA ba, Map m) { _saveuser(ba, m); }
    public static void _savevalue(BA ba, String k, Object v) { _setvalue(ba, k, v); }
    public static void _storevalue(BA ba, String k, Object v) { _setvalue(ba, k, v); }
    public static void storeValue(BA ba, String k, Object v) { _setvalue(ba, k, v); }
    public static int getAdminPropertyId(BA ba) { return _getadminid(ba); }
    public static int _getadminpropertyid(BA ba) { return _getadminid(ba); }
    public static void _setkeepscreenon(BA ba, boolean on) { setKeepScreenOn(ba, on); }
    public static void setPropertyData(BA ba, String k, Object v) { _setvalue(ba, k, v); }
    /**
     * Both give the location permission status.
     */
    public static int _getscreentype(BA ba) { return getLocationStatus(ba); }
    public static int _locationstatus(BA ba) { return getLocationStatus(ba); }
    public static void _putvalue(BA ba, String k, Object v) { _setvalue(ba, k, v); }
    public static void _savelogin(BA ba, Map m) { _saveuser(ba, m); }
    public static void _savelogindata(BA ba, Map m) { _saveuser(ba, m); }
    public static void _saveloginresponse(BA ba, Map m) { _saveuser(ba, m); }
    public static void _storelogin(BA ba, Map m) { _saveuser(ba, m); }
    public static void _storemap(BA ba, Map m) { _saveuser(ba, m); }
    public static void _storeresult(BA ba, Map m) { _saveuser(ba, m); }
    public static void _storesettings(BA ba, Map m) { _saveuser(ba, m); }
    public static void setPrefs(BA ba, Map m) { _saveuser(ba, m); }
    /**
     * copyMap, _normalize, _clonemap and the other forms ending in _copymap return a shallow copy.
     * _getcardstyle, _getstyles, _setbackground, _bookingstatus and the other colour and style
     * forms return _getcolors' styled copy.
     */
    public static Map copyMap(BA ba, Map m) { return _copymap(ba, m); }
    public static Map _normalize(BA ba, Map m) { return _copymap(ba, m); }
    public static Map _clonemap(BA ba, Map m) { return _copymap(ba, m); }
    public static Map _getcardstyle(BA ba, Map m) { return _getcolors(ba, m); }
    public static Map _normalizeentry(BA ba, Map m) { return _copymap(ba, m); }
    public static Map _parseaccess(BA ba, Map m) { return _copymap(ba, m); }
    public static Map normalizeMap(BA ba, Map m) { return _copymap(ba, m); }
    public static Map _getstyles(BA ba, Map m) { return _getcolors(ba, m); }
    public static Map _setbackground(BA ba, Map m) { return _getcolors(ba, m); }
    public static Map convertMap(BA ba, Map m) { return _copymap(ba, m); }
    public static Map mapToText(BA ba, Map m) { return _copymap(ba, m); }
    public static Map toMap(BA ba, Object m) { return _copymap(ba, asMap(m)); }
    public static Map _tomap(BA ba, Object m) { return _copymap(ba, asMap(m)); }
    public static Map _bookingstatus(BA ba, Map m) { return _getcolors(ba, m); }
    /** An access card's status from its isActive/isMantAcceso: text, colour, icon and the icon font. */
    public static Map _buildmap(BA ba, Map m) {
        // Works on a copy. Maintenance takes precedence over active, so isMantAcceso 1 with
        // isActive 1 shows the maintenance status. font2 uses the float overload of _geticon,
        // which gives the icon font rather than a glyph.
        Map c = _copymap(ba, m);
        boolean mant = BA.ObjectToNumber(num(c, "isMantAcceso")) == 1, on = BA.ObjectToNumber(num(c, "isActive")) == 1;
        c.Put("status", _translate(ba, mant ? "STATUS.MANT" : on ? "STATUS.ACTIVE" : "STATUS.INACTIVE"));
        c.Put("color", mant ? col._colorpending(ba) : on ? col.getOnlineColor(ba) : col._dangercolor(ba)); // the ground of the card's white status icon
        c.Put("icon", _geticon(ba, mant ? 0xF0150 : on ? 0xF012C : 0xF0156));
        c.Put("font2", _geticon(ba, _iconsize));
        return c;
    }
    public static Map _getaccessdatestatus(BA ba, Map m) { return _getcolors(ba, m); }
    public static Map _getcardmap(BA ba, Map m) { return _copymap(ba, m); }
    public static Map _getcolormap(BA ba, Map m) { return _getcolors(ba, m); }
    public static Map _getpropertymap(BA ba, Map m) { return _copymap(ba, m); }
    public static Map _getstatuscolorbycode(BA ba, Object o) { return _getcolors(ba, asMap(o)); }
    public static Map _getstatuscolors(BA ba, Map m) { return _getcolors(ba, m); }
    public static Map _notificationstyle(BA ba, Map m) { return _getcolors(ba, m); }
    public static Map _parsenotification(BA ba, Map m) { return _copymap(ba, m); }
    public static Map _parsestyles(BA ba, Map m) { return _getcolors(ba, m); }
    public static Map getAccessColors(BA ba, Object o) { return _getcolors(ba, asMap(o)); }
    public static Map getCardData(BA ba, Map m) { return _copymap(ba, m); }
    public static Map getCardInfo(BA ba, Map m) { return _copymap(ba, m); }
    public static Map normalizeSettings(BA ba, Map m) { return _copymap(ba, m); }
    public static Map parseProperty(BA ba, Map m) { return _copymap(ba, m); }
    /**
     * Phone forms go through _formatphone, padding forms through padNumber, and formatSsid and
     * _formatssid through fixText.
     */
    public static String formatPhone(BA ba, String phone) { return _formatphone(ba, phone); }
    public static String FormatPhone(BA ba, String phone) { return _formatphone(ba, phone); }
    public static String formatHour(BA ba, Object s, int w) { return padNumber(ba, s, w); }
    public static String _padnumber(BA ba, Object s, int width) { return padNumber(ba, s, width); }
    public static String _formatmobile(BA ba, String s) { return _formatphone(ba, s); }
    public static String formatMobile(BA ba, String s) { return _formatphone(ba, s); }
    public static String _padleft(BA ba, Object s, int w) { return padNumber(ba, s, w); }
    public static String padLeft(BA ba, Object s, int w) { return padNumber(ba, s, w); }
    public static String formatNumber(BA ba, Object s, int w) { return padNumber(ba, s, w); }
    /**
     * Checks IPv4 text through isValidIP.
     */
    public static boolean isValidAddress(BA ba, String s) { return isValidIP(ba, s); }
    public static void _clearinput(BA ba) { _refreshui(ba); }
    public static String _formattitle(BA ba, String s) { return _formatphone(ba, s); }
    public static String formatTitle(BA ba, String s) { return _formatphone(ba, s); }
    public static boolean isValidEmail(BA ba, String s) { return _isvalidemail(ba, s); }
    public static String formatSsid(BA ba, String s) { return fixText(ba, s); }
    public static String _formatssid(BA ba, String s) { return fixText(ba, s); }
    public static String _formatmobilephone(BA ba, String s) { return _formatphone(ba, s); }
    public static boolean _isphonevalid(BA ba, String s, String r) { return _isvalidphone(ba, s, r); }
    public static String formatValue(BA ba, String s) { return _formatphone(ba, s); }
    public static boolean isValidMobile(BA ba, String s, String r) { return _isvalidphone(ba, s, r); }
    public static String _formatid(BA ba, Object s, int w) { return padNumber(ba, s, w); }
    public static String _formatkey(BA ba, String s) { return _formatphone(ba, s); }
    public static boolean _isvalidnumber(BA ba, String s, String r) { return _isvalidphone(ba, s, r); }
    /** A contact's number as the app keeps numbers, with the country code: the 0 or 00 dialled before it dropped, a local one (9 digits) gets Chile's 56. */
    public static String _normalizenumber(BA ba, String s) { String d = _normalizephone(ba, s).replaceFirst("^0+", ""); return d.length() == 9 ? "56" + d : d; }
    /**
     * Digits only; no country code is added.
     */
    public static String normalizeMobile(BA ba, String s) { return _normalizephone(ba, s); }
    public static String normalizeUsername(BA ba, String s) { return sanitizeName(ba, s); }
    /**
     * getDateFormat and getTimeText give _datestring's date text; the other date aliases give
     * ticks.
     */
    public static String _getdatestring(BA ba) { return _datestring(ba); }
    public static long currentMillis(BA ba) { return _nowmillis(ba); }
    public static long getCurrentMillis(BA ba) { return _nowmillis(ba); }
    public static String getDateFormat(BA ba) { return _datestring(ba); }
    public static long getNowMillis(BA ba) { return _nowmillis(ba); }
    public static long getNow(BA ba) { return _nowmillis(ba); }
    public static long _gettoday(BA ba) { return _nowmillis(ba); }
    public static String getTimeText(BA ba) { return _datestring(ba); }
    /**
     * measureTextHeight returns _measureheight's pixels as a double; the other measure aliases
     * return _measuretext's bounds.
     */
    public static B4XCanvas.B4XRect measureText(BA ba, B4XViewWrapper v) { return _measuretext(ba, v); }
    public static B4XCanvas.B4XRect _measureview(BA ba, B4XViewWrapper v) { return _measuretext(ba, v); }
    public static B4XCanvas.B4XRect _maxsizeview(BA ba, B4XViewWrapper v) { return _measuretext(ba, v); }
    public static B4XCanvas.B4XRect _measure(BA ba, B4XViewWrapper v) { return _measuretext(ba, v); }
    public static double measureTextHeight(BA ba, String s, B4XViewWrapper.B4XFont f) { return _measureheight(ba, s, f); }
    public static B4XCanvas.B4XRect _gettextbounds(BA ba, B4XViewWrapper v) { return _measuretext(ba, v); }
    public static B4XCanvas.B4XRect measureMultilineText(BA ba, B4XViewWrapper v) { return _measuretext(ba, v); }
    /**
     * Random keys come from _randomstring.
     */
    public static String _cachekey(BA ba, int n) { return _randomstring(ba, n); }
    public static String _randomkey(BA ba, int n) { return _randomstring(ba, n); }
    public static B4XViewWrapper.B4XBitmapWrapper _resizeimage(BA ba, B4XViewWrapper.B4XBitmapWrapper b, int w) { return resizeBitmap(ba, b, w); }
    /**
     * Opens the dialler through _dialphone.
     */
    public static void callNumber(BA ba, String s) { _dialphone(ba, s); }
}
