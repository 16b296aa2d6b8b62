/*
 * Annotation kept at runtime, so it can be read through reflection; its one string value is empty
 * by default.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    String value() default "";
}
