// Part of the stand-in for the video editor (com.trinity.editor): writes the exported frames as an animated GIF
// (each frame gets a 3-3-2 RGB colour table and is LZW-compressed).
// The app's ffmpeg.FFmpegRunner writes its GIFs with it too.
package com.trinity.editor;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class GifWriter {
    private final OutputStream out;
    private final int width;
    private final int height;
    private final int delayCs;

    public GifWriter(OutputStream out, int width, int height, int delayMs) throws IOException {
        this.out = out;
        this.width = width;
        this.height = height;
        this.delayCs = Math.max(1, delayMs / 10);
        out.write("GIF89a".getBytes("US-ASCII"));
        short16(width);
        short16(height);
        out.write(new byte[] {0, 0, 0}); // no global colour table
        // Loop forever (NETSCAPE2.0 application extension).
        out.write(new byte[] {0x21, (byte) 0xff, 11});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(new byte[] {3, 1, 0, 0, 0});
    }

    public void addFrame(Bitmap frame) throws IOException {
        int[] pixels = new int[width * height];
        Bitmap sized = frame.getWidth() == width && frame.getHeight() == height
                ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
        sized.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            indexed[i] = (byte) ((((p >> 16) & 0xff) >> 5) << 5 | (((p >> 8) & 0xff) >> 5) << 2 | ((p & 0xff) >> 6));
        }
        out.write(new byte[] {0x21, (byte) 0xf9, 4, 0});
        short16(delayCs);
        out.write(new byte[] {0, 0});
        out.write(0x2c);
        short16(0);
        short16(0);
        short16(width);
        short16(height);
        out.write(0x87); // local colour table of 256 entries
        for (int i = 0; i < 256; i++) {
            out.write(((i >> 5) & 7) * 255 / 7);
            out.write(((i >> 2) & 7) * 255 / 7);
            out.write((i & 3) * 255 / 3);
        }
        out.write(8);
        writeBlocks(lzw(indexed));
    }

    public void finish() throws IOException {
        out.write(0x3b);
        out.flush();
    }

    private static byte[] lzw(byte[] data) {
        final int clear = 256;
        final int end = 257;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The code of each (prefix code, next byte) pair seen since the last clear, -1 where none.
        int[] table = new int[4096 << 8];
        Arrays.fill(table, -1);
        int next = 258;
        int size = 9;
        int bitBuffer = 0;
        int bitCount = 0;
        int[] pending = {clear};
        int prefix = -1;
        for (int i = 0; i <= data.length; i++) {
            int code = -1;
            if (i < data.length) {
                int k = data[i] & 0xff;
                if (prefix < 0) {
                    prefix = k;
                    continue;
                }
                int known = table[prefix << 8 | k];
                if (known >= 0) {
                    prefix = known;
                    continue;
                }
                code = prefix;
                if (next < 4096) {
                    table[prefix << 8 | k] = next++;
                }
                prefix = k;
            } else {
                code = prefix;
            }
            int[] codes = pending != null ? new int[] {pending[0], code} : new int[] {code};
            pending = null;
            for (int c : codes) {
                bitBuffer |= c << bitCount;
                bitCount += size;
                while (bitCount >= 8) {
                    bytes.write(bitBuffer & 0xff);
                    bitBuffer >>>= 8;
                    bitCount -= 8;
                }
            }
            if (next > (1 << size) && size < 12) {
                size++;
            }
            if (next >= 4096) {
                // Table full: start over with a clear code.
                bitBuffer |= clear << bitCount;
                bitCount += size;
                while (bitCount >= 8) {
                    bytes.write(bitBuffer & 0xff);
                    bitBuffer >>>= 8;
                    bitCount -= 8;
                }
                Arrays.fill(table, -1);
                next = 258;
                size = 9;
            }
        }
        bitBuffer |= end << bitCount;
        bitCount += size;
        while (bitCount > 0) {
            bytes.write(bitBuffer & 0xff);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        return bytes.toByteArray();
    }

    private void writeBlocks(byte[] data) throws IOException {
        for (int i = 0; i < data.length; i += 255) {
            int n = Math.min(255, data.length - i);
            out.write(n);
            out.write(data, i, n);
        }
        out.write(0);
    }

    private void short16(int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
}
