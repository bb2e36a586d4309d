/*
 * Carries one IPC payload between processes as a Parcelable: a process tag, sender and target
 * process names, a text content and two flags. Binder proxies and stubs write it with
 * writeToParcel and rebuild it through CREATOR, so the field order in writeToParcel and in the
 * Parcel constructor must stay identical.
 */
package com.tech.bbs.ipc.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BBIPCMessage implements Parcelable {
    private String content;
    private String processTag;
    private String senderProcessName;
    private String targetProcessName;
    /**
     * Both flags default to false, and the no-argument constructor relies on these initializers.
     */
    private boolean async = false;
    private boolean isGenericReturn = false;


    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return this.content;
    }

    public String getProcessTag() {
        return this.processTag;
    }

    public String getSenderProcessName() {
        return this.senderProcessName;
    }

    public String getTargetProcessName() {
        return this.targetProcessName;
    }

    public boolean isAsync() {
        return this.async;
    }

    public boolean isGenericReturn() {
        return this.isGenericReturn;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGenericReturn(boolean isGenericReturn) {
        this.isGenericReturn = isGenericReturn;
    }

    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    public void setSenderProcessName(String senderProcessName) {
        this.senderProcessName = senderProcessName;
    }

    public void setTargetProcessName(String targetProcessName) {
        this.targetProcessName = targetProcessName;
    }

    /**
     * Content longer than 50 characters is cut to its first 50 plus "...", so a 120-character
     * content prints as 53 characters; null or empty content prints as an empty string.
     */
    public String toString() {
        return "BBIPCMessage{processTag='" + this.processTag + '\'' + ", sender='" + this.senderProcessName + '\'' + ", target='" + this.targetProcessName + '\'' + ", content='" + (TextUtils.isEmpty(this.content) ? "" : this.content.length() > 50 ? this.content.substring(0, 50) + "..." : this.content) + '\'' + ", async=" + this.async + ", isGenericReturn=" + this.isGenericReturn + '}';
    }

    /**
     * Writes processTag, sender, target, content and then the two flags, in the exact order the
     * Parcel constructor reads them back; reordering either side shifts every later field.
     */
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeString(this.processTag);
        parcel.writeString(this.senderProcessName);
        parcel.writeString(this.targetProcessName);
        parcel.writeString(this.content);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        parcel.writeByte(this.async ? (byte) 1 : 0);
        parcel.writeByte(this.isGenericReturn ? (byte) 1 : 0);
    }

    /**
     * processTag is left null here and has to be set separately with setProcessTag.
     */
    public BBIPCMessage(String sender, String target, String content) {
        this.senderProcessName = sender;
        this.targetProcessName = target;
        this.content = content;
        this.async = false;
        this.isGenericReturn = false;

    }

    public BBIPCMessage(){

    }

    protected BBIPCMessage(android.os.Parcel in) {
        this.processTag = in.readString();
        this.senderProcessName = in.readString();
        this.targetProcessName = in.readString();
        this.content = in.readString();
        // Any nonzero byte reads as true.
        this.async = in.readByte() != 0;
        this.isGenericReturn = in.readByte() != 0;
    }

    public static final Creator<BBIPCMessage> CREATOR = new Creator<BBIPCMessage>() {
        public BBIPCMessage createFromParcel(android.os.Parcel in) {
            return new BBIPCMessage(in);
        }

        public BBIPCMessage[] newArray(int size) {
            return new BBIPCMessage[size];
        }
    };
}
