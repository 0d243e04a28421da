// Stand-in for the BCTextEngine library: turns the style tags of a text ([b], [color=…], [FontAwesome=…/], …) into spans.
package cl.sellara.android;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class bctextengine extends B4AClass.ImplB4AClass {
    private static final Pattern TAG = Pattern.compile("\\[(/?)(\\w+)(?:=([^\\]/]*))?\\s*(/?)\\]");
    /**
     * Only these tags, plus br, FontAwesome and MaterialIcons, are styled in this stub; any other,
     * such as BCTextEngine's [url] or [plain], stays in the text as written.
     */
    private static final java.util.List<String> KNOWN = java.util.Arrays.asList("b", "i", "u", "color", "alignment", "font");

    public String _initialize(BA _ba, B4XViewWrapper parent) {
        ba = new BA(_ba, this, null, "cl.sellara.android.bctextengine");
        return "";
    }

    /** The text without its tags, styled by them. */
    public static CharSequence parse(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        ArrayList<Object[]> open = new ArrayList<>();
        Matcher m = TAG.matcher(text);
        int last = 0;
        while (m.find()) {
            sb.append(text, last, m.start());
            last = m.end();
            String name = m.group(2).toLowerCase(BA.cul), value = m.group(3) == null ? "" : m.group(3).trim();
            if (name.equals("br")) {
                sb.append('\n');
            } else if (name.equals("fontawesome") || name.equals("materialicons")) {
                int start = sb.length();
                sb.append((char) Integer.parseInt(value.split("\\s")[0].replaceFirst("(?i)^0x", ""), 16));
                Typeface t = name.equals("fontawesome") ? TypefaceWrapper.getFONTAWESOME() : TypefaceWrapper.getMATERIALICONS();
                sb.setSpan(new TypefaceSpan(t), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                for (Object span : spans("font", value)) sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // its size=
            } else if (!KNOWN.contains(name)) {
                sb.append(m.group()); // not a tag: text of the data, such as a name's "[Norte]"
            } else if (m.group(1).isEmpty()) {
                open.add(new Object[] {name, sb.length(), value});
            } else {
                for (int i = open.size() - 1; i >= 0; i--) {
                    if (open.get(i)[0].equals(name)) {
                        style(sb, open.remove(i));
                        break;
                    }
                }
            }
        }
        sb.append(text, last, text.length());
        for (int i = open.size() - 1; i >= 0; i--) style(sb, open.get(i));
        return sb;
    }

    private static void style(SpannableStringBuilder sb, Object[] tag) {
        int start = (Integer) tag[1];
        String value = (String) tag[2];
        for (Object span : spans((String) tag[0], value)) sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static ArrayList<Object> spans(String name, String value) {
        ArrayList<Object> r = new ArrayList<>();
        switch (name) {
            case "b": r.add(new StyleSpan(Typeface.BOLD)); break;
            case "i": r.add(new StyleSpan(Typeface.ITALIC)); break;
            case "u": r.add(new UnderlineSpan()); break;
            case "color": r.add(new ForegroundColorSpan(Color.parseColor(value))); break;
            case "alignment":
                String a = value.toLowerCase(BA.cul);
                r.add(new AlignmentSpan.Standard(a.equals("center") ? Layout.Alignment.ALIGN_CENTER
                        : a.equals("right") ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL));
                break;
            case "font":
                for (String p : value.toLowerCase(BA.cul).split("\\s+")) {
                    if (p.startsWith("size=")) r.add(new AbsoluteSizeSpan((int) Double.parseDouble(p.substring(5)), true));
                    else if (p.equals("bold") || p.equals("black")) r.add(new StyleSpan(Typeface.BOLD));
                }
                break;
            default:
        }
        return r;
    }
}
