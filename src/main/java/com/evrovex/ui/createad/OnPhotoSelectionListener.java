/*
 * Callback for a photo chosen or removed at a list position.
 */
package com.evrovex.ui.createad;

public interface OnPhotoSelectionListener {

  void onPhotoSelected(int position);

  void onPhotoRemoved(int position);
}
