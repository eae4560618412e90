/* Stand-in for the self-promotion ads module's ExitListener (module not present here): the answer
   of an exit dialog. */
package com.zenretec.lib.adboost.listener;

public abstract class ExitListener {
    public abstract void onExit();

    public abstract void onNo();
}
