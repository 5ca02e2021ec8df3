/*
 * Photo entry carried through Parceler, holding a url, an image id and a TYPE of PHOTO,
 * PLACEHOLDER or ADD.
 */
package com.evrovex.ui.createad;

import org.parceler.Parcel;

@Parcel public class Photo {

  public static enum TYPE {
    PHOTO, PLACEHOLDER, ADD
  }

  /**
   * One shared instance, so a change to its fields is seen everywhere it is used.
   */
  public static Photo ADD = new Photo(TYPE.ADD);

  String url;

  TYPE type;

  String imageId;

  public Photo() {
  }

  public Photo(TYPE type) {
    this.type = type;
  }

  public Photo(TYPE type, String url) {
    this.type = type;
    this.url = url;
  }

  public String getImageId() {
    return imageId;
  }

  public void setImageId(String imageId) {
    this.imageId = imageId;
  }
}
