/* Stand-in for the Audience Network SDK's CacheFlag (not served here): only ALL, the one value the callers
   pass; the placeholder ads have nothing to cache. */
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
