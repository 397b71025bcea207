package com.lanviza.modules.capture.surface;

/**
 * Empty abstract class with no fields or methods to override.
 */
abstract public class SpareSurface {
}
