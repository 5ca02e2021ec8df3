/*
 * Moves a RenewOption into and out of an Android Parcel, writing an identity key first and then
 * the fields, as the Notification wrapper does. reasonId and name are private and have no setters,
 * so both are copied by reflection through InjectionUtil, using the field names as strings.
 * Renaming either field in RenewOption still compiles but fails at runtime here. The int reasonId
 * goes first, then the name string, and read must keep that order.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RenewOption$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.RenewOption> {

    public static final RenewOptionCreator CREATOR = new RenewOptionCreator();

    private com.evrovex.api.model.RenewOption renewOption;

    public RenewOption$$Parcelable(com.evrovex.api.model.RenewOption renewOption) {
        this.renewOption = renewOption;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(renewOption, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.RenewOption renewOption, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(renewOption);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(renewOption));
            // getField returns a boxed Integer, which is unboxed for writeInt; reasonId is a
            // primitive int, so the boxed value is never null.
            parcel.writeInt((Integer)InjectionUtil.getField(Integer.class, com.evrovex.api.model.RenewOption.class, renewOption, "reasonId"));
            parcel.writeString((String)InjectionUtil.getField(String.class, com.evrovex.api.model.RenewOption.class, renewOption, "name"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.RenewOption getParcel() {
        return renewOption;
    }

    public static com.evrovex.api.model.RenewOption read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.RenewOption result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is reserved but has no instance yet means construction looped back on
            // itself, and reading stops with ParcelerRuntimeException.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.RenewOption) identityCollection.get(identity);
        } else {
            int reservation = identityCollection.reserve();
            // read builds a new RenewOption through the public no-arg constructor, so a restored
            // PUBLISH is a different object from RenewOption.PUBLISH. Compare options by
            // getReasonId, since RenewOption defines no equals.
            com.evrovex.api.model.RenewOption renewOption = new com.evrovex.api.model.RenewOption();
            identityCollection.put(reservation, renewOption);
            // The readInt result is boxed for setField, which assigns it to the private int field
            // by name.
            InjectionUtil.setField(com.evrovex.api.model.RenewOption.class, renewOption, "reasonId", (Integer) parcel.readInt());
            InjectionUtil.setField(com.evrovex.api.model.RenewOption.class, renewOption, "name", parcel.readString());
            result = renewOption;
        }
        return result;
    }

    public static final class RenewOptionCreator implements Parcelable.Creator<RenewOption$$Parcelable> {
        public RenewOptionCreator() {
        }

        public RenewOption$$Parcelable createFromParcel(Parcel parcel) {
            return new RenewOption$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public RenewOption$$Parcelable[] newArray(int size) {
            return new RenewOption$$Parcelable[size];
        }
    }
}
