/*
 * Plain holder for the icon, title and description shown when a loan is finished; no field is
 * checked or derived.
 */
package com.weldaren.app.objects;

/** The icon and text shown when a loan is complete. */
public class LoanCompleteIconObject {
    /**
     * Kept as a string; nothing here checks its form.
     */
    public String icon;
    public String title;
    public String description;

    public LoanCompleteIconObject() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
