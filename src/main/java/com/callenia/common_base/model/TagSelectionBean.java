/*
 * Mutable holder pairing a type name with a selected flag for tag-style choice lists. The
 * one-argument constructor leaves the flag false, and the two-argument one sets it.
 */
package com.callenia.common_base.model;

public class TagSelectionBean {
    private boolean isSelect = false;
    private String typeName;

    public TagSelectionBean(String typeName) {
        this.typeName = typeName;
    }

    public TagSelectionBean(String typeName, boolean isSelect) {
        this.typeName = typeName;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
