/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.brivelia.sport.browse.views;

class EmptyPlaceholder {

}
