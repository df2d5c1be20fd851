/*
 * A short form of a loan for the list. It repeats the type, loan number and upgrade data of
 * AssetObject but has none of the amounts, balances or status.
 */
package com.weldaren.app.objects;

/** An entry of the loan list (GET api/v1/loans). */
public class LoanListItemObject {
    public int assetTypeId;
    public String assetTypeName;
    /**
     * The key used to fetch the full AssetObject for this entry.
     */
    public String loanNumber;
    /**
     * May be null, as in AssetObject.
     */
    public DeviceUpgradeObject deviceUpgradeObject;

    public LoanListItemObject() {
    }

    public int getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(int assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public DeviceUpgradeObject getDeviceUpgradeObject() {
        return deviceUpgradeObject;
    }

    public void setDeviceUpgradeObject(DeviceUpgradeObject deviceUpgradeObject) {
        this.deviceUpgradeObject = deviceUpgradeObject;
    }
}
