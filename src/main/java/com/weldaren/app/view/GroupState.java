package com.weldaren.app.view;

/**
 * Animation state of one group of an AnimatedExpandableAdapter: expanded while an expand or
 * collapse animation runs, opening for an expand, the children above visibleCount drawn as plain
 * rows, cachedHeight the animated height (-1 when none is recorded).
 */
public class GroupState {
    public boolean expanded;
    public boolean opening;
    public int visibleCount;
    public int cachedHeight = -1;
}
