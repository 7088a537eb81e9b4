package me.zallelix.jcash.gui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Objects;

import javax.imageio.ImageIO;

import me.zallelix.jcash.Logging;

public class IconProvider {
    /**
     * The blank 256x256 image is returned when loading fails, so callers never receive null for a
     * missing resource.
     */
    private static final Image DEFAULT_IMAGE = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);

    /**
     * Return the window icon that should be used to represent this program
     * @return the window icon
     */
    public static Image getWindowIcon() {
        // The path has no leading slash, so it is resolved relative to this class's package.
        return loadIcon("res/register.png");
    }

    /**
     * Loads the icon at the specified path
     *
     * @param path the path to the resource icon
     * @return the corresponding icon or the default image if the icon could not be loaded
     */
    private static Image loadIcon(String path) {
        // requireNonNull turns a missing resource into an exception, which the catch below
        // then handles; ImageIO.read does not close the stream, so the try does.
        try (InputStream is = Objects.requireNonNull(IconProvider.class.getResourceAsStream(path))) {
            return ImageIO.read(is);
        } catch (Exception e) {
            Logging.LOGGER.severe("Unable to load icon " + path + " because: " + e.getMessage());
            return DEFAULT_IMAGE;
        }
    }
}
