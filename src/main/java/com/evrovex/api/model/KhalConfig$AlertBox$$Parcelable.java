/*
 * Sends a KhalConfig.AlertBox through an Android Parcel: an identity number, the showable and
 * cancelable flags as ints, then title, body, action text and action URL as strings. The shared
 * IdentityCollection makes a repeated AlertBox come out as its number alone on write and as the
 * same object on read. writeToParcel and the creator's createFromParcel each begin with an empty
 * collection, so the mapping lasts for one parcel only.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class KhalConfig$AlertBox$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.KhalConfig.AlertBox> {

    /**
     * Android needs a public static field named CREATOR to rebuild the wrapper.
     */
    public static final KhalConfigAlertBoxCreator CREATOR = new KhalConfigAlertBoxCreator();

    private com.evrovex.api.model.KhalConfig.AlertBox alertBox;

    public KhalConfig$AlertBox$$Parcelable(com.evrovex.api.model.KhalConfig.AlertBox alertBox) {
        this.alertBox = alertBox;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(alertBox, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.KhalConfig.AlertBox alertBox, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(alertBox);
        // Seen before: write the key only, no fields.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(alertBox));
            // Flags go as 1 or 0; read() maps only 1 back to true, so any other int would read as
            // false.
            parcel.writeInt(alertBox.showable ? 1 : 0);
            parcel.writeInt(alertBox.cancelable ? 1 : 0);
            // Strings go in this order and read() must keep it; null strings are written and read
            // back as null.
            parcel.writeString(alertBox.title);
            parcel.writeString(alertBox.body);
            parcel.writeString(alertBox.actionText);
            parcel.writeString(alertBox.actionUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.KhalConfig.AlertBox getParcel() {
        return alertBox;
    }

    public static com.evrovex.api.model.KhalConfig.AlertBox read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.KhalConfig.AlertBox result;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.KhalConfig.AlertBox) identityCollection.get(identity);
        } else {
            // Key taken from reserve(), not from the number read, so both sides must meet objects
            // in the same order.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.KhalConfig.AlertBox alertBox = new com.evrovex.api.model.KhalConfig.AlertBox();
            // Stored before reading fields so the slot stops being merely reserved.
            identityCollection.put(reservation, alertBox);
            alertBox.showable = parcel.readInt() == 1;
            alertBox.cancelable = parcel.readInt() == 1;
            alertBox.title = parcel.readString();
            alertBox.body = parcel.readString();
            alertBox.actionText = parcel.readString();
            alertBox.actionUrl = parcel.readString();
            result = alertBox;
        }
        return result;
    }

    public static final class KhalConfigAlertBoxCreator implements Parcelable.Creator<KhalConfig$AlertBox$$Parcelable> {
        public KhalConfigAlertBoxCreator() {
        }

        public KhalConfig$AlertBox$$Parcelable createFromParcel(Parcel parcel) {
            return new KhalConfig$AlertBox$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public KhalConfig$AlertBox$$Parcelable[] newArray(int size) {
            return new KhalConfig$AlertBox$$Parcelable[size];
        }
    }
}
