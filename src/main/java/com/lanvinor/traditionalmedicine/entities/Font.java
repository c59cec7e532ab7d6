package com.lanvinor.traditionalmedicine.entities;

/**
 * A reading font: name is shown to the user, regularName is its file under assets/fonts.
 */
public class Font {
    private String name;
    private String regularName;

    public Font(String name, String regularName) {
        this.name = name;
        this.regularName = regularName;
    }

    public String getName() {
        return name;
    }

    public String getRegularName() {
        return regularName;
    }
}
