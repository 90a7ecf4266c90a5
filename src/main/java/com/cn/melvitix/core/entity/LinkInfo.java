/*
 * Plain data holder for a link: its target, image, description, display text and label. Each is a
 * string that starts out empty, so it reads as null only if a setter stores null. The fields are
 * public, so the getters and setters are just another way to reach the same values.
 */
package com.cn.melvitix.core.entity;

public class LinkInfo {

    // 链接
    public String url = "";

    // 链接图片
    public String imageUrl = "";

    // 链接描述
    public String description = "";

    // 链接文字
    public String text = "";

    // 标签
    public String label = "";

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
}
