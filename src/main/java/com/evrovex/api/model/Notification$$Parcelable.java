/*
 * Serializes a Notification into an Android Parcel and rebuilds it from one, so notifications can
 * travel as a Parcelable. The wrapper's writeToParcel hands off to the static write, and CREATOR's
 * createFromParcel hands off to the static read; each starts its own IdentityCollection. The
 * nested thumbImage goes through Image$$Parcelable with that same collection. write and read must
 * visit the fields in exactly the same order and with matching types, since a Parcel holds only
 * positional values and no field names.
 */
package com.evrovex.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notification$$Parcelable implements Parcelable, ParcelWrapper<com.evrovex.api.model.Notification> {

    public static final NotificationCreator CREATOR = new NotificationCreator();

    private com.evrovex.api.model.Notification notification;

    public Notification$$Parcelable(com.evrovex.api.model.Notification notification) {
        this.notification = notification;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh IdentityCollection per top-level write means shared-instance tracking covers
        // only this one notification graph.
        write(notification, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evrovex.api.model.Notification notification, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey gives -1 for an object not yet written in this pass. Any other value means it was
        // written earlier, so only its key goes out, and read maps that key back to the same
        // instance.
        int identity = identityCollection.getKey(notification);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(notification));
            // The first int after the key is the highlight flag as 1 or 0; read treats only 1 as
            // true.
            parcel.writeInt(notification.isHighlighted ? 1 : 0);
            parcel.writeString(notification.adName);
            Image$$Parcelable.write(notification.thumbImage, parcel, flags, identityCollection);
            parcel.writeString(notification.adId);
            parcel.writeString(notification.adUrl);
            parcel.writeString(notification.notificationId);
            Notification.NotificationType notificationType = notification.notificationType;
            // The enum is stored by constant name, such as AD_DELETED, not by its getCode value;
            // null is written as a null string and read back as null.
            parcel.writeString(notificationType == null ? null : notificationType.name());
            parcel.writeString(notification.message);
            parcel.writeLong(notification.timestamp);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evrovex.api.model.Notification getParcel() {
        return notification;
    }

    public static com.evrovex.api.model.Notification read(Parcel parcel, IdentityCollection identityCollection) {
        com.evrovex.api.model.Notification result;
        int identity = parcel.readInt();
        // A key seen before returns the instance already rebuilt, so references that were shared
        // stay shared.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (com.evrovex.api.model.Notification) identityCollection.get(identity);
        } else {
            // The key is reserved and the empty object registered before any field is read, so a
            // nested value that points back at this notification resolves to it instead of
            // recursing.
            int reservation = identityCollection.reserve();
            com.evrovex.api.model.Notification notification = new com.evrovex.api.model.Notification();
            identityCollection.put(reservation, notification);
            notification.isHighlighted = parcel.readInt() == 1;
            notification.adName = parcel.readString();
            notification.thumbImage = Image$$Parcelable.read(parcel, identityCollection);
            notification.adId = parcel.readString();
            notification.adUrl = parcel.readString();
            notification.notificationId = parcel.readString();
            String typeName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the stored name no longer matches a
            // constant, for example after one is renamed.
            notification.notificationType = typeName == null ? null : (com.evrovex.api.model.Notification.NotificationType) Enum.valueOf(com.evrovex.api.model.Notification.NotificationType.class, typeName);
            notification.message = parcel.readString();
            notification.timestamp = parcel.readLong();
            result = notification;
        }
        return result;
    }

    public static final class NotificationCreator implements Parcelable.Creator<Notification$$Parcelable> {
        public NotificationCreator() {
        }

        public Notification$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts an empty IdentityCollection, mirroring writeToParcel, so keys
            // from the written stream are resolved from scratch.
            return new Notification$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Notification$$Parcelable[] newArray(int size) {
            return new Notification$$Parcelable[size];
        }
    }
}
