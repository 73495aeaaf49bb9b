/*
 * Describes a bitmap of a fixed size whose pixels are all transparent, and builds it on request
 * through Android's Bitmap.createBitmap from an int colour array.
 */
package app.game;

import android.graphics.Bitmap;

public final class BlankBitmap extends BaseBitmapSource implements BitmapSource {

    private final int width;
    private final int height;

    public BlankBitmap(int width, int height) {
        this(width, height, (byte) 0);
    }

    private BlankBitmap(int width, int height, byte unused) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final Bitmap createBitmap(Bitmap.Config config) {
        int colour;
        // One int per pixel in row-major order: in a 3 x 2 bitmap, pixel (2,1) sits at index 1*3+2
        // = 5.
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                // Every pixel is left fully transparent
                colour = 0;
                rgb[y * width + x] = colour;
            }
        // config chooses the stored pixel format; the colours are read from rgb with a stride of
        // width.
        return Bitmap.createBitmap(rgb, width, height, config);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(String.valueOf(getClass().getSimpleName()));
        // Gives, for example, BlankBitmap(64 x 32).
        builder.append("(").append(this.width).append(" x ").append(this.height).append(")");
        return builder.toString();
    }
}
