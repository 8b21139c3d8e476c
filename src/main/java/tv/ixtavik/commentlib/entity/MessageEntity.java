/*
 * A Parcelable message with three string fields and a nested ContentDTO payload, each of which can
 * be flattened into a Parcel and rebuilt. The outer writeToParcel writes the three strings and
 * then the payload as a nested Parcelable; the Parcel constructor and readFromParcel read in that
 * same order and use ContentDTO's class loader to restore the payload. ContentDTO writes its boxed
 * Boolean and Integer fields with writeValue so that null survives the round trip, and its Strings
 * with writeString, interleaved in one fixed sequence that its constructor and readFromParcel
 * mirror.
 */
package tv.ixtavik.commentlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageEntity implements Parcelable {

    /**
     * Read order must match writeToParcel exactly: three strings, then the payload.
     */
    public MessageEntity(Parcel in) {
        msgType = in.readString();
        serviceType = in.readString();
        action = in.readString();
        // readParcelable needs a class loader that can see ContentDTO to find its CREATOR; a
        // payload written as null comes back as null.
        content = in.readParcelable(MessageEntity.ContentDTO.class.getClassLoader());
    }

    public MessageEntity() {

    }

    /**
     * Invoked by Android when a MessageEntity is unparcelled from a Parcel, Bundle or Intent
     * extra.
     */
    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ContentDTO getContent() {
        return content;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    /**
     * The outer msgType is a String, unlike the Integer msgType inside ContentDTO.
     */
    private String msgType;
    private String serviceType;
    private String action;
    private ContentDTO content;

    /**
     * Payload carried by a message; every field is a boxed type or a String, so any of them may be
     * null.
     */
    public static class ContentDTO implements Parcelable {

        public ContentDTO(Parcel in) {
            // readValue returns the boxed object or null, so the casts keep a missing flag or
            // number as null instead of false or 0.
            isAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isPushed = (Boolean) in.readValue(Boolean.class.getClassLoader());
            msgType = (Integer) in.readValue(Integer.class.getClassLoader());
            priority = (Integer) in.readValue(Integer.class.getClassLoader());
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            // userHashId sits between id and userId in the stream, so this position must match
            // writeToParcel.
            userHashId = in.readString();
            userId = (Integer) in.readValue(Integer.class.getClassLoader());
            dateline = in.readString();
            username = in.readString();
            message = in.readString();
            avatar = in.readString();
            title = in.readString();
            outerId = in.readString();
            assignId = in.readString();

        }

        public ContentDTO() {

        }


        /**
         * Found by readParcelable in the outer class to rebuild the payload.
         */
        public static final Creator<ContentDTO> CREATOR = new Creator<ContentDTO>() {
            @Override
            public ContentDTO createFromParcel(Parcel in) {
                return new ContentDTO(in);
            }

            @Override
            public ContentDTO[] newArray(int size) {
                return new ContentDTO[size];
            }
        };

        public Boolean getAdmin() {
            return isAdmin;
        }

        public void setAdmin(Boolean admin) {
            isAdmin = admin;
        }

        public Boolean getPushed() {
            return isPushed;
        }

        public void setPushed(Boolean pushed) {
            isPushed = pushed;
        }

        public Integer getMsgType() {
            return msgType;
        }

        public void setMsgType(Integer msgType) {
            this.msgType = msgType;
        }

        public Integer getPriority() {
            return priority;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getUserHashId() {
            return userHashId;
        }

        public void setUserHashId(String userHashId) {
            this.userHashId = userHashId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOuterId() {
            return outerId;
        }

        public void setOuterId(String outerId) {
            this.outerId = outerId;
        }

        public String getAssignId() {
            return assignId;
        }

        public void setAssignId(String assignId) {
            this.assignId = assignId;
        }

        private Boolean isAdmin;
        private Boolean isPushed;
        private Integer msgType;
        private Integer priority;
        private Integer id;
        private String userHashId;
        private Integer userId;
        private String dateline;
        private String username;
        private String message;
        private String avatar;
        private String title;
        private String outerId;
        private String assignId;

        /**
         * Includes every payload field, quoting the strings and printing null values as null.
         */
        @Override
        public String toString() {
            return "ContentDTO{" +
                    "isAdmin=" + isAdmin +
                    ", isPushed=" + isPushed +
                    ", msgType=" + msgType +
                    ", priority=" + priority +
                    ", id=" + id +
                    ", userId='" + userHashId + '\'' +
                    ", userid=" + userId +
                    ", dateline='" + dateline + '\'' +
                    ", username='" + username + '\'' +
                    ", message='" + message + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", title='" + title + '\'' +
                    ", outerId='" + outerId + '\'' +
                    ", assignId='" + assignId + '\'' +
                    '}';
        }


        /**
         * Same read sequence as the Parcel constructor, for refilling an existing instance; all
         * three places must change together.
         */
        public void readFromParcel(Parcel in) {
            isAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isPushed = (Boolean) in.readValue(Boolean.class.getClassLoader());
            msgType = (Integer) in.readValue(Integer.class.getClassLoader());
            priority = (Integer) in.readValue(Integer.class.getClassLoader());
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            userHashId = in.readString();
            userId = (Integer) in.readValue(Integer.class.getClassLoader());
            dateline = in.readString();
            username = in.readString();
            message = in.readString();
            avatar = in.readString();
            title = in.readString();
            outerId = in.readString();
            assignId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue tags each value with its type and writes null as a marker, which is why
            // the boxed fields use it while Strings use writeString.
            dest.writeValue(isAdmin);
            dest.writeValue(isPushed);
            dest.writeValue(msgType);
            dest.writeValue(priority);
            dest.writeValue(id);
            // These 14 writes must mirror the 14 reads in the constructor and readFromParcel one
            // for one.
            dest.writeString(userHashId);
            dest.writeValue(userId);
            dest.writeString(dateline);
            dest.writeString(username);
            dest.writeString(message);
            dest.writeString(avatar);
            dest.writeString(title);
            dest.writeString(outerId);
            dest.writeString(assignId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings then the payload; writeParcelable records the payload's class name
        // before its fields, and a null payload is written as a null marker.
        dest.writeString(msgType);
        dest.writeString(serviceType);
        dest.writeString(action);
        dest.writeParcelable(content, flags);
    }

    /**
     * Mirror of the Parcel constructor for refilling an existing instance; keep both in step with
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        msgType = in.readString();
        serviceType = in.readString();
        action = in.readString();
        content = in.readParcelable(MessageEntity.ContentDTO.class.getClassLoader());
    }

    @Override
    public String toString() {
        // The payload is printed through ContentDTO's own toString, or as null.
        return "MessageEntity{" +
                "msgType='" + msgType + '\'' +
                ", serviceType='" + serviceType + '\'' +
                ", action='" + action + '\'' +
                ", content=" + content +
                '}';
    }


}
