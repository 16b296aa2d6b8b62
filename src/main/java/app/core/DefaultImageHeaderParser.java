package app.core;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * A class for parsing the exif orientation and mimetype from an input stream.
 */
public final class DefaultImageHeaderParser implements ImageHeaderParser {
    private static final String TAG = "DfltImageHeaderParser";
    public static final byte[] EXIF_HEADER = "Exif\u0000\u0000".getBytes(Charset.forName("UTF-8"));
    private static final int SEGMENT_START_ID = 255;
    private static final int EXIF_SEGMENT_TYPE = 225;
    private static final int ORIENTATION_TAG_TYPE = 274;
    private static final int SEGMENT_SOS = 218;
    private static final int MARKER_EOI = 217;
    private static final int JPEG_SOI_TAG = 0xFFD8;

    private static final int MOTOROLA_TIFF_MAGIC_NUMBER = 0x4D4D;  // "MM"
    private static final int INTEL_TIFF_MAGIC_NUMBER = 0x4949;  // "II"

    private static final int GIF_HEADER = 0x474946;

    private static final int PNG_HEADER = 0x89504E47;

    private static final int RIFF_HEADER = 0x52494646;
    private static final int WEBP_HEADER = 0x57454250;
    private static final int VP8_HEADER = 0x56503800;
    private static final int VP8_HEADER_TYPE_EXTENDED = 0x58;
    private static final int VP8_HEADER_TYPE_LOSSLESS = 0x4C;
    private static final int WEBP_EXTENDED_ALPHA_FLAG = 1 << 4;
    private static final int WEBP_LOSSLESS_ALPHA_FLAG = 1 << 3;

    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    @Override
    public final ImageType getType(ByteBuffer byteBuffer) throws IOException {
        BackpressureHelper.requireNonNull(byteBuffer, "Argument must not be null");
        return parseImageType(new ByteBufferReader(byteBuffer, 1));
    }

    @Override
    public final ImageType getType(InputStream stream) throws IOException {
        return parseImageType(new StreamReader(stream, 14));
    }

    @Override
    public final int getOrientation(InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        StreamReader streamReader = new StreamReader(is, 14);
        BackpressureHelper.requireNonNull(byteArrayPool, "Argument must not be null");
        try {
            int magicNumber = streamReader.readUnsignedShort();
            if ((magicNumber & JPEG_SOI_TAG) != JPEG_SOI_TAG
                    && magicNumber != MOTOROLA_TIFF_MAGIC_NUMBER
                    && magicNumber != INTEL_TIFF_MAGIC_NUMBER) {
                Log.isLoggable(TAG, Log.DEBUG);
                return -1;
            }

            // walk the segments until the EXIF (APP1) segment is found
            int exifLength;
            while (true) {
                if (streamReader.readUnsignedByte() != SEGMENT_START_ID) {
                    Log.isLoggable(TAG, Log.DEBUG);
                } else {
                    short segmentType = streamReader.readUnsignedByte();
                    if (segmentType != SEGMENT_SOS) {
                        if (segmentType == MARKER_EOI) {
                            Log.isLoggable(TAG, Log.DEBUG);
                        } else {
                            // the stored length includes its own two bytes
                            exifLength = streamReader.readUnsignedShort() - 2;
                            if (segmentType == EXIF_SEGMENT_TYPE) {
                                break;
                            }
                            long segmentLength = exifLength;
                            if (streamReader.skip(segmentLength) == segmentLength) {
                                continue;
                            }
                            Log.isLoggable(TAG, Log.DEBUG);
                        }
                    }
                }
                exifLength = -1;
                break;
            }

            if (exifLength == -1) {
                Log.isLoggable(TAG, Log.DEBUG);
                return -1;
            }

            byte[] exifBytes = byteArrayPool.get(exifLength, byte[].class);
            try {
                return readOrientation(streamReader, exifBytes, exifLength);
            } finally {
                byteArrayPool.put(exifBytes);
            }
        } catch (UnexpectedEndOfFileException e) {
            return -1;
        }
    }

    public static int readOrientation(StreamReader streamReader, byte[] exifBytes, int exifLength)
            throws IOException {
        int numberOfBytesRead = 0;
        int amountRead = 0;
        while (numberOfBytesRead < exifLength) {
            amountRead = streamReader.stream.read(exifBytes, numberOfBytesRead,
                    exifLength - numberOfBytesRead);
            if (amountRead == -1) {
                break;
            }
            numberOfBytesRead += amountRead;
        }

        if (numberOfBytesRead == 0 && amountRead == -1) {
            throw new UnexpectedEndOfFileException();
        } else if (numberOfBytesRead != exifLength) {
            Log.isLoggable(TAG, Log.DEBUG);
            return -1;
        }

        byte[] exifHeader = EXIF_HEADER;
        boolean isExifSegment = exifBytes != null && exifLength > exifHeader.length;
        if (isExifSegment) {
            for (int i = 0; i < exifHeader.length; i++) {
                if (exifBytes[i] != exifHeader[i]) {
                    isExifSegment = false;
                    break;
                }
            }
        }
        if (!isExifSegment) {
            Log.isLoggable(TAG, Log.DEBUG);
            return -1;
        }

        ByteBuffer segmentData = (ByteBuffer) ((Buffer) ByteBuffer.wrap(exifBytes).order(ByteOrder.BIG_ENDIAN)).limit(exifLength);

        // the TIFF header after "Exif\0\0" selects the byte order, big endian by default
        short byteOrderIdentifier = segmentData.remaining() - 6 >= 2 ? segmentData.getShort(6) : (short) -1;
        ByteOrder byteOrder;
        if (byteOrderIdentifier == INTEL_TIFF_MAGIC_NUMBER) {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        } else if (byteOrderIdentifier == MOTOROLA_TIFF_MAGIC_NUMBER) {
            byteOrder = ByteOrder.BIG_ENDIAN;
        } else {
            Log.isLoggable(TAG, Log.DEBUG);
            byteOrder = ByteOrder.BIG_ENDIAN;
        }
        segmentData.order(byteOrder);

        int firstIfdOffset = segmentData.remaining() - 10 >= 4 ? segmentData.getInt(10) : -1;
        int tagCountOffset = firstIfdOffset + 6;
        short tagCount = segmentData.remaining() - tagCountOffset >= 2 ? segmentData.getShort(tagCountOffset) : (short) -1;

        for (int i = 0; i < tagCount; i++) {
            // each IFD entry is 12 bytes: tag, format, component count, value
            int tagOffset = i * 12 + (firstIfdOffset + 8);
            short tagNumber = segmentData.remaining() - tagOffset >= 2 ? segmentData.getShort(tagOffset) : (short) -1;
            if (tagNumber != ORIENTATION_TAG_TYPE) {
                continue;
            }
            int formatOffset = tagOffset + 2;
            short formatCode = segmentData.remaining() - formatOffset >= 2 ? segmentData.getShort(formatOffset) : (short) -1;
            if (formatCode < 1 || formatCode > 12) {
                Log.isLoggable(TAG, Log.DEBUG);
                continue;
            }
            int componentCountOffset = tagOffset + 4;
            int componentCount = segmentData.remaining() - componentCountOffset >= 4 ? segmentData.getInt(componentCountOffset) : -1;
            if (componentCount < 0) {
                Log.isLoggable(TAG, Log.DEBUG);
                continue;
            }
            Log.isLoggable(TAG, Log.DEBUG);
            int byteCount = componentCount * BYTES_PER_FORMAT[formatCode];
            if (byteCount > 4) {
                Log.isLoggable(TAG, Log.DEBUG);
                continue;
            }
            int readOffset = tagOffset + 8;
            if (readOffset < 0 || readOffset > segmentData.remaining()) {
                Log.isLoggable(TAG, Log.DEBUG);
                continue;
            }
            if (byteCount < 0 || byteCount + readOffset > segmentData.remaining()) {
                Log.isLoggable(TAG, Log.DEBUG);
                continue;
            }
            // Get Orientation value
            return segmentData.remaining() - readOffset >= 2 ? (int) segmentData.getShort(readOffset) : -1;
        }
        return -1;
    }

    public static ImageType parseImageType(DataReader dataReader) throws IOException {
        try {
            final int firstTwoBytes = dataReader.readUnsignedShort();

            // JPEG
            if (firstTwoBytes == JPEG_SOI_TAG) {
                return ImageType.JPEG;
            }

            final int firstThreeBytes = firstTwoBytes << 8 | dataReader.readUnsignedByte();
            // GIF
            if (firstThreeBytes == GIF_HEADER) {
                return ImageType.GIF;
            }

            final int firstFourBytes = firstThreeBytes << 8 | dataReader.readUnsignedByte();
            // PNG
            if (firstFourBytes == PNG_HEADER) {
                // skip to the color type byte of the IHDR chunk
                dataReader.skip(21L);
                try {
                    return dataReader.readUnsignedByte() >= 3 ? ImageType.PNG_A
                            : ImageType.PNG;
                } catch (UnexpectedEndOfFileException e) {
                    return ImageType.PNG;
                }
            }

            // WebP
            if (firstFourBytes != RIFF_HEADER) {
                return ImageType.UNKNOWN;
            }
            dataReader.skip(4L);

            final int thirdFourBytes = dataReader.readUnsignedShort() << 16 | dataReader.readUnsignedShort();
            if (thirdFourBytes != WEBP_HEADER) {
                return ImageType.UNKNOWN;
            }

            final int fourthFourBytes = dataReader.readUnsignedShort() << 16 | dataReader.readUnsignedShort();
            if ((fourthFourBytes & ~0xFF) != VP8_HEADER) {
                return ImageType.UNKNOWN;
            }
            final int vp8Type = fourthFourBytes & 0xFF;
            if (vp8Type == VP8_HEADER_TYPE_EXTENDED) {
                dataReader.skip(4L);
                return (dataReader.readUnsignedByte() & WEBP_EXTENDED_ALPHA_FLAG) != 0 ? ImageType.WEBP_A
                        : ImageType.WEBP;
            }
            if (vp8Type == VP8_HEADER_TYPE_LOSSLESS) {
                dataReader.skip(4L);
                return (dataReader.readUnsignedByte() & WEBP_LOSSLESS_ALPHA_FLAG) != 0 ? ImageType.WEBP_A
                        : ImageType.WEBP;
            }
            return ImageType.WEBP;

        } catch (UnexpectedEndOfFileException e) {
            return ImageType.UNKNOWN;
        }
    }
}
