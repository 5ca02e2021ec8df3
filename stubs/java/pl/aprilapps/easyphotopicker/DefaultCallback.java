// Stand-in for EasyImage (jkwiecien/EasyImage) pl.aprilapps.easyphotopicker.DefaultCallback, which is not served here.
package pl.aprilapps.easyphotopicker;

import java.io.File;

/** Receives the image file picked through {@link EasyImage#handleActivityResult}. */
public abstract class DefaultCallback {
    public abstract void onImagePicked(File imageFile);
}
