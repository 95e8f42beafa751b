// Stand-in for onzhou transition (com.onzhou.transition, not served by any reachable registry): where
// the source view of a shared-element transition sits on screen, and its size, in px.
package com.onzhou.transition;

public class TransitionParam {
    public int left;
    public int top;
    public int width;
    public int height;
}
