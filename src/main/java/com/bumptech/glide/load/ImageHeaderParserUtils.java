/*
 * Asks a list of image header parsers, in list order, for an image's type or orientation. Each
 * public method wraps one source (a file descriptor rewinder, an InputStream or a ByteBuffer) in a
 * small callback. The private loops c and g pass every parser to that callback until one gives a
 * definite answer. A marked stream is reset after each parser so the next parser starts from the
 * same bytes, while the descriptor paths open and close a fresh buffered stream per parser. A null
 * source, an empty parser list or no parser answering yields UNKNOWN or -1.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import v3.b_2;

public abstract class ImageHeaderParserUtils {
  public static ImageHeaderParser.ImageType d(List parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 arrayPool) throws IOException {
    return g(parsers, new g_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        InputStream inputStream = null;
        try {
          // A new buffered stream is opened for each parser and closed in finally, whether getType
          // returns or throws; a failed close is swallowed so it cannot replace the parser's
          // result or exception.
          inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a()
                  .getFileDescriptor()), arrayPool);
          return parser.getType(inputStream);
        } finally {
          if (inputStream != null)
            try {
              inputStream.close();
            } catch (IOException ignored) {}
          rewinder.a();
        }
      }
    });
  }
  
  public static ImageHeaderParser.ImageType e(List parsers, InputStream stream, b_2 arrayPool) throws IOException {
    if (stream == null)
      return ImageHeaderParser.ImageType.UNKNOWN; 
    InputStream markableStream = stream;
    // Streams without mark support are wrapped in a buffered stream so reset can return to the
    // start between parsers; a stream that already supports mark is used as it is.
    if (!stream.markSupported())
      markableStream = new RecyclableBufferedInputStream(stream, arrayPool); 
    // let each parser read up to 5 MB before the stream is reset
    markableStream.mark(5242880);
    final InputStream inputStream = markableStream;
    return g(parsers, new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(inputStream);
            } finally {
              // Reset runs in finally, even when getType throws, so each parser reads from the
              // marked position; this only holds while a parser stays within the mark limit.
              inputStream.reset();
            } 
          }
        });
  }
  
  public static ImageHeaderParser.ImageType f(List parsers, final ByteBuffer buffer) throws IOException {
    if (buffer == null)
      return ImageHeaderParser.ImageType.UNKNOWN; 
    return g(parsers, new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            return parser.getType(buffer);
          }
        });
  }
  
  public static int a(List parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 arrayPool) throws IOException {
    return c(parsers, new f_2() {
      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        InputStream inputStream = null;
        try {
          inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);
          return parser.getOrientation(inputStream, arrayPool);
        } finally {
          if (inputStream != null)
            try {
              inputStream.close();
            } catch (IOException ignored) {}
          rewinder.a();
        }
      }
    });
  }
  
  public static int b(List parsers, InputStream stream, final b_2 arrayPool) throws IOException {
    // A null stream returns -1 at once, the same value c returns when no parser finds an
    // orientation.
    if (stream == null)
      return -1; 
    InputStream markableStream = stream;
    if (!stream.markSupported())
      markableStream = new RecyclableBufferedInputStream(stream, arrayPool); 
    // let each parser read up to 5 MB before the stream is reset
    markableStream.mark(5242880);
    final InputStream inputStream = markableStream;
    return c(parsers, new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(inputStream, arrayPool);
            } finally {
              inputStream.reset();
            } 
          }
        });
  }
  
  /**
   * Returns the first value other than -1, so results of -1 then 6 give 6 and later parsers are
   * never called; an exception from any parser ends the loop and propagates.
   */
  private static int c(List parsers, f_2 reader) throws IOException {
    int size = parsers.size();
    int i = 0;
    while (i < size) {
      int orientation = reader.a((ImageHeaderParser)parsers.get(i));
      if (orientation != -1)
        return orientation; 
      i++;
    } 
    return -1;
  }
  
  /**
   * Same first-answer loop as c, with UNKNOWN as the no-answer value and the empty-list result.
   */
  private static ImageHeaderParser.ImageType g(List parsers, g_2 reader) throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser.ImageType imageType = reader.a((ImageHeaderParser)parsers.get(i));
      if (imageType != ImageHeaderParser.ImageType.UNKNOWN)
        return imageType; 
    } 
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
  
  /**
   * Each callback binds one source to a single parser call, which lets c and g loop without
   * knowing the source kind.
   */
  private static interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }
  
  private static interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }
}
