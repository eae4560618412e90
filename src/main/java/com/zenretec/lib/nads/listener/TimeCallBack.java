/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.zenretec.lib.nads.listener;

public interface TimeCallBack {
}
