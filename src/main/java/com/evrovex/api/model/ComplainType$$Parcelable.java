/*
 * Carries a ComplainType through an Android Parcel as its id, name and type, in that order, with
 * an identity number in front. The first write of an instance assigns that number and writes the
 * fields; a second write of the same instance within one IdentityCollection writes the number
 * alone, and read() hands back the object already built for it. The Parcelable entry points create
 * a new collection each time.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ComplainType$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.ComplainType> {

    public static final ComplainTypeCreator CREATOR = new ComplainTypeCreator();

    private com.evrovex.api.model.ComplainType complainType;

    public ComplainType$$Parcelable(com.evrovex.api.model.ComplainType complainType) {
        this.complainType = complainType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(complainType, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.ComplainType complainType, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance this collection has not seen.
        int identity = identityCollection.getKey(complainType);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(complainType));
            // read() must consume these in the same order: int id, then name, then type; a null
            // string is written and read back as null.
            parcel.writeInt(complainType.id);
            parcel.writeString(complainType.name);
            parcel.writeString(complainType.type);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.ComplainType getParcel() {
        return complainType;
    }

    public static com.evrovex.api.model.ComplainType read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.ComplainType result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.ComplainType) identityCollection.get(identity);
        } else {
            // Because the key is taken from reserve() rather than the stored number, reading stays
            // correct only if instances are met in the order they were written.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.ComplainType complainType = new com.evrovex.api.model.ComplainType();
            // Put in the collection before the fields are filled, so the slot no longer counts as
            // reserved.
            identityCollection.put(reservation, complainType);
            complainType.id = parcel.readInt();
            complainType.name = parcel.readString();
            complainType.type = parcel.readString();
            result = complainType;
        }
        return result;
    }

    public static final class ComplainTypeCreator implements Parcelable.Creator<ComplainType$$Parcelable> {
        public ComplainTypeCreator() {
        }

        public ComplainType$$Parcelable createFromParcel(Parcel parcel) {
            return new ComplainType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ComplainType$$Parcelable[] newArray(int size) {
            return new ComplainType$$Parcelable[size];
        }
    }
}
