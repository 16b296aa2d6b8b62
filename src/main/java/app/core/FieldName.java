/*
 * Runtime-visible annotation with a required string value and an encoded flag, default false.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
   boolean encoded() default false;

   String value();
}
