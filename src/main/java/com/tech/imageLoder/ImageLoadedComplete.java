package com.tech.imageLoder;

/**
 * Called on the main thread once ImageDownLoader is done with one image, saved or not.
 */
public interface ImageLoadedComplete {

    void loadedComplete(String imageUrl);
}
