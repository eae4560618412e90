/*
 * Consent callback that re-declares agree and disagree from the core GDPRListener.
 */
package com.zenretec.lib;

/**
 * GDPR监听器
 */
public interface GDPRListener extends com.fineboost.core.plugin.GDPRListener {

    @Override
    void agree();

    @Override
    void disagree();
}
