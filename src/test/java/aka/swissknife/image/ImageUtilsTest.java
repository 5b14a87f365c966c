/*
 * Checks how ImageUtils scales a BufferedImage or ImageIcon down to a target height, encodes
 * images to JPEG bytes and decodes bytes back into an image.
 */
package aka.swissknife.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

class ImageUtilsTest {

	private static BufferedImage image(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	private static void assertSize(int width, int height, BufferedImage image) {
		assertEquals(width, image.getWidth());
		assertEquals(height, image.getHeight());
	}

	@Test
	void thumbnailsScaleDownToTheHeight() {
		// Width keeps the aspect ratio: 300 * 200 / 800 = 75.
		assertSize(75, 200, ImageUtils.getImageThumbNail(image(300, 800), 200));
		assertSize(75, 200, ImageUtils.getImage(image(300, 800), 200));
		BufferedImage low = image(300, 100);
		// An image no taller than the target comes back as the same object, not as a copy.
		assertSame(low, ImageUtils.getImageThumbNail(low, 200));
		assertSame(low, ImageUtils.getImage(low, 200));
		// gray with alpha, as a PNG decodes to: a custom image type
		ColorModel grayAlpha = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
		// Scaling must still give 75 by 200 for this image, which is built on its own ColorModel
		// rather than a standard type.
		assertSize(75, 200, ImageUtils.getImageThumbNail(new BufferedImage(grayAlpha, grayAlpha.createCompatibleWritableRaster(300, 800), false, null), 200));

		ImageIcon icon = ImageUtils.getImageThumbNail(new ImageIcon(image(333, 1000)), 300);
		// 333 * 300 / 1000 = 99.9, and the expected width of 99 shows that the width is truncated,
		// not rounded.
		assertEquals(99, icon.getIconWidth());
		assertEquals(300, icon.getIconHeight());
	}

	@Test
	void jpegBytesReadBack() {
		byte[] bytes = ImageUtils.getByte(image(300, 800));
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
		assertSize(300, 800, ImageUtils.getBufferedImage(bytes));
		assertSize(333, 1000, ImageUtils.getBufferedImage(ImageUtils.getByte(new ImageIcon(image(333, 1000)))));
		assertNull(ImageUtils.getByte((BufferedImage) null));
		// An image with an alpha channel gives null instead of bytes.
		assertNull(ImageUtils.getByte(new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB)));
		assertNull(ImageUtils.getByte((ImageIcon) null));
	}

	@Test
	void unreadableBytesGiveNull() {
		assertNull(ImageUtils.getBufferedImage(null));
		assertNull(ImageUtils.getBufferedImage(new byte[0]));
		// Empty input and bytes that hold no image both give null rather than an exception.
		assertNull(ImageUtils.getBufferedImage(new byte[] { 1, 2, 3 }));
	}
}
