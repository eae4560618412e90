/* Stand-in for the Google Mobile Ads SDK's AdRequest (not served here): an empty request; every load
   with it fills with a placeholder ad. */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
