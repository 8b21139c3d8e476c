/*
 * Holds one user's id, nickname, phone, member level and points as a plain mutable record. The
 * fields are public, and each getter and setter reads or writes its field directly, with no
 * checks.
 */
package com.norraria.yantou.entity;

public class User {
    /**
     * Boxed Long, so it can be null, for example after the no-argument constructor, while the two
     * int fields default to 0.
     */
    public Long userId;
    public String nickname;
    public String phone;
    public int memberLevel;
    public int points;

    /**
     * Leaves every field at its default, with null references and zero counts, to be filled in by
     * the setters.
     */
    public User() {
    }

    public User(Long userId, String nickname, String phone, int memberLevel, int points) {
        this.userId = userId;
        this.nickname = nickname;
        this.phone = phone;
        this.memberLevel = memberLevel;
        this.points = points;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getPoints() {
        return points;
    }

    public Long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
