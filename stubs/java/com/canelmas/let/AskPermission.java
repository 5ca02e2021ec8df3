// Stand-in for the Let library (canelmas/let) com.canelmas.let.AskPermission, which is not served here.
package com.canelmas.let;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The runtime permissions a method needs. {@link LetAspect} reads it from the method of the join
 * point and runs the method body only once every listed permission is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AskPermission {
    String[] value();
}
