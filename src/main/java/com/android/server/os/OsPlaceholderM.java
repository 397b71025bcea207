/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.android.server.os;

abstract public class OsPlaceholderM {}
