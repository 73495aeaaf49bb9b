package app.game;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class the shrinker must keep (its members are read by reflection). */
@Retention(RetentionPolicy.CLASS)
public @interface KeepAnnotation {
}
