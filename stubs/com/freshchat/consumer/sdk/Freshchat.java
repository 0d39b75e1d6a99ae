// Stand-in for the Freshchat SDK's Freshchat (a vendor's support chat): keeps the config and user, and its
// conversations screen is a dialog that says who would be talking to support.
package com.freshchat.consumer.sdk;

import android.app.AlertDialog;
import android.content.Context;

public class Freshchat {
    private static Freshchat instance;
    FreshchatConfig config;
    FreshchatUser user = new FreshchatUser();

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public static void showConversations(Context context) {
        FreshchatUser user = getInstance(context).user;
        new AlertDialog.Builder(context).setTitle("Support chat")
                .setMessage(user.firstName + " " + user.lastName + "\n" + user.email + "\n+" + user.phoneCountryCode + " " + user.phone)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
