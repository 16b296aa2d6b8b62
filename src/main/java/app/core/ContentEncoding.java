/*
 * Runtime-retained annotation carrying an encoding name that defaults to "binary".
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ContentEncoding {
    String encoding() default "binary";
}
