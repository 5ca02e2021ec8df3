/*
 * Writes a SellerInfo to an Android Parcel and reads it back, flattening its fields in a fixed
 * order. The nested avatar and dob are handed to Image$$Parcelable and DOB$$Parcelable with the
 * same IdentityCollection. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and call the static write or read. Those statics are also the entry points
 * for parents that embed a SellerInfo. The write and read sequences must match field for field,
 * because the Parcel holds only positional values.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SellerInfo$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.SellerInfo> {

    public static final SellerInfoCreator CREATOR = new SellerInfoCreator();

    private com.evrovex.api.model.SellerInfo sellerInfo;

    public SellerInfo$$Parcelable(com.evrovex.api.model.SellerInfo sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(sellerInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.SellerInfo sellerInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(sellerInfo);
        // When this seller was already written in the current pass, only its key is emitted, and
        // read returns the earlier instance.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(sellerInfo));
            parcel.writeInt(sellerInfo.numericId);
            // creationTime goes through Java serialization, and read casts the result back to
            // Date.
            parcel.writeSerializable(sellerInfo.creationTime);
            parcel.writeString(sellerInfo.ownerPhone);
            Gender gender = sellerInfo.gender;
            // Gender is stored by constant name; null round-trips as null.
            parcel.writeString(gender == null ? null : gender.name());
            // hidePhone becomes 1 or 0, and read treats only 1 as true.
            parcel.writeInt(sellerInfo.hidePhone ? 1 : 0);
            parcel.writeString(sellerInfo.accountType);
            parcel.writeString(sellerInfo.about);
            // avatar and dob share this IdentityCollection, so an Image already written elsewhere
            // in the same graph is emitted as a key only.
            Image$$Parcelable.write(sellerInfo.avatar, parcel, flags, identityCollection);
            parcel.writeString(sellerInfo.ownerLocation);
            parcel.writeString(sellerInfo.avatarId);
            parcel.writeString(sellerInfo.ownerName);
            DOB$$Parcelable.write(sellerInfo.dob, parcel, flags, identityCollection);
            parcel.writeString(sellerInfo.id);
            parcel.writeString(sellerInfo.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.SellerInfo getParcel() {
        return sellerInfo;
    }

    public static com.evrovex.api.model.SellerInfo read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.SellerInfo result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is reserved but not yet filled means an instance loop, and reading stops
            // with ParcelerRuntimeException.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.SellerInfo) identityCollection.get(identity);
        } else {
            // Registering the empty SellerInfo before reading its fields lets nested values that
            // refer back to it resolve to this instance.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.SellerInfo sellerInfo = new com.evrovex.api.model.SellerInfo();
            identityCollection.put(reservation, sellerInfo);
            sellerInfo.numericId = parcel.readInt();
            sellerInfo.creationTime = (Date) parcel.readSerializable();
            sellerInfo.ownerPhone = parcel.readString();
            String genderName = parcel.readString();
            // An unknown gender name makes Enum.valueOf throw IllegalArgumentException.
            sellerInfo.gender = genderName == null ? null : (Gender) Enum.valueOf(Gender.class, genderName);
            sellerInfo.hidePhone = parcel.readInt() == 1;
            sellerInfo.accountType = parcel.readString();
            sellerInfo.about = parcel.readString();
            sellerInfo.avatar = Image$$Parcelable.read(parcel, identityCollection);
            sellerInfo.ownerLocation = parcel.readString();
            sellerInfo.avatarId = parcel.readString();
            sellerInfo.ownerName = parcel.readString();
            sellerInfo.dob = DOB$$Parcelable.read(parcel, identityCollection);
            sellerInfo.id = parcel.readString();
            sellerInfo.status = parcel.readString();
            result = sellerInfo;
        }
        return result;
    }

    public static final class SellerInfoCreator implements Parcelable.Creator<SellerInfo$$Parcelable> {
        public SellerInfoCreator() {
        }

        public SellerInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new SellerInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SellerInfo$$Parcelable[] newArray(int size) {
            return new SellerInfo$$Parcelable[size];
        }
    }
}
