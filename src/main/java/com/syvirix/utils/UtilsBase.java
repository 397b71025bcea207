/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.syvirix.utils;

public abstract class UtilsBase {

}
