/*
 * Moves a DOB through an Android Parcel as an identity number followed by day, month and year
 * ints. write() numbers each new instance in the shared IdentityCollection and writes only that
 * number for an instance already seen; read() mirrors this, returning the cached object for a
 * known number. A fresh collection is made per writeToParcel and per createFromParcel.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DOB$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.DOB> {

    public static final DOBCreator CREATOR = new DOBCreator();

    private com.evrovex.api.model.DOB dob;

    public DOB$$Parcelable(com.evrovex.api.model.DOB dob) {
        this.dob = dob;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dob, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.DOB dob, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A result other than -1 is the key of an earlier write of this same DOB.
        int identity = identityCollection.getKey(dob);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(dob));
            // read() takes the three ints back in this exact order; swapping them would silently
            // exchange day and month.
            parcel.writeInt(dob.day);
            parcel.writeInt(dob.month);
            parcel.writeInt(dob.year);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.DOB getParcel() {
        return dob;
    }

    public static com.evrovex.api.model.DOB read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.DOB result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.DOB) identityCollection.get(identity);
        } else {
            // The key comes from reserve(), not from the number read, so reader and writer must
            // register objects in the same order.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.DOB dob = new com.evrovex.api.model.DOB();
            identityCollection.put(reservation, dob);
            dob.day = parcel.readInt();
            dob.month = parcel.readInt();
            dob.year = parcel.readInt();
            result = dob;
        }
        return result;
    }

    public static final class DOBCreator implements Parcelable.Creator<DOB$$Parcelable> {
        public DOBCreator() {
        }

        public DOB$$Parcelable createFromParcel(Parcel parcel) {
            // A new collection here means no identity is shared with any other parcel read.
            return new DOB$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public DOB$$Parcelable[] newArray(int size) {
            return new DOB$$Parcelable[size];
        }
    }
}
