/*
 * Keeps the app's settings and counters in one private SharedPreferences file, opened once in the
 * constructor. Each getter reads one key and returns a fixed default if that key was never
 * written. Each setter opens an editor, writes that single key and commits it before returning, so
 * a later getter reading the same file sees the new value.
 */
package com.zendavex.looksmakeup.makeupapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

public class Preferences {

    /**
     * Name of the one preferences file that holds every key below; changing it leaves all earlier
     * saved values behind in the old file.
     */
    String MASTER_NAME = "mysticmatrix_master";
    SharedPreferences mysticMatrixPref;
    String RATE_THIS_APP_PREF = "rateThisAppPref";
    String RATE_THIS_APP_COUNT = "rateThisAppCount";
    String NoOfMirror = "speedcont";
    String Chose_Background = "chose_back_str";
    String BlurValue = "densitycont";
    String JpegCompression = "countThisAppPref";
    String REVIW_THIS_APP_PREF = "vibrateThisAppPref";
    String fingerButton = "toast activity";
    String ImagePath = "imagepath";
    String ImageFormet = "imageformet";
    String _removeAdds = "isAddRemove";
    String CountNumber = "countnumber";


    public Preferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        mysticMatrixPref = context.getSharedPreferences(MASTER_NAME,
                Context.MODE_PRIVATE);
    }

    public int getNoOfMirror() {
        // Returns 2 until setNoOfMirror has stored a value.
        return mysticMatrixPref.getInt(NoOfMirror, 2);
    }

    public void setNoOfMirror(int mirror_controler) {

        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        prefEditor.putInt(NoOfMirror, mirror_controler);

        prefEditor.commit();
    }

    public int getBlur_value() {
        // Returns 49 until a blur value has been saved.
        return mysticMatrixPref.getInt(BlurValue, 49);
    }

    public void setBlur_value(int density_controler) {

        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        prefEditor.putInt(BlurValue, density_controler);

        prefEditor.commit();
    }


    public int getJpegCompression_value() {
        // Returns 40 until setJpegCompression_value has stored a value.
        return mysticMatrixPref.getInt(JpegCompression, 40);
    }

    public void setJpegCompression_value(int compression) {

        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        prefEditor.putInt(JpegCompression, compression);

        prefEditor.commit();
    }

    public String getSavePath() {
        // When no path is saved, the default is built on every call from the public Pictures
        // directory and is not written back, so the stored key stays absent until setSavePath
        // runs.
        return mysticMatrixPref.getString(ImagePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
    }

    public void setSavePath(String path) {

        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        prefEditor.putString(ImagePath, path);

        prefEditor.commit();
    }

    public int getSaveFormet() {
        // Returns 0 until setSaveFormet has stored a value.
        return mysticMatrixPref.getInt(ImageFormet, 0);
    }

    public void setSaveFormet(int format) {

        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        prefEditor.putInt(ImageFormet, format);

        prefEditor.commit();
    }

    ////ads
    void setadEnable(boolean param) {
        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        prefEditor.putBoolean(_removeAdds, param);
        prefEditor.commit();
    }

    boolean getaddEnable() {
        // Defaults to true, so the flag reads as set until setadEnable(false) has been stored.
        return mysticMatrixPref.getBoolean(_removeAdds, true);
    }


    public int getAppCount() {
        return mysticMatrixPref.getInt(CountNumber, 0);
    }

    public void setAppCount() {

        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        // Increments rather than sets. It reads the current count through getAppCount, which gives
        // 0 if the key is absent, and stores that value plus one. The first call therefore stores
        // 1 and the next stores 2.
        prefEditor.putInt(CountNumber, getAppCount()+1);

        prefEditor.commit();

    }


    //Rate this app
    void setRateThisAppPref(boolean val) {
        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        prefEditor.putBoolean(RATE_THIS_APP_PREF, val);
        prefEditor.commit();
    }

    boolean getRateThisAppPref() {
        // Returns false until setRateThisAppPref has stored a value.
        return mysticMatrixPref.getBoolean(RATE_THIS_APP_PREF, false);
    }

    void setRateAppCount(int count) {
        SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
        prefEditor.putInt(RATE_THIS_APP_COUNT, count);
        prefEditor.commit();
    }

    int getRateThisAppCount() {
        // Returns 0 until setRateAppCount has stored a value.
        return mysticMatrixPref.getInt(RATE_THIS_APP_COUNT, 0);
    }

}
