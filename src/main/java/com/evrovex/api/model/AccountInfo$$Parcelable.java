/*
 * Parcelable wrapper that flattens an AccountInfo into a Parcel and rebuilds it. Parceler's
 * IdentityCollection lets an object met twice be written once and later referred to by its key.
 * write and read must visit the fields in the same order and with the same encodings, because read
 * takes values by position. Nested Image and DOB values go through their own wrappers with the
 * same collection, so keys stay unique across the whole object graph.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes the SellerInfo fields in the same order as SellerInfo$$Parcelable, then categoryId.
 */
public class AccountInfo$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.AccountInfo> {

    /**
     * The creator Android uses to rebuild this wrapper from a parcel.
     */
    public static final AccountInfoCreator CREATOR = new AccountInfoCreator();

    private com.evrovex.api.model.AccountInfo accountInfo;

    public AccountInfo$$Parcelable(com.evrovex.api.model.AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(accountInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.AccountInfo accountInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an object not yet written. An object already written is written
        // again as its key alone.
        int identity = identityCollection.getKey(accountInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // A new object gets a key, and the key is written before its fields, so read can
            // register the object before reading them.
            parcel.writeInt(identityCollection.put(accountInfo));
            parcel.writeInt(accountInfo.numericId);
            parcel.writeSerializable(accountInfo.creationTime);
            parcel.writeString(accountInfo.ownerPhone);
            Gender gender = accountInfo.gender;
            // The enum is written as its name, or null when there is no gender. read maps the name
            // back with Enum.valueOf, which throws if no constant has that name.
            parcel.writeString(gender == null ? null : gender.name());
            // Booleans are written as 1 or 0.
            parcel.writeInt(accountInfo.hidePhone ? 1 : 0);
            parcel.writeString(accountInfo.accountType);
            parcel.writeString(accountInfo.about);
            Image$$Parcelable.write(accountInfo.avatar, parcel, flags, identityCollection);
            parcel.writeString(accountInfo.ownerLocation);
            parcel.writeString(accountInfo.avatarId);
            parcel.writeString(accountInfo.ownerName);
            DOB$$Parcelable.write(accountInfo.dob, parcel, flags, identityCollection);
            parcel.writeString(accountInfo.id);
            parcel.writeString(accountInfo.status);
            parcel.writeInt(accountInfo.categoryId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.AccountInfo getParcel() {
        return accountInfo;
    }

    public static com.evrovex.api.model.AccountInfo read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.AccountInfo result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // An entry that is reserved but has no object stored yet cannot be returned, so
            // reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.AccountInfo) identityCollection.get(identity);
        } else {
            // The key is reserved and the empty AccountInfo stored before any field is read. A
            // nested field that refers back to this account therefore resolves to it.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.AccountInfo accountInfo = new com.evrovex.api.model.AccountInfo();
            identityCollection.put(reservation, accountInfo);
            accountInfo.numericId = parcel.readInt();
            // creationTime goes through Java serialization, which keeps a null as null.
            accountInfo.creationTime = (Date) parcel.readSerializable();
            accountInfo.ownerPhone = parcel.readString();
            String genderName = parcel.readString();
            accountInfo.gender = genderName == null ? null : (Gender) Enum.valueOf(Gender.class, genderName);
            // Any value other than 1 reads as false.
            accountInfo.hidePhone = parcel.readInt() == 1;
            accountInfo.accountType = parcel.readString();
            accountInfo.about = parcel.readString();
            accountInfo.avatar = Image$$Parcelable.read(parcel, identityCollection);
            accountInfo.ownerLocation = parcel.readString();
            accountInfo.avatarId = parcel.readString();
            accountInfo.ownerName = parcel.readString();
            accountInfo.dob = DOB$$Parcelable.read(parcel, identityCollection);
            accountInfo.id = parcel.readString();
            accountInfo.status = parcel.readString();
            accountInfo.categoryId = parcel.readInt();
            result = accountInfo;
        }
        return result;
    }

    public static final class AccountInfoCreator implements Parcelable.Creator<AccountInfo$$Parcelable> {
        public AccountInfoCreator() {
        }

        public AccountInfo$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level parcel starts with a fresh identity collection, so keys are shared
            // only within one parcel.
            return new AccountInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AccountInfo$$Parcelable[] newArray(int size) {
            return new AccountInfo$$Parcelable[size];
        }
    }
}
