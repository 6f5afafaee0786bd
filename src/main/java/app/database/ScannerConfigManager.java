/*
 * Reads and writes app settings kept as name/value rows of the scanner config table, one row per
 * fixed key string with the value stored as text. Each getter fetches its row by name with
 * unique() and parses the value, and a missing row yields a default. The open-count, billing-time,
 * OCR-trial and rate getters catch any exception and fall back to 0 or false. The other getters
 * let parse and query exceptions reach the caller. The price setters update the row in place when
 * it exists and otherwise insert one.
 */
package app.database;

import android.text.TextUtils;

import app.scan.util.ScanViewHelper;
import com.bluescanner.docscanner.database.greendao.ScannerConfigDao;
import com.bluescanner.docscanner.database.model.ScannerConfig;

import org.greenrobot.greendao.AbstractDao;

public class ScannerConfigManager extends AbstractDaoManager {

    /**
     * Created lazily by the first getInstance call; later calls return the same object.
     */
    public static ScannerConfigManager instance;

    public static ScannerConfigManager getInstance() {
        if (instance == null) {
            instance = new ScannerConfigManager();
        }
        return instance;
    }

    /**
     * Supplies the ScannerConfigDao from the shared session held by DatabaseManager.
     */
    @Override
    public AbstractDao buildDao() {
        return DatabaseManager.getInstance().daoSession.getScannerConfigDao();
    }

    public int getAppOpenTimes() {
        try {
            // In greenDAO, unique() throws when more than one row has this name; that, a
            // non-numeric value or a null value all end in the catch and return 0.
            ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                    .where(ScannerConfigDao.Properties.Name.eq("key_app_open_times"))
                    .unique();
            if (scannerConfig != null) {
                return Integer.parseInt(scannerConfig.getConfigValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public long getStartShowBillingTime() {
        try {
            ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                    .where(ScannerConfigDao.Properties.Name.eq("key_start_show_billing_time"))
                    .unique();
            if (scannerConfig != null) {
                // Parsed as a long, so values beyond the int range are kept.
                return Long.parseLong(scannerConfig.getConfigValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int getOcrFreeTrailTimes() {
        try {
            ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                    .where(ScannerConfigDao.Properties.Name.eq("key_ocr_free_trail_times"))
                    .unique();
            if (scannerConfig != null) {
                return Integer.parseInt(scannerConfig.getConfigValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public boolean isRateUs() {
        try {
            ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                    .where(ScannerConfigDao.Properties.Name.eq("key_is_rate_us"))
                    .unique();
            if (scannerConfig != null) {
                // Any non-empty value counts as true, so a stored "0" or "false" still returns
                // true; only a missing row or an empty or null value gives false.
                if (!TextUtils.isEmpty(scannerConfig.getConfigValue())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isOpenLockPassword() {
        // Unlike the getters above, no exception is caught here, so a duplicate name makes
        // unique() throw to the caller; the same non-empty rule as isRateUs decides the result.
        ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                .where(ScannerConfigDao.Properties.Name.eq("key_config_lock_password"))
                .unique();
        if (scannerConfig != null) {
            if (!TextUtils.isEmpty(scannerConfig.getConfigValue())) {
                return true;
            }
        }

        return false;
    }

    public String getLanguage() {
        ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                .where(ScannerConfigDao.Properties.Name.eq("key_app_language"))
                .unique();
        if (scannerConfig != null) {
            // The stored value is returned as is; a missing row gives the empty string.
            return scannerConfig.getConfigValue();
        }

        return "";
    }

    public int getImageQuality() {
        ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                .where(ScannerConfigDao.Properties.Name.eq("key_config_image_quality"))
                .unique();
        if (scannerConfig != null) {
            String imageQuality = scannerConfig.getConfigValue();
            // A missing row or an empty value gives 85; a non-numeric value throws
            // NumberFormatException to the caller.
            if (TextUtils.isEmpty(imageQuality)) {
                return 85;
            } else {
                return Integer.parseInt(imageQuality);
            }
        } else {
            return 85;
        }
    }

    public int getPdfSize() {
        ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                .where(ScannerConfigDao.Properties.Name.eq("key_config_pdf_size"))
                .unique();
        if (scannerConfig != null) {
            String pdfSize = scannerConfig.getConfigValue();
            // Same pattern with default 401; for example, a stored "12" returns 12 and a stored ""
            // returns 401.
            if (TextUtils.isEmpty(pdfSize)) {
                return 401;
            } else {
                return Integer.parseInt(pdfSize);
            }
        } else {
            return 401;
        }
    }

    public String getLocalMonthPrice() {
        ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                .where(ScannerConfigDao.Properties.Name.eq("key_month_price"))
                .unique();
        if (scannerConfig != null) {
            return scannerConfig.getConfigValue();
        }

        return "";
    }

    public void setLocalMonthPrice(String monthPrice) {
        ScannerConfigDao scannerConfigDao = (ScannerConfigDao) dao;
        // The row is looked up before writing so an existing key is updated rather than
        // duplicated; a second row with the same name would make the unique() lookups throw.
        ScannerConfig scannerConfig = ScanViewHelper.newQueryBuilder(scannerConfigDao, scannerConfigDao)
                .where(ScannerConfigDao.Properties.Name.eq("key_month_price"))
                .unique();
        if (scannerConfig != null) {
            scannerConfig.setConfigValue(monthPrice);
            dao.update(scannerConfig);
        } else {
            // With no row yet, the insert is handed to ScanViewHelper along with the key, the
            // value and this manager.
            ScanViewHelper.insertScannerConfig("key_month_price", monthPrice, this);
        }
    }

    public String getLocalYearPrice() {
        ScannerConfig scannerConfig = ((ScannerConfigDao) dao).queryBuilder()
                .where(ScannerConfigDao.Properties.Name.eq("key_year_price"))
                .unique();
        if (scannerConfig != null) {
            return scannerConfig.getConfigValue();
        }

        return "";
    }

    public void setLocalYearPrice(String yearPrice) {
        ScannerConfigDao scannerConfigDao = (ScannerConfigDao) dao;
        ScannerConfig scannerConfig = ScanViewHelper.newQueryBuilder(scannerConfigDao, scannerConfigDao)
                .where(ScannerConfigDao.Properties.Name.eq("key_year_price"))
                .unique();
        if (scannerConfig != null) {
            scannerConfig.setConfigValue(yearPrice);
            // Same update-or-insert as setLocalMonthPrice, under the year price key.
            dao.update(scannerConfig);
        } else {
            ScanViewHelper.insertScannerConfig("key_year_price", yearPrice, this);
        }
    }
}
