/*
 * Static helpers that shrink images to a height limit and convert between images and in-memory
 * JPEG bytes. The height-limiting methods divide the limit by the current height and pass that
 * ratio to a private resize. For a BufferedImage, the resize is a bilinear affine transform. For
 * an ImageIcon, it is getScaledInstance. Images already within the limit come back as the same
 * object. The encoders return null for null input or a write error, and the decoder returns null
 * for null, empty or unreadable bytes.
 */
package aka.swissknife.image;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public final class ImageUtils {
	
	private static final Logger logger = Logger.getLogger(ImageUtils.class.getPackage().getName());

	private ImageUtils() {

	}

	/**
	 * The ratio applies to both axes, so the aspect ratio holds. For example, a 300x400 image with
	 * a limit of 100 gets ratio 0.25 and becomes 75x100. getImage computes its result the same
	 * way.
	 */
	public static BufferedImage getImageThumbNail(BufferedImage bImageFromConvert, float heightSize) {
		BufferedImage result = bImageFromConvert;
		int height = bImageFromConvert.getHeight();
		// An image whose height equals the limit is not resized and is returned as the same
		// object, not a copy.
		if (height > heightSize) {
			float ratio = (heightSize / height);
			result = resizeImage(bImageFromConvert, ratio);
			result.flush();
		}
		return result;
	}
	
	/**
	 * The ratio is worked out as for the BufferedImage overload.
	 */
	public static ImageIcon getImageThumbNail(ImageIcon bImageFromConvert, float heightSize) {
		ImageIcon result = bImageFromConvert;
		int height = bImageFromConvert.getIconHeight();
		if (height > heightSize) {
			float ratio = (heightSize / height);
			result = resizeImage(bImageFromConvert, ratio);
		}
		return result;
	}

	public static BufferedImage getImage(BufferedImage bImageFromConvert, float maxHeight) {
		BufferedImage result = bImageFromConvert;
		int height = bImageFromConvert.getHeight();
		if (height > maxHeight) {
			float ratio = (maxHeight / height);
			result = resizeImage(bImageFromConvert, ratio);
			result.flush();
		}
		return result;

	}

	public static byte[] getByte(BufferedImage bufferedImage) {
		if (bufferedImage != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// This turns off ImageIO's disk cache for every ImageIO stream in the JVM, not just
			// this one, so encoding stays in memory.
			ImageIO.setUseCache(false);
			try {
				// false when no JPEG writer takes the image, as with an alpha channel
				if (!ImageIO.write(bufferedImage, "jpg", baos)) {
					return null;
				}
				baos.flush();
			} catch (IOException e) {
				return null;
			}
			return baos.toByteArray();
		}
		return null;
	}
	
	public static byte[] getByte(ImageIcon image) {
		if (image != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.setUseCache(false);
			try {
				// The icon is drawn onto a new RGB image because ImageIO writes only rendered
				// images, not icons, and its JPEG writer takes no alpha channel.
				BufferedImage img = new BufferedImage(image.getIconWidth(), image.getIconHeight(), BufferedImage.TYPE_INT_RGB);
				img.getGraphics().drawImage(image.getImage(), 0, 0, null);
				ImageIO.write(img, "jpg", baos);
				baos.flush();
				img.flush();
				img = null;
			} catch (IOException e) {
				return null;
			}
			return baos.toByteArray();
		}
		return null;
	}

	public static BufferedImage getBufferedImage(byte[] bytes) {
		BufferedImage result = null;
		// An empty array skips decoding and returns null, the same as a null array.
		if (bytes != null && bytes.length > 0) {
			InputStream in = new ByteArrayInputStream(bytes);
			try {
				result = ImageIO.read(in);
				// ImageIO.read returns null when no reader understands the data
				if (result != null) {
					result.flush();
				}
			} catch (IOException e) {
				logger.logp(Level.INFO, "ImageUtils", "getBufferedImage", e.getMessage(), e);
			} finally {
				try {
					in.close();
				} catch (IOException e1) {
					logger.logp(Level.INFO, "ImageUtils", "getBufferedImage", e1.getMessage(), e1);
				}
			}
		}
		return result;

	}
	
	private static ImageIcon resizeImage(ImageIcon ii, float scaleValue) {
		Image src = ii.getImage();
		// Each dimension truncates toward zero, so a width of 301 at ratio 0.25 gives 75.
		return new ImageIcon(src.getScaledInstance((int) (ii.getIconWidth() * scaleValue), (int) (ii.getIconHeight() * scaleValue), Image.SCALE_DEFAULT));
	}

	private static BufferedImage resizeImage(BufferedImage bImageFromConvert, float scaleValue) {
		BufferedImage result = scale(bImageFromConvert, scaleValue);
		result.flush();
		return result;
	}

	/**
	 * The result is a new image. The source is left unchanged.
	 */
	private static BufferedImage scale(BufferedImage bi, double scaleValue) {
		AffineTransform tx = new AffineTransform();
		tx.scale(scaleValue, scaleValue);

		AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
		// The target keeps the source image type, or is ARGB where that type is custom and can't be
		// created again; sizes truncate like the icon variant.
		int type = bi.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : bi.getType();
		BufferedImage biNew = new BufferedImage((int) (bi.getWidth() * scaleValue), (int) (bi.getHeight() * scaleValue), type);

		return op.filter(bi, biNew);
	}
}
