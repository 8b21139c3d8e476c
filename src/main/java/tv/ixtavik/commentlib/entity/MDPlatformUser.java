/*
 * A Parcelable record holding a PlatformType and six string fields. writeToParcel flattens all
 * seven as strings in a fixed order, and both the Parcel constructor and readFromParcel read them
 * back in that same order. The type travels as its wire name from getName and is restored by a
 * reflective lookup over PlatformType's constants.
 */
package tv.ixtavik.commentlib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MDPlatformUser implements Parcelable {

    private PlatformType type;
    private String actId;
    private String userOpenId;
    private String phone;
    /**
     * Kept as a String; nothing here parses it as a number.
     */
    private String expireTimeMiles;
    private String nick;
    private String avatarUrl;

    public MDPlatformUser() {
    }

    /**
     * Reads must stay in the order of writeToParcel, since a Parcel carries no field names;
     * swapping two reads silently puts values into the wrong fields.
     */
    public MDPlatformUser(Parcel in) {
        type = getEnumByName(PlatformType.class, "getName", in.readString());
        actId = in.readString();
        userOpenId = in.readString();
        phone = in.readString();
        expireTimeMiles = in.readString();
        nick = in.readString();
        avatarUrl = in.readString();
    }

    /**
     * Used by Android to rebuild instances, and arrays of them, when this object is passed inside
     * a Parcel or Bundle.
     */
    public static final Creator<MDPlatformUser> CREATOR = new Creator<MDPlatformUser>() {
        @Override
        public MDPlatformUser createFromParcel(Parcel in) {
            return new MDPlatformUser(in);
        }

        @Override
        public MDPlatformUser[] newArray(int size) {
            return new MDPlatformUser[size];
        }
    };

    public PlatformType getType() {
        return type;
    }

    public void setType(PlatformType type) {
        this.type = type;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExpireTimeMiles() {
        return expireTimeMiles;
    }

    public void setExpireTimeMiles(String expireTimeMiles) {
        this.expireTimeMiles = expireTimeMiles;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Refills an existing instance with the same read order as the Parcel constructor; both must
     * change together with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        type = getEnumByName(PlatformType.class, "getName", in.readString());
        actId = in.readString();
        userOpenId = in.readString();
        phone = in.readString();
        expireTimeMiles = in.readString();
        nick = in.readString();
        avatarUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as a null string, which getEnumByName matches to no constant, so
        // it reads back as null.
        dest.writeString(type == null ? null : type.getName());
        dest.writeString(actId);
        dest.writeString(userOpenId);
        dest.writeString(phone);
        dest.writeString(expireTimeMiles);
        dest.writeString(nick);
        dest.writeString(avatarUrl);
    }

    //枚举名称匹配方法
    private <T extends Enum<T>> T getEnumByName(Class<T> cls, String value, String name) {
        try {
            T[] enumValues = cls.getEnumConstants();
            Method method = cls.getDeclaredMethod(value);
            for (T enumItem : enumValues) {
                String entryName = method.invoke(enumItem).toString();
                if (entryName.equals(name)) {
                    return enumItem;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 平台类型
     */
    public enum PlatformType {
        /**
         * 微信
         */
        TYPE_WEIXIN("weixin"),
        /**
         * 微博
         */
        TYPE_WEIBO("weibo"),
        /**
         * QQ
         */
        TYPE_QQ("qq"),
        /**
         * 微信唯一ID
         */
        TYPE_WEIXIN_UINIONID("openwx"),
        /**
         * 钉钉
         */
        TYPE_DINGDING("dingding"),
        TYPE_ASSIGN("assign");

        /**
         * The wire string used in parcels, distinct from the constant's own name():
         * TYPE_WEIXIN_UINIONID travels as "openwx".
         */
        private String name;

        PlatformType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
