package com.lanviza.util.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/** Reads pixels: from the current GL surface, from a view drawn in software, and tells blank frames. */
public final class PixelReader {

    private PixelReader() {
    }

    /** The GL frame buffer's area as a bitmap (GL rows run bottom up, its pixels are RGBA); null on failure. */
    public static Bitmap readBitmap(int x, int y, int width, int height, GL10 gl) {
        int[] source = new int[width * height];
        int[] pixels = new int[width * height];
        IntBuffer buffer = IntBuffer.wrap(source);
        buffer.position(0);
        try {
            gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
            for (int row = 0; row < height; row++) {
                int offset = row * width;
                int flipped = (height - row - 1) * width;
                for (int column = 0; column < width; column++) {
                    int pixel = source[offset + column];
                    int blue = (pixel >> 16) & 0xff;
                    int red = (pixel << 16) & 0x00ff0000;
                    pixels[flipped + column] = (pixel & 0xff00ff00) | red | blue;
                }
            }
        } catch (Throwable e) {
            return null;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The view drawn in software at the size given; null when it cannot be drawn. */
    public static int[] readPixels(View source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            source.draw(new Canvas(bitmap));
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return pixels;
        } catch (Throwable e) {
            return null;
        }
    }

    /** Whether every pixel of the frame has one colour. */
    public static boolean isBlank(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) {
            return true;
        }
        int[] row = new int[width];
        int first = bitmap.getPixel(0, 0);
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                if (pixel != first) {
                    return false;
                }
            }
        }
        return true;
    }
}
