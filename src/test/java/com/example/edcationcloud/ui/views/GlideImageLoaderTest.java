package com.example.edcationcloud.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.hzsoft.rwt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.core.CompositeHelper;
import app.core.DefaultImageHeaderParser;

@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void bannerPicturesAreDecodedAndShapesLeftToTheFramework() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView page = new ImageView(context);
        new GlideImageLoader().displayImage(context, R.drawable.permission_guide_open, page);
        // The PNG header makes it a bitmap, at the picture's own size (drawable-nodpi).
        BitmapDrawable picture = (BitmapDrawable) page.getDrawable();
        assertEquals(160, picture.getBitmap().getWidth());
        assertEquals(100, picture.getBitmap().getHeight());

        // A shape has no image header: the framework inflates it.
        new GlideImageLoader().displayImage(context, R.drawable.shape_button, page);
        assertFalse(page.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void theImageTypeIsReadFromTheHeaderBytes() throws Exception {
        assertEquals(ImageType.PNG_A, typeOf(png(6)));
        // The colour type sits 21 bytes past the signature's start: the skip must land on it.
        assertEquals(ImageType.PNG, typeOf(png(2)));
        assertEquals(ImageType.JPEG, typeOf(0xFF, 0xD8, 0xFF, 0xE0));
        assertEquals(ImageType.GIF, typeOf('G', 'I', 'F', '8', '9', 'a'));
        assertEquals(ImageType.WEBP_A, typeOf('R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'E', 'B', 'P',
                'V', 'P', '8', 'X', 0, 0, 0, 0, 0x10));
        assertEquals(ImageType.UNKNOWN, typeOf('<', '?', 'x', 'm', 'l'));
    }

    /**
     * The type as the image loading reads it: through the rewindable reader and its parsers. The
     * bytes are followed by more than the reader's first buffer holds, as in a real picture.
     */
    private static ImageType typeOf(int... bytes) throws Exception {
        byte[] data = new byte[bytes.length + 100 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        CompositeHelper reader = new CompositeHelper(new ByteArrayInputStream(data),
                new ArrayList<>(Collections.singletonList(new DefaultImageHeaderParser())), new LruArrayPool());
        ImageType type = reader.getImageType();
        assertTrue(type == reader.getImageType());
        return type;
    }

    /** A PNG signature and IHDR chunk (1x1, 8 bits) with the given colour type. */
    private static int[] png(int colourType) {
        return new int[]{0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
                0, 0, 0, 1, 0, 0, 0, 1, 8, colourType, 0, 0, 0};
    }
}
