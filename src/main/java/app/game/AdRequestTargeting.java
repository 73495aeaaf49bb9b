/*
 * Holds ad targeting inputs (birthday, gender code, keywords, location and a child-directed flag),
 * each set once by the constructor into a final field.
 */
package app.game;

import android.location.Location;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@Deprecated
public final class AdRequestTargeting {
    private final Date birthday;
    private final int gender;
    private final Set<String> keywords;
    private final Location location;
    private final boolean childDirected;

    public AdRequestTargeting(Date birthday, int gender, HashSet<String> keywords, boolean childDirected, Location location) {
        this.birthday = birthday;
        this.gender = gender;
        // The caller's set is kept by reference, so later changes to it show through here.
        this.keywords = keywords;
        this.childDirected = childDirected;
        this.location = location;
    }

}
