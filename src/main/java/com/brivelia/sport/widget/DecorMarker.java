/*
 * Empty marker interface that declares no methods.
 */
package com.brivelia.sport.widget;

interface DecorMarker {
}
