package com.lanviza.modules.capture.surface;

/**
 * Abstract with no members; a subclass inherits nothing from it.
 */
abstract public class EmptySurface {
}
