/*
 * Two modes, NORMAL and GAME, whose getType returns 0 or 1.
 */
package com.zenretec.lib;

public enum UmengType {
    NORMAL(0),GAME(1);
    UmengType(int _type){
        type = _type;
    }
    private int type = 0;

    public int getType() {
        return type;
    }
}
