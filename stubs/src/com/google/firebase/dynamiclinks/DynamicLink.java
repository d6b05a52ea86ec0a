// Stand-in for com.google.firebase.dynamiclinks.DynamicLink of Firebase Dynamic Links
// (firebase-dynamic-links). No Firebase service runs here (no short links); buildDynamicLink()
// assembles the long link on the device:
//   https://<domain>/?link=<url-encoded link>&amv=<minimum version>&st=<url-encoded title>&sd=<url-encoded description>
// (amv, st and sd only when they were set).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private String domain;
        private Uri link;
        private AndroidParameters androidParameters;
        private SocialMetaTagParameters socialParameters;

        Builder() {
        }

        /** The dynamic link host name, e.g. "example.page.link". */
        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            this.socialParameters = parameters;
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domain == null || domain.length() == 0) {
                throw new IllegalArgumentException("No dynamic link domain set");
            }
            if (link == null) {
                throw new IllegalArgumentException("No link set");
            }
            Uri.Builder b = new Uri.Builder().scheme("https").authority(domain).path("/")
                    .appendQueryParameter("link", link.toString());
            // Unlike Firebase, whose long link also names the Android package (apn), this stub
            // writes only amv, and writes it even when setMinimumVersion was never called, giving
            // amv=0.
            if (androidParameters != null) {
                b.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
            }
            if (socialParameters != null && socialParameters.title != null) {
                b.appendQueryParameter("st", socialParameters.title);
            }
            if (socialParameters != null && socialParameters.description != null) {
                b.appendQueryParameter("sd", socialParameters.description);
            }
            return new DynamicLink(b.build());
        }
    }

    public static final class AndroidParameters {
        final int minimumVersion;

        private AndroidParameters(int minimumVersion) {
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private int minimumVersion;

            public Builder() {
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(minimumVersion);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title;
        final String description;

        private SocialMetaTagParameters(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public static final class Builder {
            private String title;
            private String description;

            public Builder() {
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description);
            }
        }
    }
}
