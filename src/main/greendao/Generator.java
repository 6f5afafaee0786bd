/*
 * Builds the schema of the app's SQLite database and hands it to greenDAO's generator, which
 * writes the entity classes, their DAOs and the master and session classes. Every table is created
 * through entity(), so each one gets an autoincrement _id key and its DAO in one shared package,
 * and columns marked notNull come out as primitive fields.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/**
 * The app's greenDAO schema. Run at build time: writes DaoMaster and DaoSession (app.database.dao),
 * the DAOs and the entities into the folder given as the first argument.
 */
public class Generator {

    public static void main(String[] args) throws Exception {
        // Version 1 was the first schema on phones; an upgrade from it runs DatabaseMigrationHelper.
        Schema schema = new Schema(2, "com.bluescanner.docscanner.database.model");
        // Only DaoMaster and DaoSession land in this package, because entity() gives every entity
        // its own DAO package.
        schema.setDefaultJavaPackageDao("app.database.dao");

        Entity scannerConfig = entity(schema, "ScannerConfig");
        scannerConfig.addStringProperty("name");
        scannerConfig.addStringProperty("configValue");

        Entity antiCounterfeitNote = entity(schema, "AntiCounterfeitNote");
        // A notNull column becomes a primitive field, so old rows that lack it read back as 0 or
        // false after an upgrade.
        antiCounterfeitNote.addLongProperty("noteId").notNull();
        antiCounterfeitNote.addStringProperty("pdfPhotoPath");
        antiCounterfeitNote.addBooleanProperty("applyAll").notNull();
        antiCounterfeitNote.addStringProperty("antiContent");
        antiCounterfeitNote.addIntProperty("antiSize").notNull();
        antiCounterfeitNote.addIntProperty("antiColor").notNull();
        antiCounterfeitNote.addIntProperty("antiAlpha").notNull();
        antiCounterfeitNote.addStringProperty("antiFont");

        entity(schema, "PdfNote").addIntProperty("noteType").notNull();

        Entity pdfNoteSetting = entity(schema, "PdfNoteSetting");
        pdfNoteSetting.addLongProperty("noteId").notNull();
        pdfNoteSetting.addIntProperty("pdfMargin").notNull();

        entity(schema, "SignatureImage").addStringProperty("path");
        entity(schema, "PdfFolder");

        // args[0] must be given; without it the array access throws before anything is written.
        new DaoGenerator().generateAll(schema, args[0]);
    }

    private static Entity entity(Schema schema, String name) {
        Entity entity = schema.addEntity(name);
        entity.setJavaPackageDao("com.bluescanner.docscanner.database.greendao");
        entity.addIdProperty().autoincrement();
        return entity;
    }
}
