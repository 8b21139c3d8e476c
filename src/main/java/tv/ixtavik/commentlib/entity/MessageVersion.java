package tv.ixtavik.commentlib.entity;

/**
 * The IM protocol the config names: VERSION_1 ("1.0") is line text with SUB topics, VERSION_2 is
 * binary frames.
 */
public enum MessageVersion {
    VERSION_1,
    VERSION_2
}
