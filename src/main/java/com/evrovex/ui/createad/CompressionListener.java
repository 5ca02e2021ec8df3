/*
 * Callback that receives the file produced by compressing an image.
 */
package com.evrovex.ui.createad;

import java.io.File;

public interface CompressionListener {

  void onCompressed(File file);
}
