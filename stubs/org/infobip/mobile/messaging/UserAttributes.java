// Stand-in for the Infobip mobile messaging / in-app chat SDK (com.infobip:infobip-mobile-messaging-android-sdk), which is not served.
package org.infobip.mobile.messaging;

import java.util.HashMap;
import java.util.Map;

/** Names, gender and custom attributes of the personalized user. */
public class UserAttributes {
    public enum Gender { Male, Female }

    private String firstName;
    private String lastName;
    private Gender gender;
    private Map<String, CustomAttributeValue> customAttributes = new HashMap<>();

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

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Map<String, CustomAttributeValue> getCustomAttributes() {
        return customAttributes;
    }

    public void setCustomAttributes(Map<String, CustomAttributeValue> customAttributes) {
        this.customAttributes = customAttributes;
    }

    @Override
    public String toString() {
        return "UserAttributes{" + firstName + " " + lastName + ", " + gender + ", " + customAttributes + "}";
    }
}
