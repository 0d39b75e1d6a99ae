// Stand-in for the Freshchat SDK's FreshchatUser (the person who talks to support).
package com.freshchat.consumer.sdk;

/**
 * Keeps the user's name, email and phone as plain strings, each setter returning this for
 * chaining.
 */
public class FreshchatUser {
    String firstName = "";
    String lastName = "";
    String email = "";
    String phoneCountryCode = "";
    String phone = "";

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }
}
