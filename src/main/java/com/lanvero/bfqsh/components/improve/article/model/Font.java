/*
 * Serializable value holding a font name, a selected flag and an optional string in jsFounction,
 * with getters and setters for each.
 */
package com.lanvero.bfqsh.components.improve.article.model;

import java.io.Serializable;

public class Font implements Serializable {
    private String jsFounction;

    public String getJsFounction() {
        return jsFounction;
    }

    public void setJsFounction(String jsFounction) {
        this.jsFounction = jsFounction;
    }

    public Font(String fontName, boolean isSelect, String jsFounction) {
        this.fontName = fontName;
        this.isSelect = isSelect;
        this.jsFounction = jsFounction;
    }

    /**
     * Leaves jsFounction null.
     */
    public Font(String fontName, boolean isSelect) {
        this.fontName = fontName;
        this.isSelect = isSelect;
    }
    /**
     * All fields keep their defaults: null strings and isSelect false.
     */
    public Font() {

    }

    private String fontName;
    private boolean isSelect;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
