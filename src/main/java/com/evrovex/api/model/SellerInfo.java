/*
 * Holds a seller's profile: identifiers, status and account type, name, location, phone, birth
 * date, gender, description, avatar and a phone-visibility flag. The @Parcel annotation lets
 * SellerInfo$$Parcelable read and write the package-private fields directly, while other code uses
 * the getters and setters. Every field starts at Java's default of null, 0 or false until it is
 * set, since the class declares no constructor and no initializers.
 */
package com.evrovex.api.model;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class SellerInfo {
    /**
     * id is a string identifier and numericId a separate int; neither is derived from the other
     * here.
     */
    String id;
    int numericId;
    String status;
    Date creationTime;
    String ownerName;
    String ownerLocation;
    String ownerPhone;
    DOB dob;
    Gender gender;
    /**
     * avatarId and avatar are stored independently, and setting one does not update the other.
     */
    String avatarId;
    String about;
    Image avatar;
    String accountType;

    boolean hidePhone;

    public String getId() {
        return id;
    }

    public int getNumericId() {
        return numericId;
    }

    public String getStatus() {
        return status;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerLocation() {
        return ownerLocation;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public DOB getDob() {
        return dob;
    }

    public Gender getGender() {
        return gender;
    }

    public String getAbout() {
        return about;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public Image getAvatar() {
        return avatar;
    }

    /**
     * Checks only the avatar Image, not avatarId, so a seller with an avatarId but no Image set
     * reports false.
     */
    public boolean hasAvatar() {
        return avatar != null;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumericId(int numericId) {
        this.numericId = numericId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerLocation(String ownerLocation) {
        this.ownerLocation = ownerLocation;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setDob(DOB dob) {
        this.dob = dob;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setAvatar(Image avatar) {
        this.avatar = avatar;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Returns false until setHidePhone(true) is called, because the field has no initializer.
     */
    public boolean isHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(boolean hidePhone) {
        this.hidePhone = hidePhone;
    }

    @Override
    public String toString() {
        // Lists every field except avatar. String fields and hidePhone are wrapped in single
        // quotes, so a null string shows as 'null', while dob, gender and creationTime print bare.
        return "SellerInfo{" +
                "id='" + id + '\'' +
                ", numericId=" + numericId +
                ", status='" + status + '\'' +
                ", creationTime=" + creationTime +
                ", ownerName='" + ownerName + '\'' +
                ", ownerLocation='" + ownerLocation + '\'' +
                ", ownerPhone='" + ownerPhone + '\'' +
                ", dob=" + dob +
                ", gender=" + gender +
                ", avatarId='" + avatarId + '\'' +
                ", about='" + about + '\'' +
                ", accountType='" + accountType + '\'' +
                ", hidePhone='" + hidePhone + '\'' +
                '}';
    }
}
