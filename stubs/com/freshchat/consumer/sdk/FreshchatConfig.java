// Stand-in for the Freshchat SDK's FreshchatConfig (the app id and key of the vendor's support chat).
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    final String appId;
    final String appKey;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
