// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks of Firebase Dynamic Links
// (firebase-dynamic-links). No Firebase service runs here; only the on-device part is used: a
// builder that assembles the long dynamic link without any network call.
package com.google.firebase.dynamiclinks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        // Never throws here; Firebase throws unless FirebaseApp is initialized.
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
