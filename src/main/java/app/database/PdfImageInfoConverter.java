/*
 * Turns a JSON array stored in a database column into a list of PdfImageInfo objects with Gson; a
 * null column value gives null.
 */
package app.database;

import com.bluescanner.docscanner.database.model.PdfImageInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PdfImageInfoConverter {

    public List<PdfImageInfo> convertToEntityProperty(String databaseValue) {

        if (databaseValue == null) {
            return null;
        }

        // The anonymous TypeToken keeps the element type, so Gson builds PdfImageInfo objects.
        Type listType = new TypeToken<ArrayList<PdfImageInfo>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, listType);
    }
}
