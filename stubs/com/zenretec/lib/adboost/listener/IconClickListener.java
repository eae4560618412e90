/* Stand-in for the self-promotion ads module's IconClickListener (module not present here). */
package com.zenretec.lib.adboost.listener;

public interface IconClickListener {
    void onIconClick();
}
