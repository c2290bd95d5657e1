package com.brivelia.player.widget;

/**
 * A layout that draws the focus border of its descendants; one nested in another leaves the
 * border to the outer one.
 */
public interface FocusContainer {
}
