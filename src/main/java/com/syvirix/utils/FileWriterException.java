/*
 * A checked exception type with no fields or messages of its own.
 */
package com.syvirix.utils;

public final class FileWriterException extends Exception {}
