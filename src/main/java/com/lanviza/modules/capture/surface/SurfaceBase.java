package com.lanviza.modules.capture.surface;

/**
 * Declares no members, and being abstract it cannot be instantiated.
 */
abstract public class SurfaceBase {


}
