/*
 * One transaction as the transactions list shows it. The adapter reads trxId, paymentDate, amount
 * and currencyCode; loanNumber and status are carried along but not shown there.
 */
package com.weldaren.app.objects;

import java.util.Date;

/** A payment of the transactions list (GET api/v1/transactions). */
public class Payment {
    public String trxId;
    /**
     * Already a Date when it arrives here; null makes the row show no date.
     */
    public Date paymentDate;
    /**
     * Text, formatted for display by GeneralCommands.formatAmount.
     */
    public String amount;
    /**
     * KES is shown as Ksh; other codes are shown unchanged.
     */
    public String currencyCode;
    public String loanNumber;
    public String status;

    public Payment() {
    }

    public String getTrxId() {
        return trxId;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
