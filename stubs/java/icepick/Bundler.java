// Stand-in for Icepick 3.x (frankiesardo/icepick) icepick.Bundler, which is not served here.
package icepick;

import android.os.Bundle;

/** Converts a value of a @State field to and from a Bundle entry. */
public interface Bundler<T> {
  void put(String key, T value, Bundle bundle);

  T get(String key, Bundle bundle);
}
