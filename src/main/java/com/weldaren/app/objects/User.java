/*
 * The signed-in customer's first name, last name and phone number.
 */
package com.weldaren.app.objects;

/** The signed-in customer (GET /api/v1/customer). */
public class User {
    public String firstName;
    public String lastName;
    /**
     * The underscore stays because Gson maps keys to field names by default; renaming it breaks
     * both received and stored data.
     */
    public String phone_number;

    public User() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
