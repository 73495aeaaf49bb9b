/*
 * Checks two static login-time rules without a device runtime: which password and username pairs
 * count as weak, and which update type checkUpdate picks for a version against two reference
 * versions.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginRulesTest {
    @Test
    public void weakPasswords() {
        assertTrue(WeakPasswords.isWeakPassword("hoang", ""));
        assertTrue(WeakPasswords.isWeakPassword("Hoang99", "hoang99"));
        assertTrue(WeakPasswords.isWeakPassword("hoang", "qwerty"));
        assertTrue(WeakPasswords.isWeakPassword("hoangvan", "NGVA"));
        assertFalse(WeakPasswords.isWeakPassword("hoang", "Tr4uVang"));
    }

    @Test
    public void updateDecision() {
        // The first version is below both others and expects MajorUpdate; at 1.3.0, equal to the
        // third argument, it expects MinorUpdate instead.
        assertEquals(UpdateChecker.UpdateType.MajorUpdate, UpdateChecker.checkUpdate("1.2.3", "1.4.0", "1.3.0"));
        assertEquals(UpdateChecker.UpdateType.MinorUpdate, UpdateChecker.checkUpdate("1.3.0", "1.4.0", "1.2.9"));
        assertEquals(UpdateChecker.UpdateType.Same, UpdateChecker.checkUpdate("2.0.0", "1.4.0", "1.3.0"));
        // A two-part version is expected to give Same, even though it is numerically lower than
        // both.
        assertEquals(UpdateChecker.UpdateType.Same, UpdateChecker.checkUpdate("1.0", "1.4.0", "1.3.0"));
    }
}
