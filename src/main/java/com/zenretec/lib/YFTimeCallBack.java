/*
 * Empty interface that exposes TimeCallBack in this package without adding methods.
 */
package com.zenretec.lib;

import com.zenretec.lib.nads.listener.TimeCallBack;

public interface YFTimeCallBack extends TimeCallBack {
}
