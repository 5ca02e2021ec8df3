/*
 * Carries a RecoverAccount through an Android Parcel: an identity number followed by the id, phone
 * and jwt strings. The static write() and read() use an IdentityCollection so an instance written
 * twice in one parcel takes up only its number the second time and is read back as the same
 * object. writeToParcel and createFromParcel each open a new collection.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RecoverAccount$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.RecoverAccount> {

    public static final RecoverAccountCreator CREATOR = new RecoverAccountCreator();

    private com.evrovex.api.model.RecoverAccount recoverAccount;

    public RecoverAccount$$Parcelable(com.evrovex.api.model.RecoverAccount recoverAccount) {
        this.recoverAccount = recoverAccount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(recoverAccount, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.RecoverAccount recoverAccount, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // Any key other than -1 marks an instance already written to this parcel.
        int identity = identityCollection.getKey(recoverAccount);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(recoverAccount));
            // Three strings in fixed order for read(); a null string is written as such and reads
            // back null.
            parcel.writeString(recoverAccount.id);
            parcel.writeString(recoverAccount.phone);
            parcel.writeString(recoverAccount.jwt);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.RecoverAccount getParcel() {
        return recoverAccount;
    }

    public static com.evrovex.api.model.RecoverAccount read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.RecoverAccount result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A known key whose slot is still only reserved points at an object under
            // construction, so reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.RecoverAccount) identityCollection.get(identity);
        } else {
            // Key from reserve(), not from the int read; it matches only when objects are read in
            // the order they were written.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.RecoverAccount recoverAccount = new com.evrovex.api.model.RecoverAccount();
            // Filled into the slot before the strings are read.
            identityCollection.put(reservation, recoverAccount);
            recoverAccount.id = parcel.readString();
            recoverAccount.phone = parcel.readString();
            recoverAccount.jwt = parcel.readString();
            result = recoverAccount;
        }
        return result;
    }

    public static final class RecoverAccountCreator implements Parcelable.Creator<RecoverAccount$$Parcelable> {
        public RecoverAccountCreator() {
        }

        public RecoverAccount$$Parcelable createFromParcel(Parcel parcel) {
            return new RecoverAccount$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public RecoverAccount$$Parcelable[] newArray(int size) {
            return new RecoverAccount$$Parcelable[size];
        }
    }
}
