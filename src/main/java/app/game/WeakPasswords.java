/*
 * Decides whether a password is weak for a given username. A password counts as weak when it is
 * null or empty, equals the username ignoring case, matches an entry of commonPasswords ignoring
 * case, or appears inside the username ignoring case. popularPasswords is also copied into a
 * private hash set when the class loads. transformByte is a separate integer arithmetic helper.
 */
package app.game;

import java.util.HashSet;
import java.util.Set;

public final class WeakPasswords {
    /**
     * Compared against the password case-insensitively, one entry at a time.
     */
    public static final String[] commonPasswords = {"abcdef", "123456", "qwerty", "012345", "1234567", "12345678", "123456789",
            "1234567890", "asdfgh", "zxcvbn", "poiuyt", "lkjhgf", "mnbvcx"};
    public static final String[] popularPasswords = {"123456", "123456789", "12345678", "1234567", "1234567890", "anhyeuem", "111111",
            "zxcvbnm", "sonhatay", "0123456789", "123123", "25251325", "987654321", "qwertyuiop", "0987654321",
            "asdfghjkl", "11111111", "000000", "matkhau", "999999", "112233", "123321", "aaaaaa", "654321", "anhtuan",
            "qwerty", "88888888", "123456a", "emyeuanh", "12341234", "121212", "maiyeuem", "anhnhoem", "12344321",
            "1234554321", "11223344", "456789", "666666", "phuong", "999999999", "1234512345", "qqqqqq", "anhanh",
            "hoilamgi", "qwertyui", "098765", "0123456", "123123123", "888888", "khongbiet", "123456789a", "a123456",
            "qwertyuio", "qwertyu", "00000000", "truong", "23456789", "222222", "nguyen", "anhhung", "pppppp",
            "1111111", "maiyeu", "abc123", "ngocanh", "12345679", "tuananh", "1122334455", "mmmmmm", "87654321",
            "mnbvcxz", "1111111111", "567890", "555555", "anhdung", "234567", "anhyeu", "iloveyou", "090909",
            "12345678910", "99999999"};
    /**
     * Filled once from popularPasswords by the static initializer below.
     */
    private static final Set<String> popularPasswordSet = new HashSet<String>();

    static {
        int i = popularPasswords.length;
        int j = 0;
        while (j < i) {
            popularPasswordSet.add(popularPasswords[j]);
            j += 1;
        }
    }

    /**
     * username must not be null once the password is non-empty and not in the common list, because
     * toLowerCase is called on it.
     */
    public static boolean isWeakPassword(String username, String password) {
        if (password != null && password.length() != 0) {
            // Example: username "Player7" with password "player7" is weak.
            if (password.equalsIgnoreCase(username)) {
                return true;
            }
            String[] commonPasswords = WeakPasswords.commonPasswords;
            int m = commonPasswords.length;
            boolean isCommon = false;

            for (int n = 0; n < m; n++) {
                if (password.equalsIgnoreCase(commonPasswords[n])) {
                    isCommon = true;
                    break;
                }
            }
            if (isCommon) {
                return true;
            }
            // Example: username "user_1234" with password "1234" is weak because the password is a
            // substring of the username.
            if (username.toLowerCase().contains(password.toLowerCase())) {
                return true;
            } else {
                return false;
            }
        } else {
            // Null and empty passwords count as weak.
            return true;
        }
    }

    public static byte transformByte(byte paramByte) {
        // Subtracts 7, divides by 3 with truncation toward zero, then narrows the result to a
        // byte: 22 gives 5 and 0 gives -2.
        return (byte) ((paramByte - 7) / 3);
    }
}
