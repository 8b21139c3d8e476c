package tv.ixtavik.commentlib.entity;

/**
 * A topic subscribed with the version 1 protocol, with the sequence number of its SUB line.
 */
public class V1TopicEntity {

    private String topic;
    private int sequence;

    public V1TopicEntity(String topic, int sequence) {
        this.topic = topic;
        this.sequence = sequence;
    }

    public String getTopic() {
        return topic;
    }
}
