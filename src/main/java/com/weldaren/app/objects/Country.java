/*
 * Plain holder for one entry of the country picker, with a mutable selected flag that the picker
 * can toggle.
 */
package com.weldaren.app.objects;

/** A country of the country picker: name, ISO code, flag drawable. */
public class Country {
    public String name;
    public String code;
    /**
     * An Android drawable resource id for the flag; 0 when none was set.
     */
    public int res;
    /**
     * False until set, so a new entry starts unselected.
     */
    public boolean selected;

    public Country() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
