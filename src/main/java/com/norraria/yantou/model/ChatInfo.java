/*
 * Stores userID, userRole, userIcon, userName and chatMessage as Strings, with accessors that
 * assign and return them unchanged.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * 聊天时候 的消息体内容
 */
public class ChatInfo implements Serializable{

    /**
     * Unlike the underscored fields in the other model classes, these are camelCase, so
     * reflection-based mappers see names such as userID and chatMessage. The fixed
     * serialVersionUID keeps older serialized messages readable after fields are added.
     */
    private static final long serialVersionUID = 3601166807248241061L;
    private String userID;
    private String userRole;
    private String userIcon;
    private String userName;
    private String chatMessage;

    public String getChatMessage() {
        return chatMessage;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
