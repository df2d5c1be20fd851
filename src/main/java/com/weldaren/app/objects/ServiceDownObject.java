/*
 * The outage notice read from remote config: a flag for whether the service is down, its category,
 * and a title and a description, each with a _sw alternate. isServiceDown and getServiceDown both
 * return the same flag.
 */
package com.weldaren.app.objects;

/** The service-down notice from remote config; category is server_down, intermittent or payment. */
public class ServiceDownObject {
    /**
     * False whenever the value is absent, which reads as the service being up.
     */
    public boolean serviceDown;
    public String category;
    public String title;
    /**
     * Alternate of title; nothing here chooses between the two, so the caller picks which one to
     * show.
     */
    public String title_sw;
    /**
     * The underscored names are kept because Gson matches keys to field names by default; renaming
     * a field drops its value.
     */
    public String title_description;
    public String title_description_sw;

    public ServiceDownObject() {
    }

    public boolean isServiceDown() {
        return serviceDown;
    }

    public void setServiceDown(boolean serviceDown) {
        this.serviceDown = serviceDown;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_sw() {
        return title_sw;
    }

    public void setTitle_sw(String title_sw) {
        this.title_sw = title_sw;
    }

    public String getTitle_description() {
        return title_description;
    }

    public void setTitle_description(String title_description) {
        this.title_description = title_description;
    }

    public String getTitle_description_sw() {
        return title_description_sw;
    }

    public void setTitle_description_sw(String title_description_sw) {
        this.title_description_sw = title_description_sw;
    }

    public boolean getServiceDown() {
        return serviceDown;
    }
}
