/*
 * Turns a JSON array stored in a database column into a list of PdfImageText objects with Gson; a
 * null column value gives null.
 */
package app.database;

import com.bluescanner.docscanner.database.model.PdfImageText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PdfImageTextConverter {

    public List<PdfImageText> convertToEntityProperty(String databaseValue) {

        if (databaseValue == null) {
            return null;
        }

        // The anonymous TypeToken keeps the element type, so Gson builds PdfImageText objects.
        Type listType = new TypeToken<ArrayList<PdfImageText>>() {
        }.getType();
        return new Gson().fromJson(databaseValue, listType);
    }
}
