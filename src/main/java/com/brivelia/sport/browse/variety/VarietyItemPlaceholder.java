/*
 * Declares an empty package-private class with no members.
 */
package com.brivelia.sport.browse.variety;

class VarietyItemPlaceholder {
}
