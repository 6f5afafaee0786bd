/*
 * The field name serves as the JSON key when a list of these is read back.
 */
package com.bluescanner.docscanner.database.model;

/**
 * One image of a PDF, stored as JSON and read back by PdfImageInfoConverter.
 */
public class PdfImageInfo {

    public String path;
}
