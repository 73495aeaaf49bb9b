// Stand-in for Google Play services' mediation server parameters base
// (com.google.ads.mediation.MediationServerParameters), under the name the copied code uses.
package app.game;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ReflectAnnotation {
    /** Marks a field filled from the server's parameter of this key. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Field {
        String key();

        boolean required() default true;
    }
}
