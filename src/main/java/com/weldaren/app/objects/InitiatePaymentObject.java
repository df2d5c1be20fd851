package com.weldaren.app.objects;

/** The answer to a payment request; id is the transaction number. */
public class InitiatePaymentObject {
    public String id;

    public InitiatePaymentObject() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
