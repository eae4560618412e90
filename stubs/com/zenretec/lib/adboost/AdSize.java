/* Stand-in for the self-promotion ads module's AdSize (module not present here): banner sizes. */
package com.zenretec.lib.adboost;

public enum AdSize {
    BANNER,
    SMART_BANNER
}
