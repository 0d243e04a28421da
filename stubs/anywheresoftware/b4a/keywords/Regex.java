// Stand-in for the B4A runtime's Regex over java.util.regex, its classes Unicode-aware as Android's (ICU) are: \w takes Ñ and accented letters.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.regex.Pattern;

public class Regex {
    public static boolean IsMatch(String pattern, String text) {
        return Pattern.compile(pattern, Pattern.UNICODE_CHARACTER_CLASS).matcher(text).matches();
    }

    public static String Replace(String pattern, String text, String replacement) {
        return Pattern.compile(pattern, Pattern.UNICODE_CHARACTER_CLASS).matcher(text).replaceAll(replacement);
    }

    public static String[] Split(String pattern, String text) {
        return text.isEmpty() ? new String[0] : Pattern.compile(pattern, Pattern.UNICODE_CHARACTER_CLASS).split(text);
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern, Pattern.UNICODE_CHARACTER_CLASS).matcher(text));
        return m;
    }

    /**
     * Only Find is here; the B4A Matcher also offers Group, GroupCount, GetStart and GetEnd.
     */
    public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
        public boolean Find() {
            return getObject().find();
        }
    }
}
