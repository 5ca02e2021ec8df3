// Stand-in for Icepick 3.x (frankiesardo/icepick) icepick.State, which is not served here.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose value is saved into and restored from the instance state. The checked-in
 * {@code <Class>$$Icepick} injectors do the work; the optional value names the {@link Bundler}
 * that converts the field.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
  Class<? extends Bundler> value() default Bundler.class;
}
