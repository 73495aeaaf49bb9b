/*
 * Compares a dotted current version with a minimum and a latest version, part by part from the
 * left: below the minimum gives MajorUpdate, below only the latest gives MinorUpdate, otherwise
 * Same.
 */
package app.game;

public final class UpdateChecker {
	public  enum UpdateType { Same, MinorUpdate, MajorUpdate };
    
	public static UpdateType checkUpdate(String strCurrentVersion, String strLatestVersion, String strMinimumVersion) {
        try {
            String[] saCurrent = strCurrentVersion.split("\\.");
            String[] saLatest = strLatestVersion.split("\\.");
            String[] saMin = strMinimumVersion.split("\\.");

            // Versions without exactly three parts, non-numeric parts and null strings, caught
            // below, all yield Same.
            if ((saLatest.length != 3) || (saCurrent.length != 3) || (saMin.length != 3))
                return UpdateType.Same;
            
            // The first unequal part decides: current 1.4.0 against minimum 1.3.9 breaks at 4 > 3
            // and never looks at 0 < 9.
            for (int i = 0; i < 3; ++i) {
                if (Integer.parseInt(saCurrent[i]) < Integer.parseInt(saMin[i]))
                    return UpdateType.MajorUpdate;
                if (Integer.parseInt(saCurrent[i]) > Integer.parseInt(saMin[i]))
                    break;
            }

            for (int i = 0; i < 3; ++i) {
                if (Integer.parseInt(saCurrent[i]) < Integer.parseInt(saLatest[i]))
                    return UpdateType.MinorUpdate;
                if (Integer.parseInt(saCurrent[i]) > Integer.parseInt(saLatest[i]))
                    break;
            }

            return UpdateType.Same;
        } catch (Exception ex) {
            return UpdateType.Same;
        }
    }
}
