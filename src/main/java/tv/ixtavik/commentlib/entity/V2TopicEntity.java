package tv.ixtavik.commentlib.entity;

/**
 * A topic subscribed with the version 2 protocol, in the room with the given id.
 */
public class V2TopicEntity {

    private String topic;
    private String id;

    public V2TopicEntity(String topic, String id) {
        this.topic = topic;
        this.id = id;
    }

    public String getTopic() {
        return topic;
    }

    public String getId() {
        return id;
    }
}
