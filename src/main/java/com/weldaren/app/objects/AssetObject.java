/*
 * Holds one loan account as the app receives and stores it: the asset type, loan number, payment
 * amounts, balances, status, vehicle make and model, agreement flag and upgrade options. Fields
 * are public and there is a no-argument constructor, so Gson fills and writes them by field name.
 * The getters and setters only pass values through and check nothing.
 */
package com.weldaren.app.objects;

/** One loan account and its asset (GET api/v1/loan/details/{loanNumber}). Amounts are numeric strings. */
public class AssetObject {
    /**
     * An int, so an absent value reads as 0.
     */
    public int assetTypeId;
    public String assetTypeName;
    public String loanNumber;
    public String currencyCode;
    /**
     * The three payment amounts, the balance and the total are all kept as text; callers parse
     * them before any arithmetic.
     */
    public String dailyPayment;
    public String weeklyPayment;
    public String monthlyPayment;
    public String remainingBalance;
    public String totalRepayment;
    /**
     * Status is free text; no values are checked here.
     */
    public String loanStatus;
    public String vehicleMakeName;
    public String vehicleModelName;
    /**
     * False whenever the value is absent.
     */
    public boolean hasLoanAgreement;
    /**
     * Null when the loan carries no upgrade data; check it before reading its list.
     */
    public DeviceUpgradeObject deviceUpgradeObject;

    public AssetObject() {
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

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDailyPayment() {
        return dailyPayment;
    }

    public void setDailyPayment(String dailyPayment) {
        this.dailyPayment = dailyPayment;
    }

    public String getWeeklyPayment() {
        return weeklyPayment;
    }

    public void setWeeklyPayment(String weeklyPayment) {
        this.weeklyPayment = weeklyPayment;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public String getRemainingBalance() {
        return remainingBalance;
    }

    public void setRemainingBalance(String remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    public String getTotalRepayment() {
        return totalRepayment;
    }

    public void setTotalRepayment(String totalRepayment) {
        this.totalRepayment = totalRepayment;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getVehicleMakeName() {
        return vehicleMakeName;
    }

    public void setVehicleMakeName(String vehicleMakeName) {
        this.vehicleMakeName = vehicleMakeName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    /**
     * Bean-style reader of the flag; it returns the same field as hasLoanAgreement() below.
     */
    public boolean isHasLoanAgreement() {
        return hasLoanAgreement;
    }

    public void setHasLoanAgreement(boolean hasLoanAgreement) {
        this.hasLoanAgreement = hasLoanAgreement;
    }

    public DeviceUpgradeObject getDeviceUpgradeObject() {
        return deviceUpgradeObject;
    }

    public void setDeviceUpgradeObject(DeviceUpgradeObject deviceUpgradeObject) {
        this.deviceUpgradeObject = deviceUpgradeObject;
    }

    /**
     * A second reader of the same field, so the two accessors always agree.
     */
    public boolean hasLoanAgreement() {
        return hasLoanAgreement;
    }
}
