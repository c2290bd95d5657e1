/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.gardario.vui.database;

class DatabaseHelperBase
{
}
