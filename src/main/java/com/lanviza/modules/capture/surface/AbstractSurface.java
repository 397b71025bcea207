package com.lanviza.modules.capture.surface;

/**
 * Declares nothing abstract, despite the name; it has no members.
 */
abstract public class AbstractSurface {
}
