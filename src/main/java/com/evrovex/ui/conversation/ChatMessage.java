/*
 * Holds one chat line: its HTML text, timestamp, sender flag, avatar, seller and buyer info, and
 * the Note enums that decide how the adapter draws it. The fields are package-private so the
 * parcel wrapper in this package can read and set them directly. The @Parcel annotation ties the
 * class to that wrapper.
 */
package com.evrovex.ui.conversation;

import com.evrovex.api.model.AccountInfo;
import com.evrovex.api.model.Image;
import com.evrovex.api.model.Note;
import com.evrovex.api.model.SellerInfo;

import org.parceler.Parcel;

@Parcel
public class ChatMessage {

    /**
     * May contain HTML; the adapter renders it with Html.fromHtml.
     */
    String message;
    /**
     * Milliseconds since the epoch; the adapter passes it straight to SimpleDateFormat.format.
     */
    long date;
    /**
     * When true the adapter draws the line as an own message, view type 1, whatever the Note enums
     * say.
     */
    boolean isMe;
    String chatAvatarId;
    AccountInfo buyerInfo;
    SellerInfo sellerInfo;
    Image chatAvatar;
    String chatUserName;
    /**
     * Together with noteType and templateType this picks the offer layout, but only for the
     * combination TEMPLATE, SELLER and OFFER with isMe false.
     */
    Note.DisplayType displayType;
    Note.TemplateType templateType;
    Note.NoteType noteType;
    String stanzaId;
    /**
     * When true the adapter disables the accept and reject buttons of an offer row.
     */
    boolean isOfferConsumed;

    public String getMessage() {
        return message;
    }

    public long getDate() {
        return date;
    }

    public boolean isMe() {
        return isMe;
    }

    public String getChatAvatarId() {
        return chatAvatarId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setBuyerInfo(AccountInfo buyerInfo) {
        this.buyerInfo = buyerInfo;
    }

    public void setSellerInfo(SellerInfo sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public void setChatAvatar(Image chatAvatar) {
        this.chatAvatar = chatAvatar;
    }

    public void setChatAvatarId(String chatAvatarId) {
        this.chatAvatarId = chatAvatarId;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setDisplayType(Note.DisplayType displayType) {
        this.displayType = displayType;
    }

    public void setTemplateType(Note.TemplateType templateType) {
        this.templateType = templateType;
    }

    /**
     * Sets stanzaId, the value getStanzaId returns.
     */
    public void setSanzaId(String id) {
        this.stanzaId = id;
    }

    public void setNoteType(Note.NoteType noteType) {
        this.noteType = noteType;
    }

    public AccountInfo getBuyerInfo() {
        return buyerInfo;
    }

    public SellerInfo getSellerInfo() {
        return sellerInfo;
    }

    public Image getChatAvatar() {
        return chatAvatar;
    }

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public Note.DisplayType getDisplayType() {
        return displayType;
    }

    public Note.TemplateType getTemplateType() {
        return templateType;
    }

    public Note.NoteType getNoteType() {
        return noteType;
    }

    public String getStanzaId() {
        return stanzaId;
    }

    public boolean isOfferConsumed() {
        return isOfferConsumed;
    }

    public void setOfferConsumed(boolean offerConsumed) {
        isOfferConsumed = offerConsumed;
    }
}
