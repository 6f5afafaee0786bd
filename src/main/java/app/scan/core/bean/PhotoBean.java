/*
 * Serializable so a list of photos can be passed between screens as one Intent extra.
 */
package app.scan.core.bean;

import java.io.Serializable;

/**
 * A photo of a note; showPath is the file shown on screen.
 */
public class PhotoBean implements Serializable {

    public String showPath;
}
