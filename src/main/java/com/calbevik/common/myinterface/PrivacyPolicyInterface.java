/*
 * LaunchActivity's implementation records the user's agreement and starts the app.
 */
package com.calbevik.common.myinterface;

public interface PrivacyPolicyInterface {
    void onPrivacyPolicy();
}
