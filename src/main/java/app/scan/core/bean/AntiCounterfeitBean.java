/*
 * Serializable so a mark can travel as an Intent extra, as AntiCounterfeitActivity.startResult
 * passes it.
 */
package app.scan.core.bean;

import java.io.Serializable;

/**
 * An anti-counterfeit mark: its text and how it is drawn.
 */
public class AntiCounterfeitBean implements Serializable {

    public String content;
    public int size;
    public int color;
    public int alpha;
    public String font;
}
