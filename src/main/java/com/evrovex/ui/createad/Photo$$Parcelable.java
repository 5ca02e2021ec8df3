/*
 * Parcelable wrapper for Photo that writes imageId, the type by enum name and url, and reads them
 * back in that order. An IdentityCollection gives each Photo an integer id within one write or
 * read. The first occurrence writes a new id followed by its fields, and later occurrences of the
 * same instance write only the id. On reading, a repeated id returns the instance already built,
 * so shared references stay shared.
 */
package com.evrovex.ui.createad;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Photo$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.ui.createad.Photo> {

private com.evrovex.ui.createad.Photo photo$$0;

public Photo$$Parcelable(com.evrovex.ui.createad.Photo photo$$2) {
    photo$$0 = photo$$2;
}

@Override
public int describeContents() {
    return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(photo$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.evrovex.ui.createad.Photo photo$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // A key of -1 means this instance has not been written in this operation.
    int identity$$0 = identityMap$$0.getKey(photo$$1);
    if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
    } else {
        parcel$$1.writeInt(identityMap$$0.put(photo$$1));
        parcel$$1.writeString(photo$$1.imageId);
        Photo.TYPE type = photo$$1.type;
        // The type goes out by name and null stays null, so renaming a TYPE constant makes
        // Enum.valueOf fail on parcels written with the old name.
        parcel$$1.writeString(type == null ? null : type.name());
        parcel$$1.writeString(photo$$1.url);
    }
}

@Override
public com.evrovex.ui.createad.Photo getParcel() {
    return photo$$0;
}

public static final class PhotoCreator implements android.os.Parcelable.Creator<Photo$$Parcelable> {

    @Override
    public Photo$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
        return new Photo$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public Photo$$Parcelable[] newArray(int size) {
        return new Photo$$Parcelable[size];
    }
}

@SuppressWarnings("unchecked")
public static com.evrovex.ui.createad.Photo read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
        // A reserved id means reading reached an instance still under construction; this throws
        // instead of looping.
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (com.evrovex.ui.createad.Photo) identityMap$$1.get(identity$$1);
    }
    // The id is reserved and filled before any field is read, so a later reference to the same id
    // resolves to this instance.
    int id = identityMap$$1.reserve();
    com.evrovex.ui.createad.Photo photo$$3 = new com.evrovex.ui.createad.Photo();
    identityMap$$1.put(id, photo$$3);
    photo$$3.imageId = parcel$$2.readString();
    String type$$0 = parcel$$2.readString();
    photo$$3.type = type$$0 == null ? null : (Photo.TYPE) Enum.valueOf(Photo.TYPE.class, type$$0);
    photo$$3.url = parcel$$2.readString();
    return photo$$3;
}

public static final PhotoCreator CREATOR = new PhotoCreator();
}
