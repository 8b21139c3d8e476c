package tv.ixtavik.commentlib.entity;

/**
 * The error codes Commenter reports to MessageCallback.onError, and their texts.
 */
public class MDErrorCode {
    /** A message could not be sent on the socket. */
    public static final int SEND_FAILED = 3001;
    /** The socket reported an error. */
    public static final int CONNECTION_ERROR = 3002;
    /** Reconnecting failed. */
    public static final int RECONNECT_FAILED = 3003;
    /** Closing the socket failed. */
    public static final int CLOSE_FAILED = 3004;

    /** The text for a code; "未知错误" for a code not listed here. */
    public static String getCodeString(int code) {
        switch (code) {
            case SEND_FAILED:
                return "消息发送失败";
            case CONNECTION_ERROR:
                return "连接错误";
            case RECONNECT_FAILED:
                return "重新连接失败";
            case CLOSE_FAILED:
                return "关闭连接失败";
            default:
                return "未知错误";
        }
    }
}
