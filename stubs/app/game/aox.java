// Stand-in for a Crittercism SDK internal (the obfuscated store of pending crash reports), under the
// name the copied CrashReportCheckTask uses: it holds no reports.
package app.game;

import java.util.ArrayList;
import java.util.List;

public class aox {
    public static aox ˎ() {
        return new aox();
    }

    public List ᐝ() {
        return new ArrayList();
    }
}
