/*
 * Its one field maps to the text key of each JSON object.
 */
package com.bluescanner.docscanner.database.model;

/**
 * The text of one PDF image, stored as JSON and read back by PdfImageTextConverter.
 */
public class PdfImageText {

    public String text;
}
