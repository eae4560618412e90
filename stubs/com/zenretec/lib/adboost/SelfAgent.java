/* Stand-in for the self-promotion ads module's SelfAgent (module not present here): only looked up
   by name (AdPlatform) to tell that the module is there. */
package com.zenretec.lib.adboost;

public class SelfAgent {
}
