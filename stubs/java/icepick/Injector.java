// Stand-in for Icepick 3.x (frankiesardo/icepick) icepick.Injector, which is not served here.
package icepick;

import android.os.Bundle;

import java.util.Map;

/** Base of the generated {@code <Class>$$Icepick} injectors. */
public class Injector {

  /** Saves and restores the @State fields of an object; this base does nothing. */
  public static class Object<T> extends Injector {
    public void restore(T target, Bundle state) {
    }

    public void save(T target, Bundle state) {
    }
  }

  /** Reads and writes Bundle entries under keys prefixed with the injector's name. */
  public static class Helper {
    private final String baseKey;
    private final Map<String, Bundler<?>> bundlers;

    public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
      this.baseKey = baseKey;
      this.bundlers = bundlers;
    }

    public String getString(Bundle state, String key) {
      return state.getString(baseKey + key);
    }

    public void putString(Bundle state, String key, String value) {
      state.putString(baseKey + key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getWithBundler(Bundle state, String key) {
      Bundler<T> bundler = (Bundler<T>) bundlers.get(key);
      if (bundler == null) {
        throw new IllegalStateException("No bundler for key " + key);
      }
      return bundler.get(baseKey + key, state);
    }

    @SuppressWarnings("unchecked")
    public <T> void putWithBundler(Bundle state, String key, T value) {
      Bundler<T> bundler = (Bundler<T>) bundlers.get(key);
      if (bundler == null) {
        throw new IllegalStateException("No bundler for key " + key);
      }
      bundler.put(baseKey + key, value, state);
    }
  }
}
