/*
 * Adapter callback receiving the from and to positions of each accepted move.
 */
package com.lanvero.bfqsh.components.improve.circle.helper;

public interface OnItemMoveListener {
    void onItemMove(int from, int to);
}
