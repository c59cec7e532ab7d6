package com.lanvinor.traditionalmedicine.entities;

import java.io.Serializable;

/**
 * One row of table Categories; Serializable because HomeActivity hands it to SubCatActivity as
 * the "Category" extra. count is kept as text, as CatsAdapter shows it.
 */
public class Category implements Serializable {
    private int id;
    private String name;
    private String count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
