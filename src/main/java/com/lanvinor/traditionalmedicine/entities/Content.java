package com.lanvinor.traditionalmedicine.entities;

/**
 * One row of table Contents; favorite is 1 for a favorite entry and 0 otherwise, and sub_id is the
 * id of its category.
 */
public class Content {
    private int id;
    private String title;
    private String content;
    private int favorite;
    private int sub_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getSub_id() {
        return sub_id;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }
}
