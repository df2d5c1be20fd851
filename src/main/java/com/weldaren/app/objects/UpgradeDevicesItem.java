/*
 * One device offered as an upgrade: id, name, model, image link, price, daily payment and
 * currency.
 */
package com.weldaren.app.objects;

/** A device offered as an upgrade. */
public class UpgradeDevicesItem {
    /**
     * An int id, 0 when absent.
     */
    public int id;
    public String name;
    public String model;
    /**
     * A link to the device picture; it is neither loaded nor checked here.
     */
    public String imageUrl;
    /**
     * Price and daily payment are text, as in AssetObject; parse them before any arithmetic.
     */
    public String price;
    public String dailyPayment;
    /**
     * Each device has its own currency, which may differ from the loan's currencyCode.
     */
    public String currencyCode;

    public UpgradeDevicesItem() {
    }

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDailyPayment() {
        return dailyPayment;
    }

    public void setDailyPayment(String dailyPayment) {
        this.dailyPayment = dailyPayment;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
