/*
 * Static checks for user-entered account text. The allowed characters are ASCII letters, digits
 * and underscore, lengths are capped at 20, and usernames containing reserved words are refused.
 * The checks build on each other: isValidInput and isValidPassword both combine isEmpty,
 * isShortEnough and containsOnlyValidChars. shortenName trims a dotted string to its first three
 * parts.
 */
package app.game;

import java.util.regex.Pattern;

public final class StringUtil {
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("((?=.*\\d)(?=.*[A-Z])(?=.*[a-z]).{6,20})");
    /**
     * Uses the same character set as isValidChar, with 6 to 20 characters.
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("[a-zA-Z0-9_]{6,20}");

    public static boolean isValidUsername(String paramString) {
        // matches() requires the whole string to fit the pattern; a null argument throws a
        // NullPointerException.
        return USERNAME_PATTERN.matcher(paramString).matches();
    }

    public static boolean isEmpty(String paramString) {
        if (paramString == null) {
            return true;
        }
        return paramString.length() == 0;
    }

    public static boolean isShortEnough(String paramString) {
        if (isEmpty(paramString)) {
            return false;
        }
        // 20 characters pass and 21 fail.
        return 20 >= paramString.length();
    }

    public static boolean isValidInput(String paramString) {
        // Example: "ab_1" passes, "ab-1" fails on the hyphen, and a 21-character string fails on
        // length.
        if ((isEmpty(paramString)) || (!isShortEnough(paramString)) || (!containsOnlyValidChars(paramString))) {
            return false;
        }
        return true;
    }

    // Rejects names containing reserved words.
    public static boolean isAllowedUsername(String paramString) {
        String str = paramString.toLowerCase();
        // Matching ignores case and looks anywhere in the name, so "MyAdmin1" is refused.
        if (str.contains("admin")) {
            return false;
        }
        if (str.contains("cardhouse")) {
            return false;
        }
        return !str.contains("quantri");
    }

    public static boolean hasMinimumLength(String paramString) {
        if ((isEmpty(paramString)) || (!isShortEnough(paramString))) {
            return false;
        }
        // Combined with isShortEnough, this accepts 6 to 20 characters.
        return paramString.length() >= 6;
    }

    public static boolean isValidPassword(String paramString) {
        // Example: "abc_12" passes, "abc12" fails with only 5 characters, and "abc 123" fails on
        // the space.
        if ((isEmpty(paramString)) || (!isShortEnough(paramString)) || (!hasMinimumLength(paramString))) {
            return false;
        }
        return containsOnlyValidChars(paramString);
    }

    public static boolean containsOnlyValidChars(String paramString) {
        for (int i = 0; i < paramString.length(); i++) {
            if (!isValidChar(paramString.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumeric(String paramString) {
        if (paramString == null) {
            // Null counts as numeric, and so does the empty string, because the loop below never
            // runs for it.
            return true;
        }
        for (int i = 0; i < paramString.length(); i++) {
            char c = paramString.charAt(i);
            // 48 is '0', so only ASCII digits pass; a sign or a decimal point fails.
            if ((48 > c) || (c > '9')) {
                return false;
            }
        }
        return true;
    }

    private static boolean isValidChar(char paramChar) {
        // 65 to 90 covers 'A' to 'Z', and 48 to 57 covers '0' to '9'.
        return ('a' <= paramChar && paramChar <= 'z') || (65 <= paramChar && paramChar <= 90)
                || (48 <= paramChar && paramChar <= 57) || paramChar == '_';
    }

    // Keeps at most the first three dot-separated parts.
    public static String shortenName(String paramString) {
        // split takes a regex, so the dot has to be escaped.
        String[] parts = paramString.split("\\.");
        // Strings with three or fewer parts come back unchanged.
        if (parts.length <= 3) {
            return paramString;
        }
        StringBuilder localStringBuilder = new StringBuilder();
        int j = Math.min(3, parts.length);
        for (int k = 0; k < j; k++) {
            // Each part gets a leading dot and the first dot is then dropped, so "a.b.c.d" becomes
            // "a.b.c".
            localStringBuilder.append(String.format(".%s", parts[k]));
        }
        return localStringBuilder.toString().substring(1);
    }
}
