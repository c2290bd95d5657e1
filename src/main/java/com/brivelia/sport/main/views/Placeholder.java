/*
 * Package-private class with no members and no behaviour.
 */
package com.brivelia.sport.main.views;

class Placeholder {
}
