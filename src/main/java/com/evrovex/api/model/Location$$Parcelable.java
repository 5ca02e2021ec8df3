/*
 * Writes a Location into an Android Parcel as an identity number then latitude and longitude
 * doubles, and reads it back the same way. write() and read() share an IdentityCollection: the
 * first sight of an instance writes its fields, later sights write only its number and read back
 * as the one object. Each parcel gets its own collection through writeToParcel and the creator.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Location$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.Location> {

    public static final LocationCreator CREATOR = new LocationCreator();

    private com.evrovex.api.model.Location location;

    public Location$$Parcelable(com.evrovex.api.model.Location location) {
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(location, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Location location, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this instance has not been written into the current collection.
        int identity = identityCollection.getKey(location);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(location));
            // lat before lon; read() relies on this order, and the doubles keep full precision.
            parcel.writeDouble(location.lat);
            parcel.writeDouble(location.lon);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Location getParcel() {
        return location;
    }

    public static com.evrovex.api.model.Location read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.Location result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.Location) identityCollection.get(identity);
        } else {
            // The slot comes from reserve(), so reader and writer must number objects in the same
            // sequence for back-references to hit.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.Location location = new com.evrovex.api.model.Location();
            // Registered before reading so the slot is no longer reserved when fields are filled.
            identityCollection.put(reservation, location);
            location.lat = parcel.readDouble();
            location.lon = parcel.readDouble();
            result = location;
        }
        return result;
    }

    public static final class LocationCreator implements Parcelable.Creator<Location$$Parcelable> {
        public LocationCreator() {
        }

        public Location$$Parcelable createFromParcel(Parcel parcel) {
            return new Location$$Parcelable(read(parcel, new IdentityCollection()));
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        public Location$$Parcelable[] newArray(int size) {
            return new Location$$Parcelable[size];
        }
    }
}
