/*
 * Carries one authority entry: an id plus title, code, description, url, icon and remark strings.
 * The fields are public and are also reachable through getters and setters that copy values in and
 * out without validation, so a caller may leave any of them null.
 */
package com.norraria.yantou.entity;

public class UserAuthorityDetail {
    public Long authorityId;
    public String title;
    public String code;
    public String description;
    public String url;
    public String icon;
    public String remark;

    /**
     * Leaves all seven fields null, for callers that fill them in by setter.
     */
    public UserAuthorityDetail() {
    }

    /**
     * Assigns the arguments in declaration order. Six of them share the String type, so a swapped
     * argument would not be caught at compile time.
     */
    public UserAuthorityDetail(Long authorityId, String title, String code, String description, String url, String icon, String remark) {
        this.authorityId = authorityId;
        this.title = title;
        this.code = code;
        this.description = description;
        this.url = url;
        this.icon = icon;
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public Long getAuthorityId() {
        return authorityId;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAuthorityId(Long authorityId) {
        this.authorityId = authorityId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
