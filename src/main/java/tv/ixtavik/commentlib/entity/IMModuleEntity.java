/*
 * Mutable holder for an id, a name and a list of topic strings; setTopics keeps the caller's list
 * itself, so later changes through either reference are shared.
 */
package tv.ixtavik.commentlib.entity;

import java.util.ArrayList;

public class IMModuleEntity {

    private String entityId;
    private String moduleName;
    private ArrayList<String> topics;


    public String getId() {
        return entityId;
    }

    public void setId(String id) {
        this.entityId = id;
    }

    public String getName() {
        return moduleName;
    }

    public void setName(String name) {
        this.moduleName = name;
    }

    public ArrayList<String> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<String> topics) {
        this.topics = topics;
    }

}
