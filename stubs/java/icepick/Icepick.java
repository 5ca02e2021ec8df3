// Stand-in for Icepick 3.x (frankiesardo/icepick) icepick.Icepick, which is not served here.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores the @State fields of an activity or fragment through the checked-in
 * {@code <Class>$$Icepick} injector of its class, or of the nearest superclass that has one.
 */
public class Icepick {
  private static final Injector.Object<Object> NO_OP = new Injector.Object<Object>();
  private static final Map<Class<?>, Injector.Object<Object>> INJECTORS =
      new HashMap<Class<?>, Injector.Object<Object>>();

  public static <T> void saveInstanceState(T target, Bundle state) {
    if (state == null) {
      return;
    }
    getInjector(target.getClass()).save(target, state);
  }

  public static <T> void restoreInstanceState(T target, Bundle state) {
    getInjector(target.getClass()).restore(target, state);
  }

  @SuppressWarnings("unchecked")
  private static synchronized Injector.Object<Object> getInjector(Class<?> cls) {
    Injector.Object<Object> injector = INJECTORS.get(cls);
    if (injector != null) {
      return injector;
    }
    String name = cls.getName();
    if (name.startsWith("android.") || name.startsWith("java.")) {
      injector = NO_OP;
    } else {
      try {
        Class<?> injectorClass = Class.forName(name + "$$Icepick", true, cls.getClassLoader());
        injector = (Injector.Object<Object>) injectorClass.newInstance();
      } catch (ClassNotFoundException e) {
        injector = getInjector(cls.getSuperclass());
      } catch (InstantiationException e) {
        throw new RuntimeException("Unable to create injector for " + name, e);
      } catch (IllegalAccessException e) {
        throw new RuntimeException("Unable to create injector for " + name, e);
      }
    }
    INJECTORS.put(cls, injector);
    return injector;
  }
}
