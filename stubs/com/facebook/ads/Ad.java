/* Stand-in for the Audience Network SDK's Ad type (not served here): the common type of the ads handed to
   listeners; AdPlatform also checks for this class by reflection. */
package com.facebook.ads;

public interface Ad {
}
